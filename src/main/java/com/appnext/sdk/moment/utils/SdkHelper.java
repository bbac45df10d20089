package com.appnext.sdk.moment.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.appnext.sdk.moment.logic.preferences.LibrarySettings;

/**
 * Keeps the last collected value of each key in the SDK's preferences, so unchanged values are
 * not stored again.
 */
public class SdkHelper {

    /**
     * The prefix keeps these entries apart from the config key in the same preferences file.
     */
    private static final String LAST_HASH_PREFIX = "last_hash_";

    public static String getLastHashData(String key) {
        // This is null when nothing has been saved for the key yet.
        return preferences().getString(LAST_HASH_PREFIX + key, null);
    }

    public static void saveLastHashData(String key, String value) {
        preferences().edit().putString(LAST_HASH_PREFIX + key, value).apply();
    }

    private static SharedPreferences preferences() {
        return ContextUtil.getContext().getSharedPreferences(LibrarySettings.PREFS_NAME, Context.MODE_PRIVATE);
    }

}
