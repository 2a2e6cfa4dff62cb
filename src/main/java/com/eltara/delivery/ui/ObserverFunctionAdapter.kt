/*
 * Adapts a one-argument lambda into a LiveData Observer that forwards each change to it. Equality
 * and hashing go through the wrapped function.
 */
package com.eltara.delivery.ui

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(t: Any?) {
    function(t)
  }

  /**
   * Any Observer that is also a FunctionAdapter with the same delegate counts as equal, even if it
   * is not this class.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && (getFunctionDelegate() == other.getFunctionDelegate())
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
