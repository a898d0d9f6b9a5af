/*
 * Binds one HotelHousesWeekSection to a week card in a list. Every color, icon, text and
 * visibility comes from the week's isSelected, hasDaysChosen and hasExtraServices flags and its
 * date fields. The view references are looked up once, when the holder is built, and setData
 * overwrites all of them on each bind, so nothing from a previously shown week survives recycling.
 * Taps on the card body and on the two buttons are passed, with the bound week, to the
 * OnItemListener given to setData.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.utils.formatFromServerString
import clubs.zerotwo.com.miclubapp.utils.setDateRange
import clubs.zerotwo.com.miclubapp.utils.setDateRangeShowDays

class HotelHousesWeekServicesHolder(itemView: View) : ClubBaseHolder(itemView) {
    private val parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
    private val parentCard: CardView = itemView.findViewById(R.id.parentCard)
    private val checkParent: LinearLayout = itemView.findViewById(R.id.checkParent)
    private val parentRelative: RelativeLayout = itemView.findViewById(R.id.parentRelative)
    private val imageCalendar: ImageView = itemView.findViewById(R.id.imageCalendar)
    private val imageCheck: ImageView = itemView.findViewById(R.id.imageCheck)
    private val titleCheck: TextView = itemView.findViewById(R.id.titleCheck)
    private val titleWeek: TextView = itemView.findViewById(R.id.title1)
    private val titleDays: TextView = itemView.findViewById(R.id.title2)
    private val extraServicesParent: LinearLayout =
        itemView.findViewById(R.id.parentExtraServices)
    private val daysExtraTitle: TextView = itemView.findViewById(R.id.daysExtraTitle)
    private val extraServicesTitle: TextView = itemView.findViewById(R.id.extraServicesTitle)
    private val selectDaysBtn: LinearLayout = itemView.findViewById(R.id.selectDaysLinear)
    private val selectDaysBtnTitle: TextView = itemView.findViewById(R.id.selectDaysTitle)
    private val selectServicesBtn: LinearLayout = itemView.findViewById(R.id.selectServicesLinear)
    private val selectServicesBtnTitle: TextView = itemView.findViewById(R.id.selectServicesTitle)

    fun setData(colorClub: String?, week: HotelHousesWeekSection, listener: OnItemListener) {
        // colorClub must be a string that Color.parseColor accepts, such as "#RRGGBB". The same
        // value later styles parentLayout through Utils.setColor.
        imageCalendar.setColorFilter(Color.parseColor(colorClub))
        parentRelative.background =
            if (week.isSelected)
                itemView.resources.getDrawable(R.drawable.hotel_houses_clear_blue_rounded_bg)
            else
                itemView.resources.getDrawable(R.drawable.white_bordered_bg_r_10)
        titleCheck.text = itemView.resources.getString(R.string.hotel_houses_select_week)
        titleCheck.setTextColor(
            if (week.isSelected) itemView.resources.getColor(R.color.hotel_houses_blue_week_services) else
                itemView.resources.getColor(R.color.gamegolf_header_green_result)
        )
        // Once days are chosen, the check icon stays unchecked even for a selected week, and the
        // days summary below replaces the week-level check text. Only when no days are chosen does
        // the icon follow isSelected.
        if (week.hasDaysChosen) {
            imageCheck.setImageDrawable(itemView.resources.getDrawable(R.drawable.ic_unchecked))
        } else {
            imageCheck.setImageDrawable(if (week.isSelected) itemView.resources.getDrawable(R.drawable.ic_check_blue)
            else itemView.resources.getDrawable(R.drawable.ic_unchecked))
        }
        parentCard.setCardBackgroundColor(
            if (week.isSelected) itemView.resources.getColor(R.color.hotel_houses_blue_week_services)
            else itemView.resources.getColor(R.color.gray_edit_text)
        )
        titleWeek.setTextColor(
            if (week.isSelected) itemView.resources.getColor(R.color.gamegolf_header_green_result)
            else itemView.resources.getColor(R.color.black)
        )
        titleWeek.text = week.name
        // Each bound is converted only when present, so a week missing a date still reaches
        // setDateRange with null for that side.
        titleDays.text = setDateRange(
            itemView.context, if (week.startDate != null) formatFromServerString(week.startDate) else null,
            if (week.endDate != null) formatFromServerString(week.endDate) else null
        )

        // The section is hidden only when both flags are false. With hasExtraServices false and
        // hasDaysChosen true, it stays visible and shows just the days line.
        extraServicesParent.visibility =
            if (!week.hasExtraServices && !week.hasDaysChosen) View.GONE else View.VISIBLE
        extraServicesTitle.visibility = if (week.hasExtraServices) View.VISIBLE else View.GONE
        // The placeholder is always filled with the yes string, and this line is visible only when
        // hasExtraServices is true.
        extraServicesTitle.text = String.format(itemView.resources.getString(R.string.hotel_houses_has_extra_services),
            itemView.resources.getString(R.string.yes))
        daysExtraTitle.visibility = if (week.hasDaysChosen) View.VISIBLE else View.GONE
        // titleCheck and daysExtraTitle are exclusive: hasDaysChosen decides which one of them is
        // visible.
        titleCheck.visibility = if (!week.hasDaysChosen) View.VISIBLE else View.GONE
        // Uses the days picked within the week (starDateOnWeek and endDateOnWeek), not the week
        // bounds used for titleDays. The text is set even while the view is gone.
        daysExtraTitle.text = setDateRangeShowDays(
            itemView.context,
            if (week.starDateOnWeek != null) formatFromServerString(week.starDateOnWeek) else null,
            if (week.endDateOnWeek != null) formatFromServerString(week.endDateOnWeek) else null
        )
        selectDaysBtnTitle.text = itemView.resources.getString(R.string.hotel_houses_chose_by_days)
        selectServicesBtnTitle.text =
            itemView.resources.getString(R.string.hotel_houses_add_services)

        // setListener
        selectDaysBtn.setOnClickListener {
            // Listeners are replaced on every bind, so a recycled holder reports the week it now
            // shows.
            listener.onClickSelectDaysBtn(week)
        }
        // Replaced on every bind, like the days button.
        selectServicesBtn.setOnClickListener {
            listener.onClickSelectServicesBtn(week)
        }
        // Tapping the card body only reports the week. The holder never changes isSelected itself,
        // so the new look appears only after the week is bound again.
        parentRelative.setOnClickListener {
            listener.onItemSelected(week)
        }
        Utils.setColor(parentLayout, colorClub)
    }

    /**
     * Callbacks receive the bound week itself, not a copy or an index.
     */
    interface OnItemListener {
        /**
         * Fired by taps on parentRelative, while the other two are fired by the days and services
         * buttons.
         */
        fun onItemSelected(week: HotelHousesWeekSection)
        fun onClickSelectDaysBtn(week: HotelHousesWeekSection)
        fun onClickSelectServicesBtn(week: HotelHousesWeekSection)
    }
}
