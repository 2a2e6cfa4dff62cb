/*
 * Holds one worker's profile as an immutable value: identity, contact numbers, the linked market,
 * role, commission settings and many status flags. Every property is nullable and defaults to
 * null, so an instance can be built from any subset of values, and any field left out reads as
 * null instead of failing construction.
 */
package com.eltara.courier.mine.bean

/**
 * Flags come in mixed forms: some are Int, some Boolean, and some String such as newFlag using Y
 * or N, so each field must be checked by its own type. As a data class, equals, hashCode and copy
 * cover every property.
 */
data class WorkerDetail(
    val id: Long? = null,
    val name: String? = null,
    val number: String? = null,
    val workingmobile: String? = null,
    val mobile: String? = null,
    val mobilebak: String? = null,
    val created: String? = null,
    val entryTime: String? = null,
    val mktid: Long? = null,
    val mktName: String? = null,
    val position: String? = null,
    val img: String? = null,
    val status: Int? = null,
    val sex: String? = null,
    val appId: Long? = null,
    val cardnum: String? = null,
    val locTime: String? = null,
    val userId: Long? = null,
    val commissionType: String? = null,
    val commissionValue: String? = null,
    val workstatus: Int? = null,
    val kuaidicom: String? = null,
    val optRss: Int? = null,
    val optRssTime: String? = null,
    val alive: Int? = null,
    val kdrec: Int? = null,
    val cancelOrderStat: Int? = null,
    val needmktelec: Int? = null,
    val realNameTool: Int? = null,
    val appVersion: String? = null,
    val device: String? = null,
    val dispatchStatus: Int? = null,
    val hostMobile: String? = null,
    val wishesSentStatus: Int? = null,
    val busDispatchStatus: Int? = null,
    val auth: Boolean? = null,
    val keepaccount: Boolean? = null,
    //是否关闭发未取货件
    val lookgotwait: Int? = null,
    // 电子面单格式
    val billRuleId: String? = null,
    //是否显示授权查收件信息
    val useCashFlagResponse: String? = null,
    //是否显示修改费用
    val modifyFreightFlagResp : String? = null,
    //是否是助理经理
    val assistantManager : Boolean? = null,
    //是否是新员工:Y是 N否
    val newFlag: String? = null,
    //是否跨境电商:Y是
    val internationalFlag: String? = null,
    //是否是刷脸
    val faceFlag: String? = null,
    //职位名称
    val positionName: String? = null,
)
