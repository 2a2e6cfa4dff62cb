/*
 * Static app ids and key for the ad platforms; BeiZiManagerHolder takes its default app id from
 * here.
 */
package com.eltara.courier.advert;

// 广告平台配置
public class AdsConfig {
    public static String BEI_ZI_APPID = "YOUR_BEIZI_APP_ID"; // 贝兹
    public static String TAKU_APPID = "YOUR_TAKU_APP_ID"; // 塔酷
    public static String BYTE_DANCE_APPID = "YOUR_BYTEDANCE_APP_ID";
    public static String TAKU_APPKEY = "YOUR_TAKU_APP_KEY";
}
