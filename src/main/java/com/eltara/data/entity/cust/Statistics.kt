package com.eltara.data.entity.cust

/**
 * {"sentToday":"今日寄件","sentAll":"累计上门寄件量","payToday":"今日收益","payMonth":"本月收益","payAll":"累计收益","waitBuild":"待建单","waitPay":"未付款寄件","payedBill":"已付款账单"}
 */
data class Statistics(
        val sentToday: Int,
        val sentAll: Int,
        val payToday: String?,
        val payMonth: String?,
        val payAll: String?,
        val waitBuild: Int,
        val waitPay: Int,
        val payedBill: Int)
