/*
 * Drives the cloud printer configuration screen against canned server replies. The screen is
 * opened for a printer bean, and the test checks two things: that the screen asks for the
 * printer's state by serial number, and that the fetched name replaces the bean's stale one.
 * Renaming goes through the EditInputDialog found in the fragment manager. An over-long name is
 * refused with a toast before any request, and a valid name is posted exactly once. A refused
 * rename must show the server's message and leave the fetched name in place.
 */
package com.eltara.courier.mine.view.cloudp

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterBean
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Configuring an own cloud printer: its state is fetched by serial number and a new name of at most 10 characters is saved. */
@RunWith(RobolectricTestRunner::class)
class CloudPrinterConfigActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // Set before each activity is built, so every screen starts with the privacy protocol
        // counted as agreed.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        // Puts a logged-in courier into the LoginData singleton before the screen exists, so the
        // screen's requests have a courier to act for.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun printerIsRefreshedAndRenamedWithinTheLengthLimit() {
        server.answers["getPrinterInfo"] = """{"status":"200","data":{"printerName":"云打印机","siid":"KX9876","status":"1","wiFiName":"shop"}}"""
        server.answers["updatePrinterName"] = """{"status":"200"}"""
        // The bean has a stale name but the same serial as the canned reply, so a shown name of
        // 云打印机 proves that the fetched state replaced it.
        val printer = CloudPrinterBean("旧名字", "KX9876", "1", "", "2", "", "")
        val page = Robolectric.buildActivity(CloudPrinterConfigActivity::class.java,
            CloudPrinterConfigActivity.newIntent(RuntimeEnvironment.getApplication(), printer)).setup().get()
        // The fetch is a form body holding only the serial, and it is sent as part of opening the
        // screen.
        assertEquals("siid=KX9876", server.request("getPrinterInfo").body.readUtf8())
        val name = page.findViewById<TextView>(R.id.tv_printer_name)
        // The reply is handled asynchronously, so the label is polled until the fetched name
        // replaces 旧名字.
        await("the fetched state") { name.text.toString() == "云打印机" }
        assertEquals("shop", page.findViewById<TextView>(R.id.tv_wifi_name).text.toString())

        name.performClick()
        // The dialog is a fragment whose view exists only after its transaction runs, so the view
        // is polled rather than read at once.
        val dialog = awaitValue("the name dialog") {
            page.supportFragmentManager.fragments.filterIsInstance<EditInputDialog>().firstOrNull()?.view
        }
        val input = dialog.findViewById<EditText>(R.id.edt_input)
        // This name has 11 characters, one over the limit of 10, so confirming must only show the
        // length toast.
        input.setText("前台左边第二台云打印机")
        dialog.findViewById<View>(R.id.tv_positive).performClick()
        assertEquals("最大长度为10个字！", ShadowToast.getTextOfLatestToast())
        // Six characters fit the limit, and the same dialog views are reused for the second
        // attempt.
        input.setText("前台云打印机")
        dialog.findViewById<View>(R.id.tv_positive).performClick()

        // The form is URL-decoded so the Chinese name can be compared as plain text.
        val form = URLDecoder.decode(server.request("updatePrinterName").body.readUtf8(), "UTF-8")
        assertEquals("siid=KX9876&printerName=前台云打印机", form)
        await("the new name") { name.text.toString() == "前台云打印机" }
        // Exactly one rename request proves that the 11-character attempt never reached the
        // server.
        assertTrue(server.sent("updatePrinterName").size == 1)
    }

    @Test
    fun aRefusedRenameKeepsTheOldName() {
        server.answers["getPrinterInfo"] = """{"status":"200","data":{"printerName":"云打印机","siid":"KX9876","status":"1","wiFiName":"shop"}}"""
        // A 400 status with a message is the refused case, and its message is what the toast must
        // show.
        server.answers["updatePrinterName"] = """{"status":"400","message":"名称已被使用"}"""
        val printer = CloudPrinterBean("旧名字", "KX9876", "1", "", "2", "", "")
        val page = Robolectric.buildActivity(CloudPrinterConfigActivity::class.java,
            CloudPrinterConfigActivity.newIntent(RuntimeEnvironment.getApplication(), printer)).setup().get()
        val name = page.findViewById<TextView>(R.id.tv_printer_name)
        await("the fetched state") { name.text.toString() == "云打印机" }

        name.performClick()
        val dialog = awaitValue("the name dialog") {
            page.supportFragmentManager.fragments.filterIsInstance<EditInputDialog>().firstOrNull()?.view
        }
        dialog.findViewById<EditText>(R.id.edt_input).setText("前台云打印机")
        dialog.findViewById<View>(R.id.tv_positive).performClick()

        // Waits until the rename request has arrived, so the toast checks that follow concern this
        // answer.
        server.request("updatePrinterName")
        // Either outcome toast ends the wait, so a wrong success toast fails the next assertion
        // instead of timing out.
        await("the answer") { ShadowToast.getTextOfLatestToast() in listOf("名称已被使用", "修改成功") }
        assertEquals("名称已被使用", ShadowToast.getTextOfLatestToast())
        // The label keeps the fetched name, not the typed name and not the bean's name.
        assertEquals("云打印机", name.text.toString())
    }
}
