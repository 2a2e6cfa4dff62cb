/*
 * Routes camera frames to one of several decoders chosen by an integer type, creating each on
 * first use and keeping it in a map for later switches. Lifecycle calls go to the current decoder,
 * frames are skipped while paused or within the decode interval after a hit, and results from
 * every decoder reach the outer listener through one inner listener that passes them on only while
 * decoding is active.
 */
package com.eltara.courier.decoder;

import android.content.Context;
import android.graphics.Rect;

import com.eltara.courier.camera.CameraFrame;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseScanDecoder implements IFrameDecoder, ReleaseAbleListener {

    private volatile IFrameDecoder mDecoder;
    private OnResultListener mOnResultListener;
    private boolean isDecoding = false;
    private final Context mContext;
    private int mPreviewWidth, mPreviewHeight;
    private int mRotation;
    private long mLastTime;
    private final Map<Integer, IFrameDecoder> mDecoders = new HashMap<>();
    private int mDecoderType = -1;
    private final SoundPredicate mSoundPredicate;
    /**
     * Minimum time from a non-null result to the next forwarded frame; misses do not start the
     * interval.
     */
    private long mDecodeInterval = 1000L;

    public EnterpriseScanDecoder(Context context, SoundPredicate predicate) {
        mContext = context.getApplicationContext();
        mSoundPredicate = predicate;
        // barcode decoding by default
        setDecodeType(1);
    }

    public void setDecodeInterval(long interval) {
        mDecodeInterval = interval;
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    /**
     * Types 0, 1 and 3 are supported; any other value, 2 included, throws
     * IllegalArgumentException. Every decoder reports through mInnerResultListener.
     */
    private IFrameDecoder createDecoder(int type) {
        IFrameDecoder decoder;
        switch (type) {
            case 0: // mobile number
                decoder = new EnterpriseMobileDecoder(mContext, mSoundPredicate, true);
                ((EnterpriseMobileDecoder) decoder).setOnResultListener(mInnerResultListener);
                break;
            case 1: // barcode
                decoder = new ZBarDecoder(mContext, mSoundPredicate);
                ((ZBarDecoder) decoder).setOnResultListener(mInnerResultListener);
                break;
            case 3: // telephone
                decoder = new EnterpriseTelDecoder(mContext, mSoundPredicate, true);
                ((EnterpriseTelDecoder) decoder).setOnResultListener(mInnerResultListener);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return decoder;
    }

    /**
     * Switching while decoding stops the old decoder and starts the new one with the stored
     * preview size unless no size has arrived yet; otherwise the new decoder waits for
     * onDecodeStart.
     */
    public void setDecodeType(int type) {
        if (mDecoderType == type)
            return;
        mDecoderType = type;
        IFrameDecoder decoder = mDecoders.get(type);
        if (decoder == null) {
            decoder = createDecoder(type);
            mDecoders.put(type, decoder);
        }

        if (isDecoding) {
            if (mDecoder != null)
                mDecoder.onDecodeStop();
            mDecoder = decoder;
            if (mPreviewWidth != 0 && mPreviewHeight != 0)
                mDecoder.onDecodeStart(mPreviewWidth, mPreviewHeight, mRotation);
        } else {
            mDecoder = decoder;
        }
    }

    @Override
    public void release() {
        for (IFrameDecoder decoder : mDecoders.values()) {
            if (decoder instanceof ReleaseAbleListener) {
                ((ReleaseAbleListener) decoder).release();
            }
        }
        mDecoders.clear();
        mDecoder = null;
        // Resetting the type to -1 lets a later setDecodeType create fresh decoders even for the
        // type last used.
        mDecoderType = -1;
    }

    @Override
    public void onDecodeStart(int width, int height, int rotation) {
        isDecoding = true;
        mPreviewWidth = width;
        mPreviewHeight = height;
        mRotation = rotation;
        if (mDecoder != null)
            mDecoder.onDecodeStart(width, height, rotation);
    }

    @Override
    public Object decode(CameraFrame frame, Rect scanRect) {

        if (isPause) {
            return null;
        }

        // mLastTime moves only on a hit: with a 1000 ms interval and a result at 5000, a frame at
        // 5600 is skipped and one at 6000 is decoded.
        if (System.currentTimeMillis() - mLastTime < mDecodeInterval) {
            return null;
        }

        if (mDecoder != null) {
            Object res = mDecoder.decode(frame, scanRect);
            if (res != null) {
                mLastTime = System.currentTimeMillis();
            }
            return res;
        } else {
            return null;
        }
    }

    @Override
    public void onDecodeStop() {
        isDecoding = false;
        if (mDecoder != null) {
            mDecoder.onDecodeStop();
        }
    }

    private volatile boolean isPause = false;

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }

    /**
     * Drops results that arrive after onDecodeStop, such as messages already queued by the mobile
     * decoder.
     */
    private final OnResultListener mInnerResultListener = new OnResultListener() {
        @Override
        public void onDecodeResult(int type, Object result) {
            if (isDecoding)
                mOnResultListener.onDecodeResult(type, result);
        }
    };
}
