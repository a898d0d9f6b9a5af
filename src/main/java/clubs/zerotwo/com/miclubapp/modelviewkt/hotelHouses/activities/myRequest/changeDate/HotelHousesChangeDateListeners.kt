/*
 * Listener objects for the change-date week and summary screens, each calling back into the
 * activity it was given. Week taps and the header listener leave items unchanged, and the week tap
 * only redraws the week list; the week message dialog's positive button closes that screen. On the
 * summary, confirming calls setServerReservations, the success dialog returns RESULT_OK and
 * closes, and the error dialog's buttons do nothing.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate

import android.app.Activity

import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter.RecyclerSectionExpandibleAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter.Sectionable
import clubs.zerotwo.com.miclubapp.modelviewkt.dialogs.AlertImagenTextDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters.HotelHousesWeekHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection

class WeekItemListener(private val activity: HotelHousesChangeDateWeekActivity) : HotelHousesWeekHolder.OnItemListener {
    override fun onItemClick(item: HotelHousesWeekSection) {
        // The adapter is read from the activity at tap time; while it is null the redraw is
        // skipped.
        activity.adapterWeeks?.notifyDataSetChanged()
    }
}

class GenericHeaderItemListener : RecyclerSectionExpandibleAdapter.OnItemListener {
    override fun onItemClick(item: Sectionable?) {}
}

class WeekMessageDialogListener(private val activity: HotelHousesChangeDateWeekActivity) : AlertMessageDialogFragmentListener {
    override fun doButtonPositive() {
        activity.finish()
    }

    override fun doButtonNegative() {}
}

class ConfirmReservationListener(private val activity: HotelHousesChangeDateSummaryActivity) : AlertMessageDialogFragmentListener {
    override fun doButtonPositive() {
        activity.setServerReservations()
    }

    override fun doButtonNegative() {}
}

class ReservationSuccessListener(private val activity: HotelHousesChangeDateSummaryActivity) : AlertImagenTextDialogFragment.AlertImageDialogFragmentListener {
    override fun doButtonPositive() {
        // RESULT_OK is set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun doButtonNegative() {}
}

class ReservationErrorListener : AlertMessageDialogFragmentListener {
    override fun doButtonPositive() {}

    override fun doButtonNegative() {}
}
