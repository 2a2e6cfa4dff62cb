/*
 * Dialog callback that resumes batch receive in GroupOrderFragment for the group fixed when the
 * callback was built.
 */
package com.eltara.courier.receive.list.group

import androidx.fragment.app.DialogFragment

internal class GroupOrderContinueBatchReceive(
  private val fragment:GroupOrderFragment,
  private val groupUniqueId:String
):Function1<DialogFragment, Unit>{
  /**
   * The dialog argument is unused; this always continues with batch receive for groupUniqueId.
   */
  override fun invoke(it:DialogFragment){
    fragment.dealBatchReceive(groupUniqueId)
  }
}
