/*
 * Shows a summary of the weeks selected for a house or hotel reservation and lets the member
 * confirm them within a countdown. The weeks, configuration and reservation type come from the
 * shared HotelHousesModuleContext instance. setTimer starts the countdown and setAdapter fills the
 * list. Confirming sends the weeks through HotelHousesRepository, and a success ends the activity
 * with RESULT_OK. Editing a week pauses the countdown, opens HotelHousesWeekServicesActivity in
 * edit mode, and on return reloads the weeks and restarts the countdown from the full configured
 * time.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.dialogs.AlertMessageDialogFragmentListener
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.dialogs.AlertImagenTextDialogFragment
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters.HotelHousesSummaryAdapter
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesWeekSection
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class HotelHousesSummaryReservationsActivity: KTClubesActivity() {
    private var parentLayout: ViewGroup? = null
    //VIEWS
    private var imageReserve: ImageView? = null
    private var imageTimer: ImageView? = null
    private var recyclerSummary: RecyclerView? = null
    private var continueBtn: Button? = null
    private var timerParent: RelativeLayout? = null
    private var timerText: TextView? = null
    private var infoParent: RelativeLayout? = null
    private var infoTitle: TextView? = null
    private var infoDesc: TextView? = null
    //ADAPTERS
    private var adapterSummary: HotelHousesSummaryAdapter? = null
    //DATA
    private var repository: HotelHousesRepository? = null
    private var moduleContext: HotelHousesModuleContext? = null
    private var mMember: ClubMember? = null
    private var listWeeks: List<HotelHousesWeekSection>? = ArrayList()
    private var timer: CountDownTimer? = null
    /**
     * Set to the configured minutes in onCreate, then overwritten on every tick with the remaining
     * milliseconds; onResume reads it, with the pause flag, to see whether the time ran out while
     * the screen was hidden.
     */
    private var minsRes: Long = 0L
    private var configuration: HotelHousesConfiguration? = null
    /**
     * True from onPause until the next onResume; onFinish checks it so the timeout dialog is not
     * shown while the activity is in the background.
     */
    private var isOut = false
    /**
     * Request code for the edit-week screen, matched in onActivityResult to reload the list and
     * restart the timer.
     */
    val REQUEST_EDIT_WEEK = 11122

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_houses_summary_reservation)
        super.onCreate(savedInstanceState)
        parentLayout = findViewById(R.id.parentLayout)

        imageReserve = findViewById(R.id.imageReserve)
        imageTimer = findViewById(R.id.imageTimer)
        recyclerSummary = findViewById(R.id.recyclerSummary)
        continueBtn = findViewById(R.id.continueBtn)
        timerParent = findViewById(R.id.parentTimer)
        timerText = findViewById(R.id.timerTextView)
        infoParent = findViewById(R.id.parentReserve)
        infoTitle = findViewById(R.id.reserveTitle)
        infoDesc = findViewById(R.id.reserveDescription)
        loading = findViewById<ProgressBar>(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView)
        setParentViews(parentLayout)

        setupClubInfo(true, null)

        // The member's name is shown in the info section as the person the reservation is made
        // for.
        mMember = mContext?.getMemberInfo(null)
        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.instance
        infoTitle?.text = getString(R.string.hotel_houses_summary_name_of)
        infoDesc?.text = mMember?.memberName
        continueBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(getColorClub()))
        imageReserve?.setColorFilter(Color.parseColor(getColorClub()))

        listWeeks = ArrayList()

        // If the module context is null, no timer starts and no adapter is set, so the list stays
        // empty.
        moduleContext?.let {
            configuration = it.configuration
            listWeeks = it.listWeeks
            minsRes = configuration?.minutesForTimer?.toLong() ?: 0L
            setTimer()
            setAdapter()
        }

        // The reservation is sent only after the member accepts the two-button confirmation;
        // cancel does nothing.
        continueBtn?.setOnClickListener {
            showMessageTwoButton(getString(R.string.hotel_houses_summary_confirm_reservation), getString(R.string.confirm_button),
            getString(R.string.cancel_button), object : AlertMessageDialogFragmentListener {
                override fun doButtonPositive() {
                    setServerReservations()
                }

                override fun doButtonNegative() {}
            })
        }
    }

    internal fun setServerReservations() {
        // Returns without a request or a loading indicator when either the repository or the week
        // list is missing.
        if (repository == null || listWeeks == null) {return}
        showLoading(true)
        repository?.setReservation(moduleContext?.reservationType, listWeeks!!,
            object : ResultCallBack<KTServerResponse<Any>> {
                override fun onResult(value: KTServerResponse<Any>) {
                    showLoading(false)
                    // A failure with a null message hides the loading indicator but shows no
                    // dialog.
                    if (!value.success) {
                        value.message?.let {showMessageOneButton(it, R.string.dialog_ok, object : AlertMessageDialogFragmentListener {
                            override fun doButtonPositive() {}
                            override fun doButtonNegative() {}
                        })}
                    }else{
                        // Stop the countdown so the timeout dialog cannot show after a confirmed
                        // reservation. A success without a message still shows the dialog.
                        timer?.cancel()
                        (value.message ?: "").let {showMessageImage(it, getString(R.string.confirm_button),
                            R.drawable.ic_hotel_houses_succes, object : AlertImagenTextDialogFragment.AlertImageDialogFragmentListener {
                                override fun doButtonPositive() {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                override fun doButtonNegative() {}
                            }, false)
                        }
                    }
                }
            })
    }

    private fun setAdapter() {
        // Both listWeeks and the module's reservationType must be non-null here, because the
        // non-null assertions throw otherwise.
        adapterSummary = HotelHousesSummaryAdapter(listWeeks!!,
            moduleContext?.reservationType!!, object : HotelHousesSummaryAdapter.OnClickListener {
                override fun onClickEditBtn(week: HotelHousesWeekSection) {
                    // An empty or null list ignores the edit click, so the timer keeps running.
                    if (!listWeeks.isNullOrEmpty()) {
                        isOut = false
                        timer?.cancel()
                        // Edit mode stays set in the shared module context until onActivityResult
                        // clears it.
                        moduleContext?.setInEditMode(true)

                        val intent = Intent(this@HotelHousesSummaryReservationsActivity,
                            HotelHousesWeekServicesActivity::class.java)
                        startActivityForResult(intent, REQUEST_EDIT_WEEK)
                    }
                }
            })

        recyclerSummary?.adapter = adapterSummary
        adapterSummary?.notifyDataSetChanged()
    }

    private fun setTimer() {
        isOut = false
        // A configuration of 15 minutes gives 900000 ms; a missing configuration gives 0 ms, so
        // the timer finishes at once and onFinish shows the timeout dialog.
        val timeInMs = TimeUnit.MINUTES.toMillis(configuration?.minutesForTimer?.toLong() ?: 0L)
        // Cancels any earlier countdown so that two timers never update the text or finish at the
        // same time.
        timer?.cancel()
        timer = object : CountDownTimer(timeInMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                minsRes = millisUntilFinished
                if (millisUntilFinished > 0) {
                    // For example, 125500 ms left gives 125 seconds, which is 2 minutes and 5
                    // seconds, shown as 2:05.
                    val seconds = (millisUntilFinished / 1000).toInt()
                    val minutes = seconds / 60
                    val remainingSeconds = seconds % 60

                    val remainingTimeInMinSec = String.format("%d:%02d", minutes, remainingSeconds)
                    timerText?.text = remainingTimeInMinSec
                } else {
                    val remainingTimeInMinSec = String.format("%d:%02d", 0, 0)
                    timerText?.text = remainingTimeInMinSec
                }
            }
            override fun onFinish() {
                // When the time runs out in the background, the dialog is left for onResume, which
                // sees minsRes at zero.
                if (isOut) { minsRes = 0L } else { showFinishTimeDialog() }
            }
        }.start()
    }

    private fun showFinishTimeDialog() {
        showMessageImage(getString(R.string.reservation_time_out_message), getString(R.string.dialog_ok),
            R.drawable.ic_hotel_houses_timer, object : AlertImagenTextDialogFragment.AlertImageDialogFragmentListener {
                override fun doButtonPositive() {
                    // The timeout dialog ends the activity with RESULT_OK, the same result as a
                    // successful reservation.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                override fun doButtonNegative() {
                    TODO("Not yet implemented")
                }
            },false)
    }

    override fun onPause() {
        super.onPause()
        isOut = true
    }

    override fun onResume() {
        super.onResume()
        // Shows the deferred timeout dialog only if the activity was paused and the countdown
        // finished during that pause.
        if (isOut && minsRes <= 0L) showFinishTimeDialog()
        isOut = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that no tick or finish callback reaches this activity after it is
        // destroyed.
        timer?.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_EDIT_WEEK) {
            // Edit mode is cleared and the countdown restarts for any result code, including a
            // cancelled edit.
            moduleContext?.setInEditMode(false)
            // The weeks are read again from the shared module context, where the edit screen may
            // have changed them.
            listWeeks = moduleContext?.listWeeks
            adapterSummary?.notifyDataSetChanged()
            setTimer()
        }
    }

}
