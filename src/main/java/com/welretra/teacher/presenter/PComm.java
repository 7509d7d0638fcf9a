package com.welretra.teacher.presenter;

import android.content.Context;

import library.Retrofit_Http.RequBean.RequestBean;
import library.interfaces.IPBaseCallBack;
import library.presenter.BasePresenter;

/**
 * 公共模块Presenter
 * */
public class PComm extends BasePresenter {
    /**
     * Results go out tagged with the caller's type, so one view can tell several requests apart.
     */
    private IPBaseCallBack ipBaseCallBack;//回调函数

    public PComm(IPBaseCallBack ipBaseCallBack) {
        this.ipBaseCallBack = ipBaseCallBack;
    }

    public void commenMethod(Context context, RequestBean requestBean, int type, boolean isLoading) {
    }
}
