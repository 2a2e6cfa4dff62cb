/*
 * Holds the current Bluetooth printer and the paper shown for it as LiveData. The printer is read
 * from BlueToothPrinter.loadLatest at construction and again in refreshPrinter. The paper comes
 * from refreshPrintPaper, which either sets a fixed Paper or asks PrintService using the "comcode"
 * extra and a paper type that depends on whether a big printer is connected. printType and
 * setExtra are read at refresh time, so they must be set before refresh or refreshPrinter is
 * called.
 */
package com.eltara.courier.print.v1

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.print.api.PrintService
import com.eltara.courier.print.entity.BlueToothPrinter
import com.eltara.courier.print.entity.Paper
import com.eltara.martin.print.BlueToothPrinterOperator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BlueToothViewModel:BaseViewModel() {
    /**
     * The default of -1 matches none of the fixed-paper types, so an unset type falls through to
     * the queried branch.
     */
    var printType:Int = -1


    /**
     * Only setBatchMode writes this, and only to true, so once set it stays set for the life of
     * the view model.
     */
    private var isBatchMode:Boolean = false

    fun isBatchMode() = isBatchMode


    val printer:MutableLiveData<BlueToothPrinter> = MutableLiveData()


    private val extra = mutableMapOf<String,String>()

    val paper:MutableLiveData<Paper> = MutableLiveData()

    init {
        printer.value = BlueToothPrinter.loadLatest()
    }

    fun refreshPrinter(){
        printer.value = BlueToothPrinter.loadLatest()
        refreshPrintPaper()
    }

    fun setBatchMode() {
        this.isBatchMode = true
    }

    fun setExtra(extra:Map<String,String>){
        // The old entries are cleared first, so keys missing from the new map do not carry over.
        this.extra.clear()
        this.extra.putAll(extra)

    }

    private fun refreshPrintPaper(){
        when(printType){
            // these print types always use the fixed portable paper
            0, 5,
                1, 3, 4 -> {
                paper.value = Paper("76*45（便携版邮码纸）","45536280")
            }
            else -> {
                // With no "comcode" extra the method returns early, and paper keeps whatever value
                // it had.
                val comcode = extra["comcode"]?:return
                getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                }){
                    // The exception handler only prints the stack trace, so a failed query leaves
                    // paper unchanged.
                    paper.value = PrintService.queryPrintPaper(comcode,getPaperType())
                }

            }
        }
    }

    fun refresh() {
        refreshPrintPaper()
    }

    private fun getPaperType():String{
        return if(BlueToothPrinterOperator.isConnectingBigPrinter()){
            "web"
        }else{
            "app"
        }
    }

}
