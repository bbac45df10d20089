package com.appnext.sdk.moment.logic.callbacks;

/**
 * Supplies one piece of collected data to a CollectedDataTask.
 */
public interface DataProviderCallback {

    /** The collected data as text. */
    String getCollectedData();

    /** The config key the data is stored under. */
    String getDerivedServiceCollectedType();

    /** Called when the task is done. */
    void taskFinished();

    /** The value to store for the collected text, or null to store nothing. */
    Object getJsonDataToSend(String collectedData);

}
