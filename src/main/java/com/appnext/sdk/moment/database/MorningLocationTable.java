package com.appnext.sdk.moment.database;

/**
 * A row of MORNING_LOCATION_TABLE; it holds only its id.
 */
public class MorningLocationTable extends IdEntity {

    public MorningLocationTable() {
    }

    public MorningLocationTable(Long id) {
        // A null id lets the DAO insert a new row with a fresh rowid.
        setId(id);
    }

}
