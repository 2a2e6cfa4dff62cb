/*
 * Dialog callback that first runs the optional action and then dismisses the dialog it receives; a
 * null action only dismisses the dialog.
 */
package com.eltara.courier.pdo.list.view

import com.eltara.courier.pdo.weight.BusinessCollectMoneyDialog
import kotlin.jvm.internal.Lambda

internal class BusinessOrderReceivedFragmentShowBatchCollectDialogAction(
  private val action: Function0<Unit>?,
) : Lambda<Unit>(1), Function1<BusinessCollectMoneyDialog, Unit> {
  public override fun invoke(it: BusinessCollectMoneyDialog) {
    action?.invoke()
    it.dismiss()
  }
}
