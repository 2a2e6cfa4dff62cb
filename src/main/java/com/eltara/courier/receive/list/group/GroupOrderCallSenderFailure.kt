/*
 * Handles a failed fetch of a group order sender's phone: it ends the loading state and asks the
 * user to retry later.
 */
package com.eltara.courier.receive.list.group

import androidx.fragment.app.FragmentActivity

import com.eltara.courier.base.ext.hideLoading
import com.eltara.courier.base.ext.toast

internal class GroupOrderCallSenderFailure(
  private val activity:FragmentActivity?
):Function0<Unit>{
  /**
   * Failure callback: the toast still shows when activity is null.
   */
  override fun invoke(){
    activity?.hideLoading()
    toast("获取联系方式失败，请稍后重试")
  }
}
