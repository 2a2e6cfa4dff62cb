/*
 * Feeds a fixed list of picker views to a ViewPager, one page each, with the view itself as the
 * page key; the views live in the list, so the same instances show again when a page is rebuilt.
 */
package com.eltara.courier.ui.datepicker

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the interval picker dialog: one picker view per page (start date, end date), in the order
 * of the list.
 */
class CommonDateIntervalPickerAdapter(
    private val pickerViews: List<CommonDateIntervalPickerView>
) : PagerAdapter() {

    override fun getCount(): Int = pickerViews.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pickerViews[position]
        // A view can have one parent only; detach it if a previous page instance still holds it.
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Detach only; the list keeps the view for the next instantiateItem.
        container.removeView(`object` as View)
    }
}
