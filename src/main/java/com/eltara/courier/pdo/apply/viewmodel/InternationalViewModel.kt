/*
 * Runs three server calls through PDOService, each in a coroutine that shows a loading message,
 * publishes its result to LiveData and then hides the loading. A failure in any call goes to a
 * shared handler that shows the error, hides the loading and runs defaultHandle. Results can carry
 * a caller-supplied string tag, so an observer can tell which request produced them; the companion
 * constants are such tags.
 */
package com.eltara.courier.pdo.apply.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.pdo.model.PDOService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 国际业务开通状态、注册ID查询及注册
 */
class InternationalViewModel : BaseViewModel() {

    //true 开通国际业务，false没开
    val internationalOpenStatus = MutableLiveData<Boolean>()

    // 带事件标识的开通状态
    val eventGotInternationalStatus = MutableLiveData<Event<Pair<String, Boolean>>>()

    // 带事件标识的注册ID，标识可能为空
    val eventGotInternationalId = MutableLiveData<Event<Pair<String?, String>>>()

    // 注册成功
    val eventRegisterSuccess = MutableLiveData<Event<Unit>>()

    /**
     * 获取用户国际开通状态
     */
    fun getInternationalOpenStatus(event: String? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            hideLoading()
            e.defaultHandle()
        }) {
            showLoading("获取注册状态...")
            val vo = PDOService.getInternationalOpenStatus()
            // A null or empty tag sends the result to internationalOpenStatus; any other tag sends
            // it to eventGotInternationalStatus, paired with that tag.
            if (!event.isNullOrEmpty()) {
                // A null vo or a null flag counts as not open, because only true equals true.
                eventGotInternationalStatus.value = Event(event to (vo?.isOpenInternational == true))
            } else {
                internationalOpenStatus.value = vo?.isOpenInternational == true
            }

            // Reached only on normal completion; a thrown error skips it, and the handler hides
            // the loading instead.
            hideLoading()
        }
    }

    /**
     * 获取注册ID
     */
    fun getInternationalMailIds(event: String? = null) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            hideLoading()
            e.defaultHandle()
        }) {
            showLoading("获取注册ID...")
            val vo = PDOService.getInternationalMailIds()
            // Unlike the status call, the tag is passed on even when it is null, and a null result
            // becomes an empty string.
            eventGotInternationalId.value = Event(event to vo.orEmpty())
            hideLoading()
        }
    }

    /**
     * 注册国际
     */
    fun registerInternational() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            hideLoading()
            e.defaultHandle()
        }) {
            showLoading("正在注册中...")
            PDOService.registerInternational()
            // Success is published only if registerInternational returns without throwing.
            eventRegisterSuccess.value = Event(Unit)
            hideLoading()
        }
    }

    companion object {
        const val EVENT_INTERNATIONAL_PROMOTION = "EVENT_INTERNATIONAL_PROMOTION"
        const val EVENT_INTERNATIONAL_WITHDRAWAL = "EVENT_INTERNATIONAL_WITHDRAWAL"
    }
}
