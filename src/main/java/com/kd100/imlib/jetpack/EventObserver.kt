/*
 * Passes an Event's content to the callback only while getContentIfNotHandled still returns it, so
 * a re-delivered event is skipped.
 */
package com.kd100.imlib.jetpack

import androidx.lifecycle.Observer

/**
 *  可以用 Live Data事件传递， 如果事件只被某个对象消费后就不会再被消费了，保证了唯一性
 */
class EventObserver<T : Any>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(event: Event<T>) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
