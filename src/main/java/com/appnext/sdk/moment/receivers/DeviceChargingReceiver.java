package com.appnext.sdk.moment.receivers;

import android.content.Context;
import android.content.Intent;

import com.appnext.sdk.moment.MomentLib;
import com.appnext.sdk.moment.logic.DataUtils;
import com.appnext.sdk.moment.logic.asynctasks.CollectedDataTask;
import com.appnext.sdk.moment.logic.callbacks.DataProviderCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.models.ConfigData;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkHelper;
import com.appnext.sdk.moment.utils.SdkLog;

public class DeviceChargingReceiver extends BaseBR {

    public static final String TAG = DeviceChargingReceiver.class.getSimpleName();

    public static final String CONFIG_KEY = "dchar";

    @Override
    public void onReceive(final Context context, Intent intent) {

        super.onReceive(context, intent);

        ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);
        // A missing config is not treated as off. The operation is queued but collects nothing
        // without config.
        if ((configData != null) && ("off".equalsIgnoreCase(configData.getStatus()))) {
            SdkLog.i(TAG, "config is off. Not executing anything");

            return;
        }

        // The charging state is read from the device, not from the broadcast extras.
        boolean isDeviceCharging = DataUtils.isDeviceCharging(context.getApplicationContext());
        SdkLog.d(TAG, "Is charging: " + isDeviceCharging);

        ContextUtil.init(context.getApplicationContext());

        // Execute DB operation
        DBManager.INSTANCE.executeDbOperation(new PowerConnectionDbOperation(configData, isDeviceCharging));

        // Save last collected data
        SdkHelper.saveLastHashData(CONFIG_KEY, String.valueOf(isDeviceCharging));
    }

    private static class PowerConnectionDbOperation implements DataProviderCallback, Runnable {

        private boolean mDeviceCharging = false;

        private ConfigData configData = null;

        public PowerConnectionDbOperation(final ConfigData configData, boolean isDeviceCharging) {
            this.configData = configData;
            mDeviceCharging = isDeviceCharging;
        }

        @Override
        public void run() {

            // Init DB
            if (!DBManager.INSTANCE.isDbInit()) {
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            }

            if (configData != null) {

                // Create Data collection task
                CollectedDataTask collectDataTask = new CollectedDataTask(this, configData, PowerConnectionDbOperation.class.getSimpleName());
                collectDataTask.execute();
            }
        }

        @Override
        public void taskFinished() {

        }

        @Override
        public String getCollectedData() {

            return String.valueOf(mDeviceCharging);
        }

        @Override
        public String getDerivedServiceCollectedType() {
            return CONFIG_KEY;
        }

        @Override
        public Object getJsonDataToSend(String collectedDataStr) {
            return Boolean.valueOf(collectedDataStr);
        }
    }
}
