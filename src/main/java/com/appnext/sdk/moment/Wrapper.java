package com.appnext.sdk.moment;

import android.util.Log;

/**
 * Reports exceptions caught inside the SDK.
 */
public class Wrapper {

    private static final String TAG = "MomentSdk";

    public static void logException(Throwable t) {
        // String.valueOf keeps the message non-null even when t is null.
        Log.e(TAG, String.valueOf(t), t);
    }

}
