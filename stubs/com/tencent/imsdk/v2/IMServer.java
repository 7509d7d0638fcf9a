// Stands in for Tencent's IM SDK (com.tencent.imsdk:imsdk), whose served AAR needs Android native
// libraries and Tencent's cloud; this one talks to the stand-in server (stubs/standin/server).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * HTTP to the stand-in server's im/ paths: requests run one after another on a background thread
 * (so calls reach the server in the order they were made), replies come on the main looper.
 */
final class IMServer {
    static final int ERR_NETWORK = -1;
    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;

    interface Reply {
        /** On the main thread; data is the reply's "data" (JSONObject, JSONArray, a value or JSONObject.NULL). */
        void onReply(int code, String msg, Object data) throws JSONException;
    }

    interface Convert<T> {
        T from(Object data) throws JSONException;
    }

    static volatile String baseUrl;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "imsdk-standin");
            t.setDaemon(true);
            return t;
        }
    });

    private IMServer() {
    }

    /** A reply that ends in callback (which may be null). */
    static Reply done(final V2TIMCallback callback) {
        return (code, msg, data) -> {
            if (callback == null) return;
            if (code == 0) callback.onSuccess();
            else callback.onError(code, msg);
        };
    }

    /** A reply that hands callback (which may be null) the data converted. */
    static <T> Reply value(final V2TIMValueCallback<T> callback, final Convert<T> convert) {
        return (code, msg, data) -> {
            if (callback == null) return;
            if (code == 0) callback.onSuccess(convert.from(data));
            else callback.onError(code, msg);
        };
    }

    /** call() with userId = the logged-in user first; error 6014 when no one is logged in. */
    static void callAsUser(String path, Reply reply, String... params) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            post(reply, ERR_NOT_LOGGED_IN, "not logged in", null);
            return;
        }
        String[] all = new String[params.length + 2];
        all[0] = "userId";
        all[1] = user;
        System.arraycopy(params, 0, all, 2, params.length);
        call(path, reply, all);
    }

    /** Runs path with the given name/value pairs in the background; reply is called on the main thread. */
    static void call(final String path, final Reply reply, final String... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                Object data = null;
                if (baseUrl == null) {
                    post(reply, ERR_NOT_INITIALIZED, "initSDK has not found the server_url setting", null);
                    return;
                }
                try {
                    JSONObject r = request(path, 15000, null, params);
                    code = r.optInt("code", ERR_NETWORK);
                    msg = r.optString("msg");
                    data = r.opt("data");
                } catch (IOException | JSONException e) {
                    code = ERR_NETWORK;
                    msg = "stand-in server not reached: " + e;
                }
                post(reply, code, msg, data);
            }
        });
    }

    /**
     * Replies come one network round trip after the call, by the main looper's clock, as from
     * Tencent's cloud: a screen draws its first frame before the answer to what it asked for in
     * onCreate arrives.
     */
    static final long ROUND_TRIP_MS = 50;

    static void post(final Reply reply, final int code, final String msg, final Object data) {
        if (reply == null) return;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    reply.onReply(code, msg, data);
                } catch (JSONException e) {
                    throw new IllegalStateException("bad reply from the stand-in server", e);
                }
            }
        }, ROUND_TRIP_MS);
    }

    /** Blocking GET of path?params; holder[0], when given, is set to the open connection so it can be cut. */
    static JSONObject request(String path, int readTimeoutMillis, HttpURLConnection[] holder, String... params)
            throws IOException, JSONException {
        String base = baseUrl;
        if (base == null) throw new IOException("initSDK was not called");
        StringBuilder url = new StringBuilder(base.endsWith("/") ? base : base + "/").append(path);
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] == null) continue;
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(encode(params[i])).append('=').append(encode(params[i + 1]));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        if (holder != null) holder[0] = conn;
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(readTimeoutMillis);
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) throw new IOException("HTTP " + conn.getResponseCode());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            in.close();
            return new JSONObject(new String(buf.toByteArray(), "UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }
}
