/*
 * Wraps the single Token value the server sends and ignores any other keys.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubToken {

    @JsonProperty(value = "Token")
    public String token;
}
