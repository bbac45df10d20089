package com.appnext.sdk.moment.database;

/**
 * A row of RUNNING_APPS_CATEGORY_TABLE; it holds only its id.
 */
public class RunningAppsCategoryTable extends IdEntity {

    public RunningAppsCategoryTable() {
    }

    /**
     * Wraps a known key; the no-argument constructor leaves the id unset.
     */
    public RunningAppsCategoryTable(Long id) {
        setId(id);
    }

}
