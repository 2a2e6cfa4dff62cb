/*
 * Calls ReceiveOrderViewModel.requestGrabOrder directly, with no activity, against two grab
 * answers. With status 200 the order id goes out as expid and eventShowRobTip receives an event.
 * With status 500 the server's message is toasted and no unread tip event is left.
 */
package com.eltara.courier.mainlist

import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Grabbing a pending order (the pending list's 抢 button): only a grab the server accepts shows the "grabbed" tip; a refusal shows the server's reason. */
@RunWith(RobolectricTestRunner::class)
class ReceiveOrderViewModelTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun loggedIn() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun acceptedGrabShowsTheTipRefusedGrabShowsTheReason() {
        val vm = ReceiveOrderViewModel()
        server.answers["grab"] = """{"status":"200"}"""
        vm.requestGrabOrder("E9")
        assertEquals("E9", server.request("grab").requestUrl!!.queryParameter("expid"))
        // The first grab's event is read here through getContentIfNotHandled, so the null check at
        // the end concerns only the refused grab.
        await("grab tip") { vm.eventShowRobTip.value?.getContentIfNotHandled() != null }

        server.answers["grab"] = """{"status":"500","message":"订单已被其他快递员抢走"}"""
        // Only the answer changes; request() would still return the E9 call, so the second request
        // is not inspected.
        vm.requestGrabOrder("E10")
        await("refusal shown") { ShadowToast.getTextOfLatestToast()?.toString() == "订单已被其他快递员抢走" }
        assertNull(vm.eventShowRobTip.value?.getContentIfNotHandled())
    }
}
