/*
 * Serializable result of syncing a customer's chosen express company, with a reason when the sync
 * fails.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import java.io.Serializable

data class StationOpenResult(
    // 客户选择的快递公司
    var kuaidiCom: String? = null,
    // 客户是否同步成功 true-成功 false-失败
    var syncSuccess: Boolean = false,
    // 失败原因
    var failReason: String? = null,
) : Serializable
