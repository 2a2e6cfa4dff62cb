package com.eltara.courier.brand

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.brand.adapter.BrandShareManageAdapter
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared brands: opened for one brand, the people it is shared with are listed, and a friend's e-waybill share opens its management. */
@RunWith(RobolectricTestRunner::class)
class BrandShareManageActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun brandsSharesAreListedAndAFriendsWaybillShareOpens() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["getMyShare"] = """{"status":"200","total":1,"data":[{"userId":42,"userName":"老王",
            "userMobile":"13800000000","sharePeople":"FRIEND","elecList":["zhongtong"],"priceList":[]}]}"""
        val intent = BrandShareManageActivity.newIntent(RuntimeEnvironment.getApplication(), "中通", "zhongtong")
        val page = Robolectric.buildActivity(BrandShareManageActivity::class.java, intent).setup().get()
        val body = server.request("getMyShare").body.readUtf8()
        assertTrue(body, body.contains("kuaidiCom=zhongtong"))
        val list = recycler(page.findViewById(R.id.fragment_container))!!
        // Until the answer is handled, the list's first item is its loading view.
        val row = awaitValue("the share row") {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View>(R.id.share_target_name) != null }
        }
        assertEquals("老王", row.findViewById<TextView>(R.id.share_target_name).text.toString())

        row.findViewById<View>(R.id.brand_share_bill_ll_content).performClick()
        val manage = shadowOf(page).nextStartedActivity
        assertEquals(EleBillShareManageActivity::class.java.name, manage.component!!.className)
        assertEquals(2, manage.getIntExtra("extra_share_target", 0))
        assertEquals(42L, manage.getLongExtra("extra_share_target_user_id", 0))
    }

    @Test
    fun theSharePageListsEachShareOnceWhenScrolledToTheEnd() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        val shares = (1..10).joinToString(",") {
            """{"userId":$it,"userName":"好友$it","userMobile":"1380000000$it","sharePeople":"FRIEND","elecList":["zhongtong"],"priceList":[]}"""
        }
        server.answers["getMyShare"] = """{"status":"200","total":10,"data":[$shares]}"""
        val page = Robolectric.buildActivity(BrandShareManagerActivityOld::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.brand_share_manager_rv_list)
        val adapter = list.adapter as BrandShareManageAdapter
        awaitValue("the ten shares") {
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            adapter.data.size.takeIf { it == 10 }
        }
        // The whole list is laid out, so the end of the list is reached.
        repeat(25) {
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, server.sent("getMyShare").size)
        assertEquals(10, adapter.data.size)
    }

    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }
}
