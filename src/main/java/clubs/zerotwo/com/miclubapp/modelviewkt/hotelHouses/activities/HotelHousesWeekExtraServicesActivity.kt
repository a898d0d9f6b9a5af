/*
 * Collects yes/no choices for three extra services (clean, nani, companion) plus a free-text
 * observation for the week held in HotelHousesModuleContext. Each service is kept as a Boolean
 * flag mirrored onto a Yes and a No radio button: setData loads the flags from the week, and
 * updateVisuals pushes them onto the buttons. The check listeners turn a tap back into the flag
 * and resync both buttons of the pair. Continue copies the flags and the text onto the week,
 * stores it back in the context and finishes with RESULT_OK.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesWeekExtraServicesActivity : KTClubesActivity() {
    private var parentLayout: ViewGroup? = null
    private var continueBtn: Button? = null
    private var headerTitle: TextView? = null
    private var cleanTitle: TextView? = null
    private var cleanYes: RadioButton? = null
    private var cleanNo: RadioButton? = null
    private var naniTitle: TextView? = null
    private var naniYes: RadioButton? = null
    private var naniNo: RadioButton? = null
    private var companionTitle: TextView? = null
    private var companionYes: RadioButton? = null
    private var companionNo: RadioButton? = null
    private var observationEdit: EditText? = null

    /**
     * Service flags; after updateVisuals the Yes button of each pair is checked when its flag is
     * true and the No button when it is false.
     */
    private var cleanS: Boolean = false
    private var naniS: Boolean = false
    private var compS: Boolean = false

    //Variables
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var configuration: HotelHousesConfiguration? = null
    private var selectedWeek: HotelHousesWeekSection? = null

    private var mMember: ClubMember? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_week_add_services)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        continueBtn = findViewById(R.id.continueBtn)
        headerTitle = findViewById(R.id.servicesHeader)
        cleanTitle = findViewById(R.id.cleanTitle)
        cleanYes = findViewById(R.id.radioCleanYes)
        cleanNo = findViewById(R.id.radioCleanNo)
        naniTitle = findViewById(R.id.naniTitle)
        naniYes = findViewById(R.id.radioNaniYes)
        naniNo = findViewById(R.id.radioNaniNo)
        companionTitle = findViewById(R.id.companionTitle)
        companionYes = findViewById(R.id.radioCompanionYes)
        companionNo = findViewById(R.id.radioCompanionNo)
        observationEdit = findViewById(R.id.observationEdit)

        loading = findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView)
        setParentViews(parentLayout)
        setupClubInfo(true, null)

        mMember = mContext?.getMemberInfo(null);
        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()
        setVisuals()

        // Loaded before the check listeners are attached below, so the initial updateVisuals call
        // from setData does not fire them.
        moduleContext?.let {
            configuration = it.getConfiguration()
            selectedWeek = it.getSelectedWeek()
            setData()
        }

        continueBtn?.setOnClickListener {
            // With no selected week the tap does nothing and the screen stays open.
            selectedWeek?.let {
                it.hasCleanService = cleanS
                it.hasNaniService = naniS
                it.hasCompanionService = compS
                it.observations = observationEdit?.text.toString()

                moduleContext?.setSelectedWeek(it)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // Checking Yes sets the flag, then updateVisuals unchecks No; setChecked only notifies on
        // a real change, so the No listener runs once with isChecked false, sets the same flag
        // value, and the following updateVisuals changes nothing, which ends the chain.
        cleanYes?.setOnCheckedChangeListener { _, isChecked ->
            cleanS = isChecked
            updateVisuals()
        }
        // The No button works inversely: checking it clears the flag and unchecking it sets the
        // flag.
        cleanNo?.setOnCheckedChangeListener { _, isChecked ->
            cleanS = !isChecked
            updateVisuals()
        }
        naniYes?.setOnCheckedChangeListener { _, isChecked ->
            naniS = isChecked
            updateVisuals()
        }
        naniNo?.setOnCheckedChangeListener { _, isChecked ->
            naniS = !isChecked
            updateVisuals()
        }
        companionYes?.setOnCheckedChangeListener { _, isChecked ->
            compS = isChecked
            updateVisuals()
        }
        companionNo?.setOnCheckedChangeListener { _, isChecked ->
            compS = !isChecked
            updateVisuals()
        }

    }

    private fun setVisuals() {
        headerTitle?.setText(getString(R.string.hotel_houses_extra_services_header))
        cleanTitle?.setText(getString(R.string.hotel_houses_extra_services_clean))
        naniTitle?.setText(getString(R.string.hotel_houses_extra_services_nani))
        companionTitle?.setText(getString(R.string.hotel_houses_extra_services_companion))
        continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
    }

    private fun setData() {
        // A missing week or null service fields default to false, so No is checked, and missing
        // observations become empty text.
        cleanS =  selectedWeek?.hasCleanService ?: false
        naniS =  selectedWeek?.hasNaniService ?: false
        compS =  selectedWeek?.hasCompanionService ?: false
        observationEdit?.setText(selectedWeek?.observations ?: "")
        updateVisuals()
    }

    /**
     * Writes both buttons of every pair from its flag, so once this runs no pair shows Yes and No
     * checked together.
     */
    private fun updateVisuals() {
        cleanYes?.isChecked = cleanS
        cleanNo?.isChecked = !cleanS
        naniYes?.isChecked = naniS
        naniNo?.isChecked = !naniS
        companionYes?.isChecked = compS
        companionNo?.isChecked = !compS
    }
}
