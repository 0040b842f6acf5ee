// Stand-in for the AGConnect core SDK's logger (SDK not served), written from its callers in the
// tree: writes to the Android log.
package com.huawei.agconnect.common.api;

import android.util.Log;

public class Logger {
    private static final String TAG = "AGConnect";

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag == null || tag.isEmpty() ? TAG : tag, message, throwable);
    }
}
