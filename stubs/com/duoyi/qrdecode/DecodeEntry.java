// Stand-in for the duoyi qrdecode library (com.duoyi.qrdecode): decodes a camera frame (its
// luminance plane first, as in NV21) with ZXing's decoders instead of the native library; the
// text found, or null when no code was found (not the vendor's code).
package com.duoyi.qrdecode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class DecodeEntry {

    public static String getDecodeResult(BarcodeFormat format, byte[] data, int width, int height,
                                         int left, int top, int cropWidth, int cropHeight) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        int l = Math.max(0, left);
        int t = Math.max(0, top);
        int w = Math.min(cropWidth, width - l);
        int h = Math.min(cropHeight, height - t);
        if (w <= 0 || h <= 0) {
            return null;
        }
        Set<com.google.zxing.BarcodeFormat> formats = EnumSet.noneOf(com.google.zxing.BarcodeFormat.class);
        Set<Integer> wanted = format == null ? null : format.getFormats();
        if (wanted == null || wanted.isEmpty() || wanted.contains(BarcodeFormat.QR_CODE)) {
            formats.add(com.google.zxing.BarcodeFormat.QR_CODE);
        }
        if (wanted == null || wanted.isEmpty() || wanted.contains(BarcodeFormat.BARCODE)) {
            formats.addAll(EnumSet.of(com.google.zxing.BarcodeFormat.CODE_128, com.google.zxing.BarcodeFormat.CODE_39,
                    com.google.zxing.BarcodeFormat.CODE_93, com.google.zxing.BarcodeFormat.CODABAR,
                    com.google.zxing.BarcodeFormat.EAN_13, com.google.zxing.BarcodeFormat.EAN_8,
                    com.google.zxing.BarcodeFormat.UPC_A, com.google.zxing.BarcodeFormat.UPC_E,
                    com.google.zxing.BarcodeFormat.ITF));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, l, t, w, h, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result == null ? null : result.getText();
        } catch (ReaderException | RuntimeException e) {
            return null;
        }
    }
}
