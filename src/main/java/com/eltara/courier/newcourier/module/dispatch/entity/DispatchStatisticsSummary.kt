package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable
import java.util.ArrayList

/**
 * total is stored, not summed: in the sample the counts add to 86 against 100, and a code repeats.
 */
data class DispatchStatisticsSummary(
    /**
     * total : 100
     * kuaidiComs : [{"code": "yuantong","count": 20},{"code": "shunfeng","count": 16},{"code": "yunda","count": 30},{"code": "yuantong","count": 20}]
     * days : [{"code":"yuantong","count":20},{"code":"shunfeng","count":16},{"code":"yunda","count":30},{"code":"yuantong","count":20}]
     */
    var total: Int? = 0,
    var kuaidiComs: ArrayList<DispatchStatisticsUniversal>? = null,
    var days: ArrayList<DispatchStatisticsUniversal>? = null
) : Serializable
