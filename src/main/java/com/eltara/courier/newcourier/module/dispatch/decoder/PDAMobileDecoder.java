/*
 * Decodes one raw NV21 frame into a MobileResult of phone numbers, with no Scanner involved.
 * decode turns the bytes into a rotated, half-size bitmap, writes it to a JPEG file, and passes
 * that file with isRecLocation to MobileExtractHelper.
 */
package com.eltara.courier.newcourier.module.dispatch.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.eltara.courier.base.BaseApplication;
import com.lanletix.ImageDecoder;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDAMobileDecoder implements ImageDecoder {
    private final boolean isRecLocation;

    private static final String PHONE_NUMBER_REG = "(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}";

    public PDAMobileDecoder() {
        this(false);
    }

    public PDAMobileDecoder(boolean isRecLocation) {
        this.isRecLocation = isRecLocation;
    }

    @Override
    public Object onDecode(byte[] bytes, int width, int height, int orientation) {
        return decode(bytes, width, height, orientation);
    }

    private Object decode(byte[] bytes, int width, int height, int orientation) {
        Bitmap bt = getBitmap(bytes, width, height, orientation);

        File file = saveBitmap(BaseApplication.get(), bt);
        if (!bt.isRecycled()) {
            bt.recycle();
        }

        Object result = null;
        if (file != null) {
            MobileExtractHelper mobileExtractHelper = new MobileExtractHelper(file, isRecLocation, null);
            MobileResult mobileResult = mobileExtractHelper.startSync();
            result = mobileResult;
        }
        // A file that could not be written or a null helper result both fall back to an empty
        // MobileResult, so callers never get null.
        return result == null ? new MobileResult() : result;
    }

    private List<String> subMobiles(String numberString) {
        List<String> subMobiles = new ArrayList<>();
        if (numberString != null && !numberString.isEmpty()) {
            String s = numberString.trim().replace(" ", "").replace("-", "");
            if (s.startsWith("086")) {
                s = s.substring(3);
            } else if (s.startsWith("86")) {
                s = s.substring(2);
            }
            Matcher m = Pattern.compile(PHONE_NUMBER_REG).matcher(s);
            while (m.find()) {
                String temp = m.group();
                if (temp != null) {
                    subMobiles.add(temp);
                }
            }
        }
        return subMobiles;
    }

    public Bitmap getBitmap(final byte[] data, int width, int height, int degrees) {
        // The frame is compressed to JPEG at quality 80 over its full size and decoded back to a
        // bitmap, which is then rotated and halved. For example, a 1280x720 frame at 90 degrees
        // yields 360x640.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);

        Rect rect = new Rect(0, 0, width, height);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compressToJpeg(rect, 80, baos);

        Bitmap bt = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
        Bitmap rotatedBitmap = rotateAndScale(bt, degrees, 0.5f);

        // The 0.5 scale makes createBitmap return a new bitmap, so recycling the intermediate one
        // leaves the returned bitmap usable.
        if (!bt.isRecycled()) {
            bt.recycle();
        }

        return rotatedBitmap;
    }

    /**
     * 角度自定顺时针，缩放比例，0~1
     */
    private Bitmap rotateAndScale(Bitmap bitmap, float degrees, float scale) {
        // Rotation is applied before scaling, and createBitmap sizes the output to the transformed
        // bounds; for example, 100x40 at 90 degrees and 0.5 gives 20x50.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        matrix.postScale(scale, scale);

        //不用源进行缩放
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Overwrites a fixed JPEG file at quality 80 in the app files directory on each call and
     * returns null if it cannot be opened. The finally block closes, and so flushes, the stream
     * before the file is returned.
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
