// Stand-in for the HPRT printer SDK (HPRTAndroidSDKA300): static CPCL helpers for HPRT label
// printers. Each call builds the CPCL line its name implies (page header, TEXT, LINE, BARCODE,
// EXPANDED-GRAPHICS, FORM, PRINT ...) and writes it at once to the Bluetooth port opened by
// PortOpen("Bluetooth,<mac>"); calls fail with an exception while no port is open (not the
// vendor's code).
package HPRTAndroidSDKA300;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;

public class HPRTPrinterHelper {

    public static final String PRINT_NAME_A350 = "HM-A350";

    public static final String TEXT = "TEXT";
    public static final String BARCODE = "BARCODE";
    public static final String code128 = "128";
    public static final String LEFT = "LEFT";

    private static final Charset GBK = Charset.forName("GBK");
    private static final BTOperator PORT = new BTOperator();
    private static String printerName = PRINT_NAME_A350;

    /** Selects the printer model; every model here speaks the same CPCL. */
    public HPRTPrinterHelper(Context context, String printerName) {
        HPRTPrinterHelper.printerName = printerName;
    }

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

    public static int WriteData(byte[] data) throws Exception {
        PORT.write(data);
        return data.length;
    }

    /** "! offset horizontalRes verticalRes height qty": starts a CPCL label. */
    public static int printAreaSize(String offset, String horizontal, String vertical, String height, String qty) throws Exception {
        return line("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + qty);
    }

    public static int Speed(String speed) throws Exception {
        return line("SPEED " + speed);
    }

    public static int SetSp(String spacing) throws Exception {
        return line("SETSP " + spacing);
    }

    public static int Align(String align) throws Exception {
        return line(align);
    }

    public static int SetBold(String bold) throws Exception {
        return line("SETBOLD " + bold);
    }

    public static int SetMag(String width, String height) throws Exception {
        return line("SETMAG " + width + " " + height);
    }

    public static int Text(String command, String font, String size, String x, String y, String data) throws Exception {
        return line(command + " " + font + " " + size + " " + x + " " + y + " " + data);
    }

    public static int InverseLine(String x0, String y0, String x1, String y1, String width) throws Exception {
        return line("INVERSE-LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static int Line(String x0, String y0, String x1, String y1, String width) throws Exception {
        return line("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    /**
     * "BARCODE type width ratio height x y data"; with undertext the human-readable line is
     * switched on around it with BARCODE-TEXT number size offset.
     */
    public static int Barcode(String command, String type, String width, String ratio, String height, String x, String y,
                              boolean undertext, String number, String size, String offset, String data) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (undertext) {
            sb.append("BARCODE-TEXT ").append(number).append(' ').append(size).append(' ').append(offset).append("\r\n");
        }
        sb.append(command).append(' ').append(type).append(' ').append(width).append(' ').append(ratio).append(' ')
                .append(height).append(' ').append(x).append(' ').append(y).append(' ').append(data).append("\r\n");
        if (undertext) {
            sb.append("BARCODE-TEXT OFF\r\n");
        }
        return send(sb.toString());
    }

    /** "EXPANDED-GRAPHICS widthBytes height x y hex": the bitmap as 1-bit dots (dark pixels print). */
    public static int Expanded(String x, String y, Bitmap bitmap, int type) throws Exception {
        if (bitmap == null) {
            return -1;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        StringBuilder hex = new StringBuilder(widthBytes * height * 2);
        int[] row = new int[width];
        for (int j = 0; j < height; j++) {
            bitmap.getPixels(row, 0, width, 0, j, width, 1);
            for (int b = 0; b < widthBytes; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int i = b * 8 + bit;
                    if (i < width && isDark(row[i])) {
                        value |= 0x80 >> bit;
                    }
                }
                hex.append(Character.forDigit(value >> 4, 16)).append(Character.forDigit(value & 0x0F, 16));
            }
        }
        return line("EXPANDED-GRAPHICS " + widthBytes + " " + height + " " + x + " " + y + " " + hex.toString().toUpperCase());
    }

    /** Paper type: 0 continuous, 1 gap (label), 2 black mark. */
    public static int papertype_CPCL(int type) throws Exception {
        switch (type) {
            case 1:
                return line("GAP-SENSE");
            case 2:
                return line("BAR-SENSE");
            default:
                return 0;
        }
    }

    public static int Form() throws Exception {
        return line("FORM");
    }

    public static int Print() throws Exception {
        return line("PRINT");
    }

    /** Prints the label turned by 180 degrees. */
    public static int PoPrint() throws Exception {
        return line("POPRINT");
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return gray < 128;
    }

    private static int line(String command) throws Exception {
        return send(command + "\r\n");
    }

    private static int send(String commands) throws Exception {
        byte[] data = commands.getBytes(GBK);
        PORT.write(data);
        return data.length;
    }
}
