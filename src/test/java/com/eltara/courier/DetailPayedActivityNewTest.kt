package com.eltara.courier

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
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
import org.robolectric.Shadows.shadowOf

/** Paid order detail: the order is fetched by its id and its sender, receiver and freight are shown. */
@RunWith(RobolectricTestRunner::class)
class DetailPayedActivityNewTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun orderIsFetchedAndShown() {
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"501","kuaidinum":"SF001","comcode":"shunfeng","sendname":"张三",
            "sendmobile":"13800000001","recname":"李四","recmobile":"13900000002","freight":"12","paystatus":"PAYED","smsStatusMap":{}}]}"""
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailPayedActivityNew::class.java).putExtra("expid", "501")
        val page = Robolectric.buildActivity(DetailPayedActivityNew::class.java, intent).setup().get()

        val sent = URLDecoder.decode(server.request("findbyid").body.clone().readUtf8(), "UTF-8")
        assertTrue(sent, sent.startsWith("reqparams={\"expid\":\"501\"}&"))
        fun TextView?.shows(text: String) = this != null && this.text.toString() == text
        await("the sender's name") { page.findViewById<View>(R.id.order_detail_new_sender_info)?.findViewById<TextView>(R.id.view_people_info_name).shows("张三") }
        assertEquals("李四", page.findViewById<View>(R.id.order_detail_new_receiver_info).findViewById<TextView>(R.id.view_people_info_name).text.toString())
    }

    @Test
    fun orderWithoutSmsStatusIsShown() {
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"502","kuaidinum":"SF002","comcode":"shunfeng","sendname":"王五",
            "sendmobile":"13800000003","recname":"赵六","recmobile":"13900000004","freight":"8","paystatus":"PAYED"}]}"""
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailPayedActivityNew::class.java).putExtra("expid", "502")
        val page = Robolectric.buildActivity(DetailPayedActivityNew::class.java, intent).setup().get()

        server.request("findbyid")
        fun TextView?.shows(text: String) = this != null && this.text.toString() == text
        await("the sender's name") { page.findViewById<View>(R.id.order_detail_new_sender_info)?.findViewById<TextView>(R.id.view_people_info_name).shows("王五") }
        assertEquals("赵六", page.findViewById<View>(R.id.order_detail_new_receiver_info).findViewById<TextView>(R.id.view_people_info_name).text.toString())
    }

    /** The detail page as its caller sees it: the result it holds when it finishes is the one handed back. */
    class ResultAtFinish : DetailPayedActivityNew() {
        var resultCode: Int? = null
        // The page's views are bound from its own class, one level up.
        override fun getReflectDoTime() = 2
        override fun finish() {
            resultCode = shadowOf(this).resultCode
            super.finish()
        }
    }

    @Test
    fun cancelledOrderHandsBackItsResult() {
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"503","kuaidinum":"SF003","comcode":"shunfeng","sendname":"张三",
            "sendmobile":"13800000001","recname":"李四","recmobile":"13900000002","freight":"12","paystatus":"PAYED"}]}"""
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        server.answers["recyclenum"] = """{"status":"200","message":"ok"}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), ResultAtFinish::class.java).putExtra("expid", "503")
        val page = Robolectric.buildActivity(ResultAtFinish::class.java, intent).setup().get()

        MoreOperationCallBack(page).recoverExpressNumberClick()
        assertEquals("503", server.request("recyclenum").requestUrl!!.queryParameter("expid"))
        await("the page closed") { page.resultCode != null }
        assertEquals(666, page.resultCode)
    }
}
