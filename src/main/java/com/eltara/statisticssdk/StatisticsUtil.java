/*
 * Wraps the Umeng analytics SDK in static helpers and holds no state of its own. preInit forwards
 * the key and channel to UMConfigure.preInit. realInit sets device-ID collection, starts the SDK
 * and turns its logging off. The countEvent variants report named events through MobclickAgent,
 * either bare or with string attributes.
 */
package com.eltara.statisticssdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtil {


    public static void preInit(Context context, String appKey_test, String umChannel){
        UMConfigure.preInit(context, appKey_test, umChannel);
    }
    /**
     * 正式启用统计
     */
    public static void realInit(Context context, String appKey, String umChannel){
        // Defaults to not collecting IMEI, IMSI or ICCID.
        realInit(context,appKey,umChannel,false);
    }
    public static void realInit(Context context, String appKey, String umChannel,boolean collectDeviceIds){
        //是否允许友盟采集IMEI、IMSI、ICCID，需在init（）之前调用
        UMConfigure.enableImeiCollection(collectDeviceIds);
        UMConfigure.enableImsiCollection(collectDeviceIds);
        UMConfigure.enableIccidCollection(collectDeviceIds);
        UMConfigure.init(context, appKey, umChannel,1,"");//友盟  第五个参数pushSecret
        UMConfigure.setLogEnabled(false);//关闭日志
    }

    public static void countEvent(Context context,String eventID){
        MobclickAgent.onEvent(context, eventID);
    }
    public static void countEvent(Context context,String eventID, String key, String value){
        // Builds a one-entry attribute map so that a single key/value pair can be sent without the
        // caller creating a map.
        Map<String, String> map = new HashMap();
        map.put(key, value);
        MobclickAgent.onEvent(context, eventID, map);
    }
    public static void countEvent(Context context,String eventID, Map<String, String> map){
        MobclickAgent.onEvent(context, eventID, map);
    }
    public static void countEventValue(Context context,String eventID, Map<String, String> map,int count){
        // count is the numeric value recorded with this event, alongside its attribute map.
        MobclickAgent.onEventValue(context,eventID,map,count);
    }




}
