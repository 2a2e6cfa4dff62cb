/*
 * Adapts a function to a lifecycle Observer whose equality and hash follow the wrapped function,
 * so two adapters of the same function count as equal.
 */
package com.eltara.courier.order_detail

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数适配为 Observer
 */
private class OrderOperationVMSamAndroidxLifecycleObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal to any Observer that is also a FunctionAdapter with the same delegate.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    override val functionDelegate: Function<*> = function
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) = function(value)
}
