/*
 * Exposes the HttpConfig hosts and paths as static final fields. Each value is copied once when
 * Constant is initialized, so a later change to an HttpConfig field is not seen through these
 * names. identity, androidId and FIRST_LETTER are declared here rather than in Constants, so they
 * are not shared with it. FIRST_LETTER starts as a zero-length array, not null, so loops over it
 * do nothing until it is filled.
 */
package com.dornemex.mylibrary.constants;

import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;

/**
 * The library's name for the app constants. The shared, changeable values (COURIER_TYPE,
 * COMPANY_NUMBERS, uid) and the kdmkt endpoints are inherited from {@link Constants}, so both
 * names read and write the same fields; hosts and paths come from {@link HttpConfig}.
 */
public class Constant extends Constants {

    // hosts
    public static final String host = HttpConfig.host;
    public static final String p_host = HttpConfig.p_host;
    public static final String printBoxHost = HttpConfig.printBoxHost;
    public static final String sso_kuaidi100_com = HttpConfig.sso_kuaidi100_com;
    public static final String smsApi = HttpConfig.smsApi;

    // paths under a host
    public static final String path = HttpConfig.path;
    public static final String sentpath = HttpConfig.sentpath;
    public static final String valicodePath = HttpConfig.valicodePath;
    public static final String employeePath = HttpConfig.employeePath;
    public static final String weixinPath = HttpConfig.weixinPath;
    public static final String ssoSmsSend = HttpConfig.ssoSmsSend;
    public static final String ssoMktApi = HttpConfig.ssoMktApi;
    public static final String getPrintBoxesPath = HttpConfig.getPrintBoxesPath;
    public static final String apiCenterPath = HttpConfig.apiCenterPath;
    /**
     * This is the only path given as a literal rather than taken from HttpConfig, so a change to
     * the login endpoint must be made here.
     */
    public static final String loginPath = "/courier/login";

    /** Identity used when a screen is opened without one. */
    public static String identity = "";

    /** ANDROID_ID of the device, set at start. */
    public static String androidId = "";

    /** First letters of the companies in COMPANY_NUMBERS (parallel array). */
    public static String[] FIRST_LETTER = new String[0];
}
