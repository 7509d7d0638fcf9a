/*
 * Abstract binding for the title bar layout, which exposes no view fields: the static factories
 * only inflate title_bar or bind an existing root through DataBindingUtil. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and call their siblings, which cast the
 * binding they get back.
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
 * Binding for R.layout.title_bar: a bare title bar root; no view is bound.
 */
public abstract class TitleBarBinding extends ViewDataBinding {

    /**
     * Passes the root and the local field count straight to the base class; there are no views to
     * store.
     */
    protected TitleBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout params, and it receives the bar only when attachToRoot is true.
        return (TitleBarBinding)DataBindingUtil
            .<TitleBarBinding>inflate(inflater, R.layout.title_bar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller adds getRoot() to a container itself.
        return (TitleBarBinding)DataBindingUtil
            .<TitleBarBinding>inflate(inflater, R.layout.title_bar, null, false, bindingComponent);
    }

    public static TitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a bar already inflated, for example through an include, instead of inflating a new
     * one.
     */
    public static TitleBarBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a title_bar layout.
        return (TitleBarBinding)bind(bindingComponent, view, R.layout.title_bar);
    }
}
