/*
 * Closes the VIP purchase dialogs wherever they sit in an activity's fragment tree. dismissAll
 * first gathers every added, non-removing VipOrderConfirmDialog or VipMemberDialog by walking each
 * fragment's child manager depth first, and only then dismisses them.
 */
package com.eltara.mine.vip.helper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.eltara.mine.vip.dialog.VipMemberDialog
import com.eltara.mine.vip.dialog.VipOrderConfirmDialog

object VipPurchaseFlowHelper {

    fun dismissAll(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val purchaseDialogs = findPurchaseDialogs(fragmentManager)
        purchaseDialogs.forEach {
            // State is checked again because the list was built before any dismissal ran;
            // dismissAllowingStateLoss lets this run even after the activity has saved its state.
            if (it.isAdded && !it.isRemoving) {
                it.dismissAllowingStateLoss()
            }
        }
    }

    private fun findPurchaseDialogs(fragmentManager: FragmentManager): List<DialogFragment> {
        val dialogs = mutableListOf<DialogFragment>()
        collectPurchaseDialogs(fragmentManager, dialogs)
        return dialogs
    }

    private fun collectPurchaseDialogs(
        fragmentManager: FragmentManager,
        dialogs: MutableList<DialogFragment>,
    ) {
        fragmentManager.fragments.forEach { fragment: Fragment ->
            if ((fragment is VipOrderConfirmDialog || fragment is VipMemberDialog) &&
                fragment.isAdded &&
                !fragment.isRemoving
            ) {
                dialogs.add(fragment as DialogFragment)
            }
            // The recursion covers every fragment, matched or not, so dialogs nested inside other
            // fragments or dialogs are found too.
            collectPurchaseDialogs(
                fragment.childFragmentManager,
                dialogs
            )
        }
    }
}
