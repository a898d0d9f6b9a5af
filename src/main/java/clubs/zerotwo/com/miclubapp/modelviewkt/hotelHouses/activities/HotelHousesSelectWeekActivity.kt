/*
 * Shows a list of available weeks, grouped by month, and lets the member pick weeks before moving
 * on to the services screen. onCreate reads the configuration and years from the
 * HotelHousesModuleContext instance and builds the section adapter, which starts the availability
 * request. The server response fills sections, and setListData turns it into the list of headers
 * and weeks that the adapter displays. The continue button collects the selected weeks into the
 * module context and opens HotelHousesWeekServicesActivity for a result. A RESULT_OK from that
 * screen is passed back to this screen's caller; any other result clears the module context and
 * reloads availability.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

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
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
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
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesYearAvailability
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.formatFromServerString
import clubs.zerotwo.com.miclubapp.utils.getMonthAndYearStr
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesSelectWeekActivity : KTClubesActivity() {

    /**
     * Raw availability rows in server order; setListData regroups them, and it does nothing while
     * this is null.
     */
    private var sections: MutableList<HotelHousesWeekAvailability>? = null

    private var parentLayout: ViewGroup? = null
    private var recyclerWeeks: RecyclerView? = null
    private var continueBtn: Button? = null
    private var noContentMessage: TextView? = null

    ///DATA

    private var configuration: HotelHousesConfiguration? = null
    private var listYears: List<HotelHousesYearAvailability>? = null

    /**
     * Bound to the same list instance that setListData refills, so notifyDataSetChanged is enough
     * to redraw.
     */
    var adapterWeeks: RecyclerSectionExpandibleAdapter<HotelHousesWeekHolder?, GenericHeaderHolder?, Sectionable?>? = null


    /**
     * Flattened display rows: each month's GenericHeader followed by that month's
     * HotelHousesWeekSection items.
     */
    var list: MutableList<Sectionable>? = null
    /**
     * Weeks keyed by the string from getStringYearAndMonth; mutableMapOf keeps insertion order, so
     * months appear in the order they first occur in sections.
     */
    var mSectionsListFilter: MutableMap<String, MutableList<HotelHousesWeekSection>>? = null


    ///Data
    private var mMember: ClubMember? = null
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null


    /**
     * Request code that lets onActivityResult recognise the return from
     * HotelHousesWeekServicesActivity.
     */
    val REQUEST_WEEK_SERVICES = 1112233


    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the layout is already inflated when
        // the base class's onCreate runs.
        setContentView(R.layout.activity_hotel_houses_week_selection)
        super.onCreate(savedInstanceState)

        this.parentLayout = findViewById(R.id.parentLayout)
        this.recyclerWeeks = findViewById(R.id.recyclerWeeks)
        this.continueBtn = findViewById(R.id.continueBtn)
        this.noContentMessage = findViewById(R.id.noContentMessage)

        this.setLoading(findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView))
        this.setParentViews(this.parentLayout)

        this.setupClubInfo(true, null)

        this.mMember = this.mContext?.getMemberInfo(null)
        this.repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())

        this.moduleContext = HotelHousesModuleContext.getInstance()


        // Color.parseColor throws IllegalArgumentException if the club color string is not a
        // recognised color.
        this.continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(this.getColorClub()))


        // Without a module context, configuration and listYears stay null,
        // getServerWeekAvailability returns at once and the continue button does nothing.
        if (this.moduleContext != null) {
            this.configuration = this.moduleContext?.configuration
            this.listYears = this.moduleContext?.listYears
        }

        this.setExpandibleAdapter()
        this.continueBtn?.let { btn ->
            btn.setOnClickListener {
                if (this.moduleContext != null) {
                    // Selected weeks are stored in the module context before the next activity
                    // starts; an empty selection only shows a dialog.
                    val listWeeks = this.filterSelectedWeeks()
                    if (listWeeks.isNotEmpty()) {
                        this.moduleContext?.listWeeks = listWeeks
                        val intent = Intent(
                            this,
                            HotelHousesWeekServicesActivity::class.java
                        )
                        startActivityForResult(
                            intent,
                            REQUEST_WEEK_SERVICES
                        )
                    } else {
                        this.showDialogResponse(
                            getString(R.string.hotel_houses_must_select_week)
                        )
                    }
                }
            }
        }
    }

    private fun setExpandibleAdapter() {
        // Both lists are created before the adapter, so the adapter holds the list instance that
        // later fetches refill.
        this.list = mutableListOf()
        this.sections = mutableListOf()
        this.adapterWeeks =
            object : RecyclerSectionExpandibleAdapter<HotelHousesWeekHolder?, GenericHeaderHolder?, Sectionable?>(
                this.list,
                R.layout.item_hotel_houses_week_header,
                R.layout.item_hotel_houses_week,
                HotelHousesWeekHolder::class.java,
                GenericHeaderHolder::class.java
            ) {
                override fun populateViewHolder(
                    holder: RecyclerView.ViewHolder, model: Sectionable?, position: Int
                ) {

                    // Rows are either week rows or header rows, and the model cast matches the
                    // holder type; getColorClub()!! throws if the club color is null.
                    if (holder is HotelHousesWeekHolder) {
                        holder.setData(
                            this@HotelHousesSelectWeekActivity.getColorClub()!!,
                            model as HotelHousesWeekSection,
                            object : HotelHousesWeekHolder.OnItemListener {
                                override fun onItemClick(item: HotelHousesWeekSection) {
                                    // Rebinds every row after a week is clicked, so all rows show
                                    // their current selection state.
                                    this@HotelHousesSelectWeekActivity.adapterWeeks?.notifyDataSetChanged()
                                }
                            }
                        )
                    }

                    if (holder is GenericHeaderHolder) {
                        holder.setData(
                            this@HotelHousesSelectWeekActivity.getColorClub()!!, model as GenericHeader,
                            object : RecyclerSectionExpandibleAdapter.OnItemListener {
                                // Header clicks trigger no action in this activity.
                                override fun onItemClick(item: Sectionable?) {
                                }
                            }
                        )
                    }

                }
            }


        this.recyclerWeeks?.adapter = this.adapterWeeks

        // Availability is requested only after the adapter is attached, so the first result has
        // somewhere to display.
        this.getServerWeekAvailability()
    }

    /**
     * Exactly one of the list container and the no-content message is visible.
     */
    internal fun showContent(show: Boolean) {
        this.parentLayout?.visibility = if (show) View.VISIBLE else View.GONE
        this.noContentMessage?.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Example: weeks from March, March and April give the rows [March header, week1, week2, April
     * header, week3], each header titled from the first week's startDate.
     */
    private fun setListData() {

        if (this.sections == null) return
        if (this.list != null) {
            this.list?.clear()
        }


        if (this.sections != null) {
            // The map is rebuilt on each call, so months from an earlier fetch do not survive.
            this.mSectionsListFilter = mutableMapOf()
            for (section in this.sections!!) {
                val stringDate = section.getStringYearAndMonth()
                if (this.mSectionsListFilter?.containsKey(stringDate) == true) {
                    val list = this.mSectionsListFilter?.get(stringDate)
                    list?.add(section.convertToSectionable())
                } else {
                    val initialList: MutableList<HotelHousesWeekSection> = ArrayList()
                    initialList.add(section.convertToSectionable())
                    this.mSectionsListFilter?.put(stringDate, initialList)
                }
            }

        }

        if (this.mSectionsListFilter != null) {
            if (this.mSectionsListFilter?.keys?.size!! > 0) {

                for (key in this.mSectionsListFilter?.keys!!) {
                    val list = this.mSectionsListFilter!![key]
                    if (list != null)
                        if (list.size > 0) {
                            // startDate!! throws if the first week of a month has no start date.
                            val initDate = list[0].startDate
                            val genericHeader = GenericHeader(
                                "",
                                getMonthAndYearStr(this, initDate!!.formatFromServerString()),
                                true
                            )
                            this.list!!.add(genericHeader)
                            this.list!!.addAll(list)
                        }
                }
            }
        }


        this.adapterWeeks?.notifyDataSetChanged()
    }

    /**
     * Walks the display rows, skips headers and returns the selected weeks in display order. It
     * also clears isSelected on each week it returns, and returns an empty list when list is null
     * or nothing is selected.
     */
    private fun filterSelectedWeeks(): MutableList<HotelHousesWeekSection> {
        val listFilter: MutableList<HotelHousesWeekSection> = mutableListOf()
        if (this.list != null) {
            if (this.list?.isNotEmpty() == true) {
                for (week in this.list!!) {
                    if (week is HotelHousesWeekSection) {
                        if (week.isSelected) {
                            week.isSelected = false
                            listFilter.add(week)
                        }
                    }
                }
            }
        }

        return listFilter
    }

    private fun getServerWeekAvailability() {

        // The loading indicator is never shown when the repository or module context is missing.
        if (this@HotelHousesSelectWeekActivity.repository == null || this@HotelHousesSelectWeekActivity.moduleContext == null)
            return

        this.showLoading(true)
        this@HotelHousesSelectWeekActivity.repository?.getListWeeksAvailability(
            this@HotelHousesSelectWeekActivity.moduleContext?.reservationType,
            this@HotelHousesSelectWeekActivity.listYears,
            object :
                ResultCallBack<KTServerResponse<MutableList<HotelHousesWeekAvailability>>> {
                override fun onResult(item: KTServerResponse<MutableList<HotelHousesWeekAvailability>>) {
                    showLoading(false)
                    if (item.success) {
                        if (item.response != null) {
                            // Old rows are dropped before the new response is added, so a reload
                            // does not duplicate weeks.
                            if (this@HotelHousesSelectWeekActivity.sections?.isNotEmpty() == true) {
                                this@HotelHousesSelectWeekActivity.sections?.clear()
                            }

                            // An empty response shows the no-content message instead of the list.
                            if (item.response?.isEmpty() == true) {
                                showContent(false)
                            } else {
                                showContent(true)
                                this@HotelHousesSelectWeekActivity.sections?.addAll(item.response!!)
                                this@HotelHousesSelectWeekActivity.setListData()
                            }
                        }
                    } else {
                        // A failure with a message shows a one-button dialog whose positive action
                        // closes this screen; a failure without a message shows nothing.
                        item.message?.let { message ->
                            showMessageOneButton(message, R.string.dialog_ok,
                                object : AlertMessageDialogFragmentListener {
                                    override fun doButtonPositive() {
                                        this@HotelHousesSelectWeekActivity.finish()
                                    }

                                    override fun doButtonNegative() {
                                    }
                                }, false)
                        }
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK passes the result on to this activity's caller and closes it. Any other
        // result, including a cancel, clears the module context and reloads, and the reload reads
        // this activity's listYears field, which was captured in onCreate.
        if (requestCode == REQUEST_WEEK_SERVICES) {
            if (resultCode == Activity.RESULT_OK) {
                this.setResult(Activity.RESULT_OK)
                finish()

            } else {
                this.moduleContext?.cleanData()
                if (this.sections?.isNotEmpty() == true) {
                    this.sections?.clear()
                }

                this.getServerWeekAvailability()
            }
        }
    }

}
