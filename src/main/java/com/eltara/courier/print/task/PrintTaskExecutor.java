package com.eltara.courier.print.task;

import com.eltara.courier.print.PrintContext;
import com.eltara.courier.print.scene.AbsBluetoothPrintScene;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton that links print scenes to one shared PrintTaskConsumer. start runs the
 * scene on a cached thread pool and sets the consumer's start method as its delegate, so every
 * task the scene produces is queued. Errors while producing shut the consumer down gracefully and
 * reach the listener. stop halts the scene, notifies the listener at once, and drains the consumer
 * in the background.
 */
public class PrintTaskExecutor {

    /**
     * 线程池
     */
    private final ExecutorService threadPool;

    /**
     * 打印任务消费者
     */
    private final PrintTaskConsumer printTaskConsumer;

    private PrintTaskExecutor() {
        printTaskConsumer = new PrintTaskConsumer();
        threadPool = Executors.newCachedThreadPool();
    }

    /**
     * The JVM initializes the holder class once, on first use of getInstance, which makes creating
     * the instance thread-safe.
     */
    private static final class HOLDER {
        private static final PrintTaskExecutor INSTANCE = new PrintTaskExecutor();
    }

    public static PrintTaskExecutor getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * 是否正在打印中
     *
     * @return
     */
    public boolean isPrinting() {
        return printTaskConsumer.isPrinting();
    }

    /**
     * 开始执行打印
     *
     * @param printScene
     */
    public void start(AbsBluetoothPrintScene printScene) {
        // Runs on the pool because startPrint can block in the consumer's put while the one-slot
        // queue is full.
        threadPool.execute(() -> {
            PrintContext printCtx = printScene.getPrintContext();
            try {
                // 设置委托
                printScene.setPrintDelegate(printTaskConsumer::start);

                // 执行打印
                printScene.startPrint();

            } catch (Throwable t) {
                // 任务分解遇到错误

                // 尝试停止未执行完的任务
                printTaskConsumer.shutdown();

                // 触发回调
                if (printCtx.listener != null) {
                    printCtx.listener.onFail(t);
                }
            }
        });
    }

    /**
     * 停止执行打印
     *
     * @param printScene
     */
    public void stop(AbsBluetoothPrintScene printScene) {
        PrintContext printCtx = printScene.getPrintContext();
        printScene.stopPrint();
        if (printCtx.listener != null) {
            printCtx.listener.onStop();
        }

        // shutdownNow joins the worker thread, so it runs on the pool to avoid blocking the
        // caller; onStop has already fired by then.
        threadPool.execute(() -> {
            // 停止未执行完的任务
            printTaskConsumer.shutdownNow();
        });
    }
}
