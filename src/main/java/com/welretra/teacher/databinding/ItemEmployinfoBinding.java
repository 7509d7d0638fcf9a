/*
 * Typed handle for the item_employinfo row layout, exposing three TextViews as final fields set
 * once by the implementing subclass. The inflate overloads hand this layout id to
 * DataBindingUtil.inflate, and the shorter ones fill in the default DataBindingComponent. bind
 * wraps a row view already inflated from the layout. An adapter can inflate or bind a row this way
 * and then write the three texts through the fields.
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
 * Binding for R.layout.item_employinfo: a job post: its title, the monthly salary and the place
 * and degree line (cv).
 */
public abstract class ItemEmployinfoBinding extends ViewDataBinding {
    /**
     * First of the three view parameters; the order of the parameters is also the order of these
     * fields.
     */
    @NonNull
    public final TextView cv;
    /**
     * Second view parameter in the constructor.
     */
    @NonNull
    public final TextView monthlySalary;
    /**
     * Third view parameter in the constructor.
     */
    @NonNull
    public final TextView positionName;

    /**
     * The views arrive sorted by field name, a capitalised name first; the subclass passes its
     * mapped slots in this order.
     */
    protected ItemEmployinfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView cv, TextView monthlySalary, TextView positionName
    ) {
        // The local field count is passed through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.cv = cv;
        this.monthlySalary = monthlySalary;
        this.positionName = positionName;
    }

    @NonNull
    public static ItemEmployinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmployinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With the list's parent as root and attachToRoot false, the row takes its layout params
        // from that parent but is not added to it.
        return (ItemEmployinfoBinding)DataBindingUtil
            .<ItemEmployinfoBinding>inflate(inflater, R.layout.item_employinfo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEmployinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless shortcut that uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmployinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row root's layout_ attributes wait for params given when
        // it is added.
        return (ItemEmployinfoBinding)DataBindingUtil
            .<ItemEmployinfoBinding>inflate(inflater, R.layout.item_employinfo, null, false, bindingComponent);
    }

    public static ItemEmployinfoBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEmployinfoBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a item_employinfo layout.
        return (ItemEmployinfoBinding)bind(bindingComponent, view, R.layout.item_employinfo);
    }
}
