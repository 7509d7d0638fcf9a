/*
 * Typed handle for the fragment_online_student layout, exposing its two RecyclerViews as final
 * fields that the implementing subclass fills once in its constructor. All four inflate overloads
 * end in DataBindingUtil.inflate with this layout id, and the shorter ones fill in the default
 * DataBindingComponent when none is given. bind wraps a view that was already inflated from this
 * layout. Callers get the binding back as this abstract type and reach the views through the
 * fields instead of looking them up.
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

/**
 * Binding for R.layout.fragment_online_student: the room's students: the bar chart per specialty
 * (mBarCharts, horizontal) above the list of comings and goings (recyclerview).
 */
public abstract class FragmentOnlineStudentBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the subclass's id map and never null once the binding is constructed.
     */
    @NonNull
    public final RecyclerView mBarCharts;
    /**
     * Filled from slot 2 of the same map.
     */
    @NonNull
    public final RecyclerView recyclerview;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected FragmentOnlineStudentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView mBarCharts, RecyclerView recyclerview
    ) {
        // The local field count goes straight to ViewDataBinding; the subclass passes 0 because
        // nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.mBarCharts = mBarCharts;
        this.recyclerview = recyclerview;
    }

    @NonNull
    public static FragmentOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the app-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When root is given, LayoutInflater uses it to build the root view's layout params, and
        // attachToRoot decides whether the new tree is also added to it.
        return (FragmentOnlineStudentBinding)DataBindingUtil
            .<FragmentOnlineStudentBinding>inflate(inflater, R.layout.fragment_online_student, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOnlineStudentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the parentless form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the XML root's layout_ attributes have no
        // parent to resolve against, so whoever adds the view supplies its layout params.
        return (FragmentOnlineStudentBinding)DataBindingUtil
            .<FragmentOnlineStudentBinding>inflate(inflater, R.layout.fragment_online_student, null, false, bindingComponent);
    }

    public static FragmentOnlineStudentBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate shortcuts do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnlineStudentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_online_student layout.
        return (FragmentOnlineStudentBinding)bind(bindingComponent, view, R.layout.fragment_online_student);
    }
}
