/*
 * Pairs an optional worker detail with optional mkt info, both defaulting to null.
 */
package com.eltara.courier.mine.bean

import com.eltara.courier.pojo.login.LoginBean

data class WorkerAndMktDetail(
    val worker: WorkerDetail? = null,
    val mktInfo: LoginBean.MktInfoBean? = null
)
