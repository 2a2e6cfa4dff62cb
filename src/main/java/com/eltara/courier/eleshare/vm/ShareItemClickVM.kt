/*
 * Holds the per-item actions of a share list: each method launches a service call in uiScope and
 * posts a one-shot Event, keyed by the item position, to a LiveData the page observes. A
 * successful quota update is followed by a separate, silent refresh of that share's quota log
 * count, and a failure of that refresh is only logged.
 */
package com.eltara.courier.eleshare.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.eleshare.api.EleShareServiceImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

open class ShareItemClickVM : BaseViewModel() {

    //单号额度数字修改
    val availableSetCount = MutableLiveData<Event<Pair<Int, Long?>>>()

    //外部页面监听的额度变更记录数刷新事件
    val quotaLogCountUpdate = MutableLiveData<Event<Pair<Int, Int>>>()

    //电子面单总量开关
    val switchEleStatus = MutableLiveData<Event<Triple<Int, Boolean, String>>>()

    //更新电子面单数量
    open fun udpateEleAvailableCount(itemPosition: Int, shareId: String, limitType: Int, count: Long) {
        // On failure no event reaches availableSetCount and the log count refresh is not started,
        // since both come after the service call.
        val handler = CoroutineExceptionHandler { _, e ->
            showError(e)
        }
        uiScope.launch(handler) {
            showLoading("正在设置电子面单余量...")
            val result = EleShareServiceImpl.setEleBillShareResidue(shareId, limitType, count)

            // A null result puts a null count in the pair.
            availableSetCount.value = Event(Pair(itemPosition, result?.count))
            hideLoading("设置成功")
            //额度设置成功后静默刷新变更记录数
            refreshQuotaLogCountSilently(itemPosition, shareId)
        }
    }

    /**
     * 静默刷新单个分享码的额度变更记录数
     *
     * shareId 不是数字时直接跳过；失败时使用独立异常处理器：
     *  - 记录一条 Timber.w
     *  - 不调用 showError / hideLoading
     */
    protected fun refreshQuotaLogCountSilently(itemPosition: Int, shareId: String) {
        // Only numeric ids are queried; for example "abc" returns here without launching anything.
        val sid = shareId.toLongOrNull() ?: return
        val handler = CoroutineExceptionHandler { _, e ->
            Timber.w(e, "静默刷新额度变更记录数失败, shareId=%s", shareId)
        }
        uiScope.launch(handler) {
            val result = EleShareServiceImpl.getShareQuotaLogCount(sid, days = 30)
            quotaLogCountUpdate.value = Event(Pair(itemPosition, result.count))
        }
    }

    //关闭电子面单
    fun deleteEleBill(map: Map<String, Any>, itemPosition: Int) {
        // Failure posts false with an empty shareId so the observer can revert the switch.
        val handler = CoroutineExceptionHandler { _, e ->
            switchEleStatus.value = Event(Triple(itemPosition, false, ""))
            showError(e)
        }
        uiScope.launch(handler) {
            showLoading("提交中...")
            val data = EleShareServiceImpl.switchEleStatus(map)
            // A null response still counts as success and posts an empty shareId.
            switchEleStatus.value = Event(Triple(itemPosition, true, data?.shareId ?: ""))
            hideLoading("提交成功")
        }
    }
}
