/*
 * Covers the Receive tab's side jobs, each driven through Home against canned answers. receiveTab
 * builds Home, opens the tab and empties the started-activity queue, so each test reads only the
 * starts it causes. Popup menus are reached through the latest shadow popup window, and results
 * come back through receiveResult. Several tests log in a personal courier, which changes the
 * static Constants.COURIER_TYPE, and reset it in finally. The ad test reset the process-wide
 * HomeDialogPriorityScheduler before and after, because static state outlives the test.
 */
package com.eltara.courier.receive

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.eltara.constants.Constants
import com.eltara.courier.QRcodeActivity
import com.eltara.courier.R
import com.eltara.courier.adapter.ReceiveFragmentAdapter
import com.eltara.courier.ads.ADPopupDialog
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.guide.widget.NewUserGiftsDialog
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler
import com.eltara.courier.mainlist.HasExpressNumberFragment
import com.eltara.courier.mainlist.NoExpressNumberFragment
import com.eltara.courier.mainlist.TabIdStr
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.BatchPlaceOrderActivity
import com.eltara.courier.receive.order.ReceiveListDisplaySettingActivity
import com.eltara.courier.receive.order.model.vo.ActivityAdConfigData
import com.eltara.courier.scan.OtherScanSupportBase
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.courier.web.TitleAndUrlWebView
import com.eltara.widget.dialog.welfare.WelfareForGetByH5DialogFragment
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.net.URLDecoder
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs of the Receive tab around its lists: the "+" and edit menus, the list setting, the promotion
 * pager, the list-refresh broadcast, the scan-check result, the scan registration's pickup, the home
 * popup ad, the welfare dialog and the new-user gift button.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiveTabJobsTest {
    /**
     * Each test instance gets its own server, so answers set in one test never reach another.
     */
    @get:Rule
    val server = CourierServer()

    private val app get() = RuntimeEnvironment.getApplication()
    private val login = """{"courierId":"7","token":"t","companyName":"x","ismarket":1}"""
    /** The orders of every list (none unless a test sets them); the 已贴票 check always gets none. */
    private var orders = "[]"
    /**
     * Counts pending-list requests; tests take it before an action and compare it afterwards to
     * see whether a new fetch happened.
     */
    private val pendingAsked get() = server.sent("list").count { it.requestUrl!!.queryParameter("tabIdV2") == "GOTWAIT" }

    @Before
    fun loggedIn() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean(login)
        server.answers["getlogininfo"] = login
        // Every list call is answered from orders except the stamped-ticket check. An orders value
        // of "[]" gives total "0" and no rows, while any other value gives total "1" with those
        // rows.
        server.answerers["list"] = { r ->
            if (r.requestUrl!!.queryParameter("tabId") == TabIdStr.SECONDARY_TABID_BIND_STAMP) """{"status":"200","data":[]}"""
            else """{"status":"200","total":"${if (orders == "[]") 0 else 1}","data":$orders}"""
        }
    }

    /**
     * Opens the Receive tab and waits for its fragment, then empties the started-activity queue,
     * so startup starts don't count as results of the test's own taps.
     */
    private fun receiveTab(): Pair<HomeActivity, ReceiveFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.rb_express_rec).performClick()
        val receive = awaitValue("receive tab") { home.supportFragmentManager.findFragmentByTag("delivery") as? ReceiveFragment }
        while (shadowOf(home).nextStartedActivity != null) Unit
        return home to receive
    }

    private fun showGotPage(receive: ReceiveFragment): HasExpressNumberFragment {
        val pager = receive.requireView().findViewById<ViewPager>(R.id.fragment_delivery_new_viewpager)
        pager.currentItem = (pager.adapter as ReceiveFragmentAdapter).indexOfTitle(ReceiveFragmentAdapter.FRAGMENT_TITLE_ALREADY_GET)
        return awaitValue("已揽件 page") { receive.curFragment as? HasExpressNumberFragment }
    }

    /** The sender's phone in the list's first row, the list laid out at full length (the tab gives it no height now). */
    private fun firstRowPhone(rows: RecyclerView): View? {
        // measure(0,0) measures without limits, and layout then gives the list a 1080×4000 area,
        // so the RecyclerView creates real rows in which the phone view can be found.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        return rows.findViewById(R.id.le_id_tv_phone)
    }

    /** Taps the row of the popup menu shown last whose title is [title]. */
    private fun tapMenuItem(title: String) {
        // Menus are popup windows, so the most recent one is taken from the shadow application and
        // its title list is read.
        val list = shadowOf(app).latestPopupWindow.contentView.findViewById<ListView>(R.id.title_list)
        // getView builds a fresh row for each position only to read its title; first throws if no
        // row has the title, which fails the test.
        val row = (0 until list.adapter.count).first {
            list.adapter.getView(it, null, list).findViewById<TextView>(R.id.txt_title).text == title
        }
        // The tap goes through performItemClick with a null view and id 0, which is enough to run
        // the list's item-click listener.
        list.performItemClick(null, row, 0)
    }

    @Test
    fun plusMenuBatchOrderOpensBatchOrdering() {
        // A personal courier's camera button opens the "+" menu.
        val personal = """{"courierId":"7","token":"t","ismarket":1,"mktInfo":{"type":"PERSONAL"}}"""
        // The personal login is parsed and also served as the login refresh, so the screen sees
        // the same courier type throughout.
        LoginData.getInstance().parseLoginBean(personal)
        server.answers["getlogininfo"] = personal
        // The login parse changes a process-wide static, so finally puts back the value that the
        // other tests run with, even when an assertion fails.
        try {
            val (home, receive) = receiveTab()
            receive.requireView().findViewById<View>(R.id.fragment_delivery_new_camera).performClick()
            tapMenuItem("批量下单")
            // Choosing the menu item must start batch ordering from Home.
            assertEquals(BatchPlaceOrderActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        } finally {
            Constants.COURIER_TYPE = 131 // set by the personal login
        }
    }

    @Test
    fun savedListSettingShowsInTheOpenListOnReturn() {
        // The order carries a phone number, so the row has a phone view whose visibility shows
        // which list mode is active.
        orders = """[{"expid":"E1","sendname":"王小明","sendmobile":"13800000000","tabId":"GOTWAIT","smsStatusMap":{}}]"""
        // A personal courier's camera button opens the "+" menu.
        val personal = """{"courierId":"7","token":"t","ismarket":1,"mktInfo":{"type":"PERSONAL"}}"""
        LoginData.getInstance().parseLoginBean(personal)
        server.answers["getlogininfo"] = personal
        try {
            val (home, receive) = receiveTab()
            val pending = awaitValue("pending page") { receive.curFragment as? NoExpressNumberFragment }
            val rows = pending.requireView().findViewById<RecyclerView>(R.id.fragment_delivery_viewpager_base_shower)
            // the simple list (the default) leaves the sender's phone out
            await("order row") { firstRowPhone(rows)?.visibility == View.GONE }
            receive.requireView().findViewById<View>(R.id.fragment_delivery_new_camera).performClick()
            tapMenuItem("列表设置")
            // The settings page is started for a result; its intent is kept so the result can be
            // delivered against it.
            val setting = shadowOf(home).nextStartedActivityForResult.intent
            // The settings page is built from that very intent, switched to highlight mode and
            // saved, which stores the mode.
            val page = Robolectric.buildActivity(ReceiveListDisplaySettingActivity::class.java, setting).setup().get()
            page.findViewById<View>(R.id.layout_mode_highlight).performClick()
            page.findViewById<View>(R.id.btn_save).performClick()
            // The result comes back as cancelled with no data, yet the phone must appear, so the
            // list has to pick up the stored setting on return rather than from the result.
            shadowOf(home).receiveResult(setting, Activity.RESULT_CANCELED, null)
            await("highlight list shows the phone") { firstRowPhone(rows)?.visibility == View.VISIBLE }
        } finally {
            Constants.COURIER_TYPE = 131 // set by the personal login
        }
    }

    @Test
    fun editMenuOfTheGotListChoosesPushCollection() {
        val (home, receive) = receiveTab()
        // The edit menu acts on the 已揽件 list, so that page is shown first.
        val got = showGotPage(receive)
        receive.requireView().findViewById<View>(R.id.fragment_delivery_new_edit).performClick()
        tapMenuItem("合并推送收款")
        // The chosen operation is kept on the page, and Home's bottom button switches to the
        // collect text.
        assertEquals(HasExpressNumberFragment.OPERATION_TYPE_PUSH_GET, got.operationType)
        assertEquals(HomeActivity.TEXT_GET, home.findViewById<TextView>(R.id.tv_get_complete).text.toString())
    }

    @Test
    fun promotionPagerShowsThePrivilegePage() {
        // Without the 3-month privilege the pending list offers it in its promotion pager.
        server.answers["getAllPaidService"] = """{"status":"200","data":{}}"""
        // The paid-service answer above contains no services, so the pending page has a privilege
        // to offer.
        val (_, receive) = receiveTab()
        val pending = awaitValue("pending page") { receive.curFragment as? NoExpressNumberFragment }
        val pager = pending.requireView().findViewById<ViewPager2>(R.id.vp_promotion)
        // The pager must be visible and must already hold the privilege page's content view;
        // either one alone isn't enough.
        await("privilege page") { pager.visibility == View.VISIBLE && pager.findViewById<View>(R.id.privilege_rl_content) != null }
    }

    @Test
    fun refreshBroadcastShowsAndReloadsTheFirstPage() {
        orders = """[{"expid":"E1","sendname":"王小明","tabId":"GOTWAIT","smsStatusMap":{}}]"""
        val (home, receive) = receiveTab()
        val pending = awaitValue("pending page") { receive.curFragment as? NoExpressNumberFragment }
        val rows = pending.requireView().findViewById<RecyclerView>(R.id.fragment_delivery_viewpager_base_shower)
        // Waiting for a bound row makes sure the first load has finished before the count is
        // taken.
        await("order row") { rows.childCount > 0 }
        // Moving to another page first makes the later return to item 0 observable.
        showGotPage(receive)
        // The baseline count, so that only a fetch caused by the broadcast passes the check.
        val asked = pendingAsked
        // The broadcast is sent through Home's context with the same action the push receiver
        // uses.
        home.sendBroadcast(Intent("KD100_COURIER_HELPER_NEED_REFRESH"))
        await("pending list asked again") { pendingAsked > asked }
        // Besides reloading, the refresh moves the pager back to its first page.
        assertEquals(0, receive.requireView().findViewById<ViewPager>(R.id.fragment_delivery_new_viewpager).currentItem)
    }

    @Test
    fun scanCheckOfAWaitingOrderOpensItsDetail() {
        val (home, receive) = receiveTab()
        receive.requireView().findViewById<View>(R.id.fragment_delivery_new_camera).performClick()
        // The check item of the scan menu starts the scanner for a result.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.scan_menu_check).performClick()
        val scan = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(OtherScanSupportBase::class.java.name, scan.component!!.className)
        // Emptying the queue makes the next start read the one caused by the scan result.
        while (shadowOf(home).nextStartedActivity != null) Unit
        // The result code is 0 with a data extra, and the detail page must still open, so the
        // handler reads the data even though the result isn't RESULT_OK.
        shadowOf(home).receiveResult(scan, 0, Intent().putExtra("data", """{"expid":"E9","tabId":"GOTWAIT"}"""))
        val detail = awaitValue("detail page") { shadowOf(home).nextStartedActivity }
        // A GOTWAIT order opens the unpaid order detail page, with its id passed as expid.
        assertEquals(UnPayOrderDetailPage::class.java.name, detail.component!!.className)
        assertEquals("E9", detail.getStringExtra("expid"))
    }

    @Test
    fun scanRegisteredParcelIsPickedUpWithTheChosenPayway() {
        // The number lookup returns order 101 with payment SHIPPER; these are the ids and payment
        // that batchpay must send later.
        server.answers["getdetailvianum"] = """{"status":200,"data":[{"expid":"101","kuaidinum":"YT1","gotcourier":"0",
            "sentunit":"PERSONAL","payment":"SHIPPER","paystatus":"WAITPAY","smsStatusMap":{}}]}"""
        // Pricing answers 12, the total the parcel dialog must show.
        server.answers["sentpricenewbatch"] = """{"status":"200","price":"12","freight":"12","valinspay":"0","visitfee":0,"transfee":0}"""
        // The batchpay message is the pay URL that the pay code page receives as payurl.
        server.answers["batchpay"] = """{"status":"200","message":"alipay://q1","orderid":"P1"}"""
        // Camera permission is granted so the scan page can start without stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (home, receive) = receiveTab()
        receive.requireView().findViewById<View>(R.id.fragment_delivery_new_camera).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.scan_menu_get).performClick()
        // The scan page is built from the intent Home started it with, so it gets the same extras.
        val scan = Robolectric.buildActivity(OtherScanSupportBase::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        while (shadowOf(home).nextStartedActivity != null) Unit // the scan start, so the pay code page is the next one
        // 确认取件, looked up before the list has rows (each row holds a hidden copy of its id).
        val pickUp = scan.findViewById<TextView>(R.id.export_add_part_ensure)
        assertEquals("确认取件", pickUp.text.toString())

        // 扫码登记: a hand-entered number, then its weight; the total comes priced from the server.
        scan.findViewById<View>(R.id.export_add_part_input_hand).performClick()
        // The number is typed into the input dialog and confirmed, which looks the parcel up
        // through getdetailvianum.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialog_input_number_et).setText("YT1")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_input_number_ensure).performClick()
        // Several dialogs may be in the shown list, so the test takes the last one still showing
        // that has a weight field.
        val parcel = awaitValue("parcel dialog") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.dialog_input_getalot_info_weight) != null } }
        // The tap is the edit that the pricing below waits on.
        parcel.findViewById<View>(R.id.dialog_input_getalot_info_one).performClick()
        // The looper clock is moved forward 1 s so the delayed pricing call runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the pricing waits 1 s after the last edit
        await("priced") { parcel.findViewById<EditText>(R.id.dialog_input_getalot_info_total).text.toString() == "12" }
        // Saving adds the parcel to the scan list, which the counter then reports as one entry.
        parcel.findViewById<View>(R.id.dialog_input_getalot_info_save).performClick()
        await("已录入1单") { scan.findViewById<TextView>(R.id.export_add_part_how_many).text.toString() == "已录入1单" }

        // 确认取件, then 支付宝 and 保存.
        pickUp.performClick()
        // Tapping pick-up opens the pay-way dialog, which is the latest dialog.
        val payway = ShadowDialog.getLatestDialog()
        payway.findViewById<View>(R.id.dialog_choose_payway_zhifubao).performClick()
        payway.findViewById<View>(R.id.dialog_choose_payway_save).performClick()
        // The batchpay form is decoded and split into key=value strings, so it can be checked
        // regardless of field order.
        val sent = URLDecoder.decode(server.request("batchpay").body.readUtf8(), "UTF-8").split("&")
        // The ids come from the looked-up expid, the payment from the lookup, and the payway from
        // the option chosen.
        assertTrue(sent.toString(), sent.containsAll(listOf("ids=101", "payment=SHIPPER", "payway=QR_ZHIFUBAO")))
        // The pay code page is started by the scan page, not by Home.
        val code = awaitValue("pay code page") { shadowOf(scan).nextStartedActivity }
        assertEquals(QRcodeActivity::class.java.name, code.component!!.className)
        assertEquals("alipay://q1", code.getStringExtra("payurl"))
    }

    @Test
    fun popupAdAnswerShowsItsDialog() {
        // The image URL has to point at the test server's port, taken from the courier.server
        // property or, when that is unset, from 18089.
        val port = java.net.URI(System.getProperty("courier.server") ?: "http://127.0.0.1:18089").port
        server.answers["/advertisement/ad/multi/terminal"] = """{"status":"200","data":{"list":[{"_id":"p1",
            "pos":"courier_receive_list_popup","title":"t","bgimage":"http://127.0.0.1:$port/img/p1.png","url":"","userType":60}]}}"""
        // Raw responses are served by path; 64 bytes of 1 stand in as the image body that the
        // popup waits for.
        server.responses["/img/p1.png"] = MockResponse().setBody(Buffer().write(ByteArray(64) { 1 }))
        // A new round with the app in the foreground; no update check reports in this build, and the
        // lab-ad check fails (no answer), which must not hold the popup back.
        HomeDialogPriorityScheduler.onHomeDestroyed(true)
        HomeDialogPriorityScheduler.onStart(ProcessLifecycleOwner.get())
        try {
            val (_, receive) = receiveTab()
            // Reporting the update slot as skipped lets the scheduler move on to the popup ad.
            HomeDialogPriorityScheduler.reportSkip(HomeDialogPriorityScheduler.DialogType.UPDATE, "无新版本")
            awaitValue("popup ad") { receive.childFragmentManager.fragments.firstOrNull { it is ADPopupDialog } }
        } finally {
            // finally stops and resets the scheduler, so the round opened here doesn't carry into
            // later tests.
            HomeDialogPriorityScheduler.onStop(ProcessLifecycleOwner.get())
            HomeDialogPriorityScheduler.onHomeDestroyed(true)
        }
    }

    @Test
    fun unclaimedPaperCodeGiftShowsTheWelfareDialog() {
        val personal = """{"courierId":"7","token":"t","ismarket":1,"mktInfo":{"type":"PERSONAL"}}"""
        LoginData.getInstance().parseLoginBean(personal)
        server.answers["getlogininfo"] = personal
        // A paperCode reward with status 0 is the unclaimed gift that makes the welfare dialog
        // appear.
        server.answers["selectRewardList"] = """{"status":"200","data":[{"code":"paperCode","status":0}]}"""
        try {
            val (home, receive) = receiveTab()
            val dialog = awaitValue("welfare dialog") {
                receive.childFragmentManager.fragments.firstOrNull { it is WelfareForGetByH5DialogFragment }
            }
            // The screen counts the showing for the view model's three-a-day limit.
            assertEquals(1, UserPref.getInt(ReceiveViewModel.SP_KEY_WELFARE_SHOW_NUM, 0))
            // Tapping the dialog's button opens the web page with the welfare activity URL.
            dialog.requireView().findViewById<View>(R.id.view_get_now).performClick()
            val page = shadowOf(home).nextStartedActivity
            assertEquals(TitleAndUrlWebView::class.java.name, page.component!!.className)
            assertEquals(ActivityAdConfigData.WELFARE_ACTIVITY_URL, page.getStringExtra("url"))
        } finally {
            Constants.COURIER_TYPE = 131 // set by the personal login
        }
    }

    @Test
    fun giftButtonTappedTwiceOpensTheGifts() {
        // The config flag turns on the new-user gift button; the empty menu and info answers let
        // the other startup requests succeed.
        server.answers["getmyconf"] = """{"status":"200","data":{"newComesFlag":1}}"""
        server.answers["menuConf"] = """{"status":"200","data":{"big":[],"small":[]}}"""
        server.answers["newComesInfo"] = """{"status":"200","data":{}}"""
        // A reward list is served so the gift dialog has something to list.
        server.answers["selectRewardList"] = """{"status":"200","data":[{"code":"goodCode","name":"首单礼","status":1}]}"""
        val (_, receive) = receiveTab()
        val gift = receive.requireView().findViewById<View>(R.id.fragment_gift_float_button)
        await("gift button") { gift.visibility == View.VISIBLE }
        // the first tap slides the tucked-in button out, the second opens the gifts
        repeat(2) { gift.performClick() }
        // The test waits until the gift dialog fragment both exists and has a view, meaning it was
        // shown rather than only added.
        awaitValue("gift list") { receive.childFragmentManager.fragments.firstOrNull { it is NewUserGiftsDialog }?.view }
    }
}
