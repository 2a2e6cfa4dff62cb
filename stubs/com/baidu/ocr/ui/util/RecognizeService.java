// Stand-in for Baidu OCR ocr_ui module (RecognizeService): ID-card recognition is not available here; recIdCard answers onFail on a background thread (not the vendor's code).
package com.baidu.ocr.ui.util;

import java.io.File;

public final class RecognizeService {

    private RecognizeService() {
    }

    public interface IDCardOCRListener {
        void onSuc(IDCardInfo cardInfo);

        void onFail(String errorMessage);
    }

    public static class IDCardInfo {
        public String name;
        public String idNumber;
    }

    public static void recIdCard(File imageFile, boolean backSide, final IDCardOCRListener listener) {
        if (listener == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onFail("OCR recognition not available");
            }
        }, "RecognizeService").start();
    }
}
