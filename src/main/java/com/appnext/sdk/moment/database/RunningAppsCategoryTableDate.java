package com.appnext.sdk.moment.database;

/**
 * A row of RUNNING_APPS_CATEGORY_TABLE_DATE; it holds only its id.
 */
public class RunningAppsCategoryTableDate extends IdEntity {

    public RunningAppsCategoryTableDate() {
    }

    /**
     * Wraps a known key; the no-argument constructor leaves the id unset.
     */
    public RunningAppsCategoryTableDate(Long id) {
        setId(id);
    }

}
