/*
 * Finds an 11-digit mobile number in camera frames by running OCR on a region of the frame. decode
 * limits work to one frame per second, copies the NV21 crop into reusable bitmaps (rotated to the
 * frame angle when it is not 0), and passes the bitmap to ocrBitmap, which searches the OCR labels
 * through findBestMobile. A number that checkRepeat does not reject is posted to UIHandler, which
 * plays the beep and calls the listener on the handler's thread. In hidden-digit mode, masked
 * numbers and separate three- and four-digit fragments are also accepted.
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * 检测区域内的文本中，是否含有手机号码
 */
public class MobileDecoder implements IFrameDecoder, ReleaseAbleListener {
  /**
   * 避免重复扫描时间间隔，单位：毫秒
   */
  private static final int AVOID_REPEAT_TIME = 2000;
  /**
   * Application context taken from the caller's context and used only to play the success beep.
   */
  private final Context mContext;
  /**
   * Per-frame buffers sized to the crop; prepareCache rebuilds them and recycleBitmap clears them.
   */
  private Bitmap mClipBitmap = null;
  private Bitmap mRotatedBitmap = null;
  private Matrix mRotateMatrix;
  /**
   * ARGB pixels of the crop, width times height entries, copied into mClipBitmap on every
   * processed frame.
   */
  private int[] mRGBBytes = null;
  private final SoundManager mSoundManager;
  private final SoundPredicate mSoundPredicate;
  private final UIHandler mUIHandler;
  private OnResultListener mOnMobileListener;
  // 手机号码正则
  private static final Pattern PATTERN_MOBILE = Pattern.compile("(0?86)?(1[3456789]\\d{9})");
  /**
   * Like PATTERN_MOBILE, but '*' and the listed non-digit characters may stand in the first two
   * positions and in any of the last nine, so a masked "138****5678" matches.
   */
  private static final Pattern PATTERN_MOBILE_IGNORE_PRIVACY =
      Pattern.compile("(0?86)?([1*水大天开x×][3456789*水大天开x×](\\d|[*水大天开x×]){9})");
  /**
   * Last reported number and the time it was stored; only checkRepeat reads and writes them.
   */
  private String mLastMobile;
  private long mLastMobileTime;

  private static final String REGEX_SMILE_PHONE_PART1 = "1[3-9][0-9]";
  private static final String REGEX_SMILE_PHONE_PART2 = "[0-9]{4}";
  private static final String REGEX_SMILE_PHONE = String.format("%s%s", REGEX_SMILE_PHONE_PART1,
      REGEX_SMILE_PHONE_PART2);

  /**
   * Fragments gathered from one OCR result list in hidden-digit mode; findBestMobile clears them
   * before each list, and smilePhone holds the masked number once it is built.
   */
  private String smilePhonePart1 = "";
  private String smilePhonePart2 = "";
  private String smilePhone = "";
  /**
   * When true, findBestMobile uses the privacy pattern and fragment assembly; only the
   * three-argument constructor can set it.
   */
  private final boolean mIgnoreHiddenNumLimit;

  /**
   * Time of the last frame that passed the one-second limit in decode.
   */
  private long mLastDecodeTime = 0;
  /**
   * Volatile so that a pause or resume made on another thread is seen by the decoding thread.
   */
  private volatile boolean isPause = false;

  /**
   * Hidden-digit mode is off; a null soundPredicate makes every reported number beep.
   */
  public MobileDecoder(Context context, SoundPredicate soundPredicate) {
    mContext = context.getApplicationContext();
    mUIHandler = new UIHandler(this);
    mSoundManager = new SoundManager();
    mSoundPredicate = soundPredicate;
    mIgnoreHiddenNumLimit = false;
  }

  public MobileDecoder(Context context, SoundPredicate soundPredicate,
      boolean mIgnoreHiddenNumLimit) {
    mContext = context.getApplicationContext();
    mUIHandler = new UIHandler(this);
    mSoundManager = new SoundManager();
    mSoundPredicate = soundPredicate;
    this.mIgnoreHiddenNumLimit = mIgnoreHiddenNumLimit;
  }

  public MobileDecoder(Context context) {
    this(context, null);
  }

  /**
   * Strips spaces and hyphens and returns the first 11-digit match without its 86 or 086 prefix,
   * or null. For example, "Tel: 138-1234-5678" becomes "Tel:13812345678", the match starts after
   * ':', and "13812345678" is returned.
   */
  public static String extractMobile(String str) {
    if (str == null) {
      return null;
    }
    if (str.length() == 0) {
      return null;
    }
    String newStr = str.replace(" ", "").replace("-", "");
    if (newStr.length() == 0) {
      return null;
    }
    Matcher matcher = PATTERN_MOBILE.matcher(newStr);
    while (matcher.find()) {
      String mobile = matcher.group();
      int mobileStart = matcher.start();
      //号码前后都是数字字母时跳过
      if (mobileStart > 0 && mobile.length() + mobileStart < newStr.length()) {
        char lastChar = newStr.charAt(mobileStart - 1);
        char nextChar = newStr.charAt(mobileStart + mobile.length());
        if (Character.isLetterOrDigit(lastChar) && Character.isLetterOrDigit(nextChar)) {
          continue;
        }
      }
      // Group 2 drops the optional prefix, so "8613812345678" yields "13812345678".
      return matcher.group(2);
    }
    return null;
  }

  /**
   * Same search and neighbour rule as extractMobile, but with the privacy pattern, so masked
   * numbers are returned as they were read.
   */
  public static String extractMobileIgnoreHidden(String str) {
    if (str == null) {
      return null;
    }
    if (str.length() == 0) {
      return null;
    }
    String newStr = str.replace(" ", "").replace("-", "");
    if (newStr.length() == 0) {
      return null;
    }
    Matcher matcher = PATTERN_MOBILE_IGNORE_PRIVACY.matcher(newStr);
    while (matcher.find()) {
      String mobile = matcher.group();
      int mobileStart = matcher.start();
      //号码前后都是数字字母时跳过
      if (mobileStart > 0 && mobile.length() + mobileStart < newStr.length()) {
        char lastChar = newStr.charAt(mobileStart - 1);
        char nextChar = newStr.charAt(mobileStart + mobile.length());
        if (Character.isLetterOrDigit(lastChar) && Character.isLetterOrDigit(nextChar)) {
          continue;
        }
      }
      return matcher.group(2);
    }
    return null;
  }

  /**
   * The fields are set to null after recycling, which is how decode knows to rebuild the cache on
   * the next frame.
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
   * The cache depends only on the crop size; the rotation given here stays in mRotatedBitmap and
   * mRotateMatrix until the crop size changes again.
   */
  private void prepareCache(Rect cropRect, int rotation) {
    recycleBitmap();
    int width = cropRect.width();
    int height = cropRect.height();
    mClipBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    mRGBBytes = new int[width * height];
    // True for 90 and 270 (and their negatives), false for 0 and 180. For example, a 600x200 crop
    // at 90 gives a 200x600 rotated bitmap.
    boolean transposed = (Math.abs(rotation) + 90) % 180 == 0;
    int rotatedWidth = transposed ? height : width;
    int rotatedHeight = transposed ? width : height;
    mRotatedBitmap = Bitmap.createBitmap(rotatedWidth, rotatedHeight, Bitmap.Config.ARGB_8888);
    mRotateMatrix = TransformUtils.getTransformationMatrix(width, height, rotatedWidth,
        rotatedHeight, rotation, 2);
  }

  /**
   * Returns null when OCR is not initialised or throws, because the exception is caught and
   * bestMobile stays null.
   */
  public Object ocrBitmap(Bitmap bitmap) {
    String bestMobile = null;
    try {
      if (OcrDecoder.getInstance().isInitSuccess()) {
        long time = System.currentTimeMillis();
        List<OcrResultModel> detect = OcrDecoder.getInstance().getOcrEngine().detect(bitmap);
        Timber.e("ocr time:%s", System.currentTimeMillis() - time);
        bestMobile = findBestMobile(detect);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Without a listener, checkRepeat is not called, so the repeat state is not updated.
    if (mOnMobileListener != null) {
      if (!TextUtils.isEmpty(bestMobile)) {
        if (!checkRepeat(bestMobile)) {
          Message message = mUIHandler.obtainMessage(UIHandler.MSG_SUCCESS, bestMobile);
          mUIHandler.sendMessage(message);
        }
      }
    }

    // The number is returned even when checkRepeat rejected it; the repeat check only controls the
    // callback.
    return bestMobile;
  }


  private void resetSmilePhone() {
    smilePhonePart1 = "";
    smilePhonePart2 = "";
    smilePhone = "";
  }

  /**
   * Builds a masked "XXX****YYYY" from labels seen in one result list. A 3-character label
   * matching "1[3-9][0-9]" fills part 1, and a 4-digit label fills part 2; the first of each wins.
   * Once both are set, for example "138" and "5678", the result is "138****5678".
   */
  private void setSmilePhone(String text) {
    if (TextUtils.isEmpty(smilePhone) && TextUtils.isEmpty(smilePhonePart1)
        && text.length() == 3
        && Pattern.compile(REGEX_SMILE_PHONE_PART1).matcher(text).find()) {
      smilePhonePart1 = text;
      // 一次性扫描到手机号码前3位和后4为，直接赋值
      if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(smilePhonePart2)) {
        smilePhone = String.format("%s****%s", smilePhonePart1, smilePhonePart2);
      }
    } else if (TextUtils.isEmpty(smilePhone) && TextUtils.isEmpty(smilePhonePart2)
        && text.length() == 4
        && Pattern.compile(REGEX_SMILE_PHONE_PART2).matcher(text).find()) {
      smilePhonePart2 = text;
      // 一次性扫描到手机号码前3位和后4为，直接赋值
      if (!TextUtils.isEmpty(smilePhonePart1) && !TextUtils.isEmpty(smilePhonePart2)) {
        smilePhone = String.format("%s****%s", smilePhonePart1, smilePhonePart2);
      }
    } else {
      // Other labels are searched for seven digits: three leading digits and four trailing digits,
      // such as "1385678".
      Matcher matcher = Pattern.compile(REGEX_SMILE_PHONE).matcher(text);
      if (TextUtils.isEmpty(smilePhone) && matcher.find()) {
        String mobile = matcher.group();
        int mobileStart = text.indexOf(mobile);
        // With length 7 the match is the whole label.
        if (text.length() == 7) {
          smilePhone = new StringBuilder(mobile).insert(3, "****").toString();
        } else if (mobileStart > 0 && mobile.length() + mobileStart < text.length()) {
          //号码前后不都是数字字母时才采用
          char lastChar = text.charAt(mobileStart - 1);
          char nextChar = text.charAt(mobileStart + mobile.length());
          if (!Character.isLetterOrDigit(lastChar) || !Character.isLetterOrDigit(nextChar)) {
            smilePhone = new StringBuilder(mobile).insert(3, "****").toString();
          }
        } else if (mobileStart > 0 && mobileStart + mobile.length() == text.length()) {
          smilePhone = new StringBuilder(mobile).insert(3, "****").toString();
        }
      }
    }
  }

  /**
   * Labels are checked in list order, and the first full match is returned. The assembled masked
   * number is only a fallback when no label matched, and it exists only in hidden-digit mode.
   */
  private String findBestMobile(List<OcrResultModel> models) {
    if (mIgnoreHiddenNumLimit) {
      resetSmilePhone();
    }

    for (int i = 0; i < models.size(); i++) {
      OcrResultModel model = models.get(i);
      String mobile;
      if (mIgnoreHiddenNumLimit) {
        mobile = extractMobileIgnoreHidden(model.getLabel());
        setSmilePhone(model.getLabel());
      } else {
        mobile = extractMobile(model.getLabel());
      }

      if (!TextUtils.isEmpty(mobile)) {
        return mobile;
      }
    }

    return mIgnoreHiddenNumLimit && !TextUtils.isEmpty(smilePhone) ? smilePhone : null;
  }

  /**
   * 计算两个等长号码中对应位置不同字符的个数，长度不同或为空时返回最大值。
   */
  public int distance(String master, String slave) {
    // For example, "13812345678" and "13812345679" give 1, and strings of different lengths give
    // Integer.MAX_VALUE.
    if (master == null || slave == null || master.length() != slave.length()) {
      return Integer.MAX_VALUE;
    }
    int distance = 0;
    int len = master.length();
    for (int i = 0; i < len; i++) {
      char c1 = master.charAt(i);
      char c2 = slave.charAt(i);
      if (c1 != c2) {
        distance++;
      }
    }
    return distance;
  }

  /**
   * 判断手机号码是否重复
   */
  private boolean checkRepeat(String code) {
    // A number differing in more than one position, or the first number (mLastMobile null), counts
    // as new at once.
    if (distance(code, mLastMobile) > 1) {
      mLastMobile = code;
      mLastMobileTime = System.currentTimeMillis();
      return false;
    }

    // Numbers equal to, or one character off, the last one are rejected for 2000 ms without
    // resetting the clock. For example, if "13812345678" is stored at 0 ms, "13812345679" is
    // rejected at 800 ms and accepted at 2500 ms.
    if (System.currentTimeMillis() - mLastMobileTime <= AVOID_REPEAT_TIME) {
      return true;
    }

    mLastMobile = code;
    mLastMobileTime = System.currentTimeMillis();

    return false;
  }

  /**
   * 设置识别结果回调函数
   *
   * @param listener 结果回调
   */
  public void setOnResultListener(OnResultListener listener) {
    mOnMobileListener = listener;
  }

  /**
   * Runs on the UIHandler thread. It plays the beep unless the predicate refuses, then reports
   * with type 0, while ZBarDecoder reports 1, so a shared listener can tell them apart.
   */
  private void onDecodeMobileSuccess(String mobile) {
    if (mSoundPredicate != null) {
      // 条件不为空时，使用判断来决定是否播放声音
      if (mSoundPredicate.play(mobile)) {
        mSoundManager.play(mContext, R.raw.beep2);
      }
    } else {
      mSoundManager.play(mContext, R.raw.beep2);
    }

    mOnMobileListener.onDecodeResult(0, mobile);
  }

  public void pause() {
    isPause = true;
  }

  public void resume() {
    isPause = false;
  }

  /**
   * Returns the best number for this frame, or null when paused, throttled, given no region, or
   * when the crop copy throws.
   */
  @Override
  public Object decode(CameraFrame cameraFrame, Rect regionRect) {
    if (isPause) {
      return null;
    }

    // For example, with frames at 0, 400 and 1100 ms, only those at 0 and 1100 are processed.
    if (System.currentTimeMillis() - mLastDecodeTime < 1000){
      return null;
    }

    // The time is stored before the null-region check, so a frame with no region still uses up the
    // one-second slot.
    mLastDecodeTime = System.currentTimeMillis();

    if (regionRect == null) {
      return null;
    }

    long time = System.currentTimeMillis();

    int orientation = cameraFrame.getRotation();
    int srcWidth = cameraFrame.getWidth();
    int srcHeight = cameraFrame.getHeight();

    // 创建缓存
    if (mClipBitmap == null || mClipBitmap.getWidth() != regionRect.width()
        || mClipBitmap.getHeight() != regionRect.height()) {
      // Rebuilt only when the crop size differs from the cached bitmap, or after onDecodeStop
      // cleared it.
      prepareCache(regionRect, orientation);
    }

    try {
      long time1 = System.currentTimeMillis();
      byte[] nv21Bytes = cameraFrame.getBytes();
      YUVImage.convertNV21ToARGB(nv21Bytes, srcWidth, srcHeight, regionRect, mRGBBytes);
      // The stride equals the crop width because mRGBBytes holds exactly one crop, row by row.
      mClipBitmap.setPixels(mRGBBytes, 0, regionRect.width(), 0, 0, regionRect.width(),
          regionRect.height());
      Timber.e("crop time:%s", System.currentTimeMillis() - time1);
    } catch (Exception e) {
      return null;
    }

    //按帧的角度旋转裁剪图后再识别
    Object bestCode;
    // Rotated frames are drawn through mRotateMatrix into mRotatedBitmap so OCR sees upright text.
    if (orientation != 0) {
      Canvas canvas = new Canvas(mRotatedBitmap);
      canvas.drawBitmap(mClipBitmap, mRotateMatrix, null);
      bestCode = ocrBitmap(mRotatedBitmap);
    } else {
      bestCode = ocrBitmap(mClipBitmap);
    }

    Timber.e("total time:%s", System.currentTimeMillis() - time);

    return bestCode;

  }

  @Override
  public void onDecodeStart(int srcWidth, int srcHeight, int orientation) {

  }

  /**
   * Frees the bitmaps; the next decode call allocates them again.
   */
  @Override
  public void onDecodeStop() {
    recycleBitmap();
  }

  /**
   * Only the sound resources are released here; the shared OCR engine is left to
   * OcrDecoder.destroy.
   */
  @Override
  public void release() {
    if (mSoundManager != null){
      mSoundManager.release();
    }
  }

  /**
   * Holds the decoder weakly, so queued messages do not keep it alive; a message that arrives
   * after it is collected is dropped. It is built with no looper argument, so it uses the looper
   * of the thread that constructed the decoder.
   */
  private static class UIHandler extends Handler {
    private static final int MSG_SUCCESS = 0;
    private final WeakReference<MobileDecoder> mRef;

    UIHandler(MobileDecoder decoder) {
      mRef = new WeakReference<>(decoder);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      MobileDecoder decoder = mRef.get();
      if (decoder == null) {
        return;
      }

      switch (msg.what) {
        case MSG_SUCCESS:
          decoder.onDecodeMobileSuccess((String) msg.obj);
          break;
      }
    }
  }
}
