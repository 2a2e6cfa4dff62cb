/*
 * Holds one shared OCR engine for the process, created lazily by getInstance with double-checked
 * locking on a volatile field. The constructor loads the models at once and records in an atomic
 * flag whether init succeeded; callers check isInitSuccess before calling getOcrEngine. destroy
 * releases the engine and clears the instance, so the next getInstance loads it again.
 */
package com.eltara.courier.decoder;

import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.paddle.config.PaddleConfig;
import com.eltara.courier.paddle.engine.IOcrEngine;
import com.eltara.courier.paddle.engine.PaddleEngine;

import java.util.concurrent.atomic.AtomicBoolean;

public class OcrDecoder {
  private IOcrEngine mOcrEngine;
  //是否初始化成功
  private AtomicBoolean isInitSuccess = new AtomicBoolean();

  private volatile static OcrDecoder instance;

  private OcrDecoder() {
    initOcrManager();
  }

  public static OcrDecoder getInstance() {
    if (instance == null){
      synchronized (OcrDecoder.class){
        if (instance == null){
          instance = new OcrDecoder();
        }
      }
    }
    return instance;
  }

  public void initOcrManager() {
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
    mOcrEngine = new PaddleEngine(config);
    try {
      mOcrEngine.init(BaseApplication.get());
      // A failed init leaves the flag false, and MobileDecoder then skips OCR for every frame.
      isInitSuccess.set(true);
    } catch (Exception e) {
      e.printStackTrace();
      isInitSuccess.set(false);
    }
  }

  public boolean isInitSuccess() {
    return isInitSuccess.get();
  }

  public IOcrEngine getOcrEngine() {
    synchronized (this) {
      // Re-creates the engine if it has been released; the lock keeps two threads from building it
      // at once.
      if (mOcrEngine == null){
        initOcrManager();
      }
      return mOcrEngine;
    }
  }

  public static void destroy(){
    if (instance != null && instance.mOcrEngine != null){
      instance.mOcrEngine.release();
      instance.mOcrEngine = null;
    }

    instance = null;
  }
}
