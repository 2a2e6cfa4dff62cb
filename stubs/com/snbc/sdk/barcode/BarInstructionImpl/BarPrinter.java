// Stand-in for the SNBC barcode printer SDK (com.snbc.sdk): a BPLC (CPCL-compatible) label
// printer. Every labelEdit() call writes its CPCL line at once to the BluetoothConnect the
// builder was given: setLabelSize starts the label ("! 0 200 200 h 1"), the print* calls add
// TEXT / LINE / BARCODE / EXPANDED-GRAPHICS / QR fields, and labelControl().print ends it with
// PRINT (POPRINT when the direction is Rotation180). Writes fail with IOException while the link
// is down (not the vendor's code).
package com.snbc.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.snbc.sdk.barcode.IBarInstruction.ILabelConfig;
import com.snbc.sdk.barcode.IBarInstruction.ILabelControl;
import com.snbc.sdk.barcode.IBarInstruction.ILabelEdit;
import com.snbc.sdk.barcode.enumeration.BarCodeType;
import com.snbc.sdk.barcode.enumeration.HRIPosition;
import com.snbc.sdk.barcode.enumeration.InstructionType;
import com.snbc.sdk.barcode.enumeration.PrinterDirection;
import com.snbc.sdk.barcode.enumeration.Rotation;
import com.snbc.sdk.connect.connectImpl.BluetoothConnect;

import java.io.IOException;

public class BarPrinter {

    private final BluetoothConnect connect;
    private PrinterDirection direction = PrinterDirection.Normal;

    private BarPrinter(BluetoothConnect connect) {
        this.connect = connect;
    }

    public ILabelEdit labelEdit() {
        return edit;
    }

    public ILabelConfig labelConfig() {
        return config;
    }

    public ILabelControl labelControl() {
        return control;
    }

    public static class BarPrinterBuilder {
        private BluetoothConnect connect;
        private InstructionType instruction = InstructionType.BPLC;

        public void buildDeviceConnenct(BluetoothConnect connect) {
            this.connect = connect;
        }

        public void buildInstruction(InstructionType instruction) {
            this.instruction = instruction;
        }

        public BarPrinter getBarPrinter() {
            if (connect == null) {
                throw new IllegalStateException("no device connection was given to the builder");
            }
            if (instruction != InstructionType.BPLC) {
                throw new IllegalStateException("unsupported instruction type " + instruction);
            }
            return new BarPrinter(connect);
        }
    }

    private void line(String command) throws IOException {
        connect.write((command + "\r\n").getBytes(connect.getCharset()));
    }

    private static String rotated(String command, Rotation rotation) {
        if (rotation == Rotation.Rotation90) {
            return command + "90";
        } else if (rotation == Rotation.Rotation180) {
            return command + "180";
        } else if (rotation == Rotation.Rotation270) {
            return command + "270";
        }
        return command;
    }

    /** Multiplier codes as the callers use them: 0 = 1x, 3 = 2x, 6 = 4x. */
    private static int magnification(int code) {
        if (code <= 0) {
            return 1;
        } else if (code <= 3) {
            return 2;
        } else if (code <= 5) {
            return 3;
        }
        return 4;
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return gray < 128;
    }

    private final ILabelEdit edit = new ILabelEdit() {
        @Override
        public void setColumn(int columns, int gap) {
            // one label across the paper: nothing to send
        }

        @Override
        public void setLabelSize(int width, int height) throws IOException {
            line("! 0 200 200 " + height + " 1");
            line("PAGE-WIDTH " + width);
        }

        @Override
        public void printText(int x, int y, String font, String content, Rotation rotation, int horizontalMul,
                              int verticalMul, int reverse) throws IOException {
            if (content == null || content.isEmpty()) {
                return;
            }
            String cpclFont = "8".equals(font) ? "24" : font;
            int h = magnification(horizontalMul);
            int v = magnification(verticalMul);
            line("SETMAG " + h + " " + v);
            line(rotated("TEXT", rotation) + " " + cpclFont + " 0 " + x + " " + y + " " + content);
            line("SETMAG 0 0");
            if (reverse != 0) {
                int dots = "55".equals(cpclFont) ? 16 : 24;
                int height = dots * v;
                int width = 0;
                for (int i = 0; i < content.length(); i++) {
                    width += (content.charAt(i) < 0x80 ? dots / 2 : dots) * h;
                }
                line("INVERSE-LINE " + x + " " + (y + height / 2) + " " + (x + width) + " " + (y + height / 2) + " " + height);
            }
        }

        @Override
        public void printLine(int startX, int startY, int endX, int endY, int width) throws IOException {
            line("LINE " + startX + " " + startY + " " + endX + " " + endY + " " + Math.max(1, width));
        }

        @Override
        public void printImage(int x, int y, Bitmap bitmap) throws IOException {
            if (bitmap == null) {
                return;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int widthBytes = (w + 7) / 8;
            StringBuilder sb = new StringBuilder(widthBytes * h * 2 + 64);
            sb.append("EXPANDED-GRAPHICS ").append(widthBytes).append(' ').append(h).append(' ').append(x).append(' ')
                    .append(y).append(' ');
            int[] row = new int[w];
            for (int j = 0; j < h; j++) {
                bitmap.getPixels(row, 0, w, 0, j, w, 1);
                for (int b = 0; b < widthBytes; b++) {
                    int value = 0;
                    for (int bit = 0; bit < 8; bit++) {
                        int i = b * 8 + bit;
                        if (i < w && isDark(row[i])) {
                            value |= 0x80 >> bit;
                        }
                    }
                    sb.append(Character.toUpperCase(Character.forDigit(value >> 4, 16)))
                            .append(Character.toUpperCase(Character.forDigit(value & 0x0F, 16)));
                }
            }
            line(sb.toString());
        }

        @Override
        public void printBarcode1D(int x, int y, BarCodeType type, Rotation rotation, byte[] data, int height,
                                   HRIPosition hri, int narrow, int wide) throws IOException {
            if (data == null || data.length == 0) {
                return;
            }
            String symbology;
            switch (type == null ? BarCodeType.Code128 : type) {
                case Code39:
                    symbology = "39";
                    break;
                case Code93:
                    symbology = "93";
                    break;
                case Codabar:
                    symbology = "CODABAR";
                    break;
                case EAN8:
                    symbology = "EAN8";
                    break;
                case EAN13:
                    symbology = "EAN13";
                    break;
                case UPCA:
                    symbology = "UPCA";
                    break;
                case UPCE:
                    symbology = "UPCE";
                    break;
                default:
                    symbology = "128";
                    break;
            }
            boolean text = hri != null && hri != HRIPosition.None;
            if (text) {
                line("BARCODE-TEXT 7 0 5");
            }
            String command = rotation == Rotation.Rotation90 || rotation == Rotation.Rotation270 ? "VBARCODE" : "BARCODE";
            line(command + " " + symbology + " " + Math.max(1, narrow) + " " + Math.max(1, wide) + " " + height + " " + x
                    + " " + y + " " + new String(data, connect.getCharset()));
            if (text) {
                line("BARCODE-TEXT OFF");
            }
        }

        @Override
        public void printBarcodeQR(int x, int y, Rotation rotation, String content, int level, int moduleSize, int mode)
                throws IOException {
            if (content == null || content.isEmpty()) {
                return;
            }
            String command = rotation == Rotation.Rotation90 || rotation == Rotation.Rotation270 ? "VBARCODE" : "BARCODE";
            char ecc = "LMQH".charAt(Math.max(0, Math.min(3, level)));
            line(command + " QR " + x + " " + y + " M 2 U " + Math.max(1, Math.min(32, moduleSize)));
            line(ecc + "A," + content);
            line("ENDQR");
        }
    };

    private final ILabelConfig config = new ILabelConfig() {
        @Override
        public void setPrintDirection(PrinterDirection printDirection) {
            direction = printDirection == null ? PrinterDirection.Normal : printDirection;
        }
    };

    private final ILabelControl control = new ILabelControl() {
        @Override
        public void print(int copies, int pages) throws IOException {
            line(direction == PrinterDirection.Rotation180 ? "POPRINT" : "PRINT");
        }
    };
}
