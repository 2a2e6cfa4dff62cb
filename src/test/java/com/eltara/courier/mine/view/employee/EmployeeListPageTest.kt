/*
 * Checks the employee list for a logged-in manager. The canned list holds the manager and two
 * staff, and the laid-out rows must show only the staff. Typing in the search field re-filters the
 * list with no request awaited, putting phone matches ahead of name matches. A search with no hits
 * shows the error view.
 */
package com.eltara.courier.mine.view.employee

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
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

/** Employee management: the store's staff (not the manager) are listed, and a search shows phone matches before name matches. */
@RunWith(RobolectricTestRunner::class)
class EmployeeListPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"MANAGER",
            "mktInfo":{"type":"PERSONAL","address":"科技园1号"}}""")
    }

    private fun names(list: RecyclerView): List<String> {
        // Rows exist only after a measure and layout pass, and the 4000-pixel height gives room to
        // lay out every row.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_employee_name)?.text?.toString() }
    }

    @Test
    fun staffAreListedAndSearchPutsPhoneMatchesFirst() {
        server.answers["courierlist"] = """{"status":"200","data":[
            {"id":"1","name":"王经理","workingmobile":"13900000000","position":"MANAGER"},
            {"id":"2","name":"小138","workingmobile":"13700000001","position":"ACTIVITIST"},
            {"id":"3","name":"赵六","workingmobile":"13800000002","position":"ACTIVITIST"}]}"""
        val page = Robolectric.buildActivity(EmployeeListPage::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.page_employee_list_container)
        // The wait is on the request and the adapter count, because rows only appear once names()
        // lays the list out.
        await("staff") { server.sent("courierlist").isNotEmpty() && list.adapter!!.itemCount == 4 }
        assertEquals(listOf("小138", "赵六"), names(list))

        // For 138, 赵六 matches by phone 13800000002 and 小138 matches only by name, since its phone
        // 13700000001 doesn't contain 138, so 赵六 comes first.
        page.findViewById<EditText>(R.id.et_search).setText("138")
        assertEquals(listOf("赵六", "小138"), names(list))

        // No staff name or phone contains 999, so the empty result shows the error view.
        page.findViewById<EditText>(R.id.et_search).setText("999")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.error_view).visibility)
    }
}
