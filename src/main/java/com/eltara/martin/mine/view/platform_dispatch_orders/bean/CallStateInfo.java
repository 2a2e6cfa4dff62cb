/*
 * Carries the result of one phone call event: the duration, an id, an error description and the
 * courier's local and in-use numbers. shouldBindMobile reads the error description to tell whether
 * the local number still has to be bound.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean;

/**
 * 电话事件的信息实体类
 */
public class CallStateInfo {

    //通话时长：秒
    private int duration = -1;

    private long expId;
    //错误描述
    private String errorDesc;
    /**
     * 快递员号码
     */
    private String localMobile;
    /**
     * 快递员使用号码
     */
    private String mobileCode;

    public CallStateInfo() {
    }

    public CallStateInfo(String myMobile) {
        localMobile = myMobile;
    }

    public long getDuration() {
        // The stored seconds come back as milliseconds, so the unset default of -1 returns -1000.
        // The product is computed in int before widening to long, so values above 2147483 seconds
        // wrap around.
        return duration * 1000;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getExpId() {
        return expId;
    }

    public void setExpId(long expId) {
        this.expId = expId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getLocalMobile() {
        return localMobile;
    }

    public void setLocalMobile(String localMobile) {
        this.localMobile = localMobile;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    /**
     * 本机号码是否尚未绑定
     */
    public boolean shouldBindMobile(){
        // The constant goes first, so a null errorDesc simply returns false.
        return "LOCAL_MOBILE_NOT_BIND".equals(errorDesc);
    }

}
