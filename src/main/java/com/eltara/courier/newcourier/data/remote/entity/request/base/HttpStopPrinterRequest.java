/*
 * Collects the fields of a stop-printing request. The constructor fills in the app id, courier id,
 * token, device model and OS, a millisecond timestamp, the app version code and fixed task values.
 * The caller then adds siid and upsign through their setters before sending; only those two fields
 * have accessors.
 */
package com.eltara.courier.newcourier.data.remote.entity.request.base;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.application.MyApplication;
import com.eltara.util.MobileInfos;

/**
 * 停止打印请求数据包装类
 */

public class HttpStopPrinterRequest {
    private String appid;
    private String courierid;
    private String token;

    private String os_name;
    private String os_version;
    private String t;
    private String tra;
    private String versionCode;
    private String tasktype;
    private String SENDCODE;
    private String upsign;
    private String siid;

    public HttpStopPrinterRequest() {
        try {
            // This is the only call that can throw the checked exception, and it runs before any
            // assignment, so on failure the stack trace is printed and every field stays null.
            PackageInfo info = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
            appid = MobileInfos.getPackageName(MyApplication.getInstance());
            courierid = LoginData.getInstance().getLoginData().getCourierId() + "";
            os_name = MobileInfos.getDeviceModel();
            os_version = MobileInfos.getOSInfo();
            t = System.currentTimeMillis() + "";
            token = LoginData.getInstance().getLoginData().getToken();
            tra = "";
            versionCode = info.versionCode + "";
            tasktype = "SHELFCODE";
            SENDCODE = "贴纸";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getSiid() {
        return siid;
    }

    public void setSiid(String siid) {
        this.siid = siid;
    }

    public String getUpsign() {
        return upsign;
    }

    public void setUpsign(String upsign) {
        this.upsign = upsign;
    }
}
