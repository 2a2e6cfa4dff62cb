/*
 * Holds an order-channel code and a nullable sleep-reason code.
 */
package com.eltara.courier.pdo.model.vo

data class DispatchCloseDetail(
    //下单通道；0：没开通寄件单；>0：开通寄件单；8:没下单权限
    val closeType: Int,
    //休眠原因；休眠状态才有该值；21：自由来单；22：距离产生；23：区域休眠；24：提问休眠；26：禁忌休眠；3：小黄人月休；1：小黄人周休；2：小黄人年休，6：管理员关闭休眠；
    val reasonType: String?
)
