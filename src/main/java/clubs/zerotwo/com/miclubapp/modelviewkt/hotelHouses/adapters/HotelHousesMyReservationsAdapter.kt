/*
 * A RecyclerView adapter that lists hotel-houses reservations and reports which one was tapped.
 * onCreateViewHolder inflates one card layout per holder. onBindViewHolder takes the reservation
 * at that position and has the holder fill in its name and date range, with the club color on the
 * detail text and arrow. It then sets a card click listener that passes that reservation to
 * mListener. The list is read by position and size only, so it must not change without the adapter
 * being notified.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesReservation
import clubs.zerotwo.com.miclubapp.utils.setServerDateToVisualDate

class HotelHousesMyReservationsAdapter(private val list : List<HotelHousesReservation>, val listener: OnClickListener, val colorClub : String?) : RecyclerView.Adapter<HotelHousesMyReservationsAdapter.ReservationHolder>() {

    /**
     * Clicks go through this field, not through the constructor's listener, so setting it later
     * sends taps to the new listener.
     */
    var mListener: OnClickListener = listener

    interface OnClickListener {
        fun onClickReservation(reservation: HotelHousesReservation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_houses_my_reservations, parent, false)
        return ReservationHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ReservationHolder, position: Int) {
        val res = list[position]
        holder.setData(res, colorClub)
        // The lambda keeps the reservation for this bind, so a recycled card always reports the
        // item it was last bound to.
        holder.parentCard.setOnClickListener {
            mListener.onClickReservation(res)
        }
    }

    class ReservationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val parentCard: CardView = itemView.findViewById(R.id.parentCard)
        val parentRelative : RelativeLayout = itemView.findViewById(R.id.parentRelative)
        val parentDetail : LinearLayout = itemView.findViewById(R.id.parentImage)
        val imageArrow : ImageView = itemView.findViewById(R.id.imageArrow)
        val detailBtnText : TextView = itemView.findViewById(R.id.titleDetailBtn)
        val titleRes: TextView = itemView.findViewById(R.id.title1)
        val fromResText : TextView = itemView.findViewById(R.id.title2)
        val toResText : TextView = itemView.findViewById(R.id.title3)

        /**
         * colorClub must parse with Color.parseColor or binding throws. Each date is turned into
         * display form by setServerDateToVisualDate before being put into the from/to string
         * resource. A null date skips that call and passes null to String.format.
         */
        fun setData(res : HotelHousesReservation, colorClub: String?) {
            detailBtnText.setTextColor(Color.parseColor(colorClub))
            imageArrow.setColorFilter(Color.parseColor(colorClub))
            titleRes.text = res.name
            fromResText.text = String.format(itemView.resources.getString(R.string.hotel_houses_request_from), res.startDate?.setServerDateToVisualDate())
            toResText.text = String.format(itemView.resources.getString(R.string.hotel_houses_request_to), res.endDate?.setServerDateToVisualDate())
        }
    }
}
