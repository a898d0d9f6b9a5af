package clubs.zerotwo.com.miclubapp.modelviewkt.gamegolf.dataApi

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout

private val playerColors = arrayOf("#1565C0", "#2E7D32", "#C62828", "#6A1B9A", "#EF6C00", "#00838F")

/**
 * Paints the player's avatar: a circle in a colour that stays the same for the same player id.
 */
fun createColor(player: GamePlayer, view: LinearLayout) {
    val circle = GradientDrawable()
    circle.shape = GradientDrawable.OVAL
    circle.setColor(Color.parseColor(playerColors[Math.floorMod((player.id ?: "").hashCode(), playerColors.size)]))
    view.background = circle
}
