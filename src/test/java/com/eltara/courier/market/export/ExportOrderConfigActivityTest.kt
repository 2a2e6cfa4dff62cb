/*
 * Covers the order-export form for a single sender. exportForCustomer opens the activity with the
 * customer's mobile, finds its only ExportTargetOrderFragment and taps export. What happens next
 * depends on the getAllPaidService answer set beforehand. A reply listing APPEXPORT3MONTH leads to
 * a creatTaskV3 request and the records page. An empty reply starts a page whose url extra holds
 * platinum_index, and no task is created. The login is a WORKER with optor w9, which must arrive
 * as workerId.
 */
package com.eltara.courier.market.export

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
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
import org.robolectric.shadows.ShadowToast

/** Exporting a sender's orders: with the export privilege the task is created for the chosen customer; without it the offer page opens. */
@RunWith(RobolectricTestRunner::class)
class ExportOrderConfigActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"WORKER","optor":"w9","vipType":-1}""")
    }

    private fun exportForCustomer(): ExportOrderConfigActivity {
        val intent = ExportOrderConfigActivity.newIntent(RuntimeEnvironment.getApplication(), "13800000001")
        val page = Robolectric.buildActivity(ExportOrderConfigActivity::class.java, intent).setup().get()
        // single() fails when the activity holds none or several of these fragments, so the button
        // tapped is always on the one export form.
        val form = page.supportFragmentManager.fragments.filterIsInstance<ExportTargetOrderFragment>().single()
        form.requireView().findViewById<View>(R.id.export_param_bt_export).performClick()
        return page
    }

    /**
     * Reads the application's started-activity queue, so a page started from any context is seen.
     * The block yields null while nothing has been started.
     */
    private fun nextStarted() = awaitValue("a started page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun grantedExportCreatesTheTaskForTheCustomerAndOpensTheRecords() {
        server.answers["getAllPaidService"] = """{"status":"200","data":{"APPEXPORT3MONTH":1}}"""
        server.answers["creatTaskV3"] = """{"status":"200","total":12}"""
        exportForCustomer()

        assertEquals(ExportOrderRecordActivity::class.java.name, nextStarted().component!!.className)
        assertEquals("请求导出成功", ShadowToast.getTextOfLatestToast())
        // The task request is a form body: splitting on '&', then at the first '=', and decoding
        // each value gives a name-to-value map.
        val form = server.request("creatTaskV3").body.readUtf8().split("&")
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals("13800000001", form["mobile"])
        assertEquals("w9", form["workerId"])
        assertEquals("SHIPPER", form["payment"])
        assertEquals("SENDER", form["fromTab"])
        // the default range is the last whole month
        val firstOfLastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }.time
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(firstOfLastMonth), form["tradeTimeStart"])
    }

    @Test
    fun exportWithoutThePrivilegeOpensTheOfferInsteadOfCreatingATask() {
        server.answers["getAllPaidService"] = """{"status":"200","data":{}}"""
        exportForCustomer()

        val offer = nextStarted()
        assertTrue(offer.getStringExtra("url")!!.contains("platinum_index"))
        // No creatTaskV3 request at all shows that the missing privilege stops the flow before the
        // task is created.
        assertTrue(server.sent("creatTaskV3").isEmpty())
    }
}
