/*
 * Text watcher that, after each edit of the watched express number field, copies the current rule
 * type's shelf number into the shelf label.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.util.TextWatcherAdpater

class ExpressNumberChangeWatcher(
        private val ruleType: PackageInputFragment2.PackageCodeRuleType
) : TextWatcherAdpater() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)

        // The view!! throws if the fragment's view is gone, so this watcher must only fire while
        // that view exists.
        val tvShelfNumber = ruleType.fragment.view!!.findViewById<TextView>(R.id.tv_shelves_show)
        // A null current rule type clears the label.
        tvShelfNumber.text = ruleType.fragment.currentRuleType?.shelfNumber
    }
}
