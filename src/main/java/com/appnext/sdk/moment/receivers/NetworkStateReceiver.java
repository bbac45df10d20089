package com.appnext.sdk.moment.receivers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.appnext.sdk.moment.MomentLib;
import com.appnext.sdk.moment.logic.DataUtils;
import com.appnext.sdk.moment.logic.asynctasks.CollectedDataTask;
import com.appnext.sdk.moment.logic.callbacks.DataProviderCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.models.ConfigData;
import com.appnext.sdk.moment.models.ConnectionType;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkHelper;
import com.appnext.sdk.moment.utils.SdkLog;

/**
 * Receiver that listens to network state changes and stores the connection type into DB
 *
 */
public class NetworkStateReceiver extends BaseBR {

    public static final String TAG = NetworkStateReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, Intent intent) {

        super.onReceive(context, intent);

        if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(intent.getAction())) {
            SdkLog.d(TAG, "Network state change");

            boolean hasPermission = DataUtils.appHasPermission(context.getApplicationContext(), android.Manifest.permission.ACCESS_NETWORK_STATE);
            // Without this permission neither connection type can be read, so both operations are
            // skipped.
            if (!hasPermission) {
                SdkLog.w(TAG, "No permission granted " + android.Manifest.permission.ACCESS_NETWORK_STATE);

                return;
            }

            ContextUtil.init(context);

            ConfigData configData = MomentLib.getInstance().getConfigData(ConnectionTypeOperation.CONFIG_KEY);
            // A config that is off skips only its own operation, so the mobile connection type
            // check below still runs. A missing config does not stop either operation.
            if ((configData != null) && ("off".equalsIgnoreCase(configData.getStatus()))) {
                SdkLog.i(TAG, "config is off. Not executing anything");
            } else {
                // Checking for an unchanged value happens later in the operation's run, not in the
                // receiver.
                DBManager.INSTANCE.executeDbOperation(new ConnectionTypeOperation(configData));
            }

            configData = MomentLib.getInstance().getConfigData(MobileConnectionTypeOperation.CONFIG_KEY);
            if ((configData != null) && ("off".equalsIgnoreCase(configData.getStatus()))) {
                SdkLog.i(TAG, "config is off. Not executing anything");

                return;
            }

            DBManager.INSTANCE.executeDbOperation(new MobileConnectionTypeOperation(configData));
        }
    }

    /**
     * Records the connection type whenever it differs, ignoring case, from the last saved value.
     */
    private static class ConnectionTypeOperation implements DataProviderCallback, Runnable {

        private static final String CONFIG_KEY = "ctype";

        private ConfigData configData = null;

        public ConnectionTypeOperation(final ConfigData configData) {
            this.configData = configData;
        }

        @Override
        public void run() {

            // Init DB
            if (!DBManager.INSTANCE.isDbInit()) {
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            }

            if (configData != null) {

                ConnectionType connection = DataUtils.getConnectionType(ContextUtil.getContext());
                // If no connection type is available, nothing is saved and no task runs.
                if (connection != null) {
                    String connType = connection.getType();

                    String lastHashData = SdkHelper.getLastHashData(CONFIG_KEY);
                    if (TextUtils.isEmpty(lastHashData) || !(lastHashData.equalsIgnoreCase(connType))) {
                        // The hash is saved before the task runs, so a failed collection is not
                        // retried for the same type.
                        SdkHelper.saveLastHashData(CONFIG_KEY, connType);

                        // Call Data collection task
                        CollectedDataTask collectDataTask = new CollectedDataTask(this, configData, ConnectionTypeOperation.class.getSimpleName());
                        collectDataTask.execute();
                    }
                }
            }
        }

        @Override
        public void taskFinished() {

        }

        @Override
        public String getCollectedData() {

            ConnectionType connection = DataUtils.getConnectionType(ContextUtil.getContext());
            // The type is queried again when collected, so it can differ from the value compared
            // in run.
            return (connection != null) ? connection.getType() : null;
        }

        @Override
        public String getDerivedServiceCollectedType() {
            return CONFIG_KEY;
        }

        @Override
        public Object getJsonDataToSend(String collectedDataStr) {

            return collectedDataStr;
        }
    }

    /**
     * Same flow as ConnectionTypeOperation, but tracks the connection subtype under its own key.
     */
    private static class MobileConnectionTypeOperation implements DataProviderCallback, Runnable {

        private static final String CONFIG_KEY = "mctype";

        private ConfigData configData = null;

        public MobileConnectionTypeOperation(final ConfigData configData) {
            this.configData = configData;
        }

        @Override
        public void run() {

            // Init DB
            if (!DBManager.INSTANCE.isDbInit()) {
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            }

            if (configData != null) {

                ConnectionType connection = DataUtils.getConnectionType(ContextUtil.getContext());
                if (connection != null) {
                    String connType = connection.getSubType();

                    // Save last collected data so unchanged values are not stored again
                    String lastHashData = SdkHelper.getLastHashData(CONFIG_KEY);
                    if (TextUtils.isEmpty(lastHashData) || !(lastHashData.equalsIgnoreCase(connType))) {
                        // The hash is saved before the task runs, so a failed collection is not
                        // retried for the same subtype.
                        SdkHelper.saveLastHashData(CONFIG_KEY, connType);

                        // Call Data collection task
                        CollectedDataTask collectDataTask = new CollectedDataTask(this, configData, MobileConnectionTypeOperation.class.getSimpleName());
                        collectDataTask.execute();
                    }
                }
            }
        }

        @Override
        public void taskFinished() {

        }

        @Override
        public String getCollectedData() {

            ConnectionType connection = DataUtils.getConnectionType(ContextUtil.getContext());
            // The subtype is queried again when collected and can differ from the value compared
            // in run.
            return (connection != null) ? connection.getSubType() : null;
        }

        @Override
        public String getDerivedServiceCollectedType() {
            return CONFIG_KEY;
        }

        @Override
        public Object getJsonDataToSend(String collectedDataStr) {

            return collectedDataStr;
        }
    }
}
