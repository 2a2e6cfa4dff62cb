/*
 * Drives ReconciliationRulesActivity against three pay rules from getPayRule and checks the
 * sentence each row shows for its commission plan and its staff. Rows are found by polling the
 * RecyclerView until all three are laid out. Tapping a rule starts RulesEditActivity carrying that
 * rule. A page opened through showRulesActForAdd finishes on back and starts
 * ReconciliationActivity.
 */
package com.eltara.courier.reconciliation.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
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
import org.robolectric.Shadows.shadowOf

/** Staff reconciliation rules: each rule's commission and staff in one line; a rule opens its editor. */
@RunWith(RobolectricTestRunner::class)
class ReconciliationRulesActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER"}""")
        // Plan 0 has value 5 and no staff, plan 1 has 12.5 and three staff, and plan 2 has no
        // value and one staff, giving one rule for each wording checked below.
        server.answers["getPayRule"] = """{"status":"200","data":[
            {"id":1,"ruleName":"快递","commissionPlan":0,"commissionValue":5,"workerList":[]},
            {"id":2,"ruleName":"零担","commissionPlan":1,"commissionValue":12.5,
             "workerList":[{"workerName":"甲"},{"workerName":"乙"},{"workerName":"丙"}]},
            {"id":3,"ruleName":"大件","commissionPlan":2,"workerList":[{"workerName":"甲"}]}]}"""
    }

    /**
     * Builds the page and polls up to 250 times. Each try advances the main looper by 20 ms, then
     * lays the list out so its rows exist, and keeps only the children that have a rule title. It
     * returns once all three rows are there, and the 20 ms real sleep gives the server's answer
     * time to arrive. Rows come back in screen order.
     */
    private fun open(intent: Intent): Pair<ReconciliationRulesActivity, List<View>> {
        val page = Robolectric.buildActivity(ReconciliationRulesActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.content_view)
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
                .filter { it.findViewById<View>(R.id.item_rules_tv_title) != null }
            if (rows.size == 3) return page to rows
            Thread.sleep(20)
        }
        // The error lists the requested paths, so a missing getPayRule call can be seen.
        throw AssertionError("rules not shown; requests: ${server.requests.map { it.path }}")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun eachRuleSaysHowStaffArePaidAndForWhom() {
        val (_, rows) = open(Intent(RuntimeEnvironment.getApplication(), ReconciliationRulesActivity::class.java))
        assertEquals("快递", rows[0].text(R.id.item_rules_tv_title))
        // Plan 0 reads as a per-order amount in 元, with 5 shown as 5.0, and an empty workerList
        // reads as no staff added.
        assertEquals("每单提成5.0元；未添加员工", rows[0].text(R.id.item_rules_tv_content))
        // Plan 1 reads as a percentage, and with three staff only the first two are named,
        // followed by the count 3.
        assertEquals("每单提成12.5%；适用于：甲，乙等3人", rows[1].text(R.id.item_rules_tv_content))
        // Plan 2 reads as settlement at cost with no amount, and its single worker is named alone.
        assertEquals("成本价结算；适用于：甲", rows[2].text(R.id.item_rules_tv_content))

        rows[1].findViewById<View>(R.id.item_rules_ll_content).performClick()
        val edit = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RulesEditActivity::class.java.name, edit.component!!.className)
        // The rule is found by its type among all the extras, so the test does not depend on the
        // extra's key.
        val rule = edit.extras!!.keySet().map { edit.extras!!.get(it) }
            .filterIsInstance<com.eltara.courier.reconciliation.model.vo.ReconciliationRulesInfo>().single()
        assertEquals(2L, rule.id)
    }

    @Test
    fun backAfterAddingARuleGoesOnToTheReconciliation() {
        // A plain Activity serves as the caller, so the intent that showRulesActForAdd builds can
        // be captured and opened.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ReconciliationRulesActivity.showRulesActForAdd(from)
        val forAdd = shadowOf(from).nextStartedActivity
        val (page, _) = open(forAdd)
        // Pressing back on a page opened for adding finishes it and starts ReconciliationActivity.
        page.onBackPressed()
        assertTrue(page.isFinishing)
        assertEquals(ReconciliationActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
