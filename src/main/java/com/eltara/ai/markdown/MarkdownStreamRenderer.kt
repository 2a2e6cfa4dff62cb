/*
 * Wraps a PrinterMarkDownTextView so callers can drive its streaming print: start with full
 * content, append more, pause, resume and stop, tune interval and chunk size, attach listeners,
 * and save or restore print state. Every action method forwards to the view inside try/catch, logs
 * the outcome and swallows any exception, so callers never see a failure and have no return value
 * to check. The read-only properties isStreaming, printIndex and originText are not guarded and
 * let exceptions through, while printData turns a failure into null. release() stops a print only
 * if one has started, then detaches both listeners.
 */
package com.eltara.ai.markdown

import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView

import timber.log.Timber

/**
 * Markdown 流式内容渲染器
 * 
 * 封装 PrinterMarkDownTextView 的流式打印功能
 * 
 * 功能：
 * - 流式打印控制（开始、暂停、停止、继续）
 * - 内容动态追加
 * - 打印参数配置
 * - 尺寸变化监听
 * - 事件监听
 * - 状态保存与恢复
 * 
 */
class MarkdownStreamRenderer(private val markdownView: PrinterMarkDownTextView) {
    
    companion object {
        /**
         * One shared tag so every log line from this wrapper can be filtered together.
         */
        private const val TAG = "MarkdownStreamRenderer"
    }
    
    // ================================
    // 流式打印控制方法
    // ================================
    
    /**
     * 开始流式打印
     * 
     * @param content 完整内容，支持追加（可用 appendPrinting 追加内容）
     * @param startIndex 开始打印的位置（默认 0），大于 0 时从该位置开始打印
     */
    fun startPrinting(content: String, startIndex: Int = 0) {
        // Any startIndex of zero or below, for example -3, takes the single-argument call, so only
        // a positive index selects the start-position overload.
        try {
            if (startIndex > 0) {
                markdownView.startPrinting(content, startIndex)
            } else {
                markdownView.startPrinting(content)
            }
            // This line is reached only when the view call returned without throwing; a failure
            // skips it and goes to the catch.
            Timber.tag(TAG).w("开始流式打印: contentLength=${content.length}, startIndex=$startIndex")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "开始流式打印失败")
        }
    }
    
    /**
     * 追加内容到流式打印
     * 
     * @param content 追加的内容
     * @param append 是否追加
     */
    fun appendPrinting(content: String, append: Boolean = true) {
        try {
            markdownView.appendPrinting(content, append)
            Timber.tag(TAG).w("追加内容: contentLength=${content.length}, append=$append")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "追加内容失败")
        }
    }
    
    /**
     * 停止流式打印
     * 
     * @param endMessage 结束消息
     */
    fun stopPrinting(endMessage: String = "") {
        try {
            markdownView.stopPrinting(endMessage)
            Timber.tag(TAG).w("停止打印: endMessage=$endMessage")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "停止打印失败")
        }
    }
    
    /**
     * 暂停流式打印
     */
    fun pause() {
        try {
            markdownView.pause()
            Timber.tag(TAG).w("暂停打印")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "暂停打印失败")
        }
    }
    
    /**
     * 继续流式打印
     * 
     * @param index 继续打印的位置，为 null 时不指定位置
     */
    fun resume(index: Int? = null) {
        try {
            // A null index selects the no-argument resume; any non-null value, including 0 or a
            // negative number, is passed through unchanged.
            if (index != null) {
                markdownView.resume(index)
            } else {
                markdownView.resume()
            }
            Timber.tag(TAG).w("恢复打印: index=$index")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "恢复打印失败")
        }
    }
    
    // ================================
    // 配置方法
    // ================================
    
    /**
     * 设置打印参数
     * 
     * @param interval 打印间隔
     * @param chunkSize 每次打印的字符数
     */
    fun setPrintParams(interval: Int, chunkSize: Int) {
        try {
            // No range check is done here; the values reach the view as given, and anything it
            // throws is only logged.
            markdownView.setPrintParams(interval, chunkSize)
            Timber.tag(TAG).w("设置打印参数: interval=$interval, chunkSize=$chunkSize")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "设置打印参数失败")
        }
    }
    
    /**
     * 设置尺寸变化监听器
     * 
     * @param listener SizeChangedListener 监听器，传入 null 可取消监听
     */
    fun setSizeChangedListener(listener: PrinterMarkDownTextView.SizeChangedListener?) {
        try {
            markdownView.setSizeChangedListener(listener)
            Timber.tag(TAG).w("设置尺寸变化监听器")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "设置尺寸变化监听器失败")
        }
    }
    
    /**
     * 设置打印事件监听器
     * 
     * @param listener PrintingEventListener 监听器，传入 null 可取消监听
     */
    fun setPrintingEventListener(listener: PrinterMarkDownTextView.PrintingEventListener?) {
        try {
            markdownView.setPrintingEventListener(listener)
            Timber.tag(TAG).w("设置打印事件监听器")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "设置打印事件监听器失败")
        }
    }
    
    // ================================
    // 状态管理
    // ================================
    
    /**
     * 获取打印状态数据
     * 
     * 用于保存打印状态，之后可通过 restorePrintData 恢复
     * 
     * @return MarkDownPrintData 当前打印状态数据，获取失败时为 null
     */
    val printData: PrinterMarkDownTextView.MarkDownPrintData?
        get() {
            // Unlike the other accessors this getter is guarded, so a null result means either the
            // view returned null or reading it threw.
            try {
                return markdownView.printData
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "获取打印状态数据失败")
                return null
            }
        }
    
    /**
     * 恢复打印状态
     * 
     * @param printData MarkDownPrintData 要恢复的状态数据，为 null 时不做处理
     */
    fun restorePrintData(printData: PrinterMarkDownTextView.MarkDownPrintData?) {
        // A null snapshot returns here before any logging, so nothing is restored and no log line
        // appears.
        if (printData == null) return
        
        try {
            markdownView.restore(printData)
            Timber.tag(TAG).w("恢复打印状态")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "恢复打印状态失败")
        }
    }
    
    /**
     * 获取当前打印状态
     * 
     * @return true 表示正在打印中，false 表示停止打印或未开始
     */
    val isStreaming: Boolean
        get() = markdownView.isStarted
    
    /**
     * 获取当前打印位置（下标）
     * 
     * @return 当前打印位置的下标
     */
    val printIndex: Int
        get() = markdownView.printIndex
    
    /**
     * 获取原始文本
     * 
     * @return 当前设置的原始 Markdown 文本
     */
    val originText: String
        get() = markdownView.originText ?: ""
    
    /**
     * 设置 Markdown 文本（非流式）
     * 
     * 如果需要流式打印，应该调用 startPrinting()
     * 
     * @param markdown Markdown 文本
     */
    fun setMarkdownText(markdown: String) {
        try {
            markdownView.setMarkdownText(markdown)
            Timber.tag(TAG).w("设置 Markdown 文本: contentLength=${markdown.length}")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "设置 Markdown 文本失败")
        }
    }
    
    /**
     * 停止打印并清空所有监听器
     */
    fun release() {
        try {
            // stopPrinting runs only while the view reports itself started; an exception from this
            // check jumps to the outer catch before the listeners are cleared.
            if (isStreaming) {
                stopPrinting()
            }
            // stopPrinting catches its own errors, so a failed stop still lets both listeners be
            // cleared with null.
            setSizeChangedListener(null)
            setPrintingEventListener(null)
            Timber.tag(TAG).w("释放资源完成")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "释放资源失败")
        }
    }
}
