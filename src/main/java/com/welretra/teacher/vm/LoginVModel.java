/*
 * View model for the login screen binding; it creates no presenter, so initPresenter stays empty.
 */
package com.welretra.teacher.vm;

import com.welretra.teacher.databinding.LoginActivityBinding;

import library.baseVModel.BaseVModel;

public class LoginVModel extends BaseVModel<LoginActivityBinding> {

    @Override
    public void initPresenter() {

    }
}
