package com.eltara.courier.order_detail.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.order_detail.presenter.UnPayOrderDetailPresenter
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Unpaid order detail (collecting a parcel): the order is fetched by its id and its people and express number shown. */
@RunWith(RobolectricTestRunner::class)
class UnPayOrderDetailPageTest {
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
            "sendmobile":"13800000001","recname":"李四","recmobile":"13900000002","paystatus":"WAITPAY","smsStatusMap":{}}]}"""
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), UnPayOrderDetailPage::class.java)
            .putExtra("expid", "501").putExtra("FROM_WAIT_GET", true)
        val page = Robolectric.buildActivity(UnPayOrderDetailPage::class.java, intent).setup().get()

        val sent = URLDecoder.decode(server.request("findbyid").body.clone().readUtf8(), "UTF-8")
        assertTrue(sent, sent.startsWith("reqparams={\"expid\":\"501\"}&"))
        fun TextView?.shows(text: String) = this != null && this.text.toString() == text
        await("the sender's name") { page.findViewById<View>(R.id.page_unpay_order_detail_sender_info)?.findViewById<TextView>(R.id.view_people_info_name).shows("张三") }
        assertEquals("李四", page.findViewById<View>(R.id.page_unpay_order_detail_receiver_info).findViewById<TextView>(R.id.view_people_info_name).text.toString())
        assertEquals("SF001", page.findViewById<View>(R.id.page_unpay_order_detail_kuaidi_number).findViewById<EditText>(R.id.item_detail_et).text.toString())
    }

    @Test
    fun aWeightWithTwoDecimalsCanBeTypedOver() {
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"502","kuaidinum":"SF002","comcode":"shunfeng","sendname":"张三",
            "sendmobile":"13800000001","recname":"李四","recmobile":"13900000002","paystatus":"WAITPAY","smsStatusMap":{}}]}"""
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), UnPayOrderDetailPage::class.java)
            .putExtra("expid", "502").putExtra("FROM_WAIT_GET", true)
        val page = Robolectric.buildActivity(UnPayOrderDetailPage::class.java, intent).setup().get()
        server.request("findbyid")
        await("the sender's name") { page.findViewById<View>(R.id.page_unpay_order_detail_sender_info)?.findViewById<TextView>(R.id.view_people_info_name)?.text.toString() == "张三" }
        val weight = page.findViewById<View>(R.id.page_unpay_order_detail_weight).findViewById<EditText>(R.id.item_detail_et)

        weight.setText("1.25")
        // The user selects the whole value and types a new one over it.
        weight.text.replace(0, weight.length(), "3")
        assertEquals("3", weight.text.toString())
        // A digit before the point of a full value is taken too.
        weight.setText("1.25")
        weight.text.insert(0, "2")
        assertEquals("21.25", weight.text.toString())
    }

    @Test
    fun aPageRestoredAfterTheSystemKilledItIsMarkedForResume() {
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"503","kuaidinum":"SF003","comcode":"shunfeng","sendname":"张三",
            "sendmobile":"13800000001","recname":"李四","recmobile":"13900000002","paystatus":"WAITPAY","smsStatusMap":{}}]}"""
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), UnPayOrderDetailPage::class.java)
            .putExtra("expid", "503").putExtra("FROM_WAIT_GET", true)
        // The page comes back with saved state, as after the system killed it.
        val page = Robolectric.buildActivity(UnPayOrderDetailPage::class.java, intent).setup(Bundle()).get()

        assertTrue(page.isFinishing)
        // The standalone page has no transport info, and that must not clear the resume flag.
        assertTrue(SharedPrefsUtil.getValue(page, "NEED_RESUME_DATA", false))
        assertFalse(SharedPrefsUtil.getValue(page, UnPayOrderDetailPresenter.KEY_NEED_RESUME_HAS_TRANS_INFO, true))
        assertEquals("503", SharedPrefsUtil.getValue(page, "NEED_RESUME_EXPID", ""))
    }
}
