// Stand-in for Tencent FaceId SDK (VideoIdCardIdentityRequest): request to check a video against an ID card (not the vendor's code).
package com.tencent.faceid.model;

public class VideoIdCardIdentityRequest {

    private final String bucket;
    private final String validateData;
    private final String videoPath;
    private final String idCardNumber;
    private final String idCardName;
    private final String seq;
    private String sign;

    public VideoIdCardIdentityRequest(String bucket, String validateData, String videoPath, String idCardNumber,
                                      String idCardName, String seq) {
        this.bucket = bucket;
        this.validateData = validateData;
        this.videoPath = videoPath;
        this.idCardNumber = idCardNumber;
        this.idCardName = idCardName;
        this.seq = seq;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
