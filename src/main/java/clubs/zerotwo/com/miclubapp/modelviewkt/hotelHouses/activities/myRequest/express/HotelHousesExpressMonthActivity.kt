/*
 * Shows a twelve-button month picker for one year at a time, filled from a server list of years
 * with availability for each month, and passes the chosen month on to the week screen. onCreate
 * binds the views, applies the module configuration, requests the availability list through the
 * repository and wires the arrow, month and continue handlers. When the list arrives, setData
 * takes the first and last years as navigation bounds, and updateStartVisuals paints every month
 * button from the lookups getNameMonth, getAvailableMonth and getMonthSelected. Selection state
 * lives only in the isSelected flag of the month objects held in listYears. The continue button
 * copies the selected month and year into the shared HotelHousesModuleContext before opening
 * HotelHousesExpressWeekActivity, and an OK result from that screen closes this one with OK too.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesMonthAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesYearAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.checkShowServiceField
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesExpressMonthActivity: KTClubesActivity() {
    private var configuration: HotelHousesConfiguration? = null
    private var parentLayout: ViewGroup? = null

    private var mMember: ClubMember? = null

    private var resType: String? = null

    private var repository: HotelHousesRepository? = null
    /**
     * Shared singleton; selectedMonth and selectedYear are written into it here just before the
     * week screen is started.
     */
    private var moduleContext: HotelHousesModuleContext? = null

    private var parentHeader: LinearLayout? = null
    private var parentMonths: LinearLayout? = null
    private var continueBtn: Button? = null

    private var headerMonthsText: TextView? = null

    //Year data vars
    private var yearArrowLeftBtn: ImageView? = null
    private var yearArrowRightBtn: ImageView? = null
    private var yearText: TextView? = null
    /**
     * Year currently drawn. It stays null until setData runs, and while it is null the arrow and
     * month handlers do nothing.
     */
    private var yearToShow: Int? = null
    /**
     * Lower and upper bounds for the arrows, taken from the first and last entries of listYears as
     * received, so the order of the server list sets the navigation range.
     */
    private var firstYearToShow: Int? = null
    private var lastYearToShow: Int? = null

    /**
     * Refilled in place on each successful response. The isSelected flags of its months are the
     * only record of what the user picked.
     */
    private var listYears: MutableList<HotelHousesYearAvailability>? = null

    //Months vars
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

    /**
     * Request code that onActivityResult matches to recognise the return from the week screen
     * started by the continue button.
     */
    val REQUEST_WEEKS_RESERVATIONS = 11131

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is inflated ahead of super.onCreate, so the views already exist when the base
        // activity initialises; all lookups below come after both calls.
        setContentView(R.layout.activity_hotel_houses_express_month)

        super.onCreate(savedInstanceState)

        parentLayout = this.findViewById(R.id.parentLayout)

        parentHeader = this.findViewById(R.id.parentLinear)
        parentMonths = this.findViewById(R.id.parentMonths)
        continueBtn = this.findViewById(R.id.continueBtn)

        headerMonthsText = this.findViewById(R.id.headerMonthsText)

        //Year data vars
        yearArrowLeftBtn = this.findViewById(R.id.bookingYearLeftArrow)
        yearArrowRightBtn = this.findViewById(R.id.bookingYearRightArrow)
        yearText = this.findViewById(R.id.bookingYearText)

        //Months vars
        januaryBtn = this.findViewById(R.id.januaryBtn)
        februaryBtn = this.findViewById(R.id.februaryBtn)
        marchBtn = this.findViewById(R.id.marchBtn)
        aprilBtn = this.findViewById(R.id.aprilBtn)
        mayBtn = this.findViewById(R.id.mayBtn)
        juneBtn = this.findViewById(R.id.juneBtn)
        julyBtn = this.findViewById(R.id.julyBtn)
        augustBtn = this.findViewById(R.id.augustBtn)
        septemberBtn = this.findViewById(R.id.septemberBtn)
        octoberBtn = this.findViewById(R.id.octoberBtn)
        novemberBtn = this.findViewById(R.id.novemberBtn)
        decemberBtn = this.findViewById(R.id.decemberBtn)

        setLoading(findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView))

        this.setParentViews(parentLayout)

        this.setupClubInfo(true, null)
        mMember = mContext?.getMemberInfo(null)

        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())

        moduleContext = HotelHousesModuleContext.getInstance()

        // Without a module context the configuration stays null and setupConfig is skipped, which
        // leaves the layout's default title and button tint.
        if (moduleContext != null) {
            configuration = moduleContext!!.getConfiguration()

            setupConfig()
        }

        // The request is issued before any click listener is attached. Until its callback reaches
        // setData, yearToShow is null, so every handler below returns without effect.
        getServerMonthsAvailability()

        // Moves back one year, never below firstYearToShow. For example, with years 2024 and 2025
        // from the server, a tap while 2025 is shown switches to 2024, and a second tap does
        // nothing.
        yearArrowLeftBtn?.setOnClickListener{
            if (yearToShow != null && firstYearToShow != null){
                if (yearToShow!! > firstYearToShow!!){
                    yearToShow = yearToShow!! - 1
                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        // Mirror of the left arrow, capped at lastYearToShow.
        yearArrowRightBtn?.setOnClickListener{
            if (yearToShow != null && lastYearToShow != null){
                if (yearToShow!! < lastYearToShow!!){
                    yearToShow = yearToShow!! + 1
                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        // Toggles the month only when getAvailableMonth is exactly true; null and false are
        // ignored. setSelectedMonth also clears every other month in every year, so tapping March
        // while February is chosen leaves only March flagged, and tapping March again clears it
        // and leaves nothing selected. The tapped button is restyled, then updateStartVisuals
        // repaints all twelve so the previously chosen one loses its highlight.
        januaryBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "01") == true){
                    setSelectedMonth(yearToShow!!, "01", !getMonthSelected(yearToShow!!, "01"))
                    januaryBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "01"))
                    januaryBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "01")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        // The remaining handlers repeat the January logic with their own two-digit month code,
        // which has to match the month field of the server data exactly.
        februaryBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "02") == true){
                    setSelectedMonth(yearToShow!!, "02", !getMonthSelected(yearToShow!!, "02"))
                    februaryBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "02"))
                    februaryBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "02")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        marchBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "03") == true){
                    setSelectedMonth(yearToShow!!, "03", !getMonthSelected(yearToShow!!, "03"))
                    marchBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "03"))
                    marchBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "03")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        aprilBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "04") == true){
                    setSelectedMonth(yearToShow!!, "04", !getMonthSelected(yearToShow!!, "04"))
                    aprilBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "04"))
                    aprilBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "04")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        mayBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "05") == true){
                    setSelectedMonth(yearToShow!!, "05", !getMonthSelected(yearToShow!!, "05"))
                    mayBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "05"))
                    mayBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "05")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        juneBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "06") == true){
                    setSelectedMonth(yearToShow!!, "06", !getMonthSelected(yearToShow!!, "06"))
                    juneBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "06"))
                    juneBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "06")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        julyBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "07") == true){
                    setSelectedMonth(yearToShow!!, "07", !getMonthSelected(yearToShow!!, "07"))
                    julyBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "07"))
                    julyBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "07")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        augustBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "08") == true){
                    setSelectedMonth(yearToShow!!, "08", !getMonthSelected(yearToShow!!, "08"))
                    augustBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "08"))
                    augustBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "08")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        septemberBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "09") == true){
                    setSelectedMonth(yearToShow!!, "09", !getMonthSelected(yearToShow!!, "09"))
                    septemberBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "09"))
                    septemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "09")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        octoberBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "10") == true){
                    setSelectedMonth(yearToShow!!, "10", !getMonthSelected(yearToShow!!, "10"))
                    octoberBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "10"))
                    octoberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "10")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        novemberBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "11") == true){
                    setSelectedMonth(yearToShow!!, "11", !getMonthSelected(yearToShow!!, "11"))
                    novemberBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "11"))
                    novemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "11")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        decemberBtn?.setOnClickListener{
            if (yearToShow != null){
                if (getAvailableMonth(yearToShow!!, "12") == true){
                    setSelectedMonth(yearToShow!!, "12", !getMonthSelected(yearToShow!!, "12"))
                    decemberBtn?.background = getBackgroundForSelected(getMonthSelected(yearToShow!!, "12"))
                    decemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(yearToShow!!, "12")))

                    updateStartVisuals(yearToShow!!)
                }
            }
        }

        // Continues only if verifyData finds a flagged month; otherwise it shows the must-select
        // message. Each flagged month is written to the shared context with its year and opens the
        // week screen for a result. The month handlers keep a single flag set as long as the year
        // and month codes in listYears are unique.
        continueBtn?.setOnClickListener {
            if (verifyData()){
                if (!listYears.isNullOrEmpty()){
                    for (year in listYears!!){
                        if (!year.listMonths.isNullOrEmpty()){
                            for (month in year.listMonths!!){
                                if (month.isSelected){
                                    moduleContext?.selectedMonth = month
                                    moduleContext?.selectedYear = year

                                    // No extras are put on the intent; the chosen month and year
                                    // travel only through moduleContext.
                                    val intent = Intent(this, HotelHousesExpressWeekActivity::class.java)
                                    startActivityForResult(intent, REQUEST_WEEKS_RESERVATIONS)
                                }
                            }
                        }
                    }
                }

            } else {
                showDialogResponse(getString(R.string.hotel_houses_must_select_month))
            }
        }
    }

    /**
     * Runs only with a non-null configuration. It sets the fixed request title and tints the
     * continue button with the club colour string from getColorClub, which must be a format
     * Color.parseColor accepts.
     */
    private fun setupConfig(){
        configuration?.let {
            headerMonthsText?.text = getString(R.string.hotel_houses_request_title)

            continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(getColorClub()))
        }
    }

    /**
     * Selected months get the highlight drawable; all others get the plain bordered drawable that
     * also marks an available month.
     */
    private fun getBackgroundForSelected(selected: Boolean): Drawable {
        return if (selected){
            resources.getDrawable(R.drawable.hotel_houses_selected_month_bg)
        } else {
            resources.getDrawable(R.drawable.white_bordered_light_gray_bg)
        }
    }

    /**
     * Pairs with getBackgroundForSelected: green text for the selected month, black otherwise.
     */
    private fun getTextColorForSelected(selected: Boolean): Int {
        return if (selected){
            resources.getColor(R.color.gamegolf_header_green_result)
        } else {
            resources.getColor(R.color.black)
        }
    }

    /**
     * Style for months that cannot be picked. Null (no data) and false both give the blocked
     * drawable, and true gives the plain available look. updateStartVisuals calls it only in its
     * else branch, where the value is null or false.
     */
    private fun getBackgroundForBlock(availableServer: Boolean?): Drawable{
        return if (availableServer == null){
            resources.getDrawable(R.drawable.hotel_houses_block_month_bg)
        } else if(availableServer){
            resources.getDrawable(R.drawable.white_bordered_light_gray_bg)
        } else {
            resources.getDrawable(R.drawable.hotel_houses_block_month_bg)
        }
    }

    /**
     * Text colour counterpart of getBackgroundForBlock, with the same three cases.
     */
    private fun getTextColorForBlock(availableServer: Boolean?): Int {
        return if (availableServer == null){
            resources.getColor(R.color.gray_stronk)
        } else if(availableServer) {
            resources.getColor(R.color.black)
        } else {
            resources.getColor(R.color.gray_stronk)
        }
    }

    /**
     * Repaints the year label and all twelve buttons for the given year. Each button takes its
     * text from getNameMonth, which is empty when the month is absent. Availability picks the
     * style family: exactly true uses the selection styles, so the selected month is highlighted,
     * and null or false uses the block styles. Each lookup scans listYears again, so one repaint
     * makes several passes over the list.
     */
    private fun updateStartVisuals(year: Int){
        yearText?.text = year.toString()

        //Months
        januaryBtn?.text = this.getNameMonth(year, "01")

        if (this.getAvailableMonth(year, "01") != null && this.getAvailableMonth(year, "01") == true){
            januaryBtn?.background = getBackgroundForSelected(getMonthSelected(year, "01"))
            januaryBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "01")))
        } else{
            januaryBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "01"))
            januaryBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "01")))
        }


        februaryBtn?.text = this.getNameMonth(year, "02")
        if (this.getAvailableMonth(year, "02") != null && this.getAvailableMonth(year, "02") == true){
            februaryBtn?.background = getBackgroundForSelected(getMonthSelected(year, "02"))
            februaryBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "02")))
        } else{
            februaryBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "02"))
            februaryBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "02")))
        }

        marchBtn?.text = this.getNameMonth(year, "03")
        if (this.getAvailableMonth(year, "03") != null && this.getAvailableMonth(year, "03") == true){
            marchBtn?.background = getBackgroundForSelected(getMonthSelected(year, "03"))
            marchBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "03")))
        } else{
            marchBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "03"))
            marchBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "03")))
        }

        aprilBtn?.text = this.getNameMonth(year, "04")
        if (this.getAvailableMonth(year, "04") != null && this.getAvailableMonth(year, "04") == true){
            aprilBtn?.background = getBackgroundForSelected(getMonthSelected(year, "04"))
            aprilBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "04")))
        } else{
            aprilBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "04"))
            aprilBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "04")))
        }

        mayBtn?.text = this.getNameMonth(year, "05")
        if (this.getAvailableMonth(year, "05") != null && this.getAvailableMonth(year, "05") == true){
            mayBtn?.background = getBackgroundForSelected(getMonthSelected(year, "05"))
            mayBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "05")))
        } else{
            mayBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "05"))
            mayBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "05")))
        }

        juneBtn?.text = this.getNameMonth(year, "06")
        if (this.getAvailableMonth(year, "06") != null && this.getAvailableMonth(year, "06") == true){
            juneBtn?.background = getBackgroundForSelected(getMonthSelected(year, "06"))
            juneBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "06")))
        } else{
            juneBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "06"))
            juneBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "06")))
        }

        julyBtn?.text = this.getNameMonth(year, "07")
        if (this.getAvailableMonth(year, "07") != null && this.getAvailableMonth(year, "07") == true){
            julyBtn?.background = getBackgroundForSelected(getMonthSelected(year, "07"))
            julyBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "07")))
        } else{
            julyBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "07"))
            julyBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "07")))
        }

        augustBtn?.text = this.getNameMonth(year, "08")
        if (this.getAvailableMonth(year, "08") != null && this.getAvailableMonth(year, "08") == true){
            augustBtn?.background = getBackgroundForSelected(getMonthSelected(year, "08"))
            augustBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "08")))
        } else{
            augustBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "08"))
            augustBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "08")))
        }

        septemberBtn?.text = this.getNameMonth(year, "09")
        if (this.getAvailableMonth(year, "09") != null && this.getAvailableMonth(year, "09") == true){
            septemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "09"))
            septemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "09")))
        } else{
            septemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "09"))
            septemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "09")))
        }

        octoberBtn?.text = this.getNameMonth(year, "10")
        if (this.getAvailableMonth(year, "10") != null && this.getAvailableMonth(year, "10") == true){
            octoberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "10"))
            octoberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "10")))
        } else{
            octoberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "10"))
            octoberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "10")))
        }

        novemberBtn?.text = this.getNameMonth(year, "11")
        if (this.getAvailableMonth(year, "11") != null && this.getAvailableMonth(year, "11") == true){
            novemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "11"))
            novemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "11")))
        } else{
            novemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "11"))
            novemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "11")))
        }

        decemberBtn?.text = this.getNameMonth(year, "12")
        if (this.getAvailableMonth(year, "12") != null && this.getAvailableMonth(year, "12") == true){
            decemberBtn?.background = getBackgroundForSelected(getMonthSelected(year, "12"))
            decemberBtn?.setTextColor(getTextColorForSelected(getMonthSelected(year, "12")))
        } else{
            decemberBtn?.background = getBackgroundForBlock(getAvailableMonth(year, "12"))
            decemberBtn?.setTextColor(getTextColorForBlock(getAvailableMonth(year, "12")))
        }
    }

    /**
     * Linear search by year string and two-digit month code. It returns the month's name, or an
     * empty string when the list is empty, the month is missing or its name is null. A matching
     * year with no months returns at once, ignoring any later entry with the same year.
     */
    private fun getNameMonth(year: Int, month: String): String{
        val yearString = year.toString()

        if (!listYears.isNullOrEmpty()){
            for (yearIt in listYears!!){
                if (yearIt.year == yearString){
                    if (!yearIt.listMonths.isNullOrEmpty()){
                        for (monthIt in yearIt.listMonths!!){
                            if (monthIt.month == month){
                                return monthIt.name?: ""
                            }
                        }
                    } else{
                        return ""
                    }
                }
            }
        }
        return ""
    }

    /**
     * Returns checkShowServiceField applied to the matching month's availableServer. Null means no
     * data: an empty list, a matching year with no months, or no entry for that year and month.
     * Every caller treats null the same as false.
     */
    private fun getAvailableMonth(year: Int, month: String): Boolean?{
        val yearString = year.toString()

        if (!listYears.isNullOrEmpty()){
            for (yearIt in listYears!!){
                if (yearIt.year == yearString){
                    if (!yearIt.listMonths.isNullOrEmpty()){
                        for (monthIt in yearIt.listMonths!!){
                            if (monthIt.month == month){
                                return checkShowServiceField(monthIt.availableServer)
                            }
                        }
                    } else{
                        return null
                    }
                }
            }
        } else{
            return null
        }
        //Si no encontró coincidencia retorna null
        return null
    }

    /**
     * Enforces a single selection. In the matching year, the given month takes the selected value
     * and every other month is cleared, and all months of every other year are cleared. With
     * selected false, no month is left selected anywhere. Unlike the readers it does not stop at
     * the first match, so duplicate year or month entries are all updated.
     */
    private fun setSelectedMonth(year: Int, month: String, selected: Boolean){
        val yearString = year.toString()

        if (!listYears.isNullOrEmpty()){
            for (yearIt in listYears!!){
                if (yearIt.year == yearString){
                    if (!yearIt.listMonths.isNullOrEmpty()){
                        for (monthIt in yearIt.listMonths!!){
                            if (monthIt.month == month){
                                monthIt.isSelected = selected
                            } else{
                                monthIt.isSelected = false
                            }
                        }
                    }
                } else{
                    if (!yearIt.listMonths.isNullOrEmpty()){
                        for (monthIt in yearIt.listMonths!!){
                            monthIt.isSelected = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads isSelected of the first matching month. It returns false when the list, the year or
     * the month is missing.
     */
    private fun getMonthSelected(year: Int, month: String): Boolean{
        val yearString = year.toString()

        if (!listYears.isNullOrEmpty()){
            for (yearIt in listYears!!){
                if (yearIt.year == yearString){
                    if (!yearIt.listMonths.isNullOrEmpty()){
                        for (monthIt in yearIt.listMonths!!){
                            if (monthIt.month == month){
                                return monthIt.isSelected
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * True only when some month is selected. A year with an empty month list is skipped.
     */
    private fun verifyData(): Boolean{
        if (listYears.isNullOrEmpty()) return false

        // Every month of every year is scanned, and any single flag makes the result true.
        var isAnyMonthSelected = false
        for (year in listYears!!){
            if (year.listMonths.isNullOrEmpty()){
                continue
            } else{
                for (month in year.listMonths!!){
                    if (month.isSelected){
                        isAnyMonthSelected = true
                    }
                }
            }
        }

        return isAnyMonthSelected
    }

    /**
     * Called after each successful response. It starts on the first year in the list and fixes the
     * arrow bounds from the first and last entries. A null year string leaves the matching field
     * null, and a null yearToShow skips the first paint and keeps the handlers idle. With only one
     * year, both bounds are equal and neither arrow moves.
     */
    private fun setData(){
        if (listYears == null || listYears!!.isEmpty()) return

        yearToShow = listYears!![0].year?.toInt()
        firstYearToShow = listYears!![0].year?.toInt()
        lastYearToShow = listYears!![listYears!!.lastIndex].year?.toInt()

        yearToShow?.let { updateStartVisuals(it) }
    }

    /**
     * Loads years and months from the repository and shows the spinner while waiting; the callback
     * hides it first, whatever the outcome.
     */
    private fun getServerMonthsAvailability(){
        if (repository == null) return
        showLoading(true)

        repository?.getListMonthsAvailabilityExpress(object :
            ResultCallBack<KTServerResponse<List<HotelHousesYearAvailability>>> {
            override fun onResult(mServerResponse: KTServerResponse<List<HotelHousesYearAvailability>>) {
                showLoading(false)

                // On success the existing list object is cleared and refilled rather than
                // replaced. setData runs even when the response is null and repaints from whatever
                // the list already holds.
                if (mServerResponse.success){
                    val response = mServerResponse.response
                    if (response != null){
                        if (listYears != null) listYears!!.clear() else listYears = mutableListOf()

                        listYears?.addAll(response)
                    }
                    setData()
                } else {
                    // Failure shows the server message with one OK button whose callbacks do
                    // nothing. With no message, nothing is shown and the previous list stays on
                    // screen.
                    mServerResponse.message?.let {
                        showMessageOneButton(it, R.string.dialog_ok, object : AlertMessageDialogFragmentListener {
                            override fun doButtonPositive() {}
                            override fun doButtonNegative() {}
                        })
                    }
                }
            }
        })
    }

    /**
     * When the week screen returns RESULT_OK for this request code, this screen reports RESULT_OK
     * to its own caller and closes, so completion passes up the chain. Any other result keeps this
     * screen open with its selection unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_WEEKS_RESERVATIONS && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
