/*
 * Tests the Dispatch tab's enterprise forwarding, both inside a bare AppCompatActivity and from
 * the home screen. Every enterprise call is posted to method=transmit with its real target in
 * targetUrl, so the tests tell the calls apart by decoding each form with form. listParcel builds
 * the page, waits for the bound check and the chosen enterprise, types a waybill and a mobile, and
 * enters the parcel. forward confirms the dialog and returns the forwarding request, whose data
 * field nests a second JSON string. A failList in the answer decides whether the parcel stays
 * listed.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.newcourier.module.dispatch.DispatchManagerFragment
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.widget.dialog.ConfirmDialog
import com.qmuiteam.qmui.widget.QMUITabSegment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Enterprise forwarding (Dispatch tab, "企业派件"; with an enterprise bound the tab opens on "个人派件"): a typed waybill and mobile are checked against the bound enterprise and forwarded to it. */
@RunWith(RobolectricTestRunner::class)
class EnterpriseDispatchFragmentTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        // The userId 70 is what the bound check must send as courierUserId.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","userId":"70","token":"t","companyName":"x"}""")
        // Granted before any page is opened, so checks of the camera permission pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /**
     * Splits a form body at '&' and each pair at its first '=', URL-decoding only the values. If a
     * key repeats, the last value wins.
     */
    private fun form(sent: String) =
        sent.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /**
     * Opens the Dispatch tab's enterprise page as a courier bound to one enterprise, types a waybill and a mobile and
     * enters the parcel; returns the host and the forward button. [failList] is what the forwarding leaves undone.
     */
    private fun listParcel(failList: String = "[]"): Pair<AppCompatActivity, TextView> {
        // Every enterprise call goes to method=transmit; one answer serves the bound check, the code rule, the mobile check and the forwarding.
        server.answers["transmit"] = """{"status":"200","data":{"banded":true,"list":[{"companyId":"c1","companyName":"甲公司"}],"isOpen":false,"failList":$failList}}"""
        // Answers the waybill lookup; its company code is what the page must adopt before the
        // mobile is typed.
        server.answers["/app/sending/order/recMobile/query"] = """{"status":"200","data":{"kuaidiCom":"zhongtong","orderType":0,"mobileType":0,"smsType":0}}"""
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views are inflated with
        // the app theme.
        activity.setTheme(R.style.AppTheme)
        val manager = DispatchManagerFragment.newInstance()
        // commitNow attaches the manager at once, so its view can be polled for straight away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, manager).commitNow()
        val tabs = awaitValue("tabs") { manager.view?.findViewById<QMUITabSegment>(R.id.tabSegment) }
        await("bound check") { server.sent("transmit").isNotEmpty() }
        // The first transmit request is the bound check. Its form carries the target path and a
        // data JSON with the courier's user id.
        val check = form(server.sent("transmit")[0].body.readUtf8())
        assertEquals("/api/v1/sign/queryCourierIsBanded", check["targetUrl"])
        assertEquals("70", JSONObject(check["data"]!!).getString("courierUserId"))
        // Tab 1 is the enterprise page, which is found below by its tag.
        tabs.selectTab(1)
        val page = awaitValue("enterprise page") {
            (manager.childFragmentManager.findFragmentByTag("TAG_ENTERPRISE_DISPATCH") as? EnterpriseDispatchFragment)?.view
        }
        val chosen = page.findViewById<TextView>(R.id.enterprise_tv_choose)
        // The label shows the first bound enterprise's name followed by " >".
        await("enterprise chosen") { chosen.text.toString() == "甲公司 >" }

        val waybill = page.findViewById<EditText>(R.id.et_express_number)
        val mobile = page.findViewById<EditText>(R.id.et_phone_number)
        // Focus moves from the waybill field to the mobile field, as it would when typing in
        // order.
        waybill.requestFocus()
        waybill.setText("ZT1234567890")
        mobile.requestFocus()
        // The lookup's answer and the package-code rule come first: a lookup answered after the mobile enters the
        // parcel by itself, and until the rule has come the input button only asks for it.
        val model = manager.getViewModel(EnterpriseDispatchViewModel::class.java)
        await("waybill looked up") { model.comCode == "zhongtong" && model.hasPkgCodeRuleData() }
        mobile.setText("13800001234")
        // Runs the text-change work queued on the main thread before the input button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<TextView>(R.id.tv_input_package).performClick()
        val confirm = page.findViewById<TextView>(R.id.tv_dispatch_confirm)
        // The confirm button's label counts the listed parcels, so it shows (1) after one.
        await("parcel listed") { confirm.text.toString() == "确认派件(1)" }
        return activity to confirm
    }

    private fun forward(activity: AppCompatActivity, confirm: TextView): Map<String, String> {
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one ConfirmDialog must be showing, and its right button accepts.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        dialog.requireView().findViewById<android.view.View>(R.id.dialog_bt_right).performClick()
        // Searches every transmit request recorded so far for the one aimed at
        // courierBatchRecExpress. Bodies are cloned because each poll reads them again.
        val forward = awaitValue("forwarding") {
            server.sent("transmit").map { form(it.body.clone().readUtf8()) }
                .firstOrNull { it["targetUrl"] == "/api/v1/sign/courierBatchRecExpress" }
        }
        return forward
    }

    @Test
    fun dispatchTabWithAnEnterpriseBoundOpensOnThePersonalPage() {
        // Only banded and the list are given, which is enough here for the tab bar to appear.
        server.answers["transmit"] = """{"status":"200","data":{"banded":true,"list":[{"companyId":"c1","companyName":"甲公司"}]}}"""
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selects the dispatch tab of the home screen, whose page is found under the "dispatch"
        // tag.
        home.findViewById<View>(R.id.rb_express_send).performClick()
        val manager = awaitValue("dispatch page") {
            home.supportFragmentManager.findFragmentByTag("dispatch")?.childFragmentManager?.fragments
                ?.filterIsInstance<DispatchManagerFragment>()?.firstOrNull()
        }
        // showProgress drops once the bound check has been answered, so reading the tab bar
        // earlier would race it.
        await("bound check answered") { !manager.showProgress }
        assertEquals(View.VISIBLE, manager.requireView().findViewById<View>(R.id.tabSegment).visibility)
        awaitValue("personal page") { manager.childFragmentManager.findFragmentByTag("TAG_COURIER_DISPATCH")?.view }
    }

    @Test
    fun typedParcelIsCheckedAndForwardedToTheBoundEnterprise() {
        val (activity, confirm) = listParcel()
        val forward = forward(activity, confirm)
        // The form's data field is JSON whose own data member is a JSON string, so it is parsed
        // twice.
        val data = JSONObject(JSONObject(forward["data"]!!).getString("data"))
        assertEquals("c1", data.getString("companyId"))
        val parcel = data.getJSONArray("recInfo").getJSONObject(0)
        assertEquals("ZT1234567890", parcel.getString("kuaidiNum"))
        assertEquals("zhongtong", parcel.getString("kuaidiCom"))
        assertEquals("13800001234", parcel.getString("mobile"))
        await("forwarded") { ShadowToast.getTextOfLatestToast() == "派件成功" }
        // After a full success the list is emptied, and the label loses its count.
        assertEquals("确认派件", confirm.text.toString())
    }

    @Test
    fun parcelsTheEnterpriseRefusesStayListedForAnotherTry() {
        // The forwarding answer's failList names the very parcel just entered, so that parcel is
        // left undone.
        val (activity, confirm) = listParcel("""[{"id":"x","kuaidiCom":"zhongtong","kuaidiNum":"ZT1234567890","mobile":"13800001234","companyId":"c1"}]""")
        forward(activity, confirm)
        await("partly forwarded") { ShadowToast.getTextOfLatestToast() == "部分包裹派件成功" }
        // The refused parcel stays listed, which keeps the count at 1.
        assertEquals("确认派件(1)", confirm.text.toString())
    }
}
