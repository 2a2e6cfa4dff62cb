/*
 * Fetches the chat tip for a target id on a main-thread coroutine scope and hands it to a
 * callback, with that scope tied to a FragmentActivity's lifecycle. bind must run first so the
 * ON_DESTROY event reaches onDestroy and cancels the scope, which stops any request still pending.
 */
package com.kd100.im.uikit.business.session.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kd100.imlib.api.MsgApiImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChatTipHelper : LifecycleObserver {
    /**
     * A SupervisorJob lets one failed request fail alone, so later getChatTip calls can still
     * launch.
     */
    private val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var activity: FragmentActivity? = null

    fun bind(activity: FragmentActivity): ChatTipHelper {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        return this
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Once the scope is cancelled, later getChatTip launches are cancelled before running, so
        // their listeners are never called.
        uiScope.cancel()
    }

    fun getChatTip(
        targetId: String,
        listener: ((data: String?) -> Unit)? = null
    ) {
        // A failed request reports no tip to the listener
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            listener?.invoke(null)
        }
        uiScope.launch(exceptionHandler) {
            // With no listener, no request is made at all.
            listener?.let {
                val config = MsgApiImpl.getChatTip(targetId)
                // A null config reaches the listener as a null tip.
                it.invoke(config?.chatTips)
            }
        }
    }

}
