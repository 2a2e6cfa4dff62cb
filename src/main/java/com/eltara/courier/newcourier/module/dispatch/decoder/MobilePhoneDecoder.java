/*
 * Turns camera preview frames into a MobileResult of phone numbers, taking at most one frame per
 * second. Each accepted frame becomes a bitmap via clipAndRotateData, is written to a JPEG file,
 * and is passed with isRecLocation to MobileExtractHelper. The result goes both to the callback
 * and back to the caller.
 */
package com.eltara.courier.newcourier.module.dispatch.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.talsavel.widget.Scanner;
import com.talsavel.widget.decoder.Decoder;
import com.talsavel.widget.decoder.NotifyResultCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class MobilePhoneDecoder extends Decoder {
    //是否识别地址
    private boolean isRecLocation = false;
    // 这里限制每次调用间隔是1秒
    private long lastDecodeTime = 0;

    public MobilePhoneDecoder() {
    }

    public MobilePhoneDecoder(boolean isRecLocation) {
        this.isRecLocation = isRecLocation;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Object onDecode(Scanner scanner, byte[] data, int width, int height, NotifyResultCallback notifyResultCallback) {
        // 距离上次调用小于1秒。不处理数据。
        if (System.currentTimeMillis() - lastDecodeTime < 1000) {
            // Example: with lastDecodeTime at 10000, a frame at 10400 gives 400 < 1000 and is
            // dropped with a null-cause failure, while one at 11000 is processed.
            if (notifyResultCallback != null) {
                notifyResultCallback.notifyFail(null);
            }
            return null;
        }

        //本次调用大于1秒。记录本次调用时间。
        lastDecodeTime = System.currentTimeMillis();
        Timber.d("隔1000ms调用一次");
        int orientation = scanner.getCameraManager().getDisplayOrientation();
        Rect rect = scanner.getFramingRectInPreview();
        // A missing framing rectangle ends the call with null without calling the callback.
        if (rect == null) {
            return null;
        }

        // orientation % 360 keeps the angle under 360, so 450 becomes 90.
        Bitmap bt = clipAndRotateData(data, width, height, rect, orientation % 360);

        File file = saveBitmap(scanner.context(), bt);
        if (!bt.isRecycled()) {
            bt.recycle();
        }

        if (file != null) {
            MobileExtractHelper mobileExtractHelper = new MobileExtractHelper(file, isRecLocation, null);
            MobileResult mobileResult = mobileExtractHelper.startSync();
            // An empty phone list is reported as failure and a non-empty one as success; the
            // result is returned in both cases.
            if (mobileResult.mobilePhones.isEmpty()) {
                if (notifyResultCallback != null) {
                    notifyResultCallback.notifyFail(new Throwable("未识别到手机号码"));
                }
            } else {
                if (notifyResultCallback != null) {
                    notifyResultCallback.notifySuccess(mobileResult, true, true);
                }
            }
            return mobileResult;
        } else {
            if (notifyResultCallback != null) {
                notifyResultCallback.notifyFail(new Throwable("生成文件失败"));
            }
        }
        return null;
    }


    /**
     * Overwrites one fixed JPEG file in the app files directory and yields null if it cannot be
     * opened. The finally block closes, and so flushes, the stream before the file is returned.
     */
    private File saveBitmap(Context context, Bitmap bitmap) {

        File file = new File(context.getFilesDir(), "temp_capture.jpeg");
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

}
