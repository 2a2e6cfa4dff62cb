/*
 * Drives the Bluetooth scale flow end to end. The settings screen opens the device search, and a
 * faked discovery broadcast lists a shadow scale. A tap on the scale's row connects it, and the
 * settings screen rebuilt from the resulting intent shows the scale. setUp puts the permissions,
 * the adapter, location and the scale manager into a known state before each test. The last step
 * feeds bytes into the scale's socket and waits for the manager to parse them.
 */
package com.eltara.courier.mktcourier.setting.view

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.SearchBTActivityNew
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.courier.base.cache.SharedPrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowToast

/** Bluetooth steelyard: from the weighing settings the courier finds the scale, connects it, and its readings become the weight used. */
@RunWith(RobolectricTestRunner::class)
class SteelyardSettingActivityTest {
    @get:Rule
    val server = CourierServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // Grants the Bluetooth and location permissions, switches the adapter on and enables the
        // GPS provider, which are the states a scan and a connection depend on under Android.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply {
            setEnabled(true); setState(BluetoothAdapter.STATE_ON); setAddress("00:00:00:00:00:01")
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // the manager is one per process: start from a fresh one bound to this test's adapter
        BlueToothSteelyardManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Sends a press and a release to parent at the target's position, so the event goes through
     * the parent's own touch handling down to the target instead of calling a click listener
     * directly. Both locations are in window coordinates. Their difference, plus one pixel to land
     * inside the target's top-left corner, is relative to the parent: a parent at (0, 100) and a
     * target at (20, 160) give (21, 61).
     */
    private fun tap(parent: View, target: View) {
        val p = IntArray(2).also { parent.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        val x = (t[0] - p[0] + 1).toFloat(); val y = (t[1] - p[1] + 1).toFloat()
        val now = SystemClock.uptimeMillis()
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // The release comes 10 ms after the press, far short of a long press. Idling the main
        // looper afterwards runs whatever the click posted.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun foundScaleIsConnectedRememberedAndItsReadingsTaken() {
        val settings = Robolectric.buildActivity(SteelyardSettingActivity::class.java,
            SteelyardSettingActivity.getSteelyardSettingIntent(app)).setup().get()
        // nextStartedActivity takes this intent off the queue of started activities, so the later
        // call sees only what the connection starts.
        settings.findViewById<View>(R.id.steelyard_bt_add).performClick()
        val searchIntent = shadowOf(app).nextStartedActivity
        assertEquals(SearchBTActivityNew::class.java.name, searchIntent.component!!.className)

        val search = Robolectric.buildActivity(SearchBTActivityNew::class.java, searchIntent).setup().get()
        assertEquals("蓝牙秤连接", search.findViewById<TextView>(R.id.activity_title_text).text.toString())
        val scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77").also { shadowOf(it).setName("BT-Scale") }
        // the scale's serial port: the socket the Robolectric device hands out, bound to the scale
        val socket = ShadowBluetoothSocket::class.java.getDeclaredMethod("create", BluetoothDevice::class.java)
            .apply { isAccessible = true }.invoke(null, scale) as BluetoothSocket
        // Passing null as the receiver sets a static field, so every shadow device hands out this
        // socket. It must be in place before the tap, because the connection is made then.
        ShadowBluetoothDevice::class.java.getDeclaredField("bluetoothSocket").apply { isAccessible = true }.set(null, socket)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, scale))
        val list = search.findViewById<RecyclerView>(R.id.search_bt_printers_list)
        val row = awaitValue("the scale listed") { list.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("找到1台设备", search.findViewById<TextView>(R.id.search_bt_count).text.toString())

        // The row's address view is tapped through tap, not performClick, so the touch passes
        // through the list the way a finger's would.
        tap(list, row.findViewById(R.id.item_bt_printer_address))
        // The search screen finishing marks the connection as done. The toast, the saved address
        // and the started intent are checked only after that.
        await("connected") { search.isFinishing }
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        assertEquals("00:11:22:33:44:77", SharedPrefsUtil.getValue(app, "STEELYARD_CONNECTED_ADDRESS", ""))
        // This is the second intent off the queue, the one started on connection. Building the
        // settings screen from it is what shows the connected scale's name.
        val connected = shadowOf(app).nextStartedActivity
        assertEquals(SteelyardSettingActivity.ACTION_STEELYARD_CONNECTION, connected.action)
        val shown = Robolectric.buildActivity(SteelyardSettingActivity::class.java, connected).setup().get()
        assertEquals("BT-Scale", shown.findViewById<TextView>(R.id.steelyard_tv_name).text.toString())

        // the scale sends a line whose bytes 7..13 hold the weight
        shadowOf(socket).inputStreamFeeder.apply { write("ST,GS,+001.250kg\r\n".toByteArray()); flush() }
        // Traced on the line fed above: index 6 holds '+', indices 7 to 13 hold "001.250", and
        // "kg" follows. So the parsed weight keeps the leading zeros and drops both the sign and
        // the unit.
        await("the reading") { BlueToothSteelyardManager.getInstance().lastWeight == "001.250" }
    }
}
