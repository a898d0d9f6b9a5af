/*
 * Jackson binds a JSON key named response, matching the unannotated field, into this list.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.assistant;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubReservationAssistantResponse {

    public List<ClubReservationAssistant> response;
}
