// Stand-in for Tencent FaceId SDK (CredentialProvider): holds the credentials; with no service there is no signature to make, so the sign is empty (not the vendor's code).
package com.tencent.faceid.auth;

public class CredentialProvider {

    private final String appId;
    private final String secretId;
    private final String secretKey;

    public CredentialProvider(String appId, String secretId, String secretKey) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    /**
     * Tencent's provider computes this signature from the secret id and key.
     */
    public String getMultipleSign(String bucket, long expiredTime) {
        return "";
    }
}
