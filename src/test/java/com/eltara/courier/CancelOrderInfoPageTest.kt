/*
 * Opens CancelOrderInfoPage with an order's JSON passed as the detail extra and checks the views
 * the page fills from it. There is no fake server here, so everything shown has to come from that
 * extra.
 */
package com.eltara.courier

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A cancelled order (opened from its cancel message) shows the sender, the receiver and the goods, read-only. */
@RunWith(RobolectricTestRunner::class)
class CancelOrderInfoPageTest {
    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun showsTheCancelledOrder() {
        // sendmobile holds non-numeric text while sendtel holds a landline number. Only the names
        // and the cargo are checked.
        val detail = """{"expid":"501","sendname":"张三","sendmobile":"无","sendtel":"0755-1234","sendaddr":"科技园","sendaddrdet":"1号",
            "recname":"李四","recmobile":"13900000002","recaddr":"大学城","recaddrdet":"2号","cargo":"文件","created":"2020-01-02 10:00"}"""
        // The detail JSON travels as one string extra, and the page parses it itself.
        val intent = Intent(RuntimeEnvironment.getApplication(), CancelOrderInfoPage::class.java).putExtra("detail", detail)
        val page = Robolectric.buildActivity(CancelOrderInfoPage::class.java, intent).setup().get()

        // Sender and receiver use the same inner layout, so the name view is looked up inside each
        // container rather than on the page.
        val sender = page.findViewById<View>(R.id.page_cancel_order_detail_sender_info)
        val receiver = page.findViewById<View>(R.id.page_cancel_order_detail_receiver_info)
        assertEquals("张三", sender.findViewById<TextView>(R.id.view_people_info_name).text.toString())
        assertEquals("李四", receiver.findViewById<TextView>(R.id.view_people_info_name).text.toString())
        // The cargo name sits in an EditText, so its disabled state is what makes the order
        // read-only here.
        val cargo = page.findViewById<EditText>(R.id.view_get_order_info_cargo_name)
        assertEquals("文件", cargo.text.toString())
        assertFalse(cargo.isEnabled)
    }
}
