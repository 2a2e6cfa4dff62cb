/*
 * Generates command text for another printer dialect. Each command prefix comes from a JniUtils
 * static method, and the arguments are appended with spaces and a closing "\r\n". Page setup gives
 * two lines: height first, then width. Text gives four lines: two setup lines, one magnification
 * line and the text command itself. Here spacing is a small code from 2 to 9, not a pixel size.
 * Line start points are clamped. QR code and image requests produce no commands.
 */
package com.eltara.martin.print.template_cmd;

import android.graphics.Bitmap;

import com.wlpava.printer.jni.JniUtils;

import java.util.ArrayList;
import java.util.List;

public class JieXinTemplateDigger extends TemplateDigger {

    @Override
    protected String getName() {
        return "捷昕指令";
    }

    @Override
    protected List<String> getPageSetupCmd(int width, int height, boolean auto) {
        List<String> cmd = new ArrayList<>();

        // For example, height 800 appends "800 1\r\n" to the pageSetup1 prefix; the width line
        // follows as a separate command.
        cmd.add(JniUtils.pageSetup1() + height + " 1" + "\r\n");

        cmd.add(JniUtils.pageSetup2() + width + "\r\n");

        return cmd;
    }

    @Override
    protected List<String> getDrawTextCmd(int x, int y, int wrapTextWidth, int lineHeight, String text, int spacing, boolean bold, boolean inverse) {
        List<String> cmd = new ArrayList<>();

        cmd.add(JniUtils.drawText2() + "\r\n");

        // bold is appended through Java's boolean-to-string conversion, so the command ends in
        // "true" or "false".
        cmd.add(JniUtils.drawText3() + bold + "\r\n");

        int font = 55, fontSize = 3, widthMagnifyMul = 2, heightMagnifyMul = 1;

        // Each case, including default, sets all four values. For example, code 5 gives font 4,
        // size 0, 2x2 magnification; code 9 gives font 4, size 3, 1x1; an unlisted code gives font
        // 55, size 0, 1x1.
        switch (spacing) {
            case 2:
                font = 24;
                fontSize = 0;
                widthMagnifyMul = 1;
                heightMagnifyMul = 1;
                break;
            case 3:
                font = 4;
                fontSize = 0;
                widthMagnifyMul = 1;
                heightMagnifyMul = 1;
                break;
            case 4:
                font = 24;
                fontSize = 0;
                widthMagnifyMul = 2;
                heightMagnifyMul = 2;
                break;
            case 5:
                font = 4;
                fontSize = 0;
                widthMagnifyMul = 2;
                heightMagnifyMul = 2;
                break;
            case 6:
                font = 24;
                fontSize = 0;
                widthMagnifyMul = 3;
                heightMagnifyMul = 3;
                break;
            case 7:
                font = 4;
                fontSize = 0;
                widthMagnifyMul = 3;
                heightMagnifyMul = 3;
                break;
            case 8:
                font = 3;
                fontSize = 1;
                widthMagnifyMul = 1;
                heightMagnifyMul = 1;
                break;
            case 9:
                font = 4;
                fontSize = 3;
                widthMagnifyMul = 1;
                heightMagnifyMul = 1;
                break;
            default:
                font = 55;
                fontSize = 0;
                widthMagnifyMul = 1;
                heightMagnifyMul = 1;
                break;
        }

        cmd.add(JniUtils.drawText4() + widthMagnifyMul + " " + heightMagnifyMul + "\r\n");
        cmd.add(JniUtils.drawText9() + font + " " + fontSize + " " + x + " " + y + " " + text + "\r\n");

        return cmd;
    }

    @Override
    protected List<String> getDrawLineCmd(int x, int y, int xEnd, int yEnd, int width) {
        List<String> cmd = new ArrayList<>();

        //起点坐标不超出打印区域
        x = x > (586 - 11) ? (586 - 11) : x;
        // Uses the same bound as x: x 600 and y 100 become 575 and 100. xEnd and yEnd pass through
        // unchanged.
        y = y > (586 - 11) ? (586 - 11) : y;

        cmd.add(JniUtils.drawLine1() + x + " " + y + " " + xEnd + " " + yEnd + " " + width + "\r\n");
        return cmd;
    }

    @Override
    protected List<String> getDrawBarcodeCmd(int x, int y, int textSize, int widthRatio, String content) {
        List<String> cmd = new ArrayList<>();

        // The fields are the narrow ratio (widthRatio minus one), a fixed 2, the height taken from
        // textSize, the position, and then the content.
        cmd.add(JniUtils.drawBarCode2() + (widthRatio - 1) + " " + 2 + " " + textSize + " " + x + " " + y + " " + content + "\r\n");
        return cmd;
    }

    @Override
    protected List<String> getDrawQrcodeCmd(int x, int y, int size, String content) {
        return new ArrayList<>();
    }

    @Override
    protected List<String> getDrawImageCmd(int x, int y, Bitmap image) {
        return new ArrayList<>();
    }

    @Override
    protected List<String> getTriggerPrintCmd() {
        List<String> cmd = new ArrayList<>();
        // GAP-SENSE is queued before the print command, so it reaches the printer first.
        cmd.add("GAP-SENSE" + "\r\n");
        //末尾需要加个回车符
        cmd.add(JniUtils.print1() + "\r\n");

        return cmd;
    }
}
