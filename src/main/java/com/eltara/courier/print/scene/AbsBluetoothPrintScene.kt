/*
 * Base for Bluetooth print scenes: a subclass implements startPrint and turns each item into a
 * PrintTask through printByFile or printByCmd, which pass it to the delegate. One shared callback
 * relays each task's start, success and failure to the context's listener. Once stopPrint sets
 * isStop, later tasks are dropped; by default a task failure sets it. Tasks added before
 * setPrintDelegate are silently lost.
 */
package com.eltara.courier.print.scene

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.db.SupportedPrinterCache
import com.eltara.courier.print.params.IPrintData
import com.eltara.courier.print.parser.TemplateParserFactory
import com.eltara.courier.print.task.IPrintDelegate
import com.eltara.courier.print.task.PrintTask
import com.eltara.courier.print.task.TaskIndex
import timber.log.Timber
import java.io.File

abstract class AbsBluetoothPrintScene(val printContext: PrintContext) {

    /**
     * Volatile so that a stop set on one thread is seen by a print loop running on another.
     */
    @Volatile
    protected var isStop: Boolean = false
        private set

    protected val context: BaseApplication = BaseApplication.get()
    private var printDelegate: IPrintDelegate? = null

    // 当前打印机是否使用新的打印方式
    protected fun useAppLngByServer(): Boolean {
        // Looks up the current printer's brand and model in the supported-printer cache.
        return SupportedPrinterCache.isUseNewPrintWay(printerBrand, printerModel)
    }

    protected val printerName: String
        get() {
            // Brand and model are joined with no separator; a null from the manager becomes an
            // empty part.
            return printerBrand + printerModel
        }

    protected val printerBrand: String
        get() {
            val brand = BTPrinterManager.getInstance().brand
            return brand ?: ""
        }

    protected val printerModel: String
        get() {
            val model = BTPrinterManager.getInstance().model
            return model ?: ""
        }


    @Throws(InterruptedException::class)
    abstract fun startPrint()

    open fun stopPrint() {
        isStop = true
    }

    fun setPrintDelegate(delegate: IPrintDelegate) {
        this.printDelegate = delegate
    }

    private fun addPrintTask(task: PrintTask) {
        // After a stop, tasks never reach the delegate, so the listener hears nothing more from
        // them.
        if (isStop) return
        Timber.e("addPrintTask")
        this.printDelegate?.onPrint(task)
    }

    private val onTaskComplete = object : PrintTask.OnTaskCallback {
        override fun onStart(task: PrintTask) {
            printContext.listener?.onProgress(task.index, true)
        }

        override fun onSuccess(task: PrintTask) {
            onTaskPrintSuccess(task)
            printContext.listener?.run {
                onProgress(task.index, false)
                onPrintTaskSuccess(task, printContext.sceneType)
                // Only the task marked last in its index fires onComplete, after its own progress
                // and success events.
                if (task.index.isLast()) onComplete()
            }
        }

        override fun onFail(task: PrintTask, error: Throwable) {
            onTaskPrintFail(task, error)
            printContext.listener?.onFail(error)
        }

    }

    protected open fun onTaskPrintSuccess(task: PrintTask) {}

    /**
     * By default one failure stops the scene and drops the remaining tasks; override to keep
     * going.
     */
    protected open fun onTaskPrintFail(task: PrintTask, error: Throwable) {
        stopPrint()
    }

    protected fun printByFile(template: File, data: IPrintData, index: TaskIndex) {
        // Template tasks get a parser chosen from scene type, params and data; printByCmd sends
        // raw bytes with none.
        val parser = TemplateParserFactory.createParser(
            printContext.sceneType,
            printContext.params,
            data
        )
        val task = PrintTask(parser, template, data)
        task.index = index
        task.callback = onTaskComplete
        addPrintTask(task)
    }

    fun printByCmd(cmd: ByteArray, data: IPrintData, index: TaskIndex) {
        val task = PrintTask(cmd, data)
        task.index = index
        task.callback = onTaskComplete
        addPrintTask(task)
    }

    fun showTip(message: String) {
        printContext.listener?.onTip(message)
    }

    companion object {
        /**后加后协议的小语言标签标签 0.本地语言*/
        const val APP_LNG_BY_LOCAL: Int = 0

        /**后加后协议的小语言标签标签 1.端语言*/
        const val APP_LNG_BY_SERVER: Int = 1

        /**后加后协议的小语言标签标签 2.新的使用服务器传的aliasName的xml语言文件*/
        const val XML_LNG_BY_SERVER: Int = 2
    }
}
