/*
 * Shows the upgrades available for one reservation, lets the user pick one and opens the summary
 * screen with it. onCreate builds the views. When the module context exists, it reads the
 * configuration and the module context's upgradeReservation, sets up an adapter over an empty
 * shared list and fetches upgrades for that reservation's id. Taps go through setUpgradeSelected.
 * The continue button stores the selected upgrade in the module context's selectedUpgrade and
 * starts HotelHousesUpgradeSummaryActivity for a result. RESULT_OK is forwarded to this screen's
 * caller and the screen closes; any other result drops the stored upgrade and reloads the list.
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
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters.HotelHousesUpgradeAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgrade
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgradeMyReservations
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesUpgradeSelectionActivity : KTClubesActivity() {

    private var headerTitle: TextView? = null
    private var continueBtn: Button? = null
    private var parentLayout: ViewGroup? = null
    private var recyclerUpgrades: RecyclerView? = null
    private var noContentMessage: TextView? = null
    private var mMember: ClubMember? = null
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var configuration: HotelHousesConfiguration? = null
    private var reservation: HotelHousesUpgradeMyReservations? = null
    private var listUpgrades: MutableList<HotelHousesUpgrade>? = null
    private var adapterUpgrade: HotelHousesUpgradeAdapter? = null

    /**
     * Request code that onActivityResult uses to recognise the summary screen's answer.
     */
    val REQUEST_SUMMARY_UPGRADE = 11142

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_upgrade_selection)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        recyclerUpgrades = findViewById(R.id.recyclerUpgrades)
        continueBtn = findViewById(R.id.continueBtn)
        headerTitle = findViewById(R.id.headerUpgradesText)
        noContentMessage = findViewById(R.id.noContentMessage)
        setLoading(findViewById(R.id.mServiceProgressView))
        setParentViews(parentLayout)

        setupClubInfo(true, null)
        this.mMember = mContext?.getMemberInfo(null)

        //VERIFICAR MODULE CONTEXT Y CONFIGURATION

        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.instance
        headerTitle?.let {  it.text = getString(R.string.hotel_houses_request_upgrade_selection_header) }
        // Color.parseColor throws IllegalArgumentException if colorClub is not a parsable color
        // string.
        continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))

        if (moduleContext != null){
            configuration = moduleContext?.configuration
            // The reservation read here supplies the id that getServerUpgrades sends to the
            // repository.
            reservation = moduleContext?.upgradeReservation
            setAdapter()
            getServerUpgrades()
        }

        continueBtn?.setOnClickListener {
            // The button does nothing while listUpgrades is null or empty, which includes the case
            // where the module context was missing.
            if (listUpgrades != null && listUpgrades!!.isNotEmpty()){
                if (verifySelected()){
                    //ENVIAR PARA SIGUIENTE FLUJO SUMMARY
                    for (upgrade in listUpgrades!!){
                        if (upgrade.isSelected) {
                            moduleContext?.selectedUpgrade = upgrade
                            val intent = Intent(this, HotelHousesUpgradeSummaryActivity::class.java)
                            startActivityForResult(intent, REQUEST_SUMMARY_UPGRADE)
                        }
                    }
                }else{
                    //MUESTRA ERROR ==> DEBE SELECCIONAR UN UPGRADE
                    showDialogResponse(getString(R.string.hotel_houses_must_select_upgrade))
                }
            }
        }

    }

    /**
     * Toggles between the upgrade list and the no-content message.
     */
    private fun showContent(set: Boolean){
        parentLayout?.visibility = if(set) View.VISIBLE else View.GONE
        noContentMessage?.visibility = if (set) View.GONE else View.VISIBLE
    }

    private fun setAdapter(){
        // The adapter holds this exact list object. Refreshes mutate it in place with clear and
        // addAll instead of replacing it.
        listUpgrades = mutableListOf()
        adapterUpgrade = HotelHousesUpgradeAdapter(listUpgrades!!,
            object : HotelHousesUpgradeAdapter.OnClickListener{
                override fun onClickUpgrade(upgrade: HotelHousesUpgrade) {
                    setUpgradeSelected(upgrade)
                }
            })
        recyclerUpgrades?.adapter = adapterUpgrade
        adapterUpgrade?.notifyDataSetChanged()
    }

    private fun getServerUpgrades(){
        // With no reservation, no request is made and the empty list stays on screen.
        if (repository == null || reservation == null) return
        showLoading(true)
        repository?.getListUpgrades(reservation?.id,
            object : ResultCallBack<KTServerResponse<List<HotelHousesUpgrade>>> {
                override fun onResult(value: KTServerResponse<List<HotelHousesUpgrade>>) {
                    // Hiding the spinner first covers both the success and the failure branch.
                    showLoading(false)
                    if (value.success){
                        val response = value.response
                        // A null body on success changes nothing; an empty body switches to the
                        // no-content message.
                        if (response != null){
                            if (!listUpgrades.isNullOrEmpty()) {
                                listUpgrades?.clear()
                            }
                            if (response.isEmpty()){
                                showContent(false)
                            }else {
                                showContent(true)
                                listUpgrades?.addAll(response)
                            }
                            adapterUpgrade?.notifyDataSetChanged()
                        }
                    }else{
                        // A failure without a message shows nothing. The dialog's buttons only
                        // dismiss it.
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
     * Flips the tapped upgrade by id and clears the others. Tapping an already-selected upgrade
     * leaves nothing selected, and the continue button then shows the must-select dialog.
     */
    private fun setUpgradeSelected(upgrade: HotelHousesUpgrade){
        if (listUpgrades != null && listUpgrades!!.isNotEmpty()){
            for (item in listUpgrades!!){
                if (item.id == upgrade.id){
                    item.isSelected = !item.isSelected
                }else{
                    item.isSelected = false
                }
            }
        }
        adapterUpgrade?.notifyDataSetChanged()
    }

    /**
     * Returns true on the first selected upgrade. Returns false for a null or empty list or when
     * none is selected.
     */
    private fun verifySelected(): Boolean{
        if (listUpgrades != null && listUpgrades!!.isNotEmpty()){
            for (upgrade in listUpgrades!!){
                if (upgrade.isSelected) return true
            }
            return false
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            REQUEST_SUMMARY_UPGRADE ->{
                if (resultCode == Activity.RESULT_OK){
                    setResult(Activity.RESULT_OK) // al seleccion exitosa retorna al llamado inicial
                    finish()
                }else{
                    moduleContext?.selectedUpgrade = null // nulleando la seleccion
                    // Clearing first removes old rows and their selection flags before the fresh
                    // request repopulates the list.
                    listUpgrades?.clear()
                    adapterUpgrade?.notifyDataSetChanged()
                    getServerUpgrades()
                }
            }
        }
    }

}
