/*
 * Static helpers a WebView client can use to classify custom "sjd" URLs and act on them. The
 * should… predicates decide which action a URL asks for. jumpNativePage then starts an activity
 * named in the query string. injectWifiState reports connectivity back to the page's script.
 * getShareValue pulls the share fields out of a query. Everything keys off plain substring or
 * exact matches on the URL text, so callers choose the order in which the checks run.
 */
package com.eltara.courier.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.util.NetWorkUtil;

import java.net.URLDecoder;

public class WebNativeCommunicateHelper {

    public static boolean shouldJumpMiniApp(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = uri.getPath();
        return "sjd".equals(scheme)
                && "/wxminiapp".equals(path) ;
    }

    /**
     * Unlike shouldJumpMiniApp, these contains checks expect a non-null url.
     */
    public static boolean shouldJumpNativePage(String url) {
        return url.contains("sjd://jump") && url.contains("androidPage");
    }

    /* app : 待寄件 （跳到 寄件界面 ） */
    public static boolean shouldJumpToSendPage(String url) {
        return url.contains("sjd://toSend");
    }

    /* app : 待接单（跳到订单接单的界面）*/
    public static boolean shouldJumpToReceivePage(String url) {
        return url.contains("sjd://toReceive");
    }


    // app : 我的（跳到我的界面）
    public static boolean shouldJumpToMinePage(String url){
        return url.contains("sjd://toAccount");
    }


    /**
     * 跳转到指定的原生页面
     */

    public static void jumpNativePage(Activity ac,String url){
        try{
            String[] params = url.split("\\?")[1].split("&");
            boolean hasParam=false;
            for(int i=0;i<params.length;i++){
                if(params[i].contains("androidPage")){
                    openNativePage(ac,params[i].split("=")[1]);
                    hasParam=true;
                }
            }
            if(!hasParam){
                ToastExtKt.toast("未找到跳转的页面");
            }
        }catch (ClassNotFoundException e){
            e.printStackTrace();
            ToastExtKt.toast("无效的跳转页面");
        }catch (Exception e){
            e.printStackTrace();
            ToastExtKt.toast("跳转出错");
        }
    }

    /**
     * 打开正常启动原生启动页
     * @throws ClassNotFoundException
     */
    private static void openNativePage(Activity ac,String clsPath) throws ClassNotFoundException {
        // clsPath must be a fully qualified class name; a name that does not resolve throws
        // ClassNotFoundException up to jumpNativePage.
        Class<?> cls=Class.forName(clsPath);
        ac.startActivity(new Intent(ac,cls));
    }

    public static boolean shouldCheckWifi(String url) {
        return url.contains("sjd://wifiState");
    }

    /**
     * Produces "javascript:wifistate(1)" when Wi-Fi is connected and "javascript:wifistate(0)"
     * otherwise, so the page must define a wifistate function.
     */
    public static void injectWifiState(WebView view) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:");
        stringBuilder.append("wifistate(");

        CourierApplication app=CourierApplication.getInstance();
        stringBuilder.append(NetWorkUtil.isWifiConnected(app) ? "1" : "0");
        stringBuilder.append(")");
        view.loadUrl(stringBuilder.toString());
    }

    public static boolean shouldShare(String url) {
        return url.contains("sjd://UMShare");
    }

    /**
     * This check is an exact equality, so any query or suffix after the address makes it false.
     */
    public static boolean isPlateFormOrderVideoStudyFinish(String url) {
       return  ("sjd://plateformOrderVideoStudyFinish").equals(url);
    }

    public static String[] getShareValue(String url) {
        String[] value = new String[] {"", "", "", ""};
        try {
            String[] params = url.split("\\?")[1].split("&");
            for (int i = 0; i < params.length; i++) {
                String[] p = params[i].split("=");
                // Skips pairs like "title" or "title=" that have no value part.
                if(p.length<2){
                    continue;
                }
                switch (p[0]) {
                    case "URL":
                        value[1] = URLDecoder.decode(p[1], "UTF-8");
                        break;
                    case "imageURL":
                        value[0] = URLDecoder.decode(p[1], "UTF-8");
                        break;
                    case "title":
                        value[3] = URLDecoder.decode(p[1], "UTF-8");
                        break;
                    case "desc":
                        value[2] = URLDecoder.decode(p[1], "UTF-8");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
