// Stand-in for the HPRT printer SDK (HPRTAndroidSDKTSPL): static TSPL helpers for HPRT label
// printers. Each call builds the TSPL command its name implies (SIZE, CLS, DENSITY, TEXT, BAR,
// REVERSE, BARCODE, BITMAP, PRINT) and writes it at once to the Bluetooth port opened by
// PortOpen("Bluetooth,<mac>"); calls fail with an exception while no port is open (not the
// vendor's code).
package HPRTAndroidSDKTSPL;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class HPRTPrinterHelper {

    private static final Charset GBK = Charset.forName("GBK");
    private static final BTPort PORT = new BTPort();

    /** Opens "Bluetooth,&lt;mac&gt;"; 0 when the port is open, -1 otherwise. */
    public static int PortOpen(String portSetting) throws Exception {
        if (portSetting == null) {
            return -1;
        }
        String[] parts = portSetting.split(",", 2);
        if (parts.length != 2 || !"Bluetooth".equalsIgnoreCase(parts[0].trim())) {
            return -1;
        }
        return PORT.open(parts[1].trim()) ? 0 : -1;
    }

    public static boolean PortClose() throws Exception {
        PORT.close();
        return true;
    }

    public static boolean IsOpened() {
        return PORT.isOpen();
    }

    public static int CLS() throws Exception {
        return line("CLS");
    }

    public static int Density(String density) throws Exception {
        return line("DENSITY " + density);
    }

    /** Label size in millimetres. */
    public static int printAreaSize(String width, String height) throws Exception {
        return line("SIZE " + width + " mm," + height + " mm");
    }

    /** Bold on (1) or off (0) for the following TEXT commands. */
    public static int Bold(int bold) throws Exception {
        return line("BOLD " + bold);
    }

    /** TEXT x,y,"font",rotation,xMultiplication,yMultiplication,"content". */
    public static int printText(String x, String y, String font, String rotation, String xMul, String yMul, String text) throws Exception {
        return line("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMul + "," + yMul + ",\"" + quote(text) + "\"");
    }

    public static int Reverse(String x, String y, String width, String height) throws Exception {
        return line("REVERSE " + x + "," + y + "," + width + "," + height);
    }

    public static int Bar(String x, String y, String width, String height) throws Exception {
        return line("BAR " + x + "," + y + "," + width + "," + height);
    }

    /** BARCODE x,y,"type",height,readable,rotation,narrow,wide,"content". */
    public static int printBarcode(String x, String y, String type, String height, String readable, String rotation,
                                   String narrow, String wide, String content) throws Exception {
        return line("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation + ","
                + narrow + "," + wide + ",\"" + quote(content) + "\"");
    }

    /**
     * BITMAP x,y,widthBytes,height,mode,data: dark pixels print (their bits are 0 in TSPL's
     * bitmap); with overwrite the bitmap replaces what lies under it, otherwise it is OR-ed in.
     */
    public static int printImage(String x, String y, Bitmap bitmap, boolean overwrite) throws Exception {
        if (bitmap == null) {
            return -1;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        byte[] data = new byte[widthBytes * height];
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
                data[j * widthBytes + b] = (byte) value;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + (overwrite ? 0 : 1) + ",").getBytes(GBK);
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        out.write('\r');
        out.write('\n');
        byte[] all = out.toByteArray();
        PORT.write(all);
        return all.length;
    }

    /** PRINT sets,copies. */
    public static int Print(String sets, String copies) throws Exception {
        return line("PRINT " + sets + "," + copies);
    }

    private static String quote(String text) {
        return text == null ? "" : text.replace("\"", "\\[\"]");
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return gray < 128;
    }

    private static int line(String command) throws Exception {
        byte[] data = (command + "\r\n").getBytes(GBK);
        PORT.write(data);
        return data.length;
    }
}
