package clubs.zerotwo.com.miclubapp.fontedViews

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * The image of a module cell.
 */
class ClubImage(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
