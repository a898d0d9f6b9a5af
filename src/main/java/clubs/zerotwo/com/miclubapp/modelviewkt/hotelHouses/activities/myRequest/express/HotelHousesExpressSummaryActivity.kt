/*
 * Shows a summary of the week picked for an express hotel-house reservation and sends that
 * reservation to the server once the user confirms it. onCreate binds the views and builds a
 * repository. It reads the configuration and the selected week from the shared
 * HotelHousesModuleContext singleton, and setData then fills the week card and tints the controls
 * with the club colour. The continue button opens a confirm dialog whose listener gets this
 * activity. setServerReservations posts the week id and then shows either a success image dialog
 * or the server's message. Cancel closes the screen with RESULT_CANCELED.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewGroup

import androidx.cardview.widget.CardView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.formatFromServerString
import clubs.zerotwo.com.miclubapp.utils.setDateRange
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesExpressSummaryActivity : KTClubesActivity() {
    private var continueBtn: Button? = null
    private var cancelBtn: RelativeLayout? = null
    private var cancelBtnText: TextView? = null
    private var titleHeader: TextView? = null
    private var titleWeek: TextView? = null
    private var nameWeek: TextView? = null
    private var descriptionWeek: TextView? = null
    private var imageCalendar: ImageView? = null
    private var parentWeekCard: CardView? = null

    private var parentLayout: ViewGroup? = null

    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var configuration: HotelHousesConfiguration? = null
    private var selectedWeek: HotelHousesWeekSection? = null
    private var mMember: ClubMember? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before super.onCreate, so the base class starts with these views
        // already in place.
        setContentView(R.layout.activity_hotel_houses_express_summary)
        super.onCreate(savedInstanceState)

        parentLayout = findViewById(R.id.parentLayout)

        continueBtn = findViewById(R.id.continueBtn)
        cancelBtn = findViewById(R.id.cancelBtn)

        titleHeader = findViewById(R.id.titleHeader)

        imageCalendar = findViewById(R.id.imageCalendar)
        cancelBtnText = findViewById(R.id.cancelText)

        parentWeekCard = findViewById(R.id.parentCardWeek)
        titleWeek = findViewById(R.id.titleWeek)
        nameWeek = findViewById(R.id.nameWeek)
        descriptionWeek = findViewById(R.id.descriptionWeek)

        // Hands this progress bar to the base class, so the later showLoading calls can show and
        // hide it.
        setLoading(findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView))

        setParentViews(parentLayout)
        setupClubInfo(true, null)

        mMember = mContext?.getMemberInfo(null)

        repository = HotelHousesRepository(
            MiClubService.create(this), ClubApplication.getAndContext()
        )
        moduleContext = HotelHousesModuleContext.getInstance()

        // With no module context, setData never runs and the card keeps its layout defaults. The
        // buttons are still wired, but the confirm flow then sends nothing because selectedWeek
        // stays null.
        if (moduleContext != null) {
            configuration = moduleContext!!.configuration
            selectedWeek = moduleContext!!.selectedWeek

            setData()
        }

        continueBtn?.setOnClickListener {
            showMessageTwoButton(
                getString(R.string.hotel_houses_summary_confirm_reservation),
                getString(R.string.confirm_button),
                getString(R.string.cancel_button),
                HotelHousesSummaryConfirmListener(this)
            )
        }

        cancelBtn?.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Does nothing when no week is selected. Color.parseColor throws IllegalArgumentException if
     * colorClub is not a colour string it accepts, such as "#RRGGBB".
     */
    private fun setData() {
        if (selectedWeek != null) {
            titleHeader?.text = getString(R.string.hotel_houses_request_title_change_date_choosen_week)
            titleWeek?.text = getString(R.string.hotel_houses_choosen_week)
            // A week with a null name shows the generic name string instead.
            nameWeek?.text = selectedWeek?.name ?: getString(R.string.name)
            imageCalendar?.setColorFilter(Color.parseColor(colorClub))

            if (descriptionWeek != null) {
                val startDate = selectedWeek?.startDate?.formatFromServerString()
                val endDate = selectedWeek?.endDate?.formatFromServerString()

                // Dates arrive as server strings and are reformatted before setDateRange builds
                // the range text.
                descriptionWeek!!.text = setDateRange(this, startDate, endDate)
            }

            cancelBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
            continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
            cancelBtnText?.setTextColor(Color.parseColor(colorClub))
        }
    }

    /**
     * Internal rather than private, so classes elsewhere in the module can call it. It only sends
     * a request when both the repository and a week are present.
     */
    internal fun setServerReservations() {
        // Local copies of the mutable properties let Kotlin smart-cast them to non-null inside the
        // check below.
        val repository = repository
        val selectedWeek = selectedWeek

        if (repository != null && selectedWeek != null) {
            // The spinner is switched on here and switched off again at the start of onResult, on
            // both the success and the failure path.
            showLoading(true)
            // The reservation is identified only by the selected week's id.
            repository.setReservationExpress(selectedWeek.id, object : ResultCallBack<KTServerResponse<Any>> {
                override fun onResult(value: KTServerResponse<Any>) {
                    showLoading(false)
                    if (value.success) {
                        // A successful response with a null message still shows the dialog.
                        (value.message ?: "").let {
                            showMessageImage(it, getString(R.string.confirm_button),
                                R.drawable.ic_hotel_houses_succes, HotelHousesSummaryImageListener(this@HotelHousesExpressSummaryActivity),
                                false)
                        }
                    } else {
                        // A failed response with a null message shows no dialog, so the user only
                        // sees the spinner disappear.
                        value.message?.let { showMessageOneButton(it, R.string.dialog_ok, HotelHousesSummaryOneButtonListener()) }
                    }
                }
            })
        }
    }
}
