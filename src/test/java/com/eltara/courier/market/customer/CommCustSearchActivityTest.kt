/*
 * Exercises the customer search page. A search with an empty box is refused: the box's hint is
 * shown as a toast and no request is made. A typed number goes out as the search parameter of
 * getPage and fills the CommCustListFragment, and tapping a customer row starts the detail page.
 * setUp stores the protocol agreement and a login whose optor the request must pass on as
 * workerId.
 */
package com.eltara.courier.market.customer

import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Customer search: a typed number finds the courier's customers, and a customer opens their details. */
@RunWith(RobolectricTestRunner::class)
class CommCustSearchActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","optor":"w9"}""")
    }

    @Test
    fun numberFindsCustomersAndOneOpensItsDetails() {
        server.answers["getPage"] = """{"status":"200","data":{"tagCount":0,"blackListCount":0,"totalCount":1,
            "data":[{"id":"c5","name":"张三","mobile":"13800001234"}]}}"""
        val page = Robolectric.buildActivity(CommCustSearchActivity::class.java).setup().get()
        val box = page.findViewById<EditText>(R.id.et_search)
        // With the box still empty, the hint toast and the absence of any getPage request show
        // that the search is stopped before any network call.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(box.hint.toString(), ShadowToast.getTextOfLatestToast())
        assertTrue(server.sent("getPage").isEmpty())

        box.setText("1234")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = page.supportFragmentManager.findFragmentById(R.id.fragment_container) as CommCustListFragment
        // The fragment loads asynchronously, so the test waits until its adapter holds the one
        // customer from the answer.
        await("customers") { list.adapter.data.size == 1 }
        val query = server.request("getPage").requestUrl!!
        assertEquals("1234", query.queryParameter("search"))
        assertEquals("w9", query.queryParameter("workerId"))

        val rv = list.recyclerView
        // Children exist only after layout; without it, findViewHolderForAdapterPosition would
        // return null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 3000)
        // Position 0 is the header, whose title carries totalCount from the reply, here 1.
        val header = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("共1位", header.findViewById<TextView>(R.id.tv_header_title).text.toString())
        // headerLayoutCount skips the header rows, so this is the first customer row. With one
        // header, that is position 1.
        rv.findViewHolderForAdapterPosition(list.adapter.headerLayoutCount)!!.itemView.performClick()
        // The detail page is started for result, and it must carry the customer's mobile under
        // extra_mobile.
        val detail = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(CommCustDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("13800001234", detail.getStringExtra("extra_mobile"))
    }
}
