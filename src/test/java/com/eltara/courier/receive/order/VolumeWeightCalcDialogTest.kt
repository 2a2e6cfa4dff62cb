package com.eltara.courier.receive.order

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The volume-weight dialog hands its result to the callback it was shown with. */
@RunWith(RobolectricTestRunner::class)
class VolumeWeightCalcDialogTest {

    @Test
    fun aDialogRecreatedWithoutItsCallbackIsNotLeftShowing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        VolumeWeightCalcDialog.show(host.supportFragmentManager, 30.0, 20.0, 10.0, "shunfeng") { _, _, _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()

        // A rotation: the system makes a new dialog, without its sizes, company and callback.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("VolumeWeightCalcDialog"))
    }
}
