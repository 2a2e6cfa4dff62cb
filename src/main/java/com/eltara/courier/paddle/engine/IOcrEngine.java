/*
 * Declares the OCR engine lifecycle. init must succeed before detect returns the text lines of a
 * bitmap, and release ends it. Both init and detect report failure as InitModelException.
 */
package com.eltara.courier.paddle.engine;

import android.content.Context;
import android.graphics.Bitmap;

import com.eltara.courier.paddle.OcrResultModel;
import com.eltara.courier.paddle.exception.InitModelException;

import java.util.List;

/**
 * An OCR engine: loaded once, then asked for the text lines of pictures.
 */
public interface IOcrEngine {

    void init(Context context) throws InitModelException;

    List<OcrResultModel> detect(Bitmap bitmap) throws InitModelException;

    void release();
}
