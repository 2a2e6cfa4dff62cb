/*
 * Drives the Baidu speech SDK's "asr" EventManager through a recognition lifecycle: construct,
 * start, optionally stop or cancel, then release. The constructor creates the engine, registers a
 * ReCogEventAdapter and hooks its exit callback, which calls startRecord again with the same
 * mParams to keep a session going. start() fills mParams and arms the per-session loop flag, while
 * stop() and cancel() disarm it and mark a user stop. The static isInit flag allows one instance
 * until release(), after which startRecord, stop, cancel and setEventListener throw.
 */
package com.vellarex.baidu.asr;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.eltara.courier.base.BaseApplication;
import com.eltara.util.ToggleLog;
import com.vellarex.baidu.asr.listener.IReCogListener;
import com.vellarex.baidu.asr.listener.ReCogEventAdapter;
import com.vellarex.baidu.asr.listener.VoiceRecognizerService;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * 语音识别类
 */
public class BaiDuVoiceRecognizer {
    private final static String TAG = "BaiDuVoiceRecognizer";

    /**
     * Static, so it spans instances: the constructor sets it and only release() clears it.
     */
    private static volatile boolean isInit = false;

    //离线引擎已加载
    private static boolean isOfflineEngineLoaded = false;

    /**
     * The cast holds because the public constructor and setEventListener only ever store a
     * ReCogEventAdapter.
     */
    public boolean getIsListening() {
        return ((ReCogEventAdapter) eventListener).isListening();
    }


    private EventManager asr;
    private EventListener eventListener;
    //识别参数
    private Map<String, Object> mParams;

    private boolean mIsLoop;

    /**
     * Per-session copy of mIsLoop that stop(), cancel() and release() clear.
     */
    private boolean mCurrentIsLoop;

    private boolean mUserStop = false;

    public static void recognizerCount(String mobileType, String recognizerResult, String scene) {
        VoiceRecognizerService.Companion.requestRecognizer(mobileType, recognizerResult, scene);
    }

    private BaiDuVoiceRecognizer(EventListener eventListener) {
        //防止重复创建，每次创建新的对象前先调用 release()
        if (isInit) {
            ToggleLog.d(TAG, "还未调用release()，请勿新建一个新类");
            throw new RuntimeException("还未调用release()，请勿新建一个新类");
        }
        isInit = true;
        this.eventListener = eventListener;
        // 创建ASR引擎
        asr = EventManagerFactory.create(BaseApplication.get(), "asr");
        //注册回调
        asr.registerListener(eventListener);
        mParams = new HashMap<>();
        // 识别结束后，循环模式或识别失败时自动重新开始，用户主动停止时不再继续
        ((ReCogEventAdapter) this.eventListener).setOnAsrExitListener(new Function1<Boolean, Boolean>() {
            @Override
            public Boolean invoke(Boolean aBoolean) {
                if (mUserStop) {
                    return null;
                }
                // With looping off, a callback value of true ends the session by returning null. A
                // value of false, or any value while looping, calls startRecord and returns true.
                if (mCurrentIsLoop || !aBoolean) {
                    startRecord();
                    return true;
                } else {
                    return null;
                }
            }
        });
    }

    public BaiDuVoiceRecognizer(IReCogListener listener, boolean isLoop) {
        this(new ReCogEventAdapter(listener));
        this.mIsLoop = isLoop;
    }

    /**
     * 使用默认参数开始识别
     */
    public void start() {
        // Reset on each start because stop() and cancel() clear both flags. Without this reset, a
        // recognizer stopped once would never restart automatically again.
        mCurrentIsLoop = mIsLoop;
        mUserStop = false;
        mParams.clear();
        mParams.put("accept-audio-volume", true);
        mParams.put("vad", "dnn");
        mParams.put("pid", 1537); // 1537：普通话 输入法模型
        startRecord();
    }

    /**
     * 自定义Start
     */
    public void start(Map<String, Object> params) {
        mCurrentIsLoop = mIsLoop;
        mUserStop = false;
        mParams.clear();
        // A null map falls back to the defaults in start(). Otherwise the caller's entries are
        // copied into mParams, which every automatic restart reuses.
        if (params != null) {
            mParams.putAll(params);
        } else {
            start();
            return;
        }

        startRecord();
    }

    private void startRecord() {
        if (!isInit) {
            throw new RuntimeException("release() was called");
        }
        // Serialised afresh on every start, so restarts resend the same map. For example, the
        // defaults become a JSON object with accept-audio-volume true, vad "dnn" and pid 1537, in
        // HashMap key order.
        String paramsJson = new JSONObject(mParams).toString();
        ToggleLog.d(TAG + ".Debug", "识别参数（反馈请带上此行日志）" + paramsJson);
        asr.send("asr.start", paramsJson, null, 0, 0);
    }

    /**
     * 提前结束录音等待识别结果。
     */
    public void stop() {
        ToggleLog.d(TAG, "停止录音");
        // Both flags are set before the send, so an exit callback that follows sees a user stop
        // and does not restart.
        mCurrentIsLoop = false;
        mUserStop = true;
        if (!isInit) {
            throw new RuntimeException("release() was called");
        }
        asr.send("asr.stop", "{}", null, 0, 0);
    }

    /**
     * 取消本次识别，取消后将立即停止不会返回识别结果。
     */
    public void cancel() {
        ToggleLog.d(TAG, "取消识别");
        mCurrentIsLoop = false;
        mUserStop = true;
        if (!isInit) {
            throw new RuntimeException("release() was called");
        }
        asr.send("asr.cancel", "{}", null, 0, 0);
    }

    /**
     * 释放语音识别引擎，页面销毁时调用。
     */
    public void release() {
        //防止重复释放与空指针问题
        if (asr == null) {
            return;
        }
        //先取消掉进行中的识别
        cancel();
        //加载了离线引擎才需要卸载
        if (isOfflineEngineLoaded) {
            // 离线命令词卸载
            asr.send("asr.kws.unload", null, null, 0, 0);
            isOfflineEngineLoaded = false;
        }
        //卸载监听
        asr.unregisterListener(eventListener);
        //清除引擎引用，置空
        asr = null;
        isInit = false;
        mCurrentIsLoop = false;
    }

    public void setEventListener(IReCogListener listener) {
        if (!isInit) {
            throw new RuntimeException("release() was called");
        }
        // The new adapter becomes the one getIsListening reads and release() unregisters.
        this.eventListener = new ReCogEventAdapter(listener);
        //注册新的Listener
        asr.registerListener(eventListener);
    }
}
