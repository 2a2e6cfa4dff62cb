/*
 * Every builder starts from base, which sets type 0, the default web page, the users' mini program
 * and the bundled share icon. Each builder then overrides only what its share needs, mostly the
 * mini-program page path with its query. isWeixinAvilible answers separately whether WeChat is
 * installed.
 */
package com.eltara.courier.jiguang;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.eltara.courier.R;

/**
 * Builds the WeChat mini-program share items (JGMin) of the courier's card, coupons, periodic
 * (month) customers and activities.
 */
public class JShareUtil {

    /** the users' mini program (courier card, coupons, periodic customers) */
    public static final String MINI_APP_ID_B = "gh_000000000000";
    /** the cloud printer mini program */
    public static final String MINI_APP_ID_PINTER_B = "gh_000000000000";

    /**
     * Default web page for every item; the month builders replace it only when given a non-empty
     * url.
     */
    private static final String WEB_URL = "https://m.courier.example";
    /**
     * WeChat's package name, looked up in the package manager to tell whether the app is
     * installed.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        // A null context cannot reach the package manager, so the answer is false.
        if (context == null) {
            return false;
        }
        try {
            // The lookup throws NameNotFoundException when the package is absent, so reaching the
            // next line means WeChat is installed.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The courier's card: the users' mini program opened on the courier's market (sign).
     */
    public static JGMin getDefaultUMMin(Context context, String title, String content, String sign) {
        return getDefaultUMMin(context, title, content, sign, false);
    }

    /**
     * @param fromWeb true when a web page asks for the share
     */
    public static JGMin getDefaultUMMin(Context context, String title, String content, String sign, boolean fromWeb) {
        JGMin min = base(context, title, content);
        // With sign "abc" and fromWeb true the path is "/pages/index/index?sign=abc&source=web";
        // with fromWeb false the source parameter is left out.
        min.miniProgramPath = "/pages/index/index?sign=" + sign + (fromWeb ? "&source=web" : "");
        return min;
    }

    /**
     * A coupon of the courier's market.
     */
    public static JGMin getCouponUMMin(Context context, String title, String content, String sign, String cardType,
                                       String couponId, Bitmap bitmap) {
        JGMin min = base(context, title, content);
        // A null bitmap keeps the bundled icon that base decoded.
        if (bitmap != null) {
            min.imageData = bitmap;
        }
        min.miniProgramPath = "/pages/coupon/coupon?sign=" + sign + "&cardType=" + cardType + "&id=" + couponId;
        return min;
    }

    /**
     * Invitation to become a periodic (month) customer; url is the invitation page.
     */
    public static JGMin getMonthCreateUMMin(Context context, String title, String content, String url, String path) {
        JGMin min = base(context, title, content);
        // An empty or null url keeps the default web page from base; path is used exactly as
        // given.
        if (!TextUtils.isEmpty(url)) {
            min.url = url;
        }
        min.miniProgramPath = path;
        return min;
    }

    /**
     * Invitation of a created periodic customer (params: the page's query, url: its web page).
     */
    public static JGMin getMonthUMMin(Context context, String title, String content, String params, String url) {
        JGMin min = base(context, title, content);
        if (!TextUtils.isEmpty(url)) {
            min.url = url;
        }
        // params "a=1" gives "/pages/monthly/invite?a=1", "?a=1" is used unchanged, and an empty
        // or null params gives the bare page with no query.
        min.miniProgramPath = "/pages/monthly/invite" + (TextUtils.isEmpty(params) ? "" : (params.startsWith("?") ? params : "?" + params));
        return min;
    }

    /**
     * The dispatch invitation of an activity: title, picture and page given by the server.
     */
    public static JGMin getYXUMMin(Context context, String title, boolean inActivity, String picUrl, String path) {
        // The activity share has no body text, so content is the empty string.
        JGMin min = base(context, title, "");
        // A picture URL replaces the bundled icon: imageData is cleared so only imagePath
        // describes the picture.
        if (!TextUtils.isEmpty(picUrl)) {
            min.imagePath = picUrl;
            min.imageData = null;
        }
        min.miniProgramPath = path;
        return min;
    }

    private static JGMin base(Context context, String title, String content) {
        JGMin min = new JGMin();
        min.type = 0;
        min.url = WEB_URL;
        min.title = title;
        min.content = content;
        min.miniProgramUserName = MINI_APP_ID_B;
        // With a null context no icon is decoded and imageData stays null.
        if (context != null) {
            min.imageData = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_number);
        }
        return min;
    }
}
