/*
 * Checks the not-picked-up warning. listSetting reports it as off with notGotTime 18. Tapping the
 * row's toggle opens SettingDialogNotGot, whose sentence field is prefilled with that value, and
 * confirming sends modifyAbnormalOrderTip with open=true and value=18. The test waits for the view
 * model's warningSetting first, so the tap always follows the settings reply.
 */
package com.eltara.courier.market.warning

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.widget.EditTextView
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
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

/** Warning settings: turning a warning on asks for its time in a sentence with an edit field, and saves it. */
@RunWith(RobolectricTestRunner::class)
class PreWarningSettingActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","optor":"w1"}""")
    }

    @Test
    fun notPickedUpWarningIsOpenedWithTheHoursOfItsDialog() {
        server.answers["listSetting"] = """{"status":"200","data":{"notGot":false,"notGotTime":18}}"""
        server.answers["modifyAbnormalOrderTip"] = """{"status":"200","data":true}"""
        val page = Robolectric.buildActivity(PreWarningSettingActivity::class.java,
            PreWarningSettingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Waiting for this value puts the tap after the listSetting reply has been parsed into the
        // view model.
        awaitValue("settings") { page.viewModel.warningSetting.value }
        // The accessory id is looked up inside the not-got row, so it resolves to that row's own
        // control.
        page.findViewById<View>(R.id.item_alert_not_got).findViewById<View>(R.id.common_item_accessoryView).performClick()
        val dialog = awaitValue("hours dialog") { page.supportFragmentManager.fragments.filterIsInstance<SettingDialogNotGot>().firstOrNull() }
        val sentence = dialog.requireView().findViewById<EditTextView>(R.id.edit_text_view)
        // editContents holds the text of each editable part of the sentence. A single "18" means
        // notGotTime was filled in.
        assertEquals(listOf("18"), sentence.editContents)
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        val form = server.request("modifyAbnormalOrderTip").body.readUtf8()
        // The form body is checked as raw text, so the pairs are matched exactly as they were
        // encoded.
        assertTrue(form, form.contains("open=true") && form.contains("value=18"))
    }
}
