/*
 * Finds the row's views once when the holder is built; setData then rebinds them for whichever
 * result the row shows.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.searchable.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders.ClubBaseHolder
import clubs.zerotwo.com.miclubapp.modelviewkt.searchable.dataApi.SearchModuleResponse
import clubs.zerotwo.com.miclubapp.utils.Utils

/**
 * One search hit: its title and description; a tap reports it to the listener.
 */
class SearchModuleHolder(itemView: View) : ClubBaseHolder(itemView) {

    private val parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
    private val title1: TextView = itemView.findViewById(R.id.title1)
    private val description: TextView = itemView.findViewById(R.id.description)

    /**
     * A fun interface, so a Kotlin lambda can stand for the listener.
     */
    fun interface OnItemListener {
        fun onItemSelected(module: SearchModuleResponse)
    }

    fun setData(context: Context, colorClub: String?, module: SearchModuleResponse, listener: OnItemListener) {
        title1.text = module.title
        description.text = module.description
        // Replaced on each bind, so a reused row reports the result it now shows, not an earlier
        // one.
        parentLayout.setOnClickListener { listener.onItemSelected(module) }
        Utils.setColor(parentLayout, colorClub)
    }
}
