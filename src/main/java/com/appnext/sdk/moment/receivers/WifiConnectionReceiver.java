package com.appnext.sdk.moment.receivers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.appnext.sdk.moment.MomentLib;
import com.appnext.sdk.moment.Wrapper;
import com.appnext.sdk.moment.logic.DataUtils;
import com.appnext.sdk.moment.logic.asynctasks.CollectedDataTask;
import com.appnext.sdk.moment.logic.callbacks.DataProviderCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.models.ConfigData;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkHelper;
import com.appnext.sdk.moment.utils.SdkLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records Wi-Fi connect and disconnect changes with the network name, but only when they differ
 * from the last recorded state.
 */
public class WifiConnectionReceiver extends BaseBR
{
    public static final String CONFIG_KEY = "wificon";
    public static final String TAG        = WifiConnectionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        super.onReceive(context, intent);

        ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);

        if (configData == null || "off".equalsIgnoreCase(configData.getStatus()))
        {
            SdkLog.i(TAG, "config is off. Not executing anything");
            return;
        }

        // Without ACCESS_NETWORK_STATE the broadcast is skipped entirely, and the stored hash is
        // left unchanged.
        if (!DataUtils.appHasPermission(context.getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE))
        {
            SdkLog.w(TAG, "No permission granted " + Manifest.permission.ACCESS_NETWORK_STATE);
            return;
        }

        ContextUtil.init(context.getApplicationContext());

        // These defaults mean a missing NetworkInfo extra, or a network that is not connected, is
        // recorded as disconnected with an empty name.
        String wifiName  = "";
        String wifiState = "false";

        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

        if (info != null)
        {
            if (info.isConnected())
            {
                wifiState = "true";

                // getExtraInfo usually carries the SSID wrapped in double quotes. The quotes are
                // removed so that the same network always hashes the same way.
                wifiName = info.getExtraInfo();

                if (!TextUtils.isEmpty(wifiName))
                    wifiName = wifiName.replace("\"", "");
                else
                    wifiName = "";
            }
        }

        // The name and state are concatenated into a deduplication key. For example, "HomeNet"
        // connected gives "HomeNettrue", and a disconnect gives "false".
        String hashData = wifiName + wifiState;

        SdkLog.d(TAG, "wifiName = " + wifiName + ", wifiState = " + wifiState);

        String lastHashData = SdkHelper.getLastHashData(CONFIG_KEY);

        // The comparison ignores case, so networks whose names differ only in case count as the
        // same state and are not recorded again.
        if (TextUtils.isEmpty(lastHashData) || !lastHashData.equalsIgnoreCase(hashData))
        {
            DBManager.INSTANCE.executeDbOperation(new WifiConnectionOperation(configData, wifiState, wifiName));

            // The hash is saved as soon as the operation is queued, not after it finishes. A
            // failed upload is therefore not retried for the same state.
            SdkHelper.saveLastHashData(CONFIG_KEY, hashData);
        }
    }

    private static class WifiConnectionOperation implements DataProviderCallback, Runnable
    {
        private boolean    mConnected  = false;
        private String     mWifiName   = null;
        private ConfigData configData   = null;

        public WifiConnectionOperation(final ConfigData configData, String wifiState, String wifiName)
        {
            this.configData   = configData;
            this.mConnected = Boolean.parseBoolean(wifiState);
            this.mWifiName  = wifiName;
        }

        @Override
        public void run()
        {
            if (!DBManager.INSTANCE.isDbInit())
                DBManager.INSTANCE.initDb(ContextUtil.getContext());

            if (configData != null)
                new CollectedDataTask(this, configData, WifiConnectionOperation.class.getSimpleName()).execute();
        }

        /**
         * Builds a single-element array such as [{"connected":true,"name":"HomeNet"}]. The array
         * form is parsed back by getJsonDataToSend.
         */
        @Override
        public String getCollectedData()
        {
            JSONArray   jsonArray    = new JSONArray();
            JSONObject  jsonObject   = new JSONObject();

            try
            {
                jsonObject.put("connected", mConnected);
                jsonObject.put("name", mWifiName);
            }
            catch (JSONException e)
            {
                // If put throws, the partly filled object is still added, so the output may lack
                // "name".
                Wrapper.logException(e);
                e.printStackTrace();
            }

            jsonArray.put(jsonObject);

            SdkLog.d(CONFIG_KEY, jsonArray.toString());

            return jsonArray.toString();
        }

        @Override
        public String getDerivedServiceCollectedType()
        {
            return WifiConnectionReceiver.CONFIG_KEY;
        }

        @Override
        public void taskFinished()
        {
        }

        @Override
        public Object getJsonDataToSend(String dataToFormat)
        {
            JSONArray jsonArray = null;

            try
            {
                // When parsing fails, null is returned in place of the array.
                jsonArray = new JSONArray(dataToFormat);
            }
            catch (JSONException e)
            {
                Wrapper.logException(e);
                e.printStackTrace();
            }
            return jsonArray;
        }
    }
}
