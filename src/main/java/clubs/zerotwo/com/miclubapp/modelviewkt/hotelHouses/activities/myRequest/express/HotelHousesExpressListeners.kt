/*
 * Dialog listeners for the express summary screen. Confirming starts setServerReservations, and
 * the image dialog's positive button returns RESULT_OK and closes the screen. The one-button
 * listener does nothing on either button.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express

import android.app.Activity

import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.dialogs.AlertImagenTextDialogFragment

class HotelHousesSummaryConfirmListener(private val activity: HotelHousesExpressSummaryActivity) : AlertMessageDialogFragmentListener {
    override fun doButtonPositive() {
        activity.setServerReservations()
    }

    override fun doButtonNegative() {}
}

class HotelHousesSummaryImageListener(private val activity: HotelHousesExpressSummaryActivity) : AlertImagenTextDialogFragment.AlertImageDialogFragmentListener {
    override fun doButtonPositive() {
        // The result is set before finish so the screen's caller receives it.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun doButtonNegative() {}
}

class HotelHousesSummaryOneButtonListener : AlertMessageDialogFragmentListener {
    override fun doButtonPositive() {}

    override fun doButtonNegative() {}
}
