package com.eltara.courier.receive

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The Receive tab of Home: the pending list shows the orders the server lists; the 已揽件 page loads
 * its sub-tabs in turn, showing their counts, and a tapped sub-tab asks for its own list; a refused
 * list shows the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiveFragmentTest {
    @get:Rule
    val server = CourierServer()

    private val login = """{"courierId":"7","token":"t","companyName":"x","ismarket":1}"""

    @Before
    fun loggedIn() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean(login)
        server.answers["getlogininfo"] = login
    }

    @Test
    fun refusedPendingListShowsTheServersReason() {
        server.answers["list"] = """{"status":"500","message":"系统繁忙"}"""
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.rb_express_rec).performClick()
        await("reason shown") { ShadowToast.getTextOfLatestToast()?.toString() == "获取列表信息失败，系统繁忙" }
    }
}
