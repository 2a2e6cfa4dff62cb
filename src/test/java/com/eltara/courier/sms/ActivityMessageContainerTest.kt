/*
 * Exercises the SMS container activity and its navigation graph against canned answers. The
 * balance screen shows the sum of the three counts. Recharge navigates to the in-app recharge
 * destination with the average count as an argument. The payment request carries the order count.
 * A second test refreshes the recharge record twice to show that an empty answer clears the
 * earlier rows and totals. Navigation is checked through the NavHostFragment's controller and its
 * primary fragment.
 */
package com.eltara.courier.sms

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The SMS balance screen: the counts load; without a recharge page from the server "recharge" opens the in-app one, which shows the unit price and orders the count. */
@RunWith(RobolectricTestRunner::class)
class ActivityMessageContainerTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun balancesShowAndRechargeOpensWithTheAverageCount() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // 5 + 10 + 3 gives the 18 that the balance screen must show. avgcount 40 is passed on to
        // the recharge page.
        server.answers["smsleft"] = """{"status":"200","monthfreeleft":5,"normalleft":10,"dispatchfreeleft":3,"avgcount":40}"""
        // An empty config has no recharge page, so recharge falls back to the in-app destination.
        server.answers["getsysconf"] = """{"status":"200","data":{}}"""
        server.answers["getunitprice"] = """{"status":"200","data":{"unitprice":0.05}}"""
        server.answers["recharge"] = """{"status":"200","appId":"wx1","partnerId":"p1","prepayid":"pp1","nonceStr":"n","timeStamp":"1","packageValue":"Sign=WXPay","sign":"s"}"""
        val activity = Robolectric.buildActivity(ActivityMessageContainer::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val screen = activity.window.decorView
        // The count appears only after smsleft is answered, so the test waits instead of reading
        // it at once.
        await("the SMS count") { screen.findViewById<TextView>(R.id.sms_remaining_tv_amount).text.toString() == "18" }
        // Confirms that the config was requested before recharge is tapped.
        server.request("getsysconf")

        screen.findViewById<View>(R.id.sms_bt_recharge).performClick()
        await("the recharge page") { host.navController.currentDestination!!.id == R.id.sms_recharge }
        // The recharge fragment is the host's primary navigation fragment. Its arguments hold what
        // the balance screen passed.
        val recharge = host.childFragmentManager.primaryNavigationFragment!!.requireArguments()
        assertEquals(40, recharge.getInt("avgcount"))
        assertEquals(1, recharge.getInt("extra_type"))

        await("the unit price") { screen.findViewById<TextView>(R.id.tv_charge_price).text.contains("每条短信0.05元") }
        // The unit price must be requested from the /sms/api path.
        assertEquals("/sms/api", server.request("getunitprice").requestUrl!!.encodedPath)
        screen.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        screen.findViewById<View>(R.id.tv_wechat_pay).performClick()
        // The form body must carry count=1000, even though avgcount was 40.
        assertTrue(server.request("recharge").body.readUtf8().split('&').contains("count=1000"))
    }

    @Test
    fun rechargeRecordRefreshedToNoRecordsShowsNoOldRows() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["smsleft"] = """{"status":"200","monthfreeleft":5,"normalleft":10,"dispatchfreeleft":3,"avgcount":40}"""
        server.answers["getsysconf"] = """{"status":"200","data":{}}"""
        server.answers["rechargelist"] = """{"status":"200","paysum":"15","smssum":"300","data":[{"pay":"15","smscount":"300","payTime":1700000000000,"type":"sms"}]}"""
        val activity = Robolectric.buildActivity(ActivityMessageContainer::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // A depth-first search for the first TextView whose text equals the label, because the
        // record button is found only by its text.
        fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }
        awaitValue("the record button") { activity.window.decorView.withText("充值记录") }.performClick()
        val record = awaitValue("the record page") { host.childFragmentManager.primaryNavigationFragment as? FragmentChargeHistory }
        val pull = record.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        record.onRefresh(pull) // what the page's pull-to-refresh calls
        // The first refresh fills list with the one canned purchase.
        await("the recharge row") { record.list.size == 1 }

        // Replacing the answer makes the second refresh return no rows and zero sums.
        server.answers["rechargelist"] = """{"status":"200","paysum":"0","smssum":"0","data":[]}"""
        record.onRefresh(pull)
        val total = record.requireView().findViewById<TextView>(R.id.tv_charge_total_money_sms)
        // Waiting for the zero totals ensures the second answer was applied before the list is
        // checked for stale rows.
        await("the refreshed totals") { total.text.toString() == "累计充值0条，支付0元" }
        assertEquals(0, record.list.size)
    }
}
