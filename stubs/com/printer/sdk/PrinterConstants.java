// Stand-in for the com.printer.sdk label printer SDK: the option types PrinterInstance takes (not the vendor's code).
package com.printer.sdk;

public class PrinterConstants {

    /** Font sizes in dots. */
    public enum LableFontSize {
        Size_16(16), Size_24(24), Size_32(32), Size_48(48), Size_64(64), Size_72(72), Size_96(96);

        private final int dots;

        LableFontSize(int dots) {
            this.dots = dots;
        }

        public int getValue() {
            return dots;
        }
    }

    /** Paper widths. */
    public enum LablePaperType {
        Size_58mm, Size_80mm
    }

    /** Alignment inside a text box. */
    public enum PAlign {
        NONE, START, CENTER, END
    }

    public enum PBarcodeType {
        CODE128, CODE39, CODE93, CODABAR, EAN8, JAN13, UPC_A, UPC_E
    }

    public enum PRotate {
        Rotate_0, Rotate_90, Rotate_180, Rotate_270
    }
}
