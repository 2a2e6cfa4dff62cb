/*
 * Fetches plaintext order data for single and batch order ids, serving entries from
 * PlaintextDataCacheManager first and writing fetched results back into it, and reports progress
 * to observers as LiveData events carrying RUNNING, SUCCESS or FAILED. A batch request that fails
 * with server code 416 instead emits its id list on batchVerifyRequiredEvent, after which the
 * caller can send and check a verify code and then call retryBatchPlaintext. Sending a code passes
 * the stored captcha ticket and randstr, clears them once the send returns and starts a 60-second
 * countdown, while codes 408 and 407 are routed to the captcha events. The in-flight guards
 * requestingExpIds and batchRequesting are reset both on the success path and in the exception
 * handlers, so a failed request does not block later ones.
 */
package com.eltara.courier.order.viewmodel

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.OrderPlaintextData
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.user.login.jsBridge.VerifyForCaptchaData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OrderPlaintextViewModel : BaseViewModel() {

    /**
     * Carries the status, the requested expId so observers can match responses to rows, and the
     * data, which is non-null only with SUCCESS.
     */
    val orderPlaintextEvent = MutableLiveData<Event<Triple<Status, String, OrderPlaintextData?>>>()
    val batchPlaintextEvent = MutableLiveData<Event<Status>>()
    val batchVerifyRequiredEvent = MutableLiveData<Event<List<String>>>()
    val verifyCodeEvent = MutableLiveData<Event<Status>>()
    /**
     * Remaining countdown seconds, counting from 60 down to 1 and then reset to 0.
     */
    val verifyCountDown = MutableLiveData(0)

    /**
     * Holds the show flag, the mobile number and a fixed scene string for the captcha UI.
     */
    val showCaptchaEvent = MutableLiveData<Event<Triple<Boolean, String, String>>>()
    val refreshCaptchaEvent = MutableLiveData<Event<Unit>>()

    private var countDownJob: Job? = null
    /**
     * Captcha ticket and randstr sent with the next sendVerifyCode call.
     */
    var captchaData: VerifyForCaptchaData? = null
        private set
    /**
     * Ids with a single fetch in flight; a repeat request for one of them is dropped without any
     * event.
     */
    private val requestingExpIds = mutableSetOf<String>()
    private var batchRequesting = false

    fun updateCaptchaData(data: VerifyForCaptchaData?) {
        captchaData = data
    }

    fun requestOrderPlaintext(expId: String) {
        if (expId.isBlank()) {
            orderPlaintextEvent.value = Event(Triple(Status.FAILED, expId, null))
            return
        }
        val cache = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(expId)
        // A cache hit returns SUCCESS at once, with no RUNNING event first.
        if (cache != null && cache.hasValidPlaintext()) {
            orderPlaintextEvent.value = Event(Triple(Status.SUCCESS, expId, cache))
            return
        }

        if (!requestingExpIds.add(expId)) return
        uiScope.launch(CoroutineExceptionHandler { _, it ->
            defaultHandle(it)
            // The id is removed before FAILED is emitted, so an observer reacting to that event
            // can request it again.
            requestingExpIds.remove(expId)
            orderPlaintextEvent.value = Event(Triple(Status.FAILED, expId, null))
        }) {
            orderPlaintextEvent.value = Event(Triple(Status.RUNNING, expId, null))
            val data = OrderDetailService.getOrderPlaintext(expId)
            if (data != null) {
                PlaintextDataCacheManager.INSTANCE.putOrderPlaintext(expId, data)
            }
            requestingExpIds.remove(expId)
            orderPlaintextEvent.value =
                Event(
                    Triple(
                        if (data != null) Status.SUCCESS else Status.FAILED,
                        expId,
                        data
                    )
                )
        }
    }

    fun requestBatchPlaintext(expIds: List<String>) {
        // For example, ["a", " ", "a", "b"] becomes ["a", "b"].
        val ids = expIds.filter { it.isNotBlank() }.distinct()
        if (ids.isEmpty()) {
            // An empty id list counts as success, with nothing fetched.
            batchPlaintextEvent.value = Event(Status.SUCCESS)
            return
        }
        // A call made while a batch is running is ignored without an event, even if its ids
        // differ.
        if (batchRequesting) return
        batchRequesting = true
        uiScope.launch(CoroutineExceptionHandler { _, it ->
            batchRequesting = false
            // On 416 no batchPlaintextEvent is posted, so observers last saw RUNNING until a
            // retry.
            if (it is ServerCodeError && it.code == "416") {
                batchVerifyRequiredEvent.value = Event(ids)
            } else {
                defaultHandle(it)
                batchPlaintextEvent.value = Event(Status.FAILED)
            }
        }) {
            batchPlaintextEvent.value = Event(Status.RUNNING)
            // Ids go out as one comma-joined string such as "a,b". A null response ends as FAILED,
            // while an empty map still ends as SUCCESS.
            val data = OrderDetailService.getBatchOrderPlaintext(ids.joinToString(","))
            data?.forEach { (expId, plaintext) ->
                if (expId.isNotBlank()) {
                    PlaintextDataCacheManager.INSTANCE.putOrderPlaintext(expId, plaintext)
                }
            }
            batchRequesting = false
            batchPlaintextEvent.value = Event(if (data != null) Status.SUCCESS else Status.FAILED)
        }
    }

    /**
     * Works only because the 416 handler has already reset batchRequesting.
     */
    fun retryBatchPlaintext(expIds: List<String>) {
        requestBatchPlaintext(expIds)
    }

    fun resolveSenderPlaintextPhone(
        expId: String?,
        onResult: (String) -> Unit,
        onError: () -> Unit
    ) {
        if (expId.isNullOrBlank()) {
            onError()
            return
        }
        val cacheManager = PlaintextDataCacheManager.INSTANCE
        val cache = cacheManager.getOrderPlaintext(expId)
        // Checks only the cached sender phone, not hasValidPlaintext as requestOrderPlaintext
        // does.
        val cached = cache?.senderPlaintextPhone().orEmpty()
        if (cached.isNotBlank()) {
            onResult(cached)
            return
        }

        // Not tracked in requestingExpIds and posts no orderPlaintextEvent; the result reaches the
        // caller only through the callbacks.
        uiScope.launch(CoroutineExceptionHandler { _, it ->
            defaultHandle(it)
            onError()
        }) {
            val data = OrderDetailService.getOrderPlaintext(expId)
            if (data != null) {
                cacheManager.putOrderPlaintext(expId, data)
            }
            val phone = data?.senderPlaintextPhone().orEmpty()
            if (phone.isBlank()) {
                onError()
            } else {
                onResult(phone)
            }
        }
    }

    fun sendVerifyCode(mobile: String) {
        uiScope.launch(CoroutineExceptionHandler { _, it ->
            if (it is ServerCodeError && it.code == "408") {
                showCaptchaEvent.value = Event(Triple(true, mobile, "LOGIN_IP_ADDRESS_CHECK"))
            } else if (it is ServerCodeError && it.code == "407"){
                refreshCaptchaEvent.value = Event(Unit)
                toast("图形验证码错误，请重新输入")
            }else{
                defaultHandle(it)
            }
        }) {
            OrderDetailService.sendPlaintextVerifyCode(
                mobile,
                captchaData?.ticket,
                captchaData?.randstr
            )
            // Cleared so the next send does not reuse this ticket.
            updateCaptchaData(null)
            startCountDown()
        }
    }

    fun checkVerifyCode(mobile: String, code: String) {
        uiScope.launch(CoroutineExceptionHandler { _, it ->
            defaultHandle(it)
            verifyCodeEvent.value = Event(Status.FAILED)
        }) {
            verifyCodeEvent.value = Event(Status.RUNNING)
            OrderDetailService.checkPlaintextVerifyCode(mobile, code)
            verifyCodeEvent.value = Event(Status.SUCCESS)
        }
    }

    private fun startCountDown(seconds: Int = 60) {
        // Cancels the previous countdown, so a resend restarts from 60 instead of running two
        // loops that both write the value.
        countDownJob?.cancel()
        countDownJob = uiScope.launch {
            // With 60, this emits 60 through 1 at one-second steps, then 0 after the last delay.
            for (i in seconds downTo 1) {
                verifyCountDown.value = i
                delay(1000)
            }
            verifyCountDown.value = 0
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so it makes no further updates after the view model is cleared.
        countDownJob?.cancel()
    }
}
