/*
 * Binds a GenericHeader row: the title text in the club colour, plus a click that flips the
 * header's expanded flag, redraws the whole adapter and then tells the listener.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clubs.zerotwo.com.miclubapp.R;

/**
 * Shows a header's title in the club colour; a tap opens or closes its section.
 */
public class GenericHeaderHolder extends RecyclerView.ViewHolder {

    private final TextView title;

    public GenericHeaderHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title1);
    }

    public void setData(String colorClub, GenericHeader header, RecyclerSectionExpandibleAdapter.OnItemListener listener) {
        title.setText(header.title);
        title.setTextColor(Color.parseColor(colorClub));
        itemView.setOnClickListener(v -> {
            // The flag lives on the shared header object, so the adapter's next pass over its rows
            // hides or shows that section. The row count changes, which is why the whole set is
            // notified.
            header.expanded = !header.expanded;
            getBindingAdapter().notifyDataSetChanged();
            listener.onItemClick(header);
        });
    }
}
