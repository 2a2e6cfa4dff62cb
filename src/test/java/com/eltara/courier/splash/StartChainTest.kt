/*
 * Runs the program through StartProgram.hostStart and follows it through the splash screen. The
 * tests cover the first-run privacy dialog, its link to the privacy page, and the choice between
 * login and home. Each test begins logged out with the guide already marked as seen, so splash
 * goes straight to the protocol or to the next screen. The main looper is idled after each step
 * because splash and home post their work rather than doing it at once.
 */
package com.eltara.courier.splash

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.R
import com.eltara.courier.StartProgram
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.awaitValue
import com.eltara.courier.mine.MineFragment
import com.eltara.courier.newcourier.module.dispatch.DispatchFragment
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.ReceiveFragment
import com.eltara.courier.user.login.LoginActivity
import com.eltara.courier.user.login.LoginFragment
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
import org.robolectric.shadows.ShadowDialog

/** The program from its start: Application, splash with the privacy protocol, login or home. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    @get:Rule
    val server = CourierServer()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun notLoggedInAndGuideWasShown() {
        // Application start-up runs first. The next two lines then reset the login and mark the
        // guide as seen.
        StartProgram.hostStart()
        LoginData.getInstance().logout()
        SharedPrefsUtil.putValue(app, "newFunctionShow", true)
    }

    @Test
    fun agreeingToTheProtocolOpensLoginWhenNotLoggedIn() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        // With the protocol not yet agreed, splash shows a MaterialDialog whose positive button
        // agrees.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        idle()
        // The agreement is stored before login starts.
        assertTrue(ProtocolHelper.isAgreedPrivacy())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Building login from the started intent shows that its nav host opens on LoginFragment.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        idle()
        val host = login.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LoginFragment)
    }

    @Test
    fun theFirstStartDialogLinksThePrivacyProtocol() {
        // The agreement URLs come from getAgreement, and the dialog's link is expected to open
        // only secretUrl.
        server.answers["getAgreement"] = """{"status":"200","data":{"userUrl":"about:blank#user","secretUrl":"about:blank#secret"}}"""
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        val content = (ShadowDialog.getLatestDialog() as MaterialDialog).contentView!!
        val text = content.text as Spanned
        assertTrue(text.toString(), text.startsWith("欢迎使用"))
        // The content must hold exactly one clickable span, and it must cover the privacy title.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("《隐私协议》", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        link.onClick(content)
        // The privacy page starts only once the agreement answer has arrived, so the test waits
        // for it.
        val page = awaitValue("privacy page") { shadowOf(app).nextStartedActivity }
        assertEquals("about:blank#secret", page.getStringExtra("url"))
    }

    @Test
    fun storedLoginOpensHomeWithItsTabs() {
        // With the protocol agreed and a stored login, splash skips the dialog and starts home.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"station"}""")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        idle()
        // Each tab click shows its fragment under a fixed tag: delivery for receive, dispatch for
        // send and mine for mine.
        home.findViewById<android.view.View>(R.id.rb_express_rec).performClick()
        idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("delivery") is ReceiveFragment)
        home.findViewById<android.view.View>(R.id.rb_express_send).performClick()
        idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("dispatch") is DispatchFragment)
        home.findViewById<android.view.View>(R.id.rb_mine).performClick()
        idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("mine") is MineFragment)
    }
}
