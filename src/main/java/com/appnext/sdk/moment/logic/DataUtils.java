package com.appnext.sdk.moment.logic;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

import com.appnext.sdk.moment.models.ConnectionType;

/**
 * Reads device state for the receivers.
 */
public class DataUtils {

    public static boolean appHasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Charging when the last battery broadcast shows a power source, or a charging or full battery. */
    public static boolean isDeviceCharging(Context context) {
        // A null receiver only reads the sticky battery broadcast and registers nothing, so no
        // unregister is needed.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // no battery broadcast was sent yet, so no charging is known
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // EXTRA_PLUGGED is 0 on battery power; a missing status reads as -1, which matches neither
        // charging state.
        return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                || status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** The active network's type and subtype names, or null when no network is active. */
    public static ConnectionType getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This needs ACCESS_NETWORK_STATE; without that permission the system throws a
        // SecurityException.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return null;
        }
        return new ConnectionType(info.getTypeName(), info.getSubtypeName());
    }

}
