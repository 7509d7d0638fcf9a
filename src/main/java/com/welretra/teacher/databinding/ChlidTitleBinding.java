/*
 * Gives typed inflate and bind entry points for the chlid_title layout, which exposes no views as
 * fields. The short overloads fill in DataBindingUtil's default component and delegate to the
 * four- and two-argument forms that name R.layout.chlid_title. ChlidTitleBindingImpl is the
 * subclass that holds the root.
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

import com.welretra.teacher.R;

/**
 * Binding for R.layout.chlid_title: a bare title root; no view is bound.
 */
public abstract class ChlidTitleBinding extends ViewDataBinding {

    /**
     * Only base-class state is set; there are no view fields to assign.
     */
    protected ChlidTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ChlidTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil. If root is null, nothing is attached
        // whatever attachToRoot says.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChlidTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ChlidTitleBinding)DataBindingUtil
            .<ChlidTitleBinding>inflate(inflater, R.layout.chlid_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChlidTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChlidTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root to a view itself.
        return (ChlidTitleBinding)DataBindingUtil
            .<ChlidTitleBinding>inflate(inflater, R.layout.chlid_title, null, false, bindingComponent);
    }

    public static ChlidTitleBinding bind(@NonNull View view) {
        // Delegates with the default component to the bind below, which casts the result to
        // ChlidTitleBinding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChlidTitleBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a chlid_title layout.
        return (ChlidTitleBinding)bind(bindingComponent, view, R.layout.chlid_title);
    }
}
