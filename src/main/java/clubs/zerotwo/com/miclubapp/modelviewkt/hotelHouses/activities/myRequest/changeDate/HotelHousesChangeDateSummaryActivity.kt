/*
 * Shows a summary of the week chosen for a hotel-house date change and lets the member confirm or
 * cancel it. onCreate binds the views, builds a repository and reads the configuration and
 * selected week from the shared HotelHousesModuleContext instance, then lets setData fill the week
 * card and apply the club color. The continue button only opens a confirmation dialog handled by
 * ConfirmReservationListener. setServerReservations sends the week's id through the repository and
 * reports the server's answer in a dialog. The cancel button returns RESULT_CANCELED and closes
 * the screen.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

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

class HotelHousesChangeDateSummaryActivity : KTClubesActivity() {


    private var parentLayout: ViewGroup? = null
    private var titleHeader: TextView? = null
    private var imageCalendar: ImageView? = null

    private var continueBtn: Button?= null
    private var cancelBtn: RelativeLayout?= null
    private var cancelBtnText: TextView?=null

    private var parentWeekCard: CardView?= null
    private var titleWeek: TextView?= null
    private var nameWeek: TextView?= null
    private var descriptionWeek: TextView?= null


    private var moduleContext: HotelHousesModuleContext? = null
    private var mMember: ClubMember? = null
    private var repository: HotelHousesRepository ?= null
    private var configuration: HotelHousesConfiguration? = null
    /**
     * Read once in onCreate, so replacing the week on the shared context afterward does not change
     * this field.
     */
    private var selectedWeek: HotelHousesWeekSection?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the content view already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_hotel_houses_change_date_summary)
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


        // The progress view id comes from another package's R class, not this app's R.
        setLoading(findViewById(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView))

        setParentViews(parentLayout)

        setupClubInfo(true, null)
        val mContext = getMContext()
        // Stays null when getMContext returns null.
        this.mMember = mContext?.getMemberInfo(null)
        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()

        // Without a module context setData is skipped and the views keep their layout defaults,
        // but both buttons still get their listeners below.
        if (moduleContext != null) {
            this.configuration = moduleContext?.configuration
            selectedWeek = moduleContext?.selectedWeek
            setData()
        }



        // Nothing is sent here; the request waits for the member to confirm in the two-button
        // dialog.
        this.continueBtn?.setOnClickListener {
            this.showMessageTwoButton(
                getString(R.string.hotel_houses_summary_confirm_reservation),
                getString(R.string.confirm_button),
                getString(R.string.cancel_button),
                ConfirmReservationListener(this)
            )



        }

        this.cancelBtn?.setOnClickListener {
            // Tells the calling screen that no date change was made.
            setResult(Activity.RESULT_CANCELED)
            finish()

        }
    }


    private fun setData(){
       // With no selected week the card keeps its layout text and the buttons keep their default
       // colors.
       if(selectedWeek != null ){

            titleHeader?.text = getString(R.string.hotel_houses_request_title_change_date_choosen_week)

            this.titleWeek?.text = getString(R.string.hotel_houses_choosen_week)
            // Falls back to a generic label when the week has no name.
            this.nameWeek?.text = selectedWeek?.name ?: getString(R.string.name)
            // getColorClub must return a string that Color.parseColor accepts, such as "#RRGGBB",
            // or parsing throws.
            this.imageCalendar?.setColorFilter(Color.parseColor(getColorClub()))
           // Each value stays null when the week lacks that date, and the null is passed to
           // setDateRange as is.
           val start = selectedWeek?.startDate?.let { formatFromServerString(it) }
           val end = selectedWeek?.endDate?.let { formatFromServerString(it) }
            this.descriptionWeek?.text = setDateRange(this@HotelHousesChangeDateSummaryActivity, start, end)

           // The cancel button's tint and its text color both use the club color.
           this.cancelBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(getColorClub()))
           this.cancelBtnText?.setTextColor(Color.parseColor(getColorClub()))

           this.continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(getColorClub()))
        }
    }

    // Sends the date change for the selected week and shows the server's message
    internal fun setServerReservations(){
        // Copied into locals so Kotlin can smart-cast them to non-null; it cannot do that directly
        // on mutable properties.
        val repoApi = this.repository
        val changeDateWeek = this.selectedWeek

        // If either the repository or the week is null, the call does nothing: no loading
        // indicator and no dialog.
        if(repoApi != null){
            if(changeDateWeek != null){
                // The loading view is hidden again as the first step of onResult, whether the
                // request succeeds or fails.
                showLoading(true)
                repoApi.setReservationChangeDate(changeDateWeek.id, object: ResultCallBack<KTServerResponse<Any>> {

                    override fun onResult(data: KTServerResponse<Any>) {
                        showLoading(false)
                        if (data.success) {
                            // A success without a message still shows the dialog.
                            (data.message ?: "").let { it ->
                                showMessageImage(
                                    it,
                                    getString(R.string.confirm_button),
                                    R.drawable.ic_hotel_houses_succes, ReservationSuccessListener(this@HotelHousesChangeDateSummaryActivity),
                                    false

                                )
                            }

                        }else{
                            // A failure without a message shows no dialog, so the member only sees
                            // the loading view disappear.
                            data.message?.let { it ->
                                showMessageOneButton(
                                    it,
                                    R.string.dialog_ok,
                                    ReservationErrorListener()

                                )
                            }


                        }

                    }

                })
            }
        }

    }
}
