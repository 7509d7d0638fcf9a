/*
 * Holds the views of fragment_employ_info, found by id, and runs the binding's dirty-flag cycle
 * with nothing to bind. The public constructor has mapBindings collect the view tree into slots
 * keyed by sViewsWithIds. The private constructor casts those slots into the parent's view fields,
 * and invalidateAll then marks the binding dirty and requests a rebind. executeBindings later
 * zeroes mDirtyFlags under the same lock that hasPendingBindings takes, so pending work shows only
 * between an invalidateAll and the next binding pass.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.welretra.teacher.R;

import library.utils.refreshLayout.listener.XRefreshLayout;

/**
 * Maps the views of fragment_employ_info by id; the layout has no variables and no expressions.
 */
public class FragmentEmployInfoBindingImpl extends FragmentEmployInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and the views take slots 1 to 2, so mapBindings gets count 3.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the private constructor casts: slot 1 becomes
        // the XRefreshLayout and slot 2 the RecyclerView.
        sViewsWithIds.put(R.id.xRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerview, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // runtime flags
    private long mDirtyFlags = -1L;

    public FragmentEmployInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEmployInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is the count of observed fields; slot 2 is passed ahead of slot 1 because the
        // argument order follows the parent's parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (XRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is set before a rebind is scheduled; it also lowers
        // mDirtyFlags from its all-bits start value of -1 to 0x1.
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
            // Any nonzero value counts as pending, so this stays true from invalidateAll until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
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
            mDirtyFlags = 0;
        }
    }
}
