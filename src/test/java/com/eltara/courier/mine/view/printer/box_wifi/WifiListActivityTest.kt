package com.eltara.courier.mine.view.printer.box_wifi

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.ParcelUuid
import android.view.View
import com.eltara.courier.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Wi-Fi set-up of a cloud print box over Bluetooth: refreshing scans for the box's BLE service, and a scan that finds no box can be tried again. */
@RunWith(RobolectricTestRunner::class)
class WifiListActivityTest {
    @Test
    fun refreshScansForTheBoxAndCanBeRetriedWhenNoBoxIsFound() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).apply { setEnabled(true); setState(BluetoothAdapter.STATE_ON) }
        // as the box's detail page opens it, with the networks the box reported
        val page = Robolectric.buildActivity(WifiListActivity::class.java, Intent().putExtra(WifiListActivity.KEY_SIID, "box-1")
            .putStringArrayListExtra(WifiListActivity.KEY_DATA, arrayListOf("home"))).setup().get()
        repeat(2) {
            page.findViewById<View>(R.id.page_wifi_show_part_refresh).performClick()
            val scan = shadowOf(adapter.bluetoothLeScanner).activeScans.single()
            assertEquals(ParcelUuid.fromString("0000ffb0-0000-1000-8000-00805f9b34fb"), scan.scanFilters().single().serviceUuid)
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            assertEquals("wifi获取失败，未搜索到云盒", ShadowToast.getTextOfLatestToast())
        }
    }
}
