/*
 * Follows a print template from the list to the preview and into a save, under Robolectric. The
 * list page is built with a brand code extra, and the test checks its printTempList request and
 * first row, then taps that row through real touch events. The intent this starts builds
 * TemplatePreviewActivity, which loads templst and shows the tapped template. On confirm it posts
 * saveTemplate and finishes with RESULT_OK. setUp marks the protocol agreed, logs in, and points
 * ARouter's static context and handler at this test's application and main looper.
 */
package com.eltara.courier.ele

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E-waybill print templates: the brand's templates are listed, a row opens its preview and confirming there saves it as the one to print with. */
@RunWith(RobolectricTestRunner::class)
class PrintTemplateListActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // ARouter keeps the Application and main-thread handler of the first test of the JVM.
        val router = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
        // Both are private static fields, set by reflection; if the library renames them, setUp
        // fails with NoSuchFieldException.
        router.getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        router.getDeclaredField("mHandler").apply { isAccessible = true }.set(null, Handler(Looper.getMainLooper()))
    }

    /**
     * Sends a down and then an up event to parent at one pixel inside target's top-left corner, in
     * parent's coordinates, so the parent's own touch handling picks the child. For example,
     * parent at (0, 100) and target at (20, 150) give x = 21 and y = 51. The up event comes 10 ms
     * after the down, and idling the main looper afterwards runs whatever the touch posted.
     */
    private fun tap(parent: View, target: View) {
        val p = IntArray(2).also { parent.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        val x = (t[0] - p[0] + 1).toFloat(); val y = (t[1] - p[1] + 1).toFloat()
        val now = SystemClock.uptimeMillis()
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun chosenTemplateIsPreviewedAndSavedForTheBrand() {
        server.answers["printTempList"] = """{"status":"200","data":[{"templateId":"t2","templateName":"顺丰便携","width":"76","height":"130",
            "templateLogo":"","templateType":"APP","imageUrl":"","elecType":"2","hasTemp":1}]}"""
        val list = Robolectric.buildActivity(PrintTemplateListActivity::class.java,
            Intent().putExtra("comcode", "shunfeng")).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_print_template_list)
        // The row exists only after the answer has been bound; until then the view holder lookup
        // stays null.
        await("the template row") { rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals("shunfeng", server.request("printTempList").requestUrl!!.queryParameter("kuaidiCom"))
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("顺丰便携", row.findViewById<TextView>(R.id.tv_template_name).text.toString())
        // The size text is built from the answer's width and height, 76 and 130.
        assertEquals("尺寸：76*130", row.findViewById<TextView>(R.id.tv_template_size).text.toString())

        tap(rows, row.findViewById(R.id.tv_template_name))
        // Reading nextStartedActivity takes the intent off the queue, so it is kept here and
        // reused to build the preview.
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TemplatePreviewActivity::class.java.name, preview.component!!.className)

        // the portable (APP) templates of the brand; the one tapped is shown first
        server.answers["templst"] = """{"status":"200","data":[{"id":"1","tempId":"t1","name":"一联单","logo":"1","oldFlag":"0"},
            {"id":"2","tempId":"t2","name":"二联单","logo":"0","oldFlag":"0","customName":"顺丰二联"}]}"""
        // Both answers are set before the preview is built, which is when templst is asked for.
        server.answers["saveTemplate"] = """{"status":"200"}"""
        val page = Robolectric.buildActivity(TemplatePreviewActivity::class.java, preview).setup().get()
        val name = page.findViewById<TextView>(R.id.tv_template_name)
        // 二联单 is the name of the entry whose tempId t2 matches the template tapped in the list;
        // the row shows name, not customName.
        await("the tapped template") { name.text.toString() == "二联单" }
        assertEquals("APP", server.request("templst").requestUrl!!.queryParameter("platform"))

        page.findViewById<View>(R.id.btn_ensure).performClick()
        // Decoded and split on &, so each element is a key=value pair; containsAll ignores order
        // and any extra fields. id=2 and logo=0 come from the templst entry, not from the list's
        // data.
        val form = URLDecoder.decode(server.request("saveTemplate").body.readUtf8(), "UTF-8").split('&')
        assertTrue(form.toString(), form.containsAll(listOf("kuaidiCom=shunfeng", "id=2", "tempId=t2", "logo=0",
            "customName=顺丰二联", "platform=APP")))
        await("the preview closes") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
