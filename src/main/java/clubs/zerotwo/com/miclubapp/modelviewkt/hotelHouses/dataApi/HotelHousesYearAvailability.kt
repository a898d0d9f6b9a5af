/*
 * One year's availability, read by Gson: the year from "Ano", its months from "Meses".
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

import com.google.gson.annotations.SerializedName

data class HotelHousesYearAvailability(
    @SerializedName("Ano") val year: String?,
    @SerializedName("Meses") val listMonths: List<HotelHousesMonthAvailability>?
)
