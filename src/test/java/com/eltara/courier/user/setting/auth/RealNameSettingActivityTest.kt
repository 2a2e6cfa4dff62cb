/*
 * Checks the real-name settings screen against canned replies. setUp stores protocol agreement and
 * a login whose mktInfo has cersend 0. The first test has one update refused and the next
 * accepted, showing that the switch and the stored cersend follow only the server's answer. The
 * second test turns on the AnYiDi sync switch while the auth check answers not authorised, and
 * expects AnYiDiAuthPage to start with the card number from the courier info.
 */
package com.eltara.courier.user.setting.auth

import android.widget.CompoundButton
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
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

/** Real-name tool settings: the "show real name in order detail" switch changes only when the server takes the change. */
@RunWith(RobolectricTestRunner::class)
class RealNameSettingActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        // cersend starts at 0, matching the unchecked switch asserted below.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","mktInfo":{"cersend":0}}""")
    }

    @Test
    fun detailRealNameSwitchIsSavedOnlyWhenTheServerAcceptsIt() {
        // The realnamesupport message is what the tip view must show.
        server.answers["realnamesupport"] = """{"status":"200","message":"寄件人须出示身份证"}"""
        // The first update answers 500, so the click that sends it must be rolled back.
        server.answers["updatemktinfo"] = """{"status":"500","message":"稍后再试"}"""
        val page = Robolectric.buildActivity(RealNameSettingActivity::class.java).setup().get()
        val tip = page.findViewById<TextView>(R.id.realName_setting_tv_tip)
        await("tip") { tip.text.toString() == "寄件人须出示身份证" }
        val switch = page.findViewById<CompoundButton>(R.id.detail_show_realName_switch)
        assertFalse(switch.isChecked)

        switch.performClick()
        // The wait is on the refused request itself. After it, the switch must be back off and
        // cersend unchanged.
        await("refused change") { server.sent("updatemktinfo").size == 1 }
        assertFalse(switch.isChecked)
        assertEquals(0, LoginData.getInstance().mktInfo.cersend)

        // Only now does updatemktinfo accept, so the same click must stick.
        server.answers["updatemktinfo"] = """{"status":"200","data":{}}"""
        switch.performClick()
        await("switch on") { switch.isChecked }
        // sent keeps every updatemktinfo request, so index 1 is the accepted one. It must carry
        // cersend=1 in simple mode.
        val body = server.sent("updatemktinfo")[1].body.readUtf8()
        assertTrue(body, body.contains("cersend=1") && body.contains("modtype=simple"))
        assertEquals(1, LoginData.getInstance().mktInfo.cersend)
    }

    @Test
    fun turningAnYiDiOnWithoutItsAuthGoesOnToTheIdCheck() {
        server.answers["checkanyidiauth"] = """{"status":"600","message":"未认证"}"""
        // getcourierinfo answers with a list, and the first element's cardnum is expected on the
        // next page as the cardNumber extra.
        server.answers["getcourierinfo"] = """{"status":"200","data":[{"auth":true,"cardnum":"110101199001011234"}]}"""
        val page = Robolectric.buildActivity(RealNameSettingActivity::class.java).setup().get()
        page.findViewById<CompoundButton>(R.id.sync_AnYiDi_switch).performClick()
        // The AnYiDi page starts only after the server replies, so the next started activity is
        // awaited rather than read at once.
        val next = awaitValue("the AnYiDi page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(AnYiDiAuthPage::class.java.name, next.component!!.className)
        assertEquals("110101199001011234", next.getStringExtra("cardNumber"))
    }
}
