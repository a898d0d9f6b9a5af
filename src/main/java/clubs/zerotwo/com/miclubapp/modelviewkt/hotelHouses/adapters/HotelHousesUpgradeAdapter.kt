/*
 * Shows upgrade options as cards whose check icon and background color follow each upgrade's
 * isSelected flag, and reports card taps to a listener. The adapter never changes isSelected
 * itself. A card only redraws when it is rebound, so a selection change made by the listener shows
 * only after the adapter is notified. Binding passes the upgrade to UpgradeHolder.setData and
 * attaches the tap handler to the card.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import clubs.zerotwo.com.miclubapp.R
import clubs.zerotwo.com.miclubapp.modelviewkt.hotelHouses.dataApi.HotelHousesUpgrade

class HotelHousesUpgradeAdapter(private val list: List<HotelHousesUpgrade>,
                                val listener: OnClickListener): RecyclerView.Adapter<HotelHousesUpgradeAdapter.UpgradeHolder>(){
    /**
     * The tap handler reads this property when a tap happens, so replacing it affects cards
     * already bound.
     */
    var mListener: OnClickListener = listener

    interface OnClickListener{
        fun onClickUpgrade(upgrade: HotelHousesUpgrade)
    }

    class UpgradeHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val parentLayout: ViewGroup = itemView.findViewById(R.id.parentLayout)
        val parentCard: CardView = itemView.findViewById(R.id.parentCard)
        val parentRelative: RelativeLayout = itemView.findViewById(R.id.parentRelative)
        val imageCheck: ImageView = itemView.findViewById(R.id.imageCheck)
        val titleUpgrade: TextView = itemView.findViewById(R.id.title1)
        /**
         * Icon and color are set for both states so a recycled card doesn't keep the previous
         * upgrade's selection look.
         */
        fun setData(upgrade: HotelHousesUpgrade){
            imageCheck.setImageDrawable(if(upgrade.isSelected) itemView.resources.getDrawable(R.drawable.ic_check_green)
                                        else itemView.resources.getDrawable(R.drawable.ic_unchecked))

            // Selected cards get the green color and unselected ones get white.
            parentCard.setCardBackgroundColor(if(upgrade.isSelected) itemView.resources.getColor(R.color.gamegolf_header_green_result)
                                              else itemView.resources.getColor(R.color.white))
            titleUpgrade.text = upgrade.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpgradeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotel_houses_upgrade,parent, false)
        return UpgradeHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: UpgradeHolder, position: Int) {
        val upgrade = list[position]
        holder.setData(upgrade)
        // Only taps on the card view are reported, and rebinding replaces the earlier handler so a
        // recycled card reports its current upgrade.
        holder.parentCard.setOnClickListener {
            mListener.onClickUpgrade(upgrade)
        }
    }

}
