package com.appnext.sdk.moment.utils;

import android.util.Log;

/**
 * The SDK's logging, on android.util.Log.
 */
public class SdkLog {

    /**
     * Messages go to logcat as given, with no level filtering here.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

}
