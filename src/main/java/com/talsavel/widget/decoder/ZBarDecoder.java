/*
 * Decodes barcodes from NV21 preview frames with ZBar. onDecode extracts the luminance plane,
 * rotates it to the display orientation, scans only the scanner's framing rectangle and passes the
 * first non-empty symbol text to the callback. On success it can also write the full frame and the
 * cropped region as JPEG files in the temp directory, each gated by its own flag set beforehand.
 * onDestroy releases the native scanner.
 */
package com.talsavel.widget.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.text.TextUtils;

import com.talsavel.libyuv.YUVUtils;
import com.talsavel.widget.Scanner;
import com.eltara.courier.base.cache.FileSystem;
import com.zbar.Image;
import com.zbar.ImageScanner;
import com.zbar.Symbol;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Iterator;

public class ZBarDecoder extends Decoder {

    /**
     * volatile so a change made from any thread is seen by the next onDecode call.
     */
    private volatile boolean isSaveImage = false;
    private final File imageFile = new File(FileSystem.getTempDir(), "temp.jpeg");
    private volatile boolean isSaveDecodeImage = false;
    private final File decodeImageFile = new File(FileSystem.getTempDir(), "temp_decode.jpeg");

    private static final String TAG = "ZBarDecoder";
    private final ImageScanner mImageScanner = new ImageScanner();
    /**
     * Grey buffer allocated on the first frame from that frame's width and height, then reused for
     * later frames.
     */
    private byte[] yPlane;

    public ZBarDecoder() {
        //x、y方向扫描密度
        mImageScanner.setConfig(0, 256, 2);
        mImageScanner.setConfig(0, 257, 2);
    }

    @Override
    public Object onDecode(Scanner scanner, byte[] data, int width, int height, NotifyResultCallback callback) {
        int orientation = scanner.getCameraManager().getDisplayOrientation();
        Rect rect = scanner.getFramingRectInPreview();
        // Without a framing rectangle nothing is scanned and the callback is not invoked.
        if (rect == null)
            return null;
        if (yPlane == null) {
            yPlane = new byte[width * height];
        }
        YUVUtils.extractYPlaneAndRotate(data, yPlane, width, height, orientation);
        //旋转90或270度后宽高互换
        int rotateWidth = (orientation == 90 || orientation == 270) ? height : width;
        int rotateHeight = (orientation == 90 || orientation == 270) ? width : height;
        Image image = new Image(rotateWidth, rotateHeight, "Y800");
        image.setData(yPlane);
        // Crop coordinates are in the rotated image, matching the framing rectangle in preview
        // space.
        image.setCrop(
                rect.left,
                rect.top,
                rect.width(),
                rect.height());
        String result = null;
        // A nonzero return means ZBar found symbols; only the first one with non-empty data is
        // kept.
        int res = mImageScanner.scanImage(image);
        if (res != 0) {
            Iterator<Symbol> iterator = mImageScanner.getResults().iterator();
            while (iterator.hasNext()) {
                String symData = iterator.next().getData();
                if (!TextUtils.isEmpty(symData)) {
                    result = symData;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(result)) {
            //识别成功调用。
            if (isSaveImage) {
                // The full frame is encoded at quality 100 and rotated, and the bitmap is recycled
                // once written.
                Bitmap bitmap = save(data, width, height, orientation);
                FileSystem.saveToFile(bitmap, imageFile);
                bitmap.recycle();
            }
            if (isSaveDecodeImage) {
                Bitmap bitmap = clipAndRotateData(data, width, height, rect, orientation);
                FileSystem.saveToFile(bitmap, decodeImageFile);
                bitmap.recycle();
            }
            if (callback != null) {
                callback.notifySuccess(result, true, true);
            }
        } else {
            if (callback != null) {
                // Failure is reported with a null throwable when no symbol text was found.
                callback.notifyFail(null);
            }
        }
        // Returns the decoded text, or null when nothing was read.
        return result;
    }

    public void setIsSaveImageWhenSuccess(boolean isSave) {
        this.isSaveImage = isSave;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setIsSaveDecodeImageWhenSuccess(boolean isSave) {
        this.isSaveDecodeImage = isSave;
    }

    public File getDecodeImageFile() {
        return decodeImageFile;
    }

    /**
     * Same JPEG round trip as clipAndRotateData, but over the whole frame without cropping.
     */
    private Bitmap save(byte[] data, int width, int height, int orientation) {
        YuvImage img = new YuvImage(data, ImageFormat.NV21, width, height, null);
        Rect rect = new Rect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        //将rect区域的图像数据压缩成jpeg格式存储在outputstream中
        img.compressToJpeg(rect, 100, out);
        //将out里面的数据生成bitmap
        Bitmap tmp = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        return rotateToDegrees(tmp, orientation);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        if (mImageScanner != null) {
            mImageScanner.destroy();
        }
    }
}
