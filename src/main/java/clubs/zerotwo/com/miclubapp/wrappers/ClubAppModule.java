/*
 * One app module from the server, read by Jackson from Spanish JSON keys. Orden and SeccionMenu
 * are ints and the rest are strings. Unknown keys are skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAppModule {

    @JsonProperty(value = "IDModulo")
    public String id;
    @JsonProperty(value = "Nombre")
    public String name;
    @JsonProperty(value = "Icono")
    public String icon;
    /**
     * A missing Orden leaves position at 0, the int default.
     */
    @JsonProperty(value = "Orden")
    public int position;
    @JsonProperty(value = "SeccionMenu")
    public int menuSection;
    @JsonProperty(value = "TipoModulo")
    public String moduleType;
    @JsonProperty(value = "TieneSubmodulos")
    public String hasSubmodules;
    @JsonProperty(value = "Badge")
    public String badgeNotification;
}
