/*
 * Lets a member pick one month from yearly availability fetched from the server, as the first step
 * of a date change that continues on a week screen. onCreate binds the views, applies the shared
 * module configuration and requests the availability list from the repository. The response fills
 * listYears, which from then on supplies every month's name, availability and selection flag. The
 * year arrows move yearToShow between the first and last years of that list, and each month button
 * toggles its month through setSelectedMonth before updateStartVisuals repaints all twelve buttons
 * from listYears. Continue requires a selected month, stores that month and its year on the shared
 * HotelHousesModuleContext singleton, and starts HotelHousesChangeDateWeekActivity for a result; a
 * RESULT_OK from it is passed up and this screen finishes.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate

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

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesYearAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

/**
 * Selection state lives only in the month objects inside listYears. The twelve buttons keep no
 * state of their own and are always repainted from that list, so anything that changes a selection
 * has to repaint afterwards.
 */
class HotelHousesChangeDateMonthActivity : KTClubesActivity() {
    /**
     * Request code for the week screen; onActivityResult reacts to results that carry this code
     * and ignores all others.
     */
    val REQUEST_WEEKS_RESERVATIONS = 11121

    private var mMember: ClubMember? = null
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null

    private var configuration: HotelHousesConfiguration? = null

    private var parentLayout: ViewGroup? = null
    private var messageInfoParent: RelativeLayout? = null
    private var messageInfoText: TextView? = null
    private var headerMonthsText: TextView? = null
    private var yearText: TextView? = null
    private var yearArrowLeftBtn: ImageView? = null
    private var yearArrowRightBtn: ImageView? = null
    private var continueBtn: Button? = null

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
    private var parentMonths: LinearLayout? = null
    private var parentHeader: LinearLayout? = null
    /**
     * Server availability, one entry per year, each with its own month list. It stays null until
     * the first successful response, so every lookup helper returns its empty, null or false
     * default before then.
     */
    private var listYears: MutableList<HotelHousesYearAvailability>? = null
    /**
     * Year bounds for the arrows, taken from the first and last entries of listYears in setData.
     */
    private var firstYearToShow: Int? = null
    private var lastYearToShow: Int? = null
    /**
     * Year whose months the buttons currently show; null until setData runs with a parseable first
     * year.
     */
    private var yearToShow: Int? = null

    private var resType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_change_date_month)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        parentHeader = findViewById(R.id.parentLinear)
        parentMonths = findViewById(R.id.parentMonths)
        continueBtn = findViewById(R.id.continueBtn)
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

        // The repository is built on every creation, so the guard in getServerMonthsAvailability
        // always passes after this line. The module context is a shared singleton that also
        // carries the chosen month and year out of this screen.
        mMember = mContext?.getMemberInfo(null)
        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()

        // Configuration is read only from the module context; without one, setupConfig is skipped
        // and the layout keeps its defaults.
        if (moduleContext != null) {
            configuration = moduleContext?.configuration
            setupConfig()
        }

        // Until this request succeeds, listYears is null, so availability lookups return null and
        // month clicks have no effect.
        getServerMonthsAvailability()

        // Steps back one year but never below firstYearToShow. For a list of three years, starting
        // at the first, repeated taps on the left arrow leave yearToShow unchanged.
        yearArrowLeftBtn?.setOnClickListener {
            if (yearToShow != null && firstYearToShow != null) {
                if (yearToShow!! > firstYearToShow!!) {
                    yearToShow = yearToShow!! - 1
                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        // Steps forward one year but never past lastYearToShow, which mirrors the left arrow.
        yearArrowRightBtn?.setOnClickListener {
            if (yearToShow != null && lastYearToShow != null) {
                if (yearToShow!! < lastYearToShow!!) {
                    yearToShow = yearToShow!! + 1
                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        // Each month handler follows the same pattern. It acts only when the month is explicitly
        // available, where a false or null result ignores the tap. It then flips the current
        // selection, so a second tap on a selected month leaves nothing selected.
        januaryBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "01") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "01")
                    // setSelectedMonth also clears every other month in every year, so selecting
                    // January here deselects, for example, a month chosen earlier in a different
                    // year.
                    setSelectedMonth(yearToShow!!, "01", !actualStatus)
                    januaryBtn?.background = getBackgroundForSelected(!actualStatus)
                    januaryBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    // A full repaint is needed because the previously selected month's button must
                    // lose its highlight; the two direct button updates above only cover the
                    // tapped month.
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        // Same toggle as January, keyed by the two-digit month string "02"; the keys must match
        // the month field sent by the server exactly.
        februaryBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "02") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "02")
                    setSelectedMonth(yearToShow!!, "02", !actualStatus)
                    februaryBtn?.background = getBackgroundForSelected(!actualStatus)
                    februaryBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        marchBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "03") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "03")
                    setSelectedMonth(yearToShow!!, "03", !actualStatus)
                    marchBtn?.background = getBackgroundForSelected(!actualStatus)
                    marchBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        aprilBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "04") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "04")
                    setSelectedMonth(yearToShow!!, "04", !actualStatus)
                    aprilBtn?.background = getBackgroundForSelected(!actualStatus)
                    aprilBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        mayBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "05") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "05")
                    setSelectedMonth(yearToShow!!, "05", !actualStatus)
                    mayBtn?.background = getBackgroundForSelected(!actualStatus)
                    mayBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        juneBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "06") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "06")
                    setSelectedMonth(yearToShow!!, "06", !actualStatus)
                    juneBtn?.background = getBackgroundForSelected(!actualStatus)
                    juneBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        julyBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "07") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "07")
                    setSelectedMonth(yearToShow!!, "07", !actualStatus)
                    julyBtn?.background = getBackgroundForSelected(!actualStatus)
                    julyBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        augustBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "08") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "08")
                    setSelectedMonth(yearToShow!!, "08", !actualStatus)
                    augustBtn?.background = getBackgroundForSelected(!actualStatus)
                    augustBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        septemberBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "09") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "09")
                    setSelectedMonth(yearToShow!!, "09", !actualStatus)
                    septemberBtn?.background = getBackgroundForSelected(!actualStatus)
                    septemberBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        octoberBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "10") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "10")
                    setSelectedMonth(yearToShow!!, "10", !actualStatus)
                    octoberBtn?.background = getBackgroundForSelected(!actualStatus)
                    octoberBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        novemberBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "11") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "11")
                    setSelectedMonth(yearToShow!!, "11", !actualStatus)
                    novemberBtn?.background = getBackgroundForSelected(!actualStatus)
                    novemberBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }
        // Same toggle for "12"; a server month written as "1" or "12 " would never match these
        // keys and its button would stay blocked.
        decemberBtn?.setOnClickListener {
            if (yearToShow != null) {
                if (getAvailableMonth(yearToShow!!, "12") == true) {
                    val actualStatus = getMonthSelected(yearToShow!!, "12")
                    setSelectedMonth(yearToShow!!, "12", !actualStatus)
                    decemberBtn?.background = getBackgroundForSelected(!actualStatus)
                    decemberBtn?.setTextColor(getTextColorForSelected(!actualStatus))
                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        // verifyData checks that some month is selected. The nested loops then find that month and
        // record it, together with its year, on the module context before the week screen starts.
        continueBtn?.setOnClickListener {
            if (verifyData()){
                if (!listYears.isNullOrEmpty()){
                    for (itemYears in listYears!!){
                        if (!itemYears.listMonths.isNullOrEmpty()){
                            for (itemMonths in itemYears.listMonths){
                                // Selection changes made on this screen go through
                                // setSelectedMonth, which leaves at most one month selected, so in
                                // that case exactly one week screen is launched.
                                if (itemMonths.isSelected()){
                                    moduleContext?.selectedMonth = itemMonths
                                    moduleContext?.selectedYear = itemYears
                                    val newIntent = Intent(this, HotelHousesChangeDateWeekActivity::class.java)
                                    // Started for a result so that a completed week step can close
                                    // this screen as well; see onActivityResult.
                                    startActivityForResult(newIntent, REQUEST_WEEKS_RESERVATIONS)
                                }
                            }
                        }
                    }
                }
            }else{
                // Reached when listYears is empty or no month is selected, including after the
                // user has tapped a selected month again to deselect it.
                showDialogResponse(getString(R.string.hotel_houses_must_select_month))
            }
        }
    }

    /**
     * Applies the module configuration to the static parts of the screen; it is called only after
     * configuration has been read from the module context.
     */
    private fun setupConfig(){
        if (configuration != null) {
            // The info banner is shown or hidden from the configured flag through
            // checkShowServiceField.
            messageInfoParent?.visibility =
                if (checkShowServiceField(configuration?.showInfoMessage)) View.VISIBLE else View.GONE
            // Utils.getStringText receives both the default string resource and the configured
            // label to build the banner text.
            messageInfoText?.text = Utils.getStringText(
                getString(R.string.hotel_houses_reservation_choose_month_info),
                configuration?.labelInfoMessage
            )
            headerMonthsText?.text = getString(R.string.hotel_houses_request_title)

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // colorClub must hold a valid colour string such as a hex code.
            continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
        }
    }

    /**
     * Style for an available month: the selected background for the chosen month and a light
     * bordered background otherwise.
     */
    private fun getBackgroundForSelected(isSelected: Boolean): Drawable{
        return if (isSelected){
            resources.getDrawable(R.drawable.hotel_houses_selected_month_bg)
        }else{
            resources.getDrawable(R.drawable.white_bordered_light_gray_bg)
        }
    }

    /**
     * Text colour that goes with getBackgroundForSelected: a green for the selected month and
     * black otherwise.
     */
    private fun getTextColorForSelected(isSelected: Boolean): Int{
        return if (isSelected){
            resources.getColor(R.color.gamegolf_header_green_result)
        }else{
            resources.getColor(R.color.black)
        }
    }

    /**
     * Background for a month that is not explicitly available. Tracing the inputs: null gives the
     * block background, false gives the block background, and true gives the same light bordered
     * background that an unselected available month uses.
     */
    private fun getBackgroundForBlock(allow: Boolean?): Drawable{
        return if (allow != null){
            if (!allow){
                resources.getDrawable(R.drawable.hotel_houses_block_month_bg)
            }else{
                return resources.getDrawable(R.drawable.white_bordered_light_gray_bg)
            }
        }else{
            resources.getDrawable(R.drawable.hotel_houses_block_month_bg)
        }
    }

    /**
     * Text colour for blocked months: true gives black, while false and null both give the
     * stronger gray.
     */
    private fun getTextColorForBlock(isAvailable: Boolean?): Int{
        return if (isAvailable != null){
            if (isAvailable){
                resources.getColor(R.color.black)
            }else{
                resources.getColor(R.color.gray_stronk)
            }
        }else{
            resources.getColor(R.color.gray_stronk)
        }
    }

    /**
     * Redraws the year label and all twelve month buttons for year from listYears. It is called
     * after every year change and every month toggle, so it must stay consistent with the click
     * handlers' idea of what is available and selected.
     */
    private fun updateStartVisuals(year: Int){
        yearText?.text = year.toString()
        // A missing year, month or name yields an empty label rather than null.
        januaryBtn?.text = getNameMonth(year, "01") ?: ""
        // Only a true availability gets the selectable style, where selection decides the look.
        // Both false and null fall to the block style below.
        if (getAvailableMonth(year, "01") == true){
            januaryBtn?.background = getBackgroundForSelected(getMonthSelected(year, "01"))
            januaryBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"01")))

        }else{
            // This branch sees only false or null, and getBackgroundForBlock maps both of those to
            // the block background.
            januaryBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "01"))
            januaryBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "01")))
        }
        februaryBtn?.text = getNameMonth(year, "02") ?: ""
        if (getAvailableMonth(year, "02") == true){
            februaryBtn?.background = getBackgroundForSelected(getMonthSelected(year, "02"))
            februaryBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"02")))
        }else{
            februaryBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "02"))
            februaryBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "02")))
        }
        marchBtn?.text = getNameMonth(year, "03") ?: ""
        if (getAvailableMonth(year, "03") == true){
            marchBtn?.background = getBackgroundForSelected(getMonthSelected(year, "03"))
            marchBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"03")))
        }else{
            marchBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "03"))
            marchBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "03")))
        }
        aprilBtn?.text = getNameMonth(year, "04") ?: ""
        if (getAvailableMonth(year, "04") == true){
            aprilBtn?.background = getBackgroundForSelected(getMonthSelected(year, "04"))
            aprilBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"04")))
        }else{
            aprilBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "04"))
            aprilBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "04")))
        }
        mayBtn?.text = getNameMonth(year, "05") ?: ""
        if (getAvailableMonth(year, "05") == true){
            mayBtn?.background = getBackgroundForSelected(getMonthSelected(year, "05"))
            mayBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"05")))
        }else{
            mayBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "05"))
            mayBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "05")))
        }
        juneBtn?.text = getNameMonth(year, "06") ?: ""
        if (getAvailableMonth(year, "06") == true){
            juneBtn?.background = getBackgroundForSelected(getMonthSelected(year, "06"))
            juneBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"06")))
        }else{
            juneBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "06"))
            juneBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "06")))
        }
        julyBtn?.text = getNameMonth(year, "07") ?: ""
        if (getAvailableMonth(year, "07") == true){
            julyBtn?.background = getBackgroundForSelected(getMonthSelected(year, "07"))
            julyBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"07")))
        }else{
            julyBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "07"))
            julyBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "07")))
        }
        augustBtn?.text = getNameMonth(year, "08") ?: ""
        if (getAvailableMonth(year, "08") == true){
            augustBtn?.background = getBackgroundForSelected(getMonthSelected(year, "08"))
            augustBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"08")))
        }else{
            augustBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "08"))
            augustBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "08")))
        }
        septemberBtn?.text = getNameMonth(year, "09") ?: ""
        if (getAvailableMonth(year, "09") == true){
            septemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "09"))
            septemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"09")))
        }else{
            septemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "09"))
            septemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "09")))
        }
        octoberBtn?.text = getNameMonth(year, "10") ?: ""
        if (getAvailableMonth(year, "10") == true){
            octoberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "10"))
            octoberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"10")))
        }else{
            octoberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "10"))
            octoberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "10")))
        }
        novemberBtn?.text = getNameMonth(year, "11") ?: ""
        if (getAvailableMonth(year, "11") == true){
            novemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "11"))
            novemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"11")))
        }else{
            novemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "11"))
            novemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "11")))
        }
        decemberBtn?.text = getNameMonth(year, "12") ?: ""
        if (getAvailableMonth(year, "12") == true){
            decemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "12"))
            decemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year,"12")))
        }else{
            decemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "12"))
            decemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "12")))
        }

    }

    /**
     * Looks up the display name of month in year. Every miss, such as an empty list, a missing
     * year, an empty month list or a missing month or name, returns an empty string.
     */
    private fun getNameMonth(year: Int, month: String): String?{
        val yearString = year.toString()
        if (listYears.isNullOrEmpty()){
            return ""
        }
        for (itemYear in listYears!!){
            // Years are matched by the decimal string of the Int, so a server year written with
            // leading zeros or spaces never matches. With duplicate year entries, the first one
            // that has an empty month list ends the search.
            if (itemYear.year == yearString){
                if (itemYear.listMonths.isNullOrEmpty()){
                    return ""
                }
                for (itemMonth in itemYear.listMonths!!){
                    if (itemMonth.month == month){
                        return itemMonth.name ?: ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Three-way result: null when the year or month cannot be found or the data is empty, and
     * otherwise the month's server availability flag run through checkShowServiceField. Callers
     * treat only true as selectable.
     */
    private fun getAvailableMonth(year: Int, month: String): Boolean?{
        val yearString = year.toString()
        if (listYears.isNullOrEmpty()){
            return null
        }
        for (itemYear in listYears!!){
            if (itemYear.year == yearString){
                if (itemYear.listMonths.isNullOrEmpty()){
                    return null
                }
                for (itemMonth in itemYear.listMonths!!){
                    if (itemMonth.month == month){
                        // The first month whose key matches decides the result; later duplicates
                        // in the same year are not examined.
                        return checkShowServiceField(itemMonth.availableServer)
                    }
                }
            }
        }
        return null
    }

    /**
     * Sets the selection flag of month in year to set and clears every other month in every year.
     * For example, with March of the second year selected, calling this for January of the first
     * year with true leaves only January selected. Calling it with false leaves none selected.
     */
    private fun setSelectedMonth(year: Int, month: String, set: Boolean){
        val yearString = year.toString()
        if (listYears.isNullOrEmpty()){
            return
        }
        for (itemYear in listYears!!){
            if (itemYear.year == yearString){
                if (!itemYear.listMonths.isNullOrEmpty()){
                    for (itemMonth in itemYear.listMonths!!){
                        if (itemMonth.month == month){
                            itemMonth.setSelected(set)
                        }else{
                            // Other months in the same year are cleared here, and months in other
                            // years are cleared in the branch below, which keeps the
                            // single-selection rule.
                            itemMonth.setSelected(false)
                        }
                    }
                }
            }else{
                if (!itemYear.listMonths.isNullOrEmpty()){
                    for (itemMonth in itemYear.listMonths!!){
                        itemMonth.setSelected(false)
                    }
                }
            }
        }
    }

    /**
     * Reads the selection flag of month in year. A missing list, year or month counts as not
     * selected, so the selection style falls back to the unselected look.
     */
    private fun getMonthSelected(year: Int, month: String): Boolean{
        val yearString = year.toString()
        if (listYears.isNullOrEmpty()){
            return false
        }
        for (itemYear in listYears!!){
            if (itemYear.year == yearString){
                if (!itemYear.listMonths.isNullOrEmpty()){
                    for (itemMonth in itemYear.listMonths!!){
                        if (itemMonth.month == month){
                            return itemMonth.isSelected()
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * True only when some month in some year is selected. A year with an empty or null month list
     * is skipped.
     */
    private fun verifyData(): Boolean{
        if (listYears.isNullOrEmpty()){
            return false
        }
        // The loop scans every month without stopping early; any single selected month makes the
        // result true.
        var verify = false
        for (itemYear in listYears!!){
            if (itemYear.listMonths.isNullOrEmpty()){
                continue
            }
            for (itemMonth in itemYear.listMonths!!){
                if (itemMonth.isSelected()){
                    verify = true
                }
            }
        }
        return verify
    }

    /**
     * Initialises the year range and the visible year once the server list has been loaded. An
     * empty list leaves all three years null, so the arrows and month buttons stay inactive.
     */
    private fun setData(){
        if (!listYears.isNullOrEmpty()){
            // The first list entry is taken as the lowest year and the last as the highest, and
            // the arrows step by one between them. The order of the server list therefore decides
            // the range, and years missing in between show every month blocked.
            yearToShow = listYears!![0].year?.toInt()
            firstYearToShow = listYears!![0].year?.toInt()
            lastYearToShow = listYears!![listYears!!.lastIndex].year?.toInt()
            if (yearToShow != null){
                // The first draw happens only when the first year parsed to a number.
                updateStartVisuals(yearToShow!!)
            }
        }
    }

    //Server Functions
    private fun getServerMonthsAvailability(){
        // The loading indicator is shown for the length of the request and hidden first in the
        // callback, whatever the outcome.
        if (repository != null) {
            showLoading(true)
            repository?.getListMonthsAvailabilityChangeDate(object : ResultCallBack<KTServerResponse<List<HotelHousesYearAvailability>>> {
                override fun onResult(value: KTServerResponse<List<HotelHousesYearAvailability>>) {
                    showLoading(false)
                    if (value.getSuccess()) {
                        if (value.response != null) {
                            // The same list instance is emptied and refilled when it already
                            // exists, so a repeated response replaces the earlier data instead of
                            // adding to it.
                            if (listYears != null)
                                listYears!!.clear()
                            else
                                listYears = ArrayList()
                            listYears!!.addAll(value.response!!)
                        }
                        // setData runs on any successful response, even one with a null body; in
                        // that case the previous list, if any, is drawn again.
                        setData()
                    }else{
                        // A failed response without a message gives no feedback beyond hiding the
                        // loading indicator. With a message, a one-button dialog is shown whose
                        // button callbacks do nothing.
                        if (value.message != null){
                            showMessageOneButton(
                                value.message!!,
                                R.string.dialog_ok,
                                object : AlertMessageDialogFragmentListener {
                                    override fun doButtonPositive() {
                                    }
                                    override fun doButtonNegative() {}
                                }
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Only a RESULT_OK for the week request closes this screen; cancelling the week screen leaves
     * the user here with the current selection intact.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_WEEKS_RESERVATIONS){
            if (resultCode == RESULT_OK){
                // The OK result is passed on to whatever started this screen, so the whole
                // date-change flow reports success together.
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
