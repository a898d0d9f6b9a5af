/*
 * Clips the image to an oval outline sized to the view's width and height, which is a circle when
 * the view is square.
 */
package clubs.zerotwo.com.miclubapp.fontedViews

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view clipped to a circle.
 */
class ClubCircularImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // Without this flag the outline shapes only the shadow and does not clip the drawn image.
        clipToOutline = true
    }
}
