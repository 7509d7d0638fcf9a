/*
 * Rows are built in two steps that share the index of the item view. getItemViewType returns that
 * index, onCreateViewHolder uses it to inflate the layout, and onBindViewHolder uses it to find
 * the binding variable. Item views should therefore all be added before the first layout. Click
 * handling is wired once per holder at creation and looks up the row's current position only when
 * a tap comes. Because of this, setOnItemClickListener may be called at any time, but setIds and
 * setTypes only reach rows created after they are set.
 */
package library.BaseAdapter.dadapter.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import library.BaseAdapter.dadapter.helper.BaseItemView;
import library.BaseAdapter.dadapter.holder.XXViewHolder;
import library.commonModel.BaseModel;
import library.listener.OnItemClickListener;

/**
 * RecyclerView adapter over the caller's list (kept by reference: change the list, then notify).
 * Each row takes the layout of the first item view whose isForViewType holds, gets its model set
 * on the item view's binding variable, and then goes through changeStyle.setRes.
 */
public class XXAdapter<T extends BaseModel> extends RecyclerView.Adapter<XXViewHolder> {

    private final List<T> list;
    private final Context context;
    private final List<BaseItemView> itemViews = new ArrayList<>();
    private changeStyle<T> mChangeStyle;
    private OnItemClickListener onItemClickListener;
    /**
     * ids and types are parallel arrays: the view at ids[i] reports types[i].
     */
    private int[] ids;
    private String[] types;

    public XXAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Adds a row kind; earlier ones are asked first.
     */
    public void addItemViewDelegate(BaseItemView itemView) {
        itemViews.add(itemView);
    }

    public void setChangeStyle(changeStyle<T> changeStyle) {
        this.mChangeStyle = changeStyle;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Child views (by id) whose taps go to onChildItemClick; set before the rows are created.
     */
    public void setIds(int[] ids) {
        this.ids = ids;
    }

    /**
     * The tag reported for the id at the same index of setIds.
     */
    public void setTypes(String[] types) {
        this.types = types;
    }

    @Override
    public int getItemViewType(int position) {
        T model = list.get(position);
        // The first match wins, so a catch-all item view added before a specific one hides the
        // specific one.
        for (int i = 0; i < itemViews.size(); i++) {
            if (itemViews.get(i).isForViewType(model, position)) {
                return i;
            }
        }
        // Only reached when no item view matches; a SingleItemView always matches, so a list that
        // uses one never gets here.
        throw new IllegalStateException("no item view for position " + position);
    }

    @NonNull
    @Override
    public XXViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When the adapter was built with a null context, the parent's context inflates the row.
        LayoutInflater inflater = LayoutInflater.from(context != null ? context : parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, itemViews.get(viewType).getLayoutId(), parent, false);
        final XXViewHolder holder = new XXViewHolder(binding);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at creation, because
                // holders are reused for other rows. It is NO_POSITION while the row is being
                // removed, and the tap is then ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, position, list.get(position));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // True, meaning the long press is consumed, only when a listener exists, the row
                // still has a position and the listener itself returns true.
                return onItemClickListener != null && position != RecyclerView.NO_POSITION
                        && onItemClickListener.onItemLongClick(holder, position);
            }
        });
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                // A row whose layout lacks this id gets a null view here and is skipped.
                View child = holder.getView(ids[i]);
                if (child == null) {
                    continue;
                }
                // With ids {a, b} and types {"x"}, a reports "x" and b reports null.
                final String tag = types != null && i < types.length ? types[i] : null;
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                            onItemClickListener.onChildItemClick(holder, position, tag);
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull XXViewHolder holder, int position) {
        T model = list.get(position);
        // getItemViewType gave the holder its type as an index into itemViews, so this is the same
        // item view that chose the layout.
        BaseItemView itemView = itemViews.get(holder.getItemViewType());
        holder.getBinding().setVariable(itemView.getVariableId(), model);
        // The binding is applied now rather than on the next frame, so what setRes sets next is
        // not overwritten by it.
        holder.getBinding().executePendingBindings();
        if (mChangeStyle != null) {
            mChangeStyle.setRes(holder, model, position);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Per-row adjustments after the binding has run.
     */
    public interface changeStyle<T extends BaseModel> {
        void setRes(XXViewHolder holder, T model, int position);
    }
}
