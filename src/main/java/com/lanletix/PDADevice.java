/*
 * Base for every scanner model. It holds the requested scan type as bit flags, an optional
 * ImageDecoder, and the listener that subclasses feed through deliverResult. Subclasses implement
 * open and close and report what they can read as a mask of the same flags.
 */
package com.lanletix;

import android.content.Context;

public abstract class PDADevice {

    /**
     * The flags combine by OR, so TYPE_CODE is 0b011 and TYPE_ALL is 0b111, and capability checks
     * mask against them.
     */
    public static final int TYPE_BAR_CODE          =    0b001;
    public static final int TYPE_QR_CODE           =    0b010;
    public static final int TYPE_CODE              =    TYPE_BAR_CODE | TYPE_QR_CODE;
    public static final int TYPE_PIC               =    0b100;
    public static final int TYPE_ALL               =    TYPE_CODE | TYPE_PIC;

    /**
     * Package-private so that subclass receivers can read it when deciding whether to act; it
     * defaults to both code kinds.
     */
    int mScanType = TYPE_CODE;
    ImageDecoder mImageDecoder;

    private ResultListener mResultListener;

    public void setScanType(int scanType) {
        mScanType = scanType;
    }

    public void setImageDecoder(ImageDecoder imageDecoder) {
        mImageDecoder = imageDecoder;
    }

    public void setResultListener(ResultListener resultCallback) {
        mResultListener = resultCallback;
    }
    
    public ResultListener getResultCallback() {
        return mResultListener;
    }

    /** Hands a result to the listener; does nothing while none is set. */
    protected void deliverResult(int type, Object result) {
        // The listener is read once into a local, so a listener cleared between the check and the
        // call is never dereferenced as null.
        ResultListener listener = mResultListener;
        if (listener != null) {
            listener.onResult(type, result);
        }
    }

    /**
     * 初始化
     *
     * @param context context
     */
    public abstract void open(Context context);

    /**
     * 释放资源
     *
     * @param context context
     */
    public abstract void close(Context context);

    public abstract String getDeviceModel();

    /**
     * 扫码设备支持的类型
     * @return 扫码设备支持的类型
     */
    public abstract int getSupportTypes();
}
