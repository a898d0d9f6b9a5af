/*
 * Lets a member pick one or more months, year by year, for a hotel-houses booking before moving on
 * to week selection. onCreate binds the views, applies the configuration from the shared
 * HotelHousesModuleContext and asks the repository for month availability per year. setData then
 * opens the screen on the first year in the response. The fetched listYears is the only store of
 * state: month buttons toggle isSelected flags inside it, and updateStartVisuals repaints all
 * twelve buttons from it whenever the year changes. Continue needs at least one selected month,
 * hands the list to the module context and starts the week screen, and a RESULT_OK from there is
 * passed back up and closes this screen.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.dialogs.SingleChoiceDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesYearAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

/**
 * Every control is a no-op until the server list arrives, because yearToShow stays null until
 * setData runs.
 */
class HotelHousesSelectMonthActivity : KTClubesActivity() {

    /**
     * Request code used when starting the week screen; onActivityResult reacts only to results
     * carrying this code.
     */
    val REQUEST_WEEKS_RESERVATIONS = 1111
    /**
     * Lower bound for the left arrow, taken from the first entry of listYears; the list is not
     * sorted here, so the bound is whatever year comes first.
     */
    private var firstYearToShow: Int? = null
    /**
     * Upper bound for the right arrow, taken from the last entry of listYears.
     */
    private var lastYearToShow: Int? = null
    /**
     * Year currently on screen. It is null until setData runs, and every month and arrow handler
     * checks it first, so they do nothing before data loads.
     */
    private var yearToShow: Int? = null

    /**
     * Twelve month buttons, each tied to a two-digit month code from "01" to "12" in the click
     * handlers and in updateStartVisuals.
     */
    private var januaryBtn: Button? = null
    private var februaryBtn: Button? = null
    private var marchBtn: Button? = null
    private var aprilBtn: Button? = null
    private var mayBtn: Button? = null
    private var juneBtn: Button? = null
    private var julyBtn: Button? = null
    private var augustBtn: Button? = null
    private var septemberBtn: Button? = null
    private var octoberBtn: Button? = null
    private var novemberBtn: Button? = null
    private var decemberBtn: Button? = null


    private var parentLayout: ViewGroup? = null
    private var parentHeader: LinearLayout? = null
    private var parentMonths: LinearLayout? = null
    private var continueBtn: Button? = null

    private var headerBookingType: TextView? = null
    private var bookingTypeBtn: CardView? = null
    private var bookingTypeText: TextView? = null

    private var headerMonthsText: TextView? = null

    private var yearArrowLeftBtn: ImageView? = null
    private var yearText: TextView? = null
    private var yearArrowRightBtn: ImageView? = null

    private var messageInfoParent: RelativeLayout? = null
    private var messageInfoText: TextView? = null

    /**
     * Created in onCreate before getServerMonthsAvailability runs; that method does nothing while
     * this is null.
     */
    private var repository: HotelHousesRepository? = null
    /**
     * Read once from the module context in onCreate; setupConfig and the reservation-type dialog
     * depend on it.
     */
    private var configuration: HotelHousesConfiguration? = null
    /**
     * Shared singleton context. It receives the reservation type and, on continue, listYears for
     * the next screen.
     */
    private var moduleContext: HotelHousesModuleContext? = null
    /**
     * Server availability per year, which also stores each month's isSelected flag, so selections
     * survive switching years and travel with the list to the week screen.
     */
    private var listYears: MutableList<HotelHousesYearAvailability>? = null

    private var mMember: ClubMember? = null
    private var resType: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated before super.onCreate, so any view lookup made during that call
        // can already find these views.
        setContentView(R.layout.activity_hotel_houses_months_selection)
        super.onCreate(savedInstanceState)

        parentLayout = findViewById(R.id.parentLayout)
        parentHeader = findViewById(R.id.parentLinear)
        parentMonths = findViewById(R.id.parentMonths)
        continueBtn = findViewById(R.id.continueBtn)

        headerBookingType = findViewById(R.id.headerBookingText)
        bookingTypeBtn = findViewById(R.id.bookingTypeCard)
        bookingTypeText = findViewById(R.id.bookingTypeText)

        headerMonthsText = findViewById(R.id.headerMonthsText)

        messageInfoParent = findViewById(R.id.messageInfoParent)
        messageInfoText = findViewById(R.id.messageInfoText)

        yearArrowLeftBtn = findViewById(R.id.bookingYearLeftArrow)
        yearArrowRightBtn = findViewById(R.id.bookingYearRightArrow)
        yearText = findViewById(R.id.bookingYearText)

        januaryBtn = findViewById(R.id.januaryBtn)
        februaryBtn = findViewById(R.id.februaryBtn)
        marchBtn = findViewById(R.id.marchBtn)
        aprilBtn = findViewById(R.id.aprilBtn)
        mayBtn = findViewById(R.id.mayBtn)
        juneBtn = findViewById(R.id.juneBtn)
        julyBtn = findViewById(R.id.julyBtn)
        augustBtn = findViewById(R.id.augustBtn)
        septemberBtn = findViewById(R.id.septemberBtn)
        octoberBtn = findViewById(R.id.octoberBtn)
        novemberBtn = findViewById(R.id.novemberBtn)
        decemberBtn = findViewById(R.id.decemberBtn)

        setLoading(findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView))
        setParentViews(parentLayout)
        setupClubInfo(true, null)

        mMember = mContext?.getMemberInfo(null)

        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()
        // If the module context is null, no configuration is read and setupConfig is skipped,
        // leaving the layout's default visibilities.
        moduleContext?.let {
            configuration = it.configuration
            setupConfig()
        }

        // The listeners registered below stay inert until setData, reached from this fetch's
        // callback, sets yearToShow.
        getServerMonthsAvailability()

        // Steps back one year at a time and stops at firstYearToShow. Both arrows move by exactly
        // one year, so a gap in the list is still visited: with entries for 2024 and 2026, year
        // 2025 shows all twelve buttons blocked with empty labels.
        yearArrowLeftBtn?.setOnClickListener {
            var year = yearToShow
            var firstYear = firstYearToShow
            if (year != null && firstYear != null) {
                if (year > firstYear) {
                    year--
                    yearToShow = year
                    updateStartVisuals(year)
                }
            }
        }

        // Here lastYear holds lastYearToShow, the upper bound. Stepping forward stops at the last
        // entry's year.
        yearArrowRightBtn?.setOnClickListener {
            var year = yearToShow
            var lastYear = lastYearToShow
            if (year != null && lastYear != null) {
                if (year < lastYear) {
                    year++
                    yearToShow = year
                    updateStartVisuals(year)
                }
            }
        }

        // Each month handler works the same way. With a year on screen, it toggles only when
        // getAvailableMonth returns true, so a blocked (false) or unknown (null) month ignores
        // taps. The flag is flipped in listYears first and the button is repainted from the new
        // value, e.g. an unselected available January becomes selected with the selected drawable
        // and green text.
        januaryBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "01")
                if (allow == true) {
                    var selected = getMonthSelected(it, "01")
                    selected = !selected
                    setSelectedMonth(it, "01", selected)
                    januaryBtn?.background = getBackgroundForSelected(selected)
                    januaryBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        februaryBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "02")
                if (allow == true) {
                    var selected = getMonthSelected(it, "02")
                    selected = !selected
                    setSelectedMonth(it, "02", selected)
                    februaryBtn?.background = getBackgroundForSelected(selected)
                    februaryBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        marchBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "03")
                if (allow == true) {
                    var selected = getMonthSelected(it, "03")
                    selected = !selected
                    setSelectedMonth(it, "03", selected)
                    marchBtn?.background = getBackgroundForSelected(selected)
                    marchBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        aprilBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "04")
                if (allow == true) {
                    var selected = getMonthSelected(it, "04")
                    selected = !selected
                    setSelectedMonth(it, "04", selected)
                    aprilBtn?.background = getBackgroundForSelected(selected)
                    aprilBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        mayBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "05")
                if (allow == true) {
                    var selected = getMonthSelected(it, "05")
                    selected = !selected
                    setSelectedMonth(it, "05", selected)
                    mayBtn?.background = getBackgroundForSelected(selected)
                    mayBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        juneBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "06")
                if (allow == true) {
                    var selected = getMonthSelected(it, "06")
                    selected = !selected
                    setSelectedMonth(it, "06", selected)
                    juneBtn?.background = getBackgroundForSelected(selected)
                    juneBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        julyBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "07")
                if (allow == true) {
                    var selected = getMonthSelected(it, "07")
                    selected = !selected
                    setSelectedMonth(it, "07", selected)
                    julyBtn?.background = getBackgroundForSelected(selected)
                    julyBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        augustBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "08")
                if (allow == true) {
                    var selected = getMonthSelected(it, "08")
                    selected = !selected
                    setSelectedMonth(it, "08", selected)
                    augustBtn?.background = getBackgroundForSelected(selected)
                    augustBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        septemberBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "09")
                if (allow == true) {
                    var selected = getMonthSelected(it, "09")
                    selected = !selected
                    setSelectedMonth(it, "09", selected)
                    septemberBtn?.background = getBackgroundForSelected(selected)
                    septemberBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        octoberBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "10")
                if (allow == true) {
                    var selected = getMonthSelected(it, "10")
                    selected = !selected
                    setSelectedMonth(it, "10", selected)
                    octoberBtn?.background = getBackgroundForSelected(selected)
                    octoberBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        novemberBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "11")
                if (allow == true) {
                    var selected = getMonthSelected(it, "11")
                    selected = !selected
                    setSelectedMonth(it, "11", selected)
                    novemberBtn?.background = getBackgroundForSelected(selected)
                    novemberBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        decemberBtn?.setOnClickListener {
            yearToShow?.let {
                val allow = getAvailableMonth(it, "12")
                if (allow == true) {
                    var selected = getMonthSelected(it, "12")
                    selected = !selected
                    setSelectedMonth(it, "12", selected)
                    decemberBtn?.background = getBackgroundForSelected(selected)
                    decemberBtn?.setTextColor(getTextColorForSelected(selected))
                }
            }
        }

        // verifyData needs at least one selected month in any year; only then is the list handed
        // to the shared module context and the week screen started for a result.
        continueBtn?.setOnClickListener {
            if (verifyData()) {
                moduleContext?.setListYears(listYears)
                val intent = Intent(this, HotelHousesSelectWeekActivity::class.java)
                startActivityForResult(intent, REQUEST_WEEKS_RESERVATIONS)
            } else {
                // Also shown when the list never loaded, since verifyData is false then.
                showDialogResponse(getString(R.string.hotel_houses_must_select_month))

            }
        }

        // The dialog checks allowReservationType again, so taps do nothing when that option is
        // off.
        bookingTypeBtn?.setOnClickListener {
            showReservationTypesDialog()
        }

    }

    /**
     * Applies the module configuration: the info banner and the reservation-type header and card
     * are each shown only when their config field passes checkShowServiceField.
     */
    private fun setupConfig() {
        configuration?.let { config ->
            messageInfoParent?.visibility = if (checkShowServiceField(config.showInfoMessage)) View.VISIBLE else View.GONE
            messageInfoText?.let { infoText ->
                val standardText = getString(R.string.hotel_houses_reservation_choose_month_info)
                // The text comes from Utils.getStringText, given the built-in string and the
                // configured label.
                infoText.setText(Utils.getStringText(standardText, config.labelInfoMessage))
            }

            headerBookingType?.visibility = if (checkShowServiceField(config.allowReservationType)) View.VISIBLE else View.GONE
            bookingTypeBtn?.visibility = if (checkShowServiceField(config.allowReservationType)) View.VISIBLE else View.GONE
            // The card label shows whatever reservation type the module context already holds.
            bookingTypeText?.let { it.text = moduleContext?.reservationType }

            // With the type selector hidden the user cannot choose, so the type is fixed with
            // setReservationType(true), the same value the dialog gives its first option.
            if (!checkShowServiceField(config.allowReservationType)) moduleContext?.setReservationType(true)

            // colorClub must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
            // parseColor throws IllegalArgumentException.
            continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
        }
    }

    /**
     * Offers the two reservation types in a single-choice dialog with the first preselected; the
     * strings are only labels, and the position picked decides the stored value.
     */
    private fun showReservationTypesDialog() {
        if (Utils.checkShowServiceField(configuration?.allowReservationType)) {
            val list = arrayOf("estadia", "pasadia")
            val title = getString(R.string.hotel_reservation_type)
            showListChoiceDialog(list, 0, title, object : SingleChoiceDialogFragment.SingleChoiceFragmentListener {

                override fun onCancel() {}

                override fun onChoicesSelected(choiceSelected: String?, posSelected: Int) {
                    try {
                        // Position 0 maps to setReservationType(true) and 1 to false; any other
                        // position falls back to true.
                        when (posSelected) {
                            0 -> moduleContext?.setReservationType(true)
                            1 -> moduleContext?.setReservationType(false)
                            else -> moduleContext?.setReservationType(true)
                        }
                        // The label is refreshed from the module context rather than from
                        // choiceSelected, so it shows whatever text that context gives for the
                        // stored type.
                        bookingTypeText?.let { it.text = moduleContext?.reservationType }
                    } catch (ex: Exception) {
                    }
                }
            })
        }
    }

    /**
     * Background for an available month: the selected drawable when chosen, otherwise the plain
     * bordered one.
     */
    private fun getBackgroundForSelected(isSelected: Boolean): Drawable {
        return if (isSelected) {
            resources.getDrawable(R.drawable.hotel_houses_selected_month_bg)
        } else {
            resources.getDrawable(R.drawable.white_bordered_light_gray_bg)
        }
    }

    /**
     * Text colour for available months: a green resource colour when selected, black when not.
     */
    private fun getTextColorForSelected(isSelected: Boolean): Int {
        return if (isSelected) {
            resources.getColor(R.color.gamegolf_header_green_result)
        } else {
            resources.getColor(R.color.black)
        }
    }

    /**
     * Background for availability as a Boolean?: false and null both give the blocked drawable,
     * and only true gives the plain bordered one.
     */
    private fun getBackgroundForBlock(allow: Boolean?): Drawable {

        return if (allow != null) {
            if (!allow) {
                resources.getDrawable(R.drawable.hotel_houses_block_month_bg)
            } else {
                resources.getDrawable(R.drawable.white_bordered_light_gray_bg)
            }
        } else {
            resources.getDrawable(R.drawable.hotel_houses_block_month_bg)
        }
    }

    /**
     * Text colour for the same case: true gives black, while false and null give the gray colour.
     */
    private fun getTextColorForBlock(isAvailable: Boolean?): Int {
        return if (isAvailable != null) {
            if (isAvailable) {
                resources.getColor(R.color.black)
            } else {
                resources.getColor(R.color.gray_stronk)
            }
        } else {
            resources.getColor(R.color.gray_stronk)
        }
    }

    /**
     * Repaints the year label and all twelve month buttons for the given year from listYears. Each
     * label is the server name for that month. A month whose availability is exactly true shows
     * its selection state, while false or null (no entry for that year or month) shows the blocked
     * look. It runs on first load and after each arrow step, so listYears must already be filled.
     */
    private fun updateStartVisuals(year: Int) {
        yearText?.text = year.toString()

        januaryBtn?.let { it.text = getNameMonth(year, "01") }
        if (getAvailableMonth(year, "01") == true) {
            januaryBtn?.background = getBackgroundForSelected(getMonthSelected(year, "01"))
            januaryBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "01")))
        } else {
            januaryBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "01"))
            januaryBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "01")))
        }

        februaryBtn?.let { it.text = getNameMonth(year, "02") }
        if (getAvailableMonth(year, "02") == true) {
            februaryBtn?.background = getBackgroundForSelected(getMonthSelected(year, "02"))
            februaryBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "02")))
        } else {
            februaryBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "02"))
            februaryBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "02")))
        }

        marchBtn?.let { it.text = getNameMonth(year, "03") }
        if (getAvailableMonth(year, "03") == true) {
            marchBtn?.background = getBackgroundForSelected(getMonthSelected(year, "03"))
            marchBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "03")))
        } else {
            marchBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "03"))
            marchBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "03")))
        }

        aprilBtn?.let { it.text = getNameMonth(year, "04") }
        if (getAvailableMonth(year, "04") == true) {
            aprilBtn?.background = getBackgroundForSelected(getMonthSelected(year, "04"))
            aprilBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "04")))
        } else {
            aprilBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "04"))
            aprilBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "04")))
        }

        mayBtn?.let { it.text = getNameMonth(year, "05") }
        if (getAvailableMonth(year, "05") == true) {
            mayBtn?.background = getBackgroundForSelected(getMonthSelected(year, "05"))
            mayBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "05")))
        } else {
            mayBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "05"))
            mayBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "05")))
        }

        juneBtn?.let { it.text = getNameMonth(year, "06") }
        if (getAvailableMonth(year, "06") == true) {
            juneBtn?.background = getBackgroundForSelected(getMonthSelected(year, "06"))
            juneBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "06")))
        } else {
            juneBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "06"))
            juneBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "06")))
        }

        julyBtn?.let { it.text = getNameMonth(year, "07") }
        if (getAvailableMonth(year, "07") == true) {
            julyBtn?.background = getBackgroundForSelected(getMonthSelected(year, "07"))
            julyBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "07")))
        } else {
            julyBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "07"))
            julyBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "07")))
        }

        augustBtn?.let { it.text = getNameMonth(year, "08") }
        if (getAvailableMonth(year, "08") == true) {
            augustBtn?.background = getBackgroundForSelected(getMonthSelected(year, "08"))
            augustBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "08")))
        } else {
            augustBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "08"))
            augustBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "08")))
        }

        septemberBtn?.let { it.text = getNameMonth(year, "09") }
        if (getAvailableMonth(year, "09") == true) {
            septemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "09"))
            septemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "09")))
        } else {
            septemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "09"))
            septemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "09")))
        }

        octoberBtn?.let { it.text = getNameMonth(year, "10") }
        if (getAvailableMonth(year, "10") == true) {
            octoberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "10"))
            octoberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "10")))
        } else {
            octoberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "10"))
            octoberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "10")))
        }

        novemberBtn?.let { it.text = getNameMonth(year, "11") }
        if (getAvailableMonth(year, "11") == true) {
            novemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "11"))
            novemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "11")))
        } else {
            novemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "11"))
            novemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "11")))
        }

        decemberBtn?.let { it.text = getNameMonth(year, "12") }
        if (getAvailableMonth(year, "12") == true) {
            decemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "12"))
            decemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "12")))
        } else {
            decemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "12"))
            decemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "12")))
        }

    }

    /**
     * Finds the display name of a month in a year, matching years as strings, so year 2025 matches
     * the entry "2025". The first entry for that year whose non-empty month list holds the month
     * wins, and a null name becomes "".
     */
    private fun getNameMonth(year: Int, month: String): String {

        val yearToSearch = year.toString()

        listYears?.let { list ->
            if (list.isNotEmpty()) {

                list.forEach {

                    if (it.year == yearToSearch) {
                        it.listMonths?.let { listMonths ->
                            if (listMonths.isNotEmpty()) {

                                listMonths.forEach {
                                    if (it.month == month) return it.name ?: ""
                                }
                                // month not in this entry, keep looking in the next years
                                return@forEach
                            }
                        }
                        // Reached when the matching year's month list is null or empty: the search
                        // stops here with "" instead of checking later entries for the same year.
                        return ""
                    }
                }
            }
        }

        // Also the result for a null or empty list, or for a year with no entry.
        return ""
    }

    /**
     * Same search as getNameMonth, but returns the month's availableServer passed through
     * checkShowServiceField. Null means the year, or the month within it, was not found, and
     * callers treat that like a blocked month.
     */
    private fun getAvailableMonth(year: Int, month: String): Boolean? {

        val yearToSearch = year.toString()
        listYears?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it.year == yearToSearch) {
                        it.listMonths?.let { listMonths ->
                            if (listMonths.isNotEmpty()) {
                                it.listMonths?.forEach {
                                    if (it.month == month) {
                                        return checkShowServiceField(it.availableServer)
                                    }
                                }
                                // month not in this entry, keep looking in the next years
                                return@forEach
                            }
                        }
                        // A null or empty month list for the matching year ends the search with
                        // null.
                        return null
                    }
                }
            }
        }
        return null
    }

    /**
     * Writes the flag on every month entry matching both year and month; unlike the lookups it has
     * no early return, so duplicate entries are all updated. When nothing matches, nothing
     * changes.
     */
    private fun setSelectedMonth(year: Int, month: String, set: Boolean) {

        val yearToSearch = year.toString()
        listYears?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {

                    if (it.year == yearToSearch) {
                        it.listMonths?.let { listMonths ->
                            if (listMonths.isNotEmpty()) {
                                it.listMonths?.forEach {
                                    if (it.month == month) it.isSelected = set
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the flag of the first matching year and month, and returns false when nothing matches,
     * so an unknown month reads as unselected.
     */
    private fun getMonthSelected(year: Int, month: String): Boolean {

        val yearToSearch = year.toString()
        listYears?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it.year == yearToSearch) {

                        it.listMonths?.let { listMonths ->
                            if (listMonths.isNotEmpty()) {
                                it.listMonths?.forEach {
                                    if (it.month == month) {
                                        return it.isSelected
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns true only when at least one month in any year is selected. It returns false outright
     * if the list is empty; a year entry with a null or empty month list is skipped.
     */
    private fun verifyData(): Boolean {

        // Stays false when listYears is null, that is, before a successful load.
        var result = false
        listYears?.let { list ->

            if (list.isEmpty()) return false

            // return@forEach only skips that year.
            list.forEach {
                it.listMonths?.let { listMonths ->

                    if (listMonths.isEmpty()) return@forEach

                    listMonths.forEach {
                        // The loop does not stop at the first hit; result only ever moves from
                        // false to true.
                        if (it.isSelected) result = true
                    }
                } ?: return@forEach
            }
        }

        return result
    }

    /**
     * Starts the view on the first year of the list. A null or empty list leaves yearToShow null,
     * so every control stays inactive.
     */
    private fun setData() {
        listYears?.let {

            if (it.isEmpty()) return

            // The first and last entries give the year bounds. A year string that is not a number
            // makes toInt() throw NumberFormatException, and a null year leaves that bound null,
            // which disables the matching arrow.
            yearToShow = it[0].year?.toInt()
            firstYearToShow = it[0].year?.toInt()
            lastYearToShow = it[it.lastIndex].year?.toInt()
            yearToShow?.let { year ->
                updateStartVisuals(year)
            }

        }
    }

    /**
     * Fetches month availability per year through the repository, showing the loading indicator
     * until the callback runs.
     */
    private fun getServerMonthsAvailability() {
        repository?.let { repo ->

            showLoading(true)
            repo.getListMonthsAvailability(object : ResultCallBack<KTServerResponse<List<HotelHousesYearAvailability>>> {
                override fun onResult(value: KTServerResponse<List<HotelHousesYearAvailability>>) {

                    showLoading(false)

                    if (value.success) {
                        // On success the list object is kept and refilled in place: cleared if it
                        // exists, created if not, then filled with the response.
                        value.response?.let { list ->

                            listYears?.let {
                                it.clear()
                            } ?: run {
                                listYears = mutableListOf()
                            }

                            listYears?.addAll(list)

                        }
                        // setData runs on any success, even when response is null and listYears is
                        // left as it was.
                        setData()
                    } else {
                        // On failure listYears and yearToShow stay as they were; a dialog appears
                        // only when the server sent a message.
                        value.message?.let {
                            showMessageOneButton(it, R.string.dialog_ok, object : AlertMessageDialogFragmentListener {
                                override fun doButtonPositive() {}
                                override fun doButtonNegative() {}
                            })
                        }
                    }
                }
            })

        }
    }

    /**
     * Only a RESULT_OK from the week screen is passed on: this screen then reports RESULT_OK to
     * its own caller and closes. Any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_WEEKS_RESERVATIONS && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

}
