/*
 * Starts batch payment initiation through the fragment's listViewModel. The fragment's fields are
 * read at call time, not when the action is built.
 */
package com.eltara.courier.pdo.list.view

import kotlin.jvm.internal.Lambda

internal class BusinessOrderReceivedFragmentInitObserversAction(
  private val fragment: BusinessOrderReceivedFragment,
) : Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
    runBatchInitiate()
  }

  private fun runBatchInitiate() {
    // In choose-all mode an empty id list is sent along with currentChooseAllType and
    // currentCusId; otherwise only currentBatchExpIds is passed.
    if (fragment.isChooseAllModel) {
      fragment.listViewModel.batchInitiatePaid(ArrayList(), fragment.currentChooseAllType,
          fragment.currentCusId)
    } else {
      fragment.listViewModel.batchInitiatePaid(fragment.currentBatchExpIds)
    }
  }
}
