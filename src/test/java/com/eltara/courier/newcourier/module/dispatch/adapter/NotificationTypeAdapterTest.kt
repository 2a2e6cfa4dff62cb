package com.eltara.courier.newcourier.module.dispatch.adapter

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.newcourier.module.dispatch.dialog.ChooseNotificationTypeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Notification type dialog: a type is picked by tapping its row, also when none was chosen before. */
@RunWith(RobolectricTestRunner::class)
class NotificationTypeAdapterTest {
    @Test
    fun tappedTypeIsChosenWhenNoneWasChosenBefore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var chosen: String? = null
        val dialog = ChooseNotificationTypeDialog().setOnConfirmClickedListener { chosen = it }
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.notification_type_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_tv_notification_type).text.toString() == "短信" }
        row.findViewById<View>(R.id.item_rl_notification_type).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        assertTrue((0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_tv_notification_type).text.toString() == "短信" }
            .findViewById<RadioButton>(R.id.item_rb_notification_type).isChecked)
        dialog.requireView().findViewById<View>(R.id.notification_type_bt_confirm).performClick()
        assertEquals("短信", chosen)
    }
}
