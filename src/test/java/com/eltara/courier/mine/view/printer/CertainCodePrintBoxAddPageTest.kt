/*
 * Checks CertainCodePrintBoxAddPage, which looks up a cloud print box when the search action fires
 * on its code field. The first test answers /printbox/detail with one KX_25 box. It then checks
 * the form the page posts: the trimmed code as siid and the market id from the login as mktid. It
 * also checks the name and code shown in the result row. The second test uses an answerer function
 * that picks its reply from the request body, so one page can search twice and get a hit and then
 * a miss. After the miss, the result row must be hidden again and a toast must report that there
 * is no data.
 */
package com.eltara.courier.mine.view.printer

import android.view.View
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
import org.robolectric.shadows.ShadowToast

/** Adding a cloud printer by its code: the code typed in is looked up for the courier's market and the box found is shown. */
@RunWith(RobolectricTestRunner::class)
class CertainCodePrintBoxAddPageTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        // The mktInfo id given here is what the page must send as mktid.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","mktInfo":{"id":42}}""")
    }

    @Test
    fun searchingACodeShowsTheBoxFound() {
        server.answers["/printbox/detail"] = """{"status":"200","data":[{"type":"KX_25","devType":"2","status":"1"}]}"""
        val page = Robolectric.buildActivity(CertainCodePrintBoxAddPage::class.java).setup().get()
        val box = page.findViewById<View>(R.id.item_print_box_search_parent)
        // The result row starts hidden and only appears once a search finds a box.
        assertEquals(View.GONE, box.visibility)

        val code = page.findViewById<EditText>(R.id.page_certain_code_print_box_add_code)
        // The surrounding spaces are deliberate: the later siid=SB1234 check shows that the page
        // trims the input before sending it.
        code.setText(" SB1234 ")
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The url-encoded body is split on '&' into key=value pairs, so containsAll ignores field
        // order and any other fields sent.
        val form = server.request("/printbox/detail").body.readUtf8().split('&')
        assertTrue(form.toString(), form.containsAll(listOf("siid=SB1234", "mktid=42")))
        await("the box") { box.visibility == View.VISIBLE }
        // The type KX_25 is shown as 云盒KX25, with the underscore dropped and a prefix added.
        assertEquals("云盒KX25", page.findViewById<TextView>(R.id.item_print_box_search_name).text.toString())
        assertEquals("SB1234", page.findViewById<TextView>(R.id.item_print_box_search_siid).text.toString())
    }

    @Test
    fun aSecondCodeThatIsNotFoundLeavesNoBoxToAdd() {
        server.answerers["/printbox/detail"] = { request ->
            if (request.body.clone().readUtf8().contains("siid=SB1234")) """{"status":"200","data":[{"type":"KX_25","devType":"2","status":"1"}]}"""
            else """{"status":"200","data":[]}"""
        }
        val page = Robolectric.buildActivity(CertainCodePrintBoxAddPage::class.java).setup().get()
        val box = page.findViewById<View>(R.id.item_print_box_search_parent)
        val code = page.findViewById<EditText>(R.id.page_certain_code_print_box_add_code)
        code.setText("SB1234")
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await("the box") { box.visibility == View.VISIBLE }

        code.setText("SB9999")
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waiting for two recorded requests first ensures that the toast and visibility checks
        // below concern the second lookup.
        await("the second lookup") { server.sent("/printbox/detail").size == 2 }
        await("its answer") { ShadowToast.getTextOfLatestToast() == "获取盒子信息失败，没有数据" }
        // the box of SB1234 no longer stands for SB9999
        assertEquals(View.GONE, box.visibility)
    }
}
