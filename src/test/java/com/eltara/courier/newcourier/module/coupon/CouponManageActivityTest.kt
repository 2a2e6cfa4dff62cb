/*
 * Opens the coupon management screen, whose navigation host starts on the coupon list. It waits
 * until the underway-coupons fragment nested in that list shows the stubbed coupon, then taps the
 * coupon to move to the edit destination. recycler digs the list out of that fragment's view,
 * which the test reaches only through two levels of child fragment managers.
 */
package com.eltara.courier.newcourier.module.coupon

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.pojo.login.LoginData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Sender coupons: the coupons being handed out are listed, and tapping one opens it for editing. */
@RunWith(RobolectricTestRunner::class)
class CouponManageActivityTest {
    @get:Rule
    val server = CourierServer()

    @Test
    fun underwayCouponIsListedAndOpensForEditing() {
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
        server.answers["courierCouponList"] = """{"status":"200","total":1,"data":[{"id":"c7","title":"满10减2","discountDesc":"减2元"}]}"""
        val page = Robolectric.buildActivity(CouponManageActivity::class.java).setup().get()
        val host = page.supportFragmentManager.findFragmentById(R.id.nav_host_coupon) as NavHostFragment
        assertEquals(R.id.coupon_list, host.navController.currentDestination!!.id)

        // The underway fragment is a child of the host's primary navigation fragment. Its view
        // exists only once it has been created, so the search runs inside awaitValue.
        val lists = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val row = awaitValue("the underway coupon") {
            val list = lists.fragments.filterIsInstance<CouponUnderwayFragment>().firstOrNull()?.view?.let { recycler(it) }
            // The list is measured with an unspecified size and laid out at 1080 by 4000 pixels,
            // so it can create holders even if the test window never laid it out.
            list?.measure(0, 0); list?.layout(0, 0, 1080, 4000)
            list?.findViewHolderForAdapterPosition(0)?.itemView
        }
        // Other list requests may go out with other status values; the only requirement is that
        // one request carries status "1".
        assertTrue(server.sent("courierCouponList").any { it.requestUrl!!.queryParameter("status") == "1" })
        assertEquals("满10减2", row.findViewById<TextView>(R.id.tv_coupon_name).text.toString())

        row.findViewById<View>(R.id.rl_card_info).performClick()
        assertEquals(R.id.coupon_edit, host.navController.currentDestination!!.id)
        val edit = host.navController.currentBackStackEntry!!.arguments!!
        // The edit destination receives the tapped coupon as the Serializable "coupon" argument.
        assertEquals("c7", (edit.getSerializable("coupon") as Coupon).id)
    }

    /**
     * Searches depth first in child order. It returns the view itself if it is a RecyclerView,
     * otherwise the first one found under any child, otherwise null, so an outer list wins over a
     * list nested inside it.
     */
    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }
}
