/*
 * Concrete binding for the recorded-lecture screen. The constructor has mapBindings put the root
 * LinearLayout and six id'd views into a seven-slot array: the CustomerVideoView, the back
 * RelativeLayout, two TextViews, the MagicIndicator and the NoScrollViewPager. It casts each view,
 * hands them to the superclass, tags the root and marks itself dirty. The layout declares no
 * variables, so setVariable keeps nothing and executeBindings only clears the flags.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretra.teacher.R;
import com.welretra.teacher.widget.CustomerVideoView;

import library.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Maps the views of tc_live_video_activity by id; the layout has no variables and no expressions.
 */
public class TcLiveVideoActivityBindingImpl extends TcLiveVideoActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and the views take slots 1 to 6, so mapBindings gets count 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mJCVideoPlayerStandard, 1);
        sViewsWithIds.put(R.id.imageBack, 2);
        sViewsWithIds.put(R.id.tvStartTime, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.listCount, 5);
        sViewsWithIds.put(R.id.MineAllOrderViewPager, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // runtime flags
    private long mDirtyFlags = -1L;

    public TcLiveVideoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills each slot whose id it meets; a view missing
        // from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TcLiveVideoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order 6, 2, 5, 1, 4, 3 follows the superclass parameters: pager, imageBack, listCount,
        // player, indicator, tvStartTime. Slots 3 and 5 are both TextViews, so exchanging them
        // would compile and still put the time into listCount.
        super(bindingComponent, root, 0
            , (NoScrollViewPager) bindings[6]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            , (CustomerVideoView) bindings[1]
            , (MagicIndicator) bindings[4]
            , (TextView) bindings[3]
            );
        // Slot 0 holds the root, so this cast requires the layout's root to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, which has nothing to write.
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
            // True only between construction or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this switch has no case.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
}
