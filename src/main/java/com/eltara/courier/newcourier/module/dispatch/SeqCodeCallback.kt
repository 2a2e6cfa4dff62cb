/*
 * Stores an incoming sequence code on the rule and shows the rule's shelf number in the label.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.widget.TextView

import com.eltara.courier.R

class SeqCodeCallback(
        private val rule: PackageInputFragment2.PackageCodeSeqRule
) : Function1<String, Unit> {

    override fun invoke(seq: String) {
        // Stored first so the shelfNumber read below comes after the new code is set.
        rule.seqCode = seq
        val tvShelfNumber = rule.fragment.view!!.findViewById<TextView>(R.id.tv_shelves_show)
        tvShelfNumber.text = rule.shelfNumber
    }
}
