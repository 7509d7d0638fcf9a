/*
 * Exposes six views of the tc_audience_video_activity layout: a JCVideoPlayerStandard player, a
 * MagicIndicator, a NoScrollViewPager, a RelativeLayout for going back, a list count TextView and
 * a RelativeLayout page container. It builds the binding by inflating the layout or by binding a
 * view already inflated from it. Overloads without a DataBindingComponent pass DataBindingUtil's
 * default component to their counterpart, so each path ends with this layout id in
 * DataBindingUtil.inflate or ViewDataBinding.bind.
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import library.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TcAudienceVideoActivityBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollViewPager MineAllOrderViewPager;

  @NonNull
  public final RelativeLayout imageBack;

  @NonNull
  public final TextView listCount;

  @NonNull
  public final JCVideoPlayerStandard mJCVideoPlayerStandard;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlViewPage;

  /**
   * Parameters follow the ASCII order of the field names, so a subclass must pass the views in
   * exactly this order.
   */
  protected TcAudienceVideoActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NoScrollViewPager MineAllOrderViewPager, RelativeLayout imageBack,
      TextView listCount, JCVideoPlayerStandard mJCVideoPlayerStandard,
      MagicIndicator magicIndicator, RelativeLayout rlViewPage) {
    // The local field count sets how many observable fields the base class may watch for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.MineAllOrderViewPager = MineAllOrderViewPager;
    this.imageBack = imageBack;
    this.listCount = listCount;
    this.mJCVideoPlayerStandard = mJCVideoPlayerStandard;
    this.magicIndicator = magicIndicator;
    this.rlViewPage = rlViewPage;
  }

  @NonNull
  public static TcAudienceVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TcAudienceVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding class registered for
    // tc_audience_video_activity.
    return (TcAudienceVideoActivityBinding)DataBindingUtil.inflate(inflater, R.layout.tc_audience_video_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TcAudienceVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TcAudienceVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root stays detached until the caller
    // adds getRoot() somewhere.
    return (TcAudienceVideoActivityBinding)DataBindingUtil.inflate(inflater, R.layout.tc_audience_video_activity, null, false, bindingComponent);
  }

  public static TcAudienceVideoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TcAudienceVideoActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view passed in should be the root of a tc_audience_video_activity inflation, so that the
    // lookup by layout id yields this binding type.
    return (TcAudienceVideoActivityBinding)bind(bindingComponent, view, R.layout.tc_audience_video_activity);
  }
}
