/*
 * Drives the pending platform-order fragment against a stubbed CourierServer to check the floating
 * batch button. setUp agrees the protocol, logs a courier in and sets a worker status before any
 * fragment exists. The test stages an empty order list and one sender with three waiting orders.
 * It then waits for the button to show that count, clicks it, and reads the receive request's form
 * body for the sender's expid and the batch flag.
 */
package com.eltara.courier.pdo.list

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.data.live.CourierStatus
import com.eltara.data.live.WorkerStatus
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Taking all the waiting platform orders of a sender at once with the floating batch button. */
@RunWith(RobolectricTestRunner::class)
class PlatOrderBatchReceiveTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        WorkerStatus.value = CourierStatus(1, 0)
    }

    @Test
    fun batchButtonTakesAllOrdersOfTheOnlySender() {
        server.answers["list"] = """{"status":"200","total":0,"data":[]}"""
        server.answers["waitRecOrderUserList"] = """{"status":"200","data":[{"sendName":"李四","sendMobile":null,"orderCount":3,"expId":88}]}"""
        server.answers["receive"] = """{"status":"200","data":{"expid":88,"status":5}}"""
        val fragment = PlatOrderPendingFragment.newInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView() as android.view.ViewGroup
        // The button is looked up among the root's direct children, not by id. The first Button
        // found is used, so another Button added at that level would change what this test clicks.
        fun button() = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>().firstOrNull()
        await("the batch button") { button()?.visibility == View.VISIBLE }
        // The 3 in the label comes from the staged sender's orderCount.
        assertTrue(button()!!.text.toString(), button()!!.text == "批量接单(3)")

        button()!!.performClick()
        // clone() reads a copy of the recorded body buffer, so the recorded request stays
        // readable.
        val body = server.request("receive").body.clone().readUtf8()
        assertTrue(body, body.contains("expid=88") && body.contains("batch=1"))
    }
}
