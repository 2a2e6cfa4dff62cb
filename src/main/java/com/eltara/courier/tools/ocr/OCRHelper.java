/*
 * Runs identity card recognition on an image path and delivers the outcome on the given activity's
 * UI thread, since RecognizeService reports from its network callback. isBackSide is passed back
 * with both outcomes, so one callback can serve front and back scans. The failure message from
 * RecognizeService is dropped.
 */
package com.eltara.courier.tools.ocr;

import android.app.Activity;

import java.io.File;

public class OCRHelper {


    public interface OcrCallBack {

        void ocrSuc(IDCardInfo idCardInfo, boolean isBackSide);

        void ocrFail(boolean isBackSide);


    }


    public static void ocrByBaiDu(final Activity activity, String imgPath, final boolean isBackSide,
                                  final OcrCallBack ocrCallBack) {
        final File file = new File(imgPath);

        RecognizeService.recIdCard(file, isBackSide, new RecognizeService.IDCardOCRListener() {
            @Override
            public void onSuc(final IDCardInfo idCardInfo) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ocrCallBack.ocrSuc(idCardInfo, isBackSide);
                    }
                });
            }

            @Override
            public void onFail(String message) {
                // ocrFail gets no reason text, so callers must show their own message.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ocrCallBack.ocrFail(isBackSide);
                    }
                });
            }
        });


    }


}
