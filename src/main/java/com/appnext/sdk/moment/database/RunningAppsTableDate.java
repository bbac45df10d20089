package com.appnext.sdk.moment.database;

/**
 * A row of RUNNING_APPS_TABLE_DATE; it holds only its id.
 */
public class RunningAppsTableDate extends IdEntity {

    public RunningAppsTableDate() {
    }

    /**
     * Wraps a known key; the no-argument constructor leaves the id unset.
     */
    public RunningAppsTableDate(Long id) {
        setId(id);
    }

}
