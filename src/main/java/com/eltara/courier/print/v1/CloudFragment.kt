/*
 * Shows the cloud-print menu rows for the selected device, template and paper, each redrawn by an
 * observer on a CloudViewModel shared through the host activity. Scanning starts in onCreate, and
 * startLoad notifies the view model each time the base class triggers a load. The observers
 * registered in initView turn null values into hidden rows or prompts. Tapping the printer row
 * clears the new-device badge and hands off to the view model's selection dialog.
 */
package com.eltara.courier.print.v1

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.EasyFragment
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.print.DeviceWrapper
import com.eltara.courier.print.entity.CloudTemplate
import com.eltara.courier.print.entity.Paper
import com.eltara.courier.print.entity.ScannedDevice
import com.eltara.courier.product.ProductDialog
import com.eltara.util.UmengEventCountHelper
import kotlinx.android.synthetic.main.fragment_print_menu_normal.*

class CloudFragment: EasyFragment() {

    private lateinit var viewModel:CloudViewModel
    companion object {

        private const val SHOP_LINK = "http://mall.example/order/app/newmall/#/home/index"

        fun newInstance(): CloudFragment {
            val args = Bundle()
            val fragment = CloudFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity lets this fragment share one CloudViewModel with other users of
        // that activity.
        viewModel = ViewModelProviders.of(activity!!).get(CloudViewModel::class.java)
        viewModel.startScan()
    }

    override fun startLoad() {
        super.startLoad()
        viewModel.onVisibleToUser()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_print_menu_normal

    override fun isEnableCacheView(): Boolean = true

    override fun isEnableLazyLoad(): Boolean = true

    override fun isLoadEveryTime(): Boolean = true

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewModel.paper.observe(this, Observer {
            showPaper(it)
        })
        viewModel.template.observe(this,Observer{
            showTemplate(it)
        })

        viewModel.selectedDevice.observe(this,Observer{
            showDevice(it)
        })

        viewModel.newDevices.observe(this, Observer {
            showIfNewDevices(it ?: emptyList())
        })

        item_printer.setOnClickListener {
            if(iv_new_device_found.isVisible()){
                UmengEventCountHelper.countEvent("cloud-print_new-device_click")
                iv_new_device_found.gone()
            }
            viewModel.showSelectDialog()
        }
    }

    // Once the badge has been shown, later non-empty lists do not show it again, even after a tap
    // hid it. Only an empty list hides it here.
    private var hadShowNew = false

    // For example, [] hides the badge, then [a] shows it and sets the flag, and a later [a, b]
    // leaves the badge as it is.
    private fun showIfNewDevices(newDevices: List<ScannedDevice>) {
        if (newDevices.isEmpty()) {
            iv_new_device_found.gone()
            return
        }
        if (!hadShowNew) {
            iv_new_device_found.visible()
            hadShowNew = true
        }
    }

    private fun showDevice(device: DeviceWrapper?){
        // No selected device turns the name into a blue prompt and shows a buy link that opens the
        // shop page through WebHelper.
        if(device == null){
            tv_printer_name.setTextColor(color(R.color.font_color_blue))
            tv_printer_name.text = "添加打印机"

            tv_buy_printer.visible()
            iv_new_device_found.gone()
            tv_buy_printer.setOnClickListener {
                WebHelper.openWeb(context, SHOP_LINK)
            }
        }else{
            tv_buy_printer.gone()
            tv_printer_name.setTextColor(color(R.color.font_color_black))
            // A new device shows its scanned Bluetooth name, then a space, then an inline badge
            // sized 19x16 dp. A known device shows its printer comment. Any missing part falls
            // back to an empty string.
            if(device.isNewDevice){
                tv_printer_name.text = SpannableStringBuilder().run {
                    append(device.scannedDevice?.device?.name ?: "")
                    append(" ")
                    val drawable = drawable(R.drawable.print_ic_new_device)
                    drawable?.setBounds(0,0,dip2px(19F),dip2px(16F))
                    append(SpannableUtil.image(drawable))
                }

            }else{
                tv_printer_name.text = device.printer?.comment ?: ""
            }
        }

    }


    private fun showTemplate(template: CloudTemplate?){
        if(template == null){
            item_template.gone()
        }else{
            item_template.visible()
            tv_template_name.text = template.name ?: ""
            // A transparent colour is treated as no colour, so the default black is used instead.
            if(template.textColor != Color.TRANSPARENT) {
                tv_template_name.setTextColor(template.textColor)
            }else{
                tv_template_name.setTextColor(color(R.color.font_color_black))
            }
            // Tapping the template row asks the view model to refresh the template.
            item_template.setOnClickListener {
                viewModel.refreshTemplate()
            }
        }
    }


    private fun showPaper(paper: Paper?){
        if(paper == null){
            item_paper.gone()
        }else{
            val name = paper.name
            val paperId = paper.shopGoodsId
            item_paper.visible()
            tv_paper_name.text = name

            // The buy button shows only when shopGoodsId is non-empty. For example, null or ""
            // makes setGone(true) hide the button, and "123" keeps it visible.
            tv_buy_paper.setGone(!(paperId == null || paperId.isEmpty()))
            tv_buy_paper.setOnClickListener {
                ProductDialog.newInstance(paperId)
                        .show(childFragmentManager,null)
            }
        }


    }

}
