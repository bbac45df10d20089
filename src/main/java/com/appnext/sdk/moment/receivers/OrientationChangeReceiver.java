package com.appnext.sdk.moment.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.appnext.sdk.moment.MomentLib;
import com.appnext.sdk.moment.logic.asynctasks.CollectedDataTask;
import com.appnext.sdk.moment.logic.callbacks.DataProviderCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.models.ConfigData;
import com.appnext.sdk.moment.utils.ContextUtil;
import com.appnext.sdk.moment.utils.SdkLog;

/**
 * Records the device orientation each time a configuration-change broadcast arrives, unless the
 * "scror" config is switched off.
 */
public class OrientationChangeReceiver extends BaseBR
{
    public static final String CONFIG_KEY   = "scror";
    public static final String TAG          = OrientationChangeReceiver.class.getSimpleName();
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        super.onReceive(context, intent);
        
        if (intent != null)
        {
            ConfigData configData = MomentLib.getInstance().getConfigData(CONFIG_KEY);
            
            // Only an explicit "off" status stops processing. A missing config still passes here,
            // and the runnable then skips the upload because configData is null.
            if (configData != null && "off".equalsIgnoreCase(configData.getStatus()))
            {
                SdkLog.i(TAG, "config is off. Not executing anything");
                return;
            }
            
            SdkLog.d(TAG, "intent " + intent.toString());
            
            // The application context is stored so that the runnable can later initialise the
            // database outside this broadcast.
            ContextUtil.init(context.getApplicationContext());
            
            final String intentAction = intent.getAction();

            // Other configuration changes that arrive with a different action are ignored. This
            // action also fires for locale or font changes, so the same orientation can be
            // recorded more than once.
            if (Intent.ACTION_CONFIGURATION_CHANGED.equals(intentAction))
            {
                // Any orientation that is not landscape, including square or undefined, is
                // recorded as "PORTRAIT".
                String orientation = "PORTRAIT";
                
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    SdkLog.d(TAG, "LANDSCAPE");
                    orientation = "LANDSCAPE";
                }
                else
                {
                    SdkLog.d(TAG, "PORTRAIT");
                }
             
                DBManager.INSTANCE.executeDbOperation(new OrientationRunnable(configData, orientation));
            }
        }
    }

    /**
     * Carries one orientation value to the database thread and supplies it to CollectedDataTask
     * through the DataProviderCallback methods.
     */
    private static class OrientationRunnable implements DataProviderCallback, Runnable
    {
        private String mOrientation    = null;
        private ConfigData configData   = null;
        
        public OrientationRunnable(final ConfigData configData, final String orientation)
        {
            this.configData   = configData;
            this.mOrientation = orientation;
        }
        
        @Override
        public void run()
        {
            // The database is initialised lazily here because this runs on the database executor,
            // which may start before any other SDK code has opened it.
            if (!DBManager.INSTANCE.isDbInit())
                DBManager.INSTANCE.initDb(ContextUtil.getContext());
            
            if (configData != null)
                new CollectedDataTask(this, configData,  OrientationRunnable.class.getSimpleName()).execute();
        }

        @Override
        public String getCollectedData()
        {
            return mOrientation;
        }
        
        @Override
        public String getDerivedServiceCollectedType()
        {
            return OrientationChangeReceiver.CONFIG_KEY;
        }
        
        @Override
        public void taskFinished()
        {
            
        }

        @Override
        public Object getJsonDataToSend(String dataToFormat)
        {
            // The orientation string is sent as it is, with no JSON wrapping.
            return dataToFormat;
        }
    }
}
