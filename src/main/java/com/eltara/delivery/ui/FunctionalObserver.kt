/*
 * Adapts a lambda that takes a nullable value into a lifecycle Observer and passes each changed
 * value straight to it.
 */
package com.eltara.delivery.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 函数式观察者，替代匿名Observer对象
class FunctionalObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two such observers are equal when they wrap the same lambda, so equality and hashCode follow
     * the lambda, not the wrapper instance.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
