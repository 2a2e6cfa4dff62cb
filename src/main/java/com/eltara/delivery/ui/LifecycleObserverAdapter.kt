/*
 * Adapts a Kotlin function into a lifecycle Observer: onChanged passes each value to the wrapped
 * function, which is also exposed as the function delegate.
 */
package com.eltara.delivery.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        return when {
            // Any Observer that is also a FunctionAdapter can match, not only this class.
            other is Observer<*> && other is FunctionAdapter -> functionDelegate == other.functionDelegate
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Hashing the delegate keeps hashCode consistent with equals.
        return functionDelegate.hashCode()
    }
}
