/*
 * Carries a picture upload outcome: success flag, picture URL, failure reason.
 */
package com.eltara.courier.order_detail.bean;

public class UploadPicResult {
    public boolean suc;
    public String picUrl;
    public String failReason;
}
