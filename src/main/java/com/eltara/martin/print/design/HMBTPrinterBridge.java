/*
 * Adapts the print interface to the static HPRTPrinterHelper calls of the A300 SDK, so connection
 * and page state live in that SDK and not in this object. A caller connects, sets up the page,
 * issues draw calls, then prints. Wrapped text is split by RectTextPositionCalculator, which calls
 * back into the single-line drawText here. Each SDK exception is printed and swallowed, so a
 * failure shows only through isConnect or through missing output.
 */
package com.eltara.martin.print.design;

import HPRTAndroidSDKA300.BTOperator;
import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.content.Context;
import android.graphics.Bitmap;

public class HMBTPrinterBridge implements BTPrinterBridge {
    @Override
    public void connect(Context context, String mac, String name) {
        // The helper is constructed but not kept, because every later call is static. Handshaking
        // is switched off on BTOperator before the port is opened with a "Bluetooth,<mac>" string,
        // and name is not used.
        try {
            // 实例化HPRTPrinterHelper
            new HPRTPrinterHelper(context, HPRTPrinterHelper.PRINT_NAME_A350);
            BTOperator.isShake = false;
            // Port Open
            HPRTPrinterHelper.PortOpen("Bluetooth," + mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disConnect() {
        try {
            HPRTPrinterHelper.PortClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConnect() {
        return HPRTPrinterHelper.IsOpened();
    }

    @Override
    public void pageSetup(int widthMM, int heightMM, boolean isGap) {
        try {
            // Only heightMM reaches the area size: the width argument is the fixed "200", and
            // widthMM and isGap are ignored. Speed and spacing are reset on every page setup.
            HPRTPrinterHelper.printAreaSize( "0", "0", "200", heightMM + "", "1");
            HPRTPrinterHelper.Speed( "5");
            HPRTPrinterHelper.SetSp( "0");
            HPRTPrinterHelper.Align(HPRTPrinterHelper.LEFT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawImage(int x, int y, Bitmap bitmap) {
        try {
            HPRTPrinterHelper.Expanded(x + "", y + "", bitmap, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawLine(int startX, int startY, int endX, int endY, int lineThick) {
        try {
            // For example, 571 becomes 570, while 570 is passed unchanged.
            if (startX > 570){ // 起点x超过570时左移一个点
                startX -= 1;
            }

            HPRTPrinterHelper.Line( startX + "", startY + "", endX + "", endY + "", lineThick + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawText(int x, int y, String content, int fontSize, boolean isBold, boolean isReverse) {
        try {
            if (isBold) {
                HPRTPrinterHelper.SetBold("1");
            }
            // setScaleNew sets the magnification as a side effect, so it must run before Text.
            // SetBold("0") then runs whether or not bold was set, which keeps bold from reaching
            // later text.
            int newSize = setScaleNew(fontSize);
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, newSize + "", "0", x + "", y + "", content);
            HPRTPrinterHelper.SetBold("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a point size to a magnification and to the value passed as Text's font argument. For
     * example, 32 sets 2 by 2 and returns 55, and 48 sets 2 by 2 and returns 8. Unlisted sizes
     * fall back to 1 by 1 and 55.
     */
    private int setScaleNew(int point) throws Exception {
        switch (point) {
            case 16:
                HPRTPrinterHelper.SetMag("1", "1");
                return 55;

            case 24:
                HPRTPrinterHelper.SetMag("1", "1");
                return 8;

            case 32:
                HPRTPrinterHelper.SetMag("2", "2");
                return 55;

            case 48:
                HPRTPrinterHelper.SetMag("2", "2");
                return 8;

            case 64:
                HPRTPrinterHelper.SetMag("4", "4");
                return 55;

            default:
                HPRTPrinterHelper.SetMag("1", "1");
                return 55;
        }
    }

    @Override
    public void drawText(int x, int y, int rectWidth, int rectHeight, String content, int fontSize, boolean isBold, boolean isReverse) {
        // rectHeight is not used, and lines are stacked downward by fontSize until the content
        // runs out.
        RectTextPositionCalculator.calculatePosition(x, y, rectWidth, content, fontSize, isBold, isReverse, this);
    }

    @Override
    public void drawQrCode(int x, int y, int JklVersion, String content) {
    }

    @Override
    public void drawBarCode(int x, int y, int codeType, int lineThickness, String number) {
        try {
            // The symbology is always code128. lineThickness is sent reduced by one, so 2 becomes
            // "1", and codeType goes out as a numeric string.
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, (lineThickness - 1) + "", "4", codeType + "",
                    x + "", y + "", false, "0", "0", "0", number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void print(boolean usePopPrint, boolean isGap) {
        try {
            // The paper type and Form are sent before every print, isGap is ignored, and
            // usePopPrint chooses PoPrint over Print.
            HPRTPrinterHelper.papertype_CPCL(1);
            HPRTPrinterHelper.Form();
            if (usePopPrint){
                HPRTPrinterHelper.PoPrint();
            } else {
                HPRTPrinterHelper.Print();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
