package com.appnext.sdk.moment.receivers;

import android.Manifest.permission;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class BluetoothConnectionReceiver extends BaseBR {

    public static final String TAG = BluetoothConnectionReceiver.class.getSimpleName();

    public static final String CONFIG_KEY = "btconn";

    @Override
    public void onReceive(final Context context, Intent intent) {

        // Must run before the config lookup below, which relies on the library settings being
        // initialised.
        super.onReceive(context, intent);
        Boolean connected = null;

        ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);
        // A missing config counts as off here, so nothing is recorded until config for this key
        // exists.
        if ((configData == null) || ("off".equalsIgnoreCase(configData.getStatus()))) {
            SdkLog.i(TAG, "config is off. Not executing anything");

            return;
        }

        ContextUtil.init(context.getApplicationContext());

        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)
                || BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
                || BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {

            Bundle extras = intent.getExtras();
            // Without extras there is no device to report, so the broadcast is ignored.
            if ((extras == null) || (extras.size() <= 0)) {
                return;
            }

            String deviceName = null;
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (device != null) {
                // The device name is read only with BLUETOOTH permission; without it deviceName
                // stays null and nothing is stored below.
                if ((DataUtils.appHasPermission(context.getApplicationContext(), permission.BLUETOOTH))) {
                    deviceName = device.getName();
                    SdkLog.d(TAG, "device = " + deviceName);
                }
            }

            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                SdkLog.d(TAG, "Device found");
            }

            // When discovery finds device and finishes scanning for devices.
            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                SdkLog.d(TAG, "Device is Done searching");
                connected = false;
            }
            // When the system is connected to a device
            else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                SdkLog.d(TAG, "Device is now connected");
                connected = true;
            }

            // When the system is disconnecting to a device
            else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
                SdkLog.d(TAG, "Device is about to disconnect");
                connected = false;
            }

            // When the system has disconnected a device
            else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                SdkLog.d(TAG, "Device has disconnected");
                connected = false;
            }
            // Save last collected data so unchanged values are not stored again
            String dataHash = null;
            // Only ACL connect and disconnect set connected, so ACTION_CONNECTION_STATE_CHANGED
            // leaves it null and is never stored.
            if ((deviceName != null) && (connected != null)) {

                // The name and state are joined into one key, e.g. "Headset" and true give
                // "Headsettrue".
                dataHash = deviceName + connected;
                String lastHashData = SdkHelper.getLastHashData(CONFIG_KEY);
                // The comparison ignores case, so a device whose name differs only in case with
                // the same state counts as unchanged.
                if (TextUtils.isEmpty(lastHashData) || !(lastHashData.equalsIgnoreCase(dataHash))) {
                    DBManager.INSTANCE.executeDbOperation(new BluetoothConnectionOperation(configData, connected, deviceName));

                    // The hash is saved as soon as the operation is queued, not after the task
                    // finishes.
                    SdkHelper.saveLastHashData(CONFIG_KEY, dataHash);
                }
            }
        }
    }

    /**
     * Queued on the DB manager; carries one connect or disconnect event for one named device.
     */
    private static class BluetoothConnectionOperation implements DataProviderCallback, Runnable {

        private boolean mState = false;
        private String mDeviceName = null;

        private ConfigData configData = null;

        public BluetoothConnectionOperation(final ConfigData configData, boolean state, String deviceName) {
            this.configData = configData;
            mState = state;
            mDeviceName = deviceName;
        }

        @Override
        public void run() {

            // Init DB
            if (!DBManager.INSTANCE.isDbInit()) {
                // The receiver has already called ContextUtil.init, so the context is available
                // here.
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            }

            if (configData != null) {

                // Create Data collection task
                CollectedDataTask collectDataTask = new CollectedDataTask(this, configData, BluetoothConnectionOperation.class.getSimpleName());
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

        /**
         * Always a one-element array, e.g. [{"connected":true,"name":"Headset"}].
         */
        @Override
        public String getCollectedData() {

            JSONArray historyCollectedData = new JSONArray();
            JSONObject historySingleCollectedData = new JSONObject();

            try {
                historySingleCollectedData.put("connected", mState);
                historySingleCollectedData.put("name", mDeviceName);
            } catch (JSONException e) {
                Wrapper.logException(e);
                e.printStackTrace();
            }

            historyCollectedData.put(historySingleCollectedData);

            return historyCollectedData.toString();
        }

        @Override
        public Object getJsonDataToSend(String collectedDataStr) {
            JSONArray collectedData = null;
            try {
                collectedData = new JSONArray(collectedDataStr);
            } catch (JSONException e) {
                Wrapper.logException(e);
                e.printStackTrace();
            }

            return collectedData;
        }
    }

}
