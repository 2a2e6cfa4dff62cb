/*
 * Runs a subclass's execute on an executor and reports loading, success or error through LiveData
 * holding a Result, or runs it directly through executeNow.
 */
package com.eltara.courier.base.arch.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.result.Result

import java.util.concurrent.Executor

import timber.log.Timber

/**
 *  完成业务操作的工具类。定义线程，使用[LiveData]，以及一个永远不能更改的[R]结果，请求的操作类型[P]。
 *  1.execute()，使用parameters参数-为结果执行业务操作。使用该过程时，请注意不要直接返回LiveData#getValue()结果；
 *  它可能会使主线程上的应用程序崩溃，并且在使用源代码时不能保证该过程都已完成执行。
 *  2.invoke()，可以通过重写代码快速获取结果。
 *
 */

abstract class UseCase<in P, out R> {

    abstract val taskScheduler: Executor

    protected abstract fun execute(parameters: P): R

    /**
     * Lazy reads taskScheduler on first invoke rather than while the base class is constructed,
     * when a subclass property would not yet be set.
     */
    private val taskExecutor: Executor by lazy { taskScheduler }

    operator fun invoke(parameters: P, result: MutableLiveData<Result<@UnsafeVariance R>>) {
        // Loading is set synchronously with setValue, so invoke must be called on the main thread;
        // the worker then uses postValue.
        result.value = Result.loading()
        try {
            // Any exception thrown by execute on the executor's thread becomes an error Result
            // instead of escaping that thread.
            taskExecutor.execute {
                try {
                    val useCaseResult = execute(parameters)
                    result.postValue(Result.success(useCaseResult))
                } catch (exception: Exception) {
                    Timber.e(exception)
                    result.postValue(Result.error(exception))
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
            result.postValue(Result.error(e))
        }
    }

    operator fun invoke(parameters: P): LiveData<Result<@UnsafeVariance R>> {
        val liveCallback = MutableLiveData<Result<R>>()
        invoke(parameters, liveCallback)
        return liveCallback
    }

    /**
     * Runs execute on the calling thread with no LiveData, wrapping a thrown exception as an error
     * Result.
     */
    fun executeNow(parameters: P): Result<@UnsafeVariance R> {
        return try {
            Result.success(execute(parameters))
        } catch (e: Exception) {
            Result.error(e)
        }
    }
}
