package clubs.zerotwo.com.miclubapp.view

import android.graphics.Bitmap
import android.view.View
import android.widget.ProgressBar

import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

/**
 * Hides the progress bar shown while an image loads once the load ends in any way.
 */
open class ClubSimpleImageLoadingListener(private val progress: ProgressBar?) : SimpleImageLoadingListener() {

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        progress?.visibility = View.GONE
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        progress?.visibility = View.GONE
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        progress?.visibility = View.GONE
    }
}
