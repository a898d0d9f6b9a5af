package clubs.zerotwo.com.miclubapp.adapters.recyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list over the caller's own list object: the caller changes it in place and notifies. Each cell
 * is inflated from itemLayout into a holderClass built through its (View) constructor.
 */
public abstract class RecyclerFilterAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> list;
    private final int itemLayout;
    private final Class<VH> holderClass;

    public RecyclerFilterAdapter(List<T> list, @LayoutRes int itemLayout, Class<VH> holderClass) {
        this.list = list;
        this.itemLayout = itemLayout;
        this.holderClass = holderClass;
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    /**
     * A holder of holderClass over a new view of layout.
     */
    public static <H> H createHolder(Class<H> holderClass, ViewGroup parent, @LayoutRes int layout) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(holderClass, parent, itemLayout);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        populateViewHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
