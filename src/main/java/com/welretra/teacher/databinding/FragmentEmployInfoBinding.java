/*
 * Exposes recyclerview and xRefreshLayout from fragment_employ_info, with inflate and bind entry
 * points that all reach DataBindingUtil or ViewDataBinding with R.layout.fragment_employ_info. The
 * shorter overloads fill in DataBindingUtil's default component and delegate to the forms that
 * name the layout. A subclass supplies the two views through the protected constructor, and they
 * stay fixed for the life of the binding.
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

import com.welretra.teacher.R;

import library.utils.refreshLayout.listener.XRefreshLayout;

/**
 * Binding for R.layout.fragment_employ_info: the job-post list: recyclerview inside the pull-to-
 * refresh xRefreshLayout.
 */
public abstract class FragmentEmployInfoBinding extends ViewDataBinding {
    /**
     * Final and set once from the constructor; this class binds no data to it.
     */
    @NonNull
    public final RecyclerView recyclerview;
    /**
     * Passed second because xRefreshLayout sorts after recyclerview.
     */
    @NonNull
    public final XRefreshLayout xRefreshLayout;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected FragmentEmployInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerview, XRefreshLayout xRefreshLayout
    ) {
        // Base state is stored first, then the two view fields in field-name order.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.xRefreshLayout = xRefreshLayout;
    }

    @NonNull
    public static FragmentEmployInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root, attachToRoot has no parent and the view comes back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmployInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEmployInfoBinding)DataBindingUtil
            .<FragmentEmployInfoBinding>inflate(inflater, R.layout.fragment_employ_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEmployInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmployInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (FragmentEmployInfoBinding)DataBindingUtil
            .<FragmentEmployInfoBinding>inflate(inflater, R.layout.fragment_employ_info, null, false, bindingComponent);
    }

    public static FragmentEmployInfoBinding bind(@NonNull View view) {
        // Delegates with the default component to the bind below, which casts to
        // FragmentEmployInfoBinding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEmployInfoBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_employ_info layout.
        return (FragmentEmployInfoBinding)bind(bindingComponent, view, R.layout.fragment_employ_info);
    }
}
