/*
 * Base binding type that ties the item_test layout to a TestModel held in mItem. The bound model
 * is set through the abstract setItem, which a subclass implements, and is read back through
 * getItem. Every inflate and bind overload ends in DataBindingUtil or ViewDataBinding.bind with
 * R.layout.item_test, and the result is cast to this type. Overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent().
 */
package com.welretra.teacher.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welretra.teacher.R;
import com.welretra.teacher.model.TestModel;

public abstract class ItemTestBinding extends ViewDataBinding {
    /**
     * Stays null until setItem stores a model; getItem returns whatever reference is here.
     */
    @Bindable
    protected TestModel mItem;

    /**
     * _localFieldCount is the number of observer slots the subclass reserves for watching its
     * variables.
     */
    protected ItemTestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public TestModel getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable TestModel item);

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the library picks the binding class registered for
        // R.layout.item_test. With attachToRoot false, a non-null root only supplies layout
        // params.
        return (ItemTestBinding)DataBindingUtil
            .<ItemTestBinding>inflate(inflater, R.layout.item_test, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // view hierarchy itself.
        return (ItemTestBinding)DataBindingUtil
            .<ItemTestBinding>inflate(inflater, R.layout.item_test, null, false, bindingComponent);
    }

    public static ItemTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTestBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated item_test layout so that the layout id can select
        // the matching binding class.
        return (ItemTestBinding)bind(bindingComponent, view, R.layout.item_test);
    }
}
