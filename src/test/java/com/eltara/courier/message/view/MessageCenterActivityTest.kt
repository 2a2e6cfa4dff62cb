/*
 * Drives the message centre with three kinds. One has an empty url, one names an existing activity
 * class and one names no class. Tapping each row shows the routing. The empty url opens
 * MessageListActivity with the tagId. The existing class name starts that activity. The unknown
 * name starts nothing and shows a failure toast. setUp stores the login whose token the list
 * request must carry.
 */
package com.eltara.courier.message.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.mine.stopquery.StopQueryActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Message centre: one row per message kind; a row opens its list, or the page the server names. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"tok7","companyName":"x"}""")
        server.answers["messageCenter"] = """{"status":"200","list":[
            {"tag":"系统消息","content":"版本更新","tagId":3,"url":""},
            {"tag":"停发公告","content":"春节停发","tagId":4,"url":"com.eltara.courier.mine.stopquery.StopQueryActivity"},
            {"tag":"旧活动","content":"已下线","tagId":5,"url":"com.eltara.courier.NoSuchPage"}]}"""
    }

    @Test
    fun eachKindOpensItsOwnPage() {
        val page = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.message_center_rv_list)
        await("the three kinds") { list.adapter!!.itemCount == 3 }
        // clone() reads a copy of the Okio buffer, so the body itself is not consumed by this
        // check.
        assertTrue(server.request("messageCenter").body.clone().readUtf8().contains("token=tok7"))
        // Rows exist as children only after layout. With the list unscrolled, child i is row i.
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        fun row(i: Int) = list.getChildAt(i)
        assertEquals("系统消息", row(0).findViewById<TextView>(R.id.item_message_center_tv_title).text.toString())
        assertEquals("春节停发", row(1).findViewById<TextView>(R.id.item_message_center_tv_content).text.toString())

        val app = shadowOf(RuntimeEnvironment.getApplication())
        row(0).findViewById<View>(R.id.item_message_center_rl_content).performClick()
        val messages = app.nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, messages.component!!.className)
        // The extra's key is not checked: the only Long among the extras must be tagId 3, passed
        // as a Long.
        assertEquals(3L, messages.extras!!.keySet().map { messages.extras!!.get(it) }.filterIsInstance<Long>().single())

        row(1).findViewById<View>(R.id.item_message_center_rl_content).performClick()
        assertEquals(StopQueryActivity::class.java.name, app.nextStartedActivity.component!!.className)

        row(2).findViewById<View>(R.id.item_message_center_rl_content).performClick()
        // A null here means no activity was started for the unresolvable class name; only the
        // toast follows.
        assertNull(app.nextStartedActivity)
        assertEquals("跳转失败，请联系客服", ShadowToast.getTextOfLatestToast())
    }
}
