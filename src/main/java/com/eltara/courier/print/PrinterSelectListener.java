/*
 * Callback interface telling listeners which printer is now in use.
 */
package com.eltara.courier.print;

import com.eltara.courier.print.data.IPrinter;

public interface PrinterSelectListener {

    /**
     * 正在使用的打印机发生变化
     */
    void onSelectChanged(IPrinter using);

}
