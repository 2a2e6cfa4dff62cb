/*
 * Drives the Bluetooth printer scan screen under Robolectric against the CourierServer rule, which
 * serves canned answers and records each request. setUp logs a courier in and grants the Bluetooth
 * and location permissions. It also turns the shadow Bluetooth adapter on and reports GPS as
 * enabled, so the screen meets no blocked state when it starts scanning. The test answers the
 * supported-printer table and broadcasts two found devices. It then waits for the list row, taps
 * it, and checks the addPrinter form together with the connection held by the BTPrinterManager
 * singleton. tearDown disconnects and clears that singleton, because it outlives the test and
 * would otherwise carry a connected printer into the next one.
 */
package com.eltara.courier.print.ui.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** Adding a Bluetooth printer: a printer found nearby is listed, its model is matched to a supported one, it is connected and reported to the server. */
@RunWith(RobolectricTestRunner::class)
class ScanBTDeviceActivityTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own server, with its
     * own answers and its own recorded requests.
     */
    @get:Rule
    val server = CourierServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // With the privacy protocol marked as agreed, the screen opens straight to its content;
        // the parsed login supplies the courier id and token that later requests carry.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The shadow adapter is set both as enabled and in STATE_ON, so it reads as on whether the
        // code asks isEnabled or getState.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setState(BluetoothAdapter.STATE_ON) }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun tearDown() = BTPrinterManager.getInstance().run { disConnect(); setBlueToothPrinter(null) }

    @Test
    fun foundPrinterIsMatchedConnectedAndAdded() {
        // The server knows a single model, A300, so the found name HM-A300 must be matched to it;
        // the brand and model from this entry are what the addPrinter request has to carry.
        server.answers["getAllPrinter"] = """{"status":"200","data":[{"id":1,"brand":"汉印（HPRT）","model":"A300","useNewWay":1}]}"""
        server.answers["addPrinter"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(ScanBTDeviceActivity::class.java).setup().get()

        val printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55").also {
            shadowOf(it).setName("HM-A300")
            shadowOf(it).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
        }
        // The second device has no printer-like name, so only one row may appear; the counter text
        // below asserts exactly one usable printer.
        val headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66").also { shadowOf(it).setName("Galaxy Buds") }
        for (device in listOf(printer, headset)) {
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        }
        val list = page.findViewById<RecyclerView>(R.id.device_rv_list)
        // Found devices arrive through broadcasts and the list is bound later, so the test polls
        // until row 0 has a view holder rather than reading it at once.
        await("the printer listed") { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("找到1台可用打印机", page.findViewById<TextView>(R.id.bluetooth_tv_found_num).text.toString())
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("HM-A300", row.findViewById<TextView>(R.id.device_tv_name).text.toString())

        // Tapping the row's content area starts the connect-and-add flow; no wait is needed before
        // reading the request below.
        row.findViewById<View>(R.id.device_ll_content).performClick()
        // The request body is a URL-encoded form: decoding it and splitting on '&' gives key=value
        // strings, and containsAll checks them regardless of their order or of any extra fields.
        val added = URLDecoder.decode(server.request("addPrinter").body.readUtf8(), "UTF-8").split('&')
        assertTrue(added.toString(), added.containsAll(listOf("bleName=HM-A300", "address=00:11:22:33:44:55",
            "model=A300", "brand=汉印（HPRT）")))
        assertEquals("00:11:22:33:44:55", BTPrinterManager.getInstance().connectedPrinter!!.address)
        // After a successful add the screen finishes itself; the test polls for isFinishing
        // because the close can come after the click returns.
        await("the page closes") { page.isFinishing }
    }
}
