/*
 * Reports whether the device has a usable network. It asks the connectivity service for the active
 * network and requires it to be both available and connected.
 */
package com.eltara.courier.mine.view.send_together.kd100;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkState {

    public static final boolean isConnectedFromBroadcastReceiver = false;

    /**
     * 检测网络
     */
    public static boolean checkNetwork(Context context) {
        // A null context returns false instead of throwing.
        if (context == null) {
            return false;
        }

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (manager != null) {

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Both conditions must hold. A missing manager or no active network leaves the
                // default false.
                isConnected = networkInfo.isAvailable()
                        && networkInfo.isConnected();
            }

        }
        return isConnected;
    }
}
