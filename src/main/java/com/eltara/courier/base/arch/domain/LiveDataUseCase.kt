/*
 * Gives subclasses one MediatorLiveData to publish into from execute, which callers observe.
 */
package com.eltara.courier.base.arch.domain

import androidx.lifecycle.MediatorLiveData

abstract class LiveDataUseCase<in P, R> {

    abstract fun execute(parameters: P)

    protected val result = MediatorLiveData<R>()

    fun observe(): MediatorLiveData<R> {
        return result
    }
}
