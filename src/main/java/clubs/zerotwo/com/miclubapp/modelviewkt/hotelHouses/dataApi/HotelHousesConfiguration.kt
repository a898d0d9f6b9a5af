/*
 * Settings for the hotel houses module, filled by Gson: each field maps one JSON key through
 * @SerializedName and is a nullable String, so flags and numbers such as minutesForTimer arrive as
 * text the caller must parse.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

import com.google.gson.annotations.SerializedName

data class HotelHousesConfiguration(
    @SerializedName("LabelBotonMisReservas") val labelBtnMyReservations: String?,
    @SerializedName("IconoHacerReservas")val iconReservations: String?,
    @SerializedName("LabelHacerReservas")val labelReservations: String?,
    @SerializedName("IconoSolicitudes")val iconRequest: String?,
    @SerializedName("LabelSolicitudes")val labelRequest: String?,
    @SerializedName("MostrarMensajeInfoReserva")val showInfoMessage: String?,
    @SerializedName("LabelMensajeInfoReserva")val labelInfoMessage: String?,
    @SerializedName("PermiteTipoReserva")val allowReservationType: String?,
    @SerializedName("MinutosEsperaReserva")val minutesForTimer: String?
)
