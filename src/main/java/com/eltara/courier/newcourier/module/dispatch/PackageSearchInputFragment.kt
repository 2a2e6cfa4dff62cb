/*
 * Searches delivery orders by a keyword, shows them in a paged list and lets the courier select
 * orders and output them either as received or as rejected. Selection, keyword and listing all
 * live in PackageSearchViewModel: row taps and the select-all box only forward to it, and each
 * data change returns through onDataChanged to recount the bottom bar. Reject first opens a dialog
 * for a reason and flag, while complete calls the view model directly. A photo request from the
 * view model opens the camera, and its result triggers an upload. Both success events clear the
 * selection and reload the list.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.adapter.PackageSearchInputAdapter
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import com.eltara.courier.newcourier.module.dispatch.dialog.PackageRejectDialog
import com.eltara.util.TransparentDividerDecoration
import com.vellarex.baidu.speech.speaking

class PackageSearchInputFragment : PagingFragment<DeliveryOrder>() {

    companion object {
        private const val REQUEST_CODE_TAKE_PHOTO = 300

        /**
         * The keyword travels in the arguments under "keyword", which onCreate reads back.
         */
        fun newInstance(keyword: String): PackageSearchInputFragment {
            return PackageSearchInputFragment().also {
                it.arguments = Bundle().apply {
                    putString("keyword", keyword)
                }
            }
        }
    }

    private lateinit var viewModel: PackageSearchViewModel

    private lateinit var tv_count: TextView
    private lateinit var cb_select: CheckBox
    private lateinit var btn_reject: TextView
    private lateinit var btn_complete: TextView

    /**
     * Read from the view model on every access, so click handlers see the selection as it is at
     * click time.
     */
    private val selectedIds: List<Long>
        get() = viewModel.getSelectedOrderIds()
    /**
     * Empty until the listing has delivered data.
     */
    private val orders: List<DeliveryOrder>
        get() = viewModel.listing.data.value.orEmpty()

    override fun createAdapter(): PackageSearchInputAdapter =
        PackageSearchInputAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init viewModel
        viewModel = getViewModel(PackageSearchViewModel::class.java)
        // The keyword is pushed only on first creation, so a recreated fragment does not overwrite
        // what the view model holds.
        if (savedInstanceState == null) {
            val keyword = arguments?.getString("keyword").orEmpty()
            viewModel.keyword = keyword
        }
    }

    override fun getListing(): Listing<DeliveryOrder> = viewModel.listing

    override fun createStatusView(context: Context): AbsStatusView? = PackageSearchEmptyView(context)

    override fun onDataChanged(data: List<DeliveryOrder>) {
        super.onDataChanged(data)
        // Recounted after every change, e.g. 3 orders with 2 selected shows "(2/3)" and leaves the
        // check box unticked.
        val total = data.size
        val selected = data.count { it.isSelected }
        onSelectChanged(selected, total)
    }

    /**
     * 选择改变, 调整底部UI状态.
     */
    private fun onSelectChanged(selected: Int, total: Int) {
        tv_count.text = String.format("(%d/%d)", selected, total)
        // The total check keeps an empty list (0 == 0) from ticking the box.
        cb_select.isChecked = total != 0 && total == selected
        getBottomLayout().visibility = if (total == 0) View.GONE else View.VISIBLE
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        tv_count = getBottomLayout().findViewById(R.id.tv_count)
        cb_select = getBottomLayout().findViewById(R.id.cb_select)
        btn_reject = getBottomLayout().findViewById(R.id.btn_reject)
        btn_complete = getBottomLayout().findViewById(R.id.btn_complete)

        // Hidden until the first data arrives; onSelectChanged shows it once there is at least one
        // order.
        getBottomLayout().gone()
        recyclerView.setPadding(0, dip2px(10f), 0, 0)
        // Lets rows scroll through the top padding instead of being clipped at it.
        recyclerView.clipToPadding = false

        val footerView = layoutInflater.inflate(
            R.layout.dispatch_item_record_footer,
            recyclerView,
            false
        )
        adapter.setFooterView(footerView)
        adapter.setOnItemClickListener { _, _, position ->
            val order = adapter.getItem(position) ?: return@setOnItemClickListener
            viewModel.toggleSelect(order.id)
        }
        cb_select.setOnClickListener {
            // A CheckBox has already toggled when its click listener runs, so isChecked is the
            // state the user just chose.
            if (cb_select.isChecked) {
                selectAll()
            } else {
                unSelectAll()
            }
        }
        btn_reject.setOnDeBounceClickListener {
            val ids = selectedIds
            // With nothing selected, a toast is shown and no request is made.
            if (ids.isEmpty()) {
                "请先选择订单".toast()
                return@setOnDeBounceClickListener
            }
            showRejectDialog(ids)
        }
        btn_complete.setOnDeBounceClickListener {
            val ids = selectedIds
            if (ids.isEmpty()) {
                "请先选择订单".toast()
                return@setOnDeBounceClickListener
            }
            viewModel.outputPackageByReceive(ids)
        }
        viewModel.eventRejectSuccess.observe(this, EventObserver(this::onRejectSuccess))
        // ask for camera permission before taking the photo
        viewModel.eventTakePhoto.observe(this, EventObserver { file ->
            PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
                val intent = SystemIntent.takePhotoIntent(file)
                startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
            }
        })
        viewModel.eventReceiveSuccess.observe(this, EventObserver(this::onReceiveSuccess))
    }

    override fun startLoad() {
        super.startLoad()
        // Each start of loading forces a manual refresh of the list.
        refreshManually()
    }

    override fun onRefreshSuccess() {
        super.onRefreshSuccess()
        // A single match is selected automatically, so it can be output without an extra tap.
        if (orders.size == 1) {
            selectAll()
        }
    }

    override fun getBottomResId(): Int = R.layout.dispatch_selectable_output_layout
    override fun isEnableCacheView(): Boolean = true
    override fun isEnableLazyLoad(): Boolean = true
    override fun isShowNoMoreView(): Boolean = false
    override fun getItemDecoration(): RecyclerView.ItemDecoration = TransparentDividerDecoration(10f)

    private fun selectAll() {
        viewModel.selectAll()
    }

    private fun unSelectAll() {
        viewModel.unSelectAll()
    }

    /**
     * 弹出拒收原因对话框.
     */
    private fun showRejectDialog(orderIds: List<Long>) {
        // The ids are captured when the dialog opens, so later selection changes do not affect the
        // confirmed request.
        PackageRejectDialog()
            .setConfirmClickListener { _, reason, flag ->
                viewModel.outputPackageByReject(orderIds, reason, flag)
            }
            .show(childFragmentManager, null)
    }

    /**
     * 处理退回件出库结果.
     */
    private fun onRejectSuccess(result: OutputOrderResult) {
        // Toast and speech only when no order failed; the selection is cleared and the list
        // reloaded in every case.
        if (result.failCount == 0) {
            toastCenter("退回件出库成功")
            speaking("退回件出库成功")
        }
        unSelectAll()
        refreshManually()
    }

    /**
     * 处理出库结果.
     */
    private fun onReceiveSuccess(result: OutputOrderResult) {
        // Same handling as a reject: feedback only on zero failures, then clear and reload.
        if (result.failCount == 0) {
            toastCenter("出库成功")
            speaking("出库成功")
        }
        unSelectAll()
        refreshManually()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture triggers nothing.
        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // No file is passed here; the upload relies on whatever the view model holds from the
            // photo event.
            viewModel.uploadPicToServer()
        }
    }
}
