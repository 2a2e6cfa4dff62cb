/*
 * Wraps an API call as a method name plus a parameter string, and stamps it with the logged-in
 * courier's id and token.
 */
package com.eltara.courier.newcourier.data.remote.entity.request.base;

import com.eltara.courier.pojo.login.LoginData;

/**
 * api请求数据包装类
 */

public class HttpCommonRequest {
    private String method;
    private String reqparams;
    /**
     * Read from LoginData when the object is built, not when it is sent; string concatenation
     * turns the numeric id into text.
     */
    private String courierid = LoginData.getInstance().getLoginData().getCourierId() + "";
    private String token = LoginData.getInstance().getLoginData().getToken();
    public HttpCommonRequest(String method, String reqparams) {
        this.method = method;
        this.reqparams = reqparams;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getReqparams() {
        return reqparams;
    }

    public void setReqparams(String reqparams) {
        this.reqparams = reqparams;
    }
}
