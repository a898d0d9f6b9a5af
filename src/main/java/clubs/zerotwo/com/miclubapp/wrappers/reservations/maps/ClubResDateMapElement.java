/*
 * Jackson model; any JSON key it has no field for is dropped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.maps;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResDateMapElement {
}
