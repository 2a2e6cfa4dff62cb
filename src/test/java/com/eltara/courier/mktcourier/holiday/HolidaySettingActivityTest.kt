/*
 * Checks HolidaySettingActivity. setUp logs in and answers selectHolidayList with three days off
 * across two months. open answers isSetHoliday with today's change count, builds the page, and
 * polls until the list holds items. A count of 1 gives an editable status label and month headers
 * with day counts, and tapping the setting starts HolidaySubmitActivity for a result in
 * MODE_UPDATE with every date in order. A count of 2 removes 可修改 from the label, starts nothing on
 * tap, and shows a toast about the limit of two changes a day.
 */
package com.eltara.courier.mktcourier.holiday

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Store holidays: the days off grouped by month, and at most two changes a day. */
@RunWith(RobolectricTestRunner::class)
class HolidaySettingActivityTest {
    @get:Rule
    val server = CourierServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["selectHolidayList"] = """{"status":"200","data":[{"holidayTime":"2026-12-30","status":1},
            {"holidayTime":"2026-12-31","status":1},{"holidayTime":"2027-01-01","status":1}]}"""
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(changesToday: Int): HolidaySettingActivity {
        // setHolidayCount is the number of changes already made today, which decides whether the
        // holidays can still be edited.
        server.answers["isSetHoliday"] = """{"status":"200","data":{"status":1,"setHolidayCount":$changesToday}}"""
        val page = Robolectric.buildActivity(HolidaySettingActivity::class.java,
            HolidaySettingActivity.newIntent(app)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler)
        // This polls up to 250 times with 20 ms sleeps, about five seconds, idling first so that
        // posted results reach the adapter before each check.
        repeat(250) {
            idle()
            if (list.adapter!!.itemCount > 0) return page
            Thread.sleep(20)
        }
        // Listing the request paths shows which call never went out.
        throw AssertionError("no holidays shown; requests: ${server.requests.map { it.path }}")
    }

    @Test
    fun daysOffAreGroupedByMonthAndCanBeChanged() {
        val page = open(changesToday = 1)
        assertEquals("已设置(可修改)  >", page.findViewById<TextView>(R.id.tv_status).text.toString())
        val list = page.findViewById<RecyclerView>(R.id.recycler)
        // Measuring and laying out by hand makes the RecyclerView create child views; 3000 pixels
        // is tall enough for both month rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        // There is one child per month: two days fall in the first month and one in the next,
        // giving the counts 2 and 1.
        val months = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_month).text.toString() }
        assertEquals(listOf("2026年12月(休假2天)", "2027年01月(休假1天)"), months)

        page.findViewById<View>(R.id.layout_setting).performClick()
        // The submit page is started for a result, so it is read from
        // nextStartedActivityForResult.
        val next = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(HolidaySubmitActivity::class.java.name, next.component!!.className)
        assertEquals(HolidaySettingActivity.MODE_UPDATE, next.getIntExtra("extra_mode", -1))
        // All the listed dates are passed on in the order the server gave them.
        assertEquals(arrayListOf("2026-12-30", "2026-12-31", "2027-01-01"), next.getStringArrayListExtra("extra_data"))
    }

    @Test
    fun afterTwoChangesTodayTheHolidaysAreLocked() {
        val page = open(changesToday = 2)
        assertEquals("已设置  >", page.findViewById<TextView>(R.id.tv_status).text.toString())
        page.findViewById<View>(R.id.layout_setting).performClick()
        // Idling lets the toast post before it is read.
        idle()
        assertNull(shadowOf(page).nextStartedActivityForResult)
        assertEquals("当日最多可设置2次", ShadowToast.getTextOfLatestToast())
    }
}
