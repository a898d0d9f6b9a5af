/*
 * Jackson model that reads IDNotificacion into a private field read back through a getter.
 */
package clubs.zerotwo.com.miclubapp.wrappers.localnotifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubLocalNotification {

    /**
     * Jackson fills this private field through its annotation even though there is no setter.
     */
    @JsonProperty(value = "IDNotificacion")
    private String notificationValue;

    public String getNotificationValue() {
        return notificationValue;
    }
}
