/*
 * Keeps an in-memory, sorted list of owned printers for each courier, keyed by the current login's
 * courier id, and reports loads and changes to registered listeners. loadAsync reads stored
 * Bluetooth printers from the database and cloud printers from the API on the IO dispatcher,
 * replaces the cache, then notifies load success on Main; any exception goes to notifyLoadFail
 * through the handler. save stamps and persists one Bluetooth printer, merges it into the cache by
 * device code, then notifies change on Main, while remove drops a matching printer from the cache.
 * Every write re-sorts with PrinterComparator, so get returns that order.
 */
package com.eltara.courier.print.db

import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.IPrinter
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: 拥有的打印机缓存
 */
class OwnedPrinterCache private constructor() {
  companion object {
    private val listeners = mutableListOf<OnOwnedPrinterListener>()
    /**
     * Maps each courier id to that courier's sorted list; updates store a new list under the key
     * rather than editing the stored one.
     */
    private val cached = ConcurrentHashMap<String, List<IPrinter>>()

    /**
     * Sorts the given list in place and returns that same instance, so callers pass a list they
     * own.
     */
    private fun sortPrinters(printers: MutableList<IPrinter>): List<IPrinter> {
      Collections.sort(printers, PrinterComparator())
      return printers
    }

    /**
     * 更新缓存
     */
    private fun updateCached(printers: MutableList<IPrinter>) {
      // 未登录时使用空字符串作为缓存的key
      val courierId = LoginData.getInstance().loginData.courierId ?: ""
      cached[courierId] = sortPrinters(printers)
    }

    /**
     * 更新缓存
     */
    private fun updateCached(printer: IPrinter) {
      val courierId = LoginData.getInstance().loginData.courierId ?: ""
      // Copies the stored list so it is not edited in place; a courier with no entry starts from
      // an empty list.
      val list = (cached[courierId] ?: emptyList()).toMutableList()
      val iterator = list.iterator()
      val position = iterator.asSequence().indexOfFirst {
        it.getDeviceCode() == printer.getDeviceCode()
      }
      // Device code is the identity: an unseen code is appended, a known one is overwritten, so
      // saving a printer with code X twice leaves one entry for X.
      if (position == -1) {
        list.add(printer)
      } else {
        list[position] = printer
      }
      cached[courierId] = sortPrinters(list)
    }

    /**
     * 获取当前快递员的打印机缓存
     */
    fun get(): List<IPrinter> {
      // 未登录时使用空字符串作为缓存的key
      val courierId = LoginData.getInstance().loginData.courierId ?: ""
      return cached[courierId] ?: emptyList()
    }

    /**
     * 缓存数据发生变化
     */
    internal fun notifyChanged() {
      // Each listener receives a fresh get() result for the courier logged in at call time.
      listeners.forEach {
        it.onChanged(get())
      }
    }

    /**
     * 打印机缓存加载完成
     */
    internal fun notifyLoadSuccess() {
      listeners.forEach {
        it.onLoadSuccess(get())
      }
    }

    /**
     * 加载打印机缓存失败
     */
    internal fun notifyLoadFail(th: Throwable) {
      listeners.forEach {
        it.onLoadFail(th)
      }
    }

    /**
     * 异步加载打印机缓存
     */
    fun loadAsync() {
      // A failure in either the database read or the cloud call aborts the whole load, so the
      // cache keeps its old contents and listeners get onLoadFail.
      GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        notifyLoadFail(throwable)
      }) {
        withContext(Dispatchers.IO) {
          val printers = mutableListOf<IPrinter>()
          val dao = PrinterDatabase.getInstance().ownedDeviceDao()
          //加载蓝牙打印机列表
          val bluetoothPrinters = dao.selectAll()
          //加载云打印机列表
          val cloudPrinters = CloudPrintApi.getCloudPrinters(false)
          printers.addAll(bluetoothPrinters)
          printers.addAll(cloudPrinters)
          // The cache is written on IO before returning to Main, where notifyLoadSuccess reads it
          // back through get().
          updateCached(printers)
          printers
        }.also {
          notifyLoadSuccess()
        }
      }
    }

    /**
     * 保存连接记录
     */
    fun save(printer: BlueToothPrinter) {
      GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
      }) {
        val dao = PrinterDatabase.getInstance().ownedDeviceDao()
        // Stamping the current time makes this printer sort first among Bluetooth printers.
        printer.time = System.currentTimeMillis()
        // The id returned by insertOrReplace is written back onto the caller's object.
        printer.id = dao.insertOrReplace(printer)
        updateCached(printer)
        withContext(Dispatchers.Main) {
          notifyChanged()
        }
      }
    }

    /**
     * 移除打印机
     */
    fun remove(printer: IPrinter) {
      // Only the in-memory cache changes here; nothing in this method touches the database.
      val list = get().toMutableList()
      val iterator = list.iterator()
      val position = iterator.asSequence().indexOfFirst {
        it.getDeviceCode() == printer.getDeviceCode()
      }
      if (position != -1) {
        list.removeAt(position)
        updateCached(list)
      }
      // Listeners are notified even when no printer matched.
      notifyChanged()
    }

    fun addListener(listener: OnOwnedPrinterListener) {
      listeners.add(listener)
    }

    fun removeListener(listener: OnOwnedPrinterListener) {
      listeners.remove(listener)
    }
  }
}
