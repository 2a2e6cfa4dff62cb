/*
 * Drives ScanStampActivity through manual stamp entry, where a typed stamp number queries
 * printinfo. With no printer connected, the order found is shown in a confirm dialog holding its
 * stamp number and weight and freight fields, and the page's clear button counts the record.
 * Saving with a weight posts saveWeight and then refuses to print, while saving without a weight
 * is refused before any request.
 */
package com.eltara.courier.receive.scan.view

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Postal stamps: a stamp number typed in finds its order, the weight entered is saved, and printing without a printer is refused. */
@RunWith(RobolectricTestRunner::class)
class ScanStampActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // Grants the camera permission that the scanning page uses.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun typedStampFindsTheOrderAndItsWeightIsSavedButNotPrintedWithoutAPrinter() {
        // weight and freight come back empty, so both are filled in through the confirm dialog.
        server.answers["printinfo"] = """{"status":"200","data":[{"expid":"e1","stampid":"YM123","kuaidinum":"SF100",
            "kuaidicom":"shunfeng","weight":"","freight":"","paystatus":"0"}]}"""
        server.answers["saveWeight"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(ScanStampActivity::class.java).setup().get()

        page.findViewById<View>(R.id.tv_input_manual).performClick()
        val input = ShadowDialog.getLatestDialog()
        // The surrounding spaces are typed on purpose, and the request below shows they are
        // trimmed.
        input.findViewById<EditText>(R.id.dialog_input_single_info_input).setText(" YM123 ")
        input.findViewById<View>(R.id.dialog_input_single_info_save).performClick()
        // qrcode carries the trimmed stamp number, here YM123.
        assertEquals("YM123", server.request("printinfo").requestUrl!!.queryParameter("qrcode"))

        // with no printer the order is shown for checking: its stamp number and a weight to fill in
        val confirm = awaitValue("the order to confirm") {
            // The confirm dialog is told apart from the input dialog, which may still be the
            // latest, both by identity and by having btn_save_print.
            ShadowDialog.getLatestDialog().takeIf { it !== input && it.findViewById<View>(R.id.btn_save_print) != null }
        }
        assertEquals("YM123", confirm.findViewById<TextView>(R.id.tv_number).text.toString())
        // btn_clear shows how many records the page's list holds, which is one after this lookup.
        await("the record counted") { page.findViewById<TextView>(R.id.btn_clear).text.toString() == "清空 (1)" }
        confirm.findViewById<EditText>(R.id.edt_weight).setText("2.5")
        confirm.findViewById<EditText>(R.id.edt_freight).setText("12")
        confirm.findViewById<View>(R.id.btn_save_print).performClick()

        val saved = URLDecoder.decode(server.request("saveWeight").body.readUtf8(), "UTF-8")
        // saveWeight gets the form field reqparams, whose JSON holds the expid from printinfo and
        // the two typed values as strings.
        assertEquals("""reqparams={"expid":"e1","weight":"2.5","freight":"12"}""", saved)
        // Saving succeeded, but printing is refused because no printer is connected.
        await("the refusal") { ShadowToast.getTextOfLatestToast() == "打印失败,请先连接打印机" }
    }

    @Test
    fun saveAndPrintWithoutAWeightIsRefusedAndNothingIsSaved() {
        // another courier, so this order's record is not counted in the other case's list
        LoginData.getInstance().parseLoginBean("""{"courierId":"8","token":"t","companyName":"x"}""")
        server.answers["printinfo"] = """{"status":"200","data":[{"expid":"e2","stampid":"YM456","kuaidinum":"SF200",
            "kuaidicom":"shunfeng","weight":"","freight":"","paystatus":"0"}]}"""
        server.answers["saveWeight"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(ScanStampActivity::class.java).setup().get()

        page.findViewById<View>(R.id.tv_input_manual).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.dialog_input_single_info_input).setText("YM456")
        input.findViewById<View>(R.id.dialog_input_single_info_save).performClick()
        val confirm = awaitValue("the order to confirm") {
            ShadowDialog.getLatestDialog().takeIf { it !== input && it.findViewById<View>(R.id.btn_save_print) != null }
        }
        // Only the freight is filled in, so the weight stays empty.
        confirm.findViewById<EditText>(R.id.edt_freight).setText("12")
        confirm.findViewById<View>(R.id.btn_save_print).performClick()

        await("the refusal") { ShadowToast.getTextOfLatestToast() == "请输入重量" }
        // The weight check runs before any request, so saveWeight is never sent.
        assertEquals(0, server.sent("saveWeight").size)
    }
}
