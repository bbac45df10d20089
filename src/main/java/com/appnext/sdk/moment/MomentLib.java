package com.appnext.sdk.moment;

import com.appnext.sdk.moment.logic.preferences.LibrarySettings;
import com.appnext.sdk.moment.models.ConfigData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the SDK: gives the config of each collected-data key.
 */
public class MomentLib {

    /**
     * Created once when the class loads; every caller shares this instance.
     */
    private static final MomentLib INSTANCE = new MomentLib();

    public static MomentLib getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the config from the SDK's preferences on each call, so a change there takes effect at
     * once. Returns null when the config has no entry for key.
     */
    public ConfigData getConfigData(String key) {
        try {
            // Parses the stored config on every call. A value for key that is not a JSON object
            // gives null, like a missing key.
            JSONObject entry = new JSONObject(LibrarySettings.getInstance().getConfig()).optJSONObject(key);
            // A missing "status" field still gives a ConfigData, built from optString's empty
            // default.
            return entry == null ? null : new ConfigData(entry.optString("status"));
        } catch (JSONException e) {
            Wrapper.logException(e);
            return null;
        }
    }

}
