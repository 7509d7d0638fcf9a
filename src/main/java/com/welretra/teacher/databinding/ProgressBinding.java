/*
 * Base binding type for the progress layout, exposing a ProgressBar (progress), a RelativeLayout
 * (progressLayout) and a TextView (textView1), all final and set once by the subclass. There is no
 * model variable. Every static inflate and bind overload resolves the concrete binding through
 * DataBindingUtil or ViewDataBinding.bind with R.layout.progress, using the default
 * DataBindingComponent when none is passed.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welretra.teacher.R;

public abstract class ProgressBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final TextView textView1;

    /**
     * The subclass must pass progress, progressLayout, textView1 in this order; each is stored by
     * position.
     */
    protected ProgressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progress, RelativeLayout progressLayout, TextView textView1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.progressLayout = progressLayout;
        this.textView1 = textView1;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false only contributes layout params; with true, the
        // view is also attached.
        return (ProgressBinding)DataBindingUtil
            .<ProgressBinding>inflate(inflater, R.layout.progress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the caller attaches getRoot() where needed.
        return (ProgressBinding)DataBindingUtil
            .<ProgressBinding>inflate(inflater, R.layout.progress, null, false, bindingComponent);
    }

    public static ProgressBinding bind(@NonNull View view) {
        // Delegates with the default component; custom adapters require the two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated progress layout, because the layout id picks the
        // binding class.
        return (ProgressBinding)bind(bindingComponent, view, R.layout.progress);
    }
}
