/*
 * Holds one process-wide record of the call being tracked: its number, the time it was set and an
 * expid string. setCallPhone stamps the current time. clearInfo resets all three fields, which
 * makes the duration lookup return -1.
 */
package com.eltara.courier.call;

import com.eltara.util.ToggleLog;

public class PhoneCallDurationCheckInfo {
    public static PhoneCallDurationCheckInfo instance;
    private String callPhone;
    private long clickCallTime;//点击通话按钮当时的时间
    private String expid;

    private PhoneCallDurationCheckInfo() {
    }

    /**
     * Double-checked locking creates the single instance on first use.
     */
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

    public void setCallPhone(String callPhone) {
        ToggleLog.d("PhoneCallDurationCheck","设置通话信息");
        this.callPhone = callPhone;
        // Wall-clock milliseconds, on the same scale as the call log DATE column, so the two can
        // be compared.
        this.clickCallTime = System.currentTimeMillis();
    }

    public String getCallPhone() {
        return callPhone;
    }

    public long getClickCallTime() {
        return clickCallTime;
    }

    /**
     * Until setCallPhone is called again, the duration lookup reports that no call information
     * exists.
     */
    public void clearInfo(){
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
