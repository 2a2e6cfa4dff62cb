package com.eltara.courier.base.arch.result

import androidx.lifecycle.Observer

/**
 * Observes an [Event] and hands its content to the lambda only the first time it is read, so an
 * event is acted on once even when the observer is re-attached.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
