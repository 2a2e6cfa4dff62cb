/*
 * Holds an SMS verification-code request whose fields are all set at construction: the method is
 * SEND_SMS_CODE, and token, sign, phone and courier id come from LoginData. It takes no
 * constructor arguments and has no accessors.
 */
package com.eltara.courier.newcourier.data.remote.entity.request.base;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.newcourier.data.remote.entity.method.HttpRequestMethod;

/**
 * 短信验证码请求数据包装类
 */

public class SmsCheckCodeRequest {
    private String method = HttpRequestMethod.SEND_SMS_CODE;
    private String token = LoginData.getInstance().getLoginData().getToken();
    private String sign = LoginData.getInstance().getMktInfo().getSign();
    private String mobile = LoginData.getInstance().getLoginData().getPhone();
    private String courierid = String.valueOf(LoginData.getInstance().getLoginData().getCourierId());

}
