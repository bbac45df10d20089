package com.appnext.sdk.moment.database;

/**
 * A row of INSTALLED_SYSTEM_APPS_TABLE_DATE; it holds only its id.
 */
public class InstalledSystemAppsTableDate extends IdEntity {

    public InstalledSystemAppsTableDate() {
    }

    public InstalledSystemAppsTableDate(Long id) {
        // A null id lets the DAO insert a new row with a fresh rowid.
        setId(id);
    }

}
