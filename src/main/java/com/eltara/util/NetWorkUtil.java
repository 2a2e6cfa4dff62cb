/*
 * Every query starts from the capabilities of the device's active network, looked up through
 * ConnectivityManager on each call. A missing context, service or active network yields null,
 * which reads as offline, not Wi-Fi, and "none". getNetType then picks the transport, and only on
 * cellular asks TelephonyManager for the radio generation. checkNetwork adds a toast on top of
 * isNetConnected.
 */
package com.eltara.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.eltara.courier.base.ext.ToastExtKt;

/**
 * Network state of the device: connected or not, over Wi-Fi, and the kind of network
 * ("wifi", "4g", "5g", ..., "none").
 */
public class NetWorkUtil {

    private static NetworkCapabilities capabilities(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        Network network = cm.getActiveNetwork();
        // getNetworkCapabilities returns null for a network it no longer knows, which also reads
        // as offline.
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    public static boolean isNetConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        // Only the INTERNET capability of the active network counts; its transport doesn't matter.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** "wifi", "2g", "3g", "4g", "5g", "mobile", "ethernet" or "none". */
    public static String getNetType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) return "none";
        // Wi-Fi is checked before cellular, so a network reporting both transports gives "wifi".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return mobileGeneration(context);
        }
        // Any transport not tested above is reported as "mobile".
        return "mobile";
    }

    private static String mobileGeneration(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without a TelephonyManager, the unknown type falls through to "mobile".
            int type = tm == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : tm.getDataNetworkType();
            // Maps the data radio type to a generation, e.g. NETWORK_TYPE_HSPAP gives "3g"; types
            // not listed, including unknown, give "mobile".
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5g";
                default:
                    return "mobile";
            }
        } catch (SecurityException e) {
            return "mobile";
        }
    }

    /** Same as {@link #getNetType(Context)}: the kind of network now in use. */
    public static String getCurrentNetType(Context context) {
        return getNetType(context);
    }

    /** True when online; otherwise tells the user to check the network. */
    public static boolean checkNetwork(Context context) {
        boolean connected = isNetConnected(context);
        if (!connected) {
            // Only the message is shown; the method still returns false so the caller can stop
            // before sending a request.
            ToastExtKt.toast("网络不可用，请检查网络设置");
        }
        return connected;
    }
}
