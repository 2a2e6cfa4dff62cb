/*
 * Opens the pending-order screen for expid 501 against a fake server and checks what it shows. The
 * order query must carry the id inside its form body. After that the test waits for the sender
 * block. It then reads the receiver block and both identity icons directly.
 */
package com.eltara.courier.order.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An order waiting for pick-up: its detail screen shows who sends it and who receives it. */
@RunWith(RobolectricTestRunner::class)
class WaitGotActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun orderDetailShowsSenderAndReceiver() {
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":"501","sendname":"张三","sendmobile":"13800000001",
            "sendaddr":"科技园1号","recname":"李四","recmobile":"13900000002","recaddr":"大学城2号"}]}"""
        server.answers["supportwuliu"] = """{"status":"200","data":{}}"""
        val intent = WaitGotActivity.newIntent(RuntimeEnvironment.getApplication(), "501")
        val page = Robolectric.buildActivity(WaitGotActivity::class.java, intent).setup().get()
        // The body is read from a clone, so the recorded request is not consumed; it is
        // URL-decoded because the JSON travels form-encoded.
        val reqparams = server.request("findbyid").body.clone().readUtf8()
        assertTrue(reqparams, java.net.URLDecoder.decode(reqparams, "UTF-8").contains("\"expid\":\"501\""))

        val sender = page.findViewById<View>(R.id.order_detail_sender_info)
        val receiver = page.findViewById<View>(R.id.order_detail_receiver_info)
        // Both blocks use the same layout, so one local extension reads the name from either.
        fun View.name() = findViewById<TextView>(R.id.view_user_info_tv_name).text.toString()
        // Only the sender is awaited; the receiver is read right after, relying on both names
        // being filled from the one findbyid answer.
        await("the sender's name") { sender.name() == "张三" }
        assertEquals("李四", receiver.name())
        // each block carries its identity icon
        assertNotNull(sender.findViewById<ImageView>(R.id.view_user_iv_identity).drawable)
        // Both icons must have a drawable set, whatever it is.
        assertNotNull(receiver.findViewById<ImageView>(R.id.view_user_iv_identity).drawable)
    }
}
