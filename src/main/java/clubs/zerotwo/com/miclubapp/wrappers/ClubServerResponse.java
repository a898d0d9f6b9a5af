/*
 * Generic reply envelope in which the JSON key success fills the field status.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubServerResponse<T> {

    @JsonProperty(value = "success")
    public boolean status;

    @JsonProperty(value = "message")
    public String message;

    /**
     * Bind with a TypeReference that names T. Otherwise Jackson fills data with plain maps or
     * lists.
     */
    @JsonProperty(value = "response")
    public T data;
}
