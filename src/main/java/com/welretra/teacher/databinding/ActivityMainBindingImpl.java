/*
 * Fills the ActivityMainBinding fields from the slot array that mapBindings builds out of
 * sViewsWithIds, and keeps a dirty flag that shows whether a rebind is pending. The public
 * constructor maps the views, and the private one casts each slot to its field type and tags the
 * root. invalidateAll then marks the binding dirty and asks for a rebind, and executeBindings only
 * clears the flag, since nothing is bound to data.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.welretra.teacher.R;

import library.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Maps the views of activity_main by id; the layout has no variables and no expressions.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and the views take slots 1 to 11, so mapBindings gets count 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlRoot, 1);
        sViewsWithIds.put(R.id.videoViewAnchor, 2);
        sViewsWithIds.put(R.id.tvHuiFu, 3);
        sViewsWithIds.put(R.id.tvPause, 4);
        sViewsWithIds.put(R.id.tvExit, 5);
        sViewsWithIds.put(R.id.tvScreen, 6);
        sViewsWithIds.put(R.id.imgQuanPing, 7);
        sViewsWithIds.put(R.id.rlViewPage, 8);
        // The id is magic_indicator while the field is magicIndicator; the slot number, not the
        // name, links them.
        sViewsWithIds.put(R.id.magic_indicator, 9);
        sViewsWithIds.put(R.id.listCount, 10);
        sViewsWithIds.put(R.id.MineAllOrderViewPager, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // runtime flags
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field-name order, not slot order: slot 11
        // (MineAllOrderViewPager) comes first and slot 2 (videoViewAnchor) last. A new view
        // therefore needs a slot here and a parameter in the matching place in the base
        // constructor.
        super(bindingComponent, root, 0
            , (NoScrollViewPager) bindings[11]
            , (ImageView) bindings[7]
            , (TextView) bindings[10]
            , (MagicIndicator) bindings[9]
            , (FrameLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TXCloudVideoView) bindings[2]
            );
        // Slot 0 is the LinearLayout root, the layout's outer view.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Empties the root's plain tag; setRootTag then records this binding on the root so that a
        // later lookup on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, so a rebind is already pending; this sets it to 1 and requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit this binding has. The lock keeps it from racing the
                // read-and-clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, -1 from construction or 1 from invalidateAll, means a rebind is
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no observed fields, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock, so hasPendingBindings turns false; there are
        // no expressions to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
