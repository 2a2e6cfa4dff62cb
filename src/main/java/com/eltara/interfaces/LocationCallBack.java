/*
 * Reports a location fix as an AMapLocation on success, or a bare failure signal.
 */
package com.eltara.interfaces;

import com.amap.api.location.AMapLocation;

public interface LocationCallBack {

    void onLocateSuccess(AMapLocation aMapLocation);

    void onLocateFail();

}
