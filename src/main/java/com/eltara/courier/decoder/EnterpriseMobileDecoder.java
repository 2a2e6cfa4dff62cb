/*
 * Reads phone numbers from camera preview frames with OCR. decode throttles to one frame per
 * second, crops the NV21 frame into a cached ARGB bitmap, rotates it through a cached matrix when
 * the frame has a rotation, and passes it to ocrBitmap, which runs the shared OCR engine and picks
 * a number with findBestMobile. A number that is not a near-duplicate of the last one is posted to
 * UIHandler, which plays the beep and calls the listener on the handler's thread. prepareCache
 * builds the bitmap cache, onDecodeStop frees it, and release frees the sound player.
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
import com.eltara.courier.paddle.config.PaddleConfig;
import com.eltara.courier.util.TransformUtils;
import com.eltara.courier.widget.YUVImage;
import com.eltara.scanner.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class EnterpriseMobileDecoder implements IFrameDecoder, ReleaseAbleListener {
    private static final int AVOID_REPEAT_TIME = 2000;
    /**
     * Group 1 is an optional 86 or 086 prefix and group 2 is the eleven-digit number; the extract
     * methods return only group 2, so the prefix is dropped.
     */
    private static final Pattern PATTERN_MOBILE = Pattern.compile("(0?86)?(1[3456789]\\d{9})");
    private static final Pattern PATTERN_MOBILE_IGNORE_PRIVACY = Pattern.compile("(0?86)?([1*水大天开x×][3456789*水大天开x×](\\d|[*水大天开x×]){9})");
    /**
     * The second alternative of group 2 accepts a leading mark, 1 to 6 mask characters and four
     * digits, so the returned number can be as short as 6 characters and is later widened by
     * alignMobile.
     */
    private static final Pattern PATTERN_MOBILE_IGNORE_PRIVACY_SPECIAL = Pattern.compile("(0?86)?(([1*水大天开x×][3456789*水大天开x×](\\d|[*水大天开x×]){9})|([1*水大天开#x×]([*水大天开#x×]{1,6})(\\d){4}))");
    private static final String REGEX_SMILE_PHONE_PART1 = "1[3-9][0-9]";
    private static final String REGEX_SMILE_PHONE_PART2 = "[0-9]{4}";
    /**
     * Three digits, up to four separator or mask characters, then four digits, as in 138**5678.
     */
    private static final String REGEX_SMILE_PHONE = String.format("%s([*^水大天开#x×°~ \\-]{0,4})%s", REGEX_SMILE_PHONE_PART1, REGEX_SMILE_PHONE_PART2);

    public static String extractMobile(String ocrInput) {
        if (TextUtils.isEmpty(ocrInput))
            return null;

        // Spaces and hyphens are removed first, so 138 1234-5678 matches as 13812345678 and the
        // neighbour checks below look at the compacted string.
        ocrInput = ocrInput.replace(" ", "");
        ocrInput = ocrInput.replace("-", "");

        if (ocrInput.length() == 0)
            return null;

        Matcher matcher = PATTERN_MOBILE.matcher(ocrInput);
        // Returns the first match not enclosed by two letters or digits, and a match touching
        // either end is always taken; in A13812345678B both neighbours are alphanumeric, so that
        // match is skipped, and with no accepted match the result is null.
        while (matcher.find()) {
            String target = matcher.group();
            // start() gives the position where this match was found.
            int index = matcher.start();//找到手机号的开始位置

            //满足条件：头尾仅允许不都是字母和数字
            if (index > 0 && target.length() + index < ocrInput.length()) {
                char c1 = ocrInput.charAt(index - 1);
                char c2 = ocrInput.charAt(index + target.length());
                if (Character.isLetterOrDigit(c1) && Character.isLetterOrDigit(c2)) {
                    continue;
                }
            }

            return matcher.group(2);
        }

        return null;
    }

    public static String extractMobileIgnoreHidden(String ocrInput) {
        if (TextUtils.isEmpty(ocrInput))
            return null;

        ocrInput = ocrInput.replace(" ", "");
        ocrInput = ocrInput.replace("-", "");

        if (ocrInput.length() == 0)
            return null;

        // Same scan as extractMobile but with the masked pattern, so the result may hold mask
        // characters or be shorter than 11.
        Matcher matcher = PATTERN_MOBILE_IGNORE_PRIVACY_SPECIAL.matcher(ocrInput);
        while (matcher.find()) {
            String target = matcher.group();
            int index = matcher.start();//找到手机号的开始位置

            //满足条件：头尾仅允许不都是字母和数字
            if (index > 0 && target.length() + index < ocrInput.length()) {
                char c1 = ocrInput.charAt(index - 1);
                char c2 = ocrInput.charAt(index + target.length());
                if (Character.isLetterOrDigit(c1) && Character.isLetterOrDigit(c2)) {
                    continue;
                }
            }

            return matcher.group(2);
        }

        return null;
    }

    private OnResultListener mOnMobileListener;
    private final SoundManager mSoundManager;
    private final SoundPredicate mSoundPredicate;
    private String mLastMobile;
    private long mLastMobileTime;
    private final Context mContext;
    private Bitmap mClipBitmap = null;
    private final UIHandler mUIHandler;
    private Matrix mRotateMatrix;
    private Bitmap mRotatedBitmap = null;
    private int[] mRGBBytes = null;
    private final boolean mIgnoreHiddenNumLimit;
    /**
     * Fragments and result of a split number assembled by setSmilePhone from the labels of one OCR
     * pass; findBestMobile clears them first in masked mode.
     */
    private String smilePhonePart1 = "";
    private String smilePhonePart2 = "";
    private String smilePhone = "";

    public EnterpriseMobileDecoder(Context context, SoundPredicate soundPredicate, boolean ignoreHiddenNumLimit) {
        mContext = context.getApplicationContext();
        mUIHandler = new UIHandler(this);
        mSoundManager = new SoundManager();
        mSoundPredicate = soundPredicate;
        mIgnoreHiddenNumLimit = ignoreHiddenNumLimit;
    }

    /**
     * Delivers accepted numbers to onDecodeMobileSuccess on the looper of the thread that built
     * the decoder, holding the decoder weakly so queued messages do not keep it reachable;
     * messages arriving after it is collected are dropped.
     */
    private static class UIHandler extends Handler {

        private static final int MSG_SUCCESS = 0;
        private final WeakReference<EnterpriseMobileDecoder> mRef;

        UIHandler(EnterpriseMobileDecoder decoder) {
            mRef = new WeakReference<>(decoder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EnterpriseMobileDecoder decoder = mRef.get();
            if (decoder == null)
                return;
            if (msg.what == MSG_SUCCESS)
                decoder.onDecodeMobileSuccess((String) msg.obj);
        }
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

    private void initOcrManager() {
        PaddleConfig config = new PaddleConfig();
        config.setModelPath("models/ch_PP-OCRv2");
        config.setClsModelFilename("cls.nb");
        config.setDetModelFilename("det_db.nb");
        config.setRecModelFilename("rec_crnn.nb");
        config.setRunDet(true);
        config.setRunCls(true);
        config.setRunRec(true);
        config.setCpuPowerMode("LITE_POWER_FULL");
        config.setDrwwTextPositionBox(false);
    }

    /**
     * The rotated target swaps width and height when the absolute rotation is an odd multiple of
     * 90: for 90, (90+90)%180 is 0, so a 640x480 clip gets a 480x640 target, while for 180 the sum
     * gives 90 and the sizes stay.
     */
    private void prepareCache(Rect clip, int rotation) {
        recycleBitmap();

        int w = clip.width(), h = clip.height();
        mClipBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mRGBBytes = new int[w * h];

        boolean needRotate = (Math.abs(rotation) + 90) % 180 == 0;
        int newW = needRotate ? h : w;
        int newH = needRotate ? w : h;
        mRotatedBitmap = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);

        mRotateMatrix = TransformUtils.getTransformationMatrix(w, h, newW, newH, rotation, 2);
    }

    @Override
    public void onDecodeStart(int width, int height, int rotation) {

    }

    /**
     * A repeat is still returned; checkRepeat only stops the listener from being notified, and
     * nothing is posted when no listener is set. OCR errors are printed and leave the result null.
     */
    public Object ocrBitmap(Bitmap bitmap) {
        int x = bitmap.getWidth() / 2;
        int y = bitmap.getHeight() / 2;
        String call = null;
        try {
            long st = System.currentTimeMillis();
            if (OcrDecoder.getInstance().isInitSuccess()) {
                List<OcrResultModel> results = OcrDecoder.getInstance().getOcrEngine().detect(bitmap);
                Timber.e("ocr time:%s", (System.currentTimeMillis() - st));
                call = findBestMobile(results, x, y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mOnMobileListener != null) {
            if (!TextUtils.isEmpty(call) && !checkRepeat(call)) {
                Message message = mUIHandler.obtainMessage(UIHandler.MSG_SUCCESS, call);
                mUIHandler.sendMessage(message);
            }
        }
        return call;
    }

    private void resetSmilePhone() {
        smilePhonePart1 = "";
        smilePhonePart2 = "";
        smilePhone = "";
    }

    /**
     * A three-character label matching 1[3-9] and a digit fills part 1 and a four-digit label
     * fills part 2, and once both are set the result is, for example, 138****5678. Other labels
     * are searched for a whole split number; each slot fills only while empty, so the first hit in
     * a pass wins.
     */
    private void setSmilePhone(String label) {
        if (TextUtils.isEmpty(smilePhone) && TextUtils.isEmpty(smilePhonePart1) && label.length() == 3 && Pattern.compile(REGEX_SMILE_PHONE_PART1).matcher(label).find()) {
            smilePhonePart1 = label;
            if (!TextUtils.isEmpty(smilePhonePart1) && !TextUtils.isEmpty(smilePhonePart2))
                smilePhone = String.format("%s****%s", smilePhonePart1, smilePhonePart2);
        } else if (TextUtils.isEmpty(smilePhone) && TextUtils.isEmpty(smilePhonePart2) && label.length() == 4 && Pattern.compile(REGEX_SMILE_PHONE_PART2).matcher(label).find()) {
            smilePhonePart2 = label;
            if (!TextUtils.isEmpty(smilePhonePart1) && !TextUtils.isEmpty(smilePhonePart2))
                smilePhone = String.format("%s****%s", smilePhonePart1, smilePhonePart2);
        } else {
            Matcher m = Pattern.compile(REGEX_SMILE_PHONE).matcher(label);
            if (TextUtils.isEmpty(smilePhone) && m.find()) {
                String target = m.group();
                int position = label.indexOf(target);
                // The shortest possible match has seven characters, so here the match is the whole
                // label and holds no separators.
                if (label.length() == 7) {
                    smilePhone = new StringBuilder(target).insert(3, "****").toString();
                } else if (position == 0 && target.length() == label.length()) {
                    // Separators are stripped before the mask is inserted, so 138**5678 becomes
                    // 1385678 and then 138****5678.
                    smilePhone = new StringBuilder(target.replaceAll("([*^水大天开#x×°~ \\-]{0,4})", "")).insert(3, "****").toString();
                } else if (position > 0 && target.length() + position < label.length()) {
                    char c1 = label.charAt(position - 1);
                    char c2 = label.charAt(position + target.length());
                    //只要有一个不是字母数字
                    if (!Character.isLetterOrDigit(c1) || !Character.isLetterOrDigit(c2)) {
                        smilePhone = new StringBuilder(target.replaceAll("([*^水大天开#x×°~ \\-]{0,4})", "")).insert(3, "****").toString();
                    }
                } else if (position > 0 && position + target.length() == label.length()) {
                    smilePhone = new StringBuilder(target.replaceAll("([*^水大天开#x×°~ \\-]{0,4})", "")).insert(3, "****").toString();
                }
            }
        }
    }

    /**
     * Labels are tried in the engine's order and the first that yields a number wins. In masked
     * mode each checked label also feeds setSmilePhone, whose number is returned only when no
     * label yielded one.
     */
    private String findBestMobile(List<OcrResultModel> ocrResults, final int cx, final int cy) {
        if (mIgnoreHiddenNumLimit) {
            resetSmilePhone();
        }
        for (int i = 0; i < ocrResults.size(); i++) {
            OcrResultModel model = ocrResults.get(i);
            String mobile;
            if (mIgnoreHiddenNumLimit) {
                mobile = extractMobileIgnoreHidden(model.getLabel());
                setSmilePhone(model.getLabel());
            } else {
                mobile = extractMobile(model.getLabel());
            }
            if (!TextUtils.isEmpty(mobile)) {
                if (mobile.length() < 11) {
                    mobile = alignMobile(mobile);
                }
                return mobile;
            }
        }
        return (mIgnoreHiddenNumLimit && !TextUtils.isEmpty(smilePhone)) ? smilePhone : null;
    }

    /**
     * 比较两个等长字符串的差别字符个数
     */
    public int distance(String confuse, String rightStr) {
        // Unequal lengths or a null give Integer.MAX_VALUE, so with no earlier number checkRepeat
        // accepts.
        if (confuse == null || rightStr == null || confuse.length() != rightStr.length())
            return Integer.MAX_VALUE;
        int count = 0;
        for (int i = 0; i < confuse.length(); ++i)
            if (confuse.charAt(i) != rightStr.charAt(i))
                ++count;
        return count;
    }

    private boolean checkRepeat(String mobile) {
        // A number differing from the last accepted one in at most one character within 2000 ms is
        // a repeat, so 13812345679 half a second after 13812345678 is suppressed; a repeat does
        // not refresh the stored time.
        if (distance(mobile, mLastMobile) <= 1 && System.currentTimeMillis() - mLastMobileTime <= AVOID_REPEAT_TIME)
            return true;
        mLastMobile = mobile;
        mLastMobileTime = System.currentTimeMillis();
        return false;
    }

    private String alignMobile(String content) {
        //核实手机号位数，不够
        String res = content.replaceAll("[^0-9-]", "*");
        String align = res;
        if (res.length() < 11) {
            char[] s = new char[11 - res.length()];
            Arrays.fill(s, '*');
            StringBuilder builder = new StringBuilder(res);
            int index = builder.indexOf("*");
            if (index != -1) {
                builder.insert(index, s);
            }
            align = builder.toString();
        }
        return align;
    }

    public void setOnResultListener(OnResultListener listener) {
        mOnMobileListener = listener;
    }

    /**
     * With no predicate the beep always plays; with one, only when it returns true for this
     * number. The listener is then called with type 0.
     */
    private void onDecodeMobileSuccess(String call) {
        if (mSoundPredicate != null) {
            if (mSoundPredicate.play(call)) {
                mSoundManager.play(mContext, R.raw.beep2);
            }
        } else {
            mSoundManager.play(mContext, R.raw.beep2);
        }
        mOnMobileListener.onDecodeResult(0, call);
    }

    private long mLastDecodeTime = 0L;
    private volatile boolean isPause = false;

    public void pause() {
        isPause = true;
    }

    public void resume() {
        isPause = false;
    }


    @Override
    public Object decode(CameraFrame frame, Rect clip) {

        if (isPause) {
            return null;
        }

        // The time is recorded before the clip check, so a frame with a null clip still starts a
        // new one-second interval.
        if (System.currentTimeMillis() - mLastDecodeTime < 1 * 1000) {
            return null;
        }
        mLastDecodeTime = System.currentTimeMillis();

        if (clip == null)
            return null;

        long st = System.currentTimeMillis();
        int rotation = frame.getRotation();
        int frameW = frame.getWidth(), frameH = frame.getHeight();

        // The cache is rebuilt only when the clip size changes, keeping the matrix built for the
        // rotation seen then.
        if (mClipBitmap == null || mClipBitmap.getWidth() != clip.width() || mClipBitmap.getHeight() != clip.height()) {
            prepareCache(clip, rotation);
        }

        try {
            long st1 = System.currentTimeMillis();
            // Only the clip region of the NV21 buffer is converted; any failure here drops the
            // frame with null.
            YUVImage.convertNV21ToARGB(frame.getBytes(), frameW, frameH, clip, mRGBBytes);
            mClipBitmap.setPixels(mRGBBytes, 0, clip.width(), 0, 0, clip.width(), clip.height());
            Timber.e("crop time:%s", (System.currentTimeMillis() - st1));
        } catch (Exception e) {
            return null;
        }

        Object mobile;
        if (rotation != 0) {
            new Canvas(mRotatedBitmap).drawBitmap(mClipBitmap, mRotateMatrix, null);
            mobile = ocrBitmap(mRotatedBitmap);
        } else {
            mobile = ocrBitmap(mClipBitmap);
        }
        Timber.e("total time:%s", (System.currentTimeMillis() - st));
        return mobile;
    }

    @Override
    public void onDecodeStop() {
        // After this, mClipBitmap is null, so the next decode rebuilds the cache.
        recycleBitmap();
    }

    @Override
    public void release() {
        if (mSoundManager != null)
            mSoundManager.release();
    }

}
