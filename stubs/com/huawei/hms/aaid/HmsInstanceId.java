// Stand-in for Huawei HMS Push (HmsInstanceId): HMS is not available here, so getToken always fails with ApiException (not the vendor's code).
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private static final int ERROR_NOT_AVAILABLE = -1;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        // Always throws here; HMS Push returns a push token instead.
        throw new ApiException(ERROR_NOT_AVAILABLE, "HMS push not available");
    }
}
