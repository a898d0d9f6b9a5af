/*
 * Shows the hotel-houses menu: it inflates the layout, wires the "my reservations" card, binds an
 * empty list adapter and then asks the repository for the module configuration. A successful reply
 * is stored both in this fragment and in the shared HotelHousesModuleContext singleton. The reply
 * also relabels the card and adds two fixed entries to the list. Tapping an entry routes by its id
 * to a month-selection screen or a request menu. The adapter must be bound before the reply lands,
 * because setSubModules only fills the backing list and notifies the adapter.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.HotelHousesMyReservationsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.HotelHousesSelectMonthActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.HotelHousesRequestMenuActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters.HotelHousesModuleHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModule
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

import java.util.HashMap

class HotelHousesFragment : KTBaseFragment() {
    var parentLayout: ViewGroup? = null
    var mServiceProgressView: ProgressBar? = null
    var repository: HotelHousesRepository? = null
    var mMember: ClubMember? = null

    var submodulesList: RecyclerView? = null
    /**
     * Backing list shared with the adapter. setListAdapter replaces it before building the
     * adapter, and setSubModules adds to that same instance, so notifyDataSetChanged sees the new
     * rows.
     */
    var submodules: MutableList<HotelHousesModule> = mutableListOf()
    var adapterHotelHouses: RecyclerFilterAdapter<HotelHousesModule, HotelHousesModuleHolder>? = null
    var moduleContext: HotelHousesModuleContext? = null
    var configuration: HotelHousesConfiguration? = null
    var myReservationsBtn : CardView? = null
    var myReservationsLabelBtn : TextView? = null
    var noDataFoundText : TextView? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_hotel_houses, container, false)
        parentLayout = view.findViewById(R.id.parentLayout)
        submodulesList = view.findViewById(R.id.submodulesList)
        myReservationsBtn = view.findViewById(R.id.myReservationsCard)
        myReservationsLabelBtn = view.findViewById(R.id.myReservationsTitle)
        noDataFoundText = view.findViewById(R.id.noDataFoundText)
        mServiceProgressView = view.findViewById(R.id.mServiceProgressView)

        myReservationsBtn?.setOnClickListener{
            val intent = Intent(activity, HotelHousesMyReservationsActivity::class.java)
            startActivity(intent)
        }

        // init runs only after every findViewById. It passes parentLayout and the progress bar to
        // the base class and binds the adapter to submodulesList, and all of these would still be
        // null if it ran earlier.
        init()
        return view
    }

    private fun init() {
        setParentClubLayout(parentLayout)
        this.setParentViews(parentLayout)
        this.setMProgressView(mServiceProgressView)
        this.setLoading(mServiceProgressView)
        setupClubInfo()

        //datos socio
        mMember = getMContext()?.getMemberInfo(null)

        // activity!! throws if the fragment is not attached; init is reached from onCreateView,
        // while the fragment has a host activity.
        repository = HotelHousesRepository(MiClubService.create(activity!!), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()

        // The adapter is created before getConfiguration, so the asynchronous reply always finds
        // an adapter to notify.
        setListAdapter()

        getConfiguration()

    }

    private fun setListAdapter() {
        submodules = ArrayList()
        // Each cell is drawn with the club colour and a listener that forwards the tapped module
        // to openIntent.
        adapterHotelHouses = object: RecyclerFilterAdapter<HotelHousesModule, HotelHousesModuleHolder>(submodules, R.layout.item_borrow_objects_module_cell, HotelHousesModuleHolder::class.java){
            override fun populateViewHolder(viewHolder: HotelHousesModuleHolder?, mModelView: HotelHousesModule?, position: Int) {

                viewHolder?.setData(
                        colorClub,
                        mModelView!!,
                        object : HotelHousesModuleHolder.OnItemListener {
                            override fun onHomeItemSelected(module: HotelHousesModule?) {
                                module?.let {
                                    openIntent(it)
                                }

                            }
                        }
                )
            }
        }
        submodulesList?.adapter = adapterHotelHouses
    }

    private fun setSubModules(){
        // The ids "1" and "2" are the keys openIntent matches on. Label and icon come from the
        // configuration through safe calls, so they are passed as null when no configuration was
        // stored.
        submodules.add(HotelHousesModule("1", Utils.getStringText(getString(R.string.hotel_houses_make_reservation), configuration?.labelReservations), configuration?.iconReservations))
        submodules.add(HotelHousesModule("2", Utils.getStringText(getString(R.string.hotel_houses_request), configuration?.labelRequest), configuration?.iconRequest))
        // Nothing is cleared first, so every successful configuration reply appends two more
        // entries.
        adapterHotelHouses?.notifyDataSetChanged()
    }

    private fun getConfiguration() {
        // Without a repository no request is made and the loading indicator is never shown.
        if (repository != null) {
            showLoading(true)
            repository?.getConfiguration(object : ResultCallBack<KTServerResponse<HotelHousesConfiguration>> {
                override fun onResult(wrapper: KTServerResponse<HotelHousesConfiguration>) {
                    // The reply can arrive after the fragment is detached; nothing is shown then.
                    if (!isAdded) return
                    // The indicator is hidden only for an attached fragment, because a detached
                    // one has no view left to update.
                    showLoading(false)
                    if (wrapper.success) {
                        wrapper.response?.let {
                            configuration = it
                            moduleContext?.configuration = it
                        }
                        // setConfigInfo runs on every success, even when response is null; the
                        // labels are then built from the string resources with null configuration
                        // values.
                        setConfigInfo()
                    } else {
                        // A failure shows a dialog only when the server supplied a message. Both
                        // button callbacks are empty, so the dialog just informs the member.
                        wrapper.message?.let {
                            showMessageOneButton(it, R.string.dialog_ok, object :
                                    AlertMessageDialogFragmentListener {
                                override fun doButtonNegative() {
                                }

                                override fun doButtonPositive() {
                                }
                            })
                        }
                    }
                }
            })
        }
    }

    private fun setConfigInfo() {
        // The card title is built from the my_reservations string and the configured label, in the
        // same way as the list entries.
        myReservationsLabelBtn?.text = Utils.getStringText(getString(R.string.my_reservations), configuration?.labelBtnMyReservations)
        setSubModules()
    }

    companion object {
        @JvmStatic
        fun newInstance(notiInfo: HashMap<String, Any>?): HotelHousesFragment {
            return HotelHousesFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * The two checks are independent but the ids are distinct, so at most one activity starts; any
     * other id does nothing.
     */
    fun openIntent(module: HotelHousesModule) {
        if (module.id == "1") {
            val intent = Intent(activity, HotelHousesSelectMonthActivity::class.java)
            startActivity(intent)
        }
        if (module.id == "2") {
            val intent = Intent(activity, HotelHousesRequestMenuActivity::class.java)
            startActivity(intent)
        }
    }
}
