/*
 * Checks QueryPkgCodeActivity. open logs in with the given JSON, answers findSentQuery with a
 * query link, builds the page and waits for the QR view to become visible. With no VIP fields in
 * the login, the VIP bar stays hidden, and the view-query entry starts TitleAndUrlWebView with the
 * link as its url extra. A login with vipType 1 whose abilities hold only another name shows the
 * VIP bar instead.
 */
package com.eltara.courier.mine_new.view

import android.view.View
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.web.TitleAndUrlWebView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 自助查单码: the server's query link becomes the QR code and opens the query page; without the VIP ability the VIP offer bar shows. */
@RunWith(RobolectricTestRunner::class)
class QueryPkgCodeActivityTest {
    @get:Rule
    val server = CourierServer()
    private val link = "https://q.example/s?c=42"

    /**
     * The login is parsed and the answer set before setup(), because building the page is what
     * sends the query request.
     */
    private fun open(loginJson: String): QueryPkgCodeActivity {
        LoginData.getInstance().parseLoginBean(loginJson)
        server.answers["/app/express/findSentQuery"] = """{"status":"200","data":"$link"}"""
        val page = Robolectric.buildActivity(QueryPkgCodeActivity::class.java).setup().get()
        // The wait is needed because the QR view only becomes visible once the link has been
        // received.
        await("QR code shown") { page.findViewById<View>(R.id.qr_code_view).visibility == View.VISIBLE }
        return page
    }

    @Test
    fun queryCodeIsShownAndOpensTheQueryPage() {
        val page = open("""{"courierId":"7","token":"t"}""")
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_vip).visibility)
        page.findViewById<View>(R.id.ll_view_query).performClick()
        val web = shadowOf(page).nextStartedActivity
        assertEquals(TitleAndUrlWebView::class.java.name, web.component!!.className)
        // The web page receives the same link the server returned.
        assertEquals(link, web.getStringExtra("url"))
    }

    @Test
    fun withoutTheQueryAbilityTheVipOfferIsShown() {
        val page = open("""{"courierId":"7","token":"t","vipType":1,"vipAbility":[{"name":"OTHER"}]}""")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_vip).visibility)
    }
}
