package com.appnext.sdk.moment.database;

/**
 * A row of INSTALLED_NON_SYSTEM_APPS_TABLE_DATE; it holds only its id.
 */
public class InstalledNonSystemAppsTableDate extends IdEntity {

    public InstalledNonSystemAppsTableDate() {
    }

    /**
     * A null id lets the DAO insert a new row with a fresh rowid.
     */
    public InstalledNonSystemAppsTableDate(Long id) {
        setId(id);
    }

}
