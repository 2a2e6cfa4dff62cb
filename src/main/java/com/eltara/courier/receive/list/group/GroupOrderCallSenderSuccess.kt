/*
 * Handles a successful fetch of a group order sender's phone. It is built for one order,
 * identified by uniqueId and repExpid, and carries that order into the call.
 */
package com.eltara.courier.receive.list.group

import androidx.fragment.app.FragmentActivity

import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.ext.hideLoading

/** 拨打电话 */
internal class GroupOrderCallSenderSuccess(
  private val uniqueId:String,
  private val repExpid:String,
  private val activity:FragmentActivity?,
  private val fragment:GroupOrderFragment
):Function1<String, Unit>{
  /**
   * Success callback with the fetched phone. The sender plaintext cache is synced first, then
   * loading is hidden, then the call starts.
   */
  override fun invoke(phone:String){
    // repExpid is used only for this cache sync and is not passed to the call.
    PlaintextDataCacheManager.INSTANCE.syncGroupSenderPlaintextFromOrder(uniqueId,repExpid)
    activity?.hideLoading()
    // uniqueId goes along with the phone, so GroupOrderFragment knows which order the call belongs
    // to.
    fragment.startPhoneCall(uniqueId,phone)
  }
}
