/*
 * Opens the wallet screen with a canned getCashBalance reply and checks that its navigation host
 * starts on the overview. The overview shows the total withdrawable amount, and the WeChat wallet
 * item shows its own available amount, both with two decimals. The item's withdraw button starts
 * WithdrawActivity with source 1. The item's detail row navigates inside the same host to the
 * detail destination with type 1.
 */
package com.eltara.courier.mine.view.getcash

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.eltara.courier.R
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.mine.withdraw.WithdrawActivity
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My wallet: the balances load from the server, and an opened wallet's withdraw button and its row open the withdrawal and the wallet's detail. */
@RunWith(RobolectricTestRunner::class)
class WalletBalanceActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun balancesShowAndTheWeixinWalletOpensWithdrawalAndDetail() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // The guide key is stored before the screen is built, so the screen reads it when it
        // opens.
        UserPref.putBoolean("SP_HAS_SHOW_WALLET_GUIDE_KEY", true)
        // weixinStatus FINISHED marks the WeChat wallet as opened, which the withdraw and detail
        // steps below depend on.
        server.answers["getCashBalance"] = """{"status":"200","data":{"withdrawable":12.5,"waitcashout":3,
            "weixinStatus":"FINISHED","weixinAvailableAmount":8.25,"kdAvailableAmount":4.25}}"""
        val activity = Robolectric.buildActivity(WalletBalanceActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.wallet_overview, host.navController.currentDestination!!.id)

        // The primary navigation fragment is the destination currently shown, and its view holds
        // the balance items.
        val overview = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val weixin = overview.findViewById<WalletBalanceItemView>(R.id.wallet_wx_type)
        // The balance loads asynchronously, and the item's 8.25 is rendered as ￥8.25.
        await("the weixin balance") {
            weixin.findViewById<TextView>(R.id.wallet_tv_withdraw_balance).text.toString() == "￥8.25"
        }
        // The overview's own view with this id shows withdrawable 12.5 with two decimals, as
        // ￥12.50. The WeChat item reuses the same id for its own amount.
        assertEquals("￥12.50", overview.findViewById<TextView>(R.id.wallet_tv_withdraw_balance).text.toString())

        weixin.findViewById<View>(R.id.wallet_bt_withdraw).performClick()
        val withdraw = shadowOf(activity).nextStartedActivity
        assertEquals(WithdrawActivity::class.java.name, withdraw.component!!.className)
        // The WeChat item passes source 1. A read of 0, the default given here, would mean the
        // extra is missing.
        assertEquals(1, withdraw.getIntExtra(WithdrawActivity.WITHDRAW_SOURCE, 0))

        weixin.findViewById<View>(R.id.wallet_ll_detail).performClick()
        // The detail opens by navigating inside the host, not by starting an activity, so the
        // destination change is awaited.
        await("the wallet detail") { host.navController.currentDestination!!.id == R.id.wallet_detail }
        val detail = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals(1, detail.requireArguments().getInt("extra_type"))
    }
}
