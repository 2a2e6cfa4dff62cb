/*
 * Sends each counted event to three sinks: JAnalytics, StatisticsUtil and DataReport. The
 * overloads differ in what extra data goes along. Map data is copied into Properties and
 * serialized with GsonExtKt.toJson for DataReport. The phone overload uses a SharedPrefs flag so
 * that each event and phone pair is reported once.
 */
package com.eltara.courier.jiguang;

import android.content.Context;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.DataReport;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.statisticssdk.StatisticsUtil;

import java.util.Map;
import java.util.Properties;

import timber.log.Timber;

/**
 * 数据统计帮助类
 */

public class JAnalyticsUtil {
    /**
     * 初始化
     * @param context
     */
    public static void init(Context context) {
        // Sets up the JAnalytics SDK in this order: debug off, crash handler, channel left null,
        // then init.
        JAnalyticsInterface.setDebugMode(false);
        JAnalyticsInterface.initCrashHandler(context);
        JAnalyticsInterface.setChannel(context,null);
        JAnalyticsInterface.init(context);
    }


    /** 统计所有触发次数事件
     * @param event
     */
    public static void countEvent(String event){
        // Plain count with no extras, so DataReport gets null for both of its extra arguments.
        StatisticsUtil.countEvent(BaseApplication.get(),event);
        CountEvent countEvent=new CountEvent(event);
        JAnalyticsInterface.onEvent(BaseApplication.get(),countEvent);
        Timber.d("统计所有触发次数事件  %s",event);
        DataReport.DataReport(event,null,null);
    }

    /** 统计所有触发次数事件
     * @param event 事件
     * @param eventID 键
     * @param eventValue 值
     */
    public static void countEvent(String event,String eventID,String eventValue){
        // The key and value pair goes to StatisticsUtil and JAnalytics as a pair, but to
        // DataReport as one joined string.
        StatisticsUtil.countEvent(BaseApplication.get(),event,eventID,eventValue);
        CountEvent countEvent=new CountEvent(event);
        countEvent.addKeyValue(eventID,eventValue);
        JAnalyticsInterface.onEvent(BaseApplication.get(),countEvent);
        Timber.d("统计所有触发次数事件--》 event(%s)，id(%s)，value(%s)",event,eventID,eventValue);
        // Joins the pair with a space; for example, id "page" and value "5" give "page 5", and a
        // null value gives "page null".
        DataReport.DataReport(event,null,eventID+" "+eventValue);
    }

    /** 统计所有触发次数事件,附带额外的map参数
     * @param event
     * @param map
     */
    public static void countEvent(String event, Map<String,String> map){
        CountEvent countEvent=new CountEvent(event);
        countEvent.addExtMap(map);

        // The Properties copy exists only to build the JSON string for DataReport. Properties
        // rejects null keys or values with NullPointerException, and a null map fails at entrySet.
        Properties properties = new Properties();
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            properties.setProperty(stringStringEntry.getKey(),stringStringEntry.getValue());
        }

        JAnalyticsInterface.onEvent(BaseApplication.get(),countEvent);
        StatisticsUtil.countEvent(BaseApplication.get(),event,map);
        // DataReport gets a null second argument and the JSON of the map copy.
        DataReport.DataReport(event,null,GsonExtKt.toJson(properties));
    }

    /** 统计所有触发次数事件,附带额外的map参数
     * @param event
     * @param map
     */
    public static void countEvent(String event,String source, String action, Map<String,String> map){
        // Same as the map overload, but source and action are forwarded to the four-argument
        // DataReport.
        CountEvent countEvent=new CountEvent(event);
        countEvent.addExtMap(map);

        Properties properties = new Properties();
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            properties.setProperty(stringStringEntry.getKey(),stringStringEntry.getValue());
        }

        JAnalyticsInterface.onEvent(BaseApplication.get(),countEvent);
        StatisticsUtil.countEvent(BaseApplication.get(),event,map);
        DataReport.DataReport(event,source,action,GsonExtKt.toJson(properties));
    }

    /** 统计所有触发次数事件
     * @param event 事件
     * @param source
     * @param action
     */
    public static void countEventWithoutMap(String event,String source, String action){
        CountEvent countEvent=new CountEvent(event);
        // Left empty and still serialized, so DataReport's extra-data argument comes from an empty
        // Properties.
        Properties properties = new Properties();
        JAnalyticsInterface.onEvent(BaseApplication.get(),countEvent);
        StatisticsUtil.countEvent(BaseApplication.get(),event);
        DataReport.DataReport(event,source,action,GsonExtKt.toJson(properties));
    }



    /** 统计一个用户之触发一次的事件
     * @param event 事件
     * @param phone 手机号
     */
    public static void countEvent(String event,String phone){
        // The flag key joins event and phone, so "signup" and "123" give "signup_123"; a null
        // phone gives "signup_null".
        String eventAndPhone=event+"_"+phone;
        if(!SharedPrefsUtil.getValue(BaseApplication.get(),eventAndPhone,false)){
            Timber.d("统计用户触发次数事件  %s",eventAndPhone);
            CountEvent countEvent=new CountEvent(event);
            JAnalyticsInterface.onEvent(BaseApplication.get(),countEvent);
            StatisticsUtil.countEvent(BaseApplication.get(),event);
            // The flag is written only after the JAnalytics and StatisticsUtil calls, so if either
            // throws, the pair stays unmarked and is reported again next time.
            SharedPrefsUtil.putValue(BaseApplication.get(),eventAndPhone,true);
            DataReport.DataReport(event,null,null);
        }else {
            Timber.d("该用户事件已经统计过  %s",eventAndPhone);
        }
    }
}
