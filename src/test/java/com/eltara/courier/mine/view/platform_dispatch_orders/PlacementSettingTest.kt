/*
 * Tests the no-touch drop-off place screens. PlacementSettingActivity lists the saved places from
 * noTouchAddrList. Opened for an order, it applies the chosen place through updateGotAddr after a
 * warning and returns it. Opened plainly, it offers an add row that starts PlacementEditActivity
 * for a result. The edit screen lists examples from getSysConf, fills its input from a tapped
 * example, and posts saveNoTouchAddr with act ADD or UPD in a JSON form field. Empty input is
 * refused, and an unchanged place finishes without a request. rowWithText and reqparams locate
 * rows and decode the saved fields.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PlacementData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** No-touch pickup: the courier keeps a list of drop-off places and applies one to an order. */
@RunWith(RobolectricTestRunner::class)
class PlacementSettingTest {
    @get:Rule
    val server = CourierServer()
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        // All four answers are set for every test; each test uses only the ones its flow reaches.
        // The two saved places have ids 11 and 12.
        server.answers["noTouchAddrList"] = """{"status":"200","data":[{"id":11,"addr":"前台"},{"id":12,"addr":"快递柜旁"}]}"""
        server.answers["getSysConf"] = """{"status":"200","data":{"noTouchAddr":["门口","门卫室"]}}"""
        server.answers["saveNoTouchAddr"] = """{"status":"200","message":"ok"}"""
        server.answers["updateGotAddr"] = """{"status":"200","message":"ok"}"""
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; requests: ${server.requests.map { it.path }}; " +
            "toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
    }

    private fun sent(method: String) = server.sent(method)

    /**
     * The body is a form whose reqparams field holds URL-encoded JSON. substringAfter keeps
     * everything after the first "reqparams=", so it relies on that field coming last in the body.
     */
    private fun RecordedRequest.reqparams() =
        JSONObject(URLDecoder.decode(body.clone().readUtf8().substringAfter("reqparams="), "UTF-8"))

    /**
     * Lays the list out so rows are bound, then takes the first view whose text contains the given
     * text; first() throws when none does. It climbs parents until it reaches a direct child of
     * the RecyclerView, which is the whole row.
     */
    private fun RecyclerView.rowWithText(text: String): View {
        measure(0, 0); layout(0, 0, 1080, 3000)
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var row = found.first()
        while (row.parent !== this) row = row.parent as View
        return row
    }

    @Test
    fun chosenPlaceBecomesThePickupAddressOfTheOrder() {
        val page = Robolectric.buildActivity(PlacementSettingActivity::class.java,
            PlacementSettingActivity.newIntent(app, true, "501")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.placement_rv_list)
        waitFor("places") { list.adapter!!.itemCount >= 4 } // header + 2 places + footer
        // The click lands on the content part of the 快递柜旁 row, the place with id 12.
        list.rowWithText("快递柜旁").findViewById<View>(R.id.item_placement_ll_content).performClick()
        idle()
        // nothing is changed until the courier confirms the warning
        assertTrue(sent("updateGotAddr").isEmpty())
        // Only the right-hand text of the warning goes on to send updateGotAddr.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_yes_or_not_text_right).performClick()
        waitFor("page closed") { page.isFinishing }
        val url = sent("updateGotAddr").single().requestUrl!!
        assertEquals("501", url.queryParameter("expid"))
        assertEquals("快递柜旁", url.queryParameter("gotAddr"))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // The chosen address is handed back to the caller as well as sent to the server.
        assertEquals("快递柜旁", shadowOf(page).resultIntent.getStringExtra(PlacementSettingActivity.RETURN_EXTRA_ADDRESS))
    }

    @Test
    fun newPlaceIsTakenFromTheExamplesAndSaved() {
        // Without an order expid the page only manages places, and its list ends in the add row.
        val list = Robolectric.buildActivity(PlacementSettingActivity::class.java,
            PlacementSettingActivity.newIntent(app)).setup().get()
        // The list lies inside the status view, which shows it once the places are loaded.
        waitFor("places") { list.findViewById<View>(R.id.item_placement_tv_add) != null }
        list.findViewById<TextView>(R.id.item_placement_tv_add).performClick()
        // The edit page is started for a result, so it is read from nextStartedActivityForResult
        // and built by hand below.
        val next = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(PlacementEditActivity::class.java.name, next.component!!.className)

        val edit = Robolectric.buildActivity(PlacementEditActivity::class.java, next).setup().get()
        val examples = edit.findViewById<RecyclerView>(R.id.placement_rv_example)
        // The two examples come from the noTouchAddr array of getSysConf.
        waitFor("examples") { examples.adapter!!.itemCount == 2 }
        val input = edit.findViewById<EditText>(R.id.placement_et_edit)
        edit.findViewById<View>(R.id.placement_bt_save).performClick()
        idle()
        assertTrue(sent("saveNoTouchAddr").isEmpty()) // empty address is refused

        // Tapping an example copies its text into the input instead of saving it.
        examples.rowWithText("门卫室").findViewById<View>(R.id.item_example_tv_content).performClick()
        assertEquals("门卫室", input.text.toString())
        edit.findViewById<View>(R.id.placement_bt_save).performClick()
        waitFor("saved") { edit.isFinishing }
        val saved = sent("saveNoTouchAddr").single().reqparams()
        assertEquals("ADD", saved.getString("act"))
        assertEquals("门卫室", saved.getString("addr"))
        // A new place is sent with ADD and no id.
        assertFalse(saved.has("id"))
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun editedPlaceIsUpdatedByIdAndAnUnchangedOneIsNotSent() {
        // Builds the edit page for place 12 with its current address; false and 1 are passed as
        // the call takes them.
        fun open() = Robolectric.buildActivity(PlacementEditActivity::class.java,
            PlacementEditActivity.getPlacementEditIntent(app, false, PlacementData(id = 12, addr = "快递柜旁"), 1)).setup().get()
        val unchanged = open()
        unchanged.findViewById<View>(R.id.placement_bt_save).performClick()
        idle()
        // Saving text equal to the current address finishes the page without any request.
        assertTrue(unchanged.isFinishing)
        assertTrue(sent("saveNoTouchAddr").isEmpty())

        val edit = open()
        // The input has spaces around it; the saved addr below is trimmed to 3号快递柜旁.
        edit.findViewById<EditText>(R.id.placement_et_edit).setText("  3号快递柜旁 ")
        edit.findViewById<View>(R.id.placement_bt_save).performClick()
        waitFor("updated") { edit.isFinishing }
        val saved = sent("saveNoTouchAddr").single().reqparams()
        assertEquals("UPD", saved.getString("act"))
        // An update names the place by its numeric id 12.
        assertEquals(12L, saved.getLong("id"))
        assertEquals("3号快递柜旁", saved.getString("addr"))
    }
}
