/*
 * Implements every IPrintListener callback with an empty body, so a subclass can override only the
 * callbacks it needs; an instance used as is ignores all print events.
 */
package com.eltara.courier.print;

import com.eltara.courier.print.task.PrintTask;
import com.eltara.courier.print.task.TaskIndex;

public class SimplePrintListener implements IPrintListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(TaskIndex current, boolean isSpecialRequest) {

    }

    @Override
    public void onPrintTaskSuccess(PrintTask task, int direct) {

    }

    @Override
    public void onExpressNumGotProgress(String expressNum) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onTip(String tip) {

    }

    @Override
    public void onFail(Throwable t) {

    }

    @Override
    public void onStop() {

    }
}
