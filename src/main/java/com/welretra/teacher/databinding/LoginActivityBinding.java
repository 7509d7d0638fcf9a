/*
 * Base binding type for login_activity that only gives typed access to four Buttons:
 * lectureRoomName, loginCompany, loginStudent and loginTeacher. It declares no model variable, so
 * nothing is bound from data. The static inflate and bind overloads obtain the concrete binding
 * through DataBindingUtil or ViewDataBinding.bind with R.layout.login_activity, filling in the
 * default DataBindingComponent when none is passed.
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
import android.widget.Button;

import com.welretra.teacher.R;

public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button lectureRoomName;
    @NonNull
    public final Button loginCompany;
    @NonNull
    public final Button loginStudent;
    @NonNull
    public final Button loginTeacher;

    /**
     * The subclass must pass the buttons in this order: lectureRoomName, loginCompany,
     * loginStudent, loginTeacher.
     */
    protected LoginActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button lectureRoomName, Button loginCompany, Button loginStudent, Button loginTeacher
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lectureRoomName = lectureRoomName;
        this.loginCompany = loginCompany;
        this.loginStudent = loginStudent;
        this.loginTeacher = loginTeacher;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false only lends layout params to the inflated tree.
        return (LoginActivityBinding)DataBindingUtil
            .<LoginActivityBinding>inflate(inflater, R.layout.login_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Always detached: null parent and attachToRoot false, so the caller attaches getRoot()
        // itself.
        return (LoginActivityBinding)DataBindingUtil
            .<LoginActivityBinding>inflate(inflater, R.layout.login_activity, null, false, bindingComponent);
    }

    public static LoginActivityBinding bind(@NonNull View view) {
        // Delegates with the default component, so any custom adapters must come through the
        // two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated login_activity layout for the layout id to select
        // this binding.
        return (LoginActivityBinding)bind(bindingComponent, view, R.layout.login_activity);
    }
}
