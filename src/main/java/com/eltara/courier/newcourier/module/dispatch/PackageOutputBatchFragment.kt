/*
 * Batch checkout screen built on the selectable package list: the user ticks packages and either
 * returns them or checks them out as received, and a confirmation dialog showing the count comes
 * first in both cases. Clicks on the three filter buttons go to the view model, which sends back
 * an event with the options; the chosen option is stored in the view model, the list refreshes,
 * and LiveData of the current filter updates each title. Success events show a toast, refresh the
 * list and set the activity result to OK. A take-photo event opens the camera on a view-model
 * file, and an OK result starts the upload.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.dialog.PackageRejectDialog
import com.vellarex.baidu.speech.speaking

/**
 * 批量出库界面：
 * 退回件出库，签收出库
 */
class PackageOutputBatchFragment : PackageInputListFragment() {

    /**
     * Bound in initView from the bottom layout; reading these lateinit views before initView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cb_select: CheckBox
    private lateinit var btn_reject: TextView
    private lateinit var btn_complete: TextView
    private lateinit var tv_count: TextView

    // 筛选栏
    private lateinit var layout_filter_first: LinearLayout
    /**
     * Each filter has a container that takes the click, a title that shows the current value and
     * an arrow that turns while its picker is open.
     */
    private lateinit var tv_filter_first_title: TextView
    private lateinit var iv_filter_first_arrow: ImageView

    private lateinit var layout_filter_second: LinearLayout
    private lateinit var tv_filter_second_title: TextView
    private lateinit var iv_filter_second_arrow: ImageView

    private lateinit var layout_filter_third: LinearLayout
    private lateinit var tv_filter_third_title: TextView
    private lateinit var iv_filter_third_arrow: ImageView

    override fun isEnableLazyLoad() = false

    override fun getTopResId() = R.layout.dispatch_selectable_package_filter_layout

    override fun getBottomResId() = R.layout.dispatch_selectable_output_layout

    override fun isSelectMode() = true

    /**
     * super.initView must run first because getTopLayout and getBottomLayout are used right after
     * it, and initFilterLayout must follow the bindings because it writes to the bound titles.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        cb_select = getBottomLayout().findViewById(R.id.cb_select)
        btn_reject = getBottomLayout().findViewById(R.id.btn_reject)
        btn_complete = getBottomLayout().findViewById(R.id.btn_complete)
        tv_count = getBottomLayout().findViewById(R.id.tv_count)
        layout_filter_first = getTopLayout().findViewById(R.id.layout_filter_first)
        tv_filter_first_title = getTopLayout().findViewById(R.id.tv_filter_first_title)
        iv_filter_first_arrow = getTopLayout().findViewById(R.id.iv_filter_first_arrow)
        layout_filter_second = getTopLayout().findViewById(R.id.layout_filter_second)
        tv_filter_second_title = getTopLayout().findViewById(R.id.tv_filter_second_title)
        iv_filter_second_arrow = getTopLayout().findViewById(R.id.iv_filter_second_arrow)
        layout_filter_third = getTopLayout().findViewById(R.id.layout_filter_third)
        tv_filter_third_title = getTopLayout().findViewById(R.id.tv_filter_third_title)
        iv_filter_third_arrow = getTopLayout().findViewById(R.id.iv_filter_third_arrow)
        initFilterLayout()

        // A click listener, not a checked-change listener, so setting isChecked in onSelectChanged
        // does not call selectAll or unSelectAll again.
        cb_select.setOnClickListener {
            if (cb_select.isChecked) {
                selectAll()
            } else {
                unSelectAll()
            }
        }
        // With nothing selected only a toast appears and no dialog opens; the ids are read at
        // click time.
        btn_reject.setOnDeBounceClickListener {
            val selectedOrderIds = getSelectedOrderIds()
            if (selectedOrderIds.isEmpty()) {
                toast("请先选择订单")
            } else {
                showRejectDialog(selectedOrderIds)
            }

        }
        btn_complete.setOnDeBounceClickListener {
            val selectedOrderIds = getSelectedOrderIds()
            if (selectedOrderIds.isEmpty()) {
                toast("请先选择订单")
            } else {
                // The confirmation shows the count, and the lambda keeps the same id list, so the
                // checkout covers exactly the packages counted.
                showConfirmDialog(selectedOrderIds.size) {
                    viewModel.outputPackageByReceive(selectedOrderIds)
                }
            }

        }

        // Result events carry total and succCount, and onRejectSuccess and onReceiveSuccess
        // compare them to choose the message.
        viewModel.eventRejectSuccess.observe(this@PackageOutputBatchFragment, EventObserver {
            onRejectSuccess(it.total, it.succCount)
        })
        // The camera permission is requested on every event; the intent writes to the file carried
        // by the event, and the result comes back to onActivityResult under
        // REQUEST_CODE_TAKE_PHOTO.
        viewModel.eventTakePhoto.observe(this@PackageOutputBatchFragment, EventObserver { file ->
            PermissionTools.request(this@PackageOutputBatchFragment, arrayOf(Manifest.permission.CAMERA)) {
                val intent = SystemIntent.takePhotoIntent(file)
                startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
            }
        })
        viewModel.eventReceiveSuccess.observe(this@PackageOutputBatchFragment, EventObserver {
            onReceiveSuccess(it.total, it.succCount)
        })
        viewModel.eventFilterCompany.observe(this@PackageOutputBatchFragment, EventObserver {
            //选择快递公司
            showCompanyFilterPopup(it)
        })
        viewModel.eventFilterSmsStatus.observe(this@PackageOutputBatchFragment, EventObserver {
            //选择短信送达情况
            showSmsFilterPopup(it)
        })
        viewModel.eventFilterRetentionDay.observe(this@PackageOutputBatchFragment, EventObserver {
            //选择滞留天数
            showRetentionDaysFilterPopup(it)
        })

        // A null value sets the title to an empty string, replacing the default label set in
        // initFilterLayout.
        viewModel.filterCompany.observe(this@PackageOutputBatchFragment,{ company ->
            tv_filter_first_title.text = company?.shortName ?: ""
        })
        viewModel.filterSmsStatus.observe(this@PackageOutputBatchFragment, { smsStatus ->
            tv_filter_second_title.text = smsStatus ?: ""
        })
        viewModel.filterRetentionDays.observe(this@PackageOutputBatchFragment, { retentionDays ->
            tv_filter_third_title.text = retentionDays ?: ""
        })
    }

    /**
     * Opens the company picker with the current filter preselected by shortName: for companies [A,
     * B, C] with filter B the index is 1; if the filter is null or not in the list it falls back
     * to 0.
     */
    private fun showCompanyFilterPopup(companies: List<DispatchService.ExpressCompany>) {
        //选择快递公司
        val companyNames = companies.map { it.shortName }
        val fstIndex = viewModel.getFilterCompany()
        var selectedIndex = companies.indexOfFirst { it.shortName == fstIndex?.shortName }
        if (selectedIndex < 0) selectedIndex = 0
        // Choosing an option stores the company and reloads the list. Dismissing the picker turns
        // the arrow back and clears the highlight that is set just below.
        this@PackageOutputBatchFragment.context?.showOptionPicker(companyNames, { index ->
            viewModel.setFilterCompany(companies[index])
            refreshManually()
        }, selectedIndex)?.setOnDismissListener {
            iv_filter_first_arrow.animate().rotation(0f).start()
            selectCompanyLabel(false)
        }
        selectCompanyLabel(true)
        iv_filter_first_arrow.animate().rotation(180f).start()
    }

    private fun showSmsFilterPopup(smsOptions: List<String>) {
        // Same preselection rule as the company picker: a status that does not match any option
        // gives -1, which coerceAtLeast turns into 0.
        val selectedIndex = smsOptions.indexOfFirst { it == viewModel.getFilterSmsStatus() }.coerceAtLeast(0)
        this@PackageOutputBatchFragment.context?.showOptionPicker(smsOptions, { index ->
            viewModel.setFilterSmsStatus(smsOptions[index])
            refreshManually()
        }, selectedIndex)?.setOnDismissListener {
            iv_filter_second_arrow.animate().rotation(0f).start()
            selectSmsLabel(false)
        }
        selectSmsLabel(true)
        iv_filter_second_arrow.animate().rotation(180f).start()
    }

    private fun showRetentionDaysFilterPopup(retentionDays: List<String>) {
        // Matches against the viewModel.retentionDays property; the setter used on selection is
        // setRetentionDays.
        val selectedIndex = retentionDays.indexOfFirst { it == viewModel.retentionDays }.coerceAtLeast(0)
        this@PackageOutputBatchFragment.context?.showOptionPicker(retentionDays, { index ->
            viewModel.setRetentionDays(retentionDays[index])
            refreshManually()
        }, selectedIndex)?.setOnDismissListener {
            iv_filter_third_arrow.animate().rotation(0f).start()
            selectRetentionDaysLabel(false)
        }
        selectRetentionDaysLabel(true)
        iv_filter_third_arrow.animate().rotation(180f).start()
    }

    /**
     * Sets the default titles and sends the clicks to the view model, which replies through the
     * eventFilter* observers registered in initView.
     */
    private fun initFilterLayout() {

        tv_filter_first_title.text = "快递品牌"
        layout_filter_first.setOnClickListener {
            viewModel.onExpressCompanyFilterClick()
        }
        tv_filter_second_title.text = "短信送达情况"
        layout_filter_second.setOnClickListener {
            viewModel.onSmsFilterClick()
        }
        tv_filter_third_title.text = "滞留时长"
        layout_filter_third.setOnClickListener {
            viewModel.onRetentionDayFilterClick()
        }
    }

    /**
     * The isSelected state on the title and the arrow lets their selected-state resources show
     * while the picker is open.
     */
    private fun selectCompanyLabel(isSelected: Boolean) {
        tv_filter_first_title.isSelected = isSelected
        iv_filter_first_arrow.isSelected = isSelected
    }

    private fun selectSmsLabel(isSelected: Boolean) {
        tv_filter_second_title.isSelected = isSelected
        iv_filter_second_arrow.isSelected = isSelected
    }

    private fun selectRetentionDaysLabel(isSelected: Boolean) {
        tv_filter_third_title.isSelected = isSelected
        iv_filter_third_arrow.isSelected = isSelected
    }

    /**
     * 列表勾选状态变化时更新计数、全选框和底部栏
     * @param selectNum 选中的数量
     * @param totalNum 当前总的数量
     */
    override fun onSelectChanged(selectNum: Int, totalNum: Int) {
        // Example: 3 of 5 selected shows "(3/5)" and leaves the box unchecked; 5 of 5 checks it; 0
        // of 0 leaves it unchecked and hides the bottom bar.
        super.onSelectChanged(selectNum, totalNum)
        tv_count.text = String.format("(%d/%d)", selectNum, totalNum)
        cb_select.isChecked = (totalNum != 0 && totalNum == selectNum)
        getBottomLayout().visibility = if (totalNum == 0) View.GONE else View.VISIBLE
    }

    /**
     * With no context attached no alert is shown and action never runs.
     */
    private fun showConfirmDialog(count: Int, action: () -> Unit) {
        this@PackageOutputBatchFragment.context?.showAlert(
            "您本次预计出库${count}个包裹，是否继续出库？",
            negativeText = "取消",
            positiveText = "继续出库",
            onPositive = {
                action.invoke()
            }
        )
    }

    private fun showRejectDialog(selectedIds: List<Long>) {
        // The photo option starts on only when exactly one package is selected; the dialog returns
        // the comment and the final photo choice to the confirm listener.
        PackageRejectDialog()
            .isTakePic(selectedIds.size == 1)//多选退回默认不拍照
            .setConfirmClickListener { _, cmt, isTakePic ->
                showConfirmDialog(selectedIds.size) {
                    // The view model receives the ids, the comment and the photo flag; a photo, if
                    // taken, comes back through eventTakePhoto.
                    viewModel.outputPackageByReject(selectedIds, cmt, isTakePic)
                }
            }.show(childFragmentManager, null)
    }

    /**
     * If every package succeeded, speaking is called and the toast gives the count; otherwise the
     * toast also says the rest are no longer in this stock. Both branches refresh the list.
     */
    private fun onRejectSuccess(total: Int, success: Int) {
        if (success == total) {
            speaking("退回件出库成功")
            toastCenter("退回件出库成功,本次出库${success}件")
        } else {
            toastCenter("退回件出库成功,本次出库${success}件,其余件已不在此库存中")
        }
        refreshManually()
        // Sets RESULT_OK on the host activity after each successful return.
        activity?.setResult(RESULT_OK)
    }

    /**
     * Same handling as onRejectSuccess, with the wording for checkout on receipt.
     */
    private fun onReceiveSuccess(total: Int, success: Int) {
        if (success == total) {
            speaking("签收出库成功")
            toastCenter("签收出库成功,本次出库${success}件")
        } else {
            toastCenter("签收出库成功,本次出库${success}件,其余件已不在此库存中")
        }
        refreshManually()
        activity?.setResult(RESULT_OK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed camera result stops here, so no upload starts.
        if (resultCode != RESULT_OK) return
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            viewModel.uploadPicToServer()
        }
    }

    companion object {
        /**
         * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
         */
        fun newInstance(): PackageOutputBatchFragment {
            val args = Bundle()
            val fragment = PackageOutputBatchFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Request code passed to startActivityForResult for the camera and matched in
         * onActivityResult.
         */
        private const val REQUEST_CODE_TAKE_PHOTO = 0x12C
    }
}
