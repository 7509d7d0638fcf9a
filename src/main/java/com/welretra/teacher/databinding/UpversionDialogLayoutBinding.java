/*
 * Abstract binding for the upgrade dialog layout, which exposes no view fields: the static
 * factories only inflate upversion_dialog_layout or bind an existing root through DataBindingUtil.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to their siblings, and
 * those siblings cast the binding they get back. A dialog then uses getRoot() as its content.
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
 * Binding for R.layout.upversion_dialog_layout: a bare dialog root; no view is bound.
 */
public abstract class UpversionDialogLayoutBinding extends ViewDataBinding {

    /**
     * Passes the root and the local field count to the base class; no views are stored.
     */
    protected UpversionDialogLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static UpversionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent has been
        // called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpversionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // root gives layout params, and it receives the view only when attachToRoot is true.
        return (UpversionDialogLayoutBinding)DataBindingUtil
            .<UpversionDialogLayoutBinding>inflate(inflater, R.layout.upversion_dialog_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UpversionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpversionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, which suits a dialog that takes getRoot() as its content view.
        return (UpversionDialogLayoutBinding)DataBindingUtil
            .<UpversionDialogLayoutBinding>inflate(inflater, R.layout.upversion_dialog_layout, null, false, bindingComponent);
    }

    public static UpversionDialogLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a dialog root already inflated elsewhere instead of building a new one.
     */
    public static UpversionDialogLayoutBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a upversion_dialog_layout layout.
        return (UpversionDialogLayoutBinding)bind(bindingComponent, view, R.layout.upversion_dialog_layout);
    }
}
