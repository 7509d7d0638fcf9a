package com.welretra.teacher.impl.base;

import android.util.Log;

/**
 * The live room's log, through android.util.Log.
 */
public class TRTCLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
