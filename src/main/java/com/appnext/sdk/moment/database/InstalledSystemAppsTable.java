package com.appnext.sdk.moment.database;

/**
 * A row of INSTALLED_SYSTEM_APPS_TABLE; it holds only its id.
 */
public class InstalledSystemAppsTable extends IdEntity {

    public InstalledSystemAppsTable() {
    }

    public InstalledSystemAppsTable(Long id) {
        // A null id lets the DAO insert a new row with a fresh rowid.
        setId(id);
    }

}
