/*
 * Exposes the views of activity_main as final fields, with four inflate entry points and two bind
 * entry points. Each of them ends in DataBindingUtil or ViewDataBinding with
 * R.layout.activity_main. The shorter forms only fill in DataBindingUtil's default component and
 * delegate to a fuller form, so the layout id is named in three places that must change together.
 * ActivityMainBindingImpl reads the views from a slot array and supplies them through the
 * protected constructor.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.welretra.teacher.R;

import library.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_main: the host's live room: the camera preview in rlRoot with its
 * controls, and the tabbed pager in rlViewPage. rlRoot's parent is the root LinearLayout, so its
 * layout params are LinearLayout ones.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Slot 11 of the id map, passed first because its capitalised name sorts ahead of the
     * lower-case ones.
     */
    @NonNull
    public final NoScrollViewPager MineAllOrderViewPager;
    @NonNull
    public final ImageView imgQuanPing;
    @NonNull
    public final TextView listCount;
    @NonNull
    public final MagicIndicator magicIndicator;
    /**
     * Slot 1, the first view mapped after the root.
     */
    @NonNull
    public final FrameLayout rlRoot;
    @NonNull
    public final RelativeLayout rlViewPage;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final TextView tvHuiFu;
    @NonNull
    public final TextView tvPause;
    @NonNull
    public final TextView tvScreen;
    /**
     * Slot 2 in the id map, but passed last because its name sorts last.
     */
    @NonNull
    public final TXCloudVideoView videoViewAnchor;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , NoScrollViewPager MineAllOrderViewPager, ImageView imgQuanPing, TextView listCount,
        MagicIndicator magicIndicator, FrameLayout rlRoot, RelativeLayout rlViewPage,
        TextView tvExit, TextView tvHuiFu, TextView tvPause, TextView tvScreen,
        TXCloudVideoView videoViewAnchor
    ) {
        // The base class keeps the local field count; the subclass passes 0 because nothing in the
        // layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.MineAllOrderViewPager = MineAllOrderViewPager;
        this.imgQuanPing = imgQuanPing;
        this.listCount = listCount;
        this.magicIndicator = magicIndicator;
        this.rlRoot = rlRoot;
        this.rlViewPage = rlViewPage;
        this.tvExit = tvExit;
        this.tvHuiFu = tvHuiFu;
        this.tvPause = tvPause;
        this.tvScreen = tvScreen;
        this.videoViewAnchor = videoViewAnchor;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. If root is null, attachToRoot has no parent to act on
        // and the view comes back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)DataBindingUtil
            .<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a parent itself.
        return (ActivityMainBinding)DataBindingUtil
            .<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Delegates with the default component to the bind below, which casts the result to
        // ActivityMainBinding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a activity_main layout.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
