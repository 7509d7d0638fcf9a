/*
 * Base binding type for the pop_photoselect layout, exposing a LinearLayout named baseLayout and
 * two TextViews named cancel and noSpeak, all final and set once. It carries no model variable.
 * The static inflate and bind overloads obtain the concrete binding from DataBindingUtil or
 * ViewDataBinding.bind using R.layout.pop_photoselect, and the shorter forms supply
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretra.teacher.R;

public abstract class PopPhotoselectBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout baseLayout;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView noSpeak;

    /**
     * Argument order is baseLayout, cancel, noSpeak, and the subclass must follow it because
     * assignment is purely by position.
     */
    protected PopPhotoselectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout baseLayout, TextView cancel, TextView noSpeak
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseLayout = baseLayout;
        this.cancel = cancel;
        this.noSpeak = noSpeak;
    }

    @NonNull
    public static PopPhotoselectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopPhotoselectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, a non-null root supplies layout params only; with true, the
        // inflated view is added to root.
        return (PopPhotoselectBinding)DataBindingUtil
            .<PopPhotoselectBinding>inflate(inflater, R.layout.pop_photoselect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopPhotoselectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopPhotoselectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Returns a detached tree with no parent layout params, so the caller decides where the
        // view goes.
        return (PopPhotoselectBinding)DataBindingUtil
            .<PopPhotoselectBinding>inflate(inflater, R.layout.pop_photoselect, null, false, bindingComponent);
    }

    public static PopPhotoselectBinding bind(@NonNull View view) {
        // Uses the default component; pass one explicitly to the two-argument form to change
        // binding adapters.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopPhotoselectBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated pop_photoselect layout so the layout id maps to
        // this binding.
        return (PopPhotoselectBinding)bind(bindingComponent, view, R.layout.pop_photoselect);
    }
}
