/*
 * Process-wide holder of the pending call: the number, the time it was tapped and an id string,
 * read later by PhoneCallDurationCheckHelper.
 */
package com.eltara.martin.call;

import com.eltara.util.ToggleLog;

public class PhoneCallDurationCheckInfo {
	private PhoneCallDurationCheckInfo() {
	}
	public static PhoneCallDurationCheckInfo instance;

	public static PhoneCallDurationCheckInfo getInstance() {
		if (instance == null) {
			synchronized (PhoneCallDurationCheckInfo.class) {
				if (instance == null) {
					instance = new PhoneCallDurationCheckInfo();
				}
			}
		}
		return instance;
	}

	/**
	 * 打电话的号码
	 */
	private String callPhone;
	/**
	 * 点击电话时的时间戳
	 */
	private long clickCallTime;
	/**
	 * 运单号
	 */
	private String expid;

	public void setCallPhone(String callPhone) {
		ToggleLog.d("PhoneCallDurationCheck","设置通话信息");
		this.callPhone = callPhone;
		// The timestamp is taken here, so only calls logged after this moment can match in the
		// helper's query.
		clickCallTime = System.currentTimeMillis();
	}

	public String getCallPhone() {
		return callPhone;
	}

	public long getClickCallTime() {
		return clickCallTime;
	}

	public void clearInfo() {
		// Null and 0 are the values the helper treats as having no call info.
		callPhone = null;
		clickCallTime = 0;
		expid = null;
	}

	public void setExpid(String expid) {
		this.expid = expid;
	}

	public String getExpid() {
		return expid;
	}
}
