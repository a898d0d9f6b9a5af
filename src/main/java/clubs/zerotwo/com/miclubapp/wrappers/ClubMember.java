/*
 * A member record the server sends, bound to the same Spanish keys by both Jackson, through
 * @JsonProperty, and Gson, through @SerializedName. Either library therefore reads or writes one
 * JSON shape. Yes-or-no values such as the active card and QR flags are kept as strings.
 * Familiares nests further members of this same type.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMember {

    @JsonProperty(value = "IDSocio")
    @SerializedName("IDSocio")
    public String idMember;
    @JsonProperty(value = "IDClub")
    @SerializedName("IDClub")
    public String idClub;
    @JsonProperty(value = "Nombre")
    @SerializedName("Nombre")
    public String memberName;
    @JsonProperty(value = "Beneficiario")
    @SerializedName("Beneficiario")
    public String beneficiary;
    @JsonProperty(value = "Accion")
    @SerializedName("Accion")
    public String memberNumber;
    @JsonProperty(value = "CodigoBarras")
    @SerializedName("CodigoBarras")
    public String barCodeUrl;
    @JsonProperty(value = "Foto")
    @SerializedName("Foto")
    public String photoUrl;
    @JsonProperty(value = "Correo")
    @SerializedName("Correo")
    public String email;
    @JsonProperty(value = "TipoSocio")
    @SerializedName("TipoSocio")
    public String labelMemberType;
    @JsonProperty(value = "CarnetSeguridad")
    @SerializedName("CarnetSeguridad")
    public String securityCard;
    @JsonProperty(value = "EstadoCovid")
    @SerializedName("EstadoCovid")
    public String stateCovid;
    /**
     * Label texts from a JSON array, kept in the order received.
     */
    @JsonProperty(value = "LabelsPersonalizados")
    @SerializedName("LabelsPersonalizados")
    public List<String> labelscustom;
    @JsonProperty(value = "FotoDiploma")
    @SerializedName("FotoDiploma")
    public String diplomaPhoto;
    @JsonProperty(value = "FotoPasaporte")
    @SerializedName("FotoPasaporte")
    public String passportPhoto;
    /**
     * Stored as text, so callers compare the server's value instead of testing a boolean.
     */
    @JsonProperty(value = "CarnetSeguridadActivo")
    @SerializedName("CarnetSeguridadActivo")
    public String securityCardActive;
    @JsonProperty(value = "LabelCarnetActivo")
    @SerializedName("LabelCarnetActivo")
    public String labelCardActive;
    @JsonProperty(value = "CodigoQRActivo")
    @SerializedName("CodigoQRActivo")
    public String securityQRCodeActive;
    @JsonProperty(value = "LabelCodigoQRActivo")
    @SerializedName("LabelCodigoQRActivo")
    public String labelQRCodeActive;
    @JsonProperty(value = "Identificacion")
    @SerializedName("Identificacion")
    public String identification;
    @JsonProperty(value = "Celular")
    @SerializedName("Celular")
    public String cellphone;
    @JsonProperty(value = "TokenSesion")
    @SerializedName("TokenSesion")
    public String sessionToken;
    /**
     * Both libraries build the object through the implicit no-arg constructor, so this list exists
     * even when Familiares is absent. An explicit JSON null for the key still replaces it with
     * null.
     */
    @JsonProperty(value = "Familiares")
    @SerializedName("Familiares")
    public List<ClubMember> mFamilyMembers = new ArrayList<>();
}
