/*
 * Shows a summary of a reservation upgrade request and sends it to the server once the user
 * confirms. The chosen reservation, upgrade and configuration are not passed in the intent; they
 * are read from the shared HotelHousesModuleContext singleton, which must already hold them when
 * the screen opens. onCreate binds the views, copies that state and fills the cards through
 * setData. The continue button opens a confirmation dialog that calls setServerUpgrade. The screen
 * reports RESULT_OK only after a successful server reply and RESULT_CANCELED when the user backs
 * out through the cancel button.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.upgrade

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.dialogs.AlertImagenTextDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgrade
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgradeMyReservations
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.setServerDateToVisualDate
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

/**
 * Holds the module-context data in its own fields so that setData and setServerUpgrade never read
 * the singleton again after onCreate.
 */
class HotelHousesUpgradeSummaryActivity : KTClubesActivity() {

    private var moduleContext: HotelHousesModuleContext? = null
    private var configuration: HotelHousesConfiguration? = null
    private var parentLayout: ViewGroup? = null
    private var titleHeader: TextView? = null
    private var continueBtn: Button? = null
    private var cancelBtn: RelativeLayout? = null
    private var cancelBtnText: TextView? = null

    private var parentReservationCard: RelativeLayout? = null
    private var titleReservation: TextView? = null
    private var descReservation: TextView? = null
    private var parentUpgradeCard: RelativeLayout? = null
    private var titleUpgrade: TextView? = null
    private var nameUpgrade: TextView? = null

    private var imageCalendar: ImageView? = null
    private var imageUpgrade: ImageView? = null

    private var selectedReservation: HotelHousesUpgradeMyReservations? = null
    private var selectedUpgrade: HotelHousesUpgrade? = null

    private var mMember: ClubMember? = null

    private var repository: HotelHousesRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_upgrade_summary)
        super.onCreate(savedInstanceState)

        parentLayout = findViewById(R.id.parentLayout)
        continueBtn = findViewById(R.id.continueBtn)
        cancelBtn = findViewById(R.id.cancelBtn)
        titleHeader = findViewById(R.id.headerSummaryText)
        cancelBtnText = findViewById(R.id.cancelText)

        parentReservationCard = findViewById(R.id.parentRelativeReservation)
        titleReservation = findViewById(R.id.reservationName)
        descReservation = findViewById(R.id.reservationDesc)

        parentUpgradeCard = findViewById(R.id.parentRelativeUpgrade)
        titleUpgrade = findViewById(R.id.upgradeTitle)
        nameUpgrade = findViewById(R.id.upgradeDesc)

        imageCalendar = findViewById(R.id.imageCalendar)
        imageUpgrade = findViewById(R.id.imageUpgrade)

        loading = findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView)
        setParentViews(parentLayout)

        setupClubInfo(true, null)
        mMember = mContext?.getMemberInfo(null)

        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())

        // If the singleton is null, the selections stay null, the cards stay unfilled, and
        // setServerUpgrade later does nothing because its null check fails.
        moduleContext = HotelHousesModuleContext.getInstance()
        if (moduleContext != null) {
            this.configuration = moduleContext!!.configuration
            this.selectedReservation = moduleContext!!.upgradeReservation
            this.selectedUpgrade = moduleContext!!.upgrade

            setData()

        }

        // Only the positive button of the confirmation reaches the server; the negative button
        // leaves the screen as it is.
        continueBtn?.setOnClickListener {

            // Ask for confirmation before sending the upgrade request
            showMessageTwoButton(getString(R.string.hotel_houses_summary_confirm_upgrade), getString(R.string.confirm_button), getString(R.string.cancel_button), object : AlertMessageDialogFragmentListener {
                override fun doButtonPositive() {
                    setServerUpgrade()
                }

                override fun doButtonNegative() {
                }
            })

        }

        // Leaves without any server call, so the caller can tell a dismissal from a completed
        // upgrade by the result code.
        cancelBtn?.setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }

    }

    /**
     * Fills the screen only when both a reservation and an upgrade are selected; if either is
     * missing, the header, colors and texts keep their layout defaults. colorClub must be a string
     * that Color.parseColor accepts, such as "#1A2B3C"; otherwise Color.parseColor throws
     * IllegalArgumentException before any view is colored.
     */
    private fun setData() {
        if (selectedReservation != null && selectedUpgrade != null) {
            titleHeader?.text = getString(R.string.hotel_houses_upgrade_summary_header)
            cancelBtn?.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor(colorClub))
            cancelBtnText?.setTextColor(Color.parseColor(colorClub))
            continueBtn?.backgroundTintList = android.content.res.ColorStateList.valueOf(Color.parseColor(colorClub))

            imageCalendar?.setColorFilter(Color.parseColor(colorClub))
            imageUpgrade?.setColorFilter(Color.parseColor(colorClub))

            titleReservation?.text = selectedReservation?.name
            // Both server dates go through setServerDateToVisualDate before they are put into the
            // "from … to …" resource string, so the card shows display dates instead of the raw
            // server format.
            descReservation?.text = String.format(getString(R.string.hotel_houses_request_upgrade_from_to), selectedReservation?.startDate?.setServerDateToVisualDate(),
                    selectedReservation?.endDate?.setServerDateToVisualDate())

            titleUpgrade?.text = getString(R.string.hotel_houses_upgrade_choosen_upgrade_title)
            nameUpgrade?.text = selectedUpgrade?.name

        }
    }

    /**
     * Sends the reservation id and the upgrade id to the repository. Nothing happens unless the
     * repository and both selections are present, so a missing module context makes the continue
     * flow a silent no-op. The loading indicator is hidden first in the callback so that it never
     * stays visible behind a result dialog.
     */
    fun setServerUpgrade() {

        if (repository != null && selectedReservation != null && selectedUpgrade != null) {
            showLoading(true)

            // The repository calls onResult with the whole server response; the success flag
            // decides the branch, and the message is only text for the dialog.
            repository?.setUpgradeReservation(selectedReservation!!.id, selectedUpgrade!!.id, object: ResultCallBack<KTServerResponse<Any>> {
                override fun onResult(value: KTServerResponse<Any>) {
                    showLoading(false)
                    if (value.success) {
                        // The success path ends only through this dialog, shown even when the
                        // server sends no message.
                        (value.message ?: "").let {
                            showMessageImage(it, getString(R.string.confirm_button), R.drawable.ic_hotel_houses_succes, object : AlertImagenTextDialogFragment.AlertImageDialogFragmentListener {
                                override fun doButtonPositive() {
                                    // The OK result is set only when the user presses the success
                                    // dialog's button, not as soon as the server replies.
                                    setResult(RESULT_OK)
                                    finish()
                                }
                                override fun doButtonNegative() {}
                            }, false)
                        }
                    } else {
                        // A failure that carries no message shows nothing; the screen stays open
                        // and the user can press continue again to retry.
                        value.message?.let {
                            showMessageOneButton(it, R.string.dialog_ok, object : AlertMessageDialogFragmentListener {
                                // Dismissing the error keeps the user on the summary with the same
                                // selections, ready for another attempt.
                                override fun doButtonPositive() {
                                }

                                override fun doButtonNegative() {
                                }
                            })
                        }
                    }
                }
            })
        }
    }

}
