/*
 * Jackson fills this list from the JSON key response, taken from the field's own name.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResGolfElementResponse {

    public List<ClubGolResHourTeeElement> response;
}
