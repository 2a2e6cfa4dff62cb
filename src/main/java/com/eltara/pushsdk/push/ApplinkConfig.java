/*
 * Holds one process-wide table that maps push message type keys to in-app deep-link URIs. The
 * table is filled with defaults when the singleton is first built. Callers then look up a link by
 * key, or add and replace entries at runtime. Only the creation step is guarded by a lock; later
 * reads and writes go straight to a plain HashMap.
 */
package com.eltara.pushsdk.push;

import java.util.HashMap;
import java.util.Map;

public class ApplinkConfig {
    /**
     * Created lazily by getInstance. It is not final because the first call assigns it.
     */
    private static ApplinkConfig instance;

    /**
     * Checks instance twice, once outside and once inside the class lock. After creation, callers
     * skip the lock, and two threads racing on the first call still end up sharing one instance.
     */
    public static ApplinkConfig getInstance() {
        if (instance == null) {
            synchronized (ApplinkConfig.class) {
                if (instance == null) {
                    instance = new ApplinkConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to reach the table. The defaults are loaded here,
     * before any caller can read or add keys.
     */
    private ApplinkConfig() {
        init();
    }

    /**
     * 可以根据自己的需求添加额外的链接
     */
    Map<String, String> appLinkMap = new HashMap<>();

    /**
     * Keys are the message type strings a push carries, and several keys may share a URI. For
     * example, home_index and default_page both map to the same index link.
     */
    private void init() {
        // 物流订阅状态
        appLinkMap.put("logistics_status", "kuaidi100://ilovegirl/query");
        // ​寄件订单状态
        appLinkMap.put("send_order_state_changed", "kuaidi100://ilovegirl/orderdetail");

        // 订阅订单
        appLinkMap.put("subscribe_logistics_status", "kuaidi100://ilovegirl/express/prediction");

        appLinkMap.put("juhe_logistics_status", "kuaidi100://ilovegirl/express/juhe");

        // 跳转到消息中心
        appLinkMap.put("msg_center", "kuaidi100://ilovegirl/messagecenter");

        // 跳转到网页
        appLinkMap.put("url", "kuaidi100://ilovegirl/webpage");

        // 跳转到优惠券
        appLinkMap.put("coupon_remind", "kuaidi100://ilovegirl/coupons");

        //  投诉信息
        appLinkMap.put("complaint_info", "kuaidi100://ilovegirl/complaint");

        appLinkMap.put("perferred_order_info", "kuaidi100://ilovegirl/dispatch/order");
        appLinkMap.put("sftc_order_info", "kuaidi100://ilovegirl/order/citysent");
        //  心愿寄
        appLinkMap.put("wish_send_order_info", "kuaidi100://ilovegirl/order/wishsent");
        // 跨国
        appLinkMap.put("international_order_info", "kuaidi100://ilovegirl/order/globalsent");
        appLinkMap.put("office_order_info", "kuaidi100://ilovegirl/order/office");

        // 跳转到首页
        appLinkMap.put("home_index", "kuaidi100://ilovegirl/index");

        // 包裹导入页
        appLinkMap.put("package_import_page", "kuaidi100://order/import");

        // 跳转到积分商城
        appLinkMap.put("integration_remind", "kuaidi100://ilovegirl/my/integralmall");

        // 跳到快递最优
        appLinkMap.put("kd_best_order_page", "kuaidi100://ilovegirl/dispatch/placeorder");
        // 跳到同城快送
        appLinkMap.put("city_sent_order_page", "kuaidi100://ilovegirl/citysent/placeorder");
        //跳转大件速运
        appLinkMap.put("big_sent_order_page", "kuaidi100://ilovegirl/bigsent/placeorder");
        //跳转国际寄件
        appLinkMap.put("global_sent_order_page", "kuaidi100://ilovegirl/globalsent/placeorder");
        //跳转普通寄件下单
        appLinkMap.put("normal_market_page", "kuaidi100://ilovegirl/normal/marketorder");
        //跳转寄件到柜
        appLinkMap.put("cabinet_order_page", "kuaidi100://ilovegirl/normal/cabinet");
        //跳转地址管理
        appLinkMap.put("address_manager_page", "kuaidi100://address/manager");

        //跳转附近快递
        appLinkMap.put("near_express_page", "kuaidi100://ilovegirl/near");

        // 打开应用首页
        appLinkMap.put("default_page", "kuaidi100://ilovegirl/index");
    }

    /**
     * Returns null for a key with no entry, because HashMap.get does so. Callers must handle that
     * null.
     */
    public String getAppLinkByMap(String key) {
        return appLinkMap.get(key);
    }

    /**
     * Overwrites any existing mapping for the same key, including the defaults from init, so an
     * app can redirect a built-in type to another link.
     */
    public void addConfig(String key, String appLink) {
        appLinkMap.put(key, appLink);
    }
}
