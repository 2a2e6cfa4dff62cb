/*
 * Requests the area-open status and throws EmptyDataError when the response data is null.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.pdo.model.vo.AreaOpen

/**
 * 判断用户已开通状态
 */
internal suspend fun queryAreaOpen(): AreaOpen {
    return PDOService.API.isAreaOpen().dataOrThrow ?: throw EmptyDataError()
}
