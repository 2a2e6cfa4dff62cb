// Stand-in for Huawei HMS Push (RemoteMessage): a received message; the stand-in never receives one (not the vendor's code).
package com.huawei.hms.push;

/**
 * Empty here; HMS RemoteMessage carries getters such as getData.
 */
public class RemoteMessage {
}
