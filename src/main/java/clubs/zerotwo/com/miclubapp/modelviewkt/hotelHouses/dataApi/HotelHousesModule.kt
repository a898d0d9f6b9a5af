package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi

/**
 * Entrada del menú de casas hotel.
 */
data class HotelHousesModule(
    val id: String,
    val name: String?,
    val icon: String?
)
