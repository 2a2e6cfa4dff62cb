/*
 * Keeps the SMS record screen's date filter for two record types, COURIERSEND and GOTNOTIFY, each
 * in its own private LiveData. updateDateFilterData stores the chosen date and then emits the type
 * and date pair. getCurrentFilterDate reads the stored date back as a timestamp.
 */
package com.eltara.courier.newcourier.module.dispatch.viewmodel

import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.parse

import java.util.Date

class SmsRecordViewModel : BaseViewModel() {
    // 记录主页顶部日期选择器的数据源
    val filterList: ArrayList<String> by lazy {
        // Each date is inserted at index 0, so the 32 entries run from 30 days ago up to today,
        // followed by 全部.
        ArrayList<String>().apply {
            add("全部")
            val now = Date().time
            for (i in 0..30) {
                add(0, format(now - i * 24 * 3600 * 1000L, "yyyy-MM-dd"))
            }
        }
    }

    // 日期筛选变化时通知观察者，携带类型和日期
    val recordFilterDateUpdate = MutableLiveData<Pair<String, String>>()

    fun updateDateFilterData(type: String, date: String) {
        if (type == "COURIERSEND") {
            courierFilterDate.value = date
        } else if (type == "GOTNOTIFY") {
            stationFilterDate.value = date
        }
        // This is emitted after the date is stored, so observers calling getCurrentFilterDate see
        // the new value; an unknown type still emits but stores nothing.
        recordFilterDateUpdate.value = Pair(type, date)
    }

    // 获取当前筛选日期的时间戳，"全部"时返回 null
    fun getCurrentFilterDate(type: String): Long? {
        // An unknown type, or a type with no date chosen yet, falls back to 全部 and so yields null.
        val date = when (type) {
            "COURIERSEND" -> {
                courierFilterDate.value ?: "全部"
            }
            "GOTNOTIFY" -> {
                stationFilterDate.value ?: "全部"
            }
            else -> {
                "全部"
            }
        }
        // "yyyy-MM-dd"日期转换时间戳
        if (date == "全部") return null
        return date.parse("yyyy-MM-dd")?.time
    }

    /* 分别记录快递员发送和本站取件短信的筛选日期，
       在 updateDateFilterData 中更新 */
    private val courierFilterDate: MutableLiveData<String> = MutableLiveData()
    private val stationFilterDate: MutableLiveData<String> = MutableLiveData()
}
