/*
 * Loads the member's reservations from HotelHousesRepository and shows them, or a no-content
 * message when there are none. A tap on a row asks for confirmation; confirming sends the delete
 * and, when the server reports success, reloads the whole list. The repository and adapter are
 * built in onCreate after the views are found, and the first load starts last, once both exist.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters.HotelHousesMyReservationsAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesReservation
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack

/**
 * The member's reservations. Tapping one asks to cancel it.
 */
class HotelHousesMyReservationsActivity : KTClubesActivity(), HotelHousesMyReservationsAdapter.OnClickListener {

    private var parentLayout: ViewGroup? = null
    private var recyclerReservations: RecyclerView? = null
    private var noContentMessage: TextView? = null
    private var repository: HotelHousesRepository? = null
    /**
     * Cleared and refilled on each successful load but never replaced, so it stays the list handed
     * to the adapter.
     */
    private val listReservations: MutableList<HotelHousesReservation> = mutableListOf()
    private var adapterReservations: HotelHousesMyReservationsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_upgrade_my_reservations)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)
        findViewById<TextView>(R.id.headerReservationsText).text = getString(R.string.my_reservations)
        // No click handler is set for the layout's continue button on this screen, so it is
        // hidden.
        findViewById<View>(R.id.continueBtn).visibility = View.GONE
        recyclerReservations = findViewById(R.id.recyclerReservations)
        noContentMessage = findViewById(R.id.noContentMessage)
        setLoading(findViewById<ProgressBar>(R.id.mServiceProgressView))
        setParentViews(parentLayout)
        setupClubInfo(true, null)

        // If this were null, the ?. call in getServerReservations would skip the request, and the
        // loading view shown before it would stay on.
        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        adapterReservations = HotelHousesMyReservationsAdapter(listReservations, this, colorClub)
        recyclerReservations?.adapter = adapterReservations
        getServerReservations()
    }

    private fun getServerReservations() {
        showLoading(true)
        repository?.getListMyReservations(object : ResultCallBack<KTServerResponse<List<HotelHousesReservation>>> {
            override fun onResult(value: KTServerResponse<List<HotelHousesReservation>>) {
                // Hidden first, so it goes off on failure as well as success.
                showLoading(false)
                if (value.success) {
                    listReservations.clear()
                    // A success with no list leaves the list empty, which then shows the
                    // no-content message.
                    value.response?.let { listReservations.addAll(it) }
                    // One of the two is visible: with zero reservations the list area hides and
                    // the message shows, and with one or more it is the reverse.
                    parentLayout?.visibility = if (listReservations.isEmpty()) View.GONE else View.VISIBLE
                    noContentMessage?.visibility = if (listReservations.isEmpty()) View.VISIBLE else View.GONE
                    adapterReservations?.notifyDataSetChanged()
                } else {
                    // A failure keeps the previous list on screen; without a message nothing is
                    // shown.
                    value.message?.let { showDialogResponse(it) }
                }
            }
        })
    }

    override fun onClickReservation(reservation: HotelHousesReservation) {
        showMessageTwoButton(String.format(getString(R.string.hotel_houses_my_reservations_cancel_confirm), reservation.name),
            getString(R.string.confirm_button), getString(R.string.cancel_button), object : AlertMessageDialogFragmentListener {
                override fun doButtonPositive() {
                    setServerDeleteReservation(reservation)
                }

                override fun doButtonNegative() {}
            })
    }

    private fun setServerDeleteReservation(reservation: HotelHousesReservation) {
        showLoading(true)
        repository?.setDeleteReservation(reservation.id, object : ResultCallBack<KTServerResponse<Any>> {
            override fun onResult(value: KTServerResponse<Any>) {
                showLoading(false)
                // The server's message is shown whether or not the delete succeeded.
                value.message?.let { showDialogResponse(it) }
                // The list is fetched again, not edited locally, so it shows what the server now
                // holds.
                if (value.success) getServerReservations()
            }
        })
    }
}
