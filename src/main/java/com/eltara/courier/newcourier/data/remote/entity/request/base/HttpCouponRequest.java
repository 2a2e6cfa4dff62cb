/*
 * Builds a coupon request for a mobile number. The constructor reads the session token and market
 * sign from LoginData once; both stay read-only afterwards, while method and mobile can still be
 * changed.
 */
package com.eltara.courier.newcourier.data.remote.entity.request.base;

import com.eltara.courier.pojo.login.LoginData;

/**
 * 获取优惠券请求数据包装类
 */

public class HttpCouponRequest {
    private String method;
    private String token;
    private String sign;
    private String mobile;

    public HttpCouponRequest(String method, String mobile) {
        this.method = method;
        token = LoginData.getInstance().getLoginData().getToken();
        // The sign comes from market info rather than from the login data.
        sign = LoginData.getInstance().getMktInfo().getSign();
        this.mobile = mobile;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getToken() {
        return token;
    }

    public String getSign() {
        return sign;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
