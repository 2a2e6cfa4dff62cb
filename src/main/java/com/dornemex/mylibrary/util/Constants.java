/*
 * Holds shared string constants: preference file and key names, method and parameter names for a
 * mobile API endpoint, and a crash-log directory and file name.
 */
package com.dornemex.mylibrary.util;

/**
 * 常量类，包含各种常量
 */
public class Constants {

    public final static String URL_LAW_ANNOUNCE = "http://j.expressco.example/pub/law.html";

    /**
     * SoundManager reads PREFERENCE_SETTING_SOUND from this preference file, and
     * StringUtils.getString(Context) reads and then clears a "flag" key in it.
     */
    public final static String PREFERENCE_SETTING = "setting";
    public final static String PREFERENCE_SETTING_SOUND = "setting_sound";

    /**
     * StringUtils.getLogoUrl joins this method name with MOBILE_API2 to build a logo address.
     */
    public static final String METHOD_DOWNLOAD_LOGO = "downloadlogo";
    public static final String API2_PARAM_TIME = "t";
    public static final String API2_PARAM_VERSION_CODE = "versionCode";
    public static final String API2_PARAM_TRA= "tra";
    public static final String API2_PARAM_PACKAGE_NAME = "appid";
    public static final String API2_PARAM_OS_VERSION = "os_version";
    public static final String API2_PARAM_OS_NAME = "os_name";

    public static final String MOBILE_API2 = "http://p.expressco.example/mobile/mobileapi.do";

    public static final String API2_METHOD_COURIER_AROUND_PARAM_KEYWORDS = "keywords";
    public static final String API2_METHOD_COURIER_AROUND_PARAM_XZQNUMBER = "xzq";

    /**
     * 文件相关，保存错误log
     * */

    public static final String UNCAUGHT_EXCEPTION_LOG_PATH = "/sdcard/courier100/";
    /**
     * File name placed under UNCAUGHT_EXCEPTION_LOG_PATH.
     */
    public static final String UNCAUGHT_EXCEPTION_LOG_FILENAME = "courier100CrashLog.txt";



}
