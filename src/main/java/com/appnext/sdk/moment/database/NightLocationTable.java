package com.appnext.sdk.moment.database;

/**
 * A row of NIGHT_LOCATION_TABLE; it holds only its id.
 */
public class NightLocationTable extends IdEntity {

    public NightLocationTable() {
    }

    public NightLocationTable(Long id) {
        // A null id lets the DAO insert a new row with a fresh rowid.
        setId(id);
    }

}
