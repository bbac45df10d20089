package com.appnext.sdk.moment.models;

/**
 * The config of one collected-data key; a status of "off" switches the key off.
 */
public class ConfigData {

    private final String status;

    public ConfigData(String status) {
        this.status = status;
    }

    /**
     * This is null when the object was built with null.
     */
    public String getStatus() {
        return status;
    }

}
