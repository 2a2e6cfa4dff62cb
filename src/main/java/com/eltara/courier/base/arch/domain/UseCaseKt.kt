/*
 * Lets use cases that take Unit be invoked without arguments, forwarding Unit to the member invoke
 * that returns new LiveData or fills the given one.
 */
@file:JvmName("UseCaseKt")

package com.eltara.courier.base.arch.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.result.Result

operator fun <R> UseCase<in Unit, out R>.invoke(): LiveData<Result<@UnsafeVariance R>> {
    return invoke(Unit)
}

operator fun <R> UseCase<in Unit, out R>.invoke(result : MutableLiveData<Result<@UnsafeVariance R>>) {
    invoke(Unit, result)
}
