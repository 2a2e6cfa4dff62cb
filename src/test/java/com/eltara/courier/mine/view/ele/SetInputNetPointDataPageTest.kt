package com.eltara.courier.mine.view.ele

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.eltara.bean.ExpressBrandInfo
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import com.eltara.widget.StandardItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Changing a branch e-waybill account: the saved account goes back to the account screen. */
@RunWith(RobolectricTestRunner::class)
class SetInputNetPointDataPageTest {
    @get:Rule
    val server = CourierServer()

    /** The page as its caller sees it: the result it holds when it finishes is the one handed back. */
    class ResultAtFinish : SetInputNetPointDataPage() {
        var resultCode: Int? = null
        var resultIntent: Intent? = null
        // The page's views are bound from its own class, one level up.
        override fun getReflectDoTime() = 2
        override fun finish() {
            resultCode = shadowOf(this).resultCode
            resultIntent = shadowOf(this).resultIntent
            super.finish()
        }
    }

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun modifiedAccountGoesBackToTheCaller() {
        server.answers["savebrand"] = """{"status":"200","data":[{"kuaidicom":"zhongtong"}]}"""
        val intent = Intent(RuntimeEnvironment.getApplication(), ResultAtFinish::class.java)
            .putExtra("comcode", "zhongtong").putExtra("extra_data", """{"account":"账号"}""").putExtra("operationType", 1)
        val page = Robolectric.buildActivity(ResultAtFinish::class.java, intent).setup().get()
        (page.findViewById<LinearLayout>(R.id.page_set_input_net_point_data_container).getChildAt(0) as StandardItem).setRightText("A100")
        page.findViewById<View>(R.id.page_set_input_net_point_data_complete).performClick()

        server.request("savebrand")
        await("the page closed") { page.resultCode != null }
        assertEquals(Activity.RESULT_OK, page.resultCode)
        assertEquals("zhongtong", (page.resultIntent!!.getSerializableExtra("extra_data") as ExpressBrandInfo).comcode)
    }
}
