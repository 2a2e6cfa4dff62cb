/*
 * Generates command text instead of talking to a printer. Each override returns the lines for one
 * drawing step, and TemplateDigger appends them to its list. Text output turns bold on only when
 * asked. It sets magnification and a font from the spacing value, can add an inverse band whose
 * length is estimated from the GBK byte count, and always turns bold off at the end. QR code and
 * image requests produce no commands. The trigger step sends a raw byte prefix followed by FORM
 * and PRINT.
 */
package com.eltara.martin.print.template_cmd;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class HanYinTemplateDigger extends TemplateDigger {

    @Override
    protected String getName() {
        // Used by writeTemplateCmdToTxt as the base of the output file name.
        return "汉印指令";
    }

    @Override
    protected List<String> getPageSetupCmd(int width, int height, boolean auto) {
        List<String> cmd = new ArrayList<>();
        // Origin and width are fixed and only height varies. For example, height 600 yields "! 0 0
        // 200 600 1\r\n".
        String START = "!", X_COORD = "0", Y_COORD = "0", WIDTH = "200", HEIGHT = "" + height, COMPLETE_RIB = "1";
        cmd.add(START + " " + X_COORD + " " + Y_COORD + " " + WIDTH + " " + HEIGHT + " " + COMPLETE_RIB + "\r\n");

        return cmd;
    }

    @Override
    protected List<String> getDrawTextCmd(int x, int y, int wrapTextWidth, int lineHeight, String text, int spacing, boolean bold, boolean inverse) {
        List<String> cmd = new ArrayList<>();
        if (bold) {
            // Emitted only when bold is true, but the SETBOLD 0 at the end is always emitted, so
            // every text command leaves bold off afterwards.
            cmd.add("SETBOLD" + " " + "1" + "\r\n");
        }
        // These defaults stay in force for any spacing not listed in the switch: 1x1 magnification
        // with font "55" "0".
        String widthRatio = "1", heightRatio = "1", FONT_HEIGHT = "55", FONT_WIDTH = "0", X_COORD = "" + x, Y_COORD = "" + y;
        // Spacing selects font and magnification; for example, 48 gives SETMAG 2 2 and font "8",
        // while 64 gives SETMAG 4 4 and font "55".
        switch (spacing) {
            case 16:
                widthRatio = "1";
                heightRatio = "1";
                FONT_HEIGHT = "55";
                FONT_WIDTH = "0";
                break;
            case 24:
                widthRatio = "1";
                heightRatio = "1";
                FONT_HEIGHT = "8";
                FONT_WIDTH = "0";
                break;
            case 32:
                widthRatio = "2";
                heightRatio = "2";
                FONT_HEIGHT = "55";
                FONT_WIDTH = "0";
                break;
            case 48:
                widthRatio = "2";
                heightRatio = "2";
                FONT_HEIGHT = "8";
                FONT_WIDTH = "0";
                break;
            case 64:
                widthRatio = "4";
                heightRatio = "4";
                FONT_HEIGHT = "55";
                FONT_WIDTH = "0";
                break;
        }

        cmd.add("SETMAG" + " " + widthRatio + " " + heightRatio + "\r\n");
        String START = "T";

        // The text is inserted as is, after the font fields and the coordinates, so a text
        // containing "\r\n" would split the command.
        cmd.add(START + " " + FONT_HEIGHT + " " + FONT_WIDTH + " " + X_COORD + " " + Y_COORD + " " + text + "\r\n");

        if (inverse) {
            int x_start = x;
            // For example, x 10, text "AB中" and spacing 24 give x_end 10 + 48 = 58.
            int x_end = x + calcTextLen(text, spacing);
            String y_start = y + "";
            String y_end = y + "";

            // Start and end y are the same value, and spacing is passed as the last field.
            cmd.add("INVERSE-LINE" + " " + x_start + " " + y_start + " " + x_end + " " + y_end + " " + spacing + "\r\n");
        }

        cmd.add("SETBOLD" + " " + "0" + "\r\n");

        return cmd;
    }

    /**
     * Estimates pixel width as spacing × GBK byte count ÷ 2. For example, "AB中" is 4 bytes, so
     * with spacing 24 the result is 48. Multiplying before dividing keeps precision, but the
     * integer division truncates: "A" at 24 gives 12. If GBK is unavailable, len stays 0 and the
     * result is 0.
     */
    private int calcTextLen(String text, int spacing) {
        int len = 0;
        try {
            len = text.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //spacing是英文对应的像素 len这里是字节数（一个汉字占2个字节）
        //返回去是一个汉字占spacing个像素
        return spacing * len / 2;
    }

    @Override
    protected List<String> getDrawLineCmd(int x, int y, int xEnd, int yEnd, int width) {
        List<String> cmd = new ArrayList<>();
        String START = "LINE";
        cmd.add(START + " " + x + " " + y + " " + xEnd + " " + yEnd + " " + width + "\r\n");

        return cmd;
    }

    @Override
    protected List<String> getDrawBarcodeCmd(int x, int y, int textSize, int widthRatio, String content) {
        List<String> cmd = new ArrayList<>();
        String START = HPRTPrinterHelper.BARCODE;
        String BARCODE_TYPE = HPRTPrinterHelper.code128;
        // The narrow ratio is one less than widthRatio, so 3 becomes "2"; textSize serves as the
        // barcode height field.
        String NARROW_RATIO = widthRatio - 1 + "";
        String WIDE_RATIO = "4";
        String HEIGHT = textSize + "";
        String X_COORD = x + "";
        String Y_COORD = y + "";

        cmd.add(START + " " + BARCODE_TYPE + " " + NARROW_RATIO + " " + WIDE_RATIO + " " + HEIGHT + " " + X_COORD + " " + Y_COORD + " " + content + "\r\n");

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
        // Built with String(byte[]), which uses the platform default charset, and added without a
        // trailing "\r\n", unlike the other commands.
        String START_ESC = new String(new byte[]{0x1B, 0x63, 0x30, 0x01});

        String FORM = "FORM";
        String PRINT = "PRINT";

        cmd.add(START_ESC);
        cmd.add(FORM + "\r\n");
        cmd.add(PRINT + "\r\n");

        return cmd;
    }
}
