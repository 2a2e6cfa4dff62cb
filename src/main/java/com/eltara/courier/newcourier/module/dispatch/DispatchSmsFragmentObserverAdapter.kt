/*
 * Adapts a (Any?) -> Unit function to a LiveData Observer by passing each changed value straight
 * to that function.
 */
package com.eltara.courier.newcourier.module.dispatch

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装成 LiveData 的观察者
 * Wraps a function as a LiveData observer
 */
internal class DispatchSmsFragmentObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hash follow the wrapped function, so a new adapter around the same function
     * matches one already stored, but only against objects that are both Observer and
     * FunctionAdapter.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
