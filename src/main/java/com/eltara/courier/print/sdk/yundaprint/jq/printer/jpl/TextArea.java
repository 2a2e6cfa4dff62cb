// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.PrinterParam;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.Printer_define;

/** Text laid out inside an area; the settings apply to the next drawOut. */
public class TextArea extends BaseJPL {
    /**
     * Kept by the setters until they are called again. All start at zero until setArea and
     * setSpace run.
     */
    private int x, y, width, height, spaceX, spaceY;
    private boolean bold, reverse;
    /**
     * A caller that never calls setFontEnlarge keeps x1 in both directions.
     */
    private Text.TEXT_ENLARGE enlargeX = Text.TEXT_ENLARGE.x1, enlargeY = Text.TEXT_ENLARGE.x1;
    /**
     * Both stay null until setFont is called.
     */
    private Printer_define.FONT_ID fontAsc, fontGbk;

    public TextArea(PrinterParam param) {
        super(param);
    }

    public void setArea(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setSpace(int spaceX, int spaceY) {
        this.spaceX = spaceX;
        this.spaceY = spaceY;
    }

    public void setFontBold(boolean bold) {
        this.bold = bold;
    }

    public void setFontReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Stores both values as given. No null check is made, so passing null replaces the x1 default.
     */
    public void setFontEnlarge(Text.TEXT_ENLARGE enlargeX, Text.TEXT_ENLARGE enlargeY) {
        this.enlargeX = enlargeX;
        this.enlargeY = enlargeY;
    }

    public void setFont(Printer_define.FONT_ID asc, Printer_define.FONT_ID gbk) {
        this.fontAsc = asc;
        this.fontGbk = gbk;
    }

    /**
     * Returns the port's answer to a zero-length write of _cmd. The area, spacing and font
     * settings stored by the setters are unchanged after the call.
     */
    public boolean drawOut(Printer_define.ALIGN align, String text) {
        return _port.write(_cmd, 0, 0);
    }
}
