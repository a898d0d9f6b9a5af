/*
 * Loads the weeks available for the year and month held in the shared HotelHousesModuleContext,
 * groups them by month under headers, and shows them in a sectioned RecyclerView. The adapter is
 * built before the request runs, because the server callback refills the adapter's list through
 * setListData. When the continue button is pressed, the first selected week is written into the
 * module context and HotelHousesChangeDateSummaryActivity is opened for a result. An OK result is
 * passed back to this screen's caller and the screen closes. Any other result calls cleanData on
 * the module context and fetches the weeks again.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter.GenericHeader
import clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter.GenericHeaderHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter.RecyclerSectionExpandibleAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter.Sectionable
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters.HotelHousesWeekHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.formatFromServerString
import clubs.zerotwo.com.miclubapp.utils.getMonthAndYearStr
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesChangeDateWeekActivity : KTClubesActivity() {

    private var configuration: HotelHousesConfiguration? = null
    private var mMember: ClubMember? = null
    private var recyclerWeeks: RecyclerView? = null
    private var noContentMessage: TextView? = null
    var adapterWeeks: RecyclerSectionExpandibleAdapter<HotelHousesWeekHolder, GenericHeaderHolder, Sectionable>? = null
    private var continueBtn: Button? = null
    /**
     * Request code for the summary screen, matched in onActivityResult.
     */
    val REQUEST_SUMMARY_WEEK:Int = 21122
    /**
     * Raw weeks from the last successful server response. setListData builds the displayed rows
     * from it.
     */
    private var sections: MutableList<HotelHousesWeekAvailability>? = null
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var parentLayout:ViewGroup? = null
     /**
      * Maps each week's stringYearAndMonth to its converted weeks. It is rebuilt from sections on
      * every setListData call.
      */
     var mSectionsListFilter: MutableMap<String, MutableList<HotelHousesWeekSection>>? = null
     /**
      * Flat row list of headers and weeks that is handed to the adapter. setListData refills it in
      * place rather than replacing it.
      */
     var list:MutableList<Sectionable>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_change_date_weeks)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        recyclerWeeks  = findViewById(R.id.recyclerWeeks)
        continueBtn = findViewById(R.id.continueBtn)
        noContentMessage = findViewById(R.id.noContentMessage)
        setLoading(findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView))
        setParentViews(parentLayout)
        setupClubInfo(true, null)
        mMember = mContext?.getMemberInfo(null)
        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // colorClub must be a valid color string here.
        continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
        if(moduleContext!=null){
            this.configuration = moduleContext?.configuration
        }

        setExpandibleAdapter()


        // filterSelectedWeeks also clears each isSelected flag it finds. A second press without a
        // new selection therefore gets an empty list and shows the must-select dialog.
        continueBtn?.setOnClickListener(View.OnClickListener {
            if(moduleContext!=null){

                val list = filterSelectedWeeks()

                if(list.isNotEmpty()){

                    // Only the first selected week is used. If two weeks are selected, the one
                    // earlier in the row order (the earlier month group) wins.
                    moduleContext?.selectedWeek = list[0]
                    startActivityForResult(
                        Intent(
                            this,
                            HotelHousesChangeDateSummaryActivity::class.java
                        ), REQUEST_SUMMARY_WEEK
                    )
                }else{
                    showDialogResponse(getString(R.string.hotel_houses_must_select_week))
                }
            }
        })

    }

    /**
     * Toggles the content area and the empty message in opposite directions: true shows
     * parentLayout and hides noContentMessage, and false does the reverse.
     */
    internal fun showContent(set: Boolean) {
        if(parentLayout != null)
            parentLayout!!.visibility = if (set) View.VISIBLE else View.GONE
        if(noContentMessage != null)
            noContentMessage!!.visibility = if (set) View.GONE else View.VISIBLE
    }

    /**
     * Creates fresh list and sections, binds the adapter to list, and then starts the fetch, so
     * rows arriving later go into the list the adapter already holds.
     */
    private fun setExpandibleAdapter() {

        list = ArrayList()
        sections = ArrayList()

        adapterWeeks = object : RecyclerSectionExpandibleAdapter<HotelHousesWeekHolder, GenericHeaderHolder, Sectionable>(
            list,
            R.layout.item_hotel_houses_week_header,
            R.layout.item_hotel_houses_week,
            HotelHousesWeekHolder::class.java,
            GenericHeaderHolder::class.java
        ) {
            override fun populateViewHolder(
                holder: RecyclerView.ViewHolder,
                model: Sectionable?,
                position: Int
            ) {

                // The row type is chosen by holder class, so each model is cast to the type that
                // matches its holder. colorClub!! throws if the club color is null.
                if (holder is HotelHousesWeekHolder) {
                    holder.setData(colorClub!!, model as HotelHousesWeekSection, WeekItemListener(this@HotelHousesChangeDateWeekActivity))
                }
                if (holder is GenericHeaderHolder) {
                    holder.setData(colorClub!!, model as GenericHeader, GenericHeaderItemListener())
                }
            }
        }
        recyclerWeeks?.adapter = adapterWeeks

        getServerWeekAvailability()
    }

    // Groups the weeks by year and month and adds a header before each group
    private fun setListData(){
        if(sections == null) return
        list?.clear()
        if(sections!=null){
            // A LinkedHashMap keeps groups in the order their first week appears. Server weeks in
            // months A, B, A give rows [header A, A1, A3, header B, B2].
            mSectionsListFilter = LinkedHashMap()
            for (section in sections!!){
                val monthYear = section.stringYearAndMonth
                if(mSectionsListFilter!!.containsKey(monthYear)){
                    val sublist = mSectionsListFilter!![monthYear]?:continue
                    sublist.add(section.convertToSectionable())
                }else{
                    val subList = ArrayList<HotelHousesWeekSection>()
                    subList.add(section.convertToSectionable())
                    mSectionsListFilter!![monthYear] = subList
                }
            }
        }

        if(mSectionsListFilter!=null && mSectionsListFilter!!.keys.isNotEmpty()) {
            for (month in mSectionsListFilter!!.keys) {
                val subList = mSectionsListFilter!![month]?:continue
                if (subList.isNotEmpty()) {

                    // The header title comes from the startDate of the group's first week. A null
                    // startDate throws at the !!.
                    val monthName = getMonthAndYearStr(
                        this, formatFromServerString(subList[0].startDate!!)
                    )
                    list!!.add(GenericHeader("", monthName,true))
                    list!!.addAll(subList)
                }
            }
        }
        // Notifies the adapter even when no groups were built, so an empty list is drawn as empty.
        adapterWeeks?.notifyDataSetChanged()
    }

    private fun filterSelectedWeeks():List<HotelHousesWeekSection> {
        // This local list shadows the field of the same name. The loop reads this.list, the
        // displayed rows.
        val list = ArrayList<HotelHousesWeekSection>()
        if (this.list == null || this.list!!.isEmpty()) return list
        for (section in this.list!!){
            // Headers are skipped by the type check, so only HotelHousesWeekSection rows can be
            // returned.
            if (section is HotelHousesWeekSection && section.isSelected){
                section.isSelected = false
                list.add(section)
            }
        }
        return list
    }

    private fun getServerWeekAvailability() {

        if(repository!=null && moduleContext!= null){

            // Year and month are read from the module context as nullable values and passed on
            // unchanged.
            val year = moduleContext?.selectedYear?.year
            val month = moduleContext?.selectedMonth?.month

            // The loading indicator is turned off at the start of every callback, before any early
            // return.
            showLoading(true)
            repository?.getListWeeksAvailabilityChangeDate(year, month, object :
                ResultCallBack<KTServerResponse<MutableList<HotelHousesWeekAvailability>>> {
                override fun onResult(value: KTServerResponse<MutableList<HotelHousesWeekAvailability>>) {
                    showLoading(false)

                    if (value.success) {
                        // A successful response with a null body ends here with no change to the
                        // screen.
                        val response = value.response?:return
                        // Clearing before adding stops repeated fetches from doubling the weeks.
                        if (sections != null && sections!!.isNotEmpty()) {
                            sections!!.clear()
                        }

                        // An empty response only switches to the no-content message. setListData
                        // is not called, so rows built earlier stay in list.
                        if (response.isEmpty()){
                            showContent(false)
                        }else{
                            showContent(true)
                            sections?.addAll(response)
                            setListData()
                        }
                    } else {
                        // A failure with no message returns without showing anything.
                        val message = value.message?:return
                        // The dialog's listener is given this activity, so a button press can act
                        // on this screen.
                        showMessageOneButton(message, R.string.dialog_ok, WeekMessageDialogListener(
                            this@HotelHousesChangeDateWeekActivity
                        ), false)
                    }
                }
            })


        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            REQUEST_SUMMARY_WEEK ->{
                // Propagating RESULT_OK before finish lets the screen that opened this one react
                // to a completed change.
                if(resultCode == Activity.RESULT_OK){
                    setResult(Activity.RESULT_OK)
                    finish()
                }else {
                    //clean data
                    moduleContext?.cleanData()
                    // sections is emptied before the new fetch, and setListData rebuilds the rows
                    // once new weeks arrive.
                    sections?.clear()
                    getServerWeekAvailability()
                }
            }
        }
    }
}
