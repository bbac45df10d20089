package com.appnext.sdk.moment.database;

/**
 * A row of INSTALLED_NON_SYSTEM_APPS_TABLE; it holds only its id.
 */
public class InstalledNonSystemAppsTable extends IdEntity {

    public InstalledNonSystemAppsTable() {
    }

    public InstalledNonSystemAppsTable(Long id) {
        // A null id lets the DAO insert a new row with a fresh rowid.
        setId(id);
    }

}
