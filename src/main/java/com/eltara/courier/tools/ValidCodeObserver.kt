/*
 * Listens for incoming SMS broadcasts while an activity or fragment is alive, and passes each
 * value that ValidCodeParser reports to a single ValidCodeListener. Call bind first, because it
 * supplies the context. setOnValidCodeListener then registers the receiver. onDestroy unregisters
 * it and drops the context.
 */
package com.eltara.courier.tools

import android.content.Context
import android.content.IntentFilter
import android.provider.Telephony
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ValidCodeObserver : DefaultLifecycleObserver {

    private var context: Context? = null

    private var validCodeReceiver: ValidCodeParser? = null

    fun bind(activity: FragmentActivity): ValidCodeObserver {
        activity.lifecycle.addObserver(this)
        context = activity
        return this
    }

    /**
     * Takes the fragment's context at bind time. If the fragment is not attached yet, the context
     * is null, and later registration and unregistration silently do nothing.
     */
    fun bind(fragment: Fragment): ValidCodeObserver {
        fragment.lifecycle.addObserver(this)
        context = fragment.context
        return this
    }

    private var mOnValidCodeListener: ValidCodeListener? = null

    /**
     * bind must come first, since registration reads the context. Calling this again only replaces
     * the listener, because a receiver is created only when none exists.
     */
    fun setOnValidCodeListener(listener: ValidCodeListener) {
        registerSmsReceiver()
        mOnValidCodeListener = listener
    }

    private fun registerSmsReceiver() {
        if (validCodeReceiver == null) {
            validCodeReceiver = ValidCodeParser()
            // A null value from the parser reaches the listener as an empty string. Nothing is
            // delivered while no listener is set.
            validCodeReceiver?.setValidCodeGetListener { if (null != mOnValidCodeListener) mOnValidCodeListener!!.onReceiveCode(it ?: "") }
            IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).apply {
                // highest priority so the SMS reaches this receiver first
                this.priority = 2147483647
                context?.registerReceiver(validCodeReceiver, this)
            }
        }
    }

    private fun unRegisterSmsReceiver() {
        if (validCodeReceiver != null) {
            context?.unregisterReceiver(validCodeReceiver)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        unRegisterSmsReceiver()
        context = null
    }

    interface ValidCodeListener {
        fun onReceiveCode(code: String)
    }
}
