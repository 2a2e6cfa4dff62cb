package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.ApiDataResult

/**
 * service_type 服务名称
 */
internal suspend fun pdoUpdateExpressBrand(expIds: String,
                                  kuaidiCom: String?,
                                  serviceType: String?): ApiDataResult<*> = PDOService.API.pdoUpdateExpressBrand(expIds, kuaidiCom.orEmpty(), serviceType.orEmpty())
