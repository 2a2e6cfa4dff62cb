/*
 * Holds third-party ad settings grouped by page. Each page maps to a list of source entries, such
 * as Taku, ByteDance or Adscope. It looks up the entry for a given page and source. Each entry
 * carries ids, a timeout and a nested display config.
 */
package com.eltara.courier.advert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联盟广告搞一个总的实体类
 */
public class ThirdPartADs {
    public static final String PAGE_SPLASH = "COOPEN"; //开屏
    public Map<String, List<ThirdPartAD>> adData; //key=page

    public static final String SOURCE_TYPE_TAKU = "TAKU";
    public static final String SOURCE_TYPE_BYTE_DANCE = "BYTEDANCE";
    public static final String SOURCE_TYPE_ADSCOPE = "ADSCOPE";

    public int totalTimeout;

    public ThirdPartADs() {
        // These defaults hold until they are overwritten: a total timeout of 5000 and an empty,
        // non-null map.
        totalTimeout = 5000;
        adData = new HashMap<>();
    }

    public List<ThirdPartAD> get(String page) {
        return adData.get(page);
    }

    /**
     * Scans the page's list in order and returns the first non-null entry whose sourceType equals
     * the argument; e.g. entries [null, TAKU, TAKU] searched with "TAKU" return the one at index
     * 1. It returns null when the page is missing, its list is empty or nothing matches, and
     * sourceType must not be null once a non-null entry is reached.
     */
    public ThirdPartAD get(String page, String sourceType) {
        List<ThirdPartAD> adList = adData.get(page);
        if (adList == null || adList.isEmpty()) {
            return null;
        }

        for (int i = 0; i < adList.size(); i++) {
            ThirdPartAD ad = adList.get(i);
            if (ad == null || !sourceType.equals(ad.sourceType)) {
                continue;
            }
            return ad;
        }
        return null;
    }

    public static class ThirdPartAD {
        public AdsConfigBean config;
        public int noRetShowAd; //广告没返回或返回失败时，是否展示广告主项目平时的开屏广告：1=展示，0=不展示

        public String sourceType;
        public String adId;
        public String appId;
        public int clickArea;
        public int downloadPopup;
        //timeout单位ms
        public int timeout = 4000;

        public ThirdPartAD() {
            config = new AdsConfigBean();
        }
    }

    public static class AdsConfigBean {
        public String id;
        public String page;
        /**
         * 开屏页：
         * 0 图片只显示5秒 不可滑动  2-图片可以持续显示，不设下限；3-图片持续显示，有下限，不可小于 4 秒（页面存在 自动滑动 组件时 统一延长1秒有下限为5秒）
         * 欢迎页：
         * 0 图片立即消失 2-图片可以持续显示，不设下限；3-图片持续显示，有下限，不可小于 4 秒（页面存在 自动滑动 组件时 统一延长1秒有下限为5秒）
         * 插屏：0 插屏至少显示N秒   1-点击才允许关闭插屏
         */
        public int factor;
        public int delay; //插屏固定N秒间隔/开屏构应时长
        // 广告展示次数，默认0 不限制
        public int event;
        public int interval = 0;  //插屏多少秒显示一次，每天内显示次数
    }
}
