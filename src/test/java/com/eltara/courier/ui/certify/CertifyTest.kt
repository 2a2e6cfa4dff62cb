/*
 * Exercises the certification screens against CourierServer, a rule whose answers map ties a key
 * to a canned JSON reply and whose request, requests and sent give back what the app posted. setUp
 * seeds the shared login and writes one company row into the local database. The main screen gets
 * the default company code from the param reply and is expected to show the short name stored for
 * that code before the waybill is posted with it. The result screen is driven only by intent
 * extras, and its redo button restarts the main screen.
 */
package com.eltara.courier.ui.certify

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.db.sqlite.Company
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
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

/** Courier certification: the waybill of the server's default company certifies the courier; a refused certification shows its reason and can be redone. */
@RunWith(RobolectricTestRunner::class)
class CertifyTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // Login state is a process-wide singleton, so it is seeded here before any screen starts
        // and reads it.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        val app = RuntimeEnvironment.getApplication()
        // The row's num matches the kuaidicom in the param reply below. Without this row the
        // screen has no stored short name to show for that code.
        DBHelper.createOrUpdate(app, Company().apply { id = 2L; num = "zhongtong"; name = "中通快递"; shortName = "中通" },
            DBHelper.getInstance(app).writableDatabase)
    }

    @Test
    fun waybillOfTheDefaultCompanyCertifiesTheCourier() {
        server.answers["param"] = """{"status":"200","data":[{"kuaidicom":"zhongtong"}]}"""
        server.answers["authcourier"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(ActivityCertifyMain::class.java).setup().get()
        val company = page.findViewById<TextView>(R.id.tv_express_com)
        // The param reply arrives asynchronously, so await polls until the company label shows the
        // short name instead of asserting at once.
        await("the default company") { company.text.toString() == "中通" }

        page.findViewById<EditText>(R.id.et_express_number).setText("73100000000001")
        page.findViewById<View>(R.id.tv_certify_courier).performClick()
        // The authcourier body is form-encoded, so the typed waybill and the default company's
        // code must appear as num= and com= pairs.
        val body = server.request("authcourier").body.readUtf8()
        assertTrue(body, body.contains("num=73100000000001") && body.contains("com=zhongtong"))
        await("the certified courier leaves") { page.isFinishing }
        assertEquals("快递员认证通过", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedCertificationShowsTheReasonAndCanBeRedone() {
        // The result screen takes its time, status and reason from these extras. UNPASS is the
        // refused status, whose label and reason the next asserts look for.
        val intent = Intent(RuntimeEnvironment.getApplication(), CertifyResultActivity::class.java)
            .putExtra("time", "2026-12-01").putExtra("status", "UNPASS").putExtra("reason", "单号不属于本人")
        val page = Robolectric.buildActivity(CertifyResultActivity::class.java, intent).setup().get()
        assertTrue(texts(page.findViewById(R.id.item_certify_state)).contains("审核未通过"))
        assertTrue(texts(page.findViewById(R.id.item_certify_reason)).contains("单号不属于本人"))

        // Redo must start the main certification screen and finish this one, so the refused result
        // is not left on the back stack.
        page.findViewById<View>(R.id.tv_recertify).performClick()
        assertEquals(ActivityCertifyMain::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    /**
     * Walks a view tree depth first and gathers the text of every TextView it meets, so the check
     * works whether an item is one TextView or a group holding label and value. Other leaf views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
