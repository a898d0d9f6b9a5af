/*
 * Shows the signed-in member and their family members as swipeable card pages, one page per
 * person. When the view is created, init builds a UserRepository, and getConfiguration sends the
 * card configuration request and then the member info request. Each reply writes its result to
 * mContext. setupMemberInfo reads both values back, builds allMembers with the member first and
 * family after, and installs a new CardMemberViewPagerAdapter. Tapping the photo on the first page
 * opens a photo-change activity; an OK result fetches the member again, rebuilds the pages and
 * notifies the host listener.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import clubs.zerotwo.com.miclubapp.ClubApplication
import clubs.zerotwo.com.miclubapp.ClubContext
import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.fontedViews.ClubCircularImageView
import clubs.zerotwo.com.miclubapp.modelviewkt.dataApi.KTServerResponse
import clubs.zerotwo.com.miclubapp.modelviewkt.net.MiClubService
import clubs.zerotwo.com.miclubapp.modelviewkt.user.dataApi.CardMemberV2Configuration
import clubs.zerotwo.com.miclubapp.modelviewkt.user.repositories.UserRepository
import clubs.zerotwo.com.miclubapp.modelviewkt.wompi.dataApi.ResultCallBack
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember

import com.nostra13.universalimageloader.core.ImageLoader
import com.squareup.picasso.Picasso

class ClubCardMemberV2Fragment : KTBaseFragment() {

    /**
     * The current member: first read from mContext, then replaced by the server reply, and its
     * idMember is sent with every member info request.
     */
    private var member: ClubMember? = null
    lateinit var viewPager: ViewPager
    private var configuration: CardMemberV2Configuration? = null

    /**
     * Stays null until setupMemberInfo finds a member with a non-null mFamilyMembers. The adapter
     * dereferences it with !!, so an adapter must only be installed after this list is filled.
     */
    private var allMembers: MutableList<ClubMember>? = null

    lateinit var parentLayout: ViewGroup
    lateinit var mServiceProgressView: ProgressBar
    private var generalService: UserRepository? = null

    var mlistener: OnFragmentInteractionListener? = null
    /**
     * Request code that onActivityResult matches to recognise the photo-change result.
     */
    private val CHANGE_PHOTO_PROFILE = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_club_card_member_v2, container, false)
        parentLayout = root.findViewById(R.id.parentLayout)
        mServiceProgressView = root.findViewById(clubs.zerotwo.com.cercanos.R.id.mServiceProgressView)
        this.viewPager = root.findViewById(R.id.viewPager)
        // init hands parentLayout and mServiceProgressView to the base class, so it must run after
        // both lateinit views are assigned.
        init()
        return root
    }

    fun init() {
        setParentViews(parentLayout)
        setMProgressView(mServiceProgressView)
        this.setupClubInfo()
        // Read before any request so getMemberData has an idMember; if it is null, getMemberData
        // skips the network and calls its callback directly.
        this.member = mContext?.getMemberInfo(null)
        val service = MiClubService.create(activity!!)
        generalService = UserRepository(service, ClubApplication.getAndContext())
        this.getConfiguration()
    }


    /**
     * Calls doResult at once when there is no repository or no member. On a failed reply it shows
     * the error and calls doResult only when changePhoto is true, so a failed first load builds no
     * pages, while the photo-change flow still refreshes. On success it stores the reply in
     * mContext before calling doResult.
     */
    private fun getMemberData(changePhoto: Boolean, doResult: () -> Unit) {

        if(this.generalService == null){
            doResult()
            return
        }
        if (this.member == null) {
            doResult()
            return
        }
        showLoading(true)
        this.generalService?.getInfoMember(
            this.member!!.idMember,
            object : ResultCallBack<KTServerResponse<ClubMember>> {

                override fun onResult(result: KTServerResponse<ClubMember>) {

                    showLoading(false)
                    if (!result.success) {
                        mContext?.getAlertHelper()
                            ?.showError(getActivity(), null, result.message)
                        if (changePhoto) {
                            doResult()
                        }
                    } else {
                        if (mContext != null) {
                            member = result.response
                            mContext!!.writeMemberInfo(member, null)
                        }
                        doResult()
                    }
                }
            })


    }

    /**
     * The isAdded check skips work when a network reply arrives after the fragment has left its
     * activity. The member and configuration are read back from mContext rather than from the
     * fields, so values saved by either callback are picked up. For example, a member with two
     * family members gives allMembers of size 3, with the member on page 0.
     */
    private fun setupMemberInfo() {

        if (this.isAdded) {
            this.member = mContext!!.getMemberInfo(null)
            this.configuration = mContext!!.getInfoConfigurationCardMemberV2()

            if (member != null) {

                // When mFamilyMembers is null, no list or adapter is built, so the pager keeps
                // whatever it showed before.
                if (member!!.mFamilyMembers != null) {
                    allMembers = arrayListOf()
                    allMembers!!.add(member!!)

                    if (member!!.mFamilyMembers.isNotEmpty()) {
                        allMembers!!.addAll(member!!.mFamilyMembers!!)
                    }

                    // A new adapter on every call makes the pager inflate every page again with
                    // the current data.
                    viewPager.adapter = CardMemberViewPagerAdapter(activity)
                }


            }
        }
    }

    /**
     * Returns early when generalService is null, and then the member request is not sent either.
     * Both requests show the loading view and each reply hides it, so it can disappear when the
     * first of the two replies arrives.
     */
    private fun getConfiguration() {
        if(this.generalService == null){
            return
        }

        showLoading(true)
        this.generalService?.getConfigurationCardMemberV2(object :
            ResultCallBack<KTServerResponse<CardMemberV2Configuration>> {
            override fun onResult(result: KTServerResponse<CardMemberV2Configuration>) {
                showLoading(false)
                if (result.success) {
                    result.response?.let {
                        configuration = it
                        if (mContext != null) {
                            mContext!!.writeConfigMemberCardV2(it)
                        }
                        // The member reply may have come first; its pages are rebuilt with this.
                        if (allMembers != null) setupMemberInfo()
                    }
                }
            }
        })

        // The member request starts right away, without waiting for the configuration request, so
        // the two callbacks may finish in either order; setupMemberInfo reads the configuration
        // back from mContext, and runs again when the configuration comes last.
        getMemberData(false) {
            setupMemberInfo()
        }
    }

    /**
     * Reads a percentage string from mContext; an empty value leaves the width unchanged, and a
     * value that does not parse falls back to "100". For example, a 1080 px screen with "80" gives
     * 864 px.
     */
    fun scaleImagePercentBarCode(barCodeImage: View) {

        val qrSizePercent = mContext!!.getQRSizePercent()

        if (!TextUtils.isEmpty(qrSizePercent)) {

            var percent = qrSizePercent

            try {
                percent.toDouble()
            } catch (exc: Exception) {
                percent = "100"
            }

            val widthScreen = widthScreenPx
            val layoutParams = barCodeImage.layoutParams
            // toInt truncates, so "33.3" on a 1080 px screen gives 359.64, which becomes 359.
            layoutParams.width = ((widthScreen * percent.toDouble()) / 100).toInt()
            barCodeImage.layoutParams = layoutParams
        }

    }

    /**
     * Pages are inflated fresh and never reused; instantiateItem returns the page view itself, so
     * isViewFromObject compares by identity.
     */
    inner class CardMemberViewPagerAdapter(
        private var visualContext: Context?
    ) : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            // Reads allMembers at call time, so the count follows the list the adapter was
            // installed with.
            return allMembers!!.size
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {

            val inflater = LayoutInflater.from(visualContext)
            val layout = inflater.inflate(
                R.layout.item_card_member_v2, collection,
                false
            ) as ViewGroup

            val parentLayout: RelativeLayout = layout.findViewById(R.id.parentLayout)
            val logoClub: ImageView = layout.findViewById(R.id.logoClub)
            val photoImageView: ClubCircularImageView = layout.findViewById(R.id.photoImage)
            val memberType: TextView = layout.findViewById(R.id.memberType)
            val circleContainer: RelativeLayout = layout.findViewById(R.id.circleColor)
            val barCodeImage: ImageView = layout.findViewById(R.id.barCodeImage)
            val barCodeContainer: RelativeLayout =
                layout.findViewById(R.id.relativeBarCodeContainer)
            val memberName: TextView = layout.findViewById(R.id.memberName)
            val memberCustomLabels: TextView = layout.findViewById(R.id.memberCustomLabels)
            val progressPhoto: ProgressBar = layout.findViewById(R.id.progressPhoto)
            val progressBarCode: ProgressBar = layout.findViewById(R.id.progressBarCode)

            // The position indexes allMembers directly; index 0 is the signed-in member.
            val info = allMembers!![position]

            if (configuration != null) {

                // Any exception here, such as Color.parseColor rejecting a bad string, is
                // swallowed, and the steps after it in this block are skipped. The page then keeps
                // the layout's default colors and logo.
                try {
                    // When the configuration gives no color, the club color is used instead.
                    var circleColor = configuration?.circleBgColor ?: colorClub
                    var barCodeColor = configuration?.colorBorderBarCode ?: colorClub

                    if (!TextUtils.isEmpty(circleColor)) {
                        circleContainer.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor(circleColor))
                    }

                    if (!TextUtils.isEmpty(barCodeColor)) {
                        barCodeContainer.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor(barCodeColor))
                    }

                    if (configuration?.leftLogoClub != null && !TextUtils.isEmpty(configuration?.leftLogoClub)) {
                        var picasso = Picasso.with(activity)
                        picasso.load(configuration?.leftLogoClub).into(logoClub)
                    }
                } catch (exc: Exception) {}


            }

            // Only the signed-in member's own page lets the user change the photo.
            if (position == 0) {
                photoImageView.setOnClickListener(View.OnClickListener { onClickChangePhoto() })
            }

            if (!TextUtils.isEmpty(info.photoUrl)) {
                ImageLoader.getInstance().displayImage(
                    info.photoUrl, photoImageView, getOptions(),
                    ClubSimpleImageLoadingListener(progressPhoto)
                )
            } else {
                // With no photo URL the spinner is hidden and the layout's default image stays.
                progressPhoto.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(info.barCodeUrl)) {
                barCodeContainer.visibility = View.VISIBLE
                ImageLoader.getInstance().displayImage(
                    info.barCodeUrl, barCodeImage, getOptions(),
                    object : ClubSimpleImageLoadingListener(progressBarCode) {
                        // The bar code is scaled only after its image has loaded, so the width
                        // change applies to the image that is shown.
                        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                            super.onLoadingComplete(imageUri, view, loadedImage)
                            // Resize the bar code to the configured screen width percentage
                            view?.let { scaleImagePercentBarCode(it) }
                        }
                    }
                )
            } else {
                barCodeContainer.visibility = View.GONE
                progressBarCode.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(info.memberName)) {
                memberName.text = info.memberName
            }

            if (!TextUtils.isEmpty(info.labelMemberType)) {
                memberType.text = info.labelMemberType
            }

            // Each label is followed by a newline, so ["A","B"] becomes "A\nB\n", with a trailing
            // line break.
            if (info.labelscustom != null && info.labelscustom!!.size > 0) {

                var labelsCad = ""

                for (label in info.labelscustom!!) {
                    labelsCad += "$label\n"
                }

                memberCustomLabels.text = labelsCad
            }


            // The page has to be added to the container here; destroyItem removes this same view
            // when the pager drops the page.
            collection.addView(layout)

            return layout
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Every page returns the same title string.
            return visualContext!!.getString(R.string.title_section1)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }


    /**
     * Cambiar la foto
     */
    private fun onClickChangePhoto() {
        startActivityForResult(
            Utils.getChangePhotoActivity(activity),
            CHANGE_PHOTO_PROFILE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //after change photo, call the motified profile
        setMIsStateAlreadySaved(false)
        if (requestCode == CHANGE_PHOTO_PROFILE
            && resultCode == Activity.RESULT_OK
        ) {
            // Passing true makes the callback run even when the new fetch fails, so the pages are
            // rebuilt from stored data and the listener is still notified.
            this.getMemberData(true) {
                setupMemberInfo()
                mlistener?.onRefreshMemberInfo()
            }
        }
    }

    /**
     * mlistener is set only when the host activity implements the interface; otherwise it stays
     * null and refresh notifications are skipped.
     */
    override fun onAttach(context: Activity?) {
        super.onAttach(context)
        if (context is ClubCardMemberV2Fragment.OnFragmentInteractionListener) {
            mlistener = context
        }
    }

    interface OnFragmentInteractionListener {
        fun onRefreshMemberInfo()
    }

    companion object {
        @JvmStatic
        fun newInstance(notiInfo: HashMap<String, Any?>?): ClubCardMemberV2Fragment {
            return ClubCardMemberV2Fragment().apply {
                arguments = Bundle()
            }
        }
    }


}
