/*
 * Jackson wrapper that reads the Horas array into hours as ClubResDateHours objects. The list is
 * null when the key is absent.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResDateHour {

    @JsonProperty(value = "Horas")
    public List<ClubResDateHours> hours;
}
