/*
 * Walks the storage-in screen as it opens from the Dispatch tab. setUp saves the courier's
 * settings, and params reads the JSON sent with a request. enterParcel stubs the code rule, the
 * waybill lookup and the location check. It then types a waybill and a mobile, waits for the shelf
 * code and the brand, and finds the put-in button. The first test checks the stored order's fields
 * and the cleared form. The second answers with a blacklist refusal, confirms in the dialog, and
 * checks that the retry sets ignoreBlack.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.newcourier.module.dispatch.config.CodePrintType
import com.eltara.courier.newcourier.module.dispatch.config.CodePrintTypeLiveData
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodeRuleLiveData
import com.eltara.courier.newcourier.module.dispatch.config.PkgInputNotificationConfig
import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputType
import com.eltara.courier.newcourier.module.dispatch.config.PkgScanInputTypeLiveData
import com.eltara.courier.newcourier.module.dispatch.config.StationConfigLiveData
import com.eltara.courier.pojo.login.LoginData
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Storage in (入库) from the Dispatch tab: a typed waybill is looked up, the mobile is typed, and the parcel is put in under its shelf code. */
@RunWith(RobolectricTestRunner::class)
class PackageInputActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The courier's settings: shelf A, no notice to the recipient, codes not printed, one parcel at a time.
        // Saved through the app-wide LiveData objects: a screen of an earlier test may still observe them,
        // and then they keep their old values (e.g. another code rule) instead of reading the new ones.
        DispatchConfig.saveFrame("A")
        // The saved rule names frame "A", matching the shelf saved just above.
        PkgCodeRuleLiveData.save(CustomCodeRule(start = "frame", middle = "empty", end = "mobile", frame = "A"))
        StationConfigLiveData.save(PkgInputNotificationConfig(noNotification = true))
        CodePrintTypeLiveData.save(CodePrintType.TYPE_NOT_PRINT)
        PkgScanInputTypeLiveData.save(PkgScanInputType.TYPE_SCAN_SINGLE)
    }

    /**
     * Reads the "reqparams" JSON from the request URL when it is there, otherwise from the form
     * body. In the body it takes the first field with that name and URL-decodes it by hand,
     * because the body, unlike queryParameter, is still encoded.
     */
    private fun params(key: String): JSONObject {
        val request = server.request(key)
        val query = request.requestUrl!!.queryParameter("reqparams")
        return JSONObject(query ?: request.body.readUtf8().split("&").first { it.startsWith("reqparams=") }
            .substringAfter("=").let { URLDecoder.decode(it, "UTF-8") })
    }

    /** Opens the screen as the Dispatch tab does, types the waybill and the mobile, and returns the screen and its put-in button. */
    private fun enterParcel(): Pair<PackageInputActivity, View> {
        // The stubbed rule matches the one saved in setUp: the frame, nothing in the middle, and
        // the mobile at the end.
        server.answers["/app/sending/pickupCode/config/get"] = """{"status":"200","data":{"start":"frame","middle":"empty","end":"mobile"}}"""
        // The lookup answer supplies the brand, zhongtong, which the stored order must carry
        // later.
        server.answers["/app/sending/order/recMobile/query"] = """{"status":"200","data":{"kuaidiCom":"zhongtong","orderType":0,"mobileType":0,"smsType":0}}"""
        server.answers["inputmobilescheck"] = """{"status":"200","data":[]}"""
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(PackageInputActivity::class.java, PackageInputActivity.newIntent(app)).setup().get()
        val waybill = page.findViewById<EditText>(R.id.et_express_number)
        val mobile = page.findViewById<EditText>(R.id.et_phone_number)
        val code = page.findViewById<EditText>(R.id.et_pack_code)

        // The waybill is typed while it has focus, then focus moves to the mobile field. The
        // lookup's parameters are checked for the typed number before the mobile is entered.
        waybill.requestFocus()
        waybill.setText("ZT1234567890")
        mobile.requestFocus()
        assertEquals("ZT1234567890", params("/app/sending/order/recMobile/query").getString("kuaidiNum"))
        mobile.setText("13800001234")
        await("location check") { server.sent("inputmobilescheck").isNotEmpty() }
        // Traced through the rule: frame "A", an empty middle and the mobile's trailing digits
        // "1234" give "A-1234". The code depends only on the mobile, while the brand waits for the
        // lookup's answer.
        await("shelf code") { code.text.toString() == "A-1234" }
        // The code comes from the mobile at once; the brand only with the waybill lookup's answer.
        val input = ViewModelProvider(page.supportFragmentManager.fragments.first { it is PackageInputFragment })[PackageInputViewModel::class.java]
        await("brand") { input.expressCompany.value == "zhongtong" }

        // Walks the window's views breadth first. Each step takes the children of the ViewGroups
        // in the previous level, and the sequence ends when a level is empty. The put-in button is
        // the first visible Button with no id found this way, so a shallower visible Button
        // without an id would be taken instead.
        val commit = generateSequence(listOf<View>(page.window.decorView)) { level ->
            level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null }
        }.flatten().first { it is Button && it.id == View.NO_ID && it.visibility == View.VISIBLE }
        return page to commit
    }

    @Test
    fun typedWaybillAndMobileArePutInUnderTheShelfCode() {
        // The answer is set before enterParcel, so the put-in request meets a success.
        server.answers["inputorder"] = """{"status":"200","data":{"smsleft":9}}"""
        val (page, commit) = enterParcel()
        commit.performClick()
        val order = params("inputorder")
        assertEquals("ZT1234567890", order.getString("kuaidiNum"))
        assertEquals("zhongtong", order.getString("kuaidiCom"))
        assertEquals("13800001234", order.getString("recMobile"))
        assertEquals("A", order.getString("frame"))
        // sendSmsFlag 0 goes with the no-notice setting saved in setUp. ignoreBlack 0 marks the
        // first attempt.
        assertEquals(0, order.getInt("sendSmsFlag"))
        assertEquals(0, order.getInt("ignoreBlack"))
        await("stored") { ShadowToast.getTextOfLatestToast() == "入库成功" }
        // A stored parcel clears the waybill field for the next one.
        assertEquals("", page.findViewById<EditText>(R.id.et_express_number).text.toString())
    }

    @Test
    fun blacklistedRecipientIsPutInOnlyAfterTheCourierConfirms() {
        // Status 501 with a blacklist message makes the screen ask the courier instead of storing
        // the parcel.
        server.answers["inputorder"] = """{"status":"501","message":"黑名单"}"""
        val (page, commit) = enterParcel()
        commit.performClick()
        server.request("inputorder")
        val ask = awaitValue("blacklist question") {
            // Only a showing MaterialDialog whose text mentions the blacklist counts. The last
            // such dialog is taken, since the list can still hold dialogs shown earlier.
            ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull { it.isShowing && it.contentView?.text?.contains("黑名单") == true }
        }
        // The shelf code is unchanged while the question is open, so the retry stores the parcel
        // under the same code.
        assertEquals("A-1234", page.findViewById<EditText>(R.id.et_pack_code).text.toString())
        // The answer changes before the confirm tap, so the retry gets success instead of a second
        // refusal.
        server.answers["inputorder"] = """{"status":"200","data":{"smsleft":9}}"""
        ask.getActionButton(DialogAction.NEGATIVE).performClick() // "继续入库"
        await("put in again") { server.sent("inputorder").size == 2 }
        // The retry is the second recorded put-in. Its reqparams field is split out of the form
        // body and decoded by hand.
        val again = server.sent("inputorder")[1].body.readUtf8().split("&").first { it.startsWith("reqparams=") }
        // The retry carries ignoreBlack 1, where the first attempt carried 0.
        assertEquals(1, JSONObject(URLDecoder.decode(again.substringAfter("="), "UTF-8")).getInt("ignoreBlack"))
        await("stored") { ShadowToast.getTextOfLatestToast() == "入库成功" }
    }
}
