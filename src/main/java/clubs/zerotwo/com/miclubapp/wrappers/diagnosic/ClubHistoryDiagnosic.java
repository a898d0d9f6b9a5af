/*
 * One history entry read by Jackson: id, date, hour, extra and description, each kept as the
 * server's raw string, with unknown keys skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.diagnosic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryDiagnosic {

    @JsonProperty(value = "IDDiagnostico")
    public String id;
    @JsonProperty(value = "Fecha")
    public String date;
    @JsonProperty(value = "Hora")
    public String hour;
    @JsonProperty(value = "Extra")
    public String extra;
    @JsonProperty(value = "Descripcion")
    public String description;
}
