/*
 * Jackson model of a player record: CodigoJugador, NombreJugador and Indice fill code, name and
 * handicap as text, and other keys are skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfUser {

    @JsonProperty(value = "CodigoJugador")
    public String code;
    @JsonProperty(value = "NombreJugador")
    public String name;
    @JsonProperty(value = "Indice")
    public String handicap;
}
