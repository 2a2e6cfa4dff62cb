/*
 * Holds one shared snapshot of request metadata for outgoing calls: package name, app version
 * code, OS version, device model, a timestamp, the operator id and a sign value. Every field is
 * filled in once, when the single instance is first built through getInstance, by reading
 * MobileInfos and the LoginData singleton. Login data must therefore already be present before the
 * first getInstance call. Later calls return the same values until a setter changes them or
 * setmInstance replaces the instance.
 */
package com.eltara.courier.newcourier.data.remote.entity.request.base;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.application.MyApplication;
import com.eltara.util.MobileInfos;

/**
 * 系统信息
 */

public class SystemInfo {
    //系统信息需要单例
    private static SystemInfo mInstance;
    //包名
    private String appid = MobileInfos.getPackageName(MyApplication.getInstance());
    //应用的版本号
    private int versionCode = MobileInfos.getAppVersionCode(MyApplication.getInstance());
    //系统的版本号
    private String os_version = MobileInfos.getOSInfo();
    //系统机型
    private String os_name = MobileInfos.getDeviceModel();
    //当前的时间戳
    private long t = System.currentTimeMillis();
    //操作员id
    private String optor = LoginData.getInstance().getLoginData().getOptor() + "";

    /**
     * Read from the market info of the logged-in session at construction, like the other fields,
     * so it keeps that value until setSign is called.
     */
    private String sign = LoginData.getInstance().getMktInfo().getSign();

    private SystemInfo() {
    }

    /**
     * Builds the instance lazily, checking for null once outside and once inside the class lock,
     * so two threads arriving together create a single object.
     */
    public static SystemInfo getInstance() {
        if (mInstance == null) {
            synchronized (SystemInfo.class) {
                if (mInstance == null) {
                    mInstance = new SystemInfo();
                }
            }
        }
        return mInstance;
    }

    //再建立一个获取对象实例的，不初始化对象
    public static SystemInfo getmInstance() {
        return mInstance;
    }

    /**
     * Passing null makes the next getInstance build a new object and re-read every value,
     * including a fresh timestamp and operator.
     */
    public static void setmInstance(SystemInfo mInstance) {
        SystemInfo.mInstance = mInstance;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    /**
     * Unlike the other fields this starts unset and is only filled through setHashValue.
     */
    private String hashValue;


    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public String getOptor() {
        return optor;
    }

    public void setOptor(String optor) {
        this.optor = optor;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
