package com.eltara.courier.mine.view.printer.box_wifi

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowLooper

/** The cloud print box's detail page talks to the box over Bluetooth: it reads the box's info, then sets its print speed or lists its wifi. */
@RunWith(RobolectricTestRunner::class)
class PrintBoxWifiHelperWithThirdHelpTest {
    private val helper = PrintBoxWifiHelperWithThirdHelp.getInstance()
    private val results = mutableListOf<String>()

    /** Opens the page for the box whose id ends in [tail]: its info finds and connects the box. Returns the write characteristic. */
    private fun connectBox(tail: String): BluetoothGattCharacteristic {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).apply { setEnabled(true); setState(BluetoothAdapter.STATE_ON) }
        helper.getBoxInfo("KD10$tail", object : PrintBoxWifiHelper.GetBoxInfoCallBack {
            override fun getBoxInfoSuc(info: BoxInfoFromBT?) { results.add("info") }
            override fun getBoxInfoFail(reason: String?) { results.add("info failed") }
        })
        val box = ShadowBluetoothDevice.newInstance("00:11:22:33:44:AB").also { shadowOf(it).setName("PBOX$tail") }
        shadowOf(adapter.bluetoothLeScanner).activeScans.single().scanCallback()!!
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(box, null, -50, 0))
        val gatt = shadowOf(box).bluetoothGatts.single()
        fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
        val write = BluetoothGattCharacteristic(uuid("ffb1"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val read = BluetoothGattCharacteristic(uuid("ffb2"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid("ffb0"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(write); addCharacteristic(read) })
        shadowOf(gatt).allowCharacteristicNotification(read)
        shadowOf(box).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        ShadowLooper.idleMainLooper()
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, read, byteArrayOf(-1, 10, 0, 5, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("info"), results)
        return write
    }

    @Test
    fun aSpeedThatTheConnectedBoxNeverConfirmsFailsAfterTheTimeout() {
        val write = connectBox("ABCD")
        // "高速" is level 2; the box is still connected, so the command goes out at once
        helper.setPrintSpeed(2, object : PrintBoxWifiHelper.SetPrintSpeedCallBack {
            override fun setPrintSpeedCallBackSuc() { results.add("speed") }
            override fun setPrintSpeedCallBackFail(reason: String?) { results.add("speed failed") }
        })
        assertArrayEquals(byteArrayOf(-1, 5, 0, 6, 2, 12), write.value)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(listOf("info", "speed failed"), results)
    }

    @Test
    fun aWifiListThatTheConnectedBoxNeverSendsFailsAfterTheTimeout() {
        val write = connectBox("WXYZ")
        helper.getWifiList("KD10WXYZ", 10000, object : PrintBoxWifiHelper.GetWifiListCallBack {
            override fun getWifiListSuc(wifiDatas: String?) { results.add("wifi") }
            override fun getWifiListFail(reason: String?) { results.add("wifi failed") }
        })
        assertArrayEquals(byteArrayOf(-1, 4, 0, 5, 8), write.value)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(listOf("info", "wifi failed"), results)
    }
}
