/*
 * Recognizes the custom "sjd" URLs a page loads in the app's WebView and carries out the native
 * side of them. The should… and is… predicates only test a URL; the caller tries them in turn and
 * then calls the matching action. These actions are jumpNativePage to open an Activity by class
 * name, injectWifiState to pass the Wi-Fi state back into the page, and getShareValue to pull
 * share fields out of the query. Query strings are split by hand on "?", "&" and "=", not parsed
 * as a Uri.
 */
package com.eltara.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dornemex.mylibrary.network.NetWorkUtil;
import com.eltara.courier.base.BaseApplication;

import java.net.URLDecoder;

public class WebNativeCommunicateHelper {

    /**
     * 是否跳转微信小程序
     */
    public static boolean shouldJumpMiniApp(String url) {
        // Only this check parses a Uri and accepts null or empty input; the other predicates call
        // contains() and need a non-null url.
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        return "sjd".equals(uri.getScheme()) && "/wxminiapp".equals(uri.getPath());
    }

    /**
     * 是否需要跳转页面的协议
     */
    public static boolean shouldJumpNativePage(String url) {
        return url.contains("sjd://jump") && url.contains("androidPage");
    }

    /**
     * 跳转“去发货”页面
     */
    public static boolean shouldJumpToSendPage(String url) {
        return url.contains("sjd://toSend");
    }

    /**
     * 跳转“去揽件”页面
     */
    public static boolean shouldJumpToReceivePage(String url) {
        return url.contains("sjd://toReceive");
    }

    /**
     * 跳转“我”
     */
    public static boolean shouldJumpToMinePage(String url) {
        return url.contains("sjd://toAccount");
    }


    /**
     * 跳转页面
     */
    public static void jumpNativePage(Activity ac, String url) {
        try {
            String[] strs = url.split("\\?")[1].split("&");
            boolean jumpResult = false;
            for (int i = 0; i < strs.length; i++) {
                if (strs[i].contains("androidPage")) {
                    // Every parameter containing "androidPage" starts its own Activity, so two
                    // such parameters open two pages in order.
                    openNativePage(ac, (strs[i].split("="))[1]);
                    jumpResult = true;
                }
            }
            if (!jumpResult) {
                ToastUtil.show(ac, "未找到跳转的页面");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show(ac, "无效的跳转页面");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(ac, "跳转出错");
        }
    }

    /**
     * pageName must be a fully qualified class name that is declared as an Activity, because the
     * explicit Intent starts it directly.
     */
    private static void openNativePage(Activity ac, String pageName) throws ClassNotFoundException {
        Class<?> aClass = Class.forName(pageName);
        ac.startActivity(new Intent(ac, aClass));
    }

    public static boolean shouldCheckWifi(String url) {
        return url.contains("sjd://wifiState");
    }

    public static void injectWifiState(WebView webView) {
        // Sends "1" for Wi-Fi connected and "0" otherwise to the page's JavaScript function
        // wifistate through a javascript: URL, so the page must define that function.
        String result = NetWorkUtil.isWifiConnected(BaseApplication.get()) ? "1" : "0";
        String js = "javascript:wifistate(" + result + ")";
        webView.loadUrl(js);
    }

    public static boolean shouldShare(String url) {
        return url.contains("sjd://UMShare");
    }

    /**
     * 学习视频完成回调
     **/
    public static boolean isPlateFormOrderVideoStudyFinish(String url) {
        // Uses exact equality, unlike the other checks, so a query string or trailing slash makes
        // it return false.
        return "sjd://plateformOrderVideoStudyFinish".equals(url);
    }

    public static String[] getShareValue(String url) {
        // Slot order is imageURL, URL, desc, title; every slot starts as "" so callers always get
        // four non-null strings.
        String[] result = {"", "", "", ""};
        try {
            String[] strs = url.split("\\?")[1].split("&");
            for (int i = 0; i < strs.length; i++) {
                String[] params;
                // A parameter without "=" is skipped. split("=") keeps only the text up to the
                // next "=", so any "=" inside a value must arrive percent-encoded.
                if ((params = strs[i].split("=")).length < 2) continue;
                switch (params[0]) {
                    case "imageURL":
                        // URLDecoder turns "%xx" sequences into UTF-8 text and "+" into a space.
                        result[0] = URLDecoder.decode(params[1], "UTF-8");
                        break;
                    case "URL":
                        result[1] = URLDecoder.decode(params[1], "UTF-8");
                        break;
                    case "desc":
                        result[2] = URLDecoder.decode(params[1], "UTF-8");
                        break;
                    case "title":
                        result[3] = URLDecoder.decode(params[1], "UTF-8");
                        break;
                }
            }
        } catch (Exception e) {
            // Slots filled before the exception keep their values and the rest stay "".
            e.printStackTrace();
        }
        return result;
    }

}
