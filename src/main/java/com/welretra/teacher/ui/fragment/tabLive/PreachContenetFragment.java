/*
 * Attaches PreachContentVModel to the fragment_preach_content layout and takes no arguments.
 * Because initView does nothing, the screen shows only what the layout and the view model provide.
 */
package com.welretra.teacher.ui.fragment.tabLive;

import android.os.Bundle;

import com.welretra.teacher.R;
import com.welretra.teacher.vm.PreachContentVModel;

import library.baseView.BaseFragment;

public class PreachContenetFragment extends BaseFragment<PreachContentVModel> {


    public static PreachContenetFragment newInstance() {

        Bundle args = new Bundle();

        PreachContenetFragment fragment = new PreachContenetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    protected Class<PreachContentVModel> getVModelClass() {
        return PreachContentVModel.class;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_preach_content;
    }

    /**
     * No views are bound here.
     */
    @Override
    public void initView() {

    }
}
