/*
 * Shows a fixed list of reservations as tappable cards. On each bind, the holder paints the card
 * from the reservation's isSelected flag, and tapping the card passes that reservation to the
 * listener. The adapter never changes isSelected itself. To change a card's look, the listener has
 * to update the flag and then get the adapter to rebind that row.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgradeMyReservations
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * getItemCount reads the size of listReservations, so an empty list shows no rows.
 */
class HotelHousesUpgradeMyReservationsAdapter(private val listReservations: List<HotelHousesUpgradeMyReservations>,
                                              val colorClub: String?,
                                              val listener: OnClickListener) : RecyclerView.Adapter<HotelHousesUpgradeMyReservationsAdapter.ReservationHolder>(){

    /**
     * Starts as the constructor listener. The click lambda in onBindViewHolder reads this property
     * when the tap happens, so reassigning it redirects taps on rows that are already bound.
     */
    var mListener : OnClickListener = listener

    interface OnClickListener{
        fun onClickReservation(reservation: HotelHousesUpgradeMyReservations)
    }

    class ReservationHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
        val parentCard: CardView = itemView.findViewById(R.id.parentCard)
        val parentRelative: RelativeLayout = itemView.findViewById(R.id.parentRelative)
        val imageCheck: ImageView = itemView.findViewById(R.id.imageCheck)
        val titleWeek: TextView = itemView.findViewById(R.id.title1)
        val titleDays: TextView = itemView.findViewById(R.id.title2)

        /**
         * The isSelected flag picks all three styles together. True gives a green check, a green
         * card and a green title. False gives an unchecked icon, a white card and a black title.
         * All three are set on every call, so a recycled holder drops the previous row's look.
         */
        fun setData(res: HotelHousesUpgradeMyReservations, colorClub: String?) {
            imageCheck.setImageDrawable(if (res.isSelected) itemView.resources.getDrawable(R.drawable.ic_check_green) else itemView.resources.getDrawable(R.drawable.ic_unchecked))
            parentCard.setCardBackgroundColor(if (res.isSelected) itemView.resources.getColor(R.color.gamegolf_header_green_result) else  itemView.resources.getColor(R.color.white))
            titleWeek.setTextColor(if (res.isSelected) itemView.resources.getColor(R.color.gamegolf_header_green_result) else  itemView.resources.getColor(R.color.black))
            titleWeek.text = res.name
            // The start date fills the first placeholder and the end date the second, each
            // inserted as stored without any date formatting.
            titleDays.text = String.format(itemView.resources.getString(R.string.hotel_houses_request_upgrade_from_to), res.startDate, res.endDate)
            Utils.setColor(parentLayout, colorClub)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_houses_upgrade_my_reservations, parent, false)
        return ReservationHolder(view)
    }

    override fun getItemCount(): Int {
        return listReservations.size
    }

    override fun onBindViewHolder(holder: ReservationHolder, position: Int) {
        val reservation = listReservations[position]
        holder.setData(reservation, colorClub)
        // Setting the listener on every bind replaces the one left by the row this holder showed
        // before, and binds the tap to the reservation now at this position.
        holder.parentCard.setOnClickListener { mListener.onClickReservation(reservation) }
    }


}
