/*
 * Typed handle for fragment_preach_content with no view fields, so callers reach the layout only
 * through the root view that ViewDataBinding's getRoot returns. The inflate overloads pass this
 * layout id to DataBindingUtil, and the shorter ones supply the default DataBindingComponent. The
 * bind overloads wrap a view already inflated from the layout. The subclass only calls the
 * protected constructor with a local field count.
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
 * Binding for R.layout.fragment_preach_content: the lecture-content tab; no view is bound.
 */
public abstract class FragmentPreachContentBinding extends ViewDataBinding {

    protected FragmentPreachContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        // Passes the count of observed fields on to ViewDataBinding; the subclass gives 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentPreachContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPreachContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root, the root's layout params come from it; attachToRoot also adds the
        // tree to root.
        return (FragmentPreachContentBinding)DataBindingUtil
            .<FragmentPreachContentBinding>inflate(inflater, R.layout.fragment_preach_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPreachContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component for the parentless inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPreachContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the XML root's layout_ attributes are not applied until the
        // caller adds the view with its own params.
        return (FragmentPreachContentBinding)DataBindingUtil
            .<FragmentPreachContentBinding>inflate(inflater, R.layout.fragment_preach_content, null, false, bindingComponent);
    }

    public static FragmentPreachContentBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPreachContentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_preach_content layout.
        return (FragmentPreachContentBinding)bind(bindingComponent, view, R.layout.fragment_preach_content);
    }
}
