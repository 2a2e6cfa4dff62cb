package com.eltara.martin.trace;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.eltara.application.MyApplication;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;

/**
 * 百度轨迹服务相关
 */

public class TraceHelper {


    //鹰眼服务ID
    private static long serviceId = 0L;
    private static LBSTraceClient client;
    private static Trace trace;
    private static OnTraceListener traceListener;

    static {
        // Shared by every start and stop call. It only logs, and push and BOS callbacks are
        // ignored.
        traceListener = new OnTraceListener() {
            /**
             * 绑定服务回调接口
             * @param i 错误编码
             * @param s 消息内容
             */
            @Override
            public void onBindServiceCallback(int i, String s) {
                ToggleLog.d("baiduTrace", "onBindServiceCallback i=" + i + " s=" + s);
            }

            /**
             * 开启轨迹服务回调接口
             * @param i 消息状态码
             * @param s 消息
             */
            @Override
            public void onStartTraceCallback(int i, String s) {
                ToggleLog.d("baiduTrace", "onStartTraceCallback i=" + i + " s=" + s);
            }

            /**
             * 停止轨迹服务回调接口
             * @param i 消息状态码
             * @param s 消息
             */
            @Override
            public void onStopTraceCallback(int i, String s) {
                ToggleLog.d("baiduTrace", "onStopTraceCallback i=" + i + " s=" + s);
            }

            /**
             *开启采集接口回调接口
             * @param i 消息状态码
             * @param s 消息
             */
            @Override
            public void onStartGatherCallback(int i, String s) {
                ToggleLog.d("baiduTrace", "onStartGatherCallback i=" + i + " s=" + s);

            }

            /**
             * 停止采集接口回调接口
             * @param i 消息状态码
             * @param s 消息
             */
            @Override
            public void onStopGatherCallback(int i, String s) {
                ToggleLog.d("baiduTrace", "onStopGatherCallback i=" + i + " s=" + s);
            }
            /**
             * push消息回调接口
             * @param i 消息类型
             * @param pushMessage 消息
             */
            @Override
            public void onPushCallback(byte i, PushMessage pushMessage) {
            }

            /**
             * 初始化bos实例回调函数
             * @param i 消息状态码
             * @param s 消息
             */
            @Override
            public void onInitBOSCallback(int i, String s) {
            }
        };
    }

    public static void start() {
        // Client, entity name and intervals are set up once per process. A later change to
        // traceEntityName takes effect only in a new process, since stop keeps the client.
        if(client == null) {
            client = new LBSTraceClient(MyApplication.getInstance().getApplicationContext());
            String entityName = SharedPrefsUtil.getValue(MyApplication.getInstance().getApplicationContext(), "traceEntityName", "unknown");
            ToggleLog.d("baiduTrace", "entityName=" + entityName);
            trace = new Trace(serviceId, entityName, true);
            // Gather and pack intervals, both 300.
            client.setInterval(300, 300);
        }

        // Runs on every call, even when tracing is already started.
        client.startTrace(trace, traceListener);
        client.startGather(traceListener);
    }

    public static void stop() {
        if(client != null) {
            // Stops gathering before the trace, the reverse of start. A later start reuses the
            // same Trace.
            client.stopGather(traceListener);
            client.stopTrace(trace, traceListener);
        }
    }
}
