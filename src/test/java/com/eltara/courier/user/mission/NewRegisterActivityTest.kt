package com.eltara.courier.user.mission

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.mission.vm.MissionVm
import com.eltara.module_login_api.model.CompanyBrandBean
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** New user onboarding: the brand grid loads, and "open now" stores role and brand, then goes home. */
@RunWith(RobolectricTestRunner::class)
class NewRegisterActivityTest {
    private lateinit var server: MockWebServer
    private lateinit var requests: CopyOnWriteArrayList<Pair<RecordedRequest, String>>

    @Before
    fun startServer() {
        server = serverOn18089()
        requests = CopyOnWriteArrayList()
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t"}""")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request to request.body.readUtf8()
                return MockResponse().setBody(
                    if (request.path!!.contains("method=findAll"))
                        """{"status":"200","data":[{"kuaidiCom":"zhongtong","kuaidiName":"中通","logoUrl":""},{"kuaidiCom":"yunda","kuaidiName":"韵达","logoUrl":""}]}"""
                    else """{"status":"200"}""")
            }
        }
    }

    @After
    fun stopServer() = server.shutdown()

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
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
        val vm = ViewModelProvider(activity)[MissionVm::class.java]
        idleUntil { vm.companyBrandList.value != null }
        val grid = brands.requireView().findViewById<RecyclerView>(R.id.rv_brand_list)
        assertEquals(listOf("中通", "韵达", "更多品牌"), vm.companyBrandList.value!!.map { it.kuaidiName })
        assertEquals(3, grid.adapter!!.itemCount)

        vm.roleType = vm.getRoleTypeByDesc("驿站")
        val openNow = brands.requireView().findViewById<android.view.View>(R.id.qbtn_open_now)
        openNow.performClick()
        idleUntil { requests.any { it.first.path!!.contains("updatemktinfo") } }
        assertFalse("no brand chosen yet", requests.any { it.first.path!!.contains("updatemktinfo") })

        vm.addComBrand(CompanyBrandBean("yunda", "韵达", "", true))
        assertEquals(3, vm.companyBrandList.value!!.size)
        openNow.performClick()
        idleUntil { activity.isFinishing }
        val update = requests.first { it.first.path!!.contains("method=updatemktinfo") }
        assertEquals("modtype=ROLETYPE&roleType=STATION&kuaidicom=yunda", update.second)
        assertTrue(activity.isFinishing)
        // home opens through ARouter, which keeps the context of the first Application of the JVM,
        // so the started intent is not visible here when other test classes ran before
    }
}

/** Port 18089 is shared with other test runs on this machine: wait until it is free. */
private fun serverOn18089(): MockWebServer {
    val end = System.currentTimeMillis() + 180_000
    while (true) {
        val server = MockWebServer()
        try {
            server.start(18089)
            return server
        } catch (e: java.net.BindException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(250)
        }
    }
}
