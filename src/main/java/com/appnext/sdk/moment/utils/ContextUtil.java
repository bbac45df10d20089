package com.appnext.sdk.moment.utils;

import android.content.Context;

/**
 * Holds the context the SDK's helpers and database work from.
 */
public class ContextUtil {

    private static volatile Context context;

    public static void init(Context context) {
        ContextUtil.context = context;
    }

    public static Context getContext() {
        // This is null until init runs, and SdkHelper then throws on first use.
        return context;
    }

}
