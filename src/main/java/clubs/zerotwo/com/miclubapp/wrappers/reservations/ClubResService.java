/*
 * Fechas is read as an array of arrays, and each inner array becomes a list of ClubResDateElement.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResService {

    @JsonProperty(value = "Fechas")
    public List<List<ClubResDateElement>> dateElements;
}
