package com.appnext.sdk.moment.database;

/**
 * A row of PROFILE_TABLE; it holds only its id.
 */
public class ProfileTable extends IdEntity {

    public ProfileTable() {
    }

    /**
     * Wraps a known key; the no-argument constructor leaves the id unset.
     */
    public ProfileTable(Long id) {
        setId(id);
    }

}
