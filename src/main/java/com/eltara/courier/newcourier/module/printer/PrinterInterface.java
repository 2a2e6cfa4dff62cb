/*
 * Contract for a printer panel: it supplies its view, starts and stops printing, and releases its
 * resources.
 */
package com.eltara.courier.newcourier.module.printer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface PrinterInterface {
    View getView(LayoutInflater inflater, ViewGroup container);
    void startPrint(Object[] params);
    void stopPrint();
    void release();
}
