/*
 * A status-tagged value for views that carries data on success or a throwable on failure, and is
 * built only through the success, error and loading factories. transform maps success data and
 * keeps the other states. A one-shot handled flag lets NonStickObserver pass each Result instance
 * to its handler once.
 */
package com.eltara.courier.base.arch.result

import androidx.lifecycle.Observer

/**
 * Data for view
 */
class Result<out T> private constructor(
    val status: Status,
    val data: T? = null,
    val error: Throwable? = null
) {
    companion object {
        fun <T : Any?> success(data: T) = Result(Status.SUCCESS, data = data)

        fun <T : Any?> error(error: Throwable) = Result<T>(Status.FAILED, error = error)

        fun <T : Any?> loading() = Result<T>(Status.RUNNING)
    }

    private var hasBeenHandled = false

    override fun toString(): String {
        return when (status) {
            Status.SUCCESS -> "Success[data=$data]"
            Status.FAILED -> "Error[exception=$error]"
            Status.RUNNING -> "Loading"
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <R> transform(crossinline map: (T) -> R): Result<R> {
        return when (status) {
            // data can be null when T is nullable, so this uses a cast rather than a null check.
            Status.SUCCESS -> success(map(data as T))
            // The error factory always sets a non-null throwable, so FAILED results have one here.
            Status.FAILED -> error(error!!)
            Status.RUNNING -> loading()
        }
    }

    /**
     * Returns this on the first call and null on every later call for the same instance.
     */
    fun getResultIfNotHandled(): Result<T>? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            this
        }
    }

    /**
     * Drops Results already consumed through getResultIfNotHandled, so a Result delivered again to
     * a newly attached observer is not handled twice.
     */
    open class NonStickObserver<T>(private val handleResult: (Result<T>) -> Unit) : Observer<Result<T>> {
        override fun onChanged(result: Result<T>) {
            result.getResultIfNotHandled()?.also(handleResult)
        }
    }
}
