/*
 * Binds one golf module tile. setData sets the name and loads the server icon through the shared
 * ImageLoader when there is one. Otherwise it shows the local drawable and hides the progress bar.
 * It then wires the tile's click to the listener and applies the club colour.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.adapters

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi.GameGolfModule
import clubs.zerotwo.com.miclubapp.utils.Utils
import clubs.zerotwo.com.miclubapp.view.ClubSimpleImageLoadingListener

import com.nostra13.universalimageloader.core.ImageLoader

/**
 * One golf module tile: its name, the server icon or else the local one, and a click that reports
 * the module.
 */
class GameGolfModuleHolder(itemView: View) : ClubBaseHolder(itemView) {

    val parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
    val title1: TextView = itemView.findViewById(R.id.title1)
    val imageView: ImageView = itemView.findViewById(R.id.image)
    val progress: ProgressBar = itemView.findViewById(R.id.progress)

    interface OnItemListener {
        fun onItemClick(module: GameGolfModule)
    }

    fun setData(context: Context, colorClub: String?, module: GameGolfModule, listener: OnItemListener) {
        title1.text = module.name
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the local icon.
        if (!TextUtils.isEmpty(module.iconServer)) {
            ImageLoader.getInstance().displayImage(module.iconServer, imageView, options, ClubSimpleImageLoadingListener(progress))
        } else {
            // module.icon is used here as a drawable resource id.
            imageView.setImageDrawable(context.getDrawable(module.icon))
            progress.visibility = View.GONE
        }
        // The listener is set anew on every call, so the click reports the module passed last.
        parentLayout.setOnClickListener {
            listener.onItemClick(module)
        }
        Utils.setColor(parentLayout, colorClub)
    }
}
