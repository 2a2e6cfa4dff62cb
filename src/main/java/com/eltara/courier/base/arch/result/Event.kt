package com.eltara.courier.base.arch.result

/**
 * A value carried once through LiveData: the first reader that asks for it with
 * [getContentIfNotHandled] consumes it; [peekContent] reads it whether consumed or not.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
