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

public class EarphoneConnectionReceiver extends BaseBR {

    public static final String TAG = EarphoneConnectionReceiver.class.getSimpleName();

    public static final String CONFIG_KEY = "earcon";

    @Override
    public void onReceive(final Context context, Intent intent) {

        super.onReceive(context, intent);

        if (intent != null) {

            ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);
            // A missing config is not treated as off; the queued operation then only initialises
            // the DB.
            if ((configData != null) && ("off".equalsIgnoreCase(configData.getStatus()))) {
                SdkLog.i(TAG, "config is off. Not executing anything");

                return;
            }

            SdkLog.d(TAG, "intent " + intent.toString());

            ContextUtil.init(context.getApplicationContext());

            String action = intent.getAction();
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {

                // A missing "state" extra gives -1, which is reported below as connected.
                int state = intent.getIntExtra("state", -1);
                SdkLog.d(TAG, "Earphone Connection received  " + state);

                // Every plug broadcast is queued, with no check for an unchanged value.
                DBManager.INSTANCE.executeDbOperation(new EarphoneConnectionDbOperation(configData, state));
            }
        }
    }

    private static class EarphoneConnectionDbOperation implements DataProviderCallback, Runnable {

        private int mState = -1;

        private ConfigData configData = null;

        public EarphoneConnectionDbOperation(final ConfigData configData, int state) {
            this.configData = configData;
            mState = state;
        }

        @Override
        public void run() {

            // Init DB
            if (!DBManager.INSTANCE.isDbInit()) {
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            }

            if (configData != null) {

                // Create Data collection task
                CollectedDataTask collectDataTask = new CollectedDataTask(this, configData, EarphoneConnectionDbOperation.class.getSimpleName());
                collectDataTask.execute();
            }
        }

        @Override
        public void taskFinished() {

        }

        @Override
        public String getCollectedData() {

            // Only 0 means unplugged; every other value, including -1, is reported as "true".
            return (mState == 0) ? "false" : "true";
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
