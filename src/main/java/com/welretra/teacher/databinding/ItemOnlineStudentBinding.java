/*
 * Abstract holder for the four views of the online-student row, with static factories that inflate
 * that layout or bind an existing root through DataBindingUtil. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its sibling. The overloads that take a
 * component do the work and cast the binding they get back. The concrete subclass fills the public
 * final fields once, through the protected constructor.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.welretra.teacher.R;

/**
 * Binding for R.layout.item_online_student: a student who came into or left the room: avatar,
 * name, time and state.
 */
public abstract class ItemOnlineStudentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTime;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected ItemOnlineStudentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imgHead, TextView tvName, TextView tvState, TextView tvTime
    ) {
        // The base class receives the root and the local field count before any view is stored;
        // the concrete class passes 0 because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHead = imgHead;
        this.tvName = tvName;
        this.tvState = tvState;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // root, when given, supplies layout params for the inflated root, and the row is added to
        // it only when attachToRoot is true.
        return (ItemOnlineStudentBinding)DataBindingUtil
            .<ItemOnlineStudentBinding>inflate(inflater, R.layout.item_online_student, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOnlineStudentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOnlineStudentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // container itself.
        return (ItemOnlineStudentBinding)DataBindingUtil
            .<ItemOnlineStudentBinding>inflate(inflater, R.layout.item_online_student, null, false, bindingComponent);
    }

    public static ItemOnlineStudentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works on a view that is already inflated, such as a recycled list row, instead of inflating
     * a new one.
     */
    public static ItemOnlineStudentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a item_online_student layout.
        return (ItemOnlineStudentBinding)bind(bindingComponent, view, R.layout.item_online_student);
    }
}
