package com.appnext.sdk.moment.logic.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.appnext.sdk.moment.Wrapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's settings. The config shipped as an asset is copied once into the SDK's preferences,
 * and is read from there afterwards.
 */
public class LibrarySettings {

    /** Name of the SDK's SharedPreferences. */
    public static final String PREFS_NAME = "moment_sdk";

    /** Preferences key of the config JSON. */
    public static final String KEY_CONFIG = "config";

    private static final String CONFIG_ASSET = "moment_config.json";

    private static final LibrarySettings INSTANCE = new LibrarySettings();

    private volatile Context context;

    public static LibrarySettings getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context and copies the shipped config when the preferences lack it. */
    public void init(Context context) {
        // Keeping the application context stops this singleton from holding on to a passed-in
        // Activity.
        this.context = context.getApplicationContext();
        SharedPreferences preferences = preferences();
        // The copy happens only once, so a changed asset never replaces a config that is already
        // stored.
        if (!preferences.contains(KEY_CONFIG)) {
            try (InputStream in = this.context.getAssets().open(CONFIG_ASSET)) {
                String config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                preferences.edit().putString(KEY_CONFIG, config).apply();
            } catch (IOException e) {
                // If the asset is missing or unreadable, the key stays absent: getConfig returns
                // null and the next init tries again.
                Wrapper.logException(e);
            }
        }
    }

    /** The config JSON held in the preferences. */
    public String getConfig() {
        return preferences().getString(KEY_CONFIG, null);
    }

    private SharedPreferences preferences() {
        // init must run first, because context is null until then.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

}
