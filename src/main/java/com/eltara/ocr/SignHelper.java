/*
 * Builds a Tencent Face ID CredentialProvider from the app id, secret id and secret key in
 * UserInfo, and uses it to produce a signature for a named bucket with a given expiry.
 */
package com.eltara.ocr;

import com.tencent.faceid.auth.CredentialProvider;

public class SignHelper {
	String secretKey;
	CredentialProvider credentialProvider;

	public SignHelper() {
		this.secretKey = UserInfo.getSecretKey();
		this.credentialProvider = new CredentialProvider(UserInfo.getAppid(),
				UserInfo.getSecretId(), secretKey);
	}

	/**
	 * 获取用来签名的authorization
	 * @param bucket bucket的名称
	 * @param expiredTime authorization的有效时长
	 */
	public String getSign(String bucket, long expiredTime) {
		return credentialProvider.getMultipleSign(bucket, expiredTime);
	}
}
