/*
 * Runs pickup-code printing on its own looper thread, so callers can queue jobs without blocking
 * the main thread. run() builds the PrintHandler and opens the latch, and every public method
 * waits on that latch first, so start() must be called before startPrint, stopPrint or
 * quitSynchronously. A batch job fetches a starting number, fills a task list and prints one task
 * per message, scheduling the next one a second after each printer success. Outcomes go back to
 * PrintCallback on the main looper, and after a batch finishes or fails the printed count is saved
 * through DispatchRepository.
 */
package com.eltara.courier.newcourier.module.printer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository;
import com.eltara.martin.print.BlueToothPrinterOperator;

import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

public class PrintThread extends Thread{
    private PrintHandler handler;
    private final PrintCallback printCallback;
    /**
     * Released once by run() after the handler exists; callers of getHandler() block on it until
     * then.
     */
    private final CountDownLatch handlerInitLatch;

    public PrintThread(PrintCallback callback){
        this.printCallback = callback;
        // 这一步是让主线程阻塞，直到分线程中的handler初始化完成
        this.handlerInitLatch = new CountDownLatch(1);
    }

    /**
     * Waits for run() to publish the handler; if the wait is interrupted, the trace is printed and
     * the field is returned as it stands, which may still be null.
     */
    private PrintHandler getHandler() {
        try {
            this.handlerInitLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return this.handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new PrintHandler(this.printCallback);
        // Counting down only after the handler is assigned means waiting callers see a ready
        // handler; Looper.loop() then holds this thread processing messages until MSG_QUIT.
        handlerInitLatch.countDown();
        Looper.loop();
    }

    /**
     * Delegates to the handler, which resets the success count on the calling thread and queues
     * the job; args is either {code1, code2, Integer count} for a batch or {code, pickupCode} for
     * one label.
     */
    public void startPrint(Object[] args) {
        getHandler().startPrint(args);
    }

    /**
     * Empties the pending queue from the calling thread; a label already sent to the printer still
     * completes, and its next step then finds no tasks and reports success.
     */
    public void stopPrint() {
        getHandler().stopPrint();
    }

    // 同步退出，销毁相关资源
    public void quitSynchronously() {
        // The quit message is queued behind any pending messages, so those are handled first.
        Message msg = Message.obtain(this.getHandler(), PrintHandler.MSG_QUIT);
        msg.sendToTarget();
        try {
            // Wait up to 500 ms for the thread to end.
            this.join(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Executes on the looper thread created in run(), so handleMessage and the printSequentially
     * chain stay serialized there.
     */
    private static class PrintHandler extends Handler {
        private static final int MSG_START_PRINT_BATCH = 10;
        private static final int MSG_START_PRINT_SINGLE = 11;

        private static final int MSG_START_PRINT_FAIL = 12;
        private static final int MSG_QUIT = 30;

        private boolean mRunning = true;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final PrintCallback printCallback;
        /**
         * Touched from the caller's thread by stopPrint and from the looper thread by
         * handleMessage; Vector synchronizes each single call.
         */
        private final List<Task> tasks;
        private volatile boolean isBatch = false;
        /**
         * Labels printed successfully in the current job; reset by startPrint and incremented in
         * the printer success callback.
         */
        private final AtomicInteger printCount;
        /**
         * Pickup code of the last successful label, used by syncPrintCount to tell the repository
         * which code the count belongs to.
         */
        private volatile String lastPrintedCode;

        PrintHandler(PrintCallback callback) {
            this.tasks = new Vector<>();
            this.printCallback = callback;
            this.printCount = new AtomicInteger();
        }

        private void notifyPrintStart() {
            if (this.printCallback != null) {
                mainHandler.post(this.printCallback::onStart);
            }
        }

        private void notifyPrintSuccess() {
            if (this.printCallback != null) {
                mainHandler.post(this.printCallback::onSuccess);
            }
            syncPrintCount();
        }

        /**
         * Saves only for batch jobs and only when at least one label printed; the last printed
         * code is split back into three parts, e.g. A-B-0014 with count 3 saves (A, B, 0014, 3).
         */
        private void syncPrintCount() {
            if (isBatch) {
                int count = printCount.get();
                if (count != 0 && !TextUtils.isEmpty(lastPrintedCode)) {
                    String[] codes = splitPickupCode(lastPrintedCode);
                    DispatchRepository.INSTANCE.savePkgCodePrintResult(codes[0], codes[1], codes[2], count);
                }
            }
        }

        private void notifyPrintFail(String err) {
            if (this.printCallback != null) {
                mainHandler.post(() -> this.printCallback.onFail(err));
            }
            syncPrintCount();
        }

        /**
         * Joins the non-empty trimmed parts with hyphens: A, B, 0012 gives A-B-0012, and an empty
         * first part gives B-0012; code3 must not be null.
         */
        private String makePickupCode(String code1, String code2, String code3){
            return (TextUtils.isEmpty(code1) ? "" : (code1.trim() + "-"))
                    + (TextUtils.isEmpty(code2) ? "" : (code2.trim() + "-"))
                    + code3.trim();
        }

        /**
         * Fills slots by position: the last piece goes to index 2, the first to index 0 only with
         * two or more pieces, the second to index 1 only with three or more; A-B-0012 gives {A, B,
         * 0012}, X-7 gives {X, null, 7}, empty input gives three nulls.
         */
        private String[] splitPickupCode(String pickupCode) {
            String[] codes = new String[3];
            if (!TextUtils.isEmpty(pickupCode)) {
                String[] array = pickupCode.split("-");
                if (array.length > 0) {
                    codes[2] = array[array.length - 1];
                }
                if (array.length > 1) {
                    codes[0] = array[0];
                }
                if (array.length > 2) {
                    codes[1] = array[1];
                }
            }
            return codes;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After MSG_QUIT every further message is dropped.
            if (msg == null || !mRunning) {
                return;
            }
            if (msg.what == MSG_START_PRINT_BATCH) {
                // 预处理，取出需要打印的数据
                try {
                    notifyPrintStart();
                    Object[] datas = (Object[]) msg.obj;
                    if (datas.length == 3) {
                        // 批量打印
                        isBatch = true;
                        String c1 = datas[0].toString();
                        String c2 = datas[1].toString();
                        int count = (Integer) datas[2];
                        // Blocks this looper thread until the repository yields its first result,
                        // whose data is the starting tail number.
                        String expressNum = DispatchRepository.INSTANCE
                                .getPackageCodeTail(c1, c2)
                                .toBlocking().first().getData();
                        tasks.clear();
                        for (int i = 0; i < count; i++) {
                            // Each label number is the tail plus i, zero-padded to four digits: a
                            // tail reading 12 with count 3 produces 0012, 0013 and 0014.
                            String curCode = String.format(Locale.getDefault(), "%04d", NumberExtKt.toInt(expressNum, 0) + i);
                            String pickupCode = makePickupCode(c1,c2,curCode);
                            tasks.add(new Task(pickupCode, null));
                        }
                    } else if (datas.length == 2) {
                        // 单次按号打印
                        isBatch = false;
                        String code = datas[0].toString();
                        String pickupCode = datas[1].toString();
                        tasks.clear();
                        // Single mode stores the first argument as packageCode and the second as
                        // expressNumber for the printer call; isBatch false keeps syncPrintCount
                        // from saving anything.
                        tasks.add(new Task(code, pickupCode));
                    }
                    printSequentially();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during setup, such as a wrong cast or a failing repository call,
                    // reports failure with a null message.
                    notifyPrintFail(null);
                }
            } else if (msg.what == MSG_START_PRINT_SINGLE) {
                // 打印一个条形码
                if (!tasks.isEmpty()) {
                    // Removing before printing means stopPrint cannot cancel the label already
                    // handed to the printer.
                    Task task = tasks.remove(0);
                    print(task.packageCode, task.expressNumber);
                } else {
                    // 打印完成
                    notifyPrintSuccess();
                }
            } else if (msg.what == MSG_START_PRINT_FAIL) {
                notifyPrintFail((String) msg.obj);
            } else if (msg.what == MSG_QUIT) {
                // Stops the loop after this message returns, letting run() finish so the join in
                // quitSynchronously can complete.
                Looper.myLooper().quit();
                this.mRunning = false;
            }
        }

        /**
         * 延时后打印下一个任务
         *
         * @param delay delay ms
         */
        private void printSequentially(int delay) {
            // Zero sends the step at once; any other value schedules it that many milliseconds
            // later on this handler.
            if (delay == 0) {
                obtainMessage(MSG_START_PRINT_SINGLE).sendToTarget();
            } else {
                sendEmptyMessageDelayed(MSG_START_PRINT_SINGLE, delay);
            }
        }

        private void printSequentially() {
            printSequentially(0);
        }

        // 通知打印失败
        private void sendErrorMessage(String errMsg) {
            obtainMessage(MSG_START_PRINT_FAIL, errMsg).sendToTarget();
        }

        public void startPrint(Object[] args) {
            // Reset on the caller's thread before the job message is queued.
            printCount.set(0);
            obtainMessage(MSG_START_PRINT_BATCH, args).sendToTarget();
        }

        // 停止掉所有的打印
        public void stopPrint() {
            // Once emptied, the next single-print step sees no tasks and reports success, which
            // saves the count printed so far.
            tasks.clear();
        }

        // 打印单个
        private void print(String packageCode, String expressNumber) {
            BlueToothPrinterOperator.getInstance().printPickupCode(packageCode, expressNumber, new BlueToothPrinterOperator.PrintPickupCodeCallBack() {
                @Override
                public void printSuc() {
                    // Recording the code and count before scheduling keeps syncPrintCount current;
                    // the next task follows after 1000 ms.
                    lastPrintedCode = packageCode;
                    printCount.incrementAndGet();
                    printSequentially(1000);
                }

                @Override
                public void printFail(String errMsg) {
                    // Routed through a message so the failure is reported from the looper thread;
                    // no next step is scheduled, so remaining tasks stay queued until the next job
                    // or stopPrint clears them.
                    sendErrorMessage(errMsg);
                }
            });
        }

        private static class Task {
            public String packageCode;
            public String expressNumber;

            Task(String code, String num) {
                this.packageCode = code;
                this.expressNumber = num;
            }
        }
    }

    public interface PrintCallback {
        void onStart();
        void onSuccess();
        void onFail(String err);
    }
}
