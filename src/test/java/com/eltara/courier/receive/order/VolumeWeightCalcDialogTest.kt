package com.eltara.courier.receive.order

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import org.junit.Assert.assertEquals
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

    @Test
    fun theCalculatedWeightFillsTheGoodsWeight() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        val goods = GoodInfoConfirmDialog()
        goods.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        goods.requireView().findViewById<View>(R.id.tv_volume_weight_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val calc = goods.childFragmentManager.findFragmentByTag("VolumeWeightCalcDialog")!!.requireView()
        calc.findViewById<EditText>(R.id.edt_length).setText("30")
        calc.findViewById<EditText>(R.id.edt_width).setText("20")
        calc.findViewById<EditText>(R.id.edt_height).setText("10")
        calc.findViewById<EditText>(R.id.edt_ratio).setText("6000")
        calc.findViewById<View>(R.id.tv_calculate).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // 30 x 20 x 10 / 6000 = 1 kg, not one of the sides.
        assertEquals("1", goods.requireView().findViewById<AddAndSubtractEditView>(R.id.add_and_sub_for_weight).getCurrentNumber())
    }
}
