/*
 * Tests PlatFormOrdersPage, which reads the courier's standing from kdreccheckV2 and switches the
 * programme through kdrecmodifyV2. With the conditions met and kdrec false, the open button reads
 * 立即开启 and leads to PlatformRulesDialog. Every rule row there must be ticked before confirming
 * sends kdrec=1, after which the page checks again. With kdrec true, the conditions part is hidden
 * and the figures are shown, and a close text confirmed in a yes/no dialog sends kdrec=2.
 */
package com.eltara.courier.mine.view.platformorders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Platform orders (older programme, push pushToPlatformOrders): a courier who meets the conditions ticks every rule and opens them. */
@RunWith(RobolectricTestRunner::class)
class PlatFormOrdersPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun conditionsMetAndEveryRuleTickedOpensThePlatformOrders() {
        // Every condition is met: allcount 12 against a minimum of 10, finishpct 90% against 80%,
        // against 0 below the maximum of 2. kdrec is false, so the programme is still closed.
        server.answers["kdreccheckV2"] = """{"status":"200","alive":1,"allcount":12,"minallcount":10,
            "finishpct":"90%","minfinishpct":"80%","kdrec":false,"matchkdrec":true,"against":0,"maxagainst":2}"""
        server.answers["kdrecmodifyV2"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(PlatFormOrdersPage::class.java).setup().get()
        val open = page.findViewById<TextView>(R.id.page_platform_orders_open)
        await("conditions shown") { open.text.toString() == "立即开启" }

        open.performClick()
        val dialog = ShadowDialog.getLatestDialog() as PlatformRulesDialog
        val rules = dialog.findViewById<LinearLayout>(R.id.dialog_platform_rules_container)
        val confirm = dialog.findViewById<View>(R.id.dialog_platform_rules_open)
        confirm.performClick()
        // Confirming with no rule ticked only toasts and leaves the dialog showing.
        assertEquals("请勾选公约要求", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // Each child of the container is one rule, and clicking it ticks it.
        for (i in 0 until rules.childCount) rules.getChildAt(i).performClick()
        confirm.performClick()
        val sent = server.request("kdrecmodifyV2").body.readUtf8()
        // The body is split on '&' so that kdrec=1 must match a whole pair.
        assertTrue(sent, sent.split("&").contains("kdrec=1"))
        await("opened") { ShadowToast.getTextOfLatestToast() == "平台推单开启成功" }
        // A second check request shows that the page reloaded its state after opening.
        await("page refreshed") { server.sent("kdreccheckV2").size == 2 }
    }

    @Test
    fun openProgrammeShowsItsFiguresAndIsClosedAfterConfirming() {
        // kdrec true marks the programme as open, and reccount 5 and against 1 are the figures
        // shown.
        server.answers["kdreccheckV2"] = """{"status":"200","alive":1,"allcount":12,"minallcount":10,"reccount":5,
            "finishpct":"90%","minfinishpct":"80%","kdrec":true,"matchkdrec":true,"against":1,"maxagainst":2}"""
        server.answers["kdrecmodifyV2"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(PlatFormOrdersPage::class.java).setup().get()
        val conditions = page.findViewById<View>(R.id.page_platform_orders_condition_part)
        await("conditions give way to the figures") { conditions.visibility == View.GONE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.page_platform_orders_open_part).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.page_platform_orders_open).visibility)

        // Walks the view tree breadth-first. Each level holds the children of the previous level's
        // ViewGroups, and ifEmpty(null) ends the sequence when a level has none. first throws if
        // no TextView reads 关闭推单.
        val close = generateSequence(listOf<View>(page.window.decorView)) { level ->
            level.filterIsInstance<android.view.ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null }
        }.flatten().first { it is TextView && it.text.toString() == "关闭推单" }
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        // Closing goes through the yes/no dialog, and its right-hand text sends the request.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_yes_or_not_text_right).performClick()
        val sent = server.request("kdrecmodifyV2").body.readUtf8()
        // Closing is sent as kdrec=2, where opening sent kdrec=1.
        assertTrue(sent, sent.split("&").contains("kdrec=2"))
        await("closed") { ShadowToast.getTextOfLatestToast() == "平台推单关闭成功" }
    }
}
