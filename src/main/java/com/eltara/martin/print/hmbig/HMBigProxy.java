/*
 * Drives a TSPL printer through the static HPRTPrinterHelper calls of its SDK, as an
 * AutoNextLineTextProxy. A job runs connect, then pageSetup, which clears the buffer and sets
 * density and area, then the draw calls, then print. All printer state lives in the SDK. Every x
 * is shifted by OFFSET_X, and each SDK exception is printed and swallowed.
 */
package com.eltara.martin.print.hmbig;

import HPRTAndroidSDKTSPL.HPRTPrinterHelper;

import android.graphics.Bitmap;

import com.eltara.martin.print.proxy.AutoNextLineTextProxy;

/**
 * Describe: 汉猫大打印
 */
public class HMBigProxy extends AutoNextLineTextProxy {
    /**
     * Added to every x coordinate and to the page width; because it is 0, positions stay
     * unchanged.
     */
    private final int OFFSET_X = 0;

    @Override
    public void connect(String address) {
        try {
            HPRTPrinterHelper.PortOpen("Bluetooth," + address);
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
        int width = widthMM + OFFSET_X;
        try {
            HPRTPrinterHelper.CLS();
            HPRTPrinterHelper.Density( "12" );
            HPRTPrinterHelper.printAreaSize( width + "", heightMM + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawImage(int x, int y, Bitmap bitmap) {
        int targetX = x + OFFSET_X;

        try {
            HPRTPrinterHelper.printImage(targetX + "", y +"", bitmap, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawLine(int startX, int startY, int endX, int endY, int lineThick) {
        int targetStartX = startX + OFFSET_X;
        int targetEndX   = endX + OFFSET_X;

        // A line is drawn as a filled bar over its bounding box, and a zero-length side takes
        // lineThick instead. From (10,20) to (110,20) with thickness 3, this sends
        // Bar("10","20","100","3"). A line with both sides nonzero fills its whole box.
        int targetX = Math.min(targetStartX, targetEndX);
        int targetY = Math.min(startY, endY);

        try {
            int width = Math.abs(targetEndX - targetStartX);
            int height = Math.abs(endY - startY);

            HPRTPrinterHelper.Bar(targetX + "", targetY + "", (width == 0? lineThick : width) + "", (height == 0? lineThick : height) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawText(int x, int y, String content, int fontSize, boolean isBold, boolean isReverse) {
        int targetX = x + OFFSET_X;
        String fontType;
        String scale = "4";

        // Picks a font type and a magnification from size bands. For example, 40 falls in 32 to 47
        // and gives type "1" at scale 2, and 70 gives type "1" at scale 4. A size of 96 or more
        // keeps type "9" with the default scale "4".
        if (fontSize >= 16 && fontSize < 24) {
            fontType = "1";
            scale = "1";
        } else if (fontSize >= 24 && fontSize < 32) {
            fontType = "9";
            scale = "1";
        } else if (fontSize >= 32 && fontSize < 48) {
            fontType = "1";
            scale = "2";
        } else if (fontSize >= 48 && fontSize < 64) {
            fontType = "9";
            scale = "2";
        } else if (fontSize >= 64 && fontSize < 72) {
            fontType = "1";
            scale = "4";
        } else if (fontSize >= 72 && fontSize < 96) {
            fontType = "9";
            scale = "3";
        } else if (fontSize < 16) {
            fontType = "1";
            scale = "1";
        } else {
            fontType = "9";
        }


        try {
            if (isBold) {
                HPRTPrinterHelper.Bold(1);
            }

            HPRTPrinterHelper.printText(targetX + "", y + "", fontType, "0", scale, scale, content);
            // Bold is reset only when it was set, so it does not carry into later text.
            if (isBold) {
                HPRTPrinterHelper.Bold(0);
            }

            if (isReverse) {
                // The reversed area uses the same width estimate as RectTextPositionCalculator,
                // GBK bytes times fontSize over 2. For example, "ab中" at 24 gives an area 48 wide
                // and 24 high.
                int reverseWidth = content.getBytes("GBK").length * fontSize / 2;
                HPRTPrinterHelper.Reverse(targetX + "", y + "", reverseWidth + "", fontSize + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public float getPositionScale() {
        return 2.0f;
    }

    @Override
    public float getFontSizeScale() {
        return 2.8222222f;
    }

    @Override
    public boolean needScale() {
        return false;
    }

    @Override
    public void drawQrCode(int x, int y, int JklVersion, String content) {

    }

    @Override
    public void drawBarCode(int x, int y, int codeType, int lineThickness, String number) {
        int targetX = x + OFFSET_X;
        try {
            // The symbology is fixed to "128", and codeType and lineThickness go out as numeric
            // strings.
            HPRTPrinterHelper.printBarcode(targetX + "", y +"", "128", codeType + "", "0", "0", lineThickness + "", "1", number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void print() {
        try {
            HPRTPrinterHelper.Print("1", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
