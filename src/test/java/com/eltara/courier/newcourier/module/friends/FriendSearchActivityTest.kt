/*
 * Covers searching for a courier by phone and sending a friend request. Pressing the keyboard
 * search action on the search box queries by mobile and fills CourierFriendAdapter. Clicking a
 * result starts FriendAddActivity, whose intent the test builds by hand; its add button posts the
 * request and finishes the activity. An empty box instead shows a prompt and sends nothing.
 */
package com.eltara.courier.newcourier.module.friends

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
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
import org.robolectric.shadows.ShadowToast

/** Courier friends: a courier of another store found by phone is sent a friend request; an empty search asks for the number. */
@RunWith(RobolectricTestRunner::class)
class FriendSearchActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        // The courier's store id is 11; the found courier's mktid of 22 makes them a courier of
        // another store.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER",
            "phone":"13900000000","mktInfo":{"id":11}}""")
    }

    @Test
    fun courierFoundByPhoneIsSentAFriendRequest() {
        server.answers["searchByMobile"] = """{"status":"200","data":[{"id":0,"status":0,"name":"钱七","mobile":"13800000007","mktid":22}]}"""
        server.answers["applyByMobileSearch"] = """{"status":"200","data":{}}"""
        val search = Robolectric.buildActivity(FriendSearchActivity::class.java).setup().get()
        val box = search.findViewById<EditText>(R.id.edt_search)
        box.setText("13800000007")
        // Calls the editor action directly, as the soft keyboard would, to trigger the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<RecyclerView>(R.id.recycler_result)
        // The adapter fills asynchronously, so the test polls until the single result appears.
        await("found courier") { (results.adapter as FriendSearchActivity.CourierFriendAdapter).data.size == 1 }
        // The typed number is sent as the "mobile" query parameter.
        assertEquals("13800000007", server.request("searchByMobile").requestUrl!!.queryParameter("mobile"))

        results.measure(0, 0); results.layout(0, 0, 1080, 3000)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric records started intents without launching them, so the intent is read here
        // and replayed into a built activity below.
        val addIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FriendAddActivity::class.java.name, addIntent.component!!.className)

        val add = Robolectric.buildActivity(FriendAddActivity::class.java, addIntent).setup().get()
        add.findViewById<android.view.View>(R.id.btn_add_friend).performClick()
        // Finishing is the signal that the request succeeded.
        await("request sent") { add.isFinishing }
        // The toast reports the friend request as sent.
        assertEquals("好友申请发送成功", ShadowToast.getTextOfLatestToast())
        assertEquals("13800000007", server.request("applyByMobileSearch").requestUrl!!.queryParameter("mobile"))
        // Exactly one apply request shows the click posted only once.
        assertTrue(server.sent("applyByMobileSearch").size == 1)
    }

    @Test
    fun emptySearchAsksForThePhoneNumber() {
        val addType = Robolectric.buildActivity(FriendAddTypeActivity::class.java).setup().get()
        // Reaches the search page the way a user does, from the add-type page's search entry.
        addType.findViewById<android.view.View>(R.id.tv_search).performClick()
        val search = Robolectric.buildActivity(FriendSearchActivity::class.java, shadowOf(addType).nextStartedActivity).setup().get()
        // Searching with nothing typed shows a prompt for the courier's phone number and never
        // contacts the server.
        search.findViewById<EditText>(R.id.edt_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入快递员手机号", ShadowToast.getTextOfLatestToast())
        assertTrue(server.sent("searchByMobile").isEmpty())
    }
}
