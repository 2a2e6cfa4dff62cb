/*
 * Listens for incoming SMS broadcasts while a bound activity or fragment is alive, and hands each
 * code that ValidCodeParser extracts to a ValidCodeListener. Call bind first so a context exists,
 * then setOnValidCodeListener, which registers the receiver. The onDestroy callback from the bound
 * lifecycle unregisters the receiver and drops the context.
 */
package com.eltara.courier.user.login

import android.content.Context
import android.content.IntentFilter
import android.provider.Telephony
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ValidCodeObserver: DefaultLifecycleObserver {
    private var context: Context? = null
    private var validCodeReceiver: ValidCodeParser? = null
    private var mOnValidCodeListener: ValidCodeListener? = null
    fun bind(activity: FragmentActivity): ValidCodeObserver {
        activity.lifecycle.addObserver(this)
        this.context = activity
        return this
    }
    fun bind(fragment: Fragment): ValidCodeObserver {
        fragment.lifecycle.addObserver(this)
        this.context = fragment.context
        return this
    }

    fun setOnValidCodeListener(listener: ValidCodeListener){
        // Registering before the listener is stored still works, because the parser callback reads
        // mOnValidCodeListener when a code arrives, not at registration.
        registerSmsReceiver()
        mOnValidCodeListener = listener
    }

    // 注册短信验证广播
    private fun registerSmsReceiver() {
        // Repeated listener calls reuse the existing receiver instead of registering a second one.
        if (validCodeReceiver == null) {
            validCodeReceiver = ValidCodeParser()
            validCodeReceiver?.setValidCodeGetListener {
                // A null code reaches the listener as an empty string.
                mOnValidCodeListener?.onReceiveCode(it ?: "")
            }

            val intentFilter = IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            // MAX_VALUE priority asks to receive the ordered SMS broadcast ahead of lower-priority
            // receivers.
            intentFilter.priority = Integer.MAX_VALUE
            // If bind was never called, the context is null and nothing is registered.
            context?.registerReceiver(validCodeReceiver, intentFilter)
        }
    }

    // 反注册短信验证广播
    private fun unRegisterSmsReceiver() {
        if (validCodeReceiver != null) {
            context?.unregisterReceiver(validCodeReceiver)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        unRegisterSmsReceiver()
        this.context = null
    }

    interface ValidCodeListener{
        fun onReceiveCode(code: String)
    }
}
