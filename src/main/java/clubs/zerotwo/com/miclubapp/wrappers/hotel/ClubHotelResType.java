/*
 * Jackson model that reads the Tipo key into type as text and ignores other keys.
 */
package clubs.zerotwo.com.miclubapp.wrappers.hotel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHotelResType {

    @JsonProperty(value = "Tipo")
    public String type;
}
