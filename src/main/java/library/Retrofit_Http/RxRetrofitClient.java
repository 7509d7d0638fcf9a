package library.Retrofit_Http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import library.App.AppConstants;
import library.Retrofit_Http.RequBean.RequestBean;
import library.Retrofit_Http.RequBean.ResponseBean;
import library.Retrofit_Http.icallBack.ICallBack;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls the business server (AppConstants.getServerUrl()) with Retrofit and RxJava: the request
 * runs on the io scheduler and its result reaches the ICallBack on the main thread.
 */
public class RxRetrofitClient {

    private static RxRetrofitClient client;

    private final Gson gson = new Gson();
    private final ApiService apiService;

    private RxRetrofitClient() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.getServerUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * The client is made on first use, so the server address is read once the application runs.
     */
    public static synchronized RxRetrofitClient getClient() {
        if (client == null) {
            client = new RxRetrofitClient();
        }
        return client;
    }

    /**
     * Runs the request. tag is not used (callers pass null). The call's disposable joins
     * compositeDisposable when one is given, so disposing it drops the result.
     */
    public void execute(RequestBean requestBean, Object tag, final ICallBack callBack, CompositeDisposable compositeDisposable) {
        Map<String, String> params = toQueryParams(requestBean.getBody());
        Observable<ResponseBean> observable;
        if (RequestBean.POST_QUERY.equals(requestBean.getMethod())) {
            observable = apiService.postQuery(requestBean.getPath(), params);
        } else if (RequestBean.DELETE.equals(requestBean.getMethod())) {
            observable = apiService.delete(requestBean.getPath(), params);
        } else {
            observable = apiService.get(requestBean.getPath(), params);
        }

        callBack.showLoading();
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callBack.dismissLoading();
                    }
                })
                .subscribe(new Consumer<ResponseBean>() {
                    @Override
                    public void accept(ResponseBean response) {
                        if (response.getCode() == 0) {
                            callBack.onSuccess(response);
                        } else {
                            callBack.onError(response.getCode(), response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callBack.onError(-1, throwable.getMessage());
                    }
                });
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * The body's non-null fields, by their Gson names, as text; fields that are objects or
     * arrays are left out. A null body gives no parameters.
     */
    private Map<String, String> toQueryParams(Object body) {
        Map<String, String> params = new LinkedHashMap<>();
        if (body == null) {
            return params;
        }
        JsonElement tree = gson.toJsonTree(body);
        if (!tree.isJsonObject()) {
            return params;
        }
        JsonObject object = tree.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return params;
    }
}
