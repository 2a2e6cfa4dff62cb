// Stand-in for AnyThink/TopOn Baidu adapter (BaiduATCustomController): the permission controller the app subclasses (not the vendor's code).
package com.anythink.network.baidu;

public abstract class BaiduATCustomController {

    public boolean getPermissionStorage() {
        return true;
    }

    public boolean getPermissionLocation() {
        return true;
    }

    public boolean getPermissionAppList() {
        return true;
    }

    public boolean getPermissionReadDeviceID() {
        return true;
    }

    public boolean getPermissionOAID() {
        return true;
    }

    public boolean getPermissionDeviceInfo() {
        return true;
    }

    public boolean getPermissionAppUpdate() {
        return true;
    }

    public boolean getPermissionRunningApp() {
        return true;
    }
}
