/*
 * Polls the server for a count of new orders through a handler message loop and publishes positive
 * counts, wrapped in Event, on LiveData. startQueryNewOrder posts the first message. Each handled
 * message launches a query coroutine on the main thread and then reposts itself 180000 ms later,
 * so polling continues until release clears the queue. A new query is skipped while the previous
 * job is still active.
 */
package com.eltara.courier.order.helper

import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.order.model.service.OrderDetailService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PollingNewOrderManager {

    companion object {
        /**
         * A single shared instance, so the handler, the job and the LiveData are common to every
         * caller.
         */
        val INSTANCE: PollingNewOrderManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PollingNewOrderManager() }
        private const val POLLING_NEW_ORDER = 0x6F
    }

    /**
     * 执行代码的job
     */
    private var pollingJob: Job? = null

    fun getPollingNewOrder() = _pollingNewOrder

    private val _pollingNewOrder by lazy { MutableLiveData<Event<Int>>() }
    private val mHandler: MyHandler by lazy {
        MyHandler(this)
    }

    private class MyHandler(manager: PollingNewOrderManager):WeakHandler<PollingNewOrderManager>(manager) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                 // The query is launched first and the next poll is scheduled after it; get() may
                 // return null, and then neither step runs.
                 POLLING_NEW_ORDER -> {
                     get()?.queryNewOrderCount()
                     get()?.delayQueryNewOrderCount(delayTime = 180000)
                }
            }
        }
    }

    private fun queryNewOrderCount() {

        // 上一次查询尚未结束时不重复发起
        if (null != pollingJob) {
            if (pollingJob?.isActive == true) {
                return
            }
        }

        pollingJob =
            GlobalScope.launch(Dispatchers.Main + PollingNewOrderExceptionHandler(CoroutineExceptionHandler)) {
                val result = OrderDetailService.queryNewOrderCount()
                // A zero or negative count emits nothing, so observers keep the last event they
                // received.
                if (result > 0) {
                    _pollingNewOrder.value = Event(result)
                }
            }

    }

    fun startQueryNewOrder(delayTime: Long = 200){

        delayQueryNewOrderCount(delayTime)
    }

    private fun delayQueryNewOrderCount(delayTime: Long = 3000){

        // Removing first replaces any pending poll message, so calling startQueryNewOrder twice
        // does not start a second chain of messages.
        mHandler.removeMessages(POLLING_NEW_ORDER)
        mHandler.sendEmptyMessageDelayed(POLLING_NEW_ORDER, delayTime)

    }



    fun release(){
        // A null token removes all callbacks and messages, which stops the loop; a query job that
        // is already running is not cancelled.
        mHandler.removeCallbacksAndMessages(null)
    }

}
