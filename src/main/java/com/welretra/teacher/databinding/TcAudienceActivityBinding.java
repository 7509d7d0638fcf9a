/*
 * Exposes the views of the tc_audience_activity layout as public final fields. It builds the
 * binding either by inflating that layout or by binding a view already inflated from it. Many
 * fields come in three parallel sets of the same widget type: an unsuffixed one plus copies ending
 * in 1 and 2. This holds for operateView, attention, tvPause, tvPersonNumber, tvStartTime,
 * imageBack, ivAudio, imgVoice, ivScreen and imgQuanPing. The overloads without a component supply
 * DataBindingUtil's default one and forward, so every path reaches DataBindingUtil.inflate or
 * ViewDataBinding.bind with this layout id. The fields are set only by the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretra.teacher.R;
import com.welretra.teacher.widget.CustomerVideoView;
import com.welretra.teacher.widget.loading.LoadingView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import library.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TcAudienceActivityBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollViewPager MineAllOrderViewPager;

  @NonNull
  public final TextView attention;

  @NonNull
  public final TextView attention1;

  @NonNull
  public final TextView attention2;

  @NonNull
  public final RelativeLayout imageBack;

  @NonNull
  public final RelativeLayout imageBack1;

  @NonNull
  public final RelativeLayout imageBack2;

  @NonNull
  public final ImageView imgQuanPing;

  @NonNull
  public final ImageView imgQuanPing1;

  @NonNull
  public final ImageView imgQuanPing2;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final ImageView imgVoice1;

  @NonNull
  public final ImageView imgVoice2;

  @NonNull
  public final RelativeLayout ivAudio;

  @NonNull
  public final RelativeLayout ivAudio1;

  @NonNull
  public final RelativeLayout ivAudio2;

  @NonNull
  public final RelativeLayout ivScreen;

  @NonNull
  public final RelativeLayout ivScreen1;

  @NonNull
  public final RelativeLayout ivScreen2;

  @NonNull
  public final TextView listCount;

  @NonNull
  public final LinearLayout llVideo1;

  @NonNull
  public final LinearLayout llVideo2;

  @NonNull
  public final LinearLayout llWenZi;

  @NonNull
  public final LoadingView mLoadingView;

  @NonNull
  public final CustomerVideoView mVideoView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout operateView;

  @NonNull
  public final LinearLayout operateView1;

  @NonNull
  public final LinearLayout operateView2;

  @NonNull
  public final RelativeLayout rlHintView;

  /**
   * Declared as a FrameLayout here, whereas SalonFragmentBinding declares its rlRoot as a
   * RelativeLayout, so the two fields have different types.
   */
  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final RelativeLayout rlViewPage;

  @NonNull
  public final TextView tvHintView;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPause1;

  @NonNull
  public final TextView tvPause2;

  @NonNull
  public final TextView tvPersonNumber;

  @NonNull
  public final TextView tvPersonNumber1;

  @NonNull
  public final TextView tvPersonNumber2;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTime1;

  @NonNull
  public final TextView tvStartTime2;

  /**
   * Typed as TXCloudVideoView, a different class from mVideoView's CustomerVideoView, so the two
   * video views expose different methods.
   */
  @NonNull
  public final TXCloudVideoView videoViewAnchor;

  /**
   * Parameters follow the ASCII order of the field names: capital-M MineAllOrderViewPager comes
   * first, and mLoadingView and mVideoView come before magicIndicator. The subclass fills each one
   * from a numbered slot, so adding a field shifts every later argument and each cast must be
   * moved with it.
   */
  protected TcAudienceActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NoScrollViewPager MineAllOrderViewPager, TextView attention,
      TextView attention1, TextView attention2, RelativeLayout imageBack,
      RelativeLayout imageBack1, RelativeLayout imageBack2, ImageView imgQuanPing,
      ImageView imgQuanPing1, ImageView imgQuanPing2, ImageView imgVoice, ImageView imgVoice1,
      ImageView imgVoice2, RelativeLayout ivAudio, RelativeLayout ivAudio1,
      RelativeLayout ivAudio2, RelativeLayout ivScreen, RelativeLayout ivScreen1,
      RelativeLayout ivScreen2, TextView listCount, LinearLayout llVideo1, LinearLayout llVideo2,
      LinearLayout llWenZi, LoadingView mLoadingView, CustomerVideoView mVideoView,
      MagicIndicator magicIndicator, LinearLayout operateView, LinearLayout operateView1,
      LinearLayout operateView2, RelativeLayout rlHintView, FrameLayout rlRoot,
      RelativeLayout rlViewPage, TextView tvHintView, TextView tvPause, TextView tvPause1,
      TextView tvPause2, TextView tvPersonNumber, TextView tvPersonNumber1,
      TextView tvPersonNumber2, TextView tvStartTime, TextView tvStartTime1,
      TextView tvStartTime2, TXCloudVideoView videoViewAnchor) {
    // The Impl subclass passes 0, so the base class watches no observable fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.MineAllOrderViewPager = MineAllOrderViewPager;
    this.attention = attention;
    this.attention1 = attention1;
    this.attention2 = attention2;
    this.imageBack = imageBack;
    this.imageBack1 = imageBack1;
    this.imageBack2 = imageBack2;
    this.imgQuanPing = imgQuanPing;
    this.imgQuanPing1 = imgQuanPing1;
    this.imgQuanPing2 = imgQuanPing2;
    this.imgVoice = imgVoice;
    this.imgVoice1 = imgVoice1;
    this.imgVoice2 = imgVoice2;
    this.ivAudio = ivAudio;
    this.ivAudio1 = ivAudio1;
    this.ivAudio2 = ivAudio2;
    this.ivScreen = ivScreen;
    this.ivScreen1 = ivScreen1;
    this.ivScreen2 = ivScreen2;
    this.listCount = listCount;
    this.llVideo1 = llVideo1;
    this.llVideo2 = llVideo2;
    this.llWenZi = llWenZi;
    this.mLoadingView = mLoadingView;
    this.mVideoView = mVideoView;
    this.magicIndicator = magicIndicator;
    this.operateView = operateView;
    this.operateView1 = operateView1;
    this.operateView2 = operateView2;
    this.rlHintView = rlHintView;
    this.rlRoot = rlRoot;
    this.rlViewPage = rlViewPage;
    this.tvHintView = tvHintView;
    this.tvPause = tvPause;
    this.tvPause1 = tvPause1;
    this.tvPause2 = tvPause2;
    this.tvPersonNumber = tvPersonNumber;
    this.tvPersonNumber1 = tvPersonNumber1;
    this.tvPersonNumber2 = tvPersonNumber2;
    this.tvStartTime = tvStartTime;
    this.tvStartTime1 = tvStartTime1;
    this.tvStartTime2 = tvStartTime2;
    this.videoViewAnchor = videoViewAnchor;
  }

  @NonNull
  public static TcAudienceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TcAudienceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding class registered for
    // tc_audience_activity.
    return (TcAudienceActivityBinding)DataBindingUtil.inflate(inflater, R.layout.tc_audience_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TcAudienceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TcAudienceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add getRoot() to a view group.
    return (TcAudienceActivityBinding)DataBindingUtil.inflate(inflater, R.layout.tc_audience_activity, null, false, bindingComponent);
  }

  public static TcAudienceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TcAudienceActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view should come from a tc_audience_activity inflation so that the base class can
    // resolve this binding type for it.
    return (TcAudienceActivityBinding)bind(bindingComponent, view, R.layout.tc_audience_activity);
  }
}
