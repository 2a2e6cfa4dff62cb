/*
 * Checks the parcel-code style picker. The styles come from listParcelCodeTemplate, tapping one
 * posts saveParcelCodeTemplate, and the selected flag moves only when the save succeeds. The test
 * scripts a refused save first and then swaps in a successful answer. Finally it checks that going
 * back returns the saved style as the activity result.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.courier.newcourier.module.dispatch.entity.PkgCodeStyleData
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Parcel-code style: a chosen style is saved on the server and handed back; a refused save keeps the old choice. */
@RunWith(RobolectricTestRunner::class)
class PkgCodeStyleChooseActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun savedStyleIsSelectedAndReturned() {
        server.answers["listParcelCodeTemplate"] = """{"status":"200","data":[
            {"tempId":"t1","name":"大号尾号","templateUrl":"u1","templateConf":"{\"tailNumberLarge\":1}"},
            {"tempId":"t2","name":"标准","templateUrl":"u2","templateConf":"{\"tailNumberLarge\":0}"}]}"""
        // The first save is answered with status 500, so the first tap must leave no style
        // selected.
        server.answers["saveParcelCodeTemplate"] = """{"status":"500","message":"保存失败"}"""
        val intent = PkgCodeStyleChooseActivity.newIntent(RuntimeEnvironment.getApplication(), CustomCodeRule("frame", "area"))
        val controller = Robolectric.buildActivity(PkgCodeStyleChooseActivity::class.java, intent).setup()
        val page = controller.get()
        val list = page.findViewById<RecyclerView>(R.id.pkgCode_rv_style)
        await("styles") { list.adapter!!.itemCount == 2 }
        // RecyclerView only holds view holders for children that have been laid out, so the list
        // is measured and laid out in a 1080 by 3000 box before each tap. Without this,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        val tap = { pos: Int ->
            list.measure(0, 0); list.layout(0, 0, 1080, 3000)
            list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.item_pkg_style_cv_content).performClick()
        }

        tap(0)
        // Waits for both the request and a toast, so the refused answer has been handled before
        // the flag is read.
        await("refused save") { server.sent("saveParcelCodeTemplate").size == 1 && ShadowToast.getTextOfLatestToast() != null }
        val flag = { pos: Int -> list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.item_pkg_style_selected_flag).visibility }
        assertEquals(View.GONE, flag(0))
        server.answers["saveParcelCodeTemplate"] = """{"status":"200","data":{}}"""
        tap(1)
        await("saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // Index 1 is the second save. The style's id and its templateConf string travel as query
        // parameters, here t2 and the conf of the second listed style.
        val saved = server.sent("saveParcelCodeTemplate")[1].requestUrl!!
        assertEquals("t2", saved.queryParameter("tempId"))
        assertEquals("{\"tailNumberLarge\":0}", saved.queryParameter("tempConf"))
        // Laid out again so the holders show the selection made after the successful save.
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        assertEquals(View.VISIBLE, flag(1))

        // Going back hands the last saved style back to the caller with RESULT_OK, under
        // extra_result_data.
        page.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("t2", (shadowOf(page).resultIntent.getSerializableExtra("extra_result_data") as PkgCodeStyleData).tempId)
    }
}
