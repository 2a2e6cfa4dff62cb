/*
 * Decodes barcodes from camera frames with ZBar and, when auto mode is configured, runs OCR on the
 * same cropped region to pull express-sheet details for the scanned number. decode() scans the
 * luma plane inside a crop rectangle, drops a code seen again within two seconds, and posts
 * results to UIHandler. UIHandler then plays a beep and calls the listener on the looper thread
 * that built the decoder. In auto mode, decode() converts the crop to ARGB, rotates it upright in
 * reused bitmaps, and passes it to ocrBitmap(). The OcrDecoder singleton must already be
 * initialized, or OCR yields null.
 */
package com.eltara.courier.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eltara.courier.base.ext.ValidatorKt;
import com.eltara.courier.camera.CameraFrame;
import com.eltara.courier.camera.SoundManager;
import com.eltara.courier.extractor.ExpressInfo;
import com.eltara.courier.extractor.ExpressInfoExtractor;
import com.eltara.courier.paddle.OcrResultModel;
import com.eltara.courier.paddle.config.PaddleConfig;
import com.eltara.courier.paddle.exception.InitModelException;
import com.eltara.courier.util.TransformUtils;
import com.eltara.courier.widget.YUVImage;
import com.eltara.scanner.R;
import com.zbar.Image;
import com.zbar.ImageScanner;
import com.zbar.Symbol;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 基于ZBar识别条码和二维码，增加识别快递单号码
 */
public class ZBarWithMobileDecoder implements IFrameDecoder, ReleaseAbleListener {

    /**
     * Volatile so that pause() and resume(), called from another thread, are seen by the decoding
     * thread on its next decode() or OCR check.
     */
    private volatile boolean isPause = false;  //暂停解码

    /**
     * Window in milliseconds within which checkRepeat() treats the same code as a duplicate.
     */
    private static final int AVOID_REPEAT_TIME = 2000;
    private final Context mContext;
    private final SoundPredicate mSoundPredicate;
    private final SoundManager mSoundManager;
    private final ImageScanner mImageScanner;
    private final UIHandler mUIHandler;

    /**
     * Last code passed by checkRepeat() and when it was accepted. A duplicate does not refresh the
     * time, so a code held in view is reported again about every two seconds.
     */
    private String mLastCode;
    private long mLastCodeTime;


    private OnResultListener mOnCodeListener;
    //auto decode mobile
    private final AutoDecodeMobileConfig mDecodeMobileConfig;
    /**
     * Time of the last OCR attempt, used to space OCR runs at least one second apart.
     */
    private long mLastDecodeMobileTime = 0;
    /**
     * Set only when OCR returned a result, so a code whose OCR failed is tried again the next time
     * it is accepted.
     */
    private String mLastAutoOcrCode;
    private AutoDecodeMobileResult mLastAutoOcrResult;
    private Bitmap mClipBitmap = null;
    private Bitmap mRotatedBitmap = null;
    private int[] mRGBBytes = null;
    private Matrix mRotateMatrix;
    private float mThreshold;
    /**
     * Milliseconds spent on ARGB conversion plus OCR since the last accepted code; it is reset in
     * decode() and reported through OnOcrSuccessListener.
     */
    private long consumeTimeSum = 0;
    private OnOcrSuccessListener mOnOcrSuccessListener;

    public ZBarWithMobileDecoder(Context context) {
        this(context, null);
    }

    public ZBarWithMobileDecoder(Context context, SoundPredicate soundPredicate) {
        this(context, soundPredicate, true);
    }

    public ZBarWithMobileDecoder(Context context, SoundPredicate soundPredicate, boolean enableQRCode) {
        this(context, soundPredicate, enableQRCode, null);
    }

    /**
     * A null config disables auto OCR, so decode() then returns plain code strings. The handler is
     * created here and binds to this thread's looper.
     */
    public ZBarWithMobileDecoder(Context context, SoundPredicate soundPredicate, boolean enableQRCode, AutoDecodeMobileConfig config) {
        mContext = context;
        mUIHandler = new UIHandler(this);
        mImageScanner = new ImageScanner();
        mSoundManager = new SoundManager();
        mSoundPredicate = soundPredicate;
        initFormat(enableQRCode);
        this.mDecodeMobileConfig = config;
    }

    /**
     * Builds the list of numeric ZBar symbol types to accept; the last type is added only when
     * withQRCode is true.
     */
    private void initFormat(boolean withQRCode) {
        List<Integer> formatList = new ArrayList<>();
        formatList.add(128);
        formatList.add(93);
        formatList.add(39);
        formatList.add(12);
        formatList.add(9);
        formatList.add(8);
        formatList.add(13);
        formatList.add(57);
        if (withQRCode) {
            formatList.add(64);
        }

        enableFormat(formatList);
    }

    /**
     * setConfig is called with option 0 and value 1 for each listed type, after the reset on the
     * next line.
     */
    private void enableFormat(List<Integer> formatList) {
        // 先关闭全部格式，再逐个开启
        mImageScanner.setConfig(0, 0, 0);
        for (int format : formatList) {
            this.mImageScanner.setConfig(format, 0, 1);
        }
    }

    private boolean isAutoDecodeMobile() {
        return mDecodeMobileConfig != null && mDecodeMobileConfig.isAutoDecodeMobile();
    }

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }

    /**
     * Returns null when paused, when no crop is available, when nothing is found, or when the
     * first non-empty symbol is a duplicate. Otherwise it returns the code string, or an
     * AutoDecodeMobileResult in auto mode. Only the first non-empty symbol is handled.
     */
    @Override
    public Object decode(CameraFrame frame, Rect clip) {

        if (isPause) {
            return null;
        }

        // In auto mode with a non-zero decode size, the caller's clip is replaced by a rectangle
        // computed from the config. That rectangle is null if the frame reports zero size.
        Rect cloneClip = clip;
        if (isAutoDecodeMobile() && mDecodeMobileConfig != null) {
            // 自定义扫描区域
            if (mDecodeMobileConfig.getDecodeHeight() != 0 && mDecodeMobileConfig.getDecodeWidth() != 0) {
                cloneClip = getCustomizeCropRect(frame);
            }
        }

        if (cloneClip == null) {
            return null;
        }

        long start = System.currentTimeMillis();
        byte[] data = frame.getBytes();
        int width = frame.getWidth();
        int height = frame.getHeight();

        // ZBar reads the frame bytes as 8-bit grayscale of width by height, which is the leading
        // luma plane of an NV21 buffer.
        Image image = new Image(width, height, "Y800");
        image.setData(data);
        image.setCrop(cloneClip.left, cloneClip.top, cloneClip.width(), cloneClip.height());


        int result = this.mImageScanner.scanImage(image);
        Timber.e("bar decode time:%s", System.currentTimeMillis() - start);
        if (result != 0) {
            for (Symbol symbol : mImageScanner.getResults()) {
                final String code = symbol.getData();
                if (TextUtils.isEmpty(code)) {
                    continue;
                }

                Timber.e("type:" + symbol.getType() + ",code:" + code);
                // A duplicate ends the whole call with null, so later symbols in the same frame
                // are not examined.
                if (checkRepeat(code)) {
                    return null;
                }

                // Posted for every accepted code, in either mode; the handler beeps and reports it
                // before any OCR result is delivered.
                Message message = mUIHandler.obtainMessage(UIHandler.MSG_SUCCESS, code);
                mUIHandler.sendMessage(message);

                if (isAutoDecodeMobile()) {
                    // 每次扫描归零
                    consumeTimeSum = 0;
                    // OCR runs only for a code that differs from the last one it read successfully.
                    // The same code again gets SUCCESS with a null result and no new OCR.
                    if (!TextUtils.equals(mLastAutoOcrCode, code)) {
                        AutoDecodeMobileResult mobileResult = new AutoDecodeMobileResult();
                        mobileResult.setExpressNumber(code);

                        // Null when the code fails the express-number check, when paused, within
                        // the one-second throttle, or when conversion or OCR fails; the result is
                        // then marked FAILED.
                        Object ocrResult = autoDecodeMobile(frame, cloneClip, code);
                        mobileResult.setResult(ocrResult);
                        mobileResult.setDecodeStatus(mobileResult.getResult() == null ? DecodeStatus.FAILED : DecodeStatus.SUCCESS);
                        if (ocrResult != null) {
                            mLastAutoOcrCode = code;
                        }
                        mLastAutoOcrResult = mobileResult;
                        mUIHandler.sendMessage(mUIHandler.obtainMessage(UIHandler.MSG_SUCCESS_AUTO_DECODE_MOBILE, mobileResult));

                        return mobileResult;
                    } else {
                        // Same code as the last OCR success, so a SUCCESS result with no OCR
                        // payload is posted instead of running OCR again.
                        AutoDecodeMobileResult mobileResult = new AutoDecodeMobileResult(code, null, DecodeStatus.SUCCESS, null);
                        mUIHandler.sendMessage(mUIHandler.obtainMessage(UIHandler.MSG_SUCCESS_AUTO_DECODE_MOBILE, mobileResult));
                        return mobileResult;
                    }
                } else {
                    return code;
                }
            }
        }

        return null;
    }


    /**
     * 判断自定义裁切的rect
     */
    private Rect getCustomizeCropRect(CameraFrame frame) {
        // Returns null for a zero-sized frame or a zero-sized config, and decode() then gives up
        // on this frame.
        if (frame.getWidth() != 0 && frame.getHeight() != 0) {
            int targetWidth = mDecodeMobileConfig.getDecodeWidth();
            int targetHeight = mDecodeMobileConfig.getDecodeHeight();
            // 校验无效区域
            if (targetWidth != 0 && targetHeight != 0) {
                // 根据targetRect，将扫描框中的坐标系进行变换到实际的yuv帧上
                // 裁切坐标系为扫描框所在的targetRect
                RectF cropRectF = new RectF();
                // 扫描框在目标区域的坐标系
                RectF targetCropRectF = new RectF(0, 0, targetWidth, targetHeight);
                // Maps the config's width-by-height box onto frame pixels, undoing the frame
                // rotation by passing its negative.
                Matrix transformMatrix = TransformUtils.getTransformationMatrix(
                        targetWidth,// 目标区域宽度
                        targetHeight,// 目标区域高度
                        frame.getWidth(), // 实际帧图像宽度
                        frame.getHeight(), // 实际帧图像高度
                        -frame.getRotation(), // 实际帧旋转角度
                        0);
                // 进行将坐标系中的扫描框rect进行转换
                transformMatrix.mapRect(cropRectF, targetCropRectF);
                // Truncates the mapped float bounds to ints, then evens them for NV21.
                Rect cropRect = new Rect((int) cropRectF.left, (int) cropRectF.top, (int) cropRectF.right, (int) cropRectF.bottom);
                adjustRectangle(cropRect);
                return cropRect;
            }

        }
        return null;

    }


    /**
     * Rounds left, top, width and height down to even values while keeping the size. Example: left
     * 101, top 51, right 402, bottom 252 give width 301 and height 201, so the result is left 100,
     * top 50, right 400, bottom 250.
     */
    private void adjustRectangle(Rect cropRect) {
        int width = cropRect.width();
        int height = cropRect.height();
        // Clearing the lowest bit rounds a non-negative value down to even, for example 7 to 6.
        int nv21AdjustValue = 0xfffffffe;
        cropRect.left &= nv21AdjustValue;
        cropRect.top &= nv21AdjustValue;
        // 过滤NV21对齐要求(必须偶数)
        width &= nv21AdjustValue;
        height &= nv21AdjustValue;
        cropRect.right = cropRect.left + width;
        cropRect.bottom = cropRect.top + height;
    }

    /**
     * Converts the crop of an NV21 frame to ARGB, rotates it if the frame is rotated, and hands
     * the bitmap to ocrBitmap(). Returns null on any early exit.
     */
    private Object autoDecodeMobile(CameraFrame frame, Rect cropRect, String code) {

        // 如果不是快递单号，则直接返回
        if (!ValidatorKt.isExpressNumber(code)) {
            return null;
        }

        if (isPause) {
            return null;
        }

        if (System.currentTimeMillis() - mLastDecodeMobileTime < 1000) {
            return null;
        }

        // The throttle time is stamped before the crop check and the conversion, so a failed
        // attempt also blocks OCR for a second.
        mLastDecodeMobileTime = System.currentTimeMillis();

        if (cropRect == null) {
            return null;
        }


        long startTime = System.currentTimeMillis();
        int rotation = frame.getRotation();
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        // Buffers are rebuilt only when the crop size changes; otherwise the bitmaps, pixel array
        // and rotation matrix from the last call are reused.
        if (mClipBitmap == null
                || mClipBitmap.getWidth() != cropRect.width()
                || mClipBitmap.getHeight() != cropRect.height()) {
            prepareCache(cropRect, rotation);
        }

        try {
            // Any exception from conversion or setPixels abandons OCR for this frame; the time
            // spent so far is not added to the sum.
            YUVImage.convertNV21ToARGB(frame.getBytes(), frameWidth, frameHeight, cropRect, mRGBBytes);
            mClipBitmap.setPixels(mRGBBytes, 0, cropRect.width(), 0, 0, cropRect.width(), cropRect.height());
        } catch (Exception e) {
            return null;
        }
        long endTime = System.currentTimeMillis();
        consumeTimeSum += (endTime - startTime);
        Timber.e("转换bitmap耗时： " + (System.currentTimeMillis() - startTime) + "ms\n");

        // Draws the clip through the rotation matrix into the rotated bitmap, whose size was
        // swapped in prepareCache() for quarter turns.
        if (rotation != 0) {
            Canvas canvas = new Canvas(mRotatedBitmap);
            canvas.drawBitmap(mClipBitmap, mRotateMatrix, null);
            return ocrBitmap(mRotatedBitmap, code);
        } else {
            return ocrBitmap(mClipBitmap, code);
        }
    }


    private void initOcrManager() {
        PaddleConfig mPaddleConfig = new PaddleConfig();
        mPaddleConfig.setModelPath("models/ch_PP-OCRv2");
        mPaddleConfig.setClsModelFilename("cls.nb");
        mPaddleConfig.setDetModelFilename("det_db.nb");
        mPaddleConfig.setRecModelFilename("rec_crnn.nb");
        mPaddleConfig.setRunDet(true);
        mPaddleConfig.setRunCls(true);
        mPaddleConfig.setRunRec(true);
        mPaddleConfig.setCpuPowerMode("LITE_POWER_FULL");
        mPaddleConfig.setDrwwTextPositionBox(false);

    }

    /**
     * Frees the old bitmaps, then allocates an ARGB clip bitmap, a pixel array of width times
     * height ints, and a rotated bitmap with its matrix.
     */
    private void prepareCache(Rect cropRect, int rotation) {
        recycleBitmap();
        int clipWidth = cropRect.width();
        int clipHeight = cropRect.height();
        mClipBitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);//内存高
        mRGBBytes = new int[clipWidth * clipHeight];
        // True for 90 and 270 degrees, because (90+90)%180 and (270+90)%180 are 0, while 0 and 180
        // give 90. So a 300x200 crop at 90 degrees gets a 200x300 rotated bitmap.
        boolean isWidthHeightSwap = (Math.abs(rotation) + 90) % 180 == 0;
        int rotateTargetWidth = isWidthHeightSwap ? clipHeight : clipWidth;
        int rotateTargetHeight = isWidthHeightSwap ? clipWidth : clipHeight;
        mRotatedBitmap = Bitmap.createBitmap(rotateTargetWidth, rotateTargetHeight, Bitmap.Config.ARGB_8888);
        mRotateMatrix = TransformUtils.getTransformationMatrix(clipWidth, clipHeight, rotateTargetWidth, rotateTargetHeight, rotation, 2);
    }

    /**
     * Requires a non-null config, since its flags are read before OCR. Returns null if the OCR
     * singleton is not initialized or throws InitModelException; otherwise it returns the
     * extracted ExpressInfo.
     */
    public Object ocrBitmap(Bitmap bitmap, String expressNumber) {
        ExpressInfoExtractor expressInfoExtractor = new ExpressInfoExtractor();
        expressInfoExtractor.setExpressNumber(expressNumber);
        expressInfoExtractor.setIgnoreHiddenNumLimit(mDecodeMobileConfig.isIgnoreHiddenNumLimit());
        expressInfoExtractor.setDecodeFixedPhone(mDecodeMobileConfig.isWithFixedPhone());
        try {
            if (!OcrDecoder.getInstance().isInitSuccess()) {
                return null;
            }
            long timeStampSum = 0;
            long startTime = System.currentTimeMillis();
            List<OcrResultModel> ocrResultModelList = OcrDecoder.getInstance().getOcrEngine().detect(bitmap);
            long recTime = System.currentTimeMillis() - startTime;

            startTime = System.currentTimeMillis();
            expressInfoExtractor.extract(ocrResultModelList);
            ExpressInfo expressInfo = expressInfoExtractor.getExpressInfo();
            long extractTime = System.currentTimeMillis() - startTime;

            Timber.e("ocr提取耗时： " + recTime + "ms\n");
            Timber.e("ocr识别耗时： " + extractTime + "ms\n");
            timeStampSum = recTime + extractTime;

            // The listener receives the running total since the code was accepted, including
            // conversion time, not only this OCR pass.
            consumeTimeSum += timeStampSum;
            if (mOnOcrSuccessListener != null) {
                mOnOcrSuccessListener.onOcrSuccess(consumeTimeSum);
            }

            return expressInfo;

        } catch (InitModelException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each bitmap is nulled only when it was recycled here; the int buffer is left for
     * prepareCache() to replace.
     */
    private void recycleBitmap() {
        if (mClipBitmap != null && !mClipBitmap.isRecycled()) {
            mClipBitmap.recycle();
            mClipBitmap = null;
        }
        if (mRotatedBitmap != null && !mRotatedBitmap.isRecycled()) {
            mRotatedBitmap.recycle();
            mRotatedBitmap = null;
        }
    }

    /**
     * Returns true, and leaves the stored time unchanged, when the same code comes again within
     * two seconds. Example: code at 0 ms, again at 1500 ms is a repeat, and again at 2100 ms is
     * accepted and restarts the window.
     */
    private boolean checkRepeat(String code) {
        if (code.equals(mLastCode) && System.currentTimeMillis() - mLastCodeTime <= AVOID_REPEAT_TIME) {
            return true;
        }

        this.mLastCode = code;
        this.mLastCodeTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Destroys the native scanner and releases sound resources; decode() must not be called after
     * this.
     */
    @Override
    public void release() {
        if (mImageScanner != null) {
            mImageScanner.destroy();
        }

        if (mSoundManager != null) {
            mSoundManager.release();
        }
    }

    /**
     * Beeps when no predicate is set or when the predicate accepts the code. The listener gets
     * type 2 in auto mode and 1 otherwise, so in auto mode it is called twice with type 2: first
     * with the code, then with the OCR result.
     */
    private void onDecodeCodeSuccess(String code) {
        if (mSoundPredicate != null) {
            if (mSoundPredicate.play(code)) {
                mSoundManager.play(mContext, R.raw.beep2);
            }
        } else {
            mSoundManager.play(mContext, R.raw.beep2);
        }

        if (mOnCodeListener != null) {
            mOnCodeListener.onDecodeResult(isAutoDecodeMobile() ? 2 : 1, code);
        }
    }

    /**
     * Delivers the AutoDecodeMobileResult posted by decode() with type 2.
     */
    private void onAutoDecodeMobileSuccess(Object result) {
        if (mOnCodeListener != null) {
            mOnCodeListener.onDecodeResult(2, result);
        }
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnCodeListener = listener;
    }

    public void setOnOcrSuccessListener(OnOcrSuccessListener listener) {
        this.mOnOcrSuccessListener = listener;
    }

    @Override
    public void onDecodeStart(int previewWidth, int previewHeight, int rotation) {

    }

    @Override
    public void onDecodeStop() {

    }


    /**
     * Moves decode results from the decoding thread to the looper thread, where sound and listener
     * calls happen.
     */
    private static class UIHandler extends Handler {

        private static final int MSG_SUCCESS = 0;
        private static final int MSG_SUCCESS_AUTO_DECODE_MOBILE = 1;

        /**
         * A weak reference, so queued messages do not keep a discarded decoder alive; messages
         * that arrive after it is collected are dropped.
         */
        private final WeakReference<ZBarWithMobileDecoder> mRef;

        UIHandler(ZBarWithMobileDecoder decoder) {
            mRef = new WeakReference<>(decoder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ZBarWithMobileDecoder decoder = mRef.get();
            if (decoder == null) {
                return;
            }

            // MSG_SUCCESS carries a String, while the auto message carries an
            // AutoDecodeMobileResult.
            if (msg.what == MSG_SUCCESS) {
                decoder.onDecodeCodeSuccess((String) msg.obj);
            } else if (msg.what == MSG_SUCCESS_AUTO_DECODE_MOBILE) {
                decoder.onAutoDecodeMobileSuccess(msg.obj);
            }
        }
    }

    /**
     * ocr识别成功
     */
    public interface OnOcrSuccessListener {
        /**
         * costTime is the cumulative milliseconds of conversion and OCR since the current code was
         * accepted.
         */
        void onOcrSuccess(long costTime);
    }


}
