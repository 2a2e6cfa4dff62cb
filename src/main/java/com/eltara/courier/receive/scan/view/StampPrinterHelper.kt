/*
 * Lets a screen pick a cloud or Bluetooth printer through a PrintMenu and then print a StampRecord
 * on whichever one was picked. Construction registers the helper as a lifecycle observer and
 * builds the menu. A click in the menu stores the print type and the printer name and raises
 * onPrinterStatusChanged. startPrint has to come after such a choice: while no type is set it does
 * nothing and calls no listener. Results of each job go to the OnPrintListener passed most
 * recently, which the menu callbacks read through a field.
 */
package com.eltara.courier.receive.scan.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.eltara.courier.print.LifecycleController
import com.eltara.courier.print.entity.BlueToothPrinter
import com.eltara.courier.print.entity.CloudPrinter
import com.eltara.courier.print.v1.PrintMenu
import com.eltara.courier.db.room.entity.StampRecord

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import org.json.JSONObject

class StampPrinterHelper(activity: FragmentActivity) : LifecycleController(activity) {

    companion object {
        private const val PRINT_TYPE_NONE = -1
        private const val PRINT_TYPE_CLOUD = 0
        private const val PRINT_TYPE_BT = 1
    }

    /**
     * Starts as PRINT_TYPE_NONE, so startPrint ignores calls until a menu click sets one of the
     * two other values.
     */
    private var printType = PRINT_TYPE_NONE
    private var printerStatus = false
    private var printMenu: PrintMenu? = null
    var printerName: String? = null
        private set
    /**
     * Overwritten on each startPrint call, so callbacks of a job still pending report to whichever
     * listener was passed last.
     */
    private var onPrintListener: OnPrintListener? = null

    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var onPrinterStatusChanged: ((Boolean) -> Unit)? = null

    init {
        // Registers this object with the inherited lifecycle so that onDestroy is called on it and
        // can cancel uiScope.
        bindLifecycle()
        initPrintMenu()
    }

    private fun bindLifecycle() {
        lifecycle.addObserver(this)
    }

    private fun initPrintMenu() {
        printMenu = PrintMenu(activity)
        printMenu?.setOnClickListener(object : PrintMenu.OnClickListener {
            override fun cloudPrintClick(cloudPrinter: CloudPrinter) {
                printType = PRINT_TYPE_CLOUD
                onPrinterStatusChanged(cloudPrinter.comment)
            }

            override fun blueToothPrintClick(printer: BlueToothPrinter) {
                printType = PRINT_TYPE_BT
                onPrinterStatusChanged(printer.getPrinterName())
            }
        })
        // These settings are applied once, right after the menu is created; the button text shown
        // is a fixed Chinese label.
        printMenu?.hideCloudTemplate()
        printMenu?.setCloudFirst()
        printMenu?.setButtonText("确定")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        uiScope.cancel()
    }

    fun showMenu() {
        printMenu?.appear()
    }

    fun hasPrinter(): Boolean {
        return printerStatus
    }

    /**
     * Name and status are set together from the same value. An empty name marks the printer as
     * absent while printType keeps the type that was chosen, so startPrint still sends the job.
     */
    private fun onPrinterStatusChanged(name: String) {
        printerName = name
        printerStatus = name.isNotEmpty()
        onPrinterStatusChanged?.invoke(printerStatus)
    }

    interface OnPrintListener {
        fun onStart()
        fun onPrintSuccess(record: StampRecord)
        fun onPrintFail(record: StampRecord)
    }

    /**
     * Builds the cloud print payload; putOpt skips null values, so fields missing on the record
     * are left out of the JSON instead of being written as null.
     */
    private fun createPrintData(record: StampRecord): JSONObject {
        return JSONObject().apply {
            putOpt("expid", record.expId)
            putOpt("kuaidicom", record.comCode)
            putOpt("kuaidinum", record.expressNum)
            putOpt("weight", record.weight)
            putOpt("comment", record.comment)
            putOpt("price", record.price)
            putOpt("valins", record.valins)
            putOpt("valinspay", record.valinsPay)
            putOpt("payment", record.payment)
            putOpt("servicetype", record.serviceType)
            putOpt("cargo", record.cargo)
            putOpt("freight", record.freight)
        }
    }

    /**
     * Calls onStart only for a known print type, then hands the job to the menu. Cloud printing
     * sends the full JSON from createPrintData, while Bluetooth sends only record.expId.
     */
    fun startPrint(record: StampRecord, printListener: OnPrintListener) {
        this.onPrintListener = printListener
        when (printType) {
            PRINT_TYPE_CLOUD -> {
                printListener.onStart()
                printMenu?.cloudPrint(createPrintData(record), object : PrintMenu.CloudPrintListener {
                    override fun cloudPrintSuccess() {
                        onPrintListener?.onPrintSuccess(record)
                    }

                    override fun cloudPrintFail() {
                        onPrintListener?.onPrintFail(record)
                    }
                })
            }
            PRINT_TYPE_BT -> {
                printListener.onStart()
                printMenu?.blueToothPrint(record.expId, object : PrintMenu.BlueToothPrintListener {
                    override fun blueToothPrintComplete() {
                        onPrintListener?.onPrintSuccess(record)
                    }

                    override fun blueToothPrintFail() {
                        onPrintListener?.onPrintFail(record)
                    }
                })
            }
        }
    }
}
