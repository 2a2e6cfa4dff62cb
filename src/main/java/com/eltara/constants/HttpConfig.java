/*
 * Holds only strings. serverAddress runs once, while the class is first loaded, to set SERVER, and
 * every host alias and complete endpoint is built from that one value, so all requests go to the
 * same server. SERVER never ends with a slash and each path starts with one, so host + path yields
 * a single slash: host + path is SERVER followed by /courier/api. The setting is read only at
 * class load, so changing it afterwards moves no request.
 */
package com.eltara.constants;

/**
 * Server addresses of the older HTTP calls (host + path). Every host is the one server address
 * set by the system property {@code courier.server} (by default this machine,
 * http://127.0.0.1:8080); the paths are the endpoints under it.
 */
public class HttpConfig {

    /** The server base address: the setting {@code courier.server}, this machine by default. */
    public static final String SERVER = serverAddress();

    /**
     * A null, empty or blank setting falls back to the default. Otherwise the value is trimmed and
     * one trailing slash is removed, so "x/ " becomes "x" and "x//" becomes "x/".
     */
    private static String serverAddress() {
        // This reads a JVM system property, so it must be set with System.setProperty before
        // HttpConfig is first touched.
        String value = System.getProperty("courier.server");
        if (value == null || value.trim().isEmpty()) {
            value = "http://127.0.0.1:8080";
        }
        value = value.trim();
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }

    // hosts
    public static final String host = SERVER;
    /**
     * These aliases hold the same string as SERVER, so host-specific requests differ only in the
     * path appended to them.
     */
    public static final String p_host = SERVER;
    public static final String printBoxHost = SERVER;
    public static final String sso_kuaidi100_com = SERVER;
    public static final String b_kuaidi100_com = SERVER;

    // complete endpoints
    public static final String P_MOBILE_DO = SERVER + "/p/mobile.do";
    /**
     * Built at class load from SERVER. Static initializers run in text order, so a qualified read
     * of SERVER from a field declared above it would see null; new URL fields belong below SERVER.
     */
    public static final String J_COURIER_DO = SERVER + "/j/courier.do";
    public static final String VADD_XCX_DO = SERVER + "/vadd/xcx.do";
    public static final String SJD_PROFILE = SERVER + "/sjd/profile.do";

    // paths under a host
    public static final String path = "/courier/api";
    public static final String smsApi = "/sms/api";
    public static final String monthpath = "/courier/month";
    public static final String employeePath = "/courier/employee";
    public static final String pricePath = "/courier/price";
    public static final String expressPath = "/courier/express";
    public static final String elecPath = "/courier/elec";
    public static final String valicodePath = "/courier/valicode";
    public static final String sentpath = "/courier/sent";
    public static final String sendTogetherPath = "/courier/sendtogether";
    public static final String queryPrintBoxPath = "/printbox/query";
    public static final String pdoApplyPath = "/pdo/apply";
    public static final String insurancePath = "/courier/insurance";
    public static final String ssoSmsSend = "/sso/smssend";
    public static final String splashPathNew = "/courier/splash";
    public static final String rewardPath = "/courier/reward";
    public static final String printConcentrationPath = "/printbox/concentration";
    public static final String pdoCallPath = "/pdo/call";
    public static final String optPrintBoxPath = "/printbox/opt";
    public static final String mktInfoPath = "/courier/mktinfo";
    public static final String kuaiDiNetPath = "/courier/net";
    public static final String createPath = "/printbox/create";
    public static final String callRecordPath = "/courier/callrecord";
    public static final String weixinPath = "/courier/weixin";
    public static final String templatePicPath = "/printbox/templatepic";
    public static final String stampPath = "/courier/stamp";
    public static final String ssoUserApi = "/sso/user";
    public static final String ssoMktApi = "/sso/mkt";
    public static final String setPrintBoxAutoPrintPath = "/printbox/autoprint";
    /**
     * Despite the Host suffix, this field and the next one hold paths like the others and need a
     * host in front.
     */
    public static final String saveRangeHost = "/printbox/saverange";
    public static final String saveProtocolAutoPrintIdsHost = "/printbox/saveprotocolautoprintids";
    public static final String printQRCodePath = "/printbox/qrcode";
    public static final String pdoPath = "/pdo";
    public static final String netQueryPath = "/courier/netquery";
    public static final String monthQRCodePath = "/courier/monthqrcode";
    public static final String monthPicPath = "/printbox/monthpic";
    public static final String getPrintRangePath = "/printbox/range";
    public static final String getPrintBoxesPath = "/printbox/list";
    public static final String getPrintBoxDetailPath = "/printbox/detail";
    public static final String getPrintBoxDetailPath2 = "/printbox/detail2";
    public static final String getBubbleTipPath = "/courier/bubbletip";
    public static final String changeNamePath = "/printbox/changename";
    public static final String betterSendCreatePicPath = "/courier/bettersendpic";
    public static final String apiCenterPath = "/apicenter";

    // local picture cache: directory under external storage and file name
    public static final String showPicPath = "/courier/showpic";
    public static final String showPicCache = "showPicCache";
}
