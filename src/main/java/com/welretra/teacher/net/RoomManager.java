/*
 * Sends create and destroy requests for a room id and type to the business server as GET calls
 * whose URL carries roomId, type and sdkAppId, and reports each outcome to an ActionCallback.
 * request builds the URL and enqueues the call on OkHttp's threads, and a JSON body whose "code"
 * is 0 counts as success. Every result, success or failure, is posted back through the main-thread
 * handler. initSdkAppId should run before the first request, since the id is read as each URL is
 * built.
 */
package com.welretra.teacher.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import library.App.AppConstants;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Room registry of the business server (R.string.server_url): a room id is created once per type
 * and destroyed when the live ends. Requests run on OkHttp's threads; callbacks come on the main
 * thread.
 */
public class RoomManager {
    private static final String TAG = "RoomManager";
    // 网络错误
    private static final int ERROR_NETWORK = -1;

    private static RoomManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays 0 until initSdkAppId runs.
     */
    private int mSdkAppId;

    /**
     * Created lazily under the class lock, so concurrent first callers share one instance and one
     * OkHttpClient.
     */
    public static synchronized RoomManager getInstance() {
        if (sInstance == null) {
            sInstance = new RoomManager();
        }
        return sInstance;
    }

    /**
     * The Tencent Cloud SDKAppID the rooms belong to; sent along with every request.
     */
    public void initSdkAppId(int sdkAppId) {
        mSdkAppId = sdkAppId;
    }

    /**
     * 创建房间. The server answers -1301 when the id already exists for this type.
     */
    public void createRoom(int roomId, String type, ActionCallback callback) {
        request("room/create", roomId, type, callback);
    }

    /**
     * 销毁房间
     */
    public void destroyRoom(int roomId, String type, ActionCallback callback) {
        request("room/destroy", roomId, type, callback);
    }

    private void request(String path, int roomId, String type, final ActionCallback callback) {
        // parse returns null for a string that is not an http or https URL; that failure is still
        // delivered asynchronously on the main thread, like the others.
        HttpUrl base = HttpUrl.parse(AppConstants.getServerUrl());
        if (base == null) {
            fail(callback, ERROR_NETWORK, "bad server_url: " + AppConstants.getServerUrl());
            return;
        }
        // The path segments go after the base path, then the three query parameters, which the
        // builder percent-encodes.
        HttpUrl url = base.newBuilder()
                .addPathSegments(path)
                .addQueryParameter("roomId", String.valueOf(roomId))
                .addQueryParameter("type", type)
                .addQueryParameter("sdkAppId", String.valueOf(mSdkAppId))
                .build();
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, ERROR_NETWORK, TAG + ": " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so it is kept in body for the error text;
                // a missing body becomes "", which the JSON parse below rejects.
                String body = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    // A body without "code" gets -1 and takes the failure branch, with msg "" from
                    // optString's default.
                    final int code = json.optInt("code", ERROR_NETWORK);
                    if (code == 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        });
                    } else {
                        fail(callback, code, json.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, such as an HTTP error page, reports -1 with the
                    // status and the raw body, for example "HTTP 502: " followed by the page.
                    fail(callback, ERROR_NETWORK, "HTTP " + response.code() + ": " + body);
                }
            }
        });
    }

    /**
     * Posts even when already on the main thread, so callbacks never run inside the caller's
     * stack; a null callback is dropped here, after the request has still been made.
     */
    private void fail(final ActionCallback callback, final int code, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}
