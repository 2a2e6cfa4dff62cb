/*
 * Adds a brand status toggle to the shared item actions: switchBrandStatus calls the share service
 * in uiScope and reports the outcome to brandStatus as an Event holding the item position and a
 * success flag.
 */
package com.eltara.courier.eleshare.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.eleshare.api.EleShareServiceImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ProtocolShareItemClickVM : ShareItemClickVM() {

    //品牌状态切换结果
    val brandStatus = MutableLiveData<Event<Pair<Int, Boolean>>>()

    fun switchBrandStatus(customerId: String, kuaidiCom: String, status: Int, itemPosition: Int) {
        // Failure posts false for the same position before showing the error, so the observer can
        // restore that row's switch.
        val handler = CoroutineExceptionHandler { _, e ->
            brandStatus.value = Event(Pair(itemPosition, false))
            showError(e)
            defaultHandle(e)
        }
        uiScope.launch(handler) {
            showLoading("正在设置电子面单余量...")
            EleShareServiceImpl.switchCustomerBrandStatus(customerId, kuaidiCom, status)
            brandStatus.value = Event(Pair(itemPosition, true))
            hideLoading("设置成功")
        }
    }

}
