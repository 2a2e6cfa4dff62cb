/*
 * Exercises the SMS template list, whose fragment loads templates from the canned query answer. A
 * row click puts a template into UserSmsTemplate only when its checked flag is 1. A row's delete
 * button refuses for the template in use; for any other template it waits for the dialog's
 * positive button, then posts a delete and reloads the list. The query answer is swapped mid-test
 * so the reload after deletion sees the shortened list.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** SMS templates: only an approved template becomes the one in use, which cannot be deleted; another template is deleted after confirming. */
@RunWith(RobolectricTestRunner::class)
class TemplateListActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun approvedTemplateIsUsedAndKeptWhileAnotherIsDeleted() {
        // Template 1 has checked 1 and template 2 has checked 0; the clicks below show that only
        // the first can be chosen.
        server.answers["querytemplate"] = """{"status":"200","total":2,"data":[
            {"id":1,"name":"取件通知","sms":"您的快递已到","checked":1},{"id":2,"name":"新模板","sms":"请来取件","checked":0}]}"""
        server.answers["savetemplate"] = """{"status":"200","data":{}}"""
        val page = Robolectric.buildActivity(TemplateListActivity::class.java).setup().get()
        val list = page.supportFragmentManager.findFragmentByTag("TAG_TEMPLATE_SMS") as TemplateListFragment
        // Two rows exist only once the asynchronous query has been applied.
        await("templates") { list.adapter.data.size == 2 }
        val rv = list.recyclerView
        // Re-measures and lays out on every call so holders exist for the current data. It also
        // turns a template id into its adapter position past the header views.
        val row = { id: Long ->
            rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
            rv.findViewHolderForAdapterPosition(list.adapter.headerLayoutCount + list.adapter.data.indexOfFirst { it.id == id })!!.itemView
        }

        row(2).performClick()
        // The toast says a template under review cannot be chosen, and the selection must not move
        // to it.
        assertEquals("审核中的模板不能选", ShadowToast.getTextOfLatestToast())
        assertNotEquals(2L, UserSmsTemplate.value?.id)
        row(1).performClick()
        assertEquals(1L, UserSmsTemplate.value?.id)

        // the template in use cannot be deleted
        row(1).findViewById<View>(R.id.btn_delete).performClick()
        // The toast says the currently selected template cannot be deleted.
        assertEquals("不能删除当前选中模板", ShadowToast.getTextOfLatestToast())

        // Replaced before the delete so that the list reload that follows returns only template 1.
        server.answers["querytemplate"] = """{"status":"200","total":1,"data":[{"id":1,"name":"取件通知","sms":"您的快递已到","checked":1}]}"""
        row(2).findViewById<View>(R.id.btn_delete).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        // Both the success toast and the reloaded list are awaited together, since either could
        // come first.
        await("deleted") { ShadowToast.getTextOfLatestToast() == "删除成功" && list.adapter.data.map { it.id } == listOf(1L) }
        // The save request carries URL-encoded JSON after "reqparams="; opt "del" with id 2 is the
        // delete of the unselected template.
        val sent = JSONObject(URLDecoder.decode(server.request("savetemplate").body.readUtf8().substringAfter("reqparams="), "UTF-8"))
        assertEquals("del", sent.getString("opt"))
        assertEquals(2L, sent.getLong("id"))
    }
}
