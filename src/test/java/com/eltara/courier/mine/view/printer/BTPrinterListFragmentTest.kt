/*
 * Drives PrinterChooseNewPage against the CourierServer rule, whose answers map returns canned
 * JSON for a request key. The first listPrinters answer is an empty list. The test waits for the
 * status view to reach its empty state, then clicks the empty content and checks that the
 * Bluetooth scan screen is started. It then swaps the answer for one printer and feeds RESULT_OK
 * back as that screen's result, which makes the page load again. Finally it checks the adapter,
 * its header count and the content state. setUp must run before the page is built, because it
 * marks the protocol as agreed and logs a courier in.
 */
package com.eltara.courier.mine.view.printer

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.widget.MultipleStatusView
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.mine.view.printer.bt_printer.BTPrinterListAdapter
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.ui.bluetooth.ScanBTDeviceActivity
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Bluetooth printers (Mine, 打印机连接): with none yet the empty view leads to adding one, and the list then shows it. */
@RunWith(RobolectricTestRunner::class)
class BTPrinterListFragmentTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun emptyListLeadsToAddingAPrinterThenShowsIt() {
        // The empty answer has to be in place before setup(), because building the page is what
        // sends the first listPrinters request.
        server.answers["listPrinters"] = """{"status":"200","data":[]}"""
        val page = Robolectric.buildActivity(PrinterChooseNewPage::class.java).setup().get()
        val status = page.findViewById<MultipleStatusView>(R.id.bt_printer_status_view)
        await("the empty view") { status.viewStatus == MultipleStatusView.STATUS_EMPTY }
        // The click target lives inside the status view's empty layout, not in the page layout, so
        // it is looked up through status.emptyView.
        status.emptyView.findViewById<android.view.View>(R.id.printer_empty_ll_content).performClick()
        val add = shadowOf(page).nextStartedActivity
        assertEquals(ScanBTDeviceActivity::class.java.name, add.component!!.className)

        // The answer is replaced before the result is delivered, so the reload triggered by
        // RESULT_OK receives the one-printer list.
        server.answers["listPrinters"] = """{"status":"200","data":[{"brand":"汉印（HPRT）","model":"A300",
            "address":"00:11:22:33:44:55","name":"HM-A300"}]}"""
        shadowOf(page).receiveResult(add, Activity.RESULT_OK, null)
        val adapter = page.findViewById<RecyclerView>(R.id.bt_printer_list).adapter as BTPrinterListAdapter
        await("the added printer") { adapter.data.size == 1 }
        // The header counts the adapter's data, so one printer gives 共1台打印机.
        assertEquals("共1台打印机", adapter.headerLayout.findViewById<TextView>(R.id.item_tip_tv_text).text.toString())
        assertEquals(MultipleStatusView.STATUS_CONTENT, status.viewStatus)
    }
}
