/*
 * Robolectric tests for opening a door from two sets of screens: MainActivity, and the neighbour
 * OpenDoorActivity and DeviceListActivity. They run with Bluetooth on and with the lock SDK's
 * BluetoothBoardService bound to a live instance. A test opens a screen, sometimes after signing
 * in, and taps a control. It then either advances the main looper with later or polls with waitFor
 * until a toast, a status text or the shadow scanner's callbacks show the outcome. Locks exist
 * only as shadow scan results or hand-built LEDevice objects. Private methods such as getDevice
 * and openOneDoor are reached through the reflective invoke helper, and the tests complete the
 * GATT link themselves through the shadow BluetoothGatt.
 */
package com.alvarel.idoru;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.activity.SettingActivity;
import com.alvarel.idoru.service.LightScreenLockService;
import com.alvarel.idoru.utils.BleHelper;
import com.alvarel.neighbour.activity.DeviceListActivity;
import com.alvarel.neighbour.activity.OpenDoorActivity;
import com.alvarel.neighbour.utils.ListDataSaveUtil;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.service.BluetoothBoardService;
import com.dh.bluelock.util.CodeFormatter;
import com.vise.baseble.model.BluetoothLeDevice;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening the door. No lock is in reach: Robolectric's Bluetooth adapter is on and finds nothing
 * unless a test puts a lock's advertisement in the air (ShadowBluetoothLeScanner.addScanResult).
 */
public class DoorTest extends AppTest {

    /**
     * Two lock MACs. In the getDevice check LOCK2 must be on the home page's allow-list and the
     * third address used there must not be.
     */
    private static final String LOCK = "C8:FD:19:4A:01:01", LOCK2 = "C8:FD:19:4A:01:02";

    /**
     * Both fields are reassigned by bluetoothOn before every test.
     */
    private Application app;
    private BluetoothAdapter adapter;

    /**
     * Runs before each test. It grants the scan, connect and fine-location permissions, enables
     * the shadow adapter, and registers a binder so that a bindService call for
     * BluetoothBoardService receives the onBind result of a service built by
     * Robolectric.setupService.
     */
    @Before
    public void bluetoothOn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // what the system hands the lock SDK when it binds its BluetoothBoardService
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothBoardService.class),
                Robolectric.setupService(BluetoothBoardService.class).onBind(null));
    }

    @Test
    public void doorButtonWithNoLockInReach() throws Exception {
        signIn(OWNER);
        MainActivity main = openMain();
        // the home page's Util.getInit gave the allow-list and the open key
        waitFor(() -> ListDataSaveUtil.getKey() != null);
        assertEquals("305419896", ListDataSaveUtil.getKey());
        // Two entries are expected on the saved allow-list.
        assertEquals(2, ListDataSaveUtil.getDataList().size());

        View radar = main.findViewById(R.id.iv_anim);
        // Two rounds, so a tap made after a finished scan must behave exactly like the first tap.
        for (int tap = 0; tap < 2; tap++) {
            // Cleared each round so toast() can only match a toast raised by this tap.
            ShadowToast.reset();
            main.findViewById(R.id.btn_opendoor).performClick();
            assertTrue(radar.isShown());
            // later keeps moving the clock forward until the scan runs out and the not-found toast
            // appears.
            later(() -> "未找到设备".equals(toast()));
            assertTrue(!radar.isShown());
            // The radar view's private animator field is read by reflection, and it must be null
            // once the scan ends.
            assertNull("the radar stops", field(radar, "animator"));
        }
        // After the last round, every scan callback must have been unregistered.
        later(() -> scanner().getScanCallbacks().isEmpty());
    }

    @Test
    public void frameForTheKeyAndTheStrongestAllowedLock() throws Exception {
        signIn(OWNER);
        MainActivity main = openMain();
        waitFor(() -> ListDataSaveUtil.getKey() != null);

        // getDevice: the allowed lock with the strongest signal; none allowed gives none
        LEDevice picked = (LEDevice) invoke(main, "getDevice", Arrays.asList(
                leDevice(LOCK, -70), leDevice(LOCK2, -60), leDevice("C8:FD:19:4A:09:09", -40)));
        // LOCK2 at -60 beats LOCK at -70. The -40 device is the strongest of the three but is not
        // allowed, so signal strength is compared only among allowed locks.
        assertEquals(LOCK2, picked.getDeviceAddr());
        assertNull(invoke(main, "getDevice", Collections.singletonList(leDevice("C8:FD:19:4A:09:09", -40))));

        // the lock answers the connection; preparetoOpendoor writes F0, length 20, command 01,
        // the key 305419896 = 0x12345678 in 16 bytes, checksum
        BluetoothDevice lock = adapter.getRemoteDevice(LOCK2);
        // openOneDoor connects to the lock. The shadow device records each gatt, so index 0 is the
        // connection this call opened.
        invoke(main, "openOneDoor", new BluetoothLeDevice(lock, "HITO", -60));
        BluetoothGatt gatt = shadowOf(lock).getBluetoothGatts().get(0);
        // The service and its write-without-response characteristic are made discoverable before
        // the connection is reported, so the app's discovery after connecting finds them.
        BluetoothGattService service = new BluetoothGattService(MainActivity.UUID_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(MainActivity.UUID_OPENDOOR,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(LOCK2);
        waitFor(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        // The key's four bytes sit at offsets 4 to 7 of the 16-byte key field, with zeros
        // elsewhere. The final byte pins the checksum.
        assertEquals("F01401" + "00000000123456780000000000000000" + "19",
                BleHelper.bytesToHexString(shadowOf(gatt).getLatestWrittenBytes()));

        // the lock SDK's frames are hex with A-F too
        assertArrayEquals(new byte[]{(byte) 0xF0, 0x1A, (byte) 0xBC}, CodeFormatter.hexToBytes("F01ABC"));
        // a list frame packs the due date's month as it is: December is 12 (bits 22-25 of the time)
        Date december = new GregorianCalendar(2026, Calendar.DECEMBER, 14, 10, 0, 0).getTime();
        // The time word is hex characters 8 to 16 of the frame, that is bytes 4 to 7.
        String list = CodeFormatter.buildKeyedListCode("", "", 0, Collections.singletonList("01"), Collections.singletonList(december));
        // Shifting right by 22 and masking with 0xF keeps bits 22 to 25. A zero-based Calendar
        // month would give 11 here instead of 12.
        assertEquals(12, CodeFormatter.parseHex(list.substring(8, 16)) >> 22 & 0xF);
        // the device name's frame counts every byte after its length byte, as the others do
        String named = CodeFormatter.buildCodeHexChecked("", "", "门1");
        // The first byte is the length, so a frame of n bytes must state n - 1.
        assertEquals(named.length() / 2 - 1, CodeFormatter.parseHex(named.substring(0, 2)));
        // a reply's value: a hex length (0C = 12 bytes) and the value from offset 24
        String value = CodeFormatter.bytesToHex("Front door 1".getBytes(StandardCharsets.UTF_8));
        // Offset 24 in characters: F0 plus five zero bytes is 12, the four-byte field makes 20, 64
        // makes 22, and the length 0C makes 24. The value is then the list's fourth entry.
        List<?> reply = CodeFormatter.parseRecordUpperD(new ArrayList<>(), "F00000000000" + "12345678" + "64" + "0C" + value);
        assertEquals("Front door 1", reply.get(3));
    }

    /**
     * This test never signs in, so no open key is saved. The door screen starts the neighbour
     * LightScreenLockService, and the test creates that service from the recorded intent because
     * Robolectric records a started service without running it.
     */
    @Test
    public void residentsDoorScreen() {
        MainActivity main = openMain();
        main.findViewById(R.id.rl_opendoor).performClick();
        OpenDoorActivity door = next(main);
        Intent started = shadowOf(app).getNextStartedService();
        // This is the neighbour package's service, not the idoru class of the same name imported
        // above.
        assertEquals(com.alvarel.neighbour.service.LightScreenLockService.class.getName(),
                started.getComponent().getClassName());
        Robolectric.buildService(com.alvarel.neighbour.service.LightScreenLockService.class, started).create();
        TextView state = door.findViewById(R.id.door_state_tv);

        // no lock in reach
        later(() -> "没扫到可开的设备，请重试".equals(state.getText().toString()));

        // an allowed lock in reach, but no key saved: the key is reported missing, the lock is still tried
        ListDataSaveUtil.setDataList(Collections.singletonList(leDevice(LOCK, -60)));
        // A scan result for LOCK with no scan record, RSSI -60 and timestamp 0. scanner() serves
        // it to the next scan.
        scanner().addScanResult(new ScanResult(adapter.getRemoteDevice(LOCK), null, -60, 0));
        door.findViewById(R.id.open_door_iv).performClick();
        waitFor(() -> "未获取到开门钥匙，正在尝试开门...".equals(state.getText().toString()));
    }

    /**
     * The settings switch starts idoru's LightScreenLockService. Once the test has created that
     * service, a screen-on broadcast makes the main screen scan.
     */
    @Test
    public void doorSwitchStartsTheScreenOnScan() {
        openMain();
        SettingActivity settings = open(SettingActivity.class);
        Switch sw = settings.findViewById(R.id.sw_open_door);
        sw.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LightScreenLockService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LightScreenLockService.class, started).create();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling the main looper delivers the broadcast before the callbacks are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the main screen scans", 2, scanner().getScanCallbacks().size());
        later(() -> "未找到设备".equals(toast()));
        // the app starts again with the switch on
        app.onCreate();
        assertEquals(LightScreenLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // switched off: the service stops and screen on scans nothing
        sw.performClick();
        assertEquals(LightScreenLockService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The running scan is allowed to finish before the second screen-on is sent.
        later(() -> scanner().getScanCallbacks().isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // With the switch off, screen-on must register no scan callback at all.
        assertTrue(scanner().getScanCallbacks().isEmpty());
    }

    /**
     * The device list is started by hand from the very intent the door screen sent, so its result
     * can be fed back with receiveResult under the same request.
     */
    @Test
    public void pickingALockFromTheScanList() {
        OpenDoorActivity door = open(OpenDoorActivity.class);
        Robolectric.buildService(com.alvarel.neighbour.service.LightScreenLockService.class,
                shadowOf(app).getNextStartedService()).create();
        scanner().addScanResult(new ScanResult(adapter.getRemoteDevice(LOCK), null, -60, 0));
        door.findViewById(R.id.device_list_tv).performClick();
        Intent asked = shadowOf(door).getNextStartedActivity();
        DeviceListActivity list = open(DeviceListActivity.class, asked);
        ListView rows = list.findViewById(R.id.deviceListView);
        // The list gains its one row once the scan delivers LOCK's result.
        later(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The chosen lock comes back as a serializable LEDevice under the extra_leDevice_obj key.
        LEDevice picked = (LEDevice) shadowOf(list).getResultIntent().getSerializableExtra("extra_leDevice_obj");
        assertEquals(LOCK, picked.getDeviceAddr());

        // the door service tries the picked lock (no key saved)
        shadowOf(door).receiveResult(asked, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        TextView state = door.findViewById(R.id.door_state_tv);
        waitFor(() -> "未获取到开门钥匙，正在尝试开门...".equals(state.getText().toString()));
    }

    /** Like waitFor, letting the app's clock run on (scans and delays end). */
    private static void later(java.util.function.BooleanSupplier condition) {
        // Each check first runs 200 ms of the main looper's fake time, so posted delays and scan
        // timeouts can fire between checks.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /**
     * The shadow of the adapter's LE scanner, which records registered scan callbacks and hands
     * out results added with addScanResult.
     */
    private ShadowBluetoothLeScanner scanner() {
        return shadowOf(adapter.getBluetoothLeScanner());
    }

    /** A lock as the lock SDK reports it from a scan: its id is its MAC without colons. */
    private static LEDevice leDevice(String mac, int rssi) {
        LEDevice d = new LEDevice(mac, "HITO");
        d.setDeviceId(mac.replace(":", ""));
        // The RSSI is what getDevice compares when choosing among allowed locks.
        d.setRssi(rssi);
        return d;
    }

    /**
     * Calls the first declared method with a matching name, whatever its access, with one
     * argument. Overloads are not told apart, and getDeclaredMethods skips inherited methods.
     */
    private static Object invoke(Object target, String name, Object arg) throws Exception {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(target, arg);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * getDeclaredField searches only the runtime class itself, so the field must be declared there
     * and not on a superclass.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
