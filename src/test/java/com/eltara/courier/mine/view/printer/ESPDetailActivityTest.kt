/*
 * Opens ESPDetailActivity the way the app does. PrintRouter.navToPrintBoxDetail starts an activity
 * for the siid and devType 6, and the intent recorded on the application is reused to build the
 * page. The siid from the intent shows at once, while the box name appears only after
 * /cpuser/queryprinter.do answers, and that request must carry the siid as a query parameter. The
 * network scan result is then pushed straight into the page's ESPDetailViewModel. That must make
 * the navigation host switch to WifiListFragment with one network row.
 */
package com.eltara.courier.mine.view.printer

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.eltara.courier.R
import com.eltara.courier.StartProgram
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cloud box's ESP32 page (from the cloud printer list): the box detail shows, and a Wi-Fi scan opens the network list. */
@RunWith(RobolectricTestRunner::class)
class ESPDetailActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","mktInfo":{"id":11}}""")
        // Called in setUp so that it has run before PrintRouter is used in the test.
        StartProgram.hostStart()
    }

    @Test
    fun boxDetailShowsAndAWifiScanOpensTheNetworkList() {
        server.answers["/cpuser/queryprinter.do"] = """{"status":"200","data":[{"siid":"ESP0001","comment":"前台打印盒","deviceStatus":"0","devType":"6"}]}"""
        PrintRouter.navToPrintBoxDetail(RuntimeEnvironment.getApplication(), "ESP0001", "6")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(ESPDetailActivity::class.java, intent).setup().get()
        // The siid is checked without waiting because it comes from the intent, whereas the name
        // needs the server reply.
        assertEquals("ESP0001", page.findViewById<TextView>(R.id.tv_siid).text.toString())
        await("the box detail") { page.findViewById<TextView>(R.id.tv_box_name).text.toString() == "前台打印盒" }
        assertEquals("ESP0001", server.request("/cpuser/queryprinter.do").requestUrl!!.queryParameter("siid"))

        // the box's Bluetooth answers the scan with its networks
        ViewModelProvider(page)[ESPDetailViewModel::class.java].onScanWifiSuccess(listOf("店里WiFi"))
        // The Wi-Fi list is a destination inside this nav host, so the current fragment is read
        // from its childFragmentManager.
        val host = page.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        await("the network list") { host.childFragmentManager.primaryNavigationFragment is WifiListFragment }
        // The safe calls are needed because recycler_wifi exists only once WifiListFragment's view
        // is created; one item matches the one network passed in.
        await("the network row") { page.findViewById<RecyclerView>(R.id.recycler_wifi)?.adapter?.itemCount == 1 }
    }
}
