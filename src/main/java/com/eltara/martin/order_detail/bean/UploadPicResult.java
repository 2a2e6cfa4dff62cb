/*
 * Plain holder for an upload outcome: a success flag, a picture URL and a failure reason.
 */
package com.eltara.martin.order_detail.bean;

public class UploadPicResult {
    public boolean suc;
    public String picUrl;
    public String failReason;
}
