/*
 * Decodes barcodes from the luminance plane of NV21 camera frames, limited to the region
 * rectangle, using a ZBar scanner set up with a fixed list of formats. A decoded code that
 * checkRepeat does not reject is posted to UIHandler, which beeps and reports it to the listener
 * with type 1. decodeBitmap runs the same scan on a whole bitmap but returns the code without the
 * beep or callback.
 */
package com.eltara.courier.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eltara.courier.camera.CameraFrame;
import com.eltara.courier.camera.SoundManager;
import com.eltara.scanner.R;
import com.eltara.util.Bmp2YUV;
import com.zbar.Image;
import com.zbar.ImageScanner;
import com.zbar.Symbol;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 解析条码结果，可选支持二维码
 */
public class ZBarDecoder implements IFrameDecoder, ReleaseAbleListener {
  /**
   * 避免重复扫描时间间隔，单位：毫秒
   */
  private static final int AVOID_REPEAT_TIME = 1000;


  private final Context mContext;
  private final UIHandler mUIHandler;
  private final ImageScanner mImageScanner;
  private OnResultListener mOnCodeListener;
  private final SoundManager mSoundManager;
  private final SoundPredicate mSoundPredicate;
  /**
   * Last accepted code and the time it was stored; decode and decodeBitmap share them through
   * checkRepeat.
   */
  private String mLastCode;
  private long mLastCodeTime;
  private volatile boolean isPause = false;

  public ZBarDecoder(Context context) {
    this(context, null);
  }

  public ZBarDecoder(Context context, SoundPredicate soundPredicate){
    this(context, soundPredicate, true);
  }

  /**
   * Stores the context as given. Format 64 is added only when withQRCode is true; the two shorter
   * constructors pass true.
   */
  public ZBarDecoder(Context context, SoundPredicate soundPredicate, boolean withQRCode) {
    mContext = context;
    mUIHandler = new UIHandler(this);
    mImageScanner = new ImageScanner();
    List<Integer> formats = new ArrayList<>();
    formats.add(128);
    formats.add(93);
    formats.add(39);
    formats.add(12);
    formats.add(9);
    formats.add(8);
    formats.add(13);
    formats.add(57);
    if (withQRCode) {
      formats.add(64);
    }
    enableFormat(formats);

    mSoundManager = new SoundManager();
    mSoundPredicate = soundPredicate;
  }

  /**
   * 设置支持解析码的类型
   *
   * @param formats 条形码格式
   */
  private void enableFormat(List<Integer> formats) {
    // The zero-symbol call is made before the loop, so the per-format settings of 1 are the last
    // ones applied to the scanner.
    mImageScanner.setConfig(0, 0, 0);
    for (int format : formats) {
      mImageScanner.setConfig(format, 0, 1);
    }
  }

  public void pause() {
    isPause = true;
  }

  public void resume() {
    isPause = false;
  }

  @Override
  public Object decode(CameraFrame cameraFrame, Rect regionRect) {
    if (isPause) {
      return null;
    }

    // 裁剪区域为空不识别
    if (regionRect == null) {
      return null;
    }
    long time = System.currentTimeMillis();
    byte[] nv21Data = cameraFrame.getBytes();
    int width = cameraFrame.getWidth();
    int height = cameraFrame.getHeight();
    // 用Y通道数据识别
    Image barcode = new Image(width, height, "Y800");
    barcode.setData(nv21Data);
    // Only the region is scanned, while coordinates stay in full-frame pixels.
    barcode.setCrop(regionRect.left, regionRect.top, regionRect.width(), regionRect.height());
    int result = mImageScanner.scanImage(barcode);
    Timber.e("bar decode time:%s",System.currentTimeMillis() - time);
    if (result != 0) {
      // Only the first symbol with non-empty data is used; if it is a repeat, null is returned and
      // later symbols are not checked.
      for (Symbol val : mImageScanner.getResults()) {
        String code = val.getData();
        if (!TextUtils.isEmpty(code)) {
          Timber.e("type:" + val.getType() + ",code:" + code);
          if (!checkRepeat(code)) {
            Message message = mUIHandler.obtainMessage(UIHandler.MSG_SUCCESS, code);
            mUIHandler.sendMessage(message);
            return code;
          }
          return null;
        }
      }
    }

    return null;
  }

  /**
   * Scans the whole bitmap with no crop. It shares the repeat state with decode, so a code just
   * reported by the camera path returns null here within the interval.
   */
  public Object decodeBitmap(Bitmap bitmap) {
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    byte[] data = Bmp2YUV.getYUV420sp(w, h, bitmap);
    Image barcode = new Image(w, h, "Y800");
    barcode.setData(data);
    int result = mImageScanner.scanImage(barcode);
    if (result != 0) {
      for (Symbol val : mImageScanner.getResults()) {
        String code = val.getData();
        if (!TextUtils.isEmpty(code)) {
          Timber.e("type:" + val.getType() + ",code:" + code);
          if (!checkRepeat(code)) {
            return code;
          }
          return null;
        }
      }
    }

    return null;
  }

  /**
   * 判断单号是否重复
   */
  private boolean checkRepeat(String code) {
    // The same code is rejected for 1000 ms without resetting the clock, so a code held in view is
    // reported about once per second. For example, "A" stored at 0 ms is rejected at 500 ms and
    // accepted at 1200 ms, and a different code is accepted at once.
    if (code.equals(mLastCode) && System.currentTimeMillis() - mLastCodeTime <= AVOID_REPEAT_TIME) {
      return true;
    }

    mLastCode = code;
    mLastCodeTime = System.currentTimeMillis();

    return false;
  }

  @Override
  public void release() {
    if (mImageScanner != null){
      mImageScanner.destroy();
    }
    if (mSoundManager != null) {
      mSoundManager.release();
    }
  }

  /**
   * 设置识别结果回调函数
   *
   * @param listener 结果回调
   */
  public void setOnResultListener(OnResultListener listener) {
    mOnCodeListener = listener;
  }

  /**
   * Runs on the UIHandler thread; the beep plays unless the predicate refuses, and the listener is
   * called only if one is set.
   */
  private void onDecodeCodeSuccess(String code) {
    if (mSoundPredicate != null) {
      // 条件不为空时，使用判断来决定是否播放声音
      if (mSoundPredicate.play(code)) {
        mSoundManager.play(mContext, R.raw.beep2);
      }
    } else {
      mSoundManager.play(mContext, R.raw.beep2);
    }
    if (mOnCodeListener != null) {
      mOnCodeListener
          .onDecodeResult(1, code);
    }
  }

  @Override
  public void onDecodeStart(int srcWidth, int srcHeight, int orientation) {

  }

  @Override
  public void onDecodeStop() {

  }


  /**
   * Weak reference so pending messages do not keep the decoder alive; messages are delivered on
   * the looper of the thread that constructed the decoder.
   */
  private static class UIHandler extends Handler {
    private static final int MSG_SUCCESS = 0;
    private final WeakReference<ZBarDecoder> mRef;

    UIHandler(ZBarDecoder decoder) {
      mRef = new WeakReference<>(decoder);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      ZBarDecoder decoder = mRef.get();
      if (decoder == null) {
        return;
      }

      switch (msg.what) {
        case MSG_SUCCESS:
          decoder.onDecodeCodeSuccess((String) msg.obj);
          break;
      }
    }
  }

}
