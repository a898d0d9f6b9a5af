/*
 * A list row that shows a hotel-houses module's name and icon and reports taps to a listener.
 * setData binds one module: when the icon value is non-empty it loads through the shared
 * ImageLoader, with the base class's options and a listener tied to the progress bar. Otherwise it
 * shows the empty thumbnail and hides the progress bar.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.fontedViews.ClubImage
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesModule
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener

import com.nostra13.universalimageloader.core.ImageLoader

class HotelHousesModuleHolder(itemView: View) : ClubBaseHolder(itemView) {

    lateinit var parentLayout : ViewGroup
    lateinit var title1 : TextView
    lateinit var imageView : ClubImage
    lateinit var progress : ProgressBar

    /**
     * Callback the row uses to pass its bound module back when tapped.
     */
    interface OnItemListener {
        fun onHomeItemSelected(module: HotelHousesModule?)
    }

    init {
        parentLayout = itemView.findViewById(R.id.parentLayout)
        title1 = itemView.findViewById(R.id.title1)
        imageView = itemView.findViewById(R.id.image)
        progress = itemView.findViewById(R.id.progress)
    }

    fun setData(colorClub : String?, module : HotelHousesModule, listener: OnItemListener) {
        title1.text = module.name
        // TextUtils.isEmpty is true for both null and "", so either one takes the placeholder
        // path.
        if(!TextUtils.isEmpty(module.icon)) {
            ImageLoader.getInstance().displayImage(module.icon, imageView, options, ClubSimpleImageLoadingListener(progress))
        }
        else {
            imageView.setImageResource(R.drawable.thumbail_empty)
            progress.visibility = View.GONE
        }
        // Each bind replaces the click listener, so a recycled row reports the module it currently
        // shows, not an earlier one.
        parentLayout.setOnClickListener {
            listener.onHomeItemSelected(module)
        }

        // The club color is applied to the row layout on every bind, including rows with no icon.
        Utils.setColor(parentLayout, colorClub)
    }

}
