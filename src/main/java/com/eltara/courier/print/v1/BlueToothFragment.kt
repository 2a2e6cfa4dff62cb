/*
 * Shows the Bluetooth print settings tab: the connected printer, the paper, the print orientation
 * and whether to print freight. Printer and paper come from LiveData on a BlueToothViewModel
 * shared with the host activity, and each load refreshes them. Orientation and freight choices are
 * read from and written straight to PrintMenuInfoSaver. The view model's printType decides which
 * of those two rows appear, and tapping the printer row opens Bluetooth settings, the printer page
 * or the device search, depending on Bluetooth state.
 */
package com.eltara.courier.print.v1

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyFragment
import com.eltara.courier.print.entity.Paper
import com.eltara.courier.product.ProductDialog
import com.eltara.courier.print.SearchBTActivityNew
import com.eltara.courier.mine.view.printer.PrinterChooseNewPage
import com.eltara.martin.print.BlueToothPrinterOperator
import com.eltara.courier.print.PrintMenuInfoSaver
import com.eltara.util.BannerHelper
import com.eltara.util.BlueToothChecker
import kotlinx.android.synthetic.main.fragment_print_menu_bluetooth.*

class BlueToothFragment : EasyFragment() {

    private lateinit var viewModel: BlueToothViewModel
    override fun getLayoutResId(): Int {
        return R.layout.fragment_print_menu_bluetooth;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so sibling fragments share the same printer, paper and printType
        // state; activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!).get(BlueToothViewModel::class.java)
    }

    override fun startLoad() {
        super.startLoad()
        // Asks the view model to reload printer and paper whenever the base class starts a load.
        viewModel.refresh()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Freight and orientation read printType only here, so a later change to it shows up only
        // when initView runs again.
        processPrinterItem()
        processPaperItem()
        processOrientationItem()
        processFreightItem()
    }

    private fun processPaperItem() {
        viewModel.paper.observe(this, Observer {
            showPaper(it)
        })
    }

    private fun processFreightItem() {
        if (isShowFreightItem()) {
            item_freight.visible()
            val isPrintFreight = PrintMenuInfoSaver.getIsPrintFreight()
            // The saved flag picks the initial button before the listener is attached, so this
            // check does not write back to the saver.
            item_freight.check(if (isPrintFreight) R.id.rb_freight_yes else R.id.rb_freight_no)

            item_freight.setOnCheckedChangeListener { _, checkedId ->
                PrintMenuInfoSaver.setIsPrintFreight(checkedId == R.id.rb_freight_yes)
            }
        } else {
            item_freight.gone()
        }
    }

    private fun processOrientationItem() {
        if (isShowOrientationItem()) {
            item_orientation.visible()
            // A saved value of 11 selects the front button; any other value, 12 included, selects
            // back.
            if (PrintMenuInfoSaver.getOrientation() == 11) {
                item_orientation.check(R.id.rb_orientation_front)
            } else {
                item_orientation.check(R.id.rb_orientation_back)
            }
            item_orientation.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rb_orientation_front) {
                    PrintMenuInfoSaver.setOrientation(11)
                } else {
                    PrintMenuInfoSaver.setOrientation(12)
                }
            }
        } else {
            item_orientation.gone()
        }
    }


    private fun isShowOrientationItem(): Boolean {
        //只有标准默认才支持设置横、竖版
        return viewModel.printType == -1
    }

    private fun isShowFreightItem(): Boolean {
        //默认标准模板可以设置是否需要打印运费
        return viewModel.printType == -1 || viewModel.printType == 5
    }

    private fun processPrinterItem() {
        viewModel.printer.observe(this, Observer {
            val printerName = it?.getPrinterName()
            // The buy-printer link shows only when there is no printer name and
            // PrintRouter.everGetPrinter is false; a printer with an empty brand or model counts
            // as none here.
            if (printerName.isNullOrEmpty() && !PrintRouter.everGetPrinter) {
                tv_buy_printer.visible()
                tv_buy_printer.setOnClickListener {
                    BannerHelper.toGetPrinterPage(context)
                }

            } else {
                tv_buy_printer.gone()
            }
            // orDef supplies the 未连接 label as the default.
            tv_printer_name.text = printerName.orDef("未连接")
        })
        item_printer.setOnClickListener {
            //判断蓝牙是否打开
            if (BlueToothChecker.isBlueDisable()) {
                Toast.makeText(activity, "请先开启蓝牙", Toast.LENGTH_SHORT).show()
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                startActivity(intent)
            } else {
                if (BlueToothPrinterOperator.getInstance().isConnected) {
                    // 首先判断当前是否已经连接，如果已经连接好打印机，跳转到我的打印机页面
                    startActivity(
                        Intent(
                            context,
                            PrinterChooseNewPage::class.java
                        )
                    )
                } else {
                    // 如果未连接设备，跳转搜索蓝牙页面
                    startActivity(
                        Intent(
                            context,
                            SearchBTActivityNew::class.java
                        )
                    )
                }
            }
        }
    }

    fun getPrinterName(): String {
        // Reads the label text, so it returns either the printer name or the fallback label; the
        // view must already exist.
        return tv_printer_name!!.text.toString()

    }

    private fun showPaper(paper: Paper?) {
        // A null paper hides the whole paper row.
        if (paper == null) {
            item_paper.gone()

        } else {
            val paperName = paper.name
            val paperId = paper.shopGoodsId
            item_paper.visible()
            tv_paper_name.text = paperName
            tv_buy_paper.setGone(!paperId.isNullOrEmpty())
            // Each paper update replaces this listener, so the dialog always gets the latest
            // paperId.
            tv_buy_paper.setOnClickListener {
                ProductDialog.newInstance(paperId)
                    .show(childFragmentManager, null)
            }
        }
    }

    override fun isEnableCacheView() = true
    override fun isEnableLazyLoad() = true
    override fun isLoadEveryTime() = true

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; this class reads no arguments.
         */
        fun newInstance(): BlueToothFragment {
            val args = Bundle()
            val fragment = BlueToothFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
