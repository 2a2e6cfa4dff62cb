/*
 * Checks the brand picker's search on SupportExpressListActivity. setUp stores two companies in
 * the local database through DBHelper, and the server answers supportElecList with the same two.
 * The test counts children across all groups of the ExpandableListView as the search text changes:
 * two at first, and one for a query matching a single name. For a query matching none, the status
 * view shows its empty view with a no-match text and the list is hidden.
 */
package com.eltara.courier.ele

import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.widget.MultipleStatusView
import com.eltara.courier.db.sqlite.Company
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Choosing the company of an e-waybill account among the brands that support e-waybills, with a search. */
@RunWith(RobolectricTestRunner::class)
class SupportExpressListActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // the companies the app keeps locally
        val app = RuntimeEnvironment.getApplication()
        // Both companies are written through this one writable handle.
        val db = DBHelper.getInstance(app).writableDatabase
        listOf(Triple(1L, "shunfeng", "顺丰速运"), Triple(2L, "zhongtong", "中通快递")).forEach { (id, num, name) ->
            DBHelper.createOrUpdate(app, Company().apply { this.id = id; this.num = num; this.name = name }, db)
        }
    }

    @Test
    fun searchKeepsTheMatchingBrandsAndSaysWhenNoneMatches() {
        server.answers["supportElecList"] = """{"status":"200","data":[{"com":"shunfeng","comName":"顺丰速运"},{"com":"zhongtong","comName":"中通快递"}]}"""
        val page = Robolectric.buildActivity(SupportExpressListActivity::class.java).setup().get()
        val list = page.findViewById<ExpandableListView>(R.id.lv_express)
        // Counts children, not groups, since brands sit inside groups; it is a function so each
        // call rereads the adapter.
        fun shown() = (0 until list.expandableListAdapter.groupCount).sumOf { list.expandableListAdapter.getChildrenCount(it) }
        await("the brands") { shown() == 2 }

        val search = page.findViewById<EditText>(R.id.et_search)
        // The count is checked right after setText with no wait, so filtering is expected to
        // happen within the text change itself.
        search.setText("中通")
        assertEquals(1, shown())

        search.setText("邮政")
        val status = page.findViewById<MultipleStatusView>(R.id.support_brand_statusView)
        assertEquals(View.VISIBLE, status.emptyView.visibility)
        assertEquals("暂无匹配结果", status.emptyView.findViewById<TextView>(R.id.empty_view_tv_text).text.toString())
        // The list must be hidden, not just emptied, while the empty view shows.
        assertEquals(View.GONE, list.visibility)
    }
}
