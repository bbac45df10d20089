package com.appnext.sdk.moment.database;

/**
 * A row of MOVEMENT_SPEED_TABLE; it holds only its id.
 */
public class MovementSpeedTable extends IdEntity {

    public MovementSpeedTable() {
    }

    public MovementSpeedTable(Long id) {
        // A null id lets the DAO insert a new row with a fresh rowid.
        setId(id);
    }

}
