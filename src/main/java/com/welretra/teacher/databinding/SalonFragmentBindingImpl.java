/*
 * Concrete binding for salon_fragment with no variables or expressions. The constructor collects
 * views by id into an array, passes them to the parent's fields and tags the root. The rest only
 * keeps a dirty flag, which is set and cleared without touching any view.
 */
package com.welretra.teacher.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.welretra.teacher.R;

public class SalonFragmentBindingImpl extends SalonFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id names the slot where mapBindings stores its view, and the constructor reads the
        // same slots. For example, R.id.mRecyclerView goes to slot 2 and comes back as
        // bindings[2]. Slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mXRefreshLayout, 1);
        sViewsWithIds.put(R.id.mRecyclerView, 2);
        sViewsWithIds.put(R.id.mChatBottomInputGroup, 3);
    }

    public SalonFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: the root at slot 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SalonFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welretra.teacher.widget.ChatBottomInputGroup) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (library.utils.refreshLayout.listener.XRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // rlRoot comes from slot 0; its tag is cleared before setRootTag puts this binding's own
        // tag on root.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and any nonzero value counts as pending. The field
                // starts as all ones, so bindings are already pending before this assignment.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId without storing anything; the class holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock and nothing else follows. As a result,
        // hasPendingBindings returns false until invalidateAll sets the flag again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
