package com.appnext.sdk.moment.database;

/**
 * A row of CATEGORY_TABLE; it holds only its id.
 */
public class CategoryTable extends IdEntity {

    public CategoryTable() {
    }

    /**
     * A null id lets the DAO insert a new row with a fresh rowid.
     */
    public CategoryTable(Long id) {
        setId(id);
    }

}
