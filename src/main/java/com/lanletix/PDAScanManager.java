/*
 * Front end the app uses. On construction it picks a PDADevice by the uppercase Build.MODEL, and
 * every later call does nothing when no model matched. open opens the device and attaches an
 * internal listener that reposts each result onto the Handler's thread before calling the app's
 * ResultListener; close reverses this and drops results not yet delivered. The scan type and image
 * decoder pass straight to the device, and capability queries mask the device's support flags.
 */
package com.lanletix;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.eltara.util.CPUUtil;

public class PDAScanManager {

    private final Context mContext;
    private PDADevice mPDA;
    private final Handler mMainHandler;
    private ResultListener mResultCallback;
    private boolean isOpened = false;

    public PDAScanManager(final Context context) {
        mContext = context;
        // The no-argument Handler binds to the Looper of the thread that constructs the manager.
        // That thread must therefore have a Looper, and results are delivered on it.
        mMainHandler = new Handler();
        // Unless CPUUtil reports a 32-bit CPU, mPDA stays null and isPDA returns false.
        if (CPUUtil.Companion.isCPU32()) {
            mPDA = PDAFactory.createPadDevice();
        }
    }

    /**
     * 设置扫描设备扫描类型（条码/图像）
     * @param type
     */
    public void setScanType(int type) {
        if (mPDA != null) {
            mPDA.setScanType(type);
        }
    }

    /**
     * 如果需要支持图像扫描，请设置回调；否则设备将仅仅支持条码扫描
     * @param imageDecoder imageDecoder
     */
    public void setImageDecoder(ImageDecoder imageDecoder) {
        if (mPDA != null) {
            mPDA.setImageDecoder(imageDecoder);
        }
    }

    private static class PDAFactory {
        private static String getDeviceModel() {
            return Build.MODEL.toUpperCase();
        }

        static PDADevice createPadDevice() {
            final String deviceModel = getDeviceModel();
            PDADevice pda = null;
            // Each case is an exact match after uppercasing, so a model of "mt65" selects PDAMT65;
            // any model not listed leaves pda null.
            switch (deviceModel) {
                case PDAMT65.MODEL:
                    pda = new PDAMT65();
                    break;
                case PDAMT90.MODEL:
                    pda = new PDAMT90();
                    break;
                case PDAMT60.MODEL:
                    pda = new PDAMT60();
                    break;
                case PDASimphone.MODEL:
                    pda = new PDASimphone();
                    break;
                case PDAThimFone.MODEL:
                    pda = new PDAThimFone();
                    break;
                case PDA570.MODEL:
                    pda = new PDA570();
                    break;
                case PDANFT10.MODEL:
                    pda = new PDANFT10();
                    break;
                case PDAI6300A.MODEL:
                    pda = new PDAI6300A();
                    break;
            }
            return pda;
        }
    }

    private Context getContext() {
        return mContext;
    }

    public void setResultListener(ResultListener resultCallback) {
        mResultCallback = resultCallback;
    }

    public boolean isPDA() {
        return mPDA != null;
    }

    public void open() {
        if (!isOpened) {
            if (mPDA != null) {
                mPDA.open(getContext());
                // The internal listener is attached here rather than mResultCallback, so
                // setResultListener may be called before or after open.
                mPDA.setResultListener(mResultListener);
            }
            isOpened = true;
        }
    }

    public void close() {
        if (isOpened) {
            if (mPDA != null) {
                mPDA.close(getContext());
                mPDA.setResultListener(null);
            }
            isOpened = false;
        }
        // This runs even when the manager was not opened, and it discards results that were posted
        // but have not run yet.
        mMainHandler.removeCallbacksAndMessages(null);

    }
    
    private final ResultListener mResultListener = new ResultListener() {

        @Override
        public void onResult(final int type, final Object result) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback is checked when the Runnable runs, so a callback cleared after
                    // posting receives nothing.
                    if(mResultCallback!= null) {
                        mResultCallback.onResult(type, result);
                    }
                }
            });
        }
    };

    public boolean isSupport(int type) {

        if (mPDA == null) {
            return false;
        }
        // Every requested bit must be present. NFT10 (0b111) supports TYPE_PIC, but PDA570 (0b001)
        // does not support TYPE_CODE (0b011).
        return (mPDA.getSupportTypes() & type) == type;
    }

    /**
     * Joins a label for each supported kind with "、" in bar, QR, picture order; the result is
     * empty when there is no device.
     */
    public String getSupportTypesDesc() {
        StringBuilder sb = new StringBuilder();
        if (mPDA != null) {
            int types = mPDA.getSupportTypes();
            if ((types & PDADevice.TYPE_BAR_CODE) != 0) {
                if (sb.length() != 0) {
                    sb.append("、");
                }
                sb.append("条码");
            }
            if ((types & PDADevice.TYPE_QR_CODE) != 0) {
                if (sb.length() != 0) {
                    sb.append("、");
                }
                sb.append("二维码");
            }
            if ((types & PDADevice.TYPE_PIC) != 0) {
                if (sb.length() != 0) {
                    sb.append("、");
                }
                sb.append("手机号");
            }
        }
        return sb.toString();
    }
}
