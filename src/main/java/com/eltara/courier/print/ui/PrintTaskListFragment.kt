/*
 * Shows one paged list of print task records, either the failed or the successful ones, chosen by
 * the "extra_type" argument and passed into the view model's printTaskStatus in onCreate. Taps on
 * a row open an operation dialog that reprints or deletes through the view model. A hidden header
 * offers clear-all. The list reloads when a reprint succeeds or the parent activity's view model
 * posts true on eventRefreshList. Error events with code "653" or "652" get a tip with an action
 * button, and all other errors go to defaultHandle.
 */
package com.eltara.courier.print.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.attachLoading
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.R
import com.eltara.courier.print.data.PrintTaskData
import com.eltara.courier.print.task.BatchPrintTaskManager
import com.eltara.courier.print.ui.dialog.PrintTaskOperateDialog

class PrintTaskListFragment : PagingFragment<PrintTaskData>() {
    private lateinit var viewModel: PrintTaskRecordViewModel
    private lateinit var parentVM: PrintTaskRecordActVM


    companion object {
        const val PRINT_TASK_STATUS_FAILURE = 0
        const val PRINT_TASK_STATUS_SUCCESS = 1

        fun newInstance(type: Int = PRINT_TASK_STATUS_FAILURE) =
            PrintTaskListFragment().apply {
                // Example: newInstance(PRINT_TASK_STATUS_SUCCESS) stores 1 under "extra_type", and
                // onCreate reads it back into printTaskStatus.
                arguments = bundleOf("extra_type" to type)
            }
    }

    override fun getTopResId(): Int = R.layout.item_rv_header_tip
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        parentVM = requireActivity().getViewModel()
        // The view model must be obtained before this line, because its globalLoading is bound to
        // the activity here.
        activity?.attachLoading(viewModel.globalLoading)

        // getInt returns 0 for a missing key, which equals PRINT_TASK_STATUS_FAILURE, so the elvis
        // fallback only matters when arguments is null.
        viewModel.printTaskStatus =
            arguments?.getInt("extra_type") ?: PRINT_TASK_STATUS_FAILURE

        viewModel.eventReprintSuccess.observe(this, EventObserver {
            // 重新打印成功，刷新当前列表
            startLoad()
            // The list is reloaded before the batch manager shows its start tip and begins polling
            // task status.
            BatchPrintTaskManager.INSTANCE.showTaskStartTip(requireActivity())
            BatchPrintTaskManager.INSTANCE.startLoadTaskStatus()
        })

        viewModel.eventShowErrorTip.observe(this, EventObserver {
            if (TextUtils.equals("653", it.code)) {
                requireActivity().showTip2("温馨提示", it.msg, "开通会员", {
                    // Managers and other users are sent to different web pages; the tip dialog is
                    // dismissed after either one opens.
                    if (LoginData.isManager()) {
                        WebHelper.openWeb(
                            requireActivity(),
                            String.format(
                                "https://m.courier-portal.example/h5Activities/platinum/index.html?source=%s",
                                "member_center_pay"
                            )
                        )
                    } else {
                        WebHelper.openWeb(
                            requireActivity(),
                            String.format(
                                "https://m.courier-portal.example/h5Activities/platinum_index/index.html?source=%s",
                                "member_center_pay"
                            )
                        )
                    }
                    it?.dismissAllowingStateLoss()
                })
            } else if (TextUtils.equals("652", it.code)) {
                requireActivity().showTip2("温馨提示", it.msg, "立即解锁", {
                    // 确定，解锁
                    ARouter.getInstance().build("/printer/recharge").navigation()
                    it?.dismissAllowingStateLoss()
                })
            } else {
                // Any error code other than these two takes the shared default handling.
                it.defaultHandle()
            }
        })
        parentVM.eventRefreshList.observe(this, NoNullObserver {
            // A false value is ignored, so only true triggers a reload.
            if (it == true) {
                startLoad()
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        dealTopLayout()
        (adapter as PrintTaskRecordAdapter).setOnAbilityClicked {
            // The cast holds because createAdapter always returns a PrintTaskRecordAdapter.
            showTaskOperationDialog(it)
        }
    }

    private fun showTaskOperationDialog(taskData: PrintTaskData) {
        val dialog = PrintTaskOperateDialog()
            .setPrintTaskData(taskData)
        dialog.setOnReprintListener {
            // Reprint goes straight to the view model, while delete below first asks for
            // confirmation.
            viewModel.handleReprint(it)
        }
            .setOnDeleteListener {
                activity?.showAlert2(
                    "温馨提示", "确认删除此打印任务吗？", "确定", { fragment ->
                        viewModel.handleDelete(it)
                        fragment?.dismiss()
                    }
                )
            }
        // Using childFragmentManager ties the dialog to this fragment rather than to the activity.
        dialog.show(childFragmentManager, null)
    }

    private fun dealTopLayout() {
        getTopLayout().findViewById<TextView>(R.id.item_tip_tv_text)!!.apply {
            textSize = 15f
            setBackgroundColor(Color.WHITE)
            setTextColor(color(R.color.blue_0082FA))
            // END combined with CENTER_VERTICAL places the clear label at the right edge, centred
            // vertically.
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            text = "清空"
            setOnClickListener {
                activity?.showAlert2(
                    "温馨提示",
                    if (viewModel.printTaskStatus == PRINT_TASK_STATUS_SUCCESS) "确认清空所有成功记录吗？"
                    else "确认清空所有异常记录吗？"
                    , "确定", { fragment ->
                        viewModel.handleDelete(null, true)
                        fragment?.dismiss()
                    }
                )?.setGravity(null, Gravity.CENTER)
            }
        }
        // The header starts hidden, and onDataChanged sets its visibility from whether the loaded
        // list is empty.
        getTopLayout().gone()
    }

    override fun createAdapter() = PrintTaskRecordAdapter()

    override fun getListing(): Listing<PrintTaskData> = viewModel.listing

    /**
     * startLoad is what the reprint and parent refresh events call, so their reloads go through
     * refreshSilently.
     */
    override fun startLoad() = refreshSilently()

    override fun createStatusView(context: Context): AbsStatusView = DefaultStatusView(context).apply {
        setEmptyIconResource(R.drawable.empty_bg)
        setLoadingText("正在加载\n请耐心等待...")
        setEmptyText("暂无任务记录")
    }

    override fun onDataChanged(data: List<PrintTaskData>) {
        super.onDataChanged(data)
        // Visibility is recomputed on every data change, so emptying the list through a delete
        // updates the header too.
        getTopLayout().setGone(data.isNotEmpty())
    }

    override fun isLoadEveryTime(): Boolean = true

    override fun isShowNoMoreView(): Boolean = true

    override fun useLoadMore(): Boolean = true

    /**
     * With refresh turned off here, reloads in this class come only from startLoad.
     */
    override fun useRefresh(): Boolean = false
}
