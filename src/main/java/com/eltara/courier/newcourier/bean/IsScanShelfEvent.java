/*
 * Event object carrying two booleans, scan layout and print, both set by the public constructor
 * and changeable by setters.
 */
package com.eltara.courier.newcourier.bean;

public class IsScanShelfEvent {

    private boolean isScanLayout;
    private boolean isPrint;


    public IsScanShelfEvent(boolean isScanLayout, boolean isPrint) {
        this.isScanLayout = isScanLayout;
        this.isPrint = isPrint;
    }

    /**
     * Being private, this constructor keeps outside code from creating the event without both
     * flags.
     */
    private IsScanShelfEvent(){}

    public boolean isPrint() {
        return isPrint;
    }

    public void setPrint(boolean print) {
        isPrint = print;
    }

    public boolean isScanLayout() {
        return isScanLayout;
    }

    public void setScanLayout(boolean scanLayout) {
        isScanLayout = scanLayout;


    }
}
