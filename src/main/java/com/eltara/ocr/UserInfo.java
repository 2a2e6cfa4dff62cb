/*
 * Holds fixed credential strings and a bucket name as constants behind static getters. SignHelper
 * reads the id and key values when it is constructed.
 */
package com.eltara.ocr;

public class UserInfo {
	private static final String secretId = "YOUR_SECRET_ID";

	private static final String secretKey = "YOUR_SECRET_KEY";

	private static final String appid = "YOUR_APP_ID";

	private static final String bucket = "androiduse";

	public static String getSecretId() {
		return secretId;
	}

	public static String getSecretKey() {
		return secretKey;
	}

	public static String getAppid() {
		return appid;
	}

	public static String getBucket() {
		return bucket;
	}

}
