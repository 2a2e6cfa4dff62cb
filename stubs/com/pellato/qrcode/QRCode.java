// Stand-in for com.pellato.qrcode.QRCode (the QR encoder of the bundled qrcode library, whose
// source is not in the tree and not on Maven). It encodes with ZXing's encoder, which is on the
// class path, and exposes the module matrix the way the callers read it.
package com.pellato.qrcode;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.EnumMap;
import java.util.Map;

public class QRCode {
    private final ByteMatrix matrix;

    private QRCode(ByteMatrix matrix) {
        this.matrix = matrix;
    }

    /**
     * The smallest QR code version that holds data at the given error correction level. Levels
     * use the QR format-information values: 1 = L, 0 = M, 3 = Q, 2 = H. Returns null when the
     * data does not fit any version at that level.
     */
    public static QRCode getMinimumQRCode2(String data, int errorCorrectLevel) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            com.google.zxing.qrcode.encoder.QRCode code =
                    Encoder.encode(data == null ? "" : data, toLevel(errorCorrectLevel), hints);
            return new QRCode(code.getMatrix());
        } catch (WriterException e) {
            return null;
        }
    }

    private static ErrorCorrectionLevel toLevel(int level) {
        switch (level) {
            case 1:
                return ErrorCorrectionLevel.L;
            case 3:
                return ErrorCorrectionLevel.Q;
            case 2:
                return ErrorCorrectionLevel.H;
            case 0:
            default:
                return ErrorCorrectionLevel.M;
        }
    }

    /** Number of modules on each side. */
    public int getModuleCount() {
        return matrix.getWidth();
    }

    /** Whether the module at row, col is dark. */
    public boolean isDark(int row, int col) {
        return matrix.get(col, row) == 1;
    }
}
