/*
 * Builds a whole print job as a list of byte commands and sends it over the port in one call.
 * pageSetup clears the list and queues the page header, each draw method appends one command, and
 * print() appends the print-page command and hands the full list to printPort. The list is cleared
 * only in pageSetup, so each job has to start there, or the previous job's commands would be sent
 * again.
 */
package com.eltara.courier.print.sdk;

import android.graphics.Bitmap;

import com.eltara.courier.print.parser.BarcodeUtil;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;
import com.printer.BtPrinterCommand;
import com.printer.PrintPort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KMBigPrintSDK extends AbsPrinterSDK {
    private static final List<Integer> sFontSizes = Arrays.asList(16, 24, 32, 48, 64, 72, 96);
    private final BtPrinterCommand btPrinterCommand;
    private final PrintPort printPort;
    /**
     * Commands for the current job, kept in the order in which they will be sent.
     */
    private final ArrayList<byte[]> commands;

    public KMBigPrintSDK(String manufacturer, String model) {
        super(manufacturer, model);
        btPrinterCommand = new BtPrinterCommand();
        printPort = new PrintPort();
        commands = new ArrayList<>();
    }

    @Override
    public void connect(String name, String address) {
        printPort.connect(address);
    }

    @Override
    public void disConnect() {
        printPort.disconnect();
    }

    @Override
    public boolean isConnected() {
        return printPort.isConnected();
    }

    @Override
    public void pageSetup(Page page) {
        int width = page.width;
        int height = page.height;
        int isReverse = page.reverse ? 1 : 0;
        // Clearing here drops the previous job's commands. The header commands below are then
        // queued ahead of any drawing.
        commands.clear();
        // 12 个零字节前导
        commands.add(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
        commands.add(btPrinterCommand.BtPrinter_CreatePage(width, height));// 创建打印页面
        // The first argument is 1 when the page is reversed and 0 otherwise; cut, gap, speed 6 and
        // density 12 are the same for every page.
        commands.add(btPrinterCommand.BtPrinter_Direction(isReverse, 0));
        commands.add(btPrinterCommand.BtPrinter_Cut(true));
        commands.add(btPrinterCommand.BtPrinter_SetGap(true));
        commands.add(btPrinterCommand.BtPrinter_Speed(6));
        commands.add(btPrinterCommand.BtPrinter_Density(12));
        commands.add(btPrinterCommand.BtPrinter_Cls());
    }

    @Override
    public void drawImage(Image image) throws Exception {
        drawImage(image.x, image.y, image.width, image.height, image.bitmap);
    }

    private void drawImage(int x, int y, int width, int height, Bitmap bitmap) {
        // Only the position and the bitmap reach the command; width and height are not used.
        commands.add(btPrinterCommand.BtPrinter_DrawPic(x, y, bitmap));
    }

    @Override
    public void drawLine(Line line) {
        drawLine(line.startX, line.startY, line.endX, line.endY, line.lineWidth);
    }

    private void drawLine(int startX, int startY, int endX, int endY, int lineWidth) {
        int dx = Math.abs(endX - startX);
        int dy = Math.abs(endY - startY);
        // Near-axis lines are snapped straight. For example, from (100, 10) to (103, 200), dx is
        // 3, so endX becomes 100 and the line is vertical. If both deltas are under 5, the line
        // shrinks to a point.
        if (dx < 5) {
            endX = startX;
        }
        if (dy < 5) {
            endY = startY;
        }

        commands.add(btPrinterCommand.BtPrinter_DrawLine(startX, startY, endX, endY, lineWidth, 0));
    }

    @Override
    public void drawText(Text text) {
        List<Text> textList = text.splitText(sFontSizes);
        for (Text t : textList) {
            drawText(t.getX(), t.getY(), t.getContent(), t.getFontSize(), t.getBold(), t.getReverse());
        }
    }

    private void drawText(int x, int y, String text, int textSize, boolean isUnderLine, boolean isReverse) {
        String fontName;
        int fontWidth;
        int fontHeight;
        // Picks a font file and a scale by size range: 16–23, 24–31 and 32–47 use the 16, 24 and
        // 32 files at 1×; 48–63 and 64–71 use the 24 and 32 files at 2×; 72–95 and 96 or more do
        // the same at 3×. A size of 56 thus prints with TSS24.BF2 at 2×2, and anything below 16
        // falls back to TSS16.BF2.
        if (textSize >= 16 && textSize < 24) {
            fontName = "TSS16.BF2";
            fontWidth = 1;
            fontHeight = 1;
        } else if (textSize >= 24 && textSize < 32) {
            fontName = "TSS24.BF2";
            fontWidth = 1;
            fontHeight = 1;
        } else if (textSize >= 32 && textSize < 48) {
            fontName = "TSS32.BF2";
            fontWidth = 1;
            fontHeight = 1;
        } else if (textSize >= 48 && textSize < 64) {
            fontName = "TSS24.BF2";
            fontWidth = 2;
            fontHeight = 2;
        } else if (textSize >= 64 && textSize < 72) {
            fontName = "TSS32.BF2";
            fontWidth = 2;
            fontHeight = 2;
        } else if (textSize >= 72 && textSize < 96) {
            fontName = "TSS24.BF2";
            fontWidth = 3;
            fontHeight = 3;
        } else if (textSize >= 96) {
            fontName = "TSS32.BF2";
            fontWidth = 3;
            fontHeight = 3;
        } else {
            fontName = "TSS16.BF2";
            fontWidth = 1;
            fontHeight = 1;
        }
        commands.add(btPrinterCommand.BtPrinter_Text(x, y, fontName, 0, fontWidth, fontHeight, isUnderLine, text));
    }

    @Override
    public void drawBarCode(Barcode barcode) {
        int[] rect = BarcodeUtil.fitCenter(barcode.x, barcode.y, barcode.width, barcode.height, barcode.content);

        int xPoint = rect[0];
        int yPoint = rect[1];
        // rect holds the fitted x, y and bar width; the width is kept at least 1, and the height
        // comes straight from barcode.height.
        int widthBar = Math.max(1, rect[2]);
        commands.add(btPrinterCommand.BtPrinter_DrawBar(xPoint, yPoint, 0, barcode.height,
                0, 0, widthBar, barcode.content));
    }

    @Override
    public void drawQRCode(QRCode qrCode) throws Exception {
        drawImage(qrCode.x, qrCode.y, qrCode.width, qrCode.height, qrCode.bitmap);
    }

    @Override
    public boolean print() {
        // Returns whatever portSendCmd reports for the whole queued list.
        commands.add(btPrinterCommand.BtPrinter_PrintPage(1));
        return printPort.portSendCmd(commands);
    }
}
