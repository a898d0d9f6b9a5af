/*
 * Lists the member's reservations that can be upgraded, lets the user pick one and passes it on to
 * the upgrade selection screen. onCreate builds the views. When HotelHousesModuleContext.instance
 * exists, it creates an empty backing list shared with the adapter and asks the repository to fill
 * it. Row taps go through setReservationSelected. The continue button checks that a row is
 * selected, stores it in the module context's selectedUpgradeReservation and starts
 * HotelHousesUpgradeSelectionActivity for a result. RESULT_OK is passed back to this screen's
 * caller and the screen closes. Any other result drops the stored selection and reloads the list
 * from the server.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.upgrade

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
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters.HotelHousesUpgradeMyReservationsAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgradeMyReservations
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesUpgradeReservationsActivity : KTClubesActivity() {

    private var headerTitle: TextView? = null
    private var continueBtn: Button? = null
    private var parentLayout: ViewGroup? = null
    private var recyclerReservations: RecyclerView? = null
    private var noContentMessage: TextView? = null
    private var mMember: ClubMember? = null
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var configuration: HotelHousesConfiguration? = null
    private var listRes: MutableList<HotelHousesUpgradeMyReservations>? = null
    private var adapterReservations: HotelHousesUpgradeMyReservationsAdapter? = null
    /**
     * Request code that onActivityResult matches to recognise the answer from the upgrade
     * selection screen.
     */
    val REQUEST_UPGRADE = 11141

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_upgrade_my_reservations)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        recyclerReservations = findViewById(R.id.recyclerReservations)
        continueBtn = findViewById(R.id.continueBtn)
        headerTitle = findViewById(R.id.headerReservationsText)
        noContentMessage = findViewById(R.id.noContentMessage)
        setLoading(findViewById(R.id.mServiceProgressView))
        setParentViews(parentLayout)

        setupClubInfo(true, null)
        this.mMember = mContext?.getMemberInfo(null)

        //VERIFICAR MODULE CONTEXT Y CONFIGURATION

        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.instance
        headerTitle?.let { it.text = getString(R.string.hotel_houses_request_upgrade_reservations_header) }
        // Color.parseColor throws IllegalArgumentException if colorClub is not a parsable color
        // string.
        continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))

        // Without a module context no adapter is set and nothing is fetched. listRes then stays
        // null, so the continue button does nothing.
        if (moduleContext != null){
            configuration = moduleContext?.configuration
            setAdapter()
            getServerReservations()
        }

        continueBtn?.setOnClickListener {
            // Taps are ignored while the list is null or still empty, for example before the
            // server has answered.
            if (listRes != null && listRes!!.isNotEmpty()){
                if (verifySelected()){
                    //ENVIAR PARA SIGUIENTE FLUJO DE SELECCION DE UPGRADES
                    for (reservation in listRes!!){
                        if (reservation.isSelected) {
                            moduleContext?.selectedUpgradeReservation = reservation
                            val intent = Intent(this, HotelHousesUpgradeSelectionActivity::class.java)
                            startActivityForResult(intent, REQUEST_UPGRADE)
                        }
                    }
                }else{
                    showDialogResponse(getString(R.string.hotel_houses_must_select_reservation))
                }
            }
        }

    }

    /**
     * Shows either the list container or the no-content message, never both.
     */
    private fun showContent(set: Boolean){
        parentLayout?.visibility = if(set) View.VISIBLE else View.GONE
        noContentMessage?.visibility = if (set) View.GONE else View.VISIBLE
    }

    private fun setAdapter(){
        // The adapter keeps this same list instance. Later refreshes must clear and addAll on it
        // rather than assign a new list, or the adapter would keep showing the old one.
        listRes = mutableListOf()
        adapterReservations = HotelHousesUpgradeMyReservationsAdapter(listRes!!, colorClub,
            object : HotelHousesUpgradeMyReservationsAdapter.OnClickListener{
                override fun onClickReservation(reservation: HotelHousesUpgradeMyReservations) {
                    setReservationSelected(reservation)
                }
            })
        recyclerReservations?.adapter = adapterReservations
        adapterReservations?.notifyDataSetChanged()
    }

    private fun getServerReservations(){
        // Returns before the spinner is shown, so an early exit leaves the screen without a
        // loading indicator.
        if (repository == null || moduleContext == null) return
        showLoading(true)
        repository?.getListMyReservationsUpgrade(
            object : ResultCallBack<KTServerResponse<List<HotelHousesUpgradeMyReservations>>> {
                override fun onResult(value: KTServerResponse<List<HotelHousesUpgradeMyReservations>>) {
                    // The spinner is hidden before branching, so it goes away on both success and
                    // failure.
                    showLoading(false)
                    if (value.success){
                        val response = value.response
                        // A successful reply with a null body leaves the current rows and
                        // visibility untouched.
                        if (response != null){
                            if (!listRes.isNullOrEmpty()) {
                                listRes?.clear()
                            }
                            // An empty reply hides the list and shows the no-content message.
                            // Otherwise the new rows replace the old ones.
                            if (response.isEmpty()){
                                showContent(false)
                            }else {
                                showContent(true)
                                listRes?.addAll(response)
                            }
                            adapterReservations?.notifyDataSetChanged()
                        }
                    }else{
                        // A failure without a message is silent. With a message, both dialog
                        // buttons just dismiss the dialog.
                        if (value.message != null){
                            showMessageOneButton(value.message!!, R.string.dialog_ok,
                                object : AlertMessageDialogFragmentListener {
                                    override fun doButtonPositive() {
                                    }

                                    override fun doButtonNegative() {
                                    }
                                },
                                false)
                        }
                    }
                }
            })
    }

    /**
     * Toggles the tapped row by id and deselects all others. With rows A (selected) and B, tapping
     * B gives A=false, B=true. Tapping B again gives neither selected.
     */
    private fun setReservationSelected(res: HotelHousesUpgradeMyReservations){
        if (listRes != null && listRes!!.isNotEmpty()){
            for (reservation in listRes!!){
                if (reservation.id == res.id){
                    reservation.isSelected = !reservation.isSelected
                }else{
                    reservation.isSelected = false
                }
            }
        }
        adapterReservations?.notifyDataSetChanged()
    }

    /**
     * True as soon as any row has isSelected set. False for a null or empty list, or when nothing
     * is selected.
     */
    private fun verifySelected(): Boolean{
        if (listRes != null && listRes!!.isNotEmpty()){
            for (res in listRes!!){
                if (res.isSelected) return true
            }
            return false
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only REQUEST_UPGRADE is handled; other request codes are ignored.
        when(requestCode){
            REQUEST_UPGRADE ->{
                if (resultCode == Activity.RESULT_OK){
                    // Success propagates RESULT_OK to whoever started this screen, so the whole
                    // upgrade chain closes together.
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    moduleContext?.selectedUpgradeReservation = null // nulleando la seleccion
                    // Emptying the list before refetching removes stale rows and selection flags
                    // while the new request is in flight.
                    listRes?.clear()
                    adapterReservations?.notifyDataSetChanged()
                    getServerReservations()
                }
            }
        }
    }

}
