package com.appnext.sdk.moment.database;

/**
 * A row of AFTERNOON_LOCATION_TABLE; it holds only its id.
 */
public class AfternoonLocationTable extends IdEntity {

    public AfternoonLocationTable() {
    }

    /**
     * A null id lets the DAO insert a new row with a fresh rowid.
     */
    public AfternoonLocationTable(Long id) {
        setId(id);
    }

}
