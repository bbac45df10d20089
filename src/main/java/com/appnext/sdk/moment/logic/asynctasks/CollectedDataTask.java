package com.appnext.sdk.moment.logic.asynctasks;

import com.appnext.sdk.moment.database.CollectedData;
import com.appnext.sdk.moment.logic.callbacks.DataProviderCallback;
import com.appnext.sdk.moment.managers.DBManager;
import com.appnext.sdk.moment.models.ConfigData;
import com.appnext.sdk.moment.utils.SdkLog;

import java.util.Date;

/**
 * Stores the callback's data as one CollectedData row. Runs on the calling thread, which is the
 * DB manager's thread.
 */
public class CollectedDataTask {

    private final DataProviderCallback callback;
    private final String name;

    public CollectedDataTask(DataProviderCallback callback, ConfigData configData, String name) {
        this.callback = callback;
        this.name = name;
    }

    public void execute() {
        // A null value skips the insert, but taskFinished below still runs.
        Object data = callback.getJsonDataToSend(callback.getCollectedData());
        if (data != null) {
            String type = callback.getDerivedServiceCollectedType();
            DBManager.INSTANCE.getDaoSession().getCollectedDataDao()
                    .insert(new CollectedData(null, type, String.valueOf(data), new Date()));
            SdkLog.d(name, "stored " + type + " = " + data);
        }
        // This is called whether or not a row was stored.
        callback.taskFinished();
    }

}
