/*
 * Builds a label page as a list of command byte arrays from BtPrinterCommand and sends the whole
 * list through PrintPort in one call. pageSetup clears the shared datas list and writes the page
 * header, each draw method appends one command, and print appends the print-page command and sends
 * everything. print does not clear the list, so pageSetup must run before each new page; otherwise
 * the next print resends the earlier commands as well.
 */
package com.eltara.martin.print.kmbig;

import android.graphics.Bitmap;

import com.eltara.martin.print.proxy.AutoNextLineTextProxy;
import com.printer.BtPrinterCommand;
import com.printer.PrintPort;

import java.util.ArrayList;

public class KMBigProxy extends AutoNextLineTextProxy {

    private BtPrinterCommand btPrinterCommand;
    private PrintPort printPort;
    /**
     * Pending commands for the current page, in send order, shared by pageSetup, the draw methods
     * and print.
     */
    ArrayList<byte[]> datas = new ArrayList();

    public KMBigProxy() {
        btPrinterCommand = new BtPrinterCommand();
        printPort = new PrintPort();
    }

    @Override
    public void connect(String address) {
        printPort.connect(address);
    }

    @Override
    public void disConnect() {
        printPort.disconnect();
    }

    @Override
    public boolean isConnect() {
        return printPort.isConnected();
    }

    @Override
    public void pageSetup(int width, int height, boolean fan) {
        // Starting from an empty list keeps a previous page's commands out of this one.
        datas.clear();
        // Twelve zero bytes are sent first, ahead of the page creation command.
        byte[] nocash = { 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00 };
        datas.add(nocash);
        datas.add(btPrinterCommand.BtPrinter_CreatePage(width, height));
        // fan selects direction value 1; otherwise 0 is used.
        datas.add(btPrinterCommand.BtPrinter_Direction(fan ? 1 : 0, 0));
        datas.add(btPrinterCommand.BtPrinter_Cut(true));// 设置裁纸
        datas.add(btPrinterCommand.BtPrinter_SetGap(true));
        datas.add(btPrinterCommand.BtPrinter_Speed(6));// 设置打印速度
        datas.add(btPrinterCommand.BtPrinter_Density(12));// 设置打印浓度
        datas.add(btPrinterCommand.BtPrinter_Cls());
    }

    @Override
    public void drawImage(int left, int top, Bitmap bitmap) {
        datas.add(btPrinterCommand.BtPrinter_DrawPic(left, top, bitmap));
    }

    @Override
    public void drawLine(int startX, int startY, int stopX, int stopY, int width) {
        // Nearly axis-aligned lines are snapped: a change under 5 dots on one axis is dropped, so
        // start (10,10) to stop (12,100) becomes (10,10) to (10,100).
        int actualX = Math.abs(stopX - startX) < 5 ? startX : stopX;
        int actualY = Math.abs(stopY - startY) < 5 ? startY : stopY;
        datas.add(btPrinterCommand.BtPrinter_DrawLine(startX, startY, actualX, actualY, width, 0));
    }

    @Override
    public void drawText(int left, int top, String text, int textSize, boolean bold, boolean fan) {
        String fontType;
        int fontXT;
        int fontYT;
        // textSize picks a font and an equal X/Y multiplier: 40 gives TSS32.BF2 at 1, 50 gives
        // TSS24.BF2 at 2, and 80 gives TSS24.BF2 at 3. Sizes below 16 fall back to TSS16.BF2 at 1,
        // and 96 or more use TSS32.BF2 at 3.
        if (textSize >= 16 && textSize < 24) {
            fontType = "TSS16.BF2";
            fontXT = fontYT = 1;
        } else if (textSize >= 24 && textSize < 32) {
            fontType = "TSS24.BF2";
            fontXT = fontYT = 1;
        } else if (textSize >= 32 && textSize < 48) {
            fontType = "TSS32.BF2";
            fontXT = fontYT = 1;
        } else if (textSize >= 48 && textSize < 64) {
            fontType = "TSS24.BF2";
            fontXT = fontYT = 2;
        } else if (textSize >= 64 && textSize < 72) {
            fontType = "TSS32.BF2";
            fontXT = fontYT = 2;
        } else {
            if (textSize >= 72 && textSize < 96) {
                fontType = "TSS24.BF2";
                fontXT = fontYT = 3;
            } else {
                if (textSize < 96) {
                    fontType = "TSS16.BF2";
                    fontXT = fontYT = 1;
                } else {
                    fontType = "TSS32.BF2";
                    fontXT = fontYT = 3;
                }
            }
        }

        datas.add(btPrinterCommand.BtPrinter_Text(left, top, fontType, 0, fontXT, fontYT, bold, text));
    }

    @Override
    public void drawBarCode(int left, int top, int width, int height, String code) {
        datas.add(btPrinterCommand.BtPrinter_DrawBar(left, top, 0, width, 0, 0, height, code));
    }

    @Override
    public void print() {
        // A print command for one copy closes the list before the whole list goes out through the
        // port.
        datas.add(btPrinterCommand.BtPrinter_PrintPage(1));
        printPort.portSendCmd(datas);
    }

    @Override
    public void drawQrCode(int left, int top, int width, String code) {

    }
}
