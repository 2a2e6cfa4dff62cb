/*
 * Runs the rewards screen against canned replies for the balance, the reward types and the reward
 * list. The balance and total appear once the views exist. The list request goes out only after
 * the refresh layout's animation, so the test steps the main looper's clock until the request is
 * seen. With an empty type list, the request must carry no type field, and the one record must
 * render its title and amount. The second test calls the service directly to show that its failure
 * callback runs on the main thread.
 */
package com.eltara.courier.mine.view.getcash

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine.view.getcash.api.UserWalletService
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/** My rewards: the reward balance and total show, and the rewards of every type are listed. */
@RunWith(RobolectricTestRunner::class)
class MyRewardPageTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun balanceShowsAndRewardsOfAllTypesAreListed() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["getChangeRewardAccount"] = """{"status":"200","data":{"balance":"6.50","total":"20.00"}}"""
        // An empty type list leaves no type chosen, which is why the list request is checked for a
        // missing type field.
        server.answers["listRewardType"] = """{"status":"200","data":[]}"""
        server.answers["listChangeRewardV2"] = """{"status":"200","data":[{"title":"邀请奖励 张三","subTitle":"上海",
            "time":"2026-12-01 10:00","statusText":"+5.00元","statusColor":"FF3000"}]}"""
        val page = Robolectric.buildActivity(MyRewardPage::class.java).setup().get()
        val canGet = awaitValue("the balance") { page.findViewById<TextView>(R.id.page_my_reward_money_can_get) }
        assertEquals("6.50", canGet.text.toString())
        assertEquals("20.00", page.findViewById<TextView>(R.id.page_my_reward_money_total).text.toString())

        // the list refreshes through the refresh layout's pull-down animation, which runs on the looper's clock
        val records = awaitValue("the reward list request") {
            // Each poll advances the main looper's clock by 100 ms, so the pull-down animation can
            // reach the point where it sends the request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            server.sent("listChangeRewardV2").firstOrNull()
        }.body.readUtf8()
        // The body is passed as the assertion message, so a failure shows what was sent.
        assertFalse(records, records.contains("type="))
        val list = page.findViewById<RecyclerView>(R.id.page_my_reward_recycler_view)
        val row = awaitValue("the reward row") {
            // Rows appear only after a measure and layout pass, which is repeated on every poll
            // until the adapter holds the record.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals("邀请奖励 张三", row.findViewById<TextView>(R.id.item_my_reward_name_and_phone).text.toString())
        assertEquals("+5.00元", row.findViewById<TextView>(R.id.item_my_reward_state_or_money).text.toString())
    }

    @Test
    fun aFailedRewardListLoadIsReportedOnTheMainThread() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["listChangeRewardV2"] = """{"status":"500","message":"服务繁忙"}"""
        // MyRewardPage ends its pull-down refresh or load-more in this callback, which touches its views
        val failedOn = AtomicReference<Thread>()
        // Called with no screen open and an empty success callback. Only the failure path, driven
        // by the 500 reply, records its thread.
        UserWalletService.requestRewardRecord(mapOf("offset" to "0", "limit" to "10"), {}, { failedOn.set(Thread.currentThread()) })
        // The failure callback must arrive on the main looper's thread, because MyRewardPage
        // touches its views from it.
        assertEquals(Looper.getMainLooper().thread, awaitValue("the failure callback") { failedOn.get() })
    }
}
