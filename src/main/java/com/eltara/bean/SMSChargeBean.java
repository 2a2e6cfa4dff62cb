/*
 * Holds one SMS top-up record with a getter and a setter for each field. Every value is stored as
 * given, so pay and smscount remain strings and callers must parse them. payTime is the only
 * numeric field. A new instance has null strings and a payTime of 0 until its setters are called.
 */
package com.eltara.bean;

public class SMSChargeBean {
    private String userid;
    private String orderid;
    private String pay;
    private String smscount;
    private long payTime;
    private String flatform;
    private String type;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getSmscount() {
        return smscount;
    }

    public void setSmscount(String smscount) {
        this.smscount = smscount;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getFlatform() {
        return flatform;
    }

    public void setFlatform(String flatform) {
        this.flatform = flatform;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
