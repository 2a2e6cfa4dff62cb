// Stand-in for the KM (com.printer) label printer SDK: builds the TSPL command bytes for a label
// (SIZE, DIRECTION, SET CUTTER, GAP, SPEED, DENSITY, CLS, TEXT, BAR, BARCODE, BITMAP, PRINT);
// PrintPort sends them (not the vendor's code).
package com.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class BtPrinterCommand {

    private static final Charset GBK = Charset.forName("GBK");

    /** Label width and height in millimetres. */
    public byte[] BtPrinter_CreatePage(int width, int height) {
        return line("SIZE " + width + " mm," + height + " mm");
    }

    /** direction 1 prints the label turned by 180 degrees; mirror 1 mirrors it. */
    public byte[] BtPrinter_Direction(int direction, int mirror) {
        return line("DIRECTION " + direction + "," + mirror);
    }

    public byte[] BtPrinter_Cut(boolean cut) {
        return line(cut ? "SET CUTTER 1" : "SET CUTTER OFF");
    }

    /** Gap (die-cut label) paper: a 2 mm gap; otherwise continuous paper. */
    public byte[] BtPrinter_SetGap(boolean gap) {
        return line(gap ? "GAP 2 mm,0 mm" : "GAP 0,0");
    }

    public byte[] BtPrinter_Speed(int speed) {
        return line("SPEED " + speed);
    }

    public byte[] BtPrinter_Density(int density) {
        return line("DENSITY " + density);
    }

    public byte[] BtPrinter_Cls() {
        return line("CLS");
    }

    /** TEXT x,y,"font",rotation,xMul,yMul,"text"; underline draws a BAR under it. */
    public byte[] BtPrinter_Text(int x, int y, String font, int rotation, int xMul, int yMul, boolean underline, String text) {
        String content = text == null ? "" : text;
        StringBuilder sb = new StringBuilder();
        sb.append("TEXT ").append(x).append(',').append(y).append(",\"").append(font).append("\",").append(rotation)
                .append(',').append(xMul).append(',').append(yMul).append(",\"").append(quote(content)).append("\"\r\n");
        if (underline && !content.isEmpty()) {
            int height = fontHeight(font) * yMul;
            int width = 0;
            for (int i = 0; i < content.length(); i++) {
                width += (content.charAt(i) < 0x80 ? fontHeight(font) / 2 : fontHeight(font)) * xMul;
            }
            sb.append("BAR ").append(x).append(',').append(y + height).append(',').append(width).append(",2\r\n");
        }
        return sb.toString().getBytes(GBK);
    }

    /**
     * A line: horizontal and vertical ones are a BAR of the given thickness; a slanted one is
     * drawn into a bitmap and sent as BITMAP.
     */
    public byte[] BtPrinter_DrawLine(int startX, int startY, int endX, int endY, int lineWidth, int style) {
        int thickness = Math.max(1, lineWidth);
        if (startY == endY) {
            return line("BAR " + Math.min(startX, endX) + "," + startY + "," + Math.max(1, Math.abs(endX - startX)) + "," + thickness);
        }
        if (startX == endX) {
            return line("BAR " + startX + "," + Math.min(startY, endY) + "," + thickness + "," + Math.max(1, Math.abs(endY - startY)));
        }
        int left = Math.min(startX, endX);
        int top = Math.min(startY, endY);
        int width = Math.abs(endX - startX) + thickness;
        int height = Math.abs(endY - startY) + thickness;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(thickness);
        new Canvas(bitmap).drawLine(startX - left + thickness / 2f, startY - top + thickness / 2f,
                endX - left + thickness / 2f, endY - top + thickness / 2f, paint);
        byte[] command = BtPrinter_DrawPic(left, top, bitmap);
        bitmap.recycle();
        return command;
    }

    /** BARCODE x,y,"type",height,readable,rotation,narrow,wide,"content"; type 0 is CODE128. */
    public byte[] BtPrinter_DrawBar(int x, int y, int type, int height, int readable, int rotation, int narrow, String content) {
        String codeType = type == 1 ? "39" : type == 2 ? "93" : type == 3 ? "EAN13" : "128";
        int n = Math.max(1, narrow);
        return line("BARCODE " + x + "," + y + ",\"" + codeType + "\"," + height + "," + readable + "," + rotation + ","
                + n + "," + n + ",\"" + quote(content == null ? "" : content) + "\"");
    }

    /** BITMAP x,y,widthBytes,height,0,data: dark pixels print (their bits are 0). */
    public byte[] BtPrinter_DrawPic(int x, int y, Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream(widthBytes * height + 32);
        byte[] head = ("BITMAP " + x + "," + y + "," + widthBytes + "," + height + ",0,").getBytes(GBK);
        out.write(head, 0, head.length);
        int[] row = new int[width];
        for (int j = 0; j < height; j++) {
            bitmap.getPixels(row, 0, width, 0, j, width, 1);
            for (int b = 0; b < widthBytes; b++) {
                int value = 0xFF;
                for (int bit = 0; bit < 8; bit++) {
                    int i = b * 8 + bit;
                    if (i < width && isDark(row[i])) {
                        value &= ~(0x80 >> bit);
                    }
                }
                out.write(value);
            }
        }
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    public byte[] BtPrinter_PrintPage(int copies) {
        return line("PRINT 1," + Math.max(1, copies));
    }

    private static int fontHeight(String font) {
        if (font != null && font.startsWith("TSS")) {
            try {
                return Integer.parseInt(font.substring(3, 5));
            } catch (RuntimeException ignored) {
                // fall through
            }
        }
        return 24;
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return gray < 128;
    }

    private static String quote(String text) {
        return text.replace("\"", "\\[\"]");
    }

    private static byte[] line(String command) {
        return (command + "\r\n").getBytes(GBK);
    }
}
