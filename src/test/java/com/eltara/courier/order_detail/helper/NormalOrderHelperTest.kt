package com.eltara.courier.order_detail.helper

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Changing an order's delivery type: a type is picked, then the change is confirmed or cancelled. */
@RunWith(RobolectricTestRunner::class)
class NormalOrderHelperTest {
    @Test
    fun cancelledTypeChangeIsNotReported() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val chosen = mutableListOf<String>()
        val helper = NormalOrderHelper().bind(activity)
        helper.setDeliveryServiceChooseListener { chosen.add(it) }

        helper.showDeliveryServiceDialog("E1", "标快", arrayListOf("标快", "特快"))
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.findViewWithTag<View>("submit").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_yes_or_not_text_left).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), chosen)
    }
}
