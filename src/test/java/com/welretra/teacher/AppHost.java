package com.welretra.teacher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: a fresh stand-in server where the app's setting points, the
 * manifest's permissions granted, screens started with a uni_key, the main looper run while the
 * server and IM answer, and HTTP calls that act as another user.
 */
public final class AppHost {

    private static StandInServer server;

    private AppHost() {
    }

    /** A fresh server (empty IM, the example data file) on the port of the app's server_url. */
    public static void freshServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        server = StandInServer.start(url.getPort(), "stubs/standin/server/data.json");
    }

    /** Stops the server, as when the network is down; freshServer starts one again. */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    public static void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Starts a screen as the host app does, with the uni_key given (or none). */
    public static <T extends Activity> T start(Class<T> screen, String uniKey) throws Exception {
        grantPermissions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (uniKey != null) {
            intent.putExtra("uni_key", uniKey);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for the milliseconds of its clock given, letting the network answer. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** GET path?name=value&... on the stand-in server; the reply's JSON. */
    public static JSONObject http(String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(
                RuntimeEnvironment.getApplication().getString(R.string.server_url) + path + query).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /** Another user, signed in to IM over HTTP. */
    public static void signIn(String userId, String nickname, String specialty) throws Exception {
        http("im/login", "userId", userId, "userSig", "sig-" + userId);
        http("im/profile/set", "userId", userId, "nickname", nickname,
                "customInfo", "{\"specialty\":\"" + specialty + "\"}");
    }
}
