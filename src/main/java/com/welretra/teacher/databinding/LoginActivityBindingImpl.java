/*
 * Binding for login_activity with no variables and no observed fields. It picks the four buttons
 * out of the inflated tree by id, tags the root with itself, and keeps only the pending-flag
 * bookkeeping shared with other bindings. executeBindings clears the flags and writes nothing to
 * the views.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welretra.teacher.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here are the indices the constructor reads back: loginCompany 1,
        // loginStudent 2, loginTeacher 3, lectureRoomName 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginCompany, 1);
        sViewsWithIds.put(R.id.loginStudent, 2);
        sViewsWithIds.put(R.id.loginTeacher, 3);
        sViewsWithIds.put(R.id.lectureRoomName, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // runtime flags
    private long mDirtyFlags = -1L;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in slot 0 plus the four buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches the empty switch in
        // onFieldChange. Slot 4 is passed first because lectureRoomName leads the parent's
        // parameters.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit exists, because there is no variable to track separately.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields, every change notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock is the whole pass; afterwards hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
}
