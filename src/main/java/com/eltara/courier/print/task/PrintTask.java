/*
 * Carries one print job to PrintTaskConsumer, in one of two forms. A template job holds a parser,
 * a template file and data (printWay 0); a raw job holds command bytes and data (printWay 1). The
 * constructors fix printWay, and the consumer switches on it to choose how to print. Each task
 * also holds a TaskIndex and optional callbacks.
 */
package com.eltara.courier.print.task;

import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.parser.ITemplateParser;
import com.eltara.courier.print.sdk.IPrinterSDK;

import java.io.File;

/**
 * 任务对象
 *
 */
public class PrintTask {

    /**
     * 打印模式
     */
    public int printWay;

    /**
     * 模板解析器
     */
    public ITemplateParser templateParser;

    /**
     * 模板
     */
    public File template;

    /**
     * 数据
     */
    public Object data;

    /**
     * CMDBytes
     */
    public byte[] cmdBytes;

    /**
     * 索引
     */
    public TaskIndex index;

    /**
     * The SDK is read from the BTPrinterManager singleton at call time rather than stored per
     * task; the consumer calls ensureSdkPrintType first, so that the right SDK is current.
     */
    public IPrinterSDK getPrinterSDK() {
        return BTPrinterManager.getInstance().getPrinterSdk();
    }

    public OnTaskCallback callback;

    public interface OnTaskCallback {

        /**
         * 开始执行前回调
         *
         * @param task 打印任务
         */
        void onStart(PrintTask task);

        /**
         * 执行成功后回调
         *
         * @param task 打印任务
         */
        void onSuccess(PrintTask task);

        /**
         * 执行失败后回调
         *
         * @param task 打印任务
         * @param t    异常
         */
        void onFail(PrintTask task, Throwable t);
    }

    /**
     * 关闭任务
     */
    public static class ShutdownTask extends PrintTask {
    }

    /**
     * Used by ShutdownTask, which the consumer never prints.
     */
    public PrintTask() {

    }

    /**
     * Neither data constructor sets index, yet the consumer reads task.index after a successful
     * print, so callers must assign it before queuing.
     */
    public PrintTask(ITemplateParser parser, File template, Object data) {
        this.printWay = 0;
        this.templateParser = parser;
        this.template = template;
        this.data = data;
    }

    public PrintTask(byte[] cmdBytes, Object data) {
        this.printWay = 1;
        this.cmdBytes = cmdBytes;
        this.data = data;

    }

}
