/*
 * Builds WithdrawActivity from its newIntent with an account value and checks the withdrawal round
 * trip. The account name shows at once, while the balance appears only after getCashBalance
 * answers. Typing an amount and tapping withdraw posts withdrawSubmch. The navigation host then
 * moves to withdraw_result, whose texts come from that answer. Views are looked up on the window's
 * decor view because they belong to fragments inside the nav host, not to the activity's own
 * layout.
 */
package com.eltara.courier.mine.withdraw

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.mine.withdraw.viewmodel.AccountInfoData
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Withdrawing from the WeChat wallet: the amount goes to the server and the result page shows its answer. */
@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun amountIsSentAndTheResultShows() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The available amount of 88.5 is shown with a ￥ prefix.
        server.answers["getCashBalance"] = """{"status":"200","data":{"weixinStatus":"FINISHED","weixinAvailableAmount":88.5}}"""
        server.answers["withdrawSubmch"] = """{"status":"200","message":"2小时内","data":true}"""
        val account = AccountInfoData("WECHAT", "张三-wx01", "VALID", null, null, "微信", null)
        val intent = WithdrawActivity.newIntent(RuntimeEnvironment.getApplication(), 1, account)
        val activity = Robolectric.buildActivity(WithdrawActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_withdraw) as NavHostFragment
        val screen = activity.window.decorView
        assertEquals("张三-wx01", screen.findViewById<TextView>(R.id.tv_account).text.toString())
        await("the balance") { screen.findViewById<TextView>(R.id.tv_balance).text.toString() == "￥88.5" }

        screen.findViewById<EditText>(R.id.et_withdraw_input).setText("20")
        screen.findViewById<View>(R.id.btn_withdraw_rightnow).performClick()
        // Cloning keeps the recorded body readable for later reads of this request.
        val body = server.request("withdrawSubmch").body.clone().readUtf8()
        // The whole body is compared, so field order matters and no extra fields may be sent; the
        // amount is sent exactly as typed.
        assertEquals("payway=WEIXIN&amount=20", body)

        // The nav controller is polled because the move to the result page follows the server
        // reply.
        await("the result page") { host.navController.currentDestination!!.id == R.id.withdraw_result }
        val result = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("提现申请成功", result.findViewById<TextView>(R.id.tv_withdraw_result).text.toString())
        // The server message is wrapped into the arrival tip as 预计…到账.
        assertEquals("预计2小时内到账", result.findViewById<TextView>(R.id.tv_withdraw_tips).text.toString())
    }
}
