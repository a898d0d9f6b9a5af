/*
 * Jackson wrapper that reads the Elementos array into elements as ClubRaffleElement objects. The
 * list is null when the key is missing.
 */
package clubs.zerotwo.com.miclubapp.wrappers.raffleReservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubRaffleElementsResponse {

    @JsonProperty(value = "Elementos")
    public List<ClubRaffleElement> elements;
}
