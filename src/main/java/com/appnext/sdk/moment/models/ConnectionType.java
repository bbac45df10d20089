package com.appnext.sdk.moment.models;

/**
 * Type and subtype names of the active network, e.g. "MOBILE" and "LTE".
 */
public class ConnectionType {

    private final String type;
    private final String subType;

    /**
     * The names are kept exactly as NetworkInfo reports them; nothing is normalized.
     */
    public ConnectionType(String type, String subType) {
        this.type = type;
        this.subType = subType;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

}
