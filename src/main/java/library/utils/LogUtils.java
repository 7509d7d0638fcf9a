package library.utils;

import android.util.Log;

/**
 * Debug logging that is off until DEBUG(true) (AppContexts turns it on at start).
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    private static boolean debug = false;

    public static void DEBUG(boolean isDebug) {
        debug = isDebug;
    }

    public static void logd(String message) {
        if (debug) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
