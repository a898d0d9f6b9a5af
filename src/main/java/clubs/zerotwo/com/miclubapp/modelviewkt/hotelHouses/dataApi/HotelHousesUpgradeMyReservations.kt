/*
 * A reservation with the server keys of HotelHousesReservation plus a selection flag, which equals
 * and copy ignore because it sits in the body.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

import com.google.gson.annotations.SerializedName

data class HotelHousesUpgradeMyReservations(
    @SerializedName("IDReserva") val id: String?,
    @SerializedName("Nombre") val name: String?,
    @SerializedName("FechaInicio") val startDate: String?,
    @SerializedName("FechaFin") val endDate: String?
) {
    var isSelected: Boolean = false
}
