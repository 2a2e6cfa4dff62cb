/*
 * Exposes the scan input type as one shared LiveData. It reloads the type from DispatchConfig each
 * time it gains an active observer, and save writes a type to DispatchConfig before publishing it.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.setValueIfNew

/**
 * @Description 扫码入库方式配置
 */
object PkgScanInputTypeLiveData : MutableLiveData<PkgScanInputType>() {

    override fun onActive() {
        super.onActive()
        val inputType = restore()
        setValueIfNew(inputType)
    }

    private fun restore(): PkgScanInputType {
        return DispatchConfig.getPkgInputType()
    }

    fun save(config: PkgScanInputType) {
        DispatchConfig.savePkgInputType(config)
        setValueIfNew(config)
    }

}
