/*
 * Holds three strings: a local mobile number, an error description and a mobile code. They are set
 * through the constructor or setters and read back through getters, with no checks or conversion.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean;

public class ChangePhoneInfo {

    private String localMobile;

    private String errorDesc;

    private String mobileCode;

    public ChangePhoneInfo() {
    }

    /**
     * Sets only localMobile; errorDesc and mobileCode stay null until their setters run.
     */
    public ChangePhoneInfo(String localMobile) {
        this.localMobile = localMobile;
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

}
