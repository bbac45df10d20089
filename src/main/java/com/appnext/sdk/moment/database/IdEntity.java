package com.appnext.sdk.moment.database;

/**
 * Base of the entities whose table holds only the _id column.
 */
public abstract class IdEntity {

    /**
     * Null until the row is inserted. The DAO then sets it to the rowid.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Changing the id of an entity that is already stored makes the DAO address a different
        // row.
        this.id = id;
    }

}
