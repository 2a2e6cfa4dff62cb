/*
 * Reads phone numbers from camera preview frames: decode crops the NV21 frame to a clip rectangle,
 * rotates it when the frame reports a rotation, and runs OCR on the resulting bitmap. Calls are
 * throttled to one per second, and the bitmaps and pixel buffer are cached and rebuilt by
 * prepareCache only when the clip size changes. OCR lines are scanned in order with one of two
 * regexes, short numbers starting with 0 are padded with '*', and near-duplicates within two
 * seconds are dropped. Accepted numbers are posted to a Handler, which beeps and calls the result
 * listener on that Handler's thread.
 */
package com.eltara.courier.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eltara.courier.camera.CameraFrame;
import com.eltara.courier.camera.SoundManager;
import com.eltara.courier.paddle.OcrResultModel;
import com.eltara.courier.util.TransformUtils;
import com.eltara.courier.widget.YUVImage;
import com.eltara.scanner.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class EnterpriseTelDecoder implements IFrameDecoder, ReleaseAbleListener {
    /**
     * Optional area code (0 plus two or three digits, optional dash) followed by seven or eight
     * digits; find() can match inside longer digit runs, hence the neighbour check in
     * extractMobile.
     */
    private final static Pattern PATTERN_MOBILE = Pattern.compile("(0\\d{2,3}-?)?\\d{7,8}");
    /**
     * Three alternatives, each anchored to the end of the text: 0 followed by 6 to 11 digits, the
     * area-code form, or a run mixing digits with the listed non-digit characters that must end in
     * four digits; each may carry a dash and four more digits.
     */
    private final static Pattern PATTERN_MOBILE_IGNORE_PRIVACY = Pattern.compile("[0]\\d{6,11}(-\\d{4})?$|(0\\d{2,3}-?)?\\d{7,8}(-\\d{4})?$|([2-9]|[0*水大天开#x×^'’°~ \\-])[\\d*水大天开#x×^'’°~ \\-]{0,8}\\d{4}(-\\d{4})?$");

    private final Context mContext;
    /**
     * Selects extractMobileIgnoreHidden over extractMobile in findBestMobile; only the
     * three-argument constructor can set it true.
     */
    private final boolean mIgnoreHiddenNumLimit;

    private final SoundManager mSoundManager;
    private OnResultListener mOnMobileListener;
    private final UIHandler mUIHandler;
    private final SoundPredicate mSoundPredicate;
    private Bitmap mClipBitmap = null;
    private Bitmap mRotatedBitmap = null;
    private Matrix mRotateMatrix;
    private int[] mRGBBytes = null;

    private String mLastMobile;
    private long mLastMobileTime;
    private long mLastDecodeTime = 0;

    private static final int AVOID_REPEAT_TIME = 2000;

    /**
     * Volatile so that a pause set on one thread is seen by decode running on another.
     */
    private volatile boolean isPause = false;

    public EnterpriseTelDecoder(Context context) {
        this(context, null);
    }

    public EnterpriseTelDecoder(Context context, SoundPredicate predicate) {
        mContext = context.getApplicationContext();
        // The Handler binds to the looper of the thread running this constructor, so listener
        // callbacks arrive on that thread.
        mUIHandler = new UIHandler(this);
        mSoundManager = new SoundManager();
        mSoundPredicate = predicate;
        mIgnoreHiddenNumLimit = false;
    }

    public EnterpriseTelDecoder(Context context, SoundPredicate predicate, boolean ignoreHiddenLimit) {
        mContext = context.getApplicationContext();
        mUIHandler = new UIHandler(this);
        mSoundManager = new SoundManager();
        mSoundPredicate = predicate;
        mIgnoreHiddenNumLimit = ignoreHiddenLimit;
    }

    public static String extractMobile(String msg) {
        if (msg == null || msg.length() == 0) {
            return null;
        }
        // Spaces are removed first, so "0101234 5678" is matched whole as "01012345678".
        msg = msg.replace(" ", "");
        if (msg.length() == 0) {
            return null;
        }
        Matcher matcher = PATTERN_MOBILE.matcher(msg);
        while (matcher.find()) {
            // 排除被字母或数字包围的隐私号的解析
            String mobile = matcher.group();
            int start = matcher.start();
            // A match is skipped only when both neighbours are letters or digits: in "A12345678B"
            // the match "12345678" has 'A' before and 'B' after, so the search moves on. A match
            // touching either end of the text is always accepted.
            if (start > 0 && (start + mobile.length() < msg.length())) {
                char before = msg.charAt(start - 1);
                char end = msg.charAt(start + mobile.length());
                if (Character.isLetterOrDigit(before) && Character.isLetterOrDigit(end)) {
                    continue;
                }
            }

            return matcher.group(0);
        }
        return null;
    }

    public static String extractMobileIgnoreHidden(String msg) {
        if (msg == null || msg.length() == 0) {
            return null;
        }
        msg = msg.replace(" ", "");
        if (msg.length() == 0) {
            return null;
        }

        // Same scan as extractMobile, but with the end-anchored pattern, so a returned match
        // always ends at the last character of the space-free text.
        Matcher matcher = PATTERN_MOBILE_IGNORE_PRIVACY.matcher(msg);
        while (matcher.find()) {
            // 排除被字母或数字包围的隐私号的解析
            String mobile = matcher.group();
            int start = matcher.start();
            if (start > 0 && (start + mobile.length() < msg.length())) {
                char before = msg.charAt(start - 1);
                char end = msg.charAt(start + mobile.length());
                if (Character.isLetterOrDigit(before) && Character.isLetterOrDigit(end)) {
                    continue;
                }
            }

            return matcher.group(0);
        }
        return null;
    }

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

    private void prepareCache(Rect clipRect, int degrees) {
        // The old pair is recycled first, so a size change frees the previous bitmaps before new
        // ones are allocated.
        recycleBitmap();
        final int cropWidth = clipRect.width();
        final int cropHeight = clipRect.height();
        mClipBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        mRGBBytes = new int[cropWidth * cropHeight];

        // Rotate source image.
        final boolean swappedDimensions = ((Math.abs(degrees) + 90) % 180 == 0);
        // Quarter turns swap width and height: 90 gives (90+90)%180 == 0 and 270 gives 360%180 ==
        // 0, while 0 and 180 keep the size.
        final int croppedWidthOfRotated = swappedDimensions ? cropHeight : cropWidth;
        final int croppedHeightOfRotated = swappedDimensions ? cropWidth : cropHeight;

        mRotatedBitmap = Bitmap.createBitmap(croppedWidthOfRotated, croppedHeightOfRotated, Bitmap.Config.ARGB_8888);
        // Maps the cropped bitmap onto the rotated one; built once here and reused by every decode
        // until the clip size changes.
        mRotateMatrix =
                TransformUtils.getTransformationMatrix(
                        cropWidth,
                        cropHeight,
                        croppedWidthOfRotated,
                        croppedHeightOfRotated,
                        degrees,
                        2);
    }

    public Object ocrBitmap(Bitmap bitmap) {
        String mobile = null;
        try {
            // OCR runs only after the shared OcrDecoder reports a successful init; otherwise
            // mobile stays null and nothing is posted.
            if (OcrDecoder.getInstance().isInitSuccess()) {
                long t1 = System.currentTimeMillis();
                List<OcrResultModel> modelList = OcrDecoder.getInstance().getOcrEngine().detect(bitmap);
                Timber.e("ocr time:%s", (System.currentTimeMillis() - t1));
                mobile = findBestMobile(modelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The number is returned even when checkRepeat suppresses it; only the listener
        // notification is deduplicated, and checkRepeat's state updates only when a listener is
        // set.
        if (mOnMobileListener != null && !TextUtils.isEmpty(mobile) && !checkRepeat(mobile)) {
            Message message = mUIHandler.obtainMessage(UIHandler.MSG_SUCCESS, mobile);
            mUIHandler.sendMessage(message);
        }

        return mobile;
    }

    private String findBestMobile(List<OcrResultModel> modelList) {
        // Results are tried in list order; the first label that yields a number wins and later
        // labels are not examined.
        for (int i = 0; i < modelList.size(); i++) {
            OcrResultModel model = modelList.get(i);
            String mobile;
            if (mIgnoreHiddenNumLimit) {
                mobile = extractMobileIgnoreHidden(model.getLabel());
            } else {
                mobile = extractMobile(model.getLabel());
            }
            if (!TextUtils.isEmpty(mobile)) {
                return dealMobile(mobile);
            }
        }
        return null;
    }

    private String dealMobile(String mobile) {
        // 以0开头且长度为5到9位的号码，补全为10位的*形式
        if (mobile.length() >= 5 && mobile.length() < 10 && Pattern.compile("^0[0-9]*").matcher(mobile).matches()) {
            return alignMobile(mobile, 10);
        }
        return mobile;
    }

    private String alignMobile(String mobile, int baseLength) {

        // 非数字和-的字符替换为*，长度不足baseLength时在末四位前用*补齐
        String temp = mobile.replaceAll("[^0-9-]", "*");
        // Padding is inserted before the last four characters; strings of four or fewer
        // characters, or already baseLength long, get only the '*' replacement.
        if (temp.length() > 4 && temp.length() < baseLength) {
            char[] more = new char[baseLength - temp.length()];
            Arrays.fill(more, '*');
            StringBuilder mobileBuilder = new StringBuilder(temp);
            mobileBuilder.insert(temp.length() - 4, more);
            return mobileBuilder.toString();
        }
        return temp;
    }

    public int distance(String a, String b) {
        // Hamming distance; a null (as on the first call, before any number is stored) or a length
        // mismatch counts as maximally distant.
        if (a == null || b == null || a.length() != b.length()) {
            return Integer.MAX_VALUE;
        }

        int diff = 0;
        int length = a.length();
        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                ++diff;
            }
        }
        return diff;
    }

    private boolean checkRepeat(String result) {
        // Within one character of the last accepted number and at most 2000 ms later counts as a
        // repeat, e.g. "13800001112" 1.5 s after "13800001111". Repeats do not refresh the time,
        // so the window runs from the last accepted number.
        if (distance(result, mLastMobile) <= 1 && (System.currentTimeMillis() - mLastMobileTime) <= AVOID_REPEAT_TIME) {
            return true;
        } else {
            mLastMobile = result;
            mLastMobileTime = System.currentTimeMillis();
            return false;
        }
    }

    @Override
    public void onDecodeStart(int previewWidth, int previewHeight, int rotation) {
    }

    @Override
    public void onDecodeStop() {
        // mClipBitmap becomes null, so the next decode rebuilds the cache through prepareCache.
        recycleBitmap();
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnMobileListener = listener;
    }

    private void onDecodeMobileSuccess(String mobile) {
        // Beeps when no predicate is set or the predicate approves the number; the listener is
        // called either way.
        if (mSoundPredicate != null) {
            if (mSoundPredicate.play(mobile)) {
                mSoundManager.play(mContext, R.raw.beep2);
            }
        } else {
            mSoundManager.play(mContext, R.raw.beep2);
        }

        mOnMobileListener.onDecodeResult(3, mobile);
    }

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }

    @Override
    public Object decode(CameraFrame frame, Rect clipRect) {
        if (isPause) {
            return null;
        }

        // Frames within 1000 ms of the last attempt return null; the timestamp is set before the
        // clipRect check, so a null clip still uses up the slot.
        if ((System.currentTimeMillis() - mLastDecodeTime) < 1000) {
            // limit decode freq
            return null;
        }
        mLastDecodeTime = System.currentTimeMillis();

        if (clipRect == null) {
            return null;
        }
        long totalStart = System.currentTimeMillis();
        int degrees = frame.getRotation();
        int iw = frame.getWidth();
        int ih = frame.getHeight();

        // The rotation read at rebuild time stays in mRotateMatrix for later frames of the same
        // clip size.
        if (mClipBitmap == null || mClipBitmap.getWidth() != clipRect.width() || mClipBitmap.getHeight() != clipRect.height()) {
            prepareCache(clipRect, degrees);
        }
        try {
            long t1 = System.currentTimeMillis();
            // Only the clipRect region is converted into mRGBBytes; any exception here drops the
            // frame with null.
            YUVImage.convertNV21ToARGB(frame.getBytes(), iw, ih, clipRect, mRGBBytes);

            mClipBitmap.setPixels(mRGBBytes, 0, clipRect.width(), 0, 0, clipRect.width(), clipRect.height());
            Timber.e("crop time:%s", (System.currentTimeMillis() - t1));
        } catch (Exception e) {
            return null;
        }

        Object decodeResult;
        // A nonzero rotation draws the crop through mRotateMatrix into mRotatedBitmap, and OCR
        // runs on that bitmap instead.
        if (degrees != 0) {
            final Canvas canvas = new Canvas(mRotatedBitmap);
            canvas.drawBitmap(mClipBitmap, mRotateMatrix, null);

            decodeResult = ocrBitmap(mRotatedBitmap);
        } else {
            decodeResult = ocrBitmap(mClipBitmap);
        }

        Timber.e("total time:%s", (System.currentTimeMillis() - totalStart));
        return decodeResult;
    }

    @Override
    public void release() {
        // Only the sound player is released here; bitmaps are freed by onDecodeStop.
        if (mSoundManager != null) {
            mSoundManager.release();
        }
    }

    /**
     * Holds the decoder weakly so pending messages do not keep it alive; a message arriving after
     * it is collected is ignored.
     */
    private static class UIHandler extends Handler {
        final static int MSG_SUCCESS = 0;
        private final WeakReference<EnterpriseTelDecoder> mRef;

        UIHandler(EnterpriseTelDecoder decoder) {
            mRef = new WeakReference<>(decoder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            EnterpriseTelDecoder decoder = mRef.get();
            if (decoder == null) {
                return;
            }

            if (msg.what == MSG_SUCCESS) {
                decoder.onDecodeMobileSuccess((String) msg.obj);
            }
        }
    }
}
