/*
 * Ties each logistics status to an English code, a Chinese label and the number the server stores.
 * Codes 0 to 7 cover ordinary transit, and 10 to 14 cover customs clearance and refusal.
 * MyExpressUtil converts between these forms by matching codes and labels case by case.
 */
package com.eltara.delivery.model;

/**
 * 物流单状态 对应web端状态 int类型描述数字类型的物流单状态
 */

public enum  Transtatus {

    TRANS("TRANS" ,"在途", 0),//TRANS: 在途
    GOT("GOT" ,"揽收", 1),//GOT:揽收
    EXCEPTION("EXCEPTION" ,"疑难", 2),//EXCEPTION:疑难
    SIGNED("SIGNED" ,"签收", 3),//SIGNED:签收
    RETSIGNED("RETSIGNED", "退签", 4),//RETSIGNED：退签
    SENDING("SENDING","派件", 5), //(SENDING：派件)
    RET("RET", "退回件", 6), //RET：退回件
    TOTHIRD("TOTHIRD", "转投", 7),//TOTHIRD：转投


    /**
     * The numbering jumps from 7 to 10 here. The utilities switch on these literal numbers, so a
     * new entry also needs matching cases there.
     */
    DQG("DQG" ,"待清关", 10),//DQG:待清关
    QGZ("QGZ" ,"清关中", 11),//QGZ:清关中
    YQG("YQG" ,"已清关", 12),//YQG:已清关
    QGYC("QGYC" ,"清关异常", 13),//QGYC:清关异常
    JQ("JQ" ,"拒签", 14),//JQ:拒签

    ;

    private String transtatus;//英文状态
    private String content;//中文状态
    private int status;//int类型描述数字类型的物流单状态

    public String getTranstatus() {
        return transtatus;
    }

    public String getContent() {
        return content;
    }

    private Transtatus(String transtatus, String content, int status) {
        this.transtatus = transtatus;
        this.content = content;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
