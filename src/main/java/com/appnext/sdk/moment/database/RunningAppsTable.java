package com.appnext.sdk.moment.database;

/**
 * A row of RUNNING_APPS_TABLE; it holds only its id.
 */
public class RunningAppsTable extends IdEntity {

    public RunningAppsTable() {
    }

    /**
     * Wraps a known key; the no-argument constructor leaves the id unset.
     */
    public RunningAppsTable(Long id) {
        setId(id);
    }

}
