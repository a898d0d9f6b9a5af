/*
 * Turns a flat list of Sectionable rows into the visible rows every time they are asked for.
 * shownRows walks the list, keeps each header, and keeps an item only when the nearest header
 * before it is expanded. getItemViewType, onBindViewHolder and getItemCount each recompute that
 * filtered list, so positions refer to it. Holders come from RecyclerFilterAdapter.createHolder
 * with the given classes and layouts, and subclasses bind rows in populateViewHolder.
 */
package clubs.zerotwo.com.miclubapp.modelviewkt.adapters.recycleradapter.sectionAdapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter.RecyclerFilterAdapter;

/**
 * A list of sections over the caller's own list object (changed in place, then notified): each
 * GenericHeader row uses headerLayout and headerHolderClass, every other row itemLayout and
 * itemHolderClass. The items under a header that is not expanded are not shown.
 */
public abstract class RecyclerSectionExpandibleAdapter<IH extends RecyclerView.ViewHolder, HH extends RecyclerView.ViewHolder, M>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Kept by reference from the constructor, not copied. Changes the caller makes show up after a
     * notify call, because shownRows reads the list afresh.
     */
    private final List<Sectionable> list;
    private final int headerLayout;
    private final int itemLayout;
    private final Class<IH> itemHolderClass;
    private final Class<HH> headerHolderClass;

    public interface OnItemListener {
        void onItemClick(Sectionable item);
    }

    public RecyclerSectionExpandibleAdapter(List<Sectionable> list, @LayoutRes int headerLayout, @LayoutRes int itemLayout,
                                            Class<IH> itemHolderClass, Class<HH> headerHolderClass) {
        this.list = list;
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
        this.itemHolderClass = itemHolderClass;
        this.headerHolderClass = headerHolderClass;
    }

    /**
     * model is the row at position in the filtered list, cast unchecked to M. Header rows come
     * here too, so M must cover both headers and items.
     */
    protected abstract void populateViewHolder(RecyclerView.ViewHolder holder, M model, int position);

    private List<Sectionable> shownRows() {
        List<Sectionable> rows = new ArrayList<>();
        // Starts true, so items before the first header are always shown. For example, [H1
        // collapsed, a, b, H2 expanded, c] yields [H1, H2, c].
        boolean expanded = true;
        // A null list gives no rows, and getItemCount is then 0.
        if (list != null) {
            for (Sectionable row : list) {
                if (row instanceof GenericHeader) {
                    expanded = ((GenericHeader) row).expanded;
                } else if (!expanded) {
                    continue;
                }
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a GenericHeader counts as an item, whatever its class.
        return shownRows().get(position) instanceof GenericHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER
                ? RecyclerFilterAdapter.createHolder(headerHolderClass, parent, headerLayout)
                : RecyclerFilterAdapter.createHolder(itemHolderClass, parent, itemLayout);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        populateViewHolder(holder, (M) shownRows().get(position), position);
    }

    @Override
    public int getItemCount() {
        return shownRows().size();
    }
}
