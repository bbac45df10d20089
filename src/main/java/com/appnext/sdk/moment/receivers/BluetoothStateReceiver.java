package com.appnext.sdk.moment.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.appnext.sdk.moment.MomentLib;
import com.appnext.sdk.moment.logic.asynctasks.CollectedDataTask;
import com.appnext.sdk.moment.logic.callbacks.DataProviderCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.models.ConfigData;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkHelper;
import com.appnext.sdk.moment.utils.SdkLog;

public class BluetoothStateReceiver extends BaseBR {

    public static final String TAG = BluetoothStateReceiver.class.getSimpleName();

    public static final String CONFIG_KEY = "blueact";

    @Override
    public void onReceive(final Context context, Intent intent) {

        super.onReceive(context, intent);

        ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);
        // A missing config counts as off, so nothing is recorded until config for this key exists.
        if ((configData == null) || ("off".equalsIgnoreCase(configData.getStatus()))) {
            SdkLog.i(TAG, "config is off. Not executing anything");

            return;
        }

        ContextUtil.init(context.getApplicationContext());
        String btState = null;

        String action = intent.getAction();

        // When the Bluetooth adapter state changes
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            // Transitional states are reported as their target state. Any other value, including
            // the -1 default, leaves btState null.
            switch (state) {
                case BluetoothAdapter.STATE_OFF:

                    btState = "false";
                    break;

                case BluetoothAdapter.STATE_TURNING_OFF:

                    btState = "false";
                    break;
                case BluetoothAdapter.STATE_ON:

                    btState = "true";
                    break;

                case BluetoothAdapter.STATE_TURNING_ON:

                    btState = "true";
                    break;
            }
        }

        // Save last collected data so unchanged values are not stored again
        String lastHashData = SdkHelper.getLastHashData(CONFIG_KEY);
        // The comparison ignores case. A null btState never equals the saved hash, so it is always
        // queued.
        if (TextUtils.isEmpty(lastHashData) || !(lastHashData.equalsIgnoreCase(btState))) {
            DBManager.INSTANCE.executeDbOperation(new BluetoothStateOperation(configData, btState));
            // String.valueOf turns a null state into the text "null", which is what gets saved as
            // the hash.
            SdkHelper.saveLastHashData(CONFIG_KEY, String.valueOf(btState));
        }
    }

    /**
     * Queued on the DB manager; reports the adapter on or off state as a string.
     */
    private static class BluetoothStateOperation implements DataProviderCallback, Runnable {

        private String mBtState = null;
        private ConfigData configData = null;

        public BluetoothStateOperation(final ConfigData configData, String btState) {
            this.configData = configData;
            this.mBtState = btState;
        }

        @Override
        public void run() {

            // Init DB
            if (!DBManager.INSTANCE.isDbInit()) {
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            }

            if (configData != null) {

                // Create Data collection task
                CollectedDataTask collectDataTask = new CollectedDataTask(this, configData, BluetoothStateOperation.class.getSimpleName());
                collectDataTask.execute();
            }
        }

        @Override
        public String getDerivedServiceCollectedType() {
            return CONFIG_KEY;
        }

        @Override
        public void taskFinished() {
        }

        @Override
        public String getCollectedData() {

            return mBtState;
        }

        @Override
        public Object getJsonDataToSend(String collectedDataStr) {

            // Boolean.valueOf gives true only for "true", ignoring case; "null" or any other value
            // becomes false.
            return Boolean.valueOf(collectedDataStr);
        }
    }
}
