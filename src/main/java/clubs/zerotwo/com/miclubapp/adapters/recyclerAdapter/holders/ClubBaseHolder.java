/*
 * Base RecyclerView holder that passes the cell view on and gives each subclass an image options
 * object built from DisplayImageOptions.createSimple().
 */
package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ClubBaseHolder extends RecyclerView.ViewHolder {

    /**
     * The options a cell's images are loaded with.
     */
    protected DisplayImageOptions options = DisplayImageOptions.createSimple();

    public ClubBaseHolder(View itemView) {
        super(itemView);
    }
}
