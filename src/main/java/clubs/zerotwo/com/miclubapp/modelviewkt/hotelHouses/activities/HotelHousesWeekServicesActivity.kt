/*
 * Shows the weeks kept in the shared HotelHousesModuleContext and lets the member toggle each one
 * or open its days or extra-services screen. Choices are stored on the week objects themselves, so
 * rows are redrawn whenever a child screen returns. A RESULT_OK from the summary is passed to this
 * screen's own caller before it closes, so the summary's confirmation also ends this screen.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters.HotelHousesWeekServicesHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection

/**
 * The weeks chosen on the week screen, each with its days and extra services. Continue opens the
 * summary, or only closes when the summary opened this screen to edit.
 */
class HotelHousesWeekServicesActivity : KTClubesActivity(), HotelHousesWeekServicesHolder.OnItemListener {

    private var parentLayout: ViewGroup? = null
    private var recyclerWeeks: RecyclerView? = null
    private var continueBtn: Button? = null
    private var adapterWeeks: RecyclerFilterAdapter<HotelHousesWeekSection, HotelHousesWeekServicesHolder>? = null
    /**
     * Set from getInstance in onCreate; the weeks shown here and the selected week are kept in it.
     */
    private var moduleContext: HotelHousesModuleContext? = null

    /**
     * onActivityResult tells only REQUEST_SUMMARY apart; any other return just redraws the rows.
     */
    val REQUEST_WEEK_DETAIL = 1112234
    val REQUEST_SUMMARY = 1112235

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_week_services)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        recyclerWeeks = findViewById(R.id.recyclerWeeks)
        continueBtn = findViewById(R.id.continueBtn)
        findViewById<TextView>(R.id.headerWeeksText).text = getString(R.string.hotel_houses_week_services_header)
        setLoading(findViewById<ProgressBar>(R.id.mServiceProgressView))
        setParentViews(parentLayout)
        setupClubInfo(true, null)

        moduleContext = HotelHousesModuleContext.getInstance()
        // Color.parseColor throws for a null or unparsable colorClub, so the club color must be
        // set by this point.
        continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
        // The !! means the context instance must exist before this screen opens.
        adapterWeeks = object : RecyclerFilterAdapter<HotelHousesWeekSection, HotelHousesWeekServicesHolder>(
            moduleContext!!.listWeeks, R.layout.item_hotel_houses_week_services, HotelHousesWeekServicesHolder::class.java) {
            override fun populateViewHolder(viewHolder: HotelHousesWeekServicesHolder?, model: HotelHousesWeekSection?, position: Int) {
                viewHolder?.setData(colorClub, model!!, this@HotelHousesWeekServicesActivity)
            }
        }
        recyclerWeeks?.adapter = adapterWeeks

        continueBtn?.setOnClickListener {
            // In edit mode the screen ends with RESULT_OK instead of opening another summary.
            if (moduleContext?.isInEditMode() == true) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                startActivityForResult(Intent(this, HotelHousesSummaryReservationsActivity::class.java), REQUEST_SUMMARY)
            }
        }
    }

    override fun onItemSelected(week: HotelHousesWeekSection) {
        // Flips the flag on the shared week object and redraws every row; a second tap restores
        // the first state.
        week.isSelected = !week.isSelected
        adapterWeeks?.notifyDataSetChanged()
    }

    override fun onClickSelectDaysBtn(week: HotelHousesWeekSection) {
        openWeekDetail(week, HotelHousesWeekByDaysActivity::class.java)
    }

    override fun onClickSelectServicesBtn(week: HotelHousesWeekSection) {
        openWeekDetail(week, HotelHousesWeekExtraServicesActivity::class.java)
    }

    private fun openWeekDetail(week: HotelHousesWeekSection, screen: Class<out Activity>) {
        // The Intent carries no extras, so the week is stored in the module context before the
        // child screen starts.
        moduleContext?.setSelectedWeek(week)
        startActivityForResult(Intent(this, screen), REQUEST_WEEK_DETAIL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other return, such as a cancelled summary or a closed week detail, goes to the
        // redraw below, since the child may have changed week fields.
        if (requestCode == REQUEST_SUMMARY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            adapterWeeks?.notifyDataSetChanged()
        }
    }
}
