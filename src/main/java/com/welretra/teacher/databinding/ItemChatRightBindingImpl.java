/*
 * Finds the text and avatar views of item_chat_right by id and keeps the binding's dirty-flag
 * state, though the row has nothing to bind. mapBindings fills three slots from sViewsWithIds, and
 * the private constructor passes slots 1 and 2 to the parent. invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings clears mDirtyFlags under the lock that
 * hasPendingBindings also takes.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.teacher.R;

/**
 * Maps the views of item_chat_right by id; the layout has no variables and no expressions.
 */
public class ItemChatRightBindingImpl extends ItemChatRightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and the views take slots 1 to 2, so mapBindings gets count 3.
        sViewsWithIds = new SparseIntArray();
        // rightContnet takes slot 1 and rightImg slot 2; the casts below read these same indexes.
        sViewsWithIds.put(R.id.rightContnet, 1);
        sViewsWithIds.put(R.id.rightImg, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // runtime flags
    private long mDirtyFlags = -1L;

    public ItemChatRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order agree here: the TextView from slot 1 first, then the
        // ImageView from slot 2.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields are set and lowers mDirtyFlags from -1 to 0x1.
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
            // Nonzero from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores every id and returns true, since the row has no variables.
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
            // Clearing under the lock ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
