/*
 * One played round with its date, course, gross and differential, all held as strings, so the
 * scores must be parsed before any arithmetic.
 */
package clubs.zerotwo.com.miclubapp.wrappers.handicap.fedegolf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubFedegolfHandicapGame {

    @JsonProperty(value = "Fecha")
    public String date;
    @JsonProperty(value = "Campo")
    public String course;
    @JsonProperty(value = "Gross")
    public String gross;
    @JsonProperty(value = "Diferencial")
    public String differential;
}
