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

/**
 * Records a screen-on event whenever the "scron" config is present and not switched off.
 */
public class ScreenCastReceiver extends BaseBR
{
    public static final String CONFIG_KEY   = "scron";
    public static final String TAG          = ScreenCastReceiver.class.getSimpleName();
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        super.onReceive(context, intent);
        
        if (intent != null)
        {
            String action = intent.getAction();
            
            SdkLog.d(TAG, action);

            ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);
            
            // Unlike the orientation receiver, a missing config also stops processing here, so
            // nothing runs without configuration.
            if (configData == null || "off".equalsIgnoreCase(configData.getStatus()))
            {
                SdkLog.i(TAG, "config is off. Not executing anything");
                return;
            }
            
            ContextUtil.init(context.getApplicationContext());
            
            // Only ACTION_SCREEN_ON produces a record. Other actions delivered to this receiver
            // are logged and then dropped.
            if (Intent.ACTION_SCREEN_ON.equals(action))
            {
                // The state is passed as the string "true", and getJsonDataToSend turns it back
                // into a Boolean when it is sent.
                DBManager.INSTANCE.executeDbOperation(new ScreenStateRunnable(configData, "true"));
            }
        }
    }

    private static class ScreenStateRunnable implements DataProviderCallback, Runnable
    {
        private String mState          = null;
        private ConfigData configData   = null;
        
        public ScreenStateRunnable(final ConfigData configData, final String state)
        {
            this.configData = configData;
            this.mState     = state;
        }
        
        @Override
        public void run()
        {
            if (!DBManager.INSTANCE.isDbInit())
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            
            if (configData != null)
                new CollectedDataTask(this, configData,  ScreenStateRunnable.class.getSimpleName()).execute();
        }

        @Override
        public String getCollectedData()
        {
            return mState;
        }
        
        @Override
        public String getDerivedServiceCollectedType()
        {
            return ScreenCastReceiver.CONFIG_KEY;
        }
        
        @Override
        public void taskFinished()
        {
            
        }

        @Override
        public Object getJsonDataToSend(String dataToFormat)
        {
            // Boolean.valueOf gives true only for a case-insensitive "true". Any other string,
            // including null, becomes false.
            return Boolean.valueOf(dataToFormat);
        }
    }
}
