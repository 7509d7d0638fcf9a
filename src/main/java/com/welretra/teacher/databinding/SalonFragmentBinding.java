/*
 * Gives typed access to four views of the salon_fragment layout. It builds the binding in one of
 * two ways: by inflating that layout, or by attaching to a view already inflated from it. Each
 * overload without a DataBindingComponent fetches DataBindingUtil's default component and forwards
 * to its counterpart. So the inflate paths end in one DataBindingUtil.inflate call, and the bind
 * path ends in ViewDataBinding.bind. The views arrive only through the protected constructor,
 * which is the one place the public final fields are set.
 */
package com.welretra.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welretra.teacher.R;
import com.welretra.teacher.widget.ChatBottomInputGroup;

import library.utils.refreshLayout.listener.XRefreshLayout;

public abstract class SalonFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ChatBottomInputGroup mChatBottomInputGroup;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XRefreshLayout mXRefreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  protected SalonFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ChatBottomInputGroup mChatBottomInputGroup,
      RecyclerView mRecyclerView, XRefreshLayout mXRefreshLayout, RelativeLayout rlRoot) {
    // The count tells ViewDataBinding how many observable fields this binding may watch;
    // SalonFragmentBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mChatBottomInputGroup = mChatBottomInputGroup;
    this.mRecyclerView = mRecyclerView;
    this.mXRefreshLayout = mXRefreshLayout;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static SalonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SalonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil returns the binding class registered for the given
    // layout id, here salon_fragment.
    return (SalonFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.salon_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SalonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SalonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is not added to any ViewGroup,
    // so the caller must place getRoot() itself.
    return (SalonFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.salon_fragment, null, false, bindingComponent);
  }

  public static SalonFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SalonFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing salon_fragment lets the base class resolve the binding for that layout from the
    // given view.
    return (SalonFragmentBinding)bind(bindingComponent, view, R.layout.salon_fragment);
  }
}
