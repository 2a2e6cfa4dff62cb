/*
 * Single-method callback that receives a PrintTask, matching PrintTaskConsumer.start.
 */
package com.eltara.courier.print.task;

public interface IPrintDelegate {

    void onPrint(PrintTask task);
}
