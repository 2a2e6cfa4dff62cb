// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer;

/** Constants the JPL commands take. */
public class Printer_define {
    /**
     * JLP351 is the only model, so every PrinterParam and JQPrinter carries it.
     */
    public enum PRINTER_MODEL { JLP351 }

    /**
     * Four ASCII fonts followed by four Chinese character-set fonts (GBK and GB2312). The caller
     * picks one for each text command.
     */
    public enum FONT_ID {
        ASCII_8x16, ASCII_12x24, ASCII_16x32, ASCII_24x48,
        GBK_16x16, GBK_24x24, GBK_32x32, GB2312_48x48
    }

    public enum ALIGN { LEFT, CENTER, RIGHT }
}
