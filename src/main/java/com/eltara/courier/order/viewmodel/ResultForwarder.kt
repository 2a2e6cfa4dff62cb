package com.eltara.courier.order.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.setValueIfNew

//用于 LiveData 的传送带
//result:LiveData 类型
//func:函数类型,处理接收的值,其返回值递给 result
// 总结:就是把 it 的值经过自己的处理之后再传给 result
internal class ResultForwarder(
    private val result: MediatorLiveData<Any?>,
    private val func: (Any?) -> Any?
) : (Any?) -> Unit {

    /**
     * Each source value goes through func, and its return value is passed to result through
     * setValueIfNew.
     */
    override fun invoke(it: Any?) {
        (result as MutableLiveData<Any?>).setValueIfNew(func(it))
    }
}
