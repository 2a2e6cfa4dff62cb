// Stand-in for Tencent FaceId SDK (GetLipLanguageRequest): request for a lip-reading number (not the vendor's code).
package com.tencent.faceid.model;

public class GetLipLanguageRequest {

    private final String bucket;
    private final String seq;
    private String sign;

    public GetLipLanguageRequest(String bucket, String seq) {
        this.bucket = bucket;
        this.seq = seq;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
