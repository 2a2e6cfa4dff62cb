/*
 * Feeds one scan result into the stock-taking screen and follows it through. The number is posted
 * to checkCheckNum, and the answer becomes the first row of the list. The finish button then opens
 * InventoryCheckActivity with the scanned numbers. withText finds that button by its visible
 * label, which carries the running count.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsavel.widget.CameraScanView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Stock taking: each scanned parcel is looked up on the server and listed; "完成(n)" takes the scanned numbers to the check. */
@RunWith(RobolectricTestRunner::class)
class ScanInventoryActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given string
     * exactly. Children are visited in index order, and null means there is no match anywhere
     * below.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
        else -> null
    }

    @Test
    fun scannedParcelIsListedAndHandedToTheCheck() {
        server.answers["checkCheckNum"] = """{"status":"200","data":{"kuaidiCom":"yuantong","kuaidiNum":"YT001","mobile":"138****0001","gotCode":"A-12"}}"""
        val activity = Robolectric.buildActivity(ScanInventoryActivity::class.java,
            ScanInventoryActivity.getScanInventoryIntent(RuntimeEnvironment.getApplication())).setup().get()

        // The camera's decoder hands its result to the view.
        activity.findViewById<CameraScanView>(R.id.camera_scan_view).handleResult("YT001 ", false, false)
        // The scan "YT001 " arrives with a trailing space but is posted as "YT001", so the input
        // is trimmed before the lookup.
        assertEquals("kuaidiNum=YT001", URLDecoder.decode(server.request("checkCheckNum").body.readUtf8(), "UTF-8"))
        // The row is filled from the server's answer, so the holder at position 0 is polled until
        // it exists.
        val row = awaitValue("the scanned row") { activity.findViewById<RecyclerView>(R.id.content_view).findViewHolderForAdapterPosition(0) }
        // The gotCode A-12 from the answer is shown after the pickup-code prefix.
        assertEquals("取件码：A-12", row.itemView.findViewById<TextView>(R.id.item_inventory_tv_code).text.toString())

        // The label counts the scanned parcels, so "完成(1)" matches only after exactly one.
        activity.window.decorView.withText("完成(1)")!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InventoryCheckActivity::class.java.name, next.component!!.className)
        // The scanned numbers go to the check as a string list under extra_data.
        assertEquals(arrayListOf("YT001"), next.getStringArrayListExtra("extra_data"))
    }
}
