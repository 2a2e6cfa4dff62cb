package com.eltara.courier.order_detail.widget

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.eltara.courier.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An order detail row: a title and the field the courier types into. */
@RunWith(RobolectricTestRunner::class)
class DetailItemTest {
    @Test
    fun textItemTakesTextAfterADot() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val item = DetailItem(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.detail_item_title, "代收户名：").build())
        val field = item.findViewById<EditText>(R.id.item_detail_et)

        field.setText("Mr.Li")
        field.text.append(" Ming")

        assertEquals("Mr.Li Ming", field.text.toString())
    }
}
