/*
 * Builds EditBranchAccountActivity from its newIntent with three arguments: a JSON of field
 * labels, a JSON of the account's values and a brand code. The server answers savebrandV2 with
 * status 500 and a message. After a tap on finish, the test checks that the message is toasted and
 * that the page neither finishes nor starts another activity.
 */
package com.eltara.courier.ele

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Net-point e-waybill account: an account the server refuses shows the refusal and stays on the form. */
@RunWith(RobolectricTestRunner::class)
class EditBranchAccountActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun refusedAccountShowsTheErrorAndStaysOnTheForm() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["savebrandV2"] = """{"status":"500","message":"账号或密码错误"}"""
        val intent = EditBranchAccountActivity.newIntent(RuntimeEnvironment.getApplication(),
            """{"account":"账号","password":"密码"}""", """{"account":"A-100","password":"p"}""", "zhongtong")
        val page = Robolectric.buildActivity(EditBranchAccountActivity::class.java, intent).setup().get()
        page.findViewById<View>(R.id.edit_bt_finish).performClick()
        // The toast comes after the server reply is handled on the main looper, so it is awaited;
        // the two negative checks below only mean something once the reply has been handled.
        await("the refusal") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertFalse(page.isFinishing)
        // nextStartedActivity gives null when the page started nothing.
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
