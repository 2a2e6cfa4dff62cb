/*
 * Sets up the Taku ad SDK (ATSDK) with device-data collection switched off, for ATSDK itself and
 * for the TTAT, GDT, Baidu and Meishu adapters. A single shared instance comes from getInstance.
 * init first calls limitGetDeviceInfo, which registers every restriction and adapter controller,
 * and only then calls ATSDK.init and ATSDK.start. Most controller methods refuse a capability by
 * returning false, or return an empty string where an identifier is asked for; the rest keep the
 * SDK's default by calling super. The GDT controller reads privacy consent at the moment the SDK
 * asks for it, not when init runs.
 */
package com.eltara.courier.advert;

import android.location.Location;

import com.anythink.core.api.ATSDK;
import com.anythink.network.baidu.BaiduATCustomController;
import com.anythink.network.baidu.BaiduATInitManager;
import com.anythink.network.gdt.GDTATCustomController;
import com.anythink.network.gdt.GDTATInitManager;
import com.anythink.network.meishu.MsATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.eltara.courier.common.AppContext;
import com.eltara.courier.user.privacy.ProtocolHelper;
import com.meishu.sdk.core.MSAdConfig;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.mm.opensdk.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class TakuManagerHolder {
    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * built instance.
     */
    private volatile static TakuManagerHolder instance;
    /**
     * Starts as AdsConfig.TAKU_APPID and is replaced only when init receives a non-null appId;
     * ATSDK.init itself is always given AdsConfig.TAKU_APPID.
     */
    private String appId = AdsConfig.TAKU_APPID;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check inside it stops two racing threads from each building one.
     */
    public static TakuManagerHolder getInstance() {
        if (instance == null) {
            synchronized (TakuManagerHolder.class) {
                if (instance == null) {
                    return instance = new TakuManagerHolder();
                }
            }
        }
        return instance;
    }

    private TakuManagerHolder() {
    }

    /**
     * Both branches make the same three ATSDK calls with the configured id and key, so a null
     * appId is accepted; a non-null one is additionally logged and stored in the appId field.
     */
    public void init(String appId) {
        // Runs before ATSDK.init so that every restriction and adapter controller is registered
        // ahead of SDK start-up.
        limitGetDeviceInfo();
        if (appId != null) {
            Log.e("loadSdkAds:TAKU", "APPID  " + appId);
            ATSDK.init(AppContext.get(), AdsConfig.TAKU_APPID, AdsConfig.TAKU_APPKEY);
            // This key is denied on top of the list set in limitGetDeviceInfo, just before start.
            ATSDK.deniedUploadDeviceInfo("ali_deny");
            ATSDK.start();
            this.appId = appId;
        } else {
            ATSDK.init(AppContext.get(), AdsConfig.TAKU_APPID, AdsConfig.TAKU_APPKEY);
            ATSDK.deniedUploadDeviceInfo("ali_deny");
            ATSDK.start();
        }
    }

    private void limitGetDeviceInfo() {
        ATSDK.setPersonalizedAdStatus(2);
        // Every listed key is handed to ATSDK as device information it is told not to upload;
        // adding or removing a key here widens or narrows that list.
        ATSDK.deniedUploadDeviceInfo("screen", "android_id", "package_name", "app_vc", "app_vn", "brand", "gaid",
                "language", "mcc", "mnc", "model", "orient", "os_vc", "os_vn", "timezone", "ua", "network_type",
                "it_src", "mac", "imei", "oaid", "wifi_name", "imsi");
        // Each adapter controller is set on its init manager's singleton here, so all of them are
        // in place before ATSDK.start runs.
        limitTTAT();
        limitGDTAT();
        limitBDAd();
        limitMsAT();
    }

    /**
     * 穿山甲
     */
    private void limitTTAT() {
        // The SDK queries these getters on demand. false refuses location, phone state, Wi-Fi
        // state and the app list, and empty strings stand in for IMEI and MAC. Calls to super keep
        // the SDK defaults for the location provider, external storage and OAID.
        TTATInitManager.getInstance().setTtCustomController(new TTCustomController() {
            /**
             * 是否允许SDK主动使用地理位置
             */
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public LocationProvider getTTLocation() {
                return super.getTTLocation();
            }

            /**
             * 是否允许SDK主动使用手机硬件参数，如：imei
             * @return true可以使用，false禁止使用.
             */
            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            /**
             * IMEI.
             */
            @Override
            public String getDevImei(){
                return "";
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return "";
            }

            @Override
            public String getDevOaid(){
                return super.getDevOaid();
            }

            /**
             * 是否允许SDK读取应用列表
             * @return true可以使用，false禁止使用
             */
            @Override
            public boolean alist() {
                return false;
            }
        });
    }

    /**
     * 广点通
     */
    private void limitGDTAT() {
        // A map holding a single flag set to false is passed to GlobalSetting's
        // conversion-optimisation info before the controller is registered.
        Map<String, Boolean> map = new HashMap<>();
        map.put("hieib", false);
        GlobalSetting.setConvOptimizeInfo(map);

        GDTATInitManager.getInstance().setGDTATCustomController(new GDTATCustomController() {
            //用户是否已同意隐私政策
            @Override
            public boolean getAgreePrivacyStrategy() {
                // Evaluated each time the SDK calls it, so consent given after init is picked up
                // on the next call.
                return ProtocolHelper.Companion.isAgreedPrivacy();
            }
        });
        //不采集已安装应用列表
        GlobalSetting.setEnableCollectAppInstallStatus(false);
    }

    /**
     * 百度
     */
    private void limitBDAd() {
        // The extra params are given as the string "false", not as booleans, and the builder is
        // handed to the Baidu init manager.
        BDAdConfig.Builder builder = new BDAdConfig.Builder();
        builder.putExtraParam("pk_change_rc", "false");//禁止pp市场（渠道）获取新闻流数据
        builder.putExtraParam("mi_market_rc", "false");//禁止mi市场（渠道）获取新闻流数据
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder);

        // Storage and location keep the SDK defaults via super. App list, device ID, OAID, device
        // info, app update and running-app access are all refused.
        BaiduATInitManager.getInstance().setBaiduATCustomController(new BaiduATCustomController() {

            @Override
            public boolean getPermissionStorage() {
                return super.getPermissionStorage();
            }

            @Override
            public boolean getPermissionLocation() {
                return super.getPermissionLocation();
            }

            @Override
            public boolean getPermissionAppList() {
                return false;
            }

            @Override
            public boolean getPermissionReadDeviceID() {
                return false;
            }

            @Override
            public boolean getPermissionOAID() {
                return false;
            }

            @Override
            public boolean getPermissionDeviceInfo() {
                return false;
            }

            @Override
            public boolean getPermissionAppUpdate() {
                return false;
            }

            @Override
            public boolean getPermissionRunningApp() {
                return false;
            }
        });
    }

    /**
     * 美数
     */
    private void limitMsAT() {
        // Phone state, IMEI, Android ID, MAC, IMSI, installed packages, CSJ phone state and audio
        // recording are refused, with empty strings where a value is asked for. Location, Wi-Fi,
        // OAID, network, storage and TT location keep the SDK defaults.
        MsATInitManager.getInstance().setCustomController(new MSAdConfig.CustomController() {

            @Override
            public boolean isCanUseLocation() {
                return super.isCanUseLocation();
            }

            @Override
            public Location getLocation() {
                return super.getLocation();
            }

            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getDevImei() {
                return "";
            }

            @Override
            public String getOaid() {
                return super.getOaid();
            }

            @Override
            public boolean canUseNetworkState() {
                return super.canUseNetworkState();
            }

            @Override
            public boolean canUseStoragePermission() {
                return super.canUseStoragePermission();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return "";
            }

            @Override
            public boolean canUseMacAddress() {
                return false;
            }

            @Override
            public String getMacAddress() {
                return "";
            }

            @Override
            public boolean isCanUseImsi() {
                return false;
            }


            @Override
            public boolean canReadInstalledPackages() {
                return false;
            }

            @Override
            public boolean isCsjUsePhoneState() {
                return false;
            }

            @Override
            public LocationProvider getTTLocation() {
                return super.getTTLocation();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }
        });
    }
}
