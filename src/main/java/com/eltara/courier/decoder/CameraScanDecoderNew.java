/*
 * Wraps one of several frame decoders chosen by decode type and forwards the camera start, decode
 * and stop calls to whichever decoder is current. Each decoder's results are relayed to one
 * outside listener. Decoders are built lazily and cached per type, and release tears them all
 * down. Frames are skipped while paused and for a minimum interval after each non-null result. For
 * the code-with-mobile type it also records recognition times and can ask a close listener to turn
 * automatic decoding off.
 */
package com.eltara.courier.decoder;

import android.content.Context;
import android.graphics.Rect;

import com.eltara.courier.camera.CameraFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * 支持切换解码类型和结果回调的扫描解码器
 */
public class CameraScanDecoderNew implements IFrameDecoder {
    /**
     * Set by onDecodeStart and cleared by onDecodeStop; the inner listener uses it to drop
     * results, and setDecodeType uses it to decide whether a switch must stop and start decoders.
     */
    private boolean isDecoding = false;
    private volatile IFrameDecoder mDecoder;
    private final Map<Integer, IFrameDecoder> mDecoders = new HashMap<>();
    private final Context mContext;
    private final SoundPredicate mSoundPredicate;
    /**
     * Starts at -1, which no type uses, so the equality check does not skip the constructor's
     * first setDecodeType call.
     */
    private int mDecoderType = -1;
    private int mPreviewWidth, mPreviewHeight, mRotation;
    /**
     * mLastTime starts at zero, so the first frame always passes the interval check.
     */
    private long mLastTime, mDecodeInterval = 1000;
    private float mThreshold;
    private OnResultListener mOnResultListener;
    private final AutoDecodeMobileConfig mAutoDecodeMobileConfig;
    private static final int consumeTimeCacheSize = 20;
    private final ArrayList<Long> mAutoDecodeConsumeTime;
    private CameraScanDecoderNew.CloseAutoDecodeListener mCloseAutoDecodeListener;

    /**
     * Copies into the existing final config instead of replacing it, so the object given to the
     * code-with-mobile decoder at creation is the one that changes.
     */
    public void setAutoDecodeMobileConfig(AutoDecodeMobileConfig config) {
        if (mAutoDecodeMobileConfig != null) {
            mAutoDecodeMobileConfig.copyConfig(config);
        }
    }

    public boolean isAutoDecodeMobile() {
        return mAutoDecodeMobileConfig.isAutoDecodeMobile();
    }

    public void setDecodeInterval(long duration) {
        mDecodeInterval = duration;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    public CameraScanDecoderNew(Context context, SoundPredicate soundPredicate) {
        mContext = context.getApplicationContext();
        mSoundPredicate = soundPredicate;
        mAutoDecodeMobileConfig = new AutoDecodeMobileConfig();
        mAutoDecodeConsumeTime = new ArrayList<>();
        setDecodeType(DecodeType.DECODE_TYPE_CODE);
    }

    /**
     * Each call builds a new decoder wired to the inner listener; any other value,
     * DECODE_TYPE_TELEPHONE included, throws IllegalArgumentException.
     */
    private IFrameDecoder createDecoder(@DecodeType int type) {
        IFrameDecoder decoder;
        switch (type) {
            case DecodeType.DECODE_TYPE_MOBILE:
                MobileDecoder mobileDecoder = new MobileDecoder(mContext, mSoundPredicate, false);
                mobileDecoder.setOnResultListener(mInnerResultListener);
                decoder = mobileDecoder;
                break;
            case DecodeType.DECODE_TYPE_CODE:
                ZBarWithMobileDecoder zBarDecoder = new ZBarWithMobileDecoder(mContext, mSoundPredicate);
                zBarDecoder.setOnResultListener(mInnerResultListener);
                decoder = zBarDecoder;
                break;
            case DecodeType.DECODE_TYPE_CODE_WITH_MOBILE:
                ZBarWithMobileDecoder zBarWithMobileDecoder = new ZBarWithMobileDecoder(mContext, mSoundPredicate, false, mAutoDecodeMobileConfig);
                zBarWithMobileDecoder.setOnResultListener(mInnerResultListener);
                // The average is checked once, when the list reaches three times. If that check
                // does not clear the list, it keeps growing until it is emptied at twenty entries.
                // After that, the next three times are checked again.
                zBarWithMobileDecoder.setOnOcrSuccessListener(consumeTime -> {
                    mAutoDecodeConsumeTime.add(consumeTime);
                    Timber.e("ocr相关： 耗时 ---- " + consumeTime + "ms\n");
                    Timber.e("ocr相关： 耗时记录列表数 ---- " + mAutoDecodeConsumeTime.size() + "\n");
                    if (mAutoDecodeConsumeTime.size() == 3) {
                        Timber.e("ocr相关： 进入性能检测逻辑\n");
                        checkMobilePerformance();
                    } else if (mAutoDecodeConsumeTime.size() == consumeTimeCacheSize) {
                        Timber.e("ocr相关： 满了" + consumeTimeCacheSize + "个记录数重置耗时记录列表\n");
                        mAutoDecodeConsumeTime.clear();
                    }
                });
                decoder = zBarWithMobileDecoder;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return decoder;
    }

    /**
     * Calls the outside listener without a null check, so setOnResultListener must be called
     * before any decoder reports a result.
     */
    private final OnResultListener mInnerResultListener = new OnResultListener() {
        @Override
        public void onDecodeResult(int type, Object result) {
            // 类型 2 的非字符串结果在解码停止后仍然回调
            if (type == 2) {
                if (result instanceof String) {
                    if (isDecoding) {
                        mOnResultListener.onDecodeResult(type, result);
                    }
                } else {
                    mOnResultListener.onDecodeResult(type, result);
                }
            } else {
                if (isDecoding) {
                    mOnResultListener.onDecodeResult(type, result);
                }
            }
        }
    };

    /**
     * Does nothing if the type is already current. While decoding, the old decoder is stopped and
     * the new one is started with the recorded preview size and rotation, but only if
     * onDecodeStart has supplied a non-zero width and height.
     */
    public void setDecodeType(@DecodeType int type) {
        if (mDecoderType == type) return;
        mDecoderType = type;
        IFrameDecoder decoder = mDecoders.get(type);
        if (decoder == null) {
            decoder = createDecoder(type);
            mDecoders.put(type, decoder);
        }
        if (isDecoding) {
            if (mDecoder != null) {
                mDecoder.onDecodeStop();
            }
            mDecoder = decoder;
            if (mPreviewWidth != 0 && mPreviewHeight != 0) {
                mDecoder.onDecodeStart(mPreviewWidth, mPreviewHeight, mRotation);
            }
        } else {
            mDecoder = decoder;
        }
    }


    /**
     * Only cached decoders that implement ReleaseAbleListener get a release call, but every
     * decoder is dropped from the cache.
     */
    public void release() {
        for (IFrameDecoder decoder : mDecoders.values()) {
            if (decoder instanceof ReleaseAbleListener) {
                ((ReleaseAbleListener) (decoder)).release();
            }
        }
        mDecoders.clear();
        mDecoder = null;
    }

    @Override
    public void onDecodeStart(int previewWidth, int previewHeight, int rotation) {
        isDecoding = true;
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        mRotation = rotation;
        IFrameDecoder decoder = mDecoder;
        if (decoder != null) {
            decoder.onDecodeStart(previewWidth, previewHeight, rotation);
        }
    }

    @Override
    public Object decode(CameraFrame cameraFrame, Rect crop) {
        if (isPause) return null;
        // mLastTime moves only on a non-null result, so the interval counts from the last success.
        // With the default 1000 ms and a result at 5000 ms, a frame at 5400 ms returns null and a
        // frame at 6000 ms is decoded.
        long intervalTime = System.currentTimeMillis() - mLastTime;
        if (intervalTime < mDecodeInterval) return null;
        IFrameDecoder decoder = mDecoder;
        if (decoder != null) {
            Object result = decoder.decode(cameraFrame, crop);
            if (result != null) {
                mLastTime = System.currentTimeMillis();
            }
            return result;
        }
        return null;
    }

    @Override
    public void onDecodeStop() {
        // Cleared before the decoder is stopped, so results it reports while stopping already go
        // through the inner listener's not-decoding rules.
        isDecoding = false;
        IFrameDecoder decoder = mDecoder;
        if (decoder != null) {
            decoder.onDecodeStop();
        }
    }

    private volatile boolean isPause = false;

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }


    private void checkMobilePerformance() {
        if (mAutoDecodeConsumeTime.size() >= 3) {
            // Uses only the first three times. For example, 1500, 1800 and 2000 ms average about
            // 1766.7, which is above 1688, so the listener is told and the list is cleared. If no
            // listener is set, nothing happens.
            float averageTime = (mAutoDecodeConsumeTime.get(0) + mAutoDecodeConsumeTime.get(1) + mAutoDecodeConsumeTime.get(2)) / 3f;
            if (averageTime > 1688 && mCloseAutoDecodeListener != null) {
                Timber.e("ocr相关： 性能检测结果为关闭！ averageTime = %s", averageTime);
                mCloseAutoDecodeListener.closeAutoDecode();
                mAutoDecodeConsumeTime.clear();
            }
        }
    }

    public void setCloseAutoDecodeListener(CameraScanDecoderNew.CloseAutoDecodeListener closeAutoDecodeListener) {
        this.mCloseAutoDecodeListener = closeAutoDecodeListener;
    }

    public interface CloseAutoDecodeListener {
        /**
         * 关闭自动识别
         */
        void closeAutoDecode();
    }
}
