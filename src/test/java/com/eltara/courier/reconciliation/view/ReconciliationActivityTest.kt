/*
 * Drives ReconciliationActivity for a logged-in manager, where the page hosts a
 * CheckPaidBillFragment that loads getPaidExpress. The first case checks that the adapter lists
 * the one employee and that tapping the row starts ReconciliationDetailActivity with that worker's
 * id. The second case checks that a period whose totals are empty strings still ends its refresh
 * in SUCCESS.
 */
package com.eltara.courier.reconciliation.view

import android.os.Looper
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Staff reconciliation: the paid bills list each employee's collected orders, and an employee opens their bill. */
@RunWith(RobolectricTestRunner::class)
class ReconciliationActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER"}""")
    }

    @Test
    fun paidBillsListTheEmployeesAndOneOpensItsBill() {
        server.answers["getPaidExpress"] = """{"status":"200","total":1,"orderNum":3,"priceTotal":"36.5",
            "data":[{"workerName":"李四","workerMobile":"13800000005","workerId":5,"orderNum":3,"priceTotal":36.5}]}"""
        val page = Robolectric.buildActivity(ReconciliationActivity::class.java).setup().get()
        // Advancing the main looper by 100 ms lets the page add its fragments before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // single() fails the test if the page holds no CheckPaidBillFragment or more than one.
        val paid = page.supportFragmentManager.fragments.filterIsInstance<CheckPaidBillFragment>().single()
        // Confirms that the fragment requested getPaidExpress before the adapter is checked.
        server.request("getPaidExpress")
        await("paid bills") { paid.adapter.data.size == 1 }
        assertEquals("李四", paid.adapter.data[0].workerName)

        val rv = paid.recyclerView
        // A RecyclerView creates its view holders only when it is laid out, so the list is
        // measured and given a size by hand before a row is looked up.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 3000)
        // Adapter positions count the headers first, so headerLayoutCount is the position of the
        // first employee row.
        rv.findViewHolderForAdapterPosition(paid.adapter.headerLayoutCount)!!.itemView
            .findViewById<View>(R.id.item_reconciliation_cv_content).performClick()
        val bill = awaitValue("bill page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(ReconciliationDetailActivity::class.java.name, bill.component!!.className)
        // workerId 5 from the JSON travels as a long extra, and the default of 0 would show that
        // it was missing.
        assertEquals(5L, bill.getLongExtra("EXTRA_CURRENT_WORKER_ID", 0))
    }

    @Test
    fun aPeriodWithoutTotalsStillLoadsItsList() {
        // priceTotal and commissionTotal are empty strings, and total and orderNum are zero.
        server.answers["getPaidExpress"] = """{"status":"200","total":0,"orderNum":0,"priceTotal":"","commissionTotal":"","data":[]}"""
        val page = Robolectric.buildActivity(ReconciliationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val paid = page.supportFragmentManager.fragments.filterIsInstance<CheckPaidBillFragment>().single()
        server.request("getPaidExpress")
        // refreshState is read until it leaves RUNNING, so either SUCCESS or a failure ends the
        // wait, and the assertion tells the two apart.
        val state = awaitValue("the list loaded") { paid.getListing().refreshState.value?.takeIf { it.status != Status.RUNNING } }
        assertEquals(Status.SUCCESS, state.status)
    }
}
