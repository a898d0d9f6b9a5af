/*
 * Jackson model; unmapped JSON properties are skipped during deserialization.
 */
package clubs.zerotwo.com.miclubapp.wrappers.localnotifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFlagLocalNotification {
}
