/*
 * Wraps each added source so that once it emits a non-null Result that is complete, the mediator
 * stops observing it, while the caller's observer still receives that last value.
 */
package com.eltara.courier.base.arch.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isComplete

class ResultSourceLiveData<T> : MediatorLiveData<T>() {
    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        super.addSource(source, Observer {
            it?.let {
                if (it is Result<*>) {
                    if (it.isComplete()) {
                        removeSource(source)
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            onChanged.onChanged(it)
        })
    }
}
