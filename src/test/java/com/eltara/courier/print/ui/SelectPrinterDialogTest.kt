package com.eltara.courier.print.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** Choosing a printer: the dialog's scan lists the printers found nearby under the scan bar. */
@RunWith(RobolectricTestRunner::class)
class SelectPrinterDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun aPrinterFoundByTheScanIsListed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setState(BluetoothAdapter.STATE_ON) }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val dialog = SelectPrinterDialog()
        dialog.show(activity.supportFragmentManager, null)
        val list = awaitValue("the dialog's list") { dialog.view?.findViewById<RecyclerView>(R.id.dialog_rv_printer) }
        val scanBar = awaitValue("the scan bar") { list.findViewHolderForAdapterPosition(1)?.itemView }
        scanBar.findViewById<View>(R.id.bluetooth_iv_refresh).performClick()

        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also {
            shadowOf(it).setName("HM-A300")
            shadowOf(it).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
        }
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer))
        await("the printer listed") { list.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.device_tv_name) != null }
        assertEquals("HM-A300", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.device_tv_name).text.toString())
        assertEquals("发现1个蓝牙设备", list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<TextView>(R.id.bluetooth_tv_found_num).text.toString())
    }
}
