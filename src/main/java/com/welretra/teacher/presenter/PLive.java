/*
 * Sends live-room requests through the shared RxRetrofitClient and turns each reply into calls on
 * the IPBaseCallBack given at construction. Every method takes the same four arguments: the
 * context and loading flag go to ICallBack, the RequestBean is sent as is, and type is echoed back
 * unchanged so one receiver can tell replies apart. Every request registers with the
 * CompositeDisposable from the constructor. Errors are always forwarded unchanged, but success
 * handling differs: some methods parse JSON into a model or list, some pass raw text, and addMute,
 * delMute and setLineStatus only log.
 */
package com.welretra.teacher.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welretra.teacher.model.EmployTotalModel;
import com.welretra.teacher.model.StateModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import library.Retrofit_Http.RequBean.RequestBean;
import library.Retrofit_Http.RequBean.ResponseBean;
import library.Retrofit_Http.RxRetrofitClient;
import library.Retrofit_Http.icallBack.ICallBack;
import library.interfaces.IPBaseCallBack;
import library.presenter.BasePresenter;
import library.utils.GsonUtil;
import library.utils.LogUtils;

public class PLive extends BasePresenter {
    private IPBaseCallBack ipBaseCallBack;//回调函数
    /**
     * Owned by the caller; this class only hands it to each execute call and never clears or
     * disposes it.
     */
    private CompositeDisposable compositeDisposable;

    public PLive(IPBaseCallBack ipBaseCallBack, CompositeDisposable compositeDisposable) {
        this.ipBaseCallBack = ipBaseCallBack;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * 雇主信息列表
     */
    public void employInfo(Context context, RequestBean requestBean, final int type, boolean isLoading) {
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // Appending "" turns the data element into its text, giving "null" when getData()
                // returns null, before GsonUtil maps it into EmployTotalModel.
                EmployTotalModel employInfoModel = GsonUtil.jsonToBean(response.getData() + "", EmployTotalModel.class);
                ipBaseCallBack.onSuccess(type, employInfoModel);
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, compositeDisposable);
    }

    /**
     * 加入禁言
     */
    public void addMute(Context context, RequestBean requestBean, final int type, boolean isLoading) {
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // Success is only logged, so the receiver hears about this request only through
                // onError.
                LogUtils.logd("==============DWZ===addMute" + response.getData().toString());
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, compositeDisposable);
    }
    /**
     * 取消禁言
     */
    public void delMute(Context context, RequestBean requestBean, final int type, boolean isLoading) {
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // As with addMute, a successful removal yields a log line and no onSuccess
                // callback.
                LogUtils.logd("==============DWZ===delMute" + response.getData().toString());
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, compositeDisposable);
    }
    /**
     * 获取禁言列表
     */
    public void getMuteList(Context context, RequestBean requestBean, final int type, boolean isLoading) {
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // An empty data text returns here, so neither onSuccess nor onError fires for this
                // request.
                if (TextUtils.isEmpty(response.getData().toString())) {
                    return;
                }
                // Parse failures are caught and reported as onError with code -1 and an empty
                // message; well-formed data such as ["u1","u2"] arrives as a two-item
                // List<String>.
                try {
                    List<String> muteList = GsonUtil.parseStringList(response.getData().toString(), String.class);
                    ipBaseCallBack.onSuccess(type, muteList);
                } catch (Exception e) {
                    ipBaseCallBack.onError(type, -1, "");
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, compositeDisposable);
    }


    /**
     * 判断是否存在
     */
    public void isExist(Context context, RequestBean requestBean, final int type, boolean isLoading) {
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // Passes the raw data text; reading it as a yes or no is left to the receiver.
                ipBaseCallBack.onSuccess(type, response.getData().toString());
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, compositeDisposable);
    }

    /**
     * 设置直播间状态
     */
    public void setLineStatus(Context context, RequestBean requestBean, final int type, boolean isLoading) {
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // The reply is only logged; callers get no success callback for a status change.
                LogUtils.logd("=========设置直播间状态===" + response.getData().toString());
                if (TextUtils.isEmpty(response.getData().toString())) {
                    return;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, compositeDisposable);
    }

    /**
     * 获取直播间状态
     */
    public void getLineStatus(Context context, RequestBean requestBean, final int type, boolean isLoading) {
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // Empty data counts as not live and is reported as 0 before any parsing.
                if (TextUtils.isEmpty(response.getData().toString())) {
                    ipBaseCallBack.onSuccess(type, 0);
                    return;
                }
                String data = response.getData().toString();
                StateModel stateModel = GsonUtil.jsonToBean(data, StateModel.class);
                // The "null" test comes first so the short-circuit never reads stateModel when the
                // reply is the JSON null. Tracing: status "0" or empty gives 0, any other status
                // such as "1" gives 1.
                if (data.equals("null") || TextUtils.isEmpty(stateModel.getStatus()) || stateModel.getStatus().equals("0")) {
                    ipBaseCallBack.onSuccess(type, 0);//不在直播
                } else {
                    ipBaseCallBack.onSuccess(type, 1);//正在直播
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, compositeDisposable);
    }
    /**
     * 获取剩余时长及删除房间
     */
    public void getLaveTimeAndDelRoom(Context context, RequestBean requestBean, final int type, boolean isLoading) {
        RxRetrofitClient.getClient().execute(requestBean, null, new ICallBack(context, isLoading) {
            @Override
            public void onSuccess(ResponseBean response) {
                // Like isExist, forwards the data text unparsed.
                ipBaseCallBack.onSuccess(type, response.getData().toString());
            }

            @Override
            public void onError(int code, String errorMsg) {
                ipBaseCallBack.onError(type, code, errorMsg);
            }
        }, compositeDisposable);
    }
}
