/*
 * Runs the Bluetooth printer screen, which shows the current printer name, a paper row with a buy
 * link, and a retry dialog when a connection fails. The fragment shares PrintMenuViewModel with
 * its host activity. It observes that model's printer name, paper choice and connect-failure
 * events through the view lifecycle. Tapping the printer row sends the user to system Bluetooth
 * settings when Bluetooth is off, and to the printer search screen otherwise. A connection failure
 * stores its params and shows one reused dialog, whose retry button passes those params back to
 * startBTPrint.
 */
package com.eltara.courier.newcourier.module.printer

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.print.PrintMenuViewModel
import com.eltara.courier.product.ProductDialog
import com.eltara.courier.print.SearchBTActivityNew
import com.eltara.util.BlueToothChecker
import com.eltara.util.SharedPrefsUtil
import com.eltara.widget.dialog.MineYesOrNotDialog

/**
 * 蓝牙打印机
 */
class BTPrinterFragment : Fragment() {

    companion object {
        /**
         * Attaches an empty argument bundle, so the fragment is created without parameters.
         */
        fun newInstance(): BTPrinterFragment {
            val args = Bundle()
            val fragment = BTPrinterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: PrintMenuViewModel
    private var connectFailDialog: MineYesOrNotDialog? = null
    /**
     * Holds the params of the latest connection failure. The retry button reads this field, so it
     * must be set before the dialog is shown.
     */
    private var connectFailParams: Array<Any> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to the activity rather than the fragment, so this fragment shares
        // printer state with the activity. The activity must already be attached at this point.
        viewModel = ViewModelProviders.of(activity!!).get(PrintMenuViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.print_menu_handheld_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<LinearLayout>(R.id.item_printer).setOnClickListener {
            if (BlueToothChecker.isBlueDisable()) {
                toast("请先开启蓝牙")
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            } else {
                startActivity(Intent(context, SearchBTActivityNew::class.java))
            }

        }
        // Because observers use viewLifecycleOwner, they stop when the view is destroyed and do
        // not pile up when the view is recreated.
        viewModel.btPrinter.observe(viewLifecycleOwner, PrinterNameObserver(this))

        // Each failure event passes its params array on unchanged to the dialog.
        viewModel.eventConnectFailed.observe(viewLifecycleOwner, EventObserver { params: Array<Any> -> showConnectFailDialog(params) })
        viewModel.paper.observe(viewLifecycleOwner, Observer { paper ->
            if (paper == null) {
                // When no paper is chosen, a default paper name and product id are shown, so the
                // buy link still opens a product dialog.
                showPaper("76*45（便携版邮码纸）", "45536280")
            } else {
                showPaper(paper.name, paper.shopGoodsId)
            }
        })

    }

    /**
     * Shows the paper row and sets its text to the name plus a blue purchase hint. Each call
     * replaces the row's click listener with one bound to the given id.
     */
    private fun showPaper(name: String?, id: String?) {
        view!!.findViewById<LinearLayout>(R.id.item_paper).visible()
        val paperValue = view!!.findViewById<TextView>(R.id.tv_paper_size)
        val ssb = SpannableStringBuilder()
        ssb.append(name)
        ssb.append(SpannableUtil.color(color(R.color.font_color_blue), " 点击购买>"))
        paperValue.text = ssb
        view!!.findViewById<LinearLayout>(R.id.item_paper).setOnClickListener {
            ProductDialog.newInstance(id).show(childFragmentManager, null)
        }
    }

    private fun showConnectFailDialog(params: Array<Any>) {
        // The dialog is built only once and then reused. Its retry listener prints the params of
        // the latest failure, and later failures also refresh the title.
        connectFailParams = params
        if (connectFailDialog == null) {
            connectFailDialog = MineYesOrNotDialog(context).apply {
                setLeftButtonText("添加新打印机")
                setRightButtonText("重试")
                setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                    override fun leftButtonClick() {
                        if (BlueToothChecker.isBlueDisable()) {
                            toast("请先开启蓝牙")
                            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        } else {
                            startActivity(Intent(activity, SearchBTActivityNew::class.java))
                        }

                    }

                    override fun rightButtonClick() {
                        // The fragment must still be attached when retry is tapped, because
                        // activity is asserted non-null here.
                        viewModel.startBTPrint(activity!!, connectFailParams)
                    }
                })
            }
        }
        // Brand and type are read again on every failure, so the title follows whatever values are
        // saved at that moment.
        val brand = SharedPrefsUtil.getValue(context, "blueToothBrand", "")
        val btType = SharedPrefsUtil.getValue(context, "blueToothType", "")
        connectFailDialog!!.setDialogTitle(
                StringBuilder().apply {
                    append("无法连接打印机")
                    // The bracketed part appears only when at least one value is non-empty. For
                    // example, brand "A" with an empty type gives "（A）".
                    if (!TextUtils.isEmpty(brand) || !TextUtils.isEmpty(btType)) {
                        append("（")
                        append(brand)
                        append(btType)
                        append("）")
                    }
                    append("，请确认打印机是否已开机，打印机闲置超时会自动休眠，请确认开机后重试")
                }.toString()
        )
        connectFailDialog!!.show()
    }

}
