/*
 * Drives the WeChat binding guide through its steps. With no WeChat package installed, tapping
 * bind only toasts a hint and starts nothing. With the package installed, a progress dialog
 * appears and is closed when the authorisation answers with an error. The second step is started
 * directly with the account extras and requests an SMS code for the logged-in phone. It then sends
 * the code and the account ids to cashauth, carrying the message from the code reply as a cookie,
 * and moves on to the third step.
 */
package com.eltara.courier.mine.view.guide

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.StandardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Binding WeChat for withdrawals: without WeChat installed the bind stops with a hint; with WeChat installed the unavailable sign-in closes the progress; with the WeChat account authorised, the SMS code binds it at the server. */
@RunWith(RobolectricTestRunner::class)
class BindWeixinGuideTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // The phone in this login is the number that the code request must be sent to.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","name":"张三","phone":"13800001111"}""")
    }

    @Test
    fun withoutWeChatInstalledTheBindStopsWithAHint() {
        val page = Robolectric.buildActivity(BindWeixinGuide::class.java).setup().get()
        page.findViewById<View>(R.id.bind_weixin_guide_bind).performClick()
        assertEquals("没有安装微信无法绑定", ShadowToast.getTextOfLatestToast())
        // Nothing may be started and the page must stay open when WeChat is missing.
        assertNull(shadowOf(page).nextStartedActivity)
        assertFalse(page.isFinishing)
    }

    @Test
    fun withWeChatInstalledTheUnavailableAuthorisationClosesTheProgress() {
        // Registering a package under WeChat's package name is all this test does to have WeChat
        // counted as installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val page = Robolectric.buildActivity(BindWeixinGuide::class.java).setup().get()
        page.findViewById<View>(R.id.bind_weixin_guide_bind).performClick()
        // The latest dialog right after the click is the progress shown while authorisation is
        // pending.
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        // The error toast arrives asynchronously, and once it is shown the progress must already
        // be dismissed.
        await("authorisation answered") { ShadowToast.getTextOfLatestToast() == "获取授权出错" }
        assertFalse(progress.isShowing)
    }

    @Test
    fun authorisedAccountIsBoundWithTheSmsCode() {
        // The code reply's message S42 is sent back later as the MKTID cookie on the bind request.
        server.answers["getcode"] = """{"status":"200","message":"S42"}"""
        server.answers["cashauth"] = """{"status":"200"}"""
        // the extras the guide passes on once WeChat has authorised the account
        val intent = Intent(RuntimeEnvironment.getApplication(), BindWeixinGuide2::class.java)
            .putExtra("weixin_name", "微信张三").putExtra("weixin_uid", "U1").putExtra("weixin_openid", "O1")
            .putExtra("weixin_iconurl", "https://img.example/a.png")
        val page = Robolectric.buildActivity(BindWeixinGuide2::class.java, intent).setup().get()
        page.findViewById<View>(R.id.bind_weixin_guide2_get_valid_code).performClick()
        // The code request carries its fields as URL query parameters, not as a form body.
        val code = server.request("getcode").requestUrl!!
        assertEquals("CASHAUTH", code.queryParameter("codetype"))
        assertEquals("13800001111", code.queryParameter("mobile"))
        await("the code sent") { ShadowToast.getTextOfLatestToast() == "验证码已发送" }

        // Sets the item's right text directly instead of typing into it, since the code is read
        // from that text.
        page.findViewById<StandardItem>(R.id.bind_weixin_guide2_valid_code).setRightText("123456")
        page.findViewById<View>(R.id.bind_weixin_guide2_ensure).performClick()
        val bind = server.request("cashauth")
        val url = bind.requestUrl!!
        assertEquals("123456", url.queryParameter("code"))
        assertEquals("U1", url.queryParameter("unionid"))
        assertEquals("O1", url.queryParameter("openid"))
        // The cookie echoes the getcode message, which ties the bind to the code request that came
        // before it.
        assertEquals("MKTID=S42", bind.getHeader("cookie"))
        // Finishing marks the bind reply as handled, after which the third step must be the next
        // started page.
        await("the last step") { page.isFinishing }
        assertEquals(BindWeixinGuide3::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
