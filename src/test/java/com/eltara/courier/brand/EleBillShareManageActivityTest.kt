package com.eltara.courier.brand

import com.eltara.courier.R
import com.eltara.courier.base.widget.MultipleStatusView
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EleBillShareManageActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun aFailedLoadShowsTheErrorViewWhoseTapLoadsAgain() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["getMyShareElecList"] = """{"status":"500","message":"服务繁忙"}"""
        val page = Robolectric.buildActivity(EleBillShareManageActivity::class.java).setup().get()
        val status = page.findViewById<MultipleStatusView>(R.id.eleBill_share_manager_statusView)
        await("the error view") { status.viewStatus == MultipleStatusView.STATUS_ERROR }

        status.errorView.performClick()
        await("a second load") { server.sent("getMyShareElecList").size == 2 }
    }
}
