/*
 * Shared LiveData of the default (frame, area) pair, kept in DispatchConfig storage. It reloads
 * the pair from storage on each activation, and save() writes both parts to storage before
 * updating the value.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.setValueIfNew

/**
 * 上架快递默认的货架和区域，保存在个人存储中
 */
object FrameAreaLiveData : MutableLiveData<Pair<String, String>>() {

    override fun onActive() {
        super.onActive()
        setValueIfNew(this, restore())
    }

    /**
     * 从个人存储中获取上架快递默认的架位和区域
     */
    private fun restore(): Pair<String, String> {
        val frame = DispatchConfig.getFrame()
        val area = DispatchConfig.getArea()
        return Pair(frame, area)
    }

    fun save(frame: String, area: String) {
        DispatchConfig.saveFrame(frame)
        DispatchConfig.saveArea(area)
        setValueIfNew(this, Pair(frame, area))
    }
}
