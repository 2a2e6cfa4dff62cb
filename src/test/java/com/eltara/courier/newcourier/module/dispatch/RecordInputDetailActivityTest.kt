package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.dialog.PackageRejectDialog
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** Input record → detail: a parcel sent back goes out with the reason chosen in the reject dialog. */
@RunWith(RobolectricTestRunner::class)
class RecordInputDetailActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun rejectedParcelGoesOutWithTheChosenReason() {
        server.answers["findDetail"] = """{"status":"200","data":{"id":502,"orderType":0,"kuaidiNum":"YT2"}}"""
        server.answers["optend"] = """{"status":"200","failCount":0}"""
        val order = DeliveryOrder(id = 502, orderType = 0, kuaidiNum = "YT2")
        val page = Robolectric.buildActivity(RecordInputDetailActivity::class.java,
            RecordInputDetailActivity.newIntent(RuntimeEnvironment.getApplication(), order)).setup().get()
        // the button lets a click through only once 500 ms of the clock have passed
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.btn_reject).performClick()
        await("reject dialog") { page.supportFragmentManager.fragments.any { it is PackageRejectDialog } }
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<PackageRejectDialog>().single().dialog!!
        dialog.findViewById<View>(R.id.rb_overtime).performClick()
        dialog.findViewById<View>(R.id.btn_submit).performClick()
        val form = server.request("optend").body.readUtf8()
        val req = JSONObject(URLDecoder.decode(form.substringAfter("reqparams=").substringBefore("&"), "UTF-8"))
        assertEquals("REJECTED", req.getString("operateName"))
        assertEquals("超时未取件", req.getString("opreason"))
    }

    @Test
    fun parcelThatFailedToGoOutStaysOpenAndIsNotReportedAsOut() {
        server.answers["findDetail"] = """{"status":"200","data":{"id":503,"orderType":0,"kuaidiNum":"YT3"}}"""
        server.answers["optend"] = """{"status":"200","total":1,"failCount":1,"succCount":0}"""
        val order = DeliveryOrder(id = 503, orderType = 0, kuaidiNum = "YT3")
        val page = Robolectric.buildActivity(RecordInputDetailActivity::class.java,
            RecordInputDetailActivity.newIntent(RuntimeEnvironment.getApplication(), order)).setup().get()
        await("detail loaded") { ShadowDialog.getLatestDialog()?.isShowing == false }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.btn_complete).performClick()
        assertEquals("RECEIVE", JSONObject(URLDecoder.decode(server.request("optend").body.readUtf8()
            .substringAfter("reqparams=").substringBefore("&"), "UTF-8")).getString("operateName"))
        await("answer handled") { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertFalse(page.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }
}
