/*
 * View model for the preach content fragment binding; it creates no presenter, so initPresenter
 * stays empty.
 */
package com.welretra.teacher.vm;

import com.welretra.teacher.databinding.FragmentPreachContentBinding;

import library.baseVModel.BaseVModel;

public class PreachContentVModel extends BaseVModel<FragmentPreachContentBinding> {
    @Override
    public void initPresenter() {

    }
}
