/*
 * Shows short or long toasts on the application context. The Toast call runs directly when already
 * on the main thread and is posted through a main-looper Handler from any other thread.
 */
package library.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import library.App.AppContexts;

/**
 * Toasts on the application context; a call from another thread is posted to the main thread.
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so a post from any thread runs on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContexts.App(), message, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
