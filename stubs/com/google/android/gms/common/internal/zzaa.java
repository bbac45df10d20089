// Stand-in for Play services' internal precondition helper.
package com.google.android.gms.common.internal;

public final class zzaa {

    private zzaa() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
