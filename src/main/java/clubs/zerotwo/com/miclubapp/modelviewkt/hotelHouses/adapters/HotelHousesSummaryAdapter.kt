/*
 * Shows one summary card per reserved week in a RecyclerView, with the week's month, reservation
 * type, arrival and departure dates, chosen extra services and observations. onCreateViewHolder
 * inflates the card layout. onBindViewHolder passes the week, the adapter-wide reservation type
 * and the row position to SummaryHolder.setData, then wires the card's edit area to the listener
 * so the host is told which week to edit. The week list and reservation type are fixed at
 * construction, while the listener can be replaced through mListener.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.utils.formatFromServerString
import clubs.zerotwo.com.miclubapp.utils.getMonthAndYearStr

/**
 * resType is shared by every row and only decides what the reservation type field shows.
 */
class HotelHousesSummaryAdapter(private val listWeeks: List<HotelHousesWeekSection>,
                                private val resType: String,
                                val listener: OnClickListener): RecyclerView.Adapter<HotelHousesSummaryAdapter.SummaryHolder>() {

    /**
     * The click lambdas read this property when a tap happens, not when the row is bound, so
     * assigning a new listener also redirects taps on rows already on screen.
     */
    var mListener: OnClickListener = listener

    interface OnClickListener{
        /**
         * Receives the same week object that was taken from listWeeks for the tapped row.
         */
        fun onClickEditBtn(week: HotelHousesWeekSection)
    }

    class SummaryHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
        val headerTitle: TextView = itemView.findViewById(R.id.titleHeader)
        val editBtn: LinearLayout = itemView.findViewById(R.id.linearEdit)
        val chosenMonthTitle: TextView = itemView.findViewById(R.id.chosenMonthTitle)
        val chosenMonth: TextView = itemView.findViewById(R.id.chosenMonth)
        val reservationTypeTitle: TextView = itemView.findViewById(R.id.reservationTypeTitle)
        val reservationType: TextView = itemView.findViewById(R.id.reservationType)
        val arrivalDateTitle: TextView = itemView.findViewById(R.id.arrivalDateTitle)
        val arrivalDate: TextView = itemView.findViewById(R.id.arrivalDate)
        val departureDateTitle: TextView = itemView.findViewById(R.id.departureDateTitle)
        val departureDate: TextView = itemView.findViewById(R.id.departureDate)
        val extraServicesTitle: TextView = itemView.findViewById(R.id.extraServicesTitle)
        val extraServiceClean: TextView = itemView.findViewById(R.id.extraServices1)
        val extraServiceNani: TextView = itemView.findViewById(R.id.extraServices2)
        val extraServiceCompanion: TextView = itemView.findViewById(R.id.extraServices3)
        val observationTitle: TextView = itemView.findViewById(R.id.observationsTitle)
        val observationText: TextView = itemView.findViewById(R.id.observationsText)

        /**
         * position is the zero-based adapter position and is used only to number the header.
         */
        fun setData(model: HotelHousesWeekSection, resType: String, position: Int){
            // The header counts from 1, so position 0 puts "1" into the format string.
            headerTitle.text = String.format(itemView.resources.getString(R.string.hotel_houses_summary_title), (position + 1).toString())
            chosenMonthTitle.text = itemView.resources.getString(R.string.hotel_houses_summary_chosen_month)
            reservationTypeTitle.text = itemView.resources.getString(R.string.hotel_houses_summary_reservation_type)
            arrivalDateTitle.text = itemView.resources.getString(R.string.hotel_houses_summary_start_date)
            departureDateTitle.text = itemView.resources.getString(R.string.hotel_houses_summary_departure_date)
            extraServicesTitle.text = itemView.resources.getString(R.string.hotel_houses_summary_extra_services)
            extraServiceClean.text = itemView.resources.getString(R.string.hotel_houses_summary_cleaning)
            extraServiceNani.text = itemView.resources.getString(R.string.hotel_houses_summary_nani)
            extraServiceCompanion.text = itemView.resources.getString(R.string.hotel_houses_summary_companion)

            observationTitle.text = itemView.resources.getString(R.string.hotel_houses_extra_services_observartions)

            // startDate is converted from its server string before the month and year are
            // formatted; a null startDate passes null on to getMonthAndYearStr.
            chosenMonth.text = getMonthAndYearStr(itemView.context, model.startDate?.formatFromServerString())
            // Only an exact, case-sensitive resType of "estadia" uses this label, for example
            // "Estadia Dias" when hasDaysChosen is true; any other resType is shown as given.
            val type = if(model.hasDaysChosen)"Estadia Dias" else "Estadia"
            if(resType == "estadia")reservationType.text = type else reservationType.text = resType

            // Arrival and departure show the raw date strings, unlike the month line above.
            arrivalDate.text = model.startDate
            departureDate.text = model.endDate

            // Each visibility is set in both directions because holders are recycled, so a GONE
            // left over from a previous week would otherwise hide a service the current week has.
            extraServicesTitle.visibility = if(model.hasExtraServices) View.VISIBLE else View.GONE
            extraServiceClean.visibility = if(model.hasCleanService) View.VISIBLE else View.GONE
            extraServiceNani.visibility = if(model.hasNaniService) View.VISIBLE else View.GONE
            extraServiceCompanion.visibility = if(model.hasCompanionService) View.VISIBLE else View.GONE
            // Null or empty observations hide both the title and the text.
            observationTitle.visibility = if(!model.observations.isNullOrEmpty()) View.VISIBLE else View.GONE
            observationText.visibility = if(!model.observations.isNullOrEmpty()) View.VISIBLE else View.GONE

            observationText.text = model.observations
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_houses_symmary, parent,false)
        return SummaryHolder(view)
    }

    override fun getItemCount(): Int = listWeeks.size

    override fun onBindViewHolder(holder: SummaryHolder, position: Int) {
        val week = listWeeks[position]
        holder.setData(week, resType, position)
        // The click listener is replaced on every bind, so a recycled holder reports the week it
        // shows now, not the one it showed before.
        holder.editBtn.setOnClickListener {
            mListener.onClickEditBtn(week)
        }
    }

}
