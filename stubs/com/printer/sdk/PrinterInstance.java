// Stand-in for the com.printer.sdk label printer SDK: a CPCL label printer on a Bluetooth
// RFCOMM (serial port profile) socket opened through Android's own API (not the vendor's code).
// openConnection / closeConnection report to the caller's Handler with what codes 101 (connected),
// 102 (connect failed), 103 (closed) and 104 (no device); pageSetup starts a label, the draw calls
// add CPCL commands, and print sends "! 0 200 200 h 1 ... PRINT" to the socket.
package com.printer.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class PrinterInstance {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset GBK = Charset.forName("GBK");
    private static final int CONNECT_SUCCESS = 101;
    private static final int CONNECT_FAILED = 102;
    private static final int CONNECT_CLOSED = 103;
    private static final int CONNECT_NO_DEVICE = 104;

    private final BluetoothDevice device;
    private final Handler handler;
    private BluetoothSocket socket;
    private OutputStream out;
    private int pageWidth = 576;
    private int pageHeight;
    private StringBuilder page = new StringBuilder();

    private PrinterInstance(BluetoothDevice device, Handler handler) {
        this.device = device;
        this.handler = handler;
    }

    public static PrinterInstance getPrinterInstance(BluetoothDevice device, Handler handler) {
        return new PrinterInstance(device, handler);
    }

    /** Blocks until the socket is connected or has failed. */
    public synchronized boolean openConnection() {
        if (socket != null) {
            return true;
        }
        if (device == null) {
            notify(CONNECT_NO_DEVICE);
            return false;
        }
        BluetoothSocket s = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                try {
                    adapter.cancelDiscovery();
                } catch (RuntimeException ignored) {
                    // not essential
                }
            }
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            out = s.getOutputStream();
            socket = s;
            notify(CONNECT_SUCCESS);
            return true;
        } catch (IOException | RuntimeException e) {
            closeQuietly(s);
            socket = null;
            out = null;
            notify(CONNECT_FAILED);
            return false;
        }
    }

    public synchronized void closeConnection() {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        closeQuietly(s);
        notify(CONNECT_CLOSED);
    }

    // ------------------------------------------------------------------ page

    public void pageSetup(PrinterConstants.LablePaperType paperType, int width, int height) {
        this.pageWidth = width;
        this.pageHeight = height;
        this.page = new StringBuilder();
    }

    public void drawText(int x, int y, String text, PrinterConstants.LableFontSize fontSize, PrinterConstants.PRotate rotate,
                         int bold, int reverse, int underline) {
        if (text == null || text.isEmpty()) {
            return;
        }
        int height = fontSize == null ? 24 : fontSize.getValue();
        if (bold != 0) {
            page.append("SETBOLD 1\r\n");
        }
        if (underline != 0) {
            page.append("UNDERLINE ON\r\n");
        }
        int font;
        int mag;
        if (height % 24 == 0) {
            font = 24;
            mag = height / 24;
        } else {
            font = 55;
            mag = height / 16;
        }
        page.append("SETMAG ").append(mag).append(' ').append(mag).append("\r\n");
        page.append(textCommand(rotate)).append(' ').append(font).append(" 0 ").append(x).append(' ').append(y)
                .append(' ').append(text).append("\r\n");
        page.append("SETMAG 0 0\r\n");
        if (underline != 0) {
            page.append("UNDERLINE OFF\r\n");
        }
        if (bold != 0) {
            page.append("SETBOLD 0\r\n");
        }
        if (reverse != 0) {
            int width = textWidth(text, height);
            page.append("INVERSE-LINE ").append(x).append(' ').append(y + height / 2).append(' ').append(x + width)
                    .append(' ').append(y + height / 2).append(' ').append(height).append("\r\n");
        }
    }

    /**
     * Text wrapped inside the box (x0, y0)-(x1, y1) with the given alignments; lines that do not
     * fit are dropped; lineSpacing dots are added between lines.
     */
    public void drawText(int x0, int y0, int x1, int y1, PrinterConstants.PAlign horizontal, PrinterConstants.PAlign vertical,
                         String text, PrinterConstants.LableFontSize fontSize, int bold, int reverse, int underline,
                         int lineSpacing, PrinterConstants.PRotate rotate) {
        if (text == null || text.isEmpty()) {
            return;
        }
        int height = fontSize == null ? 24 : fontSize.getValue();
        int boxWidth = Math.max(1, x1 - x0);
        int boxHeight = y1 - y0;
        java.util.List<String> lines = new java.util.ArrayList<>();
        StringBuilder line = new StringBuilder();
        int lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int w = c < 0x80 ? height / 2 : height;
            if (c == '\n' || (lineWidth + w > boxWidth && line.length() > 0)) {
                lines.add(line.toString());
                line.setLength(0);
                lineWidth = 0;
                if (c == '\n') {
                    continue;
                }
            }
            line.append(c);
            lineWidth += w;
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        int step = height + Math.max(0, lineSpacing);
        int fitting = boxHeight <= 0 ? lines.size() : Math.min(lines.size(), Math.max(0, (boxHeight + lineSpacing) / step));
        int used = fitting * step - Math.max(0, lineSpacing);
        int y = y0;
        if (vertical == PrinterConstants.PAlign.CENTER) {
            y = y0 + Math.max(0, (boxHeight - used) / 2);
        } else if (vertical == PrinterConstants.PAlign.END) {
            y = y0 + Math.max(0, boxHeight - used);
        }
        for (int i = 0; i < fitting; i++) {
            String s = lines.get(i);
            int x = x0;
            int w = textWidth(s, height);
            if (horizontal == PrinterConstants.PAlign.CENTER) {
                x = x0 + Math.max(0, (boxWidth - w) / 2);
            } else if (horizontal == PrinterConstants.PAlign.END) {
                x = x0 + Math.max(0, boxWidth - w);
            }
            drawText(x, y, s, fontSize, rotate, bold, reverse, underline);
            y += step;
        }
    }

    /** A straight line; fullline false is drawn solid as well (CPCL has no dashed line). */
    public void drawLine(int lineWidth, int startX, int startY, int endX, int endY, boolean fullline) {
        page.append("LINE ").append(startX).append(' ').append(startY).append(' ').append(endX).append(' ').append(endY)
                .append(' ').append(Math.max(1, lineWidth)).append("\r\n");
    }

    /** The bitmap as 1-bit dots (dark pixels print), scaled to width x height when both are given. */
    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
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
        page.append("EXPANDED-GRAPHICS ").append(widthBytes).append(' ').append(h).append(' ').append(x).append(' ')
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
                page.append(Character.toUpperCase(Character.forDigit(value >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(value & 0x0F, 16)));
            }
        }
        page.append("\r\n");
    }

    /** lineWidth is the narrow bar width in dots. */
    public void drawBarCode(int x, int y, String text, PrinterConstants.PBarcodeType type, int lineWidth, int height,
                            PrinterConstants.PRotate rotate) {
        if (text == null || text.isEmpty()) {
            return;
        }
        boolean vertical = rotate == PrinterConstants.PRotate.Rotate_90 || rotate == PrinterConstants.PRotate.Rotate_270;
        page.append(vertical ? "VBARCODE " : "BARCODE ").append(barcodeType(type)).append(' ')
                .append(Math.max(1, lineWidth)).append(" 1 ").append(height).append(' ').append(x).append(' ')
                .append(y).append(' ').append(text).append("\r\n");
    }

    /** A QR code; size is the module size in dots, errorLevel 0..3 is L, M, Q, H. */
    public void drawQrCode(int x, int y, String text, PrinterConstants.PRotate rotate, int size, int errorLevel) {
        if (text == null || text.isEmpty()) {
            return;
        }
        boolean vertical = rotate == PrinterConstants.PRotate.Rotate_90 || rotate == PrinterConstants.PRotate.Rotate_270;
        char level = "LMQH".charAt(Math.max(0, Math.min(3, errorLevel)));
        page.append(vertical ? "VBARCODE QR " : "BARCODE QR ").append(x).append(' ').append(y).append(" M 2 U ")
                .append(Math.max(1, Math.min(32, size))).append("\r\n");
        page.append(level).append("A,").append(text).append("\r\n");
        page.append("ENDQR\r\n");
    }

    /** Sends the page; Rotate_180 prints it turned round; skip 1 feeds to the next label gap. */
    public boolean print(PrinterConstants.PRotate rotate, int skip) {
        StringBuilder job = new StringBuilder();
        job.append("! 0 200 200 ").append(pageHeight).append(" 1\r\n");
        job.append("PAGE-WIDTH ").append(pageWidth).append("\r\n");
        job.append(page);
        if (skip != 0) {
            job.append("FORM\r\n");
        }
        job.append(rotate == PrinterConstants.PRotate.Rotate_180 ? "POPRINT\r\n" : "PRINT\r\n");
        return send(job.toString().getBytes(GBK));
    }

    // ------------------------------------------------------------------ helpers

    private synchronized boolean send(byte[] data) {
        if (out == null) {
            return false;
        }
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            closeConnection();
            return false;
        }
    }

    private void notify(int what) {
        if (handler != null) {
            handler.obtainMessage(what).sendToTarget();
        }
    }

    private static String textCommand(PrinterConstants.PRotate rotate) {
        if (rotate == null) {
            return "TEXT";
        }
        switch (rotate) {
            case Rotate_90:
                return "TEXT90";
            case Rotate_180:
                return "TEXT180";
            case Rotate_270:
                return "TEXT270";
            default:
                return "TEXT";
        }
    }

    private static String barcodeType(PrinterConstants.PBarcodeType type) {
        if (type == null) {
            return "128";
        }
        switch (type) {
            case CODE39:
                return "39";
            case CODE93:
                return "93";
            case CODABAR:
                return "CODABAR";
            case EAN8:
                return "EAN8";
            case JAN13:
                return "EAN13";
            case UPC_A:
                return "UPCA";
            case UPC_E:
                return "UPCE";
            default:
                return "128";
        }
    }

    private static int textWidth(String text, int height) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 0x80 ? height / 2 : height;
        }
        return width;
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return gray < 128;
    }

    private static void closeQuietly(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
