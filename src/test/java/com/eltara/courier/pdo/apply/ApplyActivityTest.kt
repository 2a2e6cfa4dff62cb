/*
 * Checks that ApplyActivity's deep-link intents resolve to it and what each one opens. open first
 * asserts through the package manager that the intent resolves to ApplyActivity, then builds it.
 * The service-list test lays the list out by hand to read its three titles, then follows the last
 * row to the international page after the register check. The basic-step test checks three things:
 * the application query carries the apply type, the service-time row is visible, and moving on is
 * refused until the agreement is ticked.
 */
package com.eltara.courier.pdo.apply

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.widget.CommonItemView
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pdo.model.entity.ApplyType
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

/** Opening platform orders and the other marketing services: the apply screen and its steps, reached by their deep links. */
@RunWith(RobolectricTestRunner::class)
class ApplyActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    /** The app starts the screen by its link alone, as MineFragment and AppRouter do. */
    private fun open(intent: Intent): ApplyActivity {
        // Resolution goes through the manifest's intent filters, so an intent that no longer
        // matches fails here before the activity is built.
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        assertEquals(ApplyActivity::class.java.name, target?.activityInfo?.name)
        return Robolectric.buildActivity(ApplyActivity::class.java, intent).setup().get()
    }

    @Test
    fun serviceListOpensInternationalDistributionOnceRegistered() {
        // With this registerResult answer the international row leads on to its page.
        server.answers["/app/international/checkRegister"] = """{"status":"200","data":{"registerResult":"1"}}"""
        val page = open(ApplyActivity.newIntent())
        val rows = page.findViewById<RecyclerView>(R.id.recycler_type)
        // The list has no parent to size it in the test, so it is measured and laid out in a 1000
        // by 3000 box to create its row views.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        val titles = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("金蝶商机合伙人", "到站寄", "国际件分销"), titles)

        // Row 2 is the third title, the international distribution row.
        rows.getChildAt(2).performClick()
        // The click makes the register check, and the page is started only after its answer.
        server.request("/app/international/checkRegister")
        // peek leaves the start queued, so the next line can take it and check its target.
        await("the international page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(InternationalDistributionActivity::class.java.name,
            shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun basicStepLinkShowsTheStepsOfTheTypeAndLoadsItsApplication() {
        val page = open(ApplyActivity.newIntentToBasic(ApplyType.BUSINESS))
        // Opening at the basic step loads the existing application, and its form body carries
        // applyType BUSINESS.
        val body = server.request("getapplydetail").body.clone().readUtf8()
        assertTrue(body, java.net.URLDecoder.decode(body, "UTF-8").contains("\"applyType\":\"BUSINESS\""))
        val serviceTime = page.findViewById<CommonItemView>(R.id.item_service_time)
        assertEquals(View.VISIBLE, serviceTime.visibility) // a business applies with its service hours
        page.findViewById<View>(R.id.btn_next).performClick()
        // Pressing next without ticking the agreement shows this toast.
        assertEquals("需要勾选同意协议才能进入到下一步", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
