/*
 * One splash entry from the server: an id, a name, an image URL under Imagen and a link URL under
 * Link, all kept as raw strings.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSplash {

    @JsonProperty(value = "IDSplash")
    public String id;
    @JsonProperty(value = "Nombre")
    public String name;
    @JsonProperty(value = "Imagen")
    public String url;
    @JsonProperty(value = "Link")
    public String linkUrl;
}
