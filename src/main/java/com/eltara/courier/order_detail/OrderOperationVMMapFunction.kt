/*
 * Callback for a map transformation: each input value goes through func, and the result is written
 * into the target MediatorLiveData.
 */
package com.eltara.courier.order_detail

import androidx.lifecycle.MediatorLiveData
import com.eltara.courier.base.arch.setValueIfNew
import kotlin.jvm.functions.Function1

/**
 * map 转换时把转换结果写入目标对象
 */
internal class OrderOperationVMMapFunction (private val result: MediatorLiveData<Any?>, private val func: (Any?) -> Any?) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        result.setValueIfNew(func(value))
    }
}
