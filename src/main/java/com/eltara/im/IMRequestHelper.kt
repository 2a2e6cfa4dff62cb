/*
 * Looks up a chat ID for a waybill in a coroutine tied to an activity's lifecycle. bind must run
 * before any lookup, because it stores the activity that the lazy progress dialog needs and
 * registers onDestroy, which cancels the shared scope. A lookup shows the dialog, queries the
 * order service, then toasts or passes the ID to the listener.
 */
package com.eltara.im

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.receive.order.model.service.OrderService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class IMRequestHelper : DefaultLifecycleObserver {

    private lateinit var activity: FragmentActivity
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val progressHelper by lazy {
        ProgressHelper(activity)
            .cancelable(false).canceledOnTouchOutside(false)
    }

    fun bind(activity: FragmentActivity): IMRequestHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        uiScope.cancel()
    }

    /** 根据运单获取聊天ID */
    fun getContactIdFormOrder(expId: String, listener: ((accountId: String) -> Unit)? = null) {
        // A failed call skips the hide at the end, so the handler hides the dialog before the
        // default error handling.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHelper.hide()
            throwable.defaultHandle()
        }) {
            progressHelper.show("正在获取聊天ID...")
            // Null and empty results both lead to the failure toast, so the listener only ever
            // gets a non-empty ID.
            val imExpId = OrderService.getImIdFormExpId(expId)?:""
            if (TextUtils.isEmpty(imExpId)) {
                toast("获取聊天ID失败")
            } else {
                listener?.invoke(imExpId)
            }
            progressHelper.hide()
        }
    }
}
