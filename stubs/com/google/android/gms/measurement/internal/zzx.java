// Stand-in for Play services' internal measurement service; nothing in the app creates one.
package com.google.android.gms.measurement.internal;

public class zzx {
}
