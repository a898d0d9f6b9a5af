/*
 * Lets the member narrow the week held in HotelHousesModuleContext to a start and end day inside
 * that week, then hands the week back to the caller. onCreate reads the selected week from the
 * shared context, fills the header through setData, and wires two date pickers. The start picker
 * is bounded by the week's own dates and also presets the end day to one day after the pick; the
 * end picker opens only after that, starting from the preset day. Both pickers write into
 * selectedWeek and refresh the button labels through updateData. Continue stores the week back in
 * the context and finishes with RESULT_OK once both day strings are non-empty.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.utils.addDayToDate
import clubs.zerotwo.com.miclubapp.utils.formatFromServerString
import clubs.zerotwo.com.miclubapp.utils.getStringDateFormat
import clubs.zerotwo.com.miclubapp.utils.setDateRange
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

import java.util.Date

class HotelHousesWeekByDaysActivity : KTClubesActivity() {

    private var parentLayout: ViewGroup? = null
    private var continueBtn: Button? = null
    private var parentWeekCard: CardView? = null
    private var titleWeek: TextView? = null
    private var nameWeek: TextView? = null
    private var descriptionWeek: TextView? = null
    private var startDateBtn: RelativeLayout? = null
    private var startDateBtnTitle: TextView? = null
    private var startDateIcon: ImageView? = null
    private var endDateBtn: RelativeLayout? = null
    private var endDateBtnTitle: TextView? = null
    private var endDateIcon: ImageView? = null

    //Variables
    private var mMember: ClubMember? = null
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var listWeeks: List<HotelHousesWeekSection>? = null
    private var configuration: HotelHousesConfiguration? = null
    /**
     * Week taken from HotelHousesModuleContext; the picker callbacks write starDateOnWeek and
     * endDateOnWeek into it, and continue stores it back in the context.
     */
    private var selectedWeek: HotelHousesWeekSection? = null
    private var minDate: Date? = null
    /**
     * Lower bound for the end picker, set only by a start pick; while it is null the end button
     * shows a prompt instead of a picker.
     */
    private var minDateEnd: Date? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_week_by_days)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        continueBtn = findViewById(R.id.continueBtn)
        parentWeekCard = findViewById(R.id.parentCardWeek)
        titleWeek = findViewById(R.id.titleWeek)
        nameWeek = findViewById(R.id.nameWeek)
        descriptionWeek = findViewById(R.id.descriptionWeek)
        startDateBtn = findViewById(R.id.startDateRelative)
        startDateBtnTitle = findViewById(R.id.startDateText)
        endDateBtn = findViewById(R.id.endDateRelative)
        endDateBtnTitle = findViewById(R.id.endDateText)

        loading = findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView)
        setParentViews(parentLayout)
        setupClubInfo(true, null)

        mMember = mContext?.getMemberInfo(null);
        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()
        continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
        // Without a module context nothing is read, so selectedWeek stays null and both date
        // buttons do nothing.
        moduleContext?.let {
            configuration = it.getConfiguration()
            selectedWeek = it.getSelectedWeek()
            minDate = getDateFromString(selectedWeek?.startDate)
            setData()
        }

        startDateBtn?.setOnClickListener {
            selectedWeek?.let {
                val min = getDateFromString(it.startDate)
                val max = getDateFromString(selectedWeek?.endDate)
                // The start choice is limited to the week's own startDate through endDate.
                showDatePickerDialogWithRange(
                    min,
                    max
                ) { year, month, day ->
                    selectedWeek?.starDateOnWeek = getStringDateFormat(this, year, month, day)
                    // Presets the end day to the day after the chosen start, e.g. picking the 10th
                    // gives an end of the 11th, so both day strings are filled without opening the
                    // end picker.
                    selectedWeek?.endDateOnWeek = addDayToDate(this, getStringDateFormat(this, year, month, day), 1)
                    // Re-derived on every start pick, so choosing a new start also moves the end
                    // picker's lower bound.
                    minDateEnd = getDateFromString(selectedWeek?.endDateOnWeek)
                    updateData()
                }
            }
        }

        endDateBtn?.setOnClickListener {
            selectedWeek?.let {
                // End choices run from the day after the chosen start up to the week's endDate.
                minDateEnd?.let { minDateEndAux ->
                    val max = getDateFromString(it.endDate)
                    showDatePickerDialogWithRange(
                        minDateEndAux,
                        max
                    ) { year, month, day ->
                        selectedWeek?.endDateOnWeek = getStringDateFormat(this, year, month, day)
                        updateData()
                    }
                } ?: run {
                    showDialogResponse(this.getString(R.string.must_select_init_date))
                }
            }
        }

        continueBtn?.setOnClickListener {
            // Both day strings must be non-empty; otherwise the tap is ignored and no message is
            // shown.
            if (selectedWeek?.starDateOnWeek.isNullOrEmpty() || selectedWeek?.endDateOnWeek.isNullOrEmpty()) return@setOnClickListener
            moduleContext?.setSelectedWeek(selectedWeek)
            // No intent data is returned; the caller reads the narrowed week from the module
            // context.
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    /**
     * Fills the header from the week's name and its server-formatted range, and sets both button
     * labels to the placeholder text whatever day strings the week already holds.
     */
    private fun setData() {
        selectedWeek?.let {
            titleWeek?.setText(getString(R.string.hotel_houses_choosen_week))
            nameWeek?.setText(it.name ?: getString(R.string.name))
            descriptionWeek?.setText(setDateRange(this, it.startDate?.let { date -> formatFromServerString(date) }, it.endDate?.let { date -> formatFromServerString(date) }))
            startDateBtnTitle?.setText(getString(R.string.select_date))
            endDateBtnTitle?.setText(getString(R.string.select_date))
            startDateIcon?.setColorFilter(Color.parseColor(colorClub))
            endDateIcon?.setColorFilter(Color.parseColor(colorClub))
        }
    }

    /**
     * Shows each chosen day string, falling back to the placeholder when it is null.
     */
    private fun updateData() {
        selectedWeek?.let {
            startDateBtnTitle?.setText(it.starDateOnWeek ?: getString(R.string.select_date))
            endDateBtnTitle?.setText(it.endDateOnWeek ?: getString(R.string.select_date))
        }
    }



}
