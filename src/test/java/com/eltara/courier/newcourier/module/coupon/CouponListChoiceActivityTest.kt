/*
 * Checks the coupon picker. It loads the usable coupons from the stubbed server, refuses "done"
 * while nothing is tapped, and returns the tapped coupon as the activity result. The answer is set
 * before the screen is built, because the list is requested while the screen starts.
 */
package com.eltara.courier.newcourier.module.coupon

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.home.awaitValue
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.privacy.ProtocolHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Choosing a coupon: the usable coupons are listed, and the one tapped is handed back on "done" (nothing tapped: a hint). */
@RunWith(RobolectricTestRunner::class)
class CouponListChoiceActivityTest {
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        AppPref.putBoolean(ProtocolHelper.KEY_EVER_AGREE_PROTOCOL, true)
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x"}""")
    }

    @Test
    fun handsBackTheTappedCoupon() {
        server.answers["courierCouponList"] = """{"status":"200","total":2,"data":[
            {"id":"c1","title":"满10减2"},{"id":"c2","title":"新客立减5元"}]}"""
        val screen = Robolectric.buildActivity(CouponListChoiceActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler)
        // A holder at position 1 means both rows are bound, not just the first.
        awaitValue("the coupon rows") { list.findViewHolderForAdapterPosition(1) }
        // The status travels as a query parameter on the list request, not in its body.
        assertEquals("3", server.request("courierCouponList").requestUrl!!.queryParameter("status"))

        screen.findViewById<android.view.View>(R.id.btn_complete).performClick()
        // With no row tapped, done only shows the hint and the screen stays open, so no result is
        // set yet.
        assertEquals("请先选择优惠券", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        // Position 1 is the second coupon, c2, so the result below must be c2 and not the first
        // row.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<android.view.View>(R.id.btn_complete).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The chosen coupon comes back as a Serializable extra under "extra_result_data".
        assertEquals("c2", (shadowOf(screen).resultIntent.getSerializableExtra("extra_result_data") as Coupon).id)
    }
}
