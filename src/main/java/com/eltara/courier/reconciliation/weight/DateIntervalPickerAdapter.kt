/*
 * Hands a fixed list of prebuilt picker views to a ViewPager, one per page; each view is its own
 * page key, so isViewFromObject is an identity check and the same instance comes back whenever its
 * page is rebuilt.
 */
package com.eltara.courier.reconciliation.weight

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of [DateIntervalPickerDialog]: one picker view per page (start date, then end date), in the
 * order of the list.
 */
class DateIntervalPickerAdapter(
    private val context: Context,
    private val pickerViews: List<DateIntervalPickerView>
) : PagerAdapter() {

    override fun getCount(): Int = pickerViews.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pickerViews[position]
        // A view has one parent only; a page built again takes it from the old one.
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only detaches the view; it stays in the list and instantiateItem adds it again when the
        // page returns.
        container.removeView(`object` as View)
    }
}
