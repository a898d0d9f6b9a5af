/*
 * Server flags for the new-player form: whether phone, email and identification are hidden.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

data class GameGolfNewPlayerConfig(
    @SerializedName("OcultarCelular") val hidePhone: String?,
    @SerializedName("OcultarCorreo") val hideEmail: String?,
    @SerializedName("OcultarIdentificacion") val hideIdentification: String?
)
