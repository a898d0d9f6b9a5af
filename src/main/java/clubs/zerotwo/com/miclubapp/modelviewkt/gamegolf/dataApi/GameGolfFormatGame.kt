package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import com.google.gson.annotations.SerializedName

/**
 * A game format as the server defines it. The show flags are "S"/"N".
 */
data class GameGolfFormatGame(
    @SerializedName("IDFormatoJuego") val id: String?,
    @SerializedName("Nombre") val name: String?,
    @SerializedName("Descripcion") val description: String?,
    @SerializedName("Tipo") val type: String?,
    @SerializedName("MostrarUsarHandicap") val showUseHandicap: String?,
    @SerializedName("MostrarHandicapCampo") val showUseFieldHandicap: String?,
    @SerializedName("MostrarVentaja") val showSelectAdvantage: String?,
    @SerializedName("MostrarPorcentajeHandicap") val showHandicapPercent: String?,
    @SerializedName("MostrarNumeroResultados") val showNumResults: String?
)
