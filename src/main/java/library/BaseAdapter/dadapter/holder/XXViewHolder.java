package library.BaseAdapter.dadapter.holder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row of an XXAdapter: its binding and its child views by id (looked up once, then cached).
 */
public class XXViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;
    private final SparseArray<View> views = new SparseArray<>();

    public XXViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    /**
     * The child view with this id, typed as the caller's variable; null if the row has none.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
