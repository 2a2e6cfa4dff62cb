/*
 * Checks the friend list screen for couriers in the courier's own store. The activity is opened
 * through newIntent with a title and a 0 argument and loads the friend list. Its adapter places a
 * same-store header view type before the same-store rows. That header also holds an empty-state
 * prompt, which stays hidden when the section has entries.
 */
package com.eltara.courier.newcourier.module.friends

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My friends (Mine, 我的好友): couriers of the same store are listed under their header, without its empty-state prompt. */
@RunWith(RobolectricTestRunner::class)
class FriendsActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","mktInfo":{"id":11}}""")
    }

    @Test
    fun sameStoreCouriersShowWithoutTheEmptyPrompt() {
        // The single same-store entry has mktid 11, matching the store in the login, while the
        // other-store list is empty.
        server.answers["listMy"] = """{"status":"200","data":{"sameMkts":[{"id":1,"status":3,"mktid":11,
            "sworker":{"name":"李四","workingmobile":"13800000001"}}],"diffMkts":[]}}"""
        val page = Robolectric.buildActivity(FriendsActivity::class.java,
            FriendsActivity.newIntent(RuntimeEnvironment.getApplication(), "我的好友", 0)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_friends)
        val adapter = list.adapter!!
        // awaitValue keeps polling until a position with the same-store header type appears, then
        // returns that position.
        val header = awaitValue("the same-store header") {
            (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == FriendAdapter.TYPE_LEVEL_HEAD_SAME }
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        // The first same-store courier sits directly after its header.
        val row = list.findViewHolderForAdapterPosition(header + 1)!!.itemView
        assertEquals("李四", row.findViewById<TextView>(R.id.tv_name).text.toString())
        // The prompt text is set even when the section has rows; only its visibility shows whether
        // the section is empty.
        val prompt = list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<TextView>(R.id.tv_empty_prompt)
        assertEquals("还没有与您相同门店的快递员", prompt.text.toString())
        // isShown is false when the view or any of its ancestors is not visible, so this passes
        // however the prompt is hidden.
        assertFalse(prompt.isShown)
    }
}
