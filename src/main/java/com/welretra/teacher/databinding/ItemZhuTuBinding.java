/*
 * Base binding type for the item_zhu_tu layout, exposing two TextViews (countTv and zhuanyeName)
 * and two plain Views (topView and bottomView). All four are final and assigned once by the
 * subclass constructor. The bound ZhuTuModel lives in mItem, which the subclass setter writes and
 * getItem reads. Every static inflate and bind overload resolves the concrete binding through
 * DataBindingUtil or ViewDataBinding.bind with R.layout.item_zhu_tu, and overloads without a
 * DataBindingComponent use the default one.
 */
package com.welretra.teacher.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welretra.teacher.R;
import com.welretra.teacher.model.ZhuTuModel;

public abstract class ItemZhuTuBinding extends ViewDataBinding {
    @NonNull
    public final View bottomView;
    @NonNull
    public final TextView countTv;
    @NonNull
    public final View topView;
    @NonNull
    public final TextView zhuanyeName;
    /**
     * Protected so the subclass setter can assign it and executeBindings can read it when filling
     * the texts.
     */
    @Bindable
    protected ZhuTuModel mItem;

    /**
     * The subclass must pass views in this exact order: bottomView, countTv, topView, zhuanyeName.
     * The constructor assigns them by position, so a swapped argument silently binds the wrong
     * view.
     */
    protected ItemZhuTuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View bottomView, TextView countTv, View topView, TextView zhuanyeName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.countTv = countTv;
        this.topView = topView;
        this.zhuanyeName = zhuanyeName;
    }

    @Nullable
    public ZhuTuModel getItem() {
        return mItem;
    }

    /**
     * The subclass implementation also marks the binding dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable ZhuTuModel item);

    @NonNull
    public static ItemZhuTuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZhuTuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false supplies layout params without attaching the
        // inflated view.
        return (ItemZhuTuBinding)DataBindingUtil
            .<ItemZhuTuBinding>inflate(inflater, R.layout.item_zhu_tu, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemZhuTuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZhuTuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached and uses default layout
        // params.
        return (ItemZhuTuBinding)DataBindingUtil
            .<ItemZhuTuBinding>inflate(inflater, R.layout.item_zhu_tu, null, false, bindingComponent);
    }

    public static ItemZhuTuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuTuBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated item_zhu_tu layout, because the layout id decides
        // which binding class is built.
        return (ItemZhuTuBinding)bind(bindingComponent, view, R.layout.item_zhu_tu);
    }
}
