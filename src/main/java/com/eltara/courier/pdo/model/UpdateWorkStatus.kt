/*
 * Reports a dispatch or pickup status change to the server, then mirrors it into the locally held
 * WorkerStatus. The JSON request body is built on the IO dispatcher. The local update runs only if
 * getDataOrThrow returns without throwing.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.ext.toJson
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.data.live.WorkerStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @description
 * @param dispatchStatus 配送状态 ｜ 提货状态
 * @param applyType 申请类型
 * @param applyId 申请类型下的对应id，大于0时才上传
 */
internal suspend fun updateWorkStatus(dispatchStatus: Int, applyType: ApplyType, applyId: Long) {
    withContext(Dispatchers.IO) {
        val map = mutableMapOf<String, Any>(
            "dispatchStatus" to dispatchStatus,
            "applyType" to applyType,
        ).apply {
            // Zero or negative ids are left out of the body, so applyId 0 sends only
            // dispatchStatus and applyType.
            if (applyId > 0) put("applyid", applyId)
        }
        PDOService.API
            .updateWorkStatus2(map.toJson() ?: "")
            .getDataOrThrow()

        // 更新本地保存的状态
        WorkerStatus.updateDispatchStatus(applyType, dispatchStatus)
    }
}
