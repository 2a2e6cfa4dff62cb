/*
 * Covers buying VIP from a locked feature. A logged-in manager opens QueryPkgCodeActivity, taps
 * the VIP bar, picks the only paid package in VipMemberDialog, and pays in VipOrderConfirmDialog.
 * The server answers the login refresh, the query page, the package list and the pay order. The
 * order form is URL-decoded and searched for the package code and pay way. The second test
 * recreates the activity between the two dialogs to check that the rebuilt confirmation still
 * knows which package is being paid for. Each step waits with await or awaitValue, and the
 * agreement box must be ticked before subscribing.
 */
package com.eltara.mine.vip.dialog

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine_new.view.QueryPkgCodeActivity
import com.eltara.courier.pojo.login.LoginData
import java.net.URLDecoder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Buying VIP: the offer opened from a locked feature lists the paid packages, and the manager's subscription creates the WeChat pay order for the package and waits for payment. */
@RunWith(RobolectricTestRunner::class)
class VipMemberDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun managersSubscriptionCreatesThePayOrderForThePackage() {
        // A manager login with vipType 1 and a single ability. The same JSON is served for the
        // login refresh, so the refresh does not change the login.
        val login = """{"courierId":"7","token":"t","position":"MANAGER","vipType":1,"vipAbility":[{"name":"OTHER"}]}"""
        LoginData.getInstance().parseLoginBean(login)
        // the offer refreshes the login from the server
        server.answers["getlogininfo"] = login
        server.answers["/app/express/findSentQuery"] = """{"status":"200","data":"https://q.example/s"}"""
        // One shop group holding one package, code PLAT_MONTH. The test waits for exactly one row.
        server.answers["/app/vip/getPaidPackages"] = """{"status":"200","data":[{"vipShopName":"铂金会员","vipType":1,
            "vipShopList":[{"id":1,"code":"PLAT_MONTH","name":"月卡","price":30,"androidPrice":30,"currPrice":30}]}]}"""
        // A WeChat pay order answer. Its fields only need to parse, since the test checks the
        // request and then the waiting state.
        server.answers["createPayOrder"] = """{"status":"200","orderid":"V9","appid":"wx1","sign":"s","packageValue":"Sign=WXPay",
            "partnerId":"p","prepayid":"pp","timeStamp":"1","nonceStr":"n","price":30}"""
        val page = Robolectric.buildActivity(QueryPkgCodeActivity::class.java).setup().get()
        val vipBar = page.findViewById<View>(R.id.ll_vip)
        // The bar becomes visible only after the page has loaded, so clicking earlier could do
        // nothing.
        await("the VIP offer bar") { vipBar.visibility == View.VISIBLE }

        vipBar.performClick()
        // awaitValue returns the dialog's view once the fragment is added and its view exists.
        val offer = awaitValue("the VIP offer") {
            page.supportFragmentManager.fragments.filterIsInstance<VipMemberDialog>().firstOrNull()?.view
        }
        val shops = offer.findViewById<RecyclerView>(R.id.rvShopList)
        await("the packages") { (shops.adapter?.itemCount ?: 0) == 1 }
        // The agreement is ticked directly on the CheckBox before the subscribe click.
        offer.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        offer.findViewById<View>(R.id.btnSubscribe).performClick()

        val confirm = awaitValue("the order confirmation") {
            page.supportFragmentManager.fragments.filterIsInstance<VipOrderConfirmDialog>().firstOrNull()?.view
        }
        // the pay button drops clicks within 500 ms of the device's uptime; the test clock starts near zero
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirm.findViewById<View>(R.id.btnPay).performClick()
        // The form body is URL-encoded, so it is decoded before looking for the JSON fragments
        // inside it.
        val form = URLDecoder.decode(server.request("createPayOrder").body.readUtf8(), "UTF-8")
        assertTrue(form, form.contains("\"paidPackage\":\"PLAT_MONTH\"") && form.contains("\"payway\":\"WEIXIN\""))
        // After the order is created, the confirmation shows its pending tip while it waits for
        // payment.
        await("waiting for payment") { confirm.findViewById<View>(R.id.llPendingTip).visibility == View.VISIBLE }
    }

    @Test
    fun theConfirmationRebuiltAfterARotationStillPaysForThePackage() {
        val login = """{"courierId":"7","token":"t","position":"MANAGER","vipType":1,"vipAbility":[{"name":"OTHER"}]}"""
        LoginData.getInstance().parseLoginBean(login)
        server.answers["getlogininfo"] = login
        server.answers["/app/express/findSentQuery"] = """{"status":"200","data":"https://q.example/s"}"""
        server.answers["/app/vip/getPaidPackages"] = """{"status":"200","data":[{"vipShopName":"铂金会员","vipType":1,
            "vipShopList":[{"id":1,"code":"PLAT_MONTH","name":"月卡","price":30,"androidPrice":30,"currPrice":30}]}]}"""
        server.answers["createPayOrder"] = """{"status":"200","orderid":"V9","appid":"wx1","sign":"s","packageValue":"Sign=WXPay",
            "partnerId":"p","prepayid":"pp","timeStamp":"1","nonceStr":"n","price":30}"""
        val controller = Robolectric.buildActivity(QueryPkgCodeActivity::class.java).setup()
        val vipBar = controller.get().findViewById<View>(R.id.ll_vip)
        await("the VIP offer bar") { vipBar.visibility == View.VISIBLE }
        vipBar.performClick()
        val offer = awaitValue("the VIP offer") {
            controller.get().supportFragmentManager.fragments.filterIsInstance<VipMemberDialog>().firstOrNull()?.view
        }
        await("the packages") { (offer.findViewById<RecyclerView>(R.id.rvShopList).adapter?.itemCount ?: 0) == 1 }
        offer.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        offer.findViewById<View>(R.id.btnSubscribe).performClick()
        awaitValue("the order confirmation") {
            controller.get().supportFragmentManager.fragments.filterIsInstance<VipOrderConfirmDialog>().firstOrNull()?.view
        }

        // Recreating destroys the activity and rebuilds it, with its fragments restored from saved
        // state. The dialog views found earlier are no longer the ones shown.
        controller.recreate()
        // The confirmation has to be looked up again in the new activity's fragment manager.
        val confirm = awaitValue("the rebuilt order confirmation") {
            controller.get().supportFragmentManager.fragments.filterIsInstance<VipOrderConfirmDialog>().firstOrNull()?.view
        }
        // Same wait as in the first test, so the pay button accepts the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirm.findViewById<View>(R.id.btnPay).performClick()
        val form = URLDecoder.decode(server.request("createPayOrder").body.readUtf8(), "UTF-8")
        // The package chosen before the rebuild still reaches the pay order.
        assertTrue(form, form.contains("\"paidPackage\":\"PLAT_MONTH\""))
    }
}
