/*
 * One past contact-register entry as Jackson reads it. The date and hour arrive as separate
 * strings, and the contacts come as one string rather than a list.
 */
package clubs.zerotwo.com.miclubapp.wrappers.contactRegister;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryContactRegister {

    @JsonProperty(value = "IDRegistroContacto")
    public String id;
    @JsonProperty(value = "Fecha")
    public String date;
    @JsonProperty(value = "Hora")
    public String hour;
    @JsonProperty(value = "Contactos")
    public String usersContacts;
    @JsonProperty(value = "Extra")
    public String extra;
    @JsonProperty(value = "Descripcion")
    public String description;
}
