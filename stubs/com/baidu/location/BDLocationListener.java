// Stand-in for Baidu Location SDK (BDLocationListener): location results (not the vendor's code).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
