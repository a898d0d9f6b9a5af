/*
 * Lists the weeks available for an express hotel-house request, for the year and month stored in
 * the shared module context, and lets the member pick one to carry on to a summary screen. On
 * create it builds a sectioned expandable adapter and asks the repository for the weeks. Weeks
 * that come back fill `sections`, which `setListData` groups by year and month and flattens into
 * `list`, the adapter's rows. Continue stores the first selected week in the module context and
 * opens the summary for a result. An OK result closes this screen with OK too, while any other
 * result calls `cleanData` on the context and fetches the weeks again.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.formatFromServerString
import clubs.zerotwo.com.miclubapp.utils.getMonthAndYearStr
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember
import java.util.ArrayList
import java.util.TreeMap

class HotelHousesExpressWeekActivity : KTClubesActivity() {

    /**
     * Request code that `onActivityResult` uses to pick out the summary screen's result.
     */
    val REQUEST_SUMMARY_WEEK = 11132
    private var configuration: HotelHousesConfiguration? =
        null
    private var parentLayout: ViewGroup? = null
    private var recyclerWeeks: RecyclerView? = null
    private var continueBtn: Button? = null
    private var textHeader: TextView? = null
    private var noContentMessage: TextView? = null
    private var mMember: ClubMember? = null
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? =
        null
    var adapterWeeks: RecyclerSectionExpandibleAdapter<HotelHousesWeekHolder, GenericHeaderHolder, Sectionable>? =
        null
    /**
     * Rows handed to the adapter: headers and weeks mixed. `setListData` clears and refills this
     * same instance rather than assigning a new list.
     */
    var list: MutableList<Sectionable>? = null
    /**
     * Raw week availability as last returned by the server, the source that `setListData` groups.
     */
    private var sections: MutableList<HotelHousesWeekAvailability>? = null
    /**
     * Weeks grouped under the key from `getStringYearAndMonth`. As a `TreeMap` it walks its keys
     * in ascending string order, and that order sets the section order.
     */
    var mSectionsListFilter: MutableMap<String, MutableList<HotelHousesWeekSection>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before `super.onCreate`, so the base class's `onCreate` already runs
        // with these views in place.
        setContentView(R.layout.activity_hotel_houses_express_weeks)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        recyclerWeeks = findViewById(R.id.recyclerWeeks)
        continueBtn = findViewById(R.id.continueBtn)
        textHeader = findViewById(R.id.headerWeeksText)
        noContentMessage = findViewById(R.id.noContentMessage)

        setLoading(findViewById(R.id.mServiceProgressView))
        setParentViews(parentLayout)
        setupClubInfo(true, null)

        mMember = mContext?.getMemberInfo(null)
        repository = HotelHousesRepository(
            MiClubService.create(this),
            ClubApplication.getAndContext()
        )
        moduleContext =
            HotelHousesModuleContext.getInstance()

        textHeader?.text = getString(R.string.hotel_houses_request_express_week_header)
        // `Color.parseColor` throws on a string it can't parse, so `colorClub` must hold a valid
        // colour string here.
        continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))

        configuration = moduleContext?.configuration

        // This also starts the first server fetch, so `repository` and `moduleContext` must be
        // assigned before this call.
        setExpandibleAdapter()

        continueBtn?.setOnClickListener {

            // With no module context the button does nothing, since the selected week has nowhere
            // to be stored.
            if (moduleContext != null) {
                // Only the first selected week in row order is used. If weeks under March and
                // under April are both ticked, the March one wins. `filterSelectedWeeks` also
                // unticks them.
                val selectedWeeks = filterSelectedWeeks()
                if (selectedWeeks.isNotEmpty()) {
                    moduleContext?.selectedWeek = selectedWeeks[0]
                    startActivityForResult(
                        Intent(
                            this,
                            HotelHousesExpressSummaryActivity::class.java
                        ),
                        REQUEST_SUMMARY_WEEK
                    )
                } else {
                    showDialogResponse(getString(R.string.hotel_houses_must_select_week))
                }
            }
        }
    }

    /**
     * Shows either the week list or the empty message, never both: true shows the list, false
     * shows the message.
     */
    fun showContent(set: Boolean) {
        parentLayout?.let {
            it.visibility = if (set) View.VISIBLE else View.GONE
        }
        noContentMessage?.let {
            it.visibility = if (set) View.GONE else View.VISIBLE
        }
    }


    private fun setExpandibleAdapter() {
        list = ArrayList<Sectionable>()
        sections = ArrayList<HotelHousesWeekAvailability>()

        adapterWeeks =
            object : RecyclerSectionExpandibleAdapter<HotelHousesWeekHolder, GenericHeaderHolder, Sectionable>(
                list,
                R.layout.item_hotel_houses_week_header,
                R.layout.item_hotel_houses_week,
                HotelHousesWeekHolder::class.java,
                GenericHeaderHolder::class.java
            ) {

                // Each row is dispatched by holder type: week rows get a `HotelHousesWeekSection`,
                // header rows a `GenericHeader`.
                override fun populateViewHolder(holder: RecyclerView.ViewHolder, model: Sectionable?, position: Int) {
                    if (holder is HotelHousesWeekHolder) {
                        val section = model as HotelHousesWeekSection
                        holder.setData(
                            colorClub!!,
                            section,
                            object : HotelHousesWeekHolder.OnItemListener {
                                override fun onItemClick(item: HotelHousesWeekSection) {
                                    // Redraws every row after a tap, so whatever the holder
                                    // changed on the tapped week shows across the whole list.
                                    adapterWeeks?.notifyDataSetChanged()
                                }
                            }
                        )
                    }
                    if (holder is GenericHeaderHolder) {
                        // Header taps are given an empty listener, so tapping a header does
                        // nothing here.
                        holder.setData(colorClub!!, model as GenericHeader, object : RecyclerSectionExpandibleAdapter.OnItemListener {
                            override fun onItemClick(item: Sectionable?) {
                            }
                        })
                    }
                }
            }

        recyclerWeeks?.adapter = adapterWeeks

        getServerWeekAvailability()

    }

    private fun setListData() {

        // Without `sections` there is nothing to group, and the rows stay untouched.
        if (sections == null) return

        list?.let {
            it.clear()
        }

        // Group the weeks by year and month, sorted by key
        if (sections != null) {
            // The grouping is rebuilt from scratch each time, so weeks from an earlier fetch don't
            // linger in it.
            mSectionsListFilter = TreeMap()
            sections?.forEach { week ->
                val yearAndMoth = week.getStringYearAndMonth()
                // Weeks sharing a key append to one group in server order. Three weeks keyed
                // March, March, April give two groups, sized 2 and 1.
                if (mSectionsListFilter!!.containsKey(yearAndMoth)) {
                    mSectionsListFilter!![yearAndMoth]?.let {
                        it.add(week.convertToSectionable())
                    }
                } else {
                    val listFilter: MutableList<HotelHousesWeekSection> = ArrayList()
                    listFilter.add(week.convertToSectionable())
                    mSectionsListFilter!![yearAndMoth] = listFilter
                }
            }
        }


        if (mSectionsListFilter != null) {
            if (mSectionsListFilter!!.keys.size > 0) {
                for (yearAndMonth in mSectionsListFilter!!.keys) {
                    var weekListTemp = mSectionsListFilter!![yearAndMonth]
                    // Each header takes its title from the first week's `startDate` in the group.
                    // `startDate!!` throws if that date is null.
                    if (weekListTemp != null && weekListTemp.isNotEmpty()) {
                        weekListTemp.let {
                            val startDate = it[0].startDate
                            val header = GenericHeader(
                                "",
                                getMonthAndYearStr(this, startDate!!.formatFromServerString()),
                                true
                            )
                            // A header is followed by its weeks, so the two groups above flatten
                            // to [March header, w1, w2, April header, w3].
                            list!!.add(header)
                            list!!.addAll(it)
                        }
                    }
                }
            }
        }


        adapterWeeks?.notifyDataSetChanged()
    }


    /**
     * Collects every selected week in row order and resets its `isSelected` to false, so they come
     * back unticked. Returns an empty list when nothing is selected or there are no rows.
     */
    private fun filterSelectedWeeks(): MutableList<HotelHousesWeekSection> {
        val list: MutableList<HotelHousesWeekSection> = ArrayList()
        if (this.list != null && this.list!!.isNotEmpty()) {
            this.list?.forEach {
                if (it is HotelHousesWeekSection && it.isSelected) {
                    it.isSelected = false
                    list.add(it)
                }

            }
        }
        return list
    }


    private fun getServerWeekAvailability() {
        // Either value may be null when the context has no selection. It is passed to the
        // repository as is.
        val year = moduleContext?.selectedYear?.year
        val month = moduleContext?.selectedMonth?.month
        if (repository != null) {
            if (moduleContext != null) {
                // The spinner is shown only when a request is actually sent, and every callback
                // path hides it first.
                showLoading(true)
                repository?.getListWeeksAvailabilityExpress(year, month,
                    object : ResultCallBack<KTServerResponse<List<HotelHousesWeekAvailability>>> {
                        override fun onResult(value: KTServerResponse<List<HotelHousesWeekAvailability>>) {
                            showLoading(false)
                            if (value.success) {
                                val response = value.response
                                if (response != null) {

                                    // The old weeks are dropped before the new ones are added, so
                                    // a refetch replaces the list rather than adding to it.
                                    if (sections?.isNotEmpty() == true) {
                                        sections?.clear()
                                    }
                                    // An empty reply only hides the content. `list` isn't rebuilt,
                                    // so earlier rows stay behind the hidden layout.
                                    if (response.isEmpty()) {
                                        showContent(false)
                                    } else {
                                        showContent(true)
                                        sections?.addAll(response)
                                        setListData()
                                    }
                                }
                            } else {
                                // A failure shows its message in a dialog whose OK closes this
                                // screen. A failure with no message leaves the screen as it is.
                                value.message?.let {
                                    showMessageOneButton(
                                        it,
                                        R.string.dialog_ok,
                                        object : AlertMessageDialogFragmentListener {
                                            override fun doButtonPositive() {
                                                finish()
                                            }
                                            override fun doButtonNegative() {}
                                        },
                                        false
                                    )
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Only the summary request code is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_SUMMARY_WEEK) {
            // A confirmed summary closes this screen with OK, passing the outcome on to whichever
            // screen opened this one.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // Any other outcome clears the module context's data with `cleanData` and reloads
                // the weeks, so the screen shows fresh availability.
                moduleContext?.cleanData()

                if (sections?.isNotEmpty() == true) {
                    sections?.clear()
                }
                getServerWeekAvailability()
            }
        }
    }
}
