package com.eltara.widget.dialog.overtime

import android.view.View
import android.widget.TextView
import com.eltara.bean.OverTimeOrder
import com.eltara.courier.CancelReasonPage
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Home's overtime-orders dialog walks through the orders: "pick up later" is sent for each one, "cancel" opens the reason page. */
@RunWith(RobolectricTestRunner::class)
class OvertimeExpDialogTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun loggedIn() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun eachOvertimeOrderIsPostponedInTurnUntilDone() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val orders = Gson().fromJson("""{"total":2,"data":[
            {"expid":"O1","kuaidiCom":"shunfeng","sendName":"甲","sendmobile":"131","sendaddr":"一路1号"},
            {"expid":"O2","kuaidiCom":"shunfeng","sendName":"乙","sendmobile":"132","sendaddr":"二路2号"}]}""", OverTimeOrder::class.java)
        val dialog = OvertimeExpDialog(home, orders, 1).apply { show() }
        val num = dialog.findViewById<TextView>(R.id.tv_num)
        assertEquals("(1/2)", num.text.toString())
        assertEquals("甲 131", dialog.findViewById<TextView>(R.id.tv_send_name_and_tel).text.toString())

        dialog.findViewById<View>(R.id.tv_setting_later).performClick()
        val cancel = shadowOf(home).nextStartedActivityForResult
        assertEquals(CancelReasonPage::class.java.name, cancel.intent.component!!.className)
        assertEquals("O1", cancel.intent.getStringExtra("expid"))

        server.answers["ignoreovertimeexp"] = """{"status":"200"}"""
        dialog.findViewById<View>(R.id.tv_dialog_left_btn).performClick()
        assertTrue(server.request("ignoreovertimeexp").body.clone().readUtf8().contains("expid=O1"))
        await("second order") { num.text.toString() == "(2/2)" }
        assertEquals("二路2号", dialog.findViewById<TextView>(R.id.tv_send_address).text.toString())

        server.requests.clear()
        dialog.findViewById<View>(R.id.tv_dialog_left_btn).performClick()
        assertTrue(server.request("ignoreovertimeexp").body.clone().readUtf8().contains("expid=O2"))
        await("all handled") { ShadowToast.getTextOfLatestToast() == "已处理完毕" }
        assertFalse(dialog.isShowing)
    }
}
