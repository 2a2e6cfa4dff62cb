/*
 * Drives WifiListActivity through Robolectric's shadow Bluetooth stack instead of a server.
 * bluetoothOn grants the scan, connect and location permissions and turns the default adapter on;
 * each test calls it before building the page. The first test clicks refresh and checks that one
 * LE scan runs with a service filter. It then advances the main looper until the scan gives up
 * with a toast, and does all this twice to prove that a new scan can start after a failed one. The
 * second test answers the scan with a device and gives its GATT a service with a write and a
 * notify characteristic. It then connects, checks the request frame written, and replies with a
 * notification that the page turns into rows.
 */
package com.eltara.courier.mine.view.printer.box_wifi

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.os.ParcelUuid
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Wi-Fi set-up of a cloud print box over Bluetooth: refreshing scans for the box's BLE service, and a scan that finds no
 * box can be tried again; a box found is asked for its networks, which the page then lists.
 */
@RunWith(RobolectricTestRunner::class)
class WifiListActivityTest {
    private fun bluetoothOn(): BluetoothAdapter {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Both the enabled flag and the STATE_ON state are set, so the adapter reports itself as
        // on whichever of the two is read.
        shadowOf(adapter).apply { setEnabled(true); setState(BluetoothAdapter.STATE_ON) }
        return adapter
    }

    @Test
    fun refreshScansForTheBoxAndCanBeRetriedWhenNoBoxIsFound() {
        val adapter = bluetoothOn()
        // as the box's detail page opens it, with the networks the box reported
        val page = Robolectric.buildActivity(WifiListActivity::class.java, Intent().putExtra(WifiListActivity.KEY_SIID, "box-1")
            .putStringArrayListExtra(WifiListActivity.KEY_DATA, arrayListOf("home"))).setup().get()
        // single() fails if the old scan is still running or if no new one started, so the second
        // pass shows that a fresh scan follows a timed-out one.
        repeat(2) {
            page.findViewById<View>(R.id.page_wifi_show_part_refresh).performClick()
            val scan = shadowOf(adapter.bluetoothLeScanner).activeScans.single()
            // The filter uses the 16-bit id ffb0 expanded with the Bluetooth base UUID, which is
            // the same service the second test offers.
            assertEquals(ParcelUuid.fromString("0000ffb0-0000-1000-8000-00805f9b34fb"), scan.scanFilters().single().serviceUuid)
            // Ten seconds of main-looper time is enough for the page to stop waiting for a box, as
            // the toast check then shows.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            assertEquals("wifi获取失败，未搜索到云盒", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aFoundBoxIsAskedForItsNetworksOnTheWriteCharacteristicAndTheyAreListed() {
        val adapter = bluetoothOn()
        // No KEY_DATA extra is given here, so the rows checked at the end come only from the box's
        // reply.
        val page = Robolectric.buildActivity(WifiListActivity::class.java, Intent().putExtra(WifiListActivity.KEY_SIID, "KD105678"))
            .setup().get()
        page.findViewById<View>(R.id.page_wifi_show_part_refresh).performClick()
        // the box (its name ends as its siid does) answers the scan and offers the service
        val box = ShadowBluetoothDevice.newInstance("00:11:22:33:44:88").also { shadowOf(it).setName("PBOX5678") }
        // The scan result is delivered straight to the page's registered callback, with the
        // device, no scan record and an RSSI of -50.
        shadowOf(adapter.bluetoothLeScanner).activeScans.single().scanCallback()!!
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(box, null, -50, 0))
        // Finding the box must make the page open exactly one GATT connection to it.
        val gatt = shadowOf(box).bluetoothGatts.single()
        // This helper expands a 16-bit id into a full UUID with the Bluetooth base suffix, as in
        // the scan filter above.
        fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
        val write = BluetoothGattCharacteristic(uuid("ffb1"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val read = BluetoothGattCharacteristic(uuid("ffb2"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid("ffb0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(write); addCharacteristic(read) })
        // This lets the page's request to enable notifications on the read characteristic take
        // effect in the shadow.
        shadowOf(gatt).allowCharacteristicNotification(read)
        // The simulated connection lets the page discover the service and send its request; the
        // looper idle then runs the posted callbacks.
        shadowOf(box).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        ShadowLooper.idleMainLooper()

        // start 0xFF, command 4 (Wi-Fi list), length 0 5, check (0xFF + 4 + 5) & 0xFF
        val frame = byteArrayOf(-1, 4, 0, 5, 8)
        // Both the characteristic value and the bytes the shadow saw written must equal the frame,
        // so the request went out on ffb1.
        assertArrayEquals(frame, write.value)
        assertArrayEquals(frame, shadowOf(gatt).latestWrittenBytes)
        // the box's reply comes as a notification on the read characteristic
        val networks = "office,-40,3|".toByteArray()
        // The reply uses the same header as the request, but its length byte counts the payload
        // plus the five framing bytes: the payload "office,-40,3|" is 13 bytes, giving 18; the
        // final byte is 0.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, read, byteArrayOf(-1, 4, 0, (networks.size + 5).toByte()) + networks + 0)
        ShadowLooper.idleMainLooper()
        val rows = page.findViewById<LinearLayout>(R.id.page_wifi_show_container)
        // Only the first comma-separated field of each entry, the network name, becomes a row's
        // text.
        assertEquals(listOf("office"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
    }
}
