package com.eltara.courier.base.arch.result

import androidx.lifecycle.Observer

/**
 * The form of [EventObserver] for Java callers: subclasses override [handle], which receives an
 * event's content the first time it is read.
 */
abstract class EventObserverJava<T> : Observer<Event<T>> {

    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let {
            handle(it)
        }
    }

    protected abstract fun handle(data: T)
}
