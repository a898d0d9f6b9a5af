/*
 * Shows a menu of three card buttons that each open a reservation sub-screen for a result: change
 * date, express request or upgrade. onCreate inflates the layout, looks up the views and hands the
 * progress bar and root layout to the base class before calling setupClubInfo. It then reads the
 * member info, builds the repository and loads the configuration from the module-context
 * singleton. Icons and card backgrounds are tinted with colorClub, and each card's click starts
 * its activity with its own request code.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.activities.KTClubesActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.changeDate.HotelHousesChangeDateMonthActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.express.HotelHousesExpressMonthActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.activities.myRequest.upgrade.HotelHousesUpgradeReservationsActivity
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesConfiguration
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModuleContext
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.repositories.HotelHousesRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

class HotelHousesRequestMenuActivity: KTClubesActivity() {

    /**
     * Request codes given to startActivityForResult, one per button, so a returned result shows
     * which sub-screen it came from; they must stay distinct.
     */
    val REQUEST_CHANGE_DATE_MONTH = 1112
    val REQUEST_EXPRESS = 1113
    val REQUEST_UPGRADE = 1114

    private var parentLayout: ViewGroup? = null
    private var titleText: TextView? = null
    private var imageChange: ImageView? = null
    private var imageExpress: ImageView? = null
    private var imageUpgrade: ImageView? = null
    private var changeBtn: CardView? = null
    private var changeBtnText: TextView? = null
    private var expressBtn: CardView? = null
    private var expressBtnText: TextView? = null
    private var upgradeBtn: CardView? = null
    private var upgradeBtnText: TextView? = null
    private var mMember: ClubMember? = null

    private lateinit var repository: HotelHousesRepository
    private var moduleContext: HotelHousesModuleContext? = null
    private var configuration: HotelHousesConfiguration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the views already exist when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_hotel_houses_request_menu)
        super.onCreate(savedInstanceState)

        parentLayout = findViewById(R.id.parentLayout)
        titleText = findViewById(R.id.title)
        imageChange = findViewById(R.id.imageChange)
        changeBtn = findViewById(R.id.changeRelative)
        changeBtnText = findViewById(R.id.titleChange)
        imageExpress = findViewById(R.id.imageExpress)
        expressBtn = findViewById(R.id.expressRelative)
        expressBtnText = findViewById(R.id.titleExpress)
        imageUpgrade = findViewById(R.id.imageUpgrade)
        upgradeBtn = findViewById(R.id.upgradeRelative)
        upgradeBtnText = findViewById(R.id.titleUpgrade)

        // loading and parentViews belong to the base class; they are set here, before
        // setupClubInfo is called.
        loading = findViewById<ProgressBar>(R.id.mServiceProgressView)
        parentViews = parentLayout
        setupClubInfo(true, null)

        // With no mContext the member stays null; otherwise it is read with a null argument.
        mMember =
                if (mContext == null) {
                    null
                } else {
                    mContext!!.getMemberInfo(null)
                }

        // lateinit: the field must not be read before this line runs in onCreate, or Kotlin throws
        // UninitializedPropertyAccessException.
        repository = HotelHousesRepository(MiClubService.create(this), ClubApplication.getAndContext())
        moduleContext = HotelHousesModuleContext.getInstance()
        // colorClub must be a string Color.parseColor accepts, such as "#1A2B3C"; otherwise
        // parseColor throws IllegalArgumentException here and again for the card tints below.
        imageChange?.setColorFilter(Color.parseColor(colorClub))
        imageUpgrade?.setColorFilter(Color.parseColor(colorClub))
        imageExpress?.setColorFilter(Color.parseColor(colorClub))

        // This is null when no module context instance is returned.
        configuration = moduleContext?.configuration
        titleText?.text = this.getString(R.string.hotel_houses_request_title_menu)
        changeBtnText?.text = this.getString(R.string.hotel_houses_request_change_date)
        expressBtnText?.text = this.getString(R.string.hotel_houses_request_express)
        upgradeBtnText?.text = this.getString(R.string.hotel_houses_request_upgrade)
        changeBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
        expressBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))
        upgradeBtn?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorClub))

        // Each card opens a new activity instance per click; results come back under that card's
        // request code.
        changeBtn?.setOnClickListener {
            val intent = Intent(this, HotelHousesChangeDateMonthActivity::class.java)
            startActivityForResult(intent, REQUEST_CHANGE_DATE_MONTH)
        }

        expressBtn?.setOnClickListener {
            val intent = Intent(this, HotelHousesExpressMonthActivity::class.java)
            startActivityForResult(intent, REQUEST_EXPRESS)
        }

        upgradeBtn?.setOnClickListener {
            val intent = Intent(this, HotelHousesUpgradeReservationsActivity::class.java)
            startActivityForResult(intent, REQUEST_UPGRADE)
        }

    }



}
