/*
 * Jackson wrapper whose Notificaciones array becomes respNot. The list stays null when the key is
 * absent, and other keys are skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.localnotifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResponseFlagNotification {

    @JsonProperty(value = "Notificaciones")
    public List<ClubFlagLocalNotification> respNot;
}
