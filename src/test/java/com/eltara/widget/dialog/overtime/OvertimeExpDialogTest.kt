/*
 * Starts the app at its splash screen against the CourierServer rule, whose answers hold a canned
 * JSON reply per request name and whose requests record what the app posted. It follows the app to
 * the overtime dialog Home shows for a two-order findovertimeexp reply, with a PERSONAL courier
 * logged in before each test. One dialog is then worked through both orders: one button opens
 * CancelReasonPage for the current order without moving on, and the other posts ignoreovertimeexp
 * for it and advances the counter. After the last order a toast shows and the dialog closes.
 */
package com.eltara.widget.dialog.overtime

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.CancelReasonPage
import com.eltara.courier.R
import com.eltara.courier.StartProgram
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

/** Home's overtime-orders dialog, shown on Home at start: walks through the orders, "pick up later" is sent for each one, "cancel" opens the reason page. */
@RunWith(RobolectricTestRunner::class)
class OvertimeExpDialogTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun loggedInPersonalCourier() {
        StartProgram.hostStart()
        HomeDialogPriorityScheduler.onHomeDestroyed(true) // the round an earlier test's Home left open
        SharedPrefsUtil.putValue(RuntimeEnvironment.getApplication(), "newFunctionShow", true)
        // The same login JSON is parsed into LoginData now and also served as getlogininfo, so the
        // splash's refresh keeps courier 7 as a PERSONAL courier.
        val login = """{"courierId":"7","token":"t","companyName":"x","mktInfo":{"type":"PERSONAL"}}"""
        LoginData.getInstance().parseLoginBean(login)
        server.answers["getlogininfo"] = login // the splash refreshes the stored login
    }

    @Test
    fun eachOvertimeOrderIsPostponedInTurnUntilDone() {
        // Registered before the splash is built, so the reply is ready whenever Home asks for
        // overtime orders; two orders give the counter values (1/2) and (2/2) checked below.
        server.answers["findovertimeexp"] = """{"status":"200","total":2,"data":[
            {"expid":"O1","kuaidiCom":"shunfeng","sendName":"甲","sendmobile":"131","sendaddr":"一路1号"},
            {"expid":"O2","kuaidiCom":"shunfeng","sendName":"乙","sendmobile":"132","sendaddr":"二路2号"}]}"""
        // The program from its start: the privacy protocol agreed, the stored login opens Home.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Runs the splash's queued main-thread work so its dialog is shown; clicking that
        // MaterialDialog's positive button is what lets the splash start Home.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, awaitValue("home") {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup().get()
        // Each try moves the main looper's clock on by a second so Home's delayed work can run;
        // getShownDialogs also keeps dismissed dialogs, hence the isShowing filter.
        val dialog = awaitValue("overtime dialog") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ShadowDialog.getShownDialogs().filterIsInstance<OvertimeExpDialog>().firstOrNull { it.isShowing }
        }
        // The counter view is kept and read again later, because the dialog updates it in place
        // instead of showing a new dialog for the next order.
        val num = dialog.findViewById<TextView>(R.id.tv_num)
        assertEquals("(1/2)", num.text.toString())
        // Sender name and mobile are joined with one space: 甲 and 131 give "甲 131".
        assertEquals("甲 131", dialog.findViewById<TextView>(R.id.tv_send_name_and_tel).text.toString())

        dialog.findViewById<View>(R.id.tv_setting_later).performClick()
        // The page is started from Home for a result and carries the current order's expid, O1;
        // the next ignore click still posts O1, so this click does not advance the dialog.
        val cancel = shadowOf(home).nextStartedActivityForResult
        assertEquals(CancelReasonPage::class.java.name, cancel.intent.component!!.className)
        assertEquals("O1", cancel.intent.getStringExtra("expid"))

        server.answers["ignoreovertimeexp"] = """{"status":"200"}"""
        dialog.findViewById<View>(R.id.tv_dialog_left_btn).performClick()
        // clone reads a copy of the recorded body, so the body itself stays unread.
        assertTrue(server.request("ignoreovertimeexp").body.clone().readUtf8().contains("expid=O1"))
        // The counter changes only after the ignore reply comes back, so the check waits instead
        // of asserting at once.
        await("second order") { num.text.toString() == "(2/2)" }
        assertEquals("二路2号", dialog.findViewById<TextView>(R.id.tv_send_address).text.toString())

        // Clearing the record leaves the O2 post as the only ignoreovertimeexp request to match.
        server.requests.clear()
        dialog.findViewById<View>(R.id.tv_dialog_left_btn).performClick()
        assertTrue(server.request("ignoreovertimeexp").body.clone().readUtf8().contains("expid=O2"))
        await("all handled") { ShadowToast.getTextOfLatestToast() == "已处理完毕" }
        assertFalse(dialog.isShowing)
    }
}
