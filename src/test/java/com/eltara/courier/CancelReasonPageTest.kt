/*
 * Opens CancelReasonPage for order 501 and walks the cancel flow. The page looks the order up and
 * fills a list of reasons. After a reason is chosen, submit is tapped and the dialog is confirmed,
 * the page sends cancelorder and closes with RESULT_OK.
 */
package com.eltara.courier

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.widget.CancelReasonItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Cancelling an order as the courier, with the reason chosen from the list. */
@RunWith(RobolectricTestRunner::class)
class CancelReasonPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // expid is a number here rather than a string, and source marks the order as an app order.
        server.answers["findbyid"] = """{"status":"200","data":[{"expid":501,"source":"APP寄件"}]}"""
        server.answers["cancelorder"] = """{"status":"200","message":"ok"}"""
    }

    /**
     * The expid extra is the only input, and the page fetches the rest through findbyid.
     */
    private fun open(): CancelReasonPage {
        val intent = Intent(RuntimeEnvironment.getApplication(), CancelReasonPage::class.java).putExtra("expid", "501")
        return Robolectric.buildActivity(CancelReasonPage::class.java, intent).setup().get()
    }

    @Test
    fun chosenReasonCancelsTheOrder() {
        val page = open()
        // Opening the page has already sent findbyid, with the extra as expids.
        assertEquals("501", server.request("findbyid").requestUrl!!.queryParameter("expids"))
        val reasons = page.findViewById<LinearLayout>(R.id.page_cancel_reason_container)
        // Reasons are added after the lookup answers, so the list is awaited before a child is
        // clicked.
        await("the reasons") { reasons.childCount > 0 }
        (reasons.getChildAt(1) as CancelReasonItem).performClick()
        page.findViewById<View>(R.id.page_cancel_reason_for_pdo_submit).performClick()
        // Submit opens a confirm dialog, and its right-hand button confirms the cancel.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_yes_or_not_text_right).performClick()

        val cancel = server.request("cancelorder").requestUrl!!
        assertEquals("501", cancel.queryParameter("ids"))
        // queryParameter already undoes the URL encoding once. The second decode must match, which
        // means the page encoded the reason text before adding it to the query.
        assertEquals(CancelReasonPage.REASON_OUT_OF_RANGE, java.net.URLDecoder.decode(cancel.queryParameter("cancelmsg"), "UTF-8"))
        await("the page closed") { page.isFinishing }
        // The page closes itself and reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
