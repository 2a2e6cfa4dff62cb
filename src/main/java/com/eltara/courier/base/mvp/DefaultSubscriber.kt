package com.eltara.courier.base.mvp

import rx.Subscriber

/**
 * A Subscriber whose callbacks do nothing, so a caller overrides only the ones it needs.
 */
open class DefaultSubscriber<T> : Subscriber<T>() {

    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
    }

    override fun onNext(t: T) {
    }
}
