package com.eltara.courier.newcourier.module.coupon

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Creating a coupon: the form starts with the defaults and keeps what the user enters. */
@RunWith(RobolectricTestRunner::class)
class CouponEditFragmentTest {

    @Test
    fun aNewCouponKeepsTheEnteredQuantityAcrossARotation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CouponEditFragment(), "edit").commitNow()
        edit(host).viewModel.totalNumber.value = "50"
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation: the fragment is made anew, its view model is kept.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("50", edit(controller.get()).viewModel.totalNumber.value)
    }

    private fun edit(page: FragmentActivity) =
        page.supportFragmentManager.findFragmentByTag("edit") as CouponEditFragment
}
