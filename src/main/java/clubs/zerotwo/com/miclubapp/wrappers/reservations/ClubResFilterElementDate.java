/*
 * Jackson model that maps ID to id and TipoBusqueda to typeSearch, both as strings, and skips
 * other keys.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResFilterElementDate {

    @JsonProperty(value = "ID")
    public String id;
    @JsonProperty(value = "TipoBusqueda")
    public String typeSearch;
}
