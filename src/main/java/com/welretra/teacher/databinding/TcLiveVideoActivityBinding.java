/*
 * Abstract holder for the six views of the recorded-lecture screen, with static factories that
 * inflate tc_live_video_activity or bind an existing root through DataBindingUtil. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its sibling. The
 * two overloads that take a component do the work and cast the binding they get back. The fields
 * are public and final, set once by the protected constructor from views the concrete subclass
 * looked up, so callers reach the views through them after inflate or bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretra.teacher.R;
import com.welretra.teacher.widget.CustomerVideoView;

import library.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.tc_live_video_activity: the recorded lecture with its room: the video (a
 * CustomerVideoView, played with setVideoPath and start), the back button, the elapsed time and
 * the tabbed pager.
 */
public abstract class TcLiveVideoActivityBinding extends ViewDataBinding {
    @NonNull
    public final NoScrollViewPager MineAllOrderViewPager;
    @NonNull
    public final RelativeLayout imageBack;
    @NonNull
    public final TextView listCount;
    /**
     * The id mJCVideoPlayerStandard is shared with the audience screen, where the view under that
     * id is a JCVideoPlayerStandard. Here it is a CustomerVideoView, so each screen's binding
     * exposes a different type under the same field name.
     */
    @NonNull
    public final CustomerVideoView mJCVideoPlayerStandard;
    @NonNull
    public final MagicIndicator magicIndicator;
    /**
     * Sorts last by name, so it is the final constructor argument even though it takes slot 3 in
     * the concrete class.
     */
    @NonNull
    public final TextView tvStartTime;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected TcLiveVideoActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , NoScrollViewPager MineAllOrderViewPager, RelativeLayout imageBack, TextView listCount,
        CustomerVideoView mJCVideoPlayerStandard, MagicIndicator magicIndicator,
        TextView tvStartTime
    ) {
        // The base class receives the root and the local field count before any view is stored;
        // the concrete class passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.MineAllOrderViewPager = MineAllOrderViewPager;
        this.imageBack = imageBack;
        this.listCount = listCount;
        this.mJCVideoPlayerStandard = mJCVideoPlayerStandard;
        this.magicIndicator = magicIndicator;
        this.tvStartTime = tvStartTime;
    }

    @NonNull
    public static TcLiveVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent has been called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TcLiveVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for this layout id and returns it as
        // this type. root, when given, supplies layout params, and receives the view only when
        // attachToRoot is true.
        return (TcLiveVideoActivityBinding)DataBindingUtil
            .<TcLiveVideoActivityBinding>inflate(inflater, R.layout.tc_live_video_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TcLiveVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TcLiveVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, so the caller adds getRoot()
        // to its container, for example with setContentView.
        return (TcLiveVideoActivityBinding)DataBindingUtil
            .<TcLiveVideoActivityBinding>inflate(inflater, R.layout.tc_live_video_activity, null, false, bindingComponent);
    }

    public static TcLiveVideoActivityBinding bind(@NonNull View view) {
        // Same default component as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was inflated elsewhere, for example by setContentView on this layout,
     * instead of inflating a new one.
     */
    public static TcLiveVideoActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a tc_live_video_activity layout.
        return (TcLiveVideoActivityBinding)bind(bindingComponent, view, R.layout.tc_live_video_activity);
    }
}
