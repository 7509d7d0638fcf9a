/*
 * Exposes the four text views of dialog_item and gives inflate and bind entry points that reach
 * DataBindingUtil or ViewDataBinding with R.layout.dialog_item. The shorter overloads add
 * DataBindingUtil's default component and delegate. DialogItemBindingImpl passes the views from
 * its slot array through the protected constructor, so the fields are set once and never change.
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
import android.widget.TextView;

import com.welretra.teacher.R;

/**
 * Binding for R.layout.dialog_item: the common dialog: title, message and the cancel and confirm
 * buttons.
 */
public abstract class DialogItemBinding extends ViewDataBinding {
    /**
     * Slot 3 of the id map, but passed first because tvCancel sorts first.
     */
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSure;
    /**
     * Slot 1, the first view after the root, but passed last.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected DialogItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvCancel, TextView tvContent, TextView tvSure, TextView tvTitle
    ) {
        // The subclass passes 0 local fields because nothing in the layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // If root is null, attachToRoot has no parent to act on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (DialogItemBinding)DataBindingUtil
            .<DialogItemBinding>inflate(inflater, R.layout.dialog_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller must attach the returned root itself.
        return (DialogItemBinding)DataBindingUtil
            .<DialogItemBinding>inflate(inflater, R.layout.dialog_item, null, false, bindingComponent);
    }

    public static DialogItemBinding bind(@NonNull View view) {
        // Delegates with the default component to the bind below, which casts the result to
        // DialogItemBinding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a dialog_item layout.
        return (DialogItemBinding)bind(bindingComponent, view, R.layout.dialog_item);
    }
}
