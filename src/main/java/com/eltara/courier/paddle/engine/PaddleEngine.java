/*
 * Checks, in this order, that a model folder is configured, that each named model asset opens, and
 * that the native library loads. Each failing step throws InitModelException with its own message.
 * The loaded flag records getting past those checks; detect only reads it and release clears it.
 */
package com.eltara.courier.paddle.engine;

import android.content.Context;
import android.graphics.Bitmap;

import com.eltara.courier.paddle.OcrResultModel;
import com.eltara.courier.paddle.config.PaddleConfig;
import com.eltara.courier.paddle.exception.InitModelException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The Paddle-Lite OCR engine. It runs the models of {@link PaddleConfig} with Paddle-Lite's native
 * predictor; neither the native library nor the model files are part of this build, so
 * {@link #init} fails with {@link InitModelException} (OcrDecoder then reports OCR as not
 * initialised and the decoders skip OCR) and so does {@link #detect}.
 */
public class PaddleEngine implements IOcrEngine {

    /**
     * The name passed to System.loadLibrary, so the packaged file must be named "lib" + this name
     * + ".so".
     */
    private static final String NATIVE_LIBRARY = "paddle_lite_jni";

    private final PaddleConfig config;
    private boolean loaded;

    public PaddleEngine(PaddleConfig config) {
        this.config = config;
    }

    @Override
    public void init(Context context) throws InitModelException {
        if (config == null || config.getModelPath() == null) {
            throw new InitModelException("no model path");
        }
        // The order is detection, classification, recognition, so the first missing asset in that
        // order is the one named in the exception.
        String[] models = {config.getDetModelFilename(), config.getClsModelFilename(), config.getRecModelFilename()};
        for (String model : models) {
            if (model == null) {
                continue;
            }
            String path = config.getModelPath() + "/" + model;
            // The stream is opened only to prove the asset exists and is closed at once by
            // try-with-resources; its content is not read.
            try (InputStream ignored = context.getAssets().open(path)) {
                // present
            } catch (IOException e) {
                throw new InitModelException("model not found: " + path);
            }
        }
        try {
            System.loadLibrary(NATIVE_LIBRARY);
        } catch (Throwable e) {
            throw new InitModelException("Paddle-Lite native library not available: " + e.getMessage());
        }
        // The flag is set before the final throw, so after init gets this far, detect reports the
        // predictor message instead of the not-initialised one.
        loaded = true;
        throw new InitModelException("Paddle-Lite predictor not available in this build");
    }

    @Override
    public List<OcrResultModel> detect(Bitmap bitmap) throws InitModelException {
        // Never returns a list; the flag only chooses the message.
        throw new InitModelException(loaded ? "Paddle-Lite predictor not available" : "OCR engine not initialised");
    }

    @Override
    public void release() {
        loaded = false;
    }
}
