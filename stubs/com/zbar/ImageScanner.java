// Stand-in for ZBar (com.zbar): scans a Y800 image for barcodes with ZXing's decoders instead of
// ZBar's native library. setConfig(symbology, 0 = ENABLE, value) switches symbologies on and off
// (symbology 0 means all); density settings are accepted and not needed (not the vendor's code).
package com.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageScanner {

    private static final int CFG_ENABLE = 0;
    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.UPCE, BarcodeFormat.UPC_E);
        FORMATS.put(Symbol.UPCA, BarcodeFormat.UPC_A);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.I25, BarcodeFormat.ITF);
        FORMATS.put(Symbol.DATABAR, BarcodeFormat.RSS_14);
        FORMATS.put(Symbol.DATABAR_EXP, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(Symbol.CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Symbol.CODE39, BarcodeFormat.CODE_39);
        FORMATS.put(Symbol.PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Symbol.QRCODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Symbol.CODE93, BarcodeFormat.CODE_93);
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    private final Set<Integer> enabled = new java.util.HashSet<>(FORMATS.keySet());
    private final MultiFormatReader reader = new MultiFormatReader();
    private List<Symbol> results = Collections.emptyList();
    private boolean destroyed;

    public ImageScanner() {
        applyHints();
    }

    public void setConfig(int symbology, int config, int value) {
        // Only the enable setting has an effect in this stub; ZBar's other settings, such as
        // minimum length, are accepted and ignored here as well.
        if (config != CFG_ENABLE) {
            return;
        }
        if (symbology == Symbol.NONE) {
            if (value != 0) {
                enabled.addAll(FORMATS.keySet());
            } else {
                enabled.clear();
            }
        } else if (FORMATS.containsKey(symbology)) {
            if (value != 0) {
                enabled.add(symbology);
            } else {
                enabled.remove(symbology);
            }
        }
        applyHints();
    }

    private void applyHints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (Integer symbology : enabled) {
            formats.add(FORMATS.get(symbology));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    /** The number of symbols found (0 or 1); getResults then holds them. */
    public synchronized int scanImage(Image image) {
        results = Collections.emptyList();
        if (destroyed || enabled.isEmpty() || image == null || image.getData() == null) {
            return 0;
        }
        String format = image.getFormat();
        if (format != null && !"Y800".equalsIgnoreCase(format) && !"GREY".equalsIgnoreCase(format)
                && !"NV21".equalsIgnoreCase(format)) {
            return 0;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] data = image.getData();
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return 0;
        }
        int left = Math.max(0, image.getCropX());
        int top = Math.max(0, image.getCropY());
        int cropWidth = Math.min(image.getCropWidth(), width - left);
        int cropHeight = Math.min(image.getCropHeight(), height - top);
        if (cropWidth <= 0 || cropHeight <= 0) {
            return 0;
        }
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(data, width, height, left, top, cropWidth, cropHeight, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | RuntimeException e) {
            result = null;
        } finally {
            reader.reset();
        }
        if (result == null) {
            // ZBar reads 1D codes along columns too; try the crop turned by 90 degrees.
            byte[] rotated = new byte[cropWidth * cropHeight];
            for (int y = 0; y < cropHeight; y++) {
                int row = (top + y) * width + left;
                for (int x = 0; x < cropWidth; x++) {
                    rotated[x * cropHeight + (cropHeight - 1 - y)] = data[row + x];
                }
            }
            PlanarYUVLuminanceSource turned =
                    new PlanarYUVLuminanceSource(rotated, cropHeight, cropWidth, 0, 0, cropHeight, cropWidth, false);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(turned)));
            } catch (ReaderException | RuntimeException e) {
                result = null;
            } finally {
                reader.reset();
            }
        }
        if (result == null || result.getText() == null) {
            return 0;
        }
        // A single decode keeps at most one result here, so the count is never above 1; ZBar
        // reports every symbol it finds in the image, which can be several.
        List<Symbol> found = new ArrayList<>(1);
        found.add(new Symbol(symbology(result.getBarcodeFormat()), result.getText()));
        results = found;
        return found.size();
    }

    public synchronized List<Symbol> getResults() {
        return results;
    }

    public synchronized void destroy() {
        destroyed = true;
        results = Collections.emptyList();
    }

    private static int symbology(BarcodeFormat format) {
        for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
            if (entry.getValue() == format) {
                return entry.getKey();
            }
        }
        return Symbol.NONE;
    }
}
