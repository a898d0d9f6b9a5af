/*
 * Binds one week section to a card row. The selection flag sets the icon, background and title
 * colours, the server dates become a date range, and the calendar icon takes the club colour.
 * Tapping the card flips the week's isSelected flag and then reports the week to the listener. The
 * card keeps its old look until setData runs again, so the caller has to rebind after a tap.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.utils.formatFromServerString
import clubs.zerotwo.com.miclubapp.utils.setDateRange
import clubs.zerotwo.com.miclubapp.utils.Utils

class HotelHousesWeekHolder(itemView: View) : ClubBaseHolder(itemView) {

    var parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
    var parentCard: CardView = itemView.findViewById(R.id.parentCard)
    var parentRelative: RelativeLayout = itemView.findViewById(R.id.parentRelative)
    var imageCalendar: ImageView = itemView.findViewById(R.id.imageCalendar)
    var imageCheck: ImageView = itemView.findViewById(R.id.imageCheck)
    var titleWeek: TextView = itemView.findViewById(R.id.title1)
    var titleDays: TextView = itemView.findViewById(R.id.title2)

    interface  OnItemListener{

        /**
         * Called when a week item is clicked
         */
        fun onItemClick(item: HotelHousesWeekSection)

    }

    fun setData(colorClub: String?, week: HotelHousesWeekSection, listener: OnItemListener) {

        // Each of the three selection styles is set on both branches, so a reused holder never
        // keeps the previous week's state.
        imageCheck.setImageDrawable(if (week.isSelected) itemView.resources.getDrawable(R.drawable.ic_check_green) else itemView.resources.getDrawable(R.drawable.ic_unchecked))
        parentCard.setCardBackgroundColor(if (week.isSelected) itemView.resources.getColor(R.color.gamegolf_header_green_result) else  itemView.resources.getColor(R.color.white))
        titleWeek.setTextColor(if (week.isSelected) itemView.resources.getColor(R.color.gamegolf_header_green_result) else  itemView.resources.getColor(R.color.black))
        titleWeek.text = week.name
        // Each date goes through formatFromServerString only when it is non-null. A null start or
        // end date reaches setDateRange as null.
        titleDays.text = setDateRange(itemView.context,
                week.startDate?.formatFromServerString(),
                week.endDate?.formatFromServerString()
        )
        // The flag is flipped before the listener runs, so the listener sees the new value.
        // Repeated taps switch it between true and false.
        parentCard.setOnClickListener {
            week.isSelected = !week.isSelected
            listener.onItemClick(week)
        }
        // Color.parseColor needs colorClub to be a colour string it can parse, such as "#RRGGBB".
        imageCalendar.setColorFilter(Color.parseColor(colorClub))
        Utils.setColor(parentLayout, colorClub)
    }

}
