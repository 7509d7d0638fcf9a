/*
 * Renders a ZhuTuModel's count and zhuanye into two TextViews. setItem registers the model in
 * observer slot 0, stores it, sets dirty bit 0x1, notifies property 1 and requests a rebind. A
 * whole-object change reported by the model comes through onFieldChange and onChangeItem and sets
 * the same bit. executeBindings snapshots and clears the flags under the lock, then writes both
 * texts whenever 0x1 or 0x2 was set; invalidateAll sets 0x2 to force that full write.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.teacher.R;
import com.welretra.teacher.model.ZhuTuModel;

public class ItemZhuTuBindingImpl extends ItemZhuTuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only topView (slot 3) and bottomView (slot 4) are found by id. countTv and zhuanyeName,
        // slots 1 and 2, are not listed here and are located by their binding tags, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 3);
        sViewsWithIds.put(R.id.bottomView, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // runtime flags
    private long mDirtyFlags = -1L;

    public ItemZhuTuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 countTv, 2 zhuanyeName, 3 topView, 4 bottomView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemZhuTuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the parent's parameter order (4, 1, 3, 2). A local field
        // count of 1 gives the item observer slot 0.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (TextView) bindings[2]
            );
        this.countTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zhuanyeName.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass writes the texts even with no item: the count text becomes
        // "0" and the name text is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // variable id 1 is "item"
            if (1 == variableId) {
                setItem((ZhuTuModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ZhuTuModel Item) {
        // Registering before storing lets changes from the new model reach onFieldChange, and it
        // drops the listener on any model previously held in slot 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 1, the same id setVariable maps to the item.
        notifyPropertyChanged(1);
        // Schedules executeBindings, which consumes bit 0x1.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ZhuTuModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ZhuTuModel Item, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Same bit setItem uses, so a model-wide change and a new model both refresh
                    // both texts.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read after the lock is released, so a setItem racing with this pass sets 0x1
        // again for the next pass.
        ZhuTuModel item = mItem;
        int itemCount = 0;
        java.lang.String itemCountJavaLangStringZero = null;
        java.lang.String itemZhuanye = null;

        // 0x3 is 0x1 | 0x2. For example, after setItem the flags are 0x1, and 0x1 & 0x3 is 1, so
        // the texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemCount at 0 and itemZhuanye null. A model with count 12
                // yields the text "12" through String.valueOf.
                if (item != null) {
                    // read item.count
                    itemCount = item.getCount();
                    // read item.zhuanye
                    itemZhuanye = item.getZhuanye();
                }


                // read String.valueOf(item.count)
                itemCountJavaLangStringZero = java.lang.String.valueOf(itemCount);
        }
        // The same mask as above, so the views are written exactly when the values were just
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.countTv, itemCountJavaLangStringZero);
            TextViewBindingAdapter.setText(this.zhuanyeName, itemZhuanye);
        }
    }
}
