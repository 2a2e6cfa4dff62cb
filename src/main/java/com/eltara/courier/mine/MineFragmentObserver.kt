package com.eltara.courier.mine

import androidx.lifecycle.Observer

class MineFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean {
        return other is MineFragmentObserver && function == other.function
    }

    /**
     * hashCode follows the same function that equals compares, so equal observers always hash
     * alike.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
