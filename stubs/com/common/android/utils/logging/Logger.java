// Stand-in for com.common.android.utils.logging.Logger (not served): writes to android.util.Log.
package com.common.android.utils.logging;

import android.util.Log;

public class Logger {

    /** Tag of the one-argument call, which has none of its own. */
    private static final String TAG = "Logger";

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
