package com.eltara.courier.pdo.list.view

import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.pdo.scan.PDOScanBillActivity
import kotlin.jvm.internal.Lambda

internal class BusinessOrderReceivedFragmentDealBottomLayoutSheetAction(
  private val fragment: BusinessOrderReceivedFragment,
) : Lambda<Unit>(2), Function2<ActionSheet, Int, Unit> {
  public override fun invoke(sheet: ActionSheet, which: Int) {
    // Index 0 enters selection mode 1. Index 1 opens the bill scanner with the request code whose
    // result reloads the list. Other indices do nothing.
    when (which) {
      0 -> fragment.dealSelectModel(1)
      1 -> fragment.startActivityForResult(PDOScanBillActivity.getPDOScanActIntent(fragment.requireContext(),
          fragment.currentCusId), BusinessOrderReceivedFragment.REQUEST_TO_OTHER_PAGE_CODE)
    }
  }
}
