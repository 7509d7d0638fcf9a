/*
 * Gives typed inflate and bind entry points for dialog_set_premission, which exposes no views as
 * fields. Every overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.dialog_set_premission; the shorter ones first fill in DataBindingUtil's default
 * component. DialogSetPremissionBindingImpl holds the LinearLayout root.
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
 * Binding for R.layout.dialog_set_premission: a bare dialog root; no view is bound.
 */
public abstract class DialogSetPremissionBinding extends ViewDataBinding {

    /**
     * Only base-class state is set; there are no view fields.
     */
    protected DialogSetPremissionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogSetPremissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root leaves the view unattached whatever attachToRoot says.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetPremissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (DialogSetPremissionBinding)DataBindingUtil
            .<DialogSetPremissionBinding>inflate(inflater, R.layout.dialog_set_premission, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogSetPremissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSetPremissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent, so the caller must add the returned root to a view itself.
        return (DialogSetPremissionBinding)DataBindingUtil
            .<DialogSetPremissionBinding>inflate(inflater, R.layout.dialog_set_premission, null, false, bindingComponent);
    }

    public static DialogSetPremissionBinding bind(@NonNull View view) {
        // Delegates with the default component to the bind below, which casts to
        // DialogSetPremissionBinding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSetPremissionBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a dialog_set_premission layout.
        return (DialogSetPremissionBinding)bind(bindingComponent, view, R.layout.dialog_set_premission);
    }
}
