/*
 * Transit states of an order, each holding its code in first and a display label in second.
 * toString returns the label, so a state shown as text displays the label instead of the enum
 * name, while first matches that name.
 */
package com.eltara.courier.pdo.list.model

enum class TransStatus(val first: String, val second: String) {
    NONENUM("NONENUM", "无单号"),
    UNPASS("UNPASS", "审核不通过"),
    UNKNOWN("UNKNOWN", "待揽"),
    SENTWAIT("SENTWAIT", "待寄件"),
    NOTFIND("NOTFIND", "查无结果"),
    TRANS("TRANS", "在途"),
    GOT("GOT", "揽收"),
    EXCEPTION("EXCEPTION", "疑难"),
    SIGNED("SIGNED", "签收"),
    OTHERSIGNED("OTHERSIGNED", "已代签"),
    RETSIGNED("RETSIGNED", "退签"),
    SENDING("SENDING", "派件"),
    RET("RET", "退回"),
    TOTHIRD("TOTHIRD", "转投"),
    MODIFYTO("MODIFYTO", "更新超时"),
    CHECKTO("CHECKTO", "签收超时"),
    NOTRACK("NOTRACK", "发货无信息"),
    NOTSIGN("NOTSIGN", "派件未签收"),
    DQG("DQG", "待清关"),
    QGZ("QGZ", "清关中"),
    YQG("YQG", "已清关"),
    QGYC("QGYC", "清关异常");

    override fun toString(): String {
        return second
    }
}
