/*
 * Shows a paged list of entered delivery orders with a filter picker, and lets the courier resend
 * SMS, reprint a package code, call, or open an order's detail. The base paging fragment calls
 * getPageResultRequestAsync for each page, and the picker's choice sets smsFail and overtime
 * before a refresh reloads the list. Adapter callbacks launch other screens for a result.
 * onActivityResult then updates the adapter in place instead of reloading.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ui.BasePagingFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.base.util.TransparentDividerDecoration
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.adapter.PackageRecordInputAdapter
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostActivity
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostInnerActivity
import com.eltara.courier.newcourier.module.dispatch.template.TemplatePostOuterActivity
import com.eltara.courier.newcourier.module.printer.PrintMenuDialog
import com.eltara.courier.newcourier.special.SpecialTool
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * desc: 录入
 */
open class DispatchRecordInputFragment : BasePagingFragment<DeliveryOrder, PackageRecordInputAdapter>() {

    /**
     * Used with the page index in getPageResultRequestAsync to work out the offset sent to the
     * server.
     */
    override val pageSize: Int
        get() = 20


    /**
     * processFilterLayout checks for this exact layout, so a subclass that returns another layout
     * gets no filter wiring.
     */
    override val topResId: Int
        get() = R.layout.dispatch_record_filter_layout

    override fun createAdapter(): PackageRecordInputAdapter {
        // Needs the fragment to be attached, because context is force-unwrapped here.
        return PackageRecordInputAdapter(context!!, isEnableChoose)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return TransparentDividerDecoration(10f)
    }

    override fun isEnableCacheView(): Boolean {
        return true

    }

    override fun isEnableLazyLoad(): Boolean {
        return true
    }

    /**
     * Index into FILTER_OPTIONS that is shown in tv_filter; 0 means no filter.
     */
    private var currentPos = 0

    /**
     * Sent as query values: smsFail 1 means send failed, -1 means not sent and 0 means no SMS
     * filter; overtime 1 limits the list to stranded parcels.
     */
    private var smsFail = 0
    private var overtime = 0

    companion object {
        const val REQUEST_CODE_SEND_SMS = 100
        const val REQUEST_CODE_DETAIL = 200
        fun newInstance(): DispatchRecordInputFragment {
            val args = Bundle()
            val fragment = DispatchRecordInputFragment()
            fragment.arguments = args
            return fragment
        }

        val FILTER_OPTIONS = arrayListOf(
            "全部",
            "短信发送失败",
            "未发送短信",
            "滞留件"
        )
    }

    /**
     * Subclasses can override this to turn on item selection in the adapter.
     */
    open val isEnableChoose: Boolean
        get() = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_SEND_SMS) {
            data?.let {
                val ids =
                    it.getLongArrayExtra("extra_result_data") ?: longArrayOf()
                adapter?.setSendSuccess(ids)
            }
        }
        if (requestCode == REQUEST_CODE_DETAIL) {
            data?.let {
                // Type 0 deletes the row; any other value, including the default -1, is treated as
                // a refresh with the returned order.
                val type = it.getIntExtra("extra_result_type", -1)
                if (type == 0) {//删除
                    val id = it.getLongExtra("extra_result_data", -1)
                    adapter?.removeOrder(id)
                } else {  //刷新
                    val order =
                        it.getSerializableExtra("extra_result_data") as DeliveryOrder?
                    order?.apply {
                        adapter?.updateOrder(order)
                    }
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        processFilterLayout()
        adapter?.apply {
            setPrintPackageCodeClicked {
                // A null courier number is printed as an empty string.
                rePrintPkgCode(it.pickupCode, it.kuaidiNum ?: "")
            }
        }

        adapter?.apply {
            setSendSmsClicked {
                reSendSms(it)
            }
        }

        adapter?.apply {
            setCallClicked {
                SystemIntent.startCall(this@DispatchRecordInputFragment, it)
            }
        }

        adapter?.apply {
            // Opens the detail screen for result; a deletion or edit made there comes back under
            // REQUEST_CODE_DETAIL.
            setOnItemClickListener { adapter, view, position ->
                this@DispatchRecordInputFragment.adapter?.getItem(position)?.also {
                    startActivityForResult(
                        RecordInputDetailActivity.newIntent(activity!!, it),
                        REQUEST_CODE_DETAIL
                    )
                }
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun reSendSms(orderId: Long) {
        val bundle = Bundle()
        bundle.putLongArray("ids", longArrayOf(orderId))
        startActivityForResult(
            TemplatePostActivity.newIntent(context!!, 2, 2, bundle),
            REQUEST_CODE_SEND_SMS
        )

    }


    private fun reSendSms(order: DeliveryOrder) {
        // orderType 0 goes to the inner template screen, and every other type goes to the outer
        // one. Both receive the id in the same "ids" bundle.
        val isInnerPickup = order.orderType == 0
        val bundle = Bundle()
        bundle.putLongArray("ids", longArrayOf(order.id))

        if (isInnerPickup) {
            startActivityForResult(
                TemplatePostInnerActivity.newIntent(context!!, 2, bundle),
                REQUEST_CODE_SEND_SMS
            )
        } else {
            startActivityForResult(
                TemplatePostOuterActivity.newIntent(context!!, 2, bundle),
                REQUEST_CODE_SEND_SMS
            )
        }
    }

    private fun rePrintPkgCode(pkgCode: String, kuaidiNum: String) {
        // With the special tool present, printing goes straight to it under a progress dialog;
        // otherwise the print menu is shown.
        if (SpecialTool.hasSpecialTool()) {
            progressHelper.show("正在打印...")
            SpecialTool.print(
                activity, pkgCode,
                DispatchConfig.getQRCodeUrlWithCourierNo(kuaidiNum),
                object : SpecialTool.printCallBack {
                    override fun printSuc() {
                        // The callback may arrive off the main thread, so hiding the dialog is
                        // posted to the UI thread.
                        activity?.runOnUiThread { progressHelper.hide() }
                    }

                }
            )
        } else
            printPkgCode(pkgCode, kuaidiNum)
    }

    private fun printPkgCode(pkgCode: String, kuaidinum: String) {
        showPrintMenu(pkgCode, kuaidinum)
    }

    private var printMenuDialog: PrintMenuDialog? = null

    private fun showPrintMenu(pickupCode: String, kuaidinum: String) {
        // The dialog is created once and reused. Its listener is replaced on each call so it
        // prints the codes of the latest row.
        if (null == printMenuDialog) {
            printMenuDialog = PrintMenuDialog()
            printMenuDialog!!.setAct(activity)
        }

        printMenuDialog!!
            .clickListener(object : PrintMenuDialog.ClickListener {
                override fun cloudPrintClick(dialog: PrintMenuDialog?) {
                    // Cloud and handheld printing both receive the pickup code first and the
                    // courier number second.
                    dialog?.startPrintByCloud(arrayOf(pickupCode, kuaidinum))
                }

                override fun handheldPrintClick(dialog: PrintMenuDialog?) {
                    dialog?.startPrintByHandheld(arrayOf(pickupCode, kuaidinum))
                }
            }).show(childFragmentManager, null)
    }

    /**
     * Lazy, so the helper is built on first use, when the activity is available.
     */
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(activity) }

    private fun processFilterLayout() {
        // Returns early if the top layout differs, because tv_filter may not exist then.
        if (topResId != R.layout.dispatch_record_filter_layout) return
        view!!.findViewById<TextView>(R.id.tv_filter).text = FILTER_OPTIONS[currentPos]
        view!!.findViewById<TextView>(R.id.tv_filter).setOnClickListener {
            showOptionPicker()
        }
    }

    private var optionPicker: OptionsPickerView<String>? = null
    private fun showOptionPicker() {
        if (optionPicker == null) {
            // The first tap builds the picker through the extension; later taps reuse it with
            // show().
            optionPicker = context!!.showOptionPicker(FILTER_OPTIONS, { i: Int ->
                if (i == currentPos) {
                    return@showOptionPicker
                }
                currentPos = i
                // Example: index 2 ("未发送短信") sets smsFail to -1 and overtime to 0, so the next
                // request asks for orders without a sent SMS.
                when (i) {
                    0 -> {
                        smsFail = 0
                        overtime = 0
                    }//全部
                    1 -> {
                        smsFail = 1
                        overtime = 0
                    }//短信发送失败
                    2 -> {
                        smsFail = -1
                        overtime = 0
                    }//未发送短信
                    3 -> {
                        smsFail = 0
                        overtime = 1
                    }//滞留件
                }
                view!!.findViewById<TextView>(R.id.tv_filter).text = FILTER_OPTIONS[i]
                // Reloads from the first page with the new filter values.
                refresh()
            })
        } else {
            optionPicker!!.show()
        }
    }

    override fun getPageResultRequestAsync(
        page: Int,
        pageSize: Int
    ): Observable<ApiDataResult<out MutableList<out DeliveryOrder>?>> {
        // The offset is page * pageSize, so page 2 with size 20 starts at 40. The request runs on
        // the IO scheduler and delivers on the main thread.
        return DispatchRepository.getOrderList("INPUT", page * pageSize, pageSize, smsFail, overtime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the reused print dialog when the fragment is destroyed.
        printMenuDialog?.release()
    }

    override fun onRefreshSuccess(result: List<DeliveryOrder>) {
        // Clears selection before the new first page is applied, so no rows stay selected from old
        // data.
        adapter?.unSelectAll()
        super.onRefreshSuccess(result)
    }
}
