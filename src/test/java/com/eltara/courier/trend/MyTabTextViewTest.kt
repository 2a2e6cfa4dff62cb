package com.eltara.courier.trend

import com.eltara.courier.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bordered tab text: the layout's line width and tab position each reach their own field. */
@RunWith(RobolectricTestRunner::class)
class MyTabTextViewTest {

    @Test
    fun theLineWidthAttributeSetsTheBorderWidth() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.my_tab_text_view_style_attr1, "5")
            .addAttribute(R.attr.my_tab_text_view_style_tab_view_position, "1")
            .build()
        val view = MyTabTextView(RuntimeEnvironment.getApplication(), attrs)
        assertEquals(5f, view.mPaint.strokeWidth)
        assertEquals(1, view.mTabViewPosition)
    }
}
