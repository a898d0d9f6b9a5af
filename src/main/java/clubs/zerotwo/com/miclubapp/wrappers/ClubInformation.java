/*
 * Club start-up data that Jackson reads from the server: splash entries, menu and central module
 * lists, the club colour and the login labels, held as strings or lists.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubInformation {

    @JsonProperty(value = "Splash")
    public List<ClubSplash> splashes;
    @JsonProperty(value = "GeoGeneral")
    public String geoInfo;
    @JsonProperty(value = "ModulosMenu")
    public List<ClubAppModule> appDrawerModules;
    @JsonProperty(value = "ModulosCentrales")
    public List<ClubAppModule> appCenterModules;
    @JsonProperty(value = "ColorClub")
    public String colorClub;
    @JsonProperty(value = "LabelUsuario")
    public String labelLoginUser;
    @JsonProperty(value = "LabelClave")
    public String labelLoginPassword;
    @JsonProperty(value = "LabelHandicap")
    public String labelHandicap;
    /**
     * A percentage kept as text, so callers must parse it before using it as a number.
     */
    @JsonProperty(value = "PorcentajeQR")
    public String qrSizePercent;
}
