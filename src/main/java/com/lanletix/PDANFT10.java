/*
 * Adds camera-frame recognition through the ScanTool library on top of the PDANewLand broadcast
 * barcode path. open runs the parent setup first, then creates the beeper, connects the scan tool,
 * attaches the preview listener and starts a single-thread executor. close undoes these steps and
 * drops the executor and beeper, so the next open rebuilds them. Frames are handed one at a time
 * to the ImageDecoder on the executor thread, and results are delivered as TYPE_PIC.
 */
package com.lanletix;

import android.content.Context;

import com.talsavel.widget.BeepManager;
import com.newland.pdalibrary.IntentDef;
import com.newland.pdalibrary.ScanTool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PDANFT10 extends PDANewLand {

    public final static String MODEL = "NFT10";

    private ScanTool mScanTool;
    private BeepManager mBeepManager;
    private ExecutorService mSingleThreadPool;

    /**
     * Volatile because it is written on the executor thread and read on the preview callback
     * thread. It stays true from the start of a decode until the 500 ms pause ends, and frames
     * arriving in that window are dropped.
     */
    private volatile boolean isDecoding = false;
    private final IntentDef.OnImageListener mImageListener = new IntentDef.OnImageListener() {

        @Override
        public void OnPreViewCallBack(final byte[] byData, final int iWidth, final int iHeight) {
            //不需要拍照
            if (mScanType != PDADevice.TYPE_PIC) {
                return;
            }
            //上一张图片识别完成后才开始下一次识别
            if (!isDecoding) {
                // Frames are also dropped when no decoder is set or after close has shut the
                // executor down.
                if (mImageDecoder != null && mSingleThreadPool != null && !mSingleThreadPool.isShutdown()) {
                    mSingleThreadPool.submit(new Runnable() {
                        @Override
                        public void run() {
                            isDecoding = true;
                            if (mImageDecoder != null) {
                                // The beep sounds before decoding starts, so it plays even when
                                // the decoder then returns null. Every frame is decoded with a
                                // fixed rotation of 180.
                                if (mBeepManager != null) {
                                    mBeepManager.playBeepSoundAndVibrate();
                                }
                                //识别并拍照
                                Object result = mImageDecoder.onDecode(byData, iWidth, iHeight, 180);
                                //拍照失败或者识别失败，不回调
                                if (result != null) {
                                    deliverResult(TYPE_PIC, result);
                                }
                            }
                            try {
                                //两次拍照间隔0.5s
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // This line is reached even after an interrupt from shutdownNow in
                            // close, so the flag is reset either way.
                            isDecoding = false;
                        }
                    });

                }
            }
        }
    };

    @Override
    public void open(Context context) {
        super.open(context);
        if (mBeepManager == null) {
            mBeepManager = new BeepManager(context);
        }
        if (mScanTool == null) {
            mScanTool = new ScanTool(context);
        }
        if (!mScanTool.IsConnect()) {
            mScanTool.Connect();
        }
        mScanTool.SetOnImageListener(mImageListener);
        if (mSingleThreadPool == null) {
            mSingleThreadPool = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void close(Context context) {
        super.close(context);
        if (mScanTool != null) {
            mScanTool.SetOnImageListener(null);
            mScanTool.Disconnect();
        }
        if (mSingleThreadPool != null && !mSingleThreadPool.isShutdown()) {
            mSingleThreadPool.shutdownNow();
            mSingleThreadPool = null;
        }
        if (mBeepManager != null) {
            mBeepManager.close();
            mBeepManager = null;
        }
    }

    @Override
    public int getSupportTypes() {
        // PDANewLand reports TYPE_CODE, so this yields 0b111, the same value as TYPE_ALL.
        return super.getSupportTypes() | TYPE_PIC;
    }

    @Override
    public String getDeviceModel() {
        return MODEL;
    }


}
