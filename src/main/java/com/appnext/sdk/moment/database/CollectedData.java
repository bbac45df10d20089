package com.appnext.sdk.moment.database;

import java.util.Date;

/**
 * A row of COLLECTED_DATA: one collected value (data) of one config key (type) and when it was
 * collected.
 */
public class CollectedData extends IdEntity {

    private String type;
    private String data;
    /**
     * Null when unset; it is then stored as NULL, not as zero.
     */
    private Date date;

    public CollectedData() {
    }

    public CollectedData(Long id) {
        setId(id);
    }

    /**
     * Pass a null id for a row that has not been inserted yet.
     */
    public CollectedData(Long id, String type, String data, Date date) {
        setId(id);
        this.type = type;
        this.data = data;
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
