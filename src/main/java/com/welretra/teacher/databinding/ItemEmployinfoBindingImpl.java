/*
 * Binds one employment-post row. The public constructor has mapBindings collect the root and the
 * three id'd views into a four-slot array. The private constructor casts those views, hands them
 * to the superclass and schedules a first pass. setVariable stores the EmployModel and sets dirty
 * bit 0x1. executeBindings takes and clears the bits under the object's lock, then writes the
 * post's position name into positionName.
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
import com.welretra.teacher.model.EmployModel;

/**
 * Maps the views of item_employinfo by id; the variable "item" (the post) gives positionName its text.
 */
public class ItemEmployinfoBindingImpl extends ItemEmployinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and the views take slots 1 to 3, so mapBindings gets count 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.positionName, 1);
        sViewsWithIds.put(R.id.monthlySalary, 2);
        sViewsWithIds.put(R.id.cv, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private EmployModel mItem;
    // runtime flags
    private long mDirtyFlags = -1L;

    public ItemEmployinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEmployinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable field is tracked, which is why onFieldChange has
        // no cases. The views go in as slots 3, 2 and 1, that is cv, monthlySalary and
        // positionName by the ids above.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the layout left on the root before setRootTag stores this binding on
        // root, so a later bind on that view finds this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass therefore runs even if no item is ever set, and writes null text into
        // positionName.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // variable id 1 is "item", the post whose title the row shows
            if (1 == variableId) {
                // The cast throws ClassCastException for an object that is not an EmployModel;
                // null is accepted and later writes null text.
                this.mItem = (EmployModel) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // requestRebind schedules executeBindings instead of running it, so several
                // changes before the next pass fold into one.
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setVariable that races this pass sets the bit again
            // and so gets a pass of its own.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: an item whose getPositionName returns Teacher shows Teacher. monthlySalary
            // and cv receive no text from this binding.
            TextViewBindingAdapter.setText(this.positionName, mItem == null ? null : mItem.getPositionName());
        }
    }
}
