/*
 * Base for use cases that push Result values into one mediator live data: subclasses run execute
 * with a parameter, and callers read results through observe.
 */
package com.eltara.courier.base.arch.domain

import androidx.lifecycle.MediatorLiveData

import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.util.ResultSourceLiveData

abstract class MediatorUseCase<P, R> {

    /**
     * 用于处理组合数据
     * @see observe 提供外部观察结果
     */
    val result: ResultSourceLiveData<Result<R>> = ResultSourceLiveData()

    fun observe(): MediatorLiveData<Result<R>> = result

    /**
     * 使用参数执行UseCase逻辑
     *
     * @param param 开始执行的参数
     */
    abstract fun execute(param: P)
}
