/*
 * Wraps a set of barcode decoders behind one IDecoder and forwards every lifecycle call to
 * whichever decoder is active. Decoders are created lazily per type, cached in a map and switched
 * with setDecodeType; the constructor selects type 1. While decoding, a switch stops the old
 * decoder and starts the new one with the preview geometry saved by onDecodeStart. decode drops
 * frames while paused and for mDecodeInterval milliseconds after a successful result. Results from
 * the inner decoders pass through a shared listener that forwards them to the outer listener only
 * between onDecodeStart and onDecodeStop.
 */
package com.eltara.courier.decoder;

import android.content.Context;
import android.graphics.Rect;

import com.eltara.courier.camera.CameraFrame;

import java.util.HashMap;
import java.util.Map;

public class CameraScanDecoder implements IDecoder {

    private final Context mContext;
    private final SoundPredicate mSoundPredicate;
    /**
     * Each method copies this into a local before its null check, so the check and the call see
     * the same instance even if release nulls the field in between.
     */
    private volatile IDecoder mDecoder;
    private boolean isDecoding = false;
    /**
     * Holds one decoder per type, created on first use; release releases every entry, not only the
     * active one.
     */
    private final Map<Integer, IDecoder> mDecoders = new HashMap<>();
    /**
     * Starts at -1 so the constructor's setDecodeType(1) is not skipped by the equality check.
     */
    private int mDecoderType = -1;
    /**
     * Width, height and rotation are kept from onDecodeStart so a decoder switched in mid-scan can
     * be started with the same geometry.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mRotation;
    /**
     * Starts at 0, so the first frame always passes the interval check; it is updated only when a
     * decode returns a result.
     */
    private long mLastTime;
    /**
     * In milliseconds and counted from the last successful result, e.g. a result at t=5000 makes
     * frames before t=6000 return null; frames without a result do not delay the next one.
     */
    private long mDecodeInterval = 1000;

    private OnResultListener mOnResultListener;
    /**
     * Given to every created decoder; results that arrive after onDecodeStop are dropped here.
     */
    private final OnResultListener mInnerResultListener = new OnResultListener() {
        @Override
        public void onDecodeResult(int decoder, Object result) {
            if (isDecoding) {
                mOnResultListener.onDecodeResult(decoder, result);
            }
        }
    };

    @SuppressWarnings("WeakerAccess")
    public CameraScanDecoder(Context context, SoundPredicate predicate) {
        // Keeps the application context so the cached decoders don't hold on to the caller's
        // Activity.
        mContext = context.getApplicationContext();
        mSoundPredicate = predicate;
        // Creates and caches the type 1 decoder but doesn't start it; onDecodeStart does that.
        setDecodeType(1);
    }

    public void setDecodeInterval(long decodeInterval) {
        mDecodeInterval = decodeInterval;
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    // 0: MobileDecoder, 1: ZBarDecoder
    private IDecoder createDecoder(int decoderType) {
        switch (decoderType) {
            case 0:
                MobileDecoder mobileDecoder = new MobileDecoder(mContext, mSoundPredicate);
                mobileDecoder.setOnResultListener(mInnerResultListener);
                return mobileDecoder;
            case 1:
                ZBarDecoder zBarDecoder = new ZBarDecoder(mContext, mSoundPredicate);
                zBarDecoder.setOnResultListener(mInnerResultListener);
                return zBarDecoder;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void setDecodeType(int decodeType) {
        // Selecting the current type again does nothing, so a running decoder is not restarted.
        if (mDecoderType == decodeType)
            return;
        mDecoderType = decodeType;
        IDecoder decoder = mDecoders.get(decodeType);
        if (decoder == null) {
            decoder = createDecoder(decodeType);
            mDecoders.put(decodeType, decoder);
        }
        // While decoding, the old decoder is stopped before the new one starts. The new one starts
        // only once a nonzero preview size is known.
        if (isDecoding) {
            if (mDecoder != null) {
                mDecoder.onDecodeStop();
            }
            this.mDecoder = decoder;
            if (mPreviewWidth != 0 && mPreviewHeight != 0)
                this.mDecoder.onDecodeStart(mPreviewWidth, mPreviewHeight, mRotation);
        } else {
            // When idle, only the reference changes; the next onDecodeStart starts this decoder.
            this.mDecoder = decoder;
        }
    }

    @Override
    public void release() {
        for (IDecoder iDecoder : mDecoders.values()) {
            iDecoder.release();
        }
        mDecoders.clear();
        mDecoder = null;
    }

    @Override
    public void onDecodeStart(int previewWidth, int previewHeight, int rotation) {
        // Set before the inner start so results produced during start already pass the listener's
        // check.
        isDecoding = true;
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        mRotation = rotation;
        IDecoder decoder = mDecoder;
        if (decoder != null) {
            decoder.onDecodeStart(previewWidth, previewHeight, rotation);
        }
    }

    @Override
    public Object decode(CameraFrame cameraFrame, Rect clipRect) {
        // While paused, frames return null without reaching the decoder, and mLastTime is left as
        // it is.
        if (isPause)// 是否暂停解析
            return null;
        long now = System.currentTimeMillis();
        if (now - mLastTime < mDecodeInterval)// 解析间隔
            return null;
        IDecoder decoder = mDecoder;
        if (decoder != null) {
            Object result = decoder.decode(cameraFrame, clipRect);
            // The time is taken after the decode call, so the interval counts from when the result
            // was ready.
            if (result != null)
                mLastTime = System.currentTimeMillis();
            return result;
        }
        return null;
    }

    @Override
    public void onDecodeStop() {
        // Cleared before the inner stop so any result the decoder emits while stopping is
        // discarded.
        isDecoding = false;
        IDecoder decoder = mDecoder;
        if (decoder != null) {
            decoder.onDecodeStop();
        }
    }

    /**
     * Pausing only skips frames in decode; the active decoder stays started.
     */
    private volatile boolean isPause = false;

    /**
     * 暂停解析
     */
    public void pause() {
        isPause = true;
    }

    /**
     * 开始解析
     */
    public void resume() {
        isPause = false;
    }
}
