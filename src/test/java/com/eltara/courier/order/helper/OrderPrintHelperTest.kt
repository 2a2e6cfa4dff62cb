/*
 * Drives the order print helper end to end against canned server answers. openMenu shows the
 * PrintMenuDialog on a bare host activity and picks the Bluetooth or cloud tab, and the start
 * button sends the order through the chosen printer. The cloud path refetches the order by id and
 * posts a print job for the shared cloud device. The Bluetooth path needs a connected printer: it
 * asks the server for the waybill number, then for the printer command, and writes the decoded
 * command to the Bluetooth socket. The printer manager is a shared instance, so its printer is
 * reset around every test.
 */
package com.eltara.courier.order.helper

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.db.SupportedPrinterCache
import com.eltara.courier.print.sdk.GeneralBTPrintSDK
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.ui.PrintMenuDialog
import com.eltara.courier.print.ui.cloud.CloudFragment
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Printing an order's e-waybill from its detail page: on the courier's cloud printer, or on a Bluetooth printer once one is connected. */
@RunWith(RobolectricTestRunner::class)
class OrderPrintHelperTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","mktInfo":{"id":42}}""")
        server.answers["cainiaoBluetoothPrintNotice"] = """{"status":"200","data":{"show":0,"isAgreed":1}}"""
        // One shared cloud device; its id of 88 and its devType of 2 come back in the print job as
        // machineId and machineType, alongside its siid.
        server.answers["/cpuser/getshared.do"] = """{"status":"200","data":[{"id":"88","siid":"KX1234","devType":"2","status":1,"deviceStatus":1,"comment":"前台云盒"}]}"""
        // A single template of the "net" type, whose name the cloud tab must show before printing.
        server.answers["listPrint"] = """{"status":"200","data":[{"id":"t5","name":"中通一联","kuaidiCom":"zhongtong","elecType":"net"}]}"""
        server.answers["printCloud"] = """{"status":"200"}"""
        // The manager keeps its printer across tests, so it is cleared here and again, together
        // with a disconnect, in tearDown.
        BTPrinterManager.getInstance().setBlueToothPrinter(null) // no Bluetooth printer chosen yet
    }

    @After
    fun tearDown() = BTPrinterManager.getInstance().run { disConnect(); setBlueToothPrinter(null) }

    /**
     * elecInfo.type selects the waybill kind; the cloud printer accepts "net" and refuses the
     * other kind used below.
     */
    private fun order(elecType: String) = JSONObject("""{"expid":"e9","comcode":"zhongtong","elecInfo":{"type":"$elecType"}}""")

    /** Opens the print menu of [order] as the order detail does; [tab] 0 is Bluetooth, 1 the cloud printer. */
    private fun openMenu(order: JSONObject, tab: Int): PrintMenuDialog {
        // Answers the refetch of the order by id with the same order.
        server.answers["findbyid"] = """{"status":"200","data":[$order]}"""
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderPrintHelper().bind(host).showPrintMenu(order)
        val dialog = awaitValue("the print menu") {
            // The dialog is added asynchronously and its view is needed, so polling waits until
            // both exist.
            host.supportFragmentManager.fragments.filterIsInstance<PrintMenuDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        val menu = dialog.requireView()
        menu.findViewById<ViewPager>(R.id.print_menu_viewpager).currentItem = tab
        // The cloud tab loads the shared printer and the template on its own, so the test waits
        // until both names are displayed before pressing start.
        if (tab == 1) await("the cloud printer and its template") {
            val cloud = dialog.childFragmentManager.fragments.filterIsInstance<CloudFragment>().firstOrNull()?.view
            cloud?.findViewById<TextView>(R.id.tv_printer_name)?.text?.toString() == "前台云盒"
                && cloud.findViewById<TextView>(R.id.tv_template_name)?.text?.toString() == "中通一联"
        }
        return dialog
    }

    @Test
    fun branchWaybillIsPrintedOnTheCloudPrinter() {
        val menu = openMenu(order("net"), 1)
        menu.requireView().findViewById<View>(R.id.print_menu_start).performClick()

        // The whole body is decoded and then split on '&', which relies on no decoded value
        // containing '&'.
        val sent = URLDecoder.decode(server.request("printCloud").body.readUtf8(), "UTF-8").split('&')
        assertTrue(sent.toString(), sent.containsAll(listOf("expIds=e9", "siid=KX1234", "machineType=2", "machineId=88")))
        // The order is refetched with only its expid as the request parameter.
        assertEquals("""reqparams={"expid":"e9"}""", URLDecoder.decode(server.request("findbyid").body.readUtf8(), "UTF-8"))
        // the job went to the print task centre: the menu closes
        await("the menu closes") { !menu.isAdded }
    }

    @Test
    fun cloudPrinterRefusesAPlatformWaybill() {
        openMenu(order("cainiao"), 1).requireView().findViewById<View>(R.id.print_menu_start).performClick()
        // The order is still fetched by id before the refusal.
        server.request("findbyid")
        // Only the end of the toast text is fixed, so the match ignores any prefix.
        await("the refusal") { ShadowToast.getTextOfLatestToast().orEmpty().endsWith("云打印机仅支持网点面单和京东无界面单") }
        // No print job is posted for the refused waybill kind.
        assertTrue(server.sent("printCloud").isEmpty())
    }

    @Test
    fun connectedBluetoothPrinterIsSentTheServersCommandForTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        // Connecting needs the Bluetooth permissions granted and the shadow adapter switched on.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).apply { setEnabled(true); setState(BluetoothAdapter.STATE_ON) }
        server.answers["getAllPrinter"] = """{"status":"200","data":[{"id":1,"brand":"汉印（HPRT）","model":"A300","useNewWay":1}]}"""
        // fetchPrinters is a suspending function, so runBlocking is used to load the
        // supported-printer list before the printer is connected. In that list, this brand and
        // model have useNewWay set to 1.
        runBlocking { SupportedPrinterCache.fetchPrinters() }
        BTPrinterManager.getInstance().connectAndSave(BlueToothPrinter("汉印（HPRT）", "A300", "00:11:22:33:44:55", "HM-A300"))
        // A plain-text label command; below, it is gzipped and Base64-encoded into the form the
        // print-code answer carries.
        val label = "SIZE 76 mm,130 mm\r\nTEXT 10,10,\"3\",0,1,1,\"ZT100\"\r\nPRINT 1\r\n".toByteArray()
        val gzipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(label) } }.toByteArray()
        // With no template returned, the command must come from getPrintCode.
        server.answers["listPrint"] = """{"status":"200","data":[]}""" // no XML template: the server builds the command
        // ZT100 is the waybill number that the command request must then carry.
        server.answers["elecorderinfo"] = """{"status":"200","kuaidinum":"ZT100"}"""
        server.answers["getPrintCode"] = """{"status":"200","data":["${Base64.getEncoder().encodeToString(gzipped)}"]}"""

        openMenu(order("net"), 0).requireView().findViewById<View>(R.id.print_menu_start).performClick()
        val cmd = server.request("getPrintCode").requestUrl!!
        // The command is requested for the connected printer's brand and model.
        assertEquals("汉印（HPRT）" to "A300", cmd.queryParameter("printerBrand") to cmd.queryParameter("printerType"))
        val waybill = server.request("elecorderinfo").requestUrl!!
        assertEquals("zhongtong" to "e9", waybill.queryParameter("kuaidicom") to waybill.queryParameter("id"))
        // the command is asked for this order with the waybill number just obtained
        val custom = JSONObject(cmd.queryParameter("customMap")!!)
        // customMap ties the command to order e9 and to the waybill number returned by
        // elecorderinfo.
        assertEquals("e9" to "ZT100", custom.getString("expid") to custom.getString("childOrderKuaidiNum"))
        // what reaches the printer is the decoded command, unchanged
        val socket = GeneralBTPrintSDK::class.java.getDeclaredField("btSocket").apply { isAccessible = true }
            .get(BTPrinterManager.getInstance().printerSdk) as BluetoothSocket
        // The shadow socket collects everything written to its output stream in this sink.
        val sink = shadowOf(socket).outputStreamSink
        val received = ByteArrayOutputStream()
        // Bytes arrive asynchronously, so each poll drains the sink until a full label's worth has
        // been received.
        await("the label bytes") {
            while (sink.available() > 0) received.write(sink.read())
            received.size() >= label.size
        }
        // The received bytes equal the label before gzip and Base64, so the app removes both
        // layers and sends the result unchanged.
        assertEquals(String(label), received.toString())
    }

    @Test
    fun bluetoothPrintWithoutAConnectedPrinterAsksForOne() {
        openMenu(order("net"), 0).requireView().findViewById<View>(R.id.print_menu_start).performClick()
        // Without a connected printer, the start button only asks for one, and the order is never
        // refetched.
        assertEquals("请选择蓝牙打印机", ShadowToast.getTextOfLatestToast())
        assertTrue(server.sent("findbyid").isEmpty())
    }
}
