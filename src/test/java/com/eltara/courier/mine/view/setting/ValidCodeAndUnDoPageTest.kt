/*
 * Follows the change-phone flow that starts in SettingActivity. Clicking the modify-phone entry
 * starts ValidCodeAndUnDoPage. There, asking for a code posts /sso/smssend for the login phone,
 * and entering the code posts forgetpwf with it as dpassword. Success starts NewPhonePage, where a
 * second code request goes to the newly typed number. form reads the recorded smssend bodies in
 * the order they were sent, URL-decoded and split into fields. This lets both requests be checked
 * for the right name and for the absence of a validcode field, meaning no picture code was sent.
 */
package com.eltara.courier.mine.view.setting

import android.view.View
import android.widget.EditText
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.ui.SettingActivity
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Changing the phone number (Settings, 换手机号): a code goes to the old number, then to the new one, without a picture code unless the server asks. */
@RunWith(RobolectricTestRunner::class)
class ValidCodeAndUnDoPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // A bare success status is given for this path in every test, so any profile request made
        // during the flow gets a success reply.
        server.answers["/sjd/profile.do"] = """{"status":200}"""
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","phone":"13800138000"}""")
    }

    /**
     * The index selects the request by send order, so 0 is the old number and 1 is the new;
     * cloning keeps the recorded body readable on repeated calls.
     */
    private fun form(index: Int) = URLDecoder.decode(server.sent("/sso/smssend")[index].body.clone().readUtf8(), "UTF-8").split('&')

    @Test
    fun codesAreSentToTheOldThenTheNewNumber() {
        server.answers["/sso/smssend"] = """{"status":"200"}"""
        server.answers["forgetpwf"] = """{"status":"200"}"""
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.setting_modify_phone).performClick()
        // The settings click only records the intent, so the code page is built by hand from it.
        val page = Robolectric.buildActivity(ValidCodeAndUnDoPage::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        page.findViewById<View>(R.id.page_valid_code_and_undo_get_valid_code).performClick()
        await("the code sent") { ShadowToast.getTextOfLatestToast() == "发送成功" }
        assertTrue(form(0).toString(), form(0).contains("name=13800138000") && form(0).none { it.startsWith("validcode=") })

        page.findViewById<EditText>(R.id.page_valid_code_and_undo_valid_code).setText("4321")
        page.findViewById<View>(R.id.page_valid_code_and_undo_button_bottom).performClick()
        // The code typed into the field is sent as the dpassword field of forgetpwf.
        assertTrue(server.request("forgetpwf").body.readUtf8().contains("dpassword=4321"))
        await("the new number page") { shadowOf(page).peekNextStartedActivity() != null }
        val newPhone = Robolectric.buildActivity(NewPhonePage::class.java, shadowOf(page).nextStartedActivity).setup().get()
        newPhone.findViewById<EditText>(R.id.page_new_phone_phone).setText("13900139000")
        // Clearing the toasts stops the wait below from being satisfied by the first 发送成功.
        ShadowToast.reset()
        newPhone.findViewById<View>(R.id.page_new_phone_get_valid_code).performClick()
        await("the second code sent") { ShadowToast.getTextOfLatestToast() == "发送成功" }
        // Exactly two code requests are expected, one for each number.
        assertEquals(2, server.sent("/sso/smssend").size)
        assertTrue(form(1).toString(), form(1).contains("name=13900139000") && form(1).none { it.startsWith("validcode=") })
    }
}
