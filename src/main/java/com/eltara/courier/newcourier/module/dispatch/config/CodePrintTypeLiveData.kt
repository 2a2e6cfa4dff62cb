/*
 * Holds the code print type as one shared observable, loading it from DispatchConfig whenever an
 * observer becomes active and writing it back on save.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.setValueIfNew

/**
 * 编码打印类型观察者
 */
object CodePrintTypeLiveData:MutableLiveData<CodePrintType>() {
    override fun onActive() {
        super.onActive()
        val type = restore()
        setValueIfNew(type)
    }
    private fun restore():CodePrintType{
        return DispatchConfig.getCodePrintType()
    }

    fun save(config:CodePrintType){
        // Storage is written before the live value, so a later reload in onActive sees the same
        // type.
        DispatchConfig.saveCodePrintType(config)
        setValueIfNew(config)
    }
}
