package com.eltara.courier.pdo.model.entity

/**
 * 注册申请状态
 * PRESAVE 待提交
 * AUDITING 审核中
 * UNPASS  未通过
 * PASS   已通过
 * CANCEL  申请被网点取消
 */
enum class ApplyStatus {
    /**
     * Declaration order sets each ordinal, so reordering changes any ordinal-based comparison.
     */
    PRESAVE,
    AUDITING,
    UNPASS,
    PASS,
    CANCEL;
}
