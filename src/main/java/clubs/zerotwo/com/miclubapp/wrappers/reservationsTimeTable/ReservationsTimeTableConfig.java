/*
 * Jackson model; unmapped JSON properties are skipped during deserialization.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservationsTimeTable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReservationsTimeTableConfig {
}
