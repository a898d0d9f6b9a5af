/*
 * An upgrade read by Gson, plus a selection flag that equals and copy ignore.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

import com.google.gson.annotations.SerializedName

data class HotelHousesUpgrade(
    @SerializedName("IDMejora") val id: String?,
    @SerializedName("Nombre") val name: String?
) {
    var isSelected: Boolean = false
}
