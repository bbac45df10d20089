package com.appnext.sdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.appnext.sdk.moment.managers.DBManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Each manifest receiver stores its event from a broadcast. */
public class ReceiversTest extends MomentTestBase {

    @Test
    public void bluetoothConnection() throws Exception {
        // getRemoteDevice only takes a well-formed MAC address; this one is arbitrary.
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter()
                .getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Headset");
        Intent intent = new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        assertEquals(List.of("btconn=[{\"connected\":true,\"name\":\"Headset\"}]"), send(intent));
    }

    @Test
    public void bluetoothState() throws Exception {
        // STATE_TURNING_OFF counts as off, so false is stored.
        Intent intent = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF);
        assertEquals(List.of("blueact=false"), send(intent));
    }

    @Test
    public void cameraActive() throws Exception {
        assertEquals(List.of("camact=true"), send(new Intent("android.hardware.action.NEW_PICTURE")));
    }

    @Test
    public void deviceCharging() throws Exception {
        // The receiver reads charging from the sticky battery broadcast, so that must be sent
        // first; USB plugged gives true.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        assertEquals(List.of("dchar=true"), send(new Intent(Intent.ACTION_POWER_CONNECTED)));
    }

    @Test
    public void earphoneConnection() throws Exception {
        // A headset state of 0 means unplugged, stored as false.
        assertEquals(List.of("earcon=false"), send(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)));
    }

    @Test
    public void networkState() throws Exception {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // the shadow leaves out the names the real NetworkInfo carries
        ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
        ReflectionHelpers.setField(info, "mSubtypeName", "LTE");
        // The receiver reads the active network from ConnectivityManager, not from the intent.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        assertEquals(List.of("ctype=MOBILE", "mctype=LTE"), send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void orientationChange() throws Exception {
        // The receiver reads the orientation from the current configuration; "land" gives
        // LANDSCAPE.
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(List.of("scror=LANDSCAPE"), send(new Intent(Intent.ACTION_CONFIGURATION_CHANGED)));
    }

    @Test
    public void screenOn() throws Exception {
        assertEquals(List.of("scron=true"), send(new Intent(Intent.ACTION_SCREEN_ON)));
    }

    @Test
    public void wifiConnection() throws Exception {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The platform reports the SSID with quotes; the stored name has them taken off.
        shadowOf(info).setExtraInfo("\"HomeNet\"");
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
        assertEquals(List.of("wificon=[{\"connected\":true,\"name\":\"HomeNet\"}]"), send(intent));
    }

    /** The Wi-Fi state write is delayed: nothing at once, one row once the 15 s delay has passed. */
    @Test
    public void wifiStateWrittenAfterDelay() throws Exception {
        // The receiver reads the state from WifiManager, not from an intent extra.
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        assertEquals(List.of(), send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)));
        CountDownLatch afterDelay = new CountDownLatch(1);
        // A marker with the same 15 s delay, queued after the receiver's write; once it has run,
        // the write is due too.
        DBManager.INSTANCE.executeDbOperation(afterDelay::countDown, 15, TimeUnit.SECONDS);
        // 30 s of real time leaves room over the 15 s delay.
        assertTrue(afterDelay.await(30, TimeUnit.SECONDS));
        assertEquals(List.of("wifiact=false"), rows());
    }
}
