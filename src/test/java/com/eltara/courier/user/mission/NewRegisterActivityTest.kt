/*
 * Drives the onboarding brand step by hand. The activity is built, a CompanyBrandFragment is added
 * over its content, and both use the activity-scoped MissionVm. setUp seeds a login and canned
 * replies for the brand list and the profile update. The test checks that the grid shows the
 * server's brands plus a trailing more-brands entry, and that open-now sends nothing until a brand
 * is picked. Once a brand is picked, the role and brand must go to updatemktinfo and the activity
 * must finish.
 */
package com.eltara.courier.user.mission

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.mission.vm.MissionVm
import com.eltara.module_login_api.model.CompanyBrandBean
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** New user onboarding: the brand grid loads, and "open now" stores role and brand, then goes home. */
@RunWith(RobolectricTestRunner::class)
class NewRegisterActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t"}""")
        server.answers["findAll"] =
            """{"status":"200","data":[{"kuaidiCom":"zhongtong","kuaidiName":"中通","logoUrl":""},{"kuaidiCom":"yunda","kuaidiName":"韵达","logoUrl":""}]}"""
        server.answers["updatemktinfo"] = """{"status":"200"}"""
    }

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            // Unlike the other tests' loops, this one advances the looper clock 50 ms per pass, so
            // delayed posts also run. It has no final idle and returns silently on timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun pickedBrandAndRoleAreSavedThenTheFlowCloses() {
        val activity = Robolectric.buildActivity(NewRegisterActivity::class.java).setup().get()
        val brands = CompanyBrandFragment()
        // the onboarding graph's brand step
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, brands).commitNow()
        // Taken from the activity's store, this is the view model instance scoped to the activity.
        val vm = ViewModelProvider(activity)[MissionVm::class.java]
        idleUntil { vm.companyBrandList.value != null }
        val grid = brands.requireView().findViewById<RecyclerView>(R.id.rv_brand_list)
        // The server sends two brands. The third entry is added on the client side.
        assertEquals(listOf("中通", "韵达", "更多品牌"), vm.companyBrandList.value!!.map { it.kuaidiName })
        assertEquals(3, grid.adapter!!.itemCount)

        // getRoleTypeByDesc turns the shown role label into its code, which the saved body later
        // carries as roleType=STATION.
        vm.roleType = vm.getRoleTypeByDesc("驿站")
        val openNow = brands.requireView().findViewById<android.view.View>(R.id.qbtn_open_now)
        openNow.performClick()
        // No request is expected here, so this wait runs its full five seconds before the check
        // that none arrived.
        idleUntil { server.sent("updatemktinfo").isNotEmpty() }
        assertFalse("no brand chosen yet", server.sent("updatemktinfo").isNotEmpty())

        // The picked brand is already listed, and the size stays at 3, so adding it marks the
        // existing entry rather than adding a row.
        vm.addComBrand(CompanyBrandBean("yunda", "韵达", "", true))
        assertEquals(3, vm.companyBrandList.value!!.size)
        openNow.performClick()
        idleUntil { activity.isFinishing }
        val update = server.request("updatemktinfo")
        // The exact body fixes the field order: modtype, then roleType, then kuaidicom.
        assertEquals("modtype=ROLETYPE&roleType=STATION&kuaidicom=yunda", update.body.clone().readUtf8())
        assertTrue(activity.isFinishing)
        // home opens through ARouter, which keeps the context of the first Application of the JVM,
        // so the started intent is not visible here when other test classes ran before
    }
}
