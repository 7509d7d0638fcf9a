package com.welretra.teacher.presenter;

import android.content.Context;

import library.Retrofit_Http.RequBean.RequestBean;
import library.Retrofit_Http.RequBean.ResponseBean;
import library.Retrofit_Http.RxRetrofitClient;
import library.Retrofit_Http.icallBack.ICallBack;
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
        // No CompositeDisposable here, so the call runs to its end even if the screen closes.
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // The data goes out as the JSON element; its toString() is the JSON text.
                ipBaseCallBack.onSuccess(type, response.getData());
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, null);
    }
}
