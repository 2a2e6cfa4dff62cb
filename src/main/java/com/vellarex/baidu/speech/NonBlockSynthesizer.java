/*
 * Wraps the Baidu TTS SpeechSynthesizer so that engine setup and teardown run on a private
 * HandlerThread, while playback calls run on the caller's thread. The constructor starts the
 * thread and queues INIT; release() queues RELEASE and then quits the looper. One looper handles
 * both messages in order, so teardown never overlaps setup. Until initBlock succeeds, isInitied
 * stays false, and speak, synthesize, batchSpeak, pause, resume and stop log and return -1 without
 * reaching the engine.
 */
package com.vellarex.baidu.speech;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.eltara.courier.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 非阻塞版合成引擎
 * <p>
 * 初始化与释放在独立的线程中执行
 */
public class NonBlockSynthesizer {

    private static final int INIT = 1;
    private static final int RELEASE = 11;

    /**
     * Volatile because it is written on the handler thread and read by callers on other threads.
     */
    private volatile boolean isInitied;

    private SpeechSynthesizer mSpeechSynthesizer;


    private Handler tHandler;
    private HandlerThread hThread;

    /**
     * Built fresh on each call. initBlock applies it through setParams before initTts, so the
     * engine starts with these settings.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // 设置在线发音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, "15");
        // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_PITCH, "5");

        return params;
    }

    NonBlockSynthesizer() {
        // initThread must come first because it creates tHandler. INIT then runs asynchronously,
        // so the constructor returns before the engine is ready and early calls get -1.
        initThread();

        runInHandlerThread(INIT);
    }

    private boolean initBlock() {
        Timber.d("初始化开始");

        // A repeated INIT first tears down the current engine, so setup always starts from a
        // released state.
        if (isInitied) {
            releaseBlock();
        }

        //先设置各项参数
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();

        mSpeechSynthesizer.setContext(BaseApplication.get());

        SpeechSynthesizerListener listener = null;
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener); // 发音事件回调监听
        mSpeechSynthesizer.setAppId(AuthKey.APP_ID);
        mSpeechSynthesizer.setApiKey(AuthKey.APP_KEY, AuthKey.SECRET_KEY);

        Map<String, String> params = getParams();

        setParams(params);

        int result = mSpeechSynthesizer.initTts(TtsMode.ONLINE);
        // Any non-zero code counts as failure. isInitied then stays false, the handler logs the
        // error, and every call gated by notInitied keeps returning -1.
        if (result != 0) {
            Timber.d("【error】initTts 初始化失败 + errorCode：%s", result);
            return false;
        }
        Timber.d("合成引擎初始化成功");
        isInitied = true;
        return true;
    }

    /**
     * 开始合成并播放
     *
     * @param text 待合成的文本
     * @return 0：表示成功，其他：表示失败
     */
    public int speak(String text) {
        if (notInitied()) return -1;
        int code = mSpeechSynthesizer.speak(text);
        return code;
    }

    /**
     * 开始合成并播放
     *
     * @param text 待合成的文本
     * @return 0：表示成功，其他：表示失败
     */
    public int speak(String text, String utteranceId) {
        if (notInitied()) return -1;
        int code = mSpeechSynthesizer.speak(text, utteranceId);
        return code;
    }

    /**
     * 开始合成
     *
     * @param text 待合成的文本
     * @return 0：表示成功，其他：表示失败
     */
    public int synthesize(String text) {
        if (notInitied()) return -1;
        int code = mSpeechSynthesizer.synthesize(text);
        return code;
    }

    /**
     * 开始合成
     *
     * @param text        待合成的文本
     * @param utteranceId 发音标识符
     * @return 0：表示成功，其他：表示失败
     */
    public int synthesize(String text, String utteranceId) {
        if (notInitied()) return -1;
        int code = mSpeechSynthesizer.synthesize(text, utteranceId);
        return code;
    }

    /**
     * 设置多个待合成的文本，并开始播放
     *
     * @param texts 待合成的多个文本对象
     * @return 未初始化时返回 -1，否则为引擎返回值
     */
    public int batchSpeak(List<Pair<String, String>> texts) {
        if (notInitied()) return -1;
        List<SpeechSynthesizeBag> bags = new ArrayList<SpeechSynthesizeBag>();
        // Each pair becomes one bag: first is the text, and second is an optional utterance id
        // that is left unset when null. For example, [("hi", null), ("bye", "u2")] gives two bags,
        // and only the second carries an id. An empty list sends an empty batch.
        for (Pair<String, String> pair : texts) {
            SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
            bag.setText(pair.first);
            if (pair.second != null) {
                bag.setUtteranceId(pair.second);
            }
            bags.add(bag);
        }
        int result = mSpeechSynthesizer.batchSpeak(bags);
        return result;
    }

    public void setParams(Map<String, String> params) {
        // A null map is ignored; otherwise each entry goes to setParam in the map's iteration
        // order.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                mSpeechSynthesizer.setParam(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * 暂停播放
     *
     * @return 0：表示成功，其他：表示失败
     */
    public int pause() {
        if (notInitied()) return -1;
        return mSpeechSynthesizer.pause();
    }

    /**
     * 继续播放
     *
     * @return 0：表示成功，其他：表示失败
     */
    public int resume() {
        if (notInitied()) return -1;
        return mSpeechSynthesizer.resume();
    }


    /**
     * 停止播放
     *
     * @return 0：表示成功，其他：表示失败
     */
    public int stop() {
        if (notInitied()) return -1;
        return mSpeechSynthesizer.stop();
    }


    /**
     * 设置左右声道音量
     *
     * @param leftVolume  左声道
     * @param rightVolume 右声道
     */
    public void setStereoVolume(float leftVolume, float rightVolume) {
        mSpeechSynthesizer.setStereoVolume(leftVolume, rightVolume);
    }

    /** Logs and returns true while the engine is not initialised. */
    private boolean notInitied() {
        if (!isInitied) {
            Timber.e("TTS 还未初始化");
            return true;
        }
        return false;
    }

    private void releaseBlock() {
        // A RELEASE without a successful INIT, or a second RELEASE, only logs here.
        if (notInitied()) return;

        // Playback is stopped before the engine is released. Clearing the flag afterwards makes
        // the public methods return -1 again.
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.release();
        mSpeechSynthesizer = null; //help GC
        isInitied = false;
    }

    private void runInHandlerThread(int actionId) {
        runInHandlerThread(actionId, null);
    }

    private void runInHandlerThread(final int actionId, Object obj) {
        // Message.obtain takes a pooled message. obj travels along, but the handler only reads
        // what.
        Message message = Message.obtain();
        message.what = actionId;
        message.obj = obj;
        tHandler.sendMessage(message);
    }

    private void initThread() {
        hThread = new HandlerThread("NonBlockSynthesizer-thread");
        hThread.start();
        // Bound to the new thread's looper, so handleMessage runs there one message at a time, and
        // initBlock and releaseBlock with it. Unknown ids are ignored.
        tHandler = new Handler(hThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case INIT:
                        if (initBlock()) {
                            Timber.d("NonBlockSyntherizer 初始化成功");
                        } else {
                            Timber.e("合成引擎初始化失败, 请查看日志");
                        }
                        break;
                    case RELEASE:
                        releaseBlock();
                        break;

                    default:
                        break;
                }
            }
        };
    }

    public void release() {
        runInHandlerThread(RELEASE);

        // quitSafely still delivers messages already due, so the RELEASE just queued runs before
        // the thread ends. Anything sent afterwards is not handled.
        hThread.quitSafely();
    }


}
