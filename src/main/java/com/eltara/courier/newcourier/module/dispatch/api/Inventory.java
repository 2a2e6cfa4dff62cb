/*
 * Mutable record of one item's fields, held as private values and exposed only through matching
 * getter and setter pairs. No method computes, converts or checks anything. Each setter stores its
 * argument unchanged and each getter returns it, so unset numbers read as 0 and unset strings as
 * null.
 */
package com.eltara.courier.newcourier.module.dispatch.api;

public class Inventory {

    /**
     * id and userid are long, while creator and lastOptor are int, so copying between them must
     * keep these widths to avoid truncation.
     */
    private long id;
    private long userid;
    private String kuaidiNum;
    private String kuaidiCom;
    private int creator;
    private String status;
    private String recMobile;
    private String recName;
    private String packageType;
    private String serviceType;
    private String packageNum;
    /**
     * inputTime and lastOptTime are kept as raw strings that nothing here parses, so their format
     * is whatever the setter received.
     */
    private String inputTime;
    private String inputor;
    private String lastOptTime;
    private int lastOptor;
    private String comment;
    /**
     * smsTaskid, smsSucc and smsFail are independent numbers; no code here ties the two counts to
     * each other or to the task id.
     */
    private long smsTaskid;
    private int smsSucc;
    private String frame;
    private String area;
    /**
     * Any int is accepted; no day range is enforced.
     */
    private int weekDay;

    /**
     * optStatus is an int separate from the String status field, and the two are never compared or
     * kept in step here.
     */
    private int optStatus;
    /**
     * Held as text, so any arithmetic on the amount must parse it first and handle null.
     */
    private String agencyFee;//代收款

    private int smsFail;

    /**
     * 取件码：pickupCode
     */
    private String pickupCode;

    /**
     * 短信余额
     */
    private int smsleft;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getKuaidiNum() {
        return kuaidiNum;
    }

    public void setKuaidiNum(String kuaidiNum) {
        this.kuaidiNum = kuaidiNum;
    }

    public String getKuaidiCom() {
        return kuaidiCom;
    }

    public void setKuaidiCom(String kuaidiCom) {
        this.kuaidiCom = kuaidiCom;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the reference as given; null and empty strings are both accepted.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getInputor() {
        return inputor;
    }

    public void setInputor(String inputor) {
        this.inputor = inputor;
    }

    public String getLastOptTime() {
        return lastOptTime;
    }

    public void setLastOptTime(String lastOptTime) {
        this.lastOptTime = lastOptTime;
    }

    public int getLastOptor() {
        return lastOptor;
    }

    public void setLastOptor(int lastOptor) {
        this.lastOptor = lastOptor;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getSmsTaskid() {
        return smsTaskid;
    }

    public void setSmsTaskid(long smsTaskid) {
        this.smsTaskid = smsTaskid;
    }

    public int getSmsSucc() {
        return smsSucc;
    }

    public void setSmsSucc(int smsSucc) {
        this.smsSucc = smsSucc;
    }

    public int getSmsFail() {
        return smsFail;
    }

    public void setSmsFail(int smsFail) {
        this.smsFail = smsFail;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public int getOptStatus() {
        return optStatus;
    }

    public void setOptStatus(int optStatus) {
        this.optStatus = optStatus;
    }

    public String getAgencyFee() {
        return agencyFee;
    }

    public void setAgencyFee(String agencyFee) {
        this.agencyFee = agencyFee;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    /**
     * No format check; the code is stored exactly as received.
     */
    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public int getSmsleft() {
        return smsleft;
    }

    /**
     * Any value, including a negative one, is stored as is, and nothing here decrements it.
     */
    public void setSmsleft(int smsleft) {
        this.smsleft = smsleft;
    }
}
