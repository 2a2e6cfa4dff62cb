/*
 * Builds a new CourierInfo from a cached one and a fetched WorkerDetail without modifying either
 * input. merge first copies each listed field from baseInfo, then overwrites every field whose
 * detail counterpart is present, converting numbers to strings where needed.
 */
package com.eltara.courier.mine.helper

import com.eltara.courier.mine.bean.WorkerDetail
import com.eltara.courier.pojo.courier.CourierInfo

object WorkerDetailMapper {
    /**
     * 用网络返回的明文字段更新 baseInfo 的副本。
     * 仅在对应字段非空时覆盖；未命中的字段保持原值。
     */
    @JvmStatic
    fun merge(baseInfo: CourierInfo, detail: WorkerDetail): CourierInfo {
        val info = CourierInfo()

        info.name = baseInfo.name
        info.phone = baseInfo.phone
        info.id = baseInfo.id
        info.iconUrl = baseInfo.iconUrl
        info.courierId = baseInfo.courierId
        info.isManager = baseInfo.isManager
        info.needmktelec = baseInfo.needmktelec
        info.auth = baseInfo.auth
        info.cardnum = baseInfo.cardnum
        info.cancelOrderStat = baseInfo.cancelOrderStat
        info.showAccessItem = baseInfo.showAccessItem
        info.seeNotRobOrder = baseInfo.seeNotRobOrder
        info.assistantManager = baseInfo.assistantManager
        info.lookgotwait = baseInfo.lookgotwait
        info.status = baseInfo.status
        info.userId = baseInfo.userId

        detail.name.takeIf { !it.isNullOrEmpty() }?.let { info.name = it }

        // The phone comes from workingmobile when it is non-empty, else from mobile; if both are
        // null or empty, the copied phone stays.
        detail.workingmobile.takeIf { !it.isNullOrEmpty() }?.let { info.phone = it }
            ?: detail.mobile.takeIf { !it.isNullOrEmpty() }?.let { info.phone = it }

        detail.img.takeIf { !it.isNullOrEmpty() }?.let { info.iconUrl = it }

        detail.id?.let { info.id = it.toString() }
        detail.appId?.let { info.courierId = it.toString() }
        detail.cardnum.takeIf { !it.isNullOrEmpty() }?.let { info.cardnum = it }
        // Any position other than MANAGER, such as another role string, sets isManager to false
        // rather than keeping the old value.
        detail.position?.let { info.isManager = "MANAGER" == it }

        detail.needmktelec?.let { info.needmktelec = it.toString() }
        detail.cancelOrderStat?.let { info.cancelOrderStat = it.toString() }
        // seeNotRobOrder is rewritten from lookgotwait so the two stay in step.
        detail.lookgotwait?.let {
            info.lookgotwait = it
            info.seeNotRobOrder = info.lookgotwait.toString()
        }
        detail.auth?.let { info.auth = it }
        // showAccessItem is true only when realNameTool is 0; for example, 1 makes it false.
        detail.realNameTool?.let { info.showAccessItem = it == 0 }
        detail.assistantManager?.let { info.assistantManager = it }
        detail.status?.let { info.status = it.toString() }
        detail.userId?.let { info.userId = it.toString() }

        return info
    }
}
