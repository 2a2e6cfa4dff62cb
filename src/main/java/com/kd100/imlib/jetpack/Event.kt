package com.kd100.imlib.jetpack

/** The one-shot LiveData event of the app, under the name this package's EventObserver uses. */
typealias Event<T> = com.eltara.courier.base.arch.result.Event<T>
