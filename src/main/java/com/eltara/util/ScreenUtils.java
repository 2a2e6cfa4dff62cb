/*
 * Converts between dp, sp and pixels, and reads window sizes and metrics. Conversions given no
 * Context, or a null one, fall back to system Resources through getResources, so they use the
 * system display metrics. The size and metrics methods query the default display through the
 * WindowManager and need a non-null Context.
 */
package com.eltara.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关辅助类
 */
public class ScreenUtils {

    public static Resources getResources(Context context) {
        if (context == null) {
            return Resources.getSystem();
        }
        return context.getResources();
    }


    public static int dp2px(float dpValue) {

        return dp2px(null, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {

        // densityDpi / 160 gives pixels per dp, and adding 0.5 before the int cast rounds positive
        // results to the nearest pixel. For example, at 480 dpi the scale is 3, so 10.2 dp gives
        // 31.1 and returns 31.
        final float scale = getResources(context).getDisplayMetrics().densityDpi / 160F;
        return (int) (dpValue * scale + 0.5f);
    }


    public static float px2dp(float pxValue) {
        return px2dp(null, pxValue);
    }

    public static float px2dp(Context context, float pxValue) {

        // This is the inverse of dp2px but without rounding. For example, 45 px at 480 dpi gives
        // 15.0 dp.
        return pxValue * 160F / getResources(context).getDisplayMetrics().densityDpi;
    }


    public static int sp2px(float spValue) {
        return sp2px(null, spValue);
    }
    public static int sp2px(Context context, float spValue) {

        // scaledDensity includes the user's font scale, so sp results change with the system font
        // size setting.
        final float fontScale = getResources(context).getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    public static float px2sp(float pxValue) {
        return px2sp(null, pxValue);
    }
    public static float px2sp(Context context, float pxValue) {

        final float fontScale = getResources(context).getDisplayMetrics().scaledDensity;
        // Division by scaledDensity reverses sp2px, but the rounding that sp2px applied is not
        // undone.
        return pxValue / fontScale;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();

        // getMetrics fills outMetrics in place with the size the app can use, which may leave out
        // system decorations.
        wm.getDefaultDisplay().getMetrics(outMetrics);


        return outMetrics.widthPixels;
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }


    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize reports the full display size, including areas taken by system bars, so this
        // can exceed getScreenHeight.
        wm.getDefaultDisplay().getRealSize(point);

        return point.y;
    }


    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }


    public static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The attributes must be set back on the window for the new alpha to take effect.
        activity.getWindow().setAttributes(params);
    }
}
