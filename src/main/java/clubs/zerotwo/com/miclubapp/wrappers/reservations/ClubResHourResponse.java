/*
 * With no annotation, Jackson fills this list from a JSON key named response.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResHourResponse {

    public List<ClubResHour> response;
}
