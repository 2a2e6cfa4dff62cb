/*
 * Shows the chosen cloud printer and a paper row inside the print menu, driven by a
 * PrintMenuViewModel shared at activity scope. Observers on cloudPrinter, eventSelectCloudPrinter
 * and paper rewrite the views on each emission. Tapping a printer name asks the view model for a
 * choice, which comes back as a list for the wheel dialog, and the picked entry goes to
 * setCloudPrinter. With no printer, the tap opens the printer setting page for a result, and
 * returning from it triggers autoSelectCloudPrinter.
 */
package com.eltara.courier.newcourier.module.printer

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.print.PrintMenuViewModel
import com.eltara.courier.print.entity.CloudPrinter
import com.eltara.courier.product.ProductDialog
import com.eltara.courier.mine.view.printer.PrinterChooseNewPage
import com.eltara.widget.dialog.WheelDialogNew

class CloudPrinterFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance() = CloudPrinterFragment().apply { arguments = Bundle() }

        /**
         * Only this request code triggers reselection in onActivityResult.
         */
        private const val REQUEST_SETTING_PRINTER = 100
    }

    private lateinit var viewModel: PrintMenuViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained from the activity rather than the fragment, so the dialog and sibling pages
        // share one instance; activity!! throws if onCreate runs while detached.
        viewModel = ViewModelProviders.of(activity!!).get(PrintMenuViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.print_menu_cloud_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission resets color, text and click listener of the same TextView, replacing the
        // previous listener, so the label switches cleanly between the add-printer and
        // choose-printer modes.
        viewModel.cloudPrinter.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                view.findViewById<TextView>(R.id.tv_printer_name).setTextColor(
                    color(R.color.font_color_blue)
                )
                view.findViewById<TextView>(R.id.tv_printer_name).text = "暂无云打印机，点击添加>"
                view.findViewById<TextView>(R.id.tv_printer_name).setOnClickListener {
                    jumpToPrinterSettingPage()
                }
            } else {
                view.findViewById<TextView>(R.id.tv_printer_name).setTextColor(
                    color(R.color.font_color_black)
                )
                view.findViewById<TextView>(R.id.tv_printer_name).text = it.comment
                view.findViewById<TextView>(R.id.tv_printer_name).setOnClickListener {
                    viewModel.onSelectCloudPrinter()
                }
            }
        })
        viewModel.eventSelectCloudPrinter.observe(viewLifecycleOwner, EventObserver {
            showSelectPrinterDialog(it)
        })
        // A null paper falls back to a hardcoded name and product id, so the paper row is still
        // shown with its buy link.
        viewModel.paper.observe(viewLifecycleOwner, Observer {
            if(it == null){
                showPaper("60*50（普通版邮码纸）","3")
            }else{
                showPaper(it.name,it.shopGoodsId)
            }

        })
    }

    /**
     * Makes the paper row visible, appends a blue buy-link span after the name, and binds the
     * whole row to open ProductDialog for the given id.
     */
    private fun showPaper(name:String?,id:String?){
        requireView().findViewById<LinearLayout>(R.id.item_paper).visible()
        val tv = requireView().findViewById<TextView>(R.id.tv_paper_size)

        val ssb = SpannableStringBuilder()
        ssb.append(name)
        ssb.append(SpannableUtil.color(color(R.color.font_color_blue), " 点击购买>"))
        tv.text = ssb
        requireView().findViewById<LinearLayout>(R.id.item_paper).setOnClickListener {
            ProductDialog.newInstance(id).show(childFragmentManager, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored, so leaving the settings page in any way, including
        // cancel, reselects a printer.
        if (requestCode == REQUEST_SETTING_PRINTER) {
            // 重新选择云打印机
            viewModel.autoSelectCloudPrinter()
        }
    }

    private fun jumpToPrinterSettingPage() {
        startActivityForResult(PrinterChooseNewPage.newIntent(context, 1,true), REQUEST_SETTING_PRINTER)
    }

    /**
     * Builds an array parallel to printers, so wheel index i maps straight back to printers[i]; an
     * empty list gives an empty wheel.
     */
    private fun showSelectPrinterDialog(printers: List<CloudPrinter>) {
        val printer_name = arrayOfNulls<String>(printers.size)
        for (i in printers.indices) {
            printer_name[i] = printers[i].comment
        }
        val wdn = WheelDialogNew(context, printer_name)
        wdn.setDialogTitle("请选择云打印机")
        wdn.setOnEnsureClickListener2(WheelDialogNew.OnEnsureClickListener2 { i -> // 机器信息保存
            val printerToSave = printers[i]
            viewModel.setCloudPrinter(printerToSave)
        })
        wdn.show()
    }

}
