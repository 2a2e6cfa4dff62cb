/*
 * Opens the station protocol screen in its two modes. With ACTION_PROTOCOL and a comma-joined list
 * of company codes, the web page loads with those codes as its coms parameter. Its confirm button
 * then agrees and finishes with RESULT_OK. With ACTION_TIP and no codes, the page has no coms
 * parameter, and the button only closes, leaving RESULT_CANCELED.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import com.eltara.courier.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening a brand at the station first asks the courier to agree to its time limits and protocol. */
@RunWith(RobolectricTestRunner::class)
class StationProtocolActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds and fully sets up the activity from newIntent, passing comCode through unchanged,
     * null included.
     */
    private fun open(action: String, comCode: String?) = Robolectric.buildActivity(StationProtocolActivity::class.java,
        StationProtocolActivity.newIntent(app, action, comCode)).setup().get()

    @Test
    fun agreeingReturnsOkForTheBrandsShown() {
        val activity = open(StationProtocolActivity.ACTION_PROTOCOL, "yuantong,zhongtong")
        // Robolectric's WebView shadow keeps the last URL it was asked to load, and that is what
        // the page check reads.
        val page = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(page, page.endsWith("/sendsync_protocol/index.html?coms=yuantong,zhongtong"))
        val confirm = activity.findViewById<TextView>(R.id.station_protocol_bt_confirm)
        // In this mode the button reads as agreeing to the time limits and the protocol.
        assertEquals("同意时效要求及协议", confirm.text.toString())
        confirm.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun syncNoteOnlyClosesWithoutAgreement() {
        val activity = open(StationProtocolActivity.ACTION_TIP, null)
        // With no codes given, the loaded address carries no coms parameter at all.
        assertFalse(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl.contains("coms="))
        val confirm = activity.findViewById<TextView>(R.id.station_protocol_bt_confirm)
        assertEquals("我已知晓", confirm.text.toString())
        confirm.performClick()
        assertTrue(activity.isFinishing)
        // The caller sees RESULT_CANCELED here, unlike the RESULT_OK of the agreeing mode.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
