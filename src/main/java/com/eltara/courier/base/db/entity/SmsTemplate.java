package com.eltara.courier.base.db.entity;

/**
 * A saved SMS template (table SMS_TEMPLATE): text and colour, owner (courier / user), counts of
 * messages sent and failed with it, shared flag, type, server template id and sort position.
 */
public class SmsTemplate {

    private Long id;
    private java.util.Date createTime;
    private java.util.Date lastModify;
    private int isDelete;
    private long courierId;
    private long userid;
    private String sms;
    private String color;
    private int checked;
    private long sended;
    private long sendfail;
    private int shared;
    private int type;
    private String tId;
    private int sort;

    public SmsTemplate() {
    }


    public SmsTemplate(Long id, java.util.Date createTime, java.util.Date lastModify, int isDelete, long courierId, long userid, String sms, String color, int checked, long sended, long sendfail, int shared, int type, String tId, int sort) {
        this.id = id;
        this.createTime = createTime;
        this.lastModify = lastModify;
        this.isDelete = isDelete;
        this.courierId = courierId;
        this.userid = userid;
        this.sms = sms;
        this.color = color;
        this.checked = checked;
        this.sended = sended;
        this.sendfail = sendfail;
        this.shared = shared;
        this.type = type;
        this.tId = tId;
        this.sort = sort;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public java.util.Date getLastModify() {
        return lastModify;
    }

    public void setLastModify(java.util.Date lastModify) {
        this.lastModify = lastModify;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getCourierId() {
        return courierId;
    }

    public void setCourierId(long courierId) {
        this.courierId = courierId;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public long getSended() {
        return sended;
    }

    public void setSended(long sended) {
        this.sended = sended;
    }

    public long getSendfail() {
        return sendfail;
    }

    public void setSendfail(long sendfail) {
        this.sendfail = sendfail;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
