/*
 * Loads the batch notice screen with three unsent parcels and checks select-all and the hand-off.
 * The list query asks for smsFail -1 and overtime 0. Select-all keeps only the parcels whose
 * smsType matches the first one. Completing starts TemplatePostOuterActivity for a result, passing
 * their ids.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.await
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostOuterActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.net.URLDecoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Batch pickup notices: unsent parcels are listed, only parcels notified the same way are picked together, and they go on to that way's template. */
@RunWith(RobolectricTestRunner::class)
class SmsSendBatchActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun selectAllTakesTheParcelsOfTheFirstOnesKindToItsTemplate() {
        // Parcels 1 and 3 share smsType 1 and parcel 2 has 0, so a selection led by parcel 1 can
        // hold only 1 and 3.
        server.answers["findlist"] = """{"status":"200","total":3,"data":[
            {"id":1,"kuaidiNum":"YT1","kuaidiCom":"yuantong","smsType":1},
            {"id":2,"kuaidiNum":"YT2","kuaidiCom":"yuantong","smsType":0},
            {"id":3,"kuaidiNum":"YT3","kuaidiCom":"yuantong","smsType":1}]}"""
        val page = Robolectric.buildActivity(SmsSendBatchActivity::class.java).setup().get()
        // The first SmsSendBatchFragment in the activity is the one whose list is checked here.
        val unsent = page.supportFragmentManager.fragments.filterIsInstance<SmsSendBatchFragment>().first()
        val count = { unsent.requireView().findViewById<TextView>(R.id.tv_count).text.toString() }
        await("unsent list") { count() == "(0/3)" }
        // The list query is read back as decoded JSON from its reqparams field.
        val query = URLDecoder.decode(server.request("findlist").body.readUtf8().substringAfter("reqparams="), "UTF-8")
        assertTrue(query, query.contains("\"smsFail\":-1") && query.contains("\"overtime\":0"))

        val selectAll = unsent.requireView().findViewById<CheckBox>(R.id.cb_select)
        selectAll.performClick()
        // (2/3) means two of the three listed parcels are selected, with parcel 2 left out for its
        // different smsType.
        await("selection") { count() == "(2/3)" }
        // The select-all box still shows as checked, even though one parcel stays unselected.
        assertTrue(selectAll.isChecked)

        unsent.requireView().findViewById<View>(R.id.btn_complete).performClick()
        val template = shadowOf(page).nextStartedActivityForResult
        assertEquals(TemplatePostOuterActivity::class.java.name, template.intent.component!!.className)
        // The ids travel in a bundle under extra_data as a long array, in list order.
        assertArrayEquals(longArrayOf(1, 3), template.intent.getBundleExtra("extra_data")!!.getLongArray("ids"))
    }
}
