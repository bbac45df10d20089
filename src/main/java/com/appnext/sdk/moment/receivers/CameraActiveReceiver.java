package com.appnext.sdk.moment.receivers;

import android.content.Context;
import android.content.Intent;

import com.appnext.sdk.moment.MomentLib;
import com.appnext.sdk.moment.logic.asynctasks.CollectedDataTask;
import com.appnext.sdk.moment.logic.callbacks.DataProviderCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.models.ConfigData;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkLog;

public class CameraActiveReceiver extends BaseBR {

    public static final String TAG = CameraActiveReceiver.class.getSimpleName();

    public static final String CONFIG_KEY = "camact";

    private static final String CAMERA_NEW_PIC = "com.android.camera.NEW_PICTURE";

    private static final String HW_NEW_PIC = "android.hardware.action.NEW_PICTURE";

    @Override
    public void onReceive(final Context context, Intent intent) {

        super.onReceive(context, intent);

        SdkLog.d(TAG, intent.toString());

        // intent was already dereferenced in the log call above, so this check does not protect
        // it.
        if (intent != null) {

            ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);
            // Unlike the Bluetooth receivers, a missing config does not stop processing. The
            // operation is still queued, but its run then only initialises the DB.
            if ((configData != null) && ("off".equalsIgnoreCase(configData.getStatus()))) {
                SdkLog.i(TAG, "config is off. Not executing anything");

                return;
            }

            ContextUtil.init(context.getApplicationContext());

            String action = intent.getAction();
            // Actions are matched ignoring case. Each matching broadcast is recorded, with no
            // check for an unchanged value.
            if (Intent.ACTION_CAMERA_BUTTON.equalsIgnoreCase(action) || CAMERA_NEW_PIC.equalsIgnoreCase(action) || HW_NEW_PIC.equalsIgnoreCase(action)) {
                SdkLog.d(TAG, "received intent for camera active ");
                DBManager.INSTANCE.executeDbOperation(new CameraActiveDbOperation(configData));
            }
        }
    }

    /**
     * Records only that the camera was used; the collected value is always "true".
     */
    public static class CameraActiveDbOperation implements DataProviderCallback, Runnable {

        private ConfigData configData = null;

        public CameraActiveDbOperation(ConfigData configData) {
            this.configData = configData;
        }

        @Override
        public void run() {

            // Init DB
            if (!DBManager.INSTANCE.isDbInit()) {
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            }

            if (configData != null) {

                // Create Data collection task
                CollectedDataTask collectDataTask = new CollectedDataTask(this, configData, CameraActiveDbOperation.class.getSimpleName());
                collectDataTask.execute();
            }
        }

        @Override
        public void taskFinished() {

        }

        @Override
        public String getCollectedData() {
            return "true";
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
