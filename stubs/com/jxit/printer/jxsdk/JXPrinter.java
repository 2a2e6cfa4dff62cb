// Stand-in for the JXIT printer SDK (com.jxit.printer.jxsdk.JXPrinter): a CPCL label printer
// driver (not the vendor's code). The link is the JXBluetoothAPI given to the constructor;
// cpcl_pageSetup starts a label, the cpcl_draw calls add CPCL commands (TEXT, LINE, BARCODE,
// EXPANDED-GRAPHICS) to it, and cpcl_print sends "! 0 200 200 h 1 ... FORM / PRINT" to the socket.
// Nothing is sent, and false comes back, while the JXBluetoothAPI is not connected.
package com.jxit.printer.jxsdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.jxit.printer.jxapi.JXBluetoothAPI;

import java.nio.charset.Charset;

public class JXPrinter {

    private static final Charset GBK = Charset.forName("GBK");
    /** Glyph heights in dots of the font codes 1..7. */
    private static final int[] FONT_HEIGHTS = {16, 24, 32, 48, 64, 72, 96};

    private int pageWidth = 576;
    private int pageHeight;
    private StringBuilder page = new StringBuilder();

    private final JXBluetoothAPI api;

    public JXPrinter(JXBluetoothAPI api) {
        this.api = api;
    }

    // ------------------------------------------------------------------ page

    public void cpcl_pageSetup(int pageWidth, int pageHeight) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.page = new StringBuilder();
    }

    /**
     * fontSize 1..7 selects a 16, 24, 32, 48, 64, 72 or 96 dot font; rotate is 0, 90, 180, 270
     * (or 1, 2, 3 for the quarter turns); bold 1 sets SETBOLD; reverse draws an INVERSE-LINE
     * over the text; underline turns UNDERLINE on.
     */
    public void cpcl_drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        if (text == null || text.isEmpty()) {
            return;
        }
        int height = fontHeight(fontSize);
        if (bold != 0) {
            page.append("SETBOLD 1\r\n");
        }
        if (underline) {
            page.append("UNDERLINE ON\r\n");
        }
        page.append(textCommand(fontSize, rotate, x, y, text));
        if (underline) {
            page.append("UNDERLINE OFF\r\n");
        }
        if (bold != 0) {
            page.append("SETBOLD 0\r\n");
        }
        page.append("SETMAG 0 0\r\n");
        if (reverse) {
            int width = textWidth(text, height);
            page.append("INVERSE-LINE ").append(x).append(' ').append(y + height / 2).append(' ')
                    .append(x + width).append(' ').append(y + height / 2).append(' ').append(height).append("\r\n");
        }
    }

    /** Text wrapped inside the box (x, y, width, height); lines that do not fit are dropped. */
    public void cpcl_drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int bold,
                         boolean reverse, boolean underline) {
        if (text == null || text.isEmpty()) {
            return;
        }
        int lineHeight = fontHeight(fontSize);
        int maxWidth = width <= 0 ? Integer.MAX_VALUE : width;
        int lineY = y;
        StringBuilder line = new StringBuilder();
        int lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int w = charWidth(c, lineHeight);
            if (c == '\n' || (lineWidth + w > maxWidth && line.length() > 0)) {
                if (height > 0 && lineY + lineHeight > y + height) {
                    return;
                }
                cpcl_drawText(x, lineY, line.toString(), fontSize, rotate, bold, reverse, underline);
                lineY += lineHeight;
                line.setLength(0);
                lineWidth = 0;
                if (c == '\n') {
                    continue;
                }
            }
            line.append(c);
            lineWidth += w;
        }
        if (line.length() > 0 && (height <= 0 || lineY + lineHeight <= y + height)) {
            cpcl_drawText(x, lineY, line.toString(), fontSize, rotate, bold, reverse, underline);
        }
    }

    public void cpcl_drawLine(int lineWidth, int startX, int startY, int endX, int endY) {
        page.append("LINE ").append(startX).append(' ').append(startY).append(' ').append(endX).append(' ')
                .append(endY).append(' ').append(Math.max(1, lineWidth)).append("\r\n");
    }

    /** The bitmap as 1-bit dots (dark pixels print), scaled to width x height when both are given. */
    public void cpcl_drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Bitmap source = bitmap;
        if (width > 0 && height > 0 && (width != bitmap.getWidth() || height != bitmap.getHeight())) {
            source = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int widthBytes = (w + 7) / 8;
        StringBuilder hex = new StringBuilder(widthBytes * h * 2 + 64);
        hex.append("EXPANDED-GRAPHICS ").append(widthBytes).append(' ').append(h).append(' ').append(x).append(' ')
                .append(y).append(' ');
        int[] row = new int[w];
        for (int j = 0; j < h; j++) {
            source.getPixels(row, 0, w, 0, j, w, 1);
            for (int b = 0; b < widthBytes; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int i = b * 8 + bit;
                    if (i < w && isDark(row[i])) {
                        value |= 0x80 >> bit;
                    }
                }
                hex.append(Character.toUpperCase(Character.forDigit(value >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(value & 0x0F, 16)));
            }
        }
        page.append(hex).append("\r\n");
    }

    /**
     * A 1D barcode: type 0 CODE39, 1 CODE128, 2 CODE93, 3 CODABAR, 4 EAN8, 5 EAN13, 6 UPCA,
     * 7 UPCE (others CODE128); rotate non-zero prints it vertically; lineWidth is the narrow bar
     * width in dots.
     */
    public void cpcl_drawBarCode(int x, int y, String text, int type, int rotate, int lineWidth, int height) {
        if (text == null || text.isEmpty()) {
            return;
        }
        page.append(rotate != 0 ? "VBARCODE " : "BARCODE ").append(barcodeType(type)).append(' ')
                .append(Math.max(1, lineWidth)).append(" 1 ").append(height).append(' ').append(x).append(' ')
                .append(y).append(' ').append(text).append("\r\n");
    }

    /** Sends the page; rotate 1 prints it turned by 180 degrees, skip 1 feeds to the next label gap. */
    public boolean cpcl_print(int rotate, int skip) {
        StringBuilder job = new StringBuilder();
        job.append("! 0 200 200 ").append(pageHeight).append(" 1\r\n");
        job.append("PAGE-WIDTH ").append(pageWidth).append("\r\n");
        job.append(page);
        if (skip != 0) {
            job.append("FORM\r\n");
        }
        job.append(rotate == 1 ? "POPRINT\r\n" : "PRINT\r\n");
        return send(job.toString().getBytes(GBK));
    }

    // ------------------------------------------------------------------ helpers

    private boolean send(byte[] data) {
        return api != null && api.write(data);
    }

    private static String textCommand(int fontSize, int rotate, int x, int y, String text) {
        int height = fontHeight(fontSize);
        int font;
        int mag;
        if (height % 24 == 0) {
            font = 24;
            mag = height / 24;
        } else {
            font = 55;
            mag = height / 16;
        }
        String command;
        switch (rotate) {
            case 1:
            case 90:
                command = "TEXT90";
                break;
            case 2:
            case 180:
                command = "TEXT180";
                break;
            case 3:
            case 270:
                command = "TEXT270";
                break;
            default:
                command = "TEXT";
                break;
        }
        return "SETMAG " + mag + " " + mag + "\r\n" + command + " " + font + " 0 " + x + " " + y + " " + text + "\r\n";
    }

    private static int fontHeight(int fontSize) {
        if (fontSize >= 1 && fontSize <= FONT_HEIGHTS.length) {
            return FONT_HEIGHTS[fontSize - 1];
        }
        return FONT_HEIGHTS[1];
    }

    private static int charWidth(char c, int height) {
        return c < 0x80 ? height / 2 : height;
    }

    private static int textWidth(String text, int height) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += charWidth(text.charAt(i), height);
        }
        return width;
    }

    private static String barcodeType(int type) {
        switch (type) {
            case 0:
                return "39";
            case 2:
                return "93";
            case 3:
                return "CODABAR";
            case 4:
                return "EAN8";
            case 5:
                return "EAN13";
            case 6:
                return "UPCA";
            case 7:
                return "UPCE";
            default:
                return "128";
        }
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return gray < 128;
    }
}
