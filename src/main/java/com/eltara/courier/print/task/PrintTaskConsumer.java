package com.eltara.courier.print.task;

import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.parser.TemplateParserProxy;
import com.eltara.courier.print.sdk.IPrinterSDK;
import com.eltara.courier.print.sdk.element.Barcode;
import com.eltara.courier.print.sdk.element.Image;
import com.eltara.courier.print.sdk.element.Line;
import com.eltara.courier.print.sdk.element.Page;
import com.eltara.courier.print.sdk.element.QRCode;
import com.eltara.courier.print.sdk.element.Text;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import timber.log.Timber;

/**
 * Runs print tasks one at a time on a single worker thread, fed through a one-slot blocking queue.
 * start sets the running flag, creates the thread if there is none, and puts the task; the worker
 * takes each task, selects the SDK, checks the printer, prints, fires callbacks, and pauses
 * between tasks. An error clears the queue and reports onFail, but the loop keeps going. shutdown
 * and shutdownNow both end the loop with a ShutdownTask, join the thread, and reset state, so the
 * next start creates a new thread.
 */
public class PrintTaskConsumer {

    /**
     * 打印任务队列
     */
    private final BlockingQueue<PrintTask> taskQueue = new LinkedBlockingQueue<>(1);

    /**
     * 标记是否运行中
     */
    private volatile boolean isRunning = false;

    /**
     * 工作线程
     */
    private ConsumerThread workerThread;

    private class ConsumerThread extends Thread {

        @Override
        public void run() {
            // The loop ends only through the break; every Throwable is caught inside, including an
            // interrupt during sleep.
            while (true) {
                PrintTask task = null;
                try {
                    // 等待获取任务
                    task = taskQueue.take();
                    Timber.e("isRunning:%s", isRunning);

                    // 正常关闭消费者
                    if (!isRunning || task instanceof PrintTask.ShutdownTask) {
                        break;
                    }

                    // 设置使用的打印SDK类型
                    BTPrinterManager.getInstance().ensureSdkPrintType(task.printWay == 1);

                    // 检查打印机状态
                    BTPrinterManager.getInstance().checkPrinterStatus();

                    // 执行回调
                    if (task.callback != null) {
                        task.callback.onStart(task);
                    }

                    // 执行任务
                    startPrintTask(task);

                    // 执行回调
                    if (task.callback != null) {
                        task.callback.onSuccess(task);
                    }

                    // 如果当前是最后一个任务，则跳过等待
                    if (task.index.isLast()) {
                        continue;
                    }

                    // Waits one second between consecutive tasks of a job; after the last task the
                    // worker goes straight back to take.
                    Thread.sleep(1000);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Timber.e(e);
                    // Clearing drops the rest of the failed job's queued tasks and frees the slot
                    // for any producer blocked in put.
                    taskQueue.clear();
                    if (task != null && task.callback != null) {
                        task.callback.onFail(task, e);
                    }
                }
            }
        }

        private void startPrintTask(PrintTask task) throws Exception {
            int printWay = task.printWay;
            IPrinterSDK printerSDK = task.getPrinterSDK();

            // A printWay other than 0 or 1 does nothing and counts as success.
            switch (printWay) {
                // 通过模板打印
                case 0:
                    startPrintByTemplate(task);
                    break;

                // 通过指令打印
                case 1:
                    // Null or empty command bytes skip printing silently and still lead to
                    // onSuccess.
                    if (task.cmdBytes != null && task.cmdBytes.length != 0) {
                        // 打印
                        if (!printerSDK.print(task.cmdBytes)) {
                            throw new Exception("打印失败");
                        }
                    }
                    break;
            }
        }

        private void startPrintByTemplate(PrintTask task) throws Exception {

            // 调用解析代理解析模板
            TemplateParserProxy parserProxy = new TemplateParserProxy(task);

            // 生成打印元素
            List<Object> elementList = parserProxy.parse();

            // 获取打印SDK
            IPrinterSDK printerSDK = task.getPrinterSDK();

            // 按打印元素类型调用不同的SDK绘制方法进行绘制
            for (Object element : elementList) {
                // Elements are drawn in list order, and types not listed here are skipped; a
                // single print call follows the loop.
                if (element instanceof Page) {
                    printerSDK.pageSetup((Page) element);
                } else if (element instanceof Text) {
                    printerSDK.drawText((Text) element);
                } else if (element instanceof Line) {
                    printerSDK.drawLine((Line) element);
                } else if (element instanceof Barcode) {
                    printerSDK.drawBarCode((Barcode) element);
                } else if (element instanceof QRCode) {
                    printerSDK.drawQRCode((QRCode) element);
                } else if (element instanceof Image) {
                    printerSDK.drawImage((Image) element);
                }
            }

            // 打印
            printerSDK.print();
        }
    }

    /**
     * 是否正在打印中
     *
     * @return
     */
    public boolean isPrinting() {
        // The worker removes a task when it takes it, so this is true only while a task is waiting
        // in the slot, not while one is being printed.
        return !taskQueue.isEmpty();
    }

    /**
     * 开始消费打印任务
     *
     * @param task
     */
    public void start(PrintTask task) {
        Timber.e("start");
        isRunning = true;
        // The thread is created once and reused until a shutdown sets workerThread back to null.
        if (workerThread == null) {
            workerThread = new ConsumerThread();
            workerThread.start();
        }

        try {
            taskQueue.put(task);
            // shutdownNow on another thread may clear the flag while put is blocked, so the flag
            // is checked again after put.
            if (!isRunning) {
                //启用中断标志,可能会出现并发,因此再次判断是否停止,已经停止则清理队列
                taskQueue.clear();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 正常关闭任务
     */
    public void shutdown() {
        Timber.e("shutdown");
        try {
            // 尝试发送关闭任务指令
            // (如果当前正消费中，会堵塞当前线程)
            taskQueue.put(new PrintTask.ShutdownTask());

            // 等待消费任务完毕
            if (workerThread != null) {
                workerThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // 清理标记
            isRunning = false;
            // Runs even if interrupted, so the next start always begins with a fresh thread and an
            // empty queue.
            taskQueue.clear();
            workerThread = null;
        }
    }

    /**
     * 立即关闭任务，将会立即清理队列
     */
    public void shutdownNow() {
        Timber.e("shutdownNow");
        try {
            // 设置中断标记
            isRunning = false;
            // 清理队列
            taskQueue.clear();
            // 队列中发送一条结束指令使消费线程正常关闭
            taskQueue.put(new PrintTask.ShutdownTask());

            // 等待消费任务完毕
            if (workerThread != null) {
                workerThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // 清理标记
            isRunning = false;
            taskQueue.clear();
            workerThread = null;
        }
    }
}
