package com.appnext.sdk.moment.receivers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.appnext.sdk.moment.MomentLib;
import com.appnext.sdk.moment.logic.DataUtils;
import com.appnext.sdk.moment.logic.asynctasks.CollectedDataTask;
import com.appnext.sdk.moment.logic.callbacks.DataProviderCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.models.ConfigData;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkHelper;
import com.appnext.sdk.moment.utils.SdkLog;

import java.util.concurrent.TimeUnit;

/**
 * Records whether Wi-Fi is enabled, deduplicated against the last recorded value and written after
 * a 15-second delay.
 */
public class WifiStateReceiver extends BaseBR
{
    public static final String CONFIG_KEY = "wifiact";
    public static final String TAG        = WifiStateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, final Intent intent)
    {
        super.onReceive(context, intent);

        ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);

        if (configData == null || "off".equalsIgnoreCase(configData.getStatus()))
        {
            SdkLog.i(TAG, "config is off. Not executing anything");
            return;
        }

        // Without ACCESS_WIFI_STATE the broadcast is skipped before the last stored value is read
        // or updated.
        if (!DataUtils.appHasPermission(context.getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE))
        {
            SdkLog.w(TAG, "No permission granted " + Manifest.permission.ACCESS_WIFI_STATE);
            return;
        }

        ContextUtil.init(context.getApplicationContext());

        // isWifiEnabled is read here, not taken from the intent extras, so the current state is
        // used whatever broadcast triggered this receiver.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The state is either "true" or "false", and it serves both as the collected data and as
        // the deduplication key.
        String       wifiState  = String.valueOf(wifiManager.isWifiEnabled());

        String lastHashData = SdkHelper.getLastHashData(CONFIG_KEY);

        if (TextUtils.isEmpty(lastHashData) || !lastHashData.equalsIgnoreCase(wifiState))
        {
            SdkLog.d(TAG, "wifiManager enabled = " + wifiState);
            // The operation runs after 15 seconds, but the key below is saved at once. A toggle
            // within that window is still recorded, because each queued operation captured its own
            // value.
            DBManager.INSTANCE.executeDbOperation(new WifiStateOperation(configData, wifiState),15, TimeUnit.SECONDS);

            // The stored key is saved before the delayed write runs, so a later broadcast with the
            // same value is skipped even if that write fails.
            SdkHelper.saveLastHashData(CONFIG_KEY, String.valueOf(wifiState));
        }
    }

    private static class WifiStateOperation implements DataProviderCallback, Runnable
    {
        private String mWifiState = null;
        private ConfigData configData   = null;

        public WifiStateOperation(final ConfigData configData, String wifiState)
        {
            this.configData   = configData;
            this.mWifiState = wifiState;
        }

        @Override
        public void run()
        {
            if (!DBManager.INSTANCE.isDbInit())
                DBManager.INSTANCE.initDb(ContextUtil.getContext());

            if (configData != null)
                new CollectedDataTask(this, configData,  WifiStateOperation.class.getSimpleName()).execute();
        }

        @Override
        public String getCollectedData()
        {
            return mWifiState;
        }

        @Override
        public String getDerivedServiceCollectedType()
        {
            return WifiStateReceiver.CONFIG_KEY;
        }

        @Override
        public void taskFinished()
        {
        }

        @Override
        public Object getJsonDataToSend(String dataToFormat)
        {
            // Converts the stored "true" or "false" back into a Boolean for sending.
            return Boolean.valueOf(dataToFormat);
        }
    }
}
