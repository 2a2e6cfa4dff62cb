/*
 * Checks that pickup-code stickers are validated and then printed on the cloud printer. setUp
 * stubs the station's code rule, the courier's single shared cloud device, the template lookup and
 * the print call. The test fills the shelf, layer and count fields, goes through two refusals, and
 * opens the print menu. It then switches to the cloud tab, starts printing, and reads the JSON
 * sent to batchPrint.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.ui.PrintMenuDialog
import com.eltara.courier.print.ui.cloud.CloudFragment
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Pickup-code stickers: codes made by the station's rule (shelf + layer + sequence) are printed on the courier's cloud printer. */
@RunWith(RobolectricTestRunner::class)
class PackageCodePrintActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","mktInfo":{"id":42}}""")
        server.answers["/app/sending/pickupCode/config/get"] = """{"status":"200","data":{"start":"frame","middle":"area","end":"seq"}}"""
        // The single shared device, with id 88 and siid KX1234, is the one the cloud tab must pick
        // and the print request must name.
        server.answers["/cpuser/getshared.do"] = """{"status":"200","data":[{"id":"88","siid":"KX1234","devType":"2","status":1,"deviceStatus":1,"comment":"前台云盒"}]}"""
        server.answers["getUserParcelCodeTemplateDetail"] = """{"status":"200"}""" // no paper of the new kind
        server.answers["batchPrint"] = """{"status":"200"}"""
    }

    @Test
    fun shelfCodesAreCheckedThenPrintedOnTheCloudPrinter() {
        val page = Robolectric.buildActivity(PackageCodePrintActivity::class.java).setup().get()
        val rule = page.findViewById<TextView>(R.id.pkgCode_tv_rule)
        // The rule text has three parts in the stubbed order frame, area, seq. Waiting on it
        // ensures the rule has loaded before the fields are checked.
        await("the station's rule") { rule.text.toString() == "货架号+货架层+顺序累加" }
        val start = page.findViewById<View>(R.id.pkgCode_bt_start_print)

        // the layer and a count are asked for before the print menu opens
        page.findViewById<EditText>(R.id.pkgCode_et_first).setText("a3")
        start.performClick()
        // The layer field is still empty, so the first press stops at the layer prompt and no menu
        // opens.
        assertEquals("请添加货架层", ShadowToast.getTextOfLatestToast())
        page.findViewById<EditText>(R.id.pkgCode_et_second).setText("2")
        page.findViewById<EditText>(R.id.pkgCode_et_print_num).setText("100")
        start.performClick()
        // A count of 100 is over the limit of 99, so the menu still stays closed. A count of 5
        // then passes.
        assertEquals("一次最多打印99张", ShadowToast.getTextOfLatestToast())
        page.findViewById<EditText>(R.id.pkgCode_et_print_num).setText("5")
        start.performClick()

        val dialog = awaitValue("the print menu") {
            // takeIf waits until the dialog's view exists, which requireView below needs.
            page.supportFragmentManager.fragments.filterIsInstance<PrintMenuDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        val menu = dialog.requireView()
        menu.findViewById<ViewPager>(R.id.print_menu_viewpager).currentItem = 1 // the cloud printer tab
        // The tab shows the printer's name only once the shared-device answer is in, so printing
        // starts with the device already chosen.
        await("the cloud printer chosen") {
            dialog.childFragmentManager.fragments.filterIsInstance<CloudFragment>().firstOrNull()?.view
                ?.findViewById<TextView>(R.id.tv_printer_name)?.text?.toString() == "前台云盒"
        }
        menu.findViewById<View>(R.id.print_menu_start).performClick()

        // The body is decoded as a whole and everything after "reqparams=" is parsed as JSON, so
        // that field must be the last one in the form.
        val sent = URLDecoder.decode(server.request("batchPrint").body.readUtf8(), "UTF-8").substringAfter("reqparams=")
        val json = JSONObject(sent)
        // "a3" was typed and "A3" is sent, so the shelf number is upper-cased on the way.
        assertEquals("A3", json.getString("start"))
        assertEquals("2", json.getString("middle"))
        assertEquals("5", json.getString("printCount"))
        // machineid and siid come from the shared device's answer, which ties the print job to the
        // chosen cloud box.
        assertEquals("88", json.getString("machineid"))
        assertEquals("KX1234", json.getString("siid"))
    }
}
