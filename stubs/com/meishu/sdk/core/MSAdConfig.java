// Stand-in for Meishu ads SDK (MSAdConfig): only the privacy controller the app subclasses (not the vendor's code).
package com.meishu.sdk.core;

import android.location.Location;

import com.bytedance.sdk.openadsdk.LocationProvider;

public class MSAdConfig {

    public abstract static class CustomController {

        public boolean isCanUseLocation() {
            return true;
        }

        public Location getLocation() {
            return null;
        }

        public boolean isCanUseWifiState() {
            return true;
        }

        public boolean isCanUsePhoneState() {
            return true;
        }

        public String getDevImei() {
            return null;
        }

        public String getOaid() {
            return null;
        }

        public boolean canUseNetworkState() {
            return true;
        }

        public boolean canUseStoragePermission() {
            return true;
        }

        public boolean isCanUseAndroidId() {
            return true;
        }

        public String getAndroidId() {
            return null;
        }

        public boolean canUseMacAddress() {
            return true;
        }

        public String getMacAddress() {
            return null;
        }

        public boolean isCanUseImsi() {
            return true;
        }

        public boolean canReadInstalledPackages() {
            return true;
        }

        public boolean isCsjUsePhoneState() {
            return true;
        }

        public LocationProvider getTTLocation() {
            return null;
        }

        public boolean isCanUsePermissionRecordAudio() {
            return true;
        }
    }
}
