/*
 * Names the electronic waybill channel with a string and gives one predicate for each known
 * channel constant. Each predicate calls equals on the constant rather than on channel, so a null
 * or unknown channel makes all of them false.
 */
package com.eltara.courier.ele.model;

import java.util.HashMap;
import java.util.Map;

public class EleChannel {
    public static final String CHANNEL_TAOBAO = "taobao";
    public static final String CHANNEL_JDALPHA = "jdalpha";
    public static final String CHANNEL_PINDUODUO = "pinduoduo";
    public static final String CHANNEL_DOUYIN = "douyin";// 抖音
    public static final String CHANNEL_KUAISHOU = "kuaishou";// 快手
    public static final String CHANNEL_NET = "net";
    public static final String CHANNEL_YUNDA_DIANTONGDA = "yundadiantongda";
    public static final String CHANNEL_SHARE = "share";

    public String channel;//当前电子面单的渠道 taobao/jdalpha/pdd等

    /**
     * Extra per-channel key/value settings. It starts as an empty map, so callers can put into it
     * without a null check.
     */
    public Map<String, String> param = new HashMap<>();

    public EleChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Leaves channel null until it is assigned, so every is* check returns false.
     */
    public EleChannel() {
    }

    public boolean isTaoBao() {
        return CHANNEL_TAOBAO.equals(channel);
    }

    public boolean isJDAlpha() {
        return CHANNEL_JDALPHA.equals(channel);
    }

    public boolean isPDD() {
        return CHANNEL_PINDUODUO.equals(channel);
    }

    public boolean isNet() {
        return CHANNEL_NET.equals(channel);
    }

    public boolean isYunDaDianTongDa() {
        return CHANNEL_YUNDA_DIANTONGDA.equals(channel);
    }

    public boolean isDouYin() {
        return CHANNEL_DOUYIN.equals(channel);
    }

    public boolean isKuaiShou() {
        return CHANNEL_KUAISHOU.equals(channel);
    }

    public boolean isShare() {
        return CHANNEL_SHARE.equals(channel);
    }
}
