package com.appnext.sdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import org.junit.Test;

import java.util.List;

/** The rules the receivers rest on: config off or missing, last-hash deduplication, permissions. */
public class ReceiverRulesTest extends MomentTestBase {

    /**
     * Only the state extra is set; the receiver gets nothing else from this broadcast.
     */
    private static Intent btState(int state) {
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
    }

    /**
     * commit writes at once, so the receiver sent next already reads this config.
     */
    private void config(String json) {
        prefs().edit().putString("config", json).commit();
    }

    /** scron is off; blueact is missing, which BluetoothStateReceiver treats as off (no hash kept). */
    @Test
    public void configOffOrMissingStopsReceiver() throws Exception {
        config("{\"scron\":{\"status\":\"off\"}}");
        // The empty list on the next line covers this broadcast too, since send returns every
        // stored row, as the dedup test shows.
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(List.of(), send(btState(BluetoothAdapter.STATE_ON)));
        assertNull(prefs().getString("last_hash_blueact", null));
    }

    /** dchar missing: DeviceChargingReceiver still runs (keeps its hash) but stores no row. */
    @Test
    public void missingConfigPassesButStoresNothing() throws Exception {
        config("{}");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals(List.of(), send(new Intent(Intent.ACTION_POWER_CONNECTED)));
        // The hash is kept although no row is stored.
        assertEquals("true", prefs().getString("last_hash_dchar", null));
    }

    @Test
    public void sameValueStoredOnceChangedValueAgain() throws Exception {
        send(btState(BluetoothAdapter.STATE_ON));
        // This matches the last hash and stores nothing; the STATE_OFF that follows differs and is
        // stored.
        send(btState(BluetoothAdapter.STATE_ON));
        assertEquals(List.of("blueact=true", "blueact=false"), send(btState(BluetoothAdapter.STATE_OFF)));
    }

    @Test
    public void permissionDeniedStoresNothing() throws Exception {
        // The denied check must stop the receiver before it keeps a hash, not only before it
        // writes a row.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals(List.of(), send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)));
        assertNull(prefs().getString("last_hash_wificon", null));
    }
}
