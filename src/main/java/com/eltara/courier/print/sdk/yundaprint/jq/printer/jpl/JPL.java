// Stand-in for the JQ label-printer JPL SDK that the app carries in this package (the SDK is not
// in the tree or on Maven). No printer transport is available here: open() fails, isOpen stays false and every
// command reports false, so JiQiangPrintSDK sees a printer that is not connected.
package com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.Port;
import com.eltara.courier.print.sdk.yundaprint.jq.printer.PrinterParam;

/** The JPL command set of one printer, grouped as the callers use it. */
public class JPL extends BaseJPL {
    /**
     * Rotation in steps of 90 degrees; Text.drawOut takes it as rotate.
     */
    public enum ROTATE { x0, x90, x180, x270 }

    /**
     * The command groups below share this printer's param and port, so each one writes to the same
     * printer as the others.
     */
    public final Page page;
    public final Graphic graphic;
    public final Image image;
    public final Text text;
    public final TextArea textarea;
    public final Barcode barcode;

    /**
     * Each group is built with the same param and then attached at once to the same port this
     * object attaches to itself, so all of them write through one port.
     */
    public JPL(PrinterParam param, Port port) {
        super(param);
        attach(port);
        page = new Page(param);
        page.attach(port);
        graphic = new Graphic(param);
        graphic.attach(port);
        image = new Image(param);
        image.attach(port);
        text = new Text(param);
        text.attach(port);
        textarea = new TextArea(param);
        textarea.attach(port);
        barcode = new Barcode(param);
        barcode.attach(port);
    }

    /**
     * Like exitGPL and feedNextLabelBegin, returns the port's answer to a zero-length write of
     * _cmd from offset 0.
     */
    public boolean intoGPL(int timeout) {
        return _port.write(_cmd, 0, 0);
    }

    public boolean exitGPL(int timeout) {
        return _port.write(_cmd, 0, 0);
    }

    public boolean feedNextLabelBegin() {
        return _port.write(_cmd, 0, 0);
    }
}
