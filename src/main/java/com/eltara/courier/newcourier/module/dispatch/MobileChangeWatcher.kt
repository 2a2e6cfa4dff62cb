/*
 * Text watcher that, after each edit of the watched mobile field, copies the current rule type's
 * shelf number into the shelf label.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.util.TextWatcherAdpater

class MobileChangeWatcher(
        private val ruleType: PackageInputFragment2.PackageCodeRuleType
) : TextWatcherAdpater() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        // The view!! throws once the fragment's view is destroyed, so edits must arrive only while
        // that view is alive.
        val tvShelfNumber = ruleType.fragment.view!!.findViewById<TextView>(R.id.tv_shelves_show)
        // When no rule type is selected, the value is null and the label shows empty.
        tvShelfNumber.text = ruleType.fragment.currentRuleType?.shelfNumber
    }
}
