/*
 * Constant string keys for SMS content, the scan-input flag and the tracking-number rule.
 */
package com.eltara.courier.newcourier.constant;

public interface SpName {
    /*短信内容*/
    String SMS_CONTENT = "smscontent";

    /*标识是否支持扫码输入*/
    String ISCAN = "isscan";

    /*标识单号规则*/
    String PKG_RULE = "pkgrule";
}
