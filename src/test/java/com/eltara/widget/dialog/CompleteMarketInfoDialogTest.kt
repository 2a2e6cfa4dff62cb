/*
 * Checks that HomeActivity, once started, asks whether the outlet information is complete and
 * shows CompleteMarketInfoDialog when it is not. A staff login (position COURIER) with no cached
 * courier list gets the text telling staff to ask the manager and an empty phone. The wait
 * advances the main-looper clock 200 ms per poll so delayed work in Home can run.
 */
package com.eltara.widget.dialog

import android.os.Looper
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.HomeActivity
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home checks on resume whether the outlet info is complete; staff are told to ask the manager. */
@RunWith(RobolectricTestRunner::class)
class CompleteMarketInfoDialogTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun staffSeeTheAskTheManagerDialogBeforeTheCourierListIsLoaded() {
        // Marks the protocol as accepted so Home goes on to the outlet check.
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","position":"COURIER"}""")
        // Clearing the cache sets up the "before the courier list is loaded" case.
        CourierListCache.courierList = null
        // Status 501 is the incomplete answer. Its data is itself a JSON string, here with an
        // empty outlet name.
        server.answers["checkMktinfoFull"] = """{"status":"501","message":"incomplete","data":"{\"mktName\":\"\"}"}"""
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val dialog = awaitValue("the dialog") {
            // Each poll moves the clock forward 200 ms, so delayed tasks posted by Home get their
            // turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            ShadowDialog.getShownDialogs().filterIsInstance<CompleteMarketInfoDialog>().firstOrNull()
        }
        assertEquals("请先让店长完善店铺资料才可以接单", dialog.findViewById<TextView>(R.id.dialog_complete_market_info_title).text.toString())
        // With no courier list loaded there is no phone to show, so the field stays empty.
        assertEquals("", dialog.findViewById<TextView>(R.id.dialog_complete_market_info_phone).text.toString())
    }
}
