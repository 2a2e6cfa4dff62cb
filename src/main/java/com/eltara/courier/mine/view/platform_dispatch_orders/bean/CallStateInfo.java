/*
 * Carries call state for a call: mobile code, error description, expId, local number, and a
 * duration stored in seconds but returned in milliseconds.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.bean;

/**
 * 通话状态信息
 */
public class CallStateInfo {
    private String mobileCode;
    private String errorDesc;
    private long expId;
    private String localMobile;
    /**
     * -1 marks a duration that was never set; getDuration then returns -1000.
     */
    private int duration = -1;

    public CallStateInfo() {
    }

    public CallStateInfo(String localMobile) {
        this.localMobile = localMobile;
    }

    public long getDuration() {
        return duration * 1000;//秒转毫秒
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
     * 本机手机号未绑定时需要先绑定
     */
    public boolean shouldBindMobile() {
        // Exact, case-sensitive match on errorDesc; a null errorDesc gives false.
        return "LOCAL_MOBILE_NOT_BIND".equals(errorDesc);
    }
}
