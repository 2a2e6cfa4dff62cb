/*
 * Shows the current cloud print batch tasks from PrintTaskCenterViewModel in a centered dialog and
 * keeps them fresh by polling. Observers registered in onCreate switch the status view between
 * loading, error, empty and content, and resize it to match. onViewCreated wires the buttons and
 * starts the first load. Polling runs through MyHandler: each UPDATE_PRINT_TASK_STATUS message
 * quietly reloads the tasks and queues the next reload. The chain stops on a load failure, on an
 * empty list, when every task has a batch error, and in onDestroy. Item buttons send skip,
 * skip-all or suspend actions for a batch to the view model.
 */
package com.eltara.courier.print.ui.dialog

import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.print.R
import com.eltara.courier.print.databinding.DialogPrintTaskCenterBinding
import com.eltara.courier.print.task.BatchPrintTaskManager
import com.eltara.courier.print.ui.PrintTaskCenterAdapter
import com.eltara.courier.print.ui.PrintTaskCenterViewModel
import timber.log.Timber

/**
 * 描述: 打印任务中心弹窗
 */
class PrintTaskCenterDialog : BaseVBDialogFragment<DialogPrintTaskCenterBinding>() {

    companion object {
        /**
         * The single message code for the polling loop; delayUpdateTaskStatus removes pending
         * messages by this code before it queues a new one.
         */
        private const val UPDATE_PRINT_TASK_STATUS = 111
    }

    /**
     * Stored by setOnChangeTempSuccess.
     */
    private var onChangeTempSuccess: (() -> Unit)? = null
    private lateinit var viewModel: PrintTaskCenterViewModel

    /**
     * Created lazily on first use. Its handler reaches the dialog only through get(), which can
     * return null, so every call there is null-safe.
     */
    private val mHandler by lazy { MyHandler(this) }

    private val mAdapter by lazy { PrintTaskCenterAdapter() }

    /**
     * Neither the back key nor an outside touch can dismiss it, so the progress stays up until
     * globalLoading reports SUCCESS or FAILED.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    override val gravity: Int
        get() = Gravity.CENTER

    override val widthRatio: Float
        get() = 0.9f

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPrintTaskCenterBinding = DialogPrintTaskCenterBinding
        .inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        initObservers()
    }

    private fun initObservers() {
        // EventObserver delivers each loading status once. Each branch fixes the status view
        // height for the view it shows, for example 248dp while loading.
        viewModel.eventLoadingStatus.observe(this, EventObserver {
            when (it) {
                Status.SUCCESS -> {
                    viewBind.dialogStatusView?.showContent()
                }
                Status.RUNNING -> {
                    viewBind.dialogStatusView?.showLoading()
                    updateStatusViewHeight(dip2px(248f))
                }
                Status.FAILED -> {
                    // A failure cancels any queued poll, so nothing reloads until the retry button
                    // calls firstLoadTasks again.
                    mHandler.removeCallbacksAndMessages(null)
                    viewBind.dialogStatusView?.showError()
                    viewBind.dialogStatusView?.errorView?.findViewById<TextView>(R.id.error_view_tv_text)
                        ?.text = "服务异常\n请稍后重试以查看最新状态"
                    updateStatusViewHeight(dip2px(240f))
                }
                else -> {
                }
            }
        })
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                // A null message is shown as an empty string.
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
                else -> {
                }
            }
        })
        viewModel.taskCenterList.observe(this, NoNullObserver {
            mAdapter.submitList(it ?: emptyList(), true)
            // An empty list also ends polling. Only a retry or an eventDelayLoadTask event
            // restarts it.
            if (it.isNullOrEmpty()) {
                mHandler.removeCallbacksAndMessages(null)
                viewBind.dialogStatusView?.showEmpty()
                viewBind.dialogStatusView?.emptyView?.findViewById<TextView>(R.id.empty_view_tv_text)
                    ?.text = "当前没有进行中的云打印任务哦\n远程打印记录请前往网页版查看"
                viewBind.dialogStatusView?.emptyView?.findViewById<ImageView>(R.id.empty_view_iv_img)
                    ?.setImageResource(R.drawable.empty_bg)
                updateStatusViewHeight(dip2px(240f))
            } else {
                viewBind.dialogStatusView?.showContent()
                // Stop polling when no task is free of a batch error
                if (it?.firstOrNull { task -> TextUtils.isEmpty(task.batchError) } == null) {
                    mHandler.removeCallbacksAndMessages(null)
                }
                // With 4 or more tasks the view is held at 348dp and the list scrolls inside it.
                // With 3 or fewer it wraps its content.
                if ((it?.size ?: 0) >= 4) updateStatusViewHeight(dip2px(348f))
                else updateStatusViewHeight()
            }
        })
        // This restarts polling from scratch: all pending messages are cleared, the next reload is
        // queued after the default 5 seconds, and BatchPrintTaskManager is told to start loading
        // task status.
        viewModel.eventDelayLoadTask.observe(this, EventObserver {
            mHandler.removeCallbacksAndMessages(null)
            delayUpdateTaskStatus()
            BatchPrintTaskManager.INSTANCE.startLoadTaskStatus()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        Timber.d("PrintTaskCenterDialog ---- 执行onViewCreated()")
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        Timber.d("PrintTaskCenterDialog ---- 执行onDestroy()")
        super.onDestroy()
    }

    private fun initView() {
        // Minimizing records an analytics event and then dismisses the dialog.
        viewBind.dialogIvMinimize?.setOnClickListener {
            JAnalyticsUtil.countEvent("TaskCenter_Min")//埋点
            dismiss()
        }
        // Opens the full task list route and then dismisses this dialog.
        viewBind.dialogIvToList?.setOnClickListener {
            ARouter.getInstance().build("/print/task_center/list")
                .navigation(context)
            dismiss()
        }
        viewBind.dialogTvTitle?.paint?.isFakeBoldText = true
        viewBind.dialogRvTask?.layoutManager = LinearLayoutManager(requireContext())
        viewBind.dialogRvTask?.adapter = mAdapter
        // The clicked position is mapped back to the adapter item. If getItem returns null, a null
        // batchNo is passed on to dealErrorTask unchanged.
        viewBind.dialogRvTask.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                when (view?.id) {
                    R.id.item_tv_skip_one -> {
                        JAnalyticsUtil.countEvent("TaskCenter_SkipOne")//埋点
                        viewModel.dealErrorTask(
                            batchNo = mAdapter.getItem(position)?.batchNo,
                            action = "skip"
                        )
                    }
                    R.id.item_tv_skip_all -> {
                        JAnalyticsUtil.countEvent("TaskCenter_SkipAll")//埋点
                        viewModel.dealErrorTask(
                            batchNo = mAdapter.getItem(position)?.batchNo,
                            action = "skipall"
                        )
                    }
                    R.id.item_tv_stop -> {
                        JAnalyticsUtil.countEvent("TaskCenter_Stop")//埋点
                        viewModel.dealErrorTask(
                            batchNo = mAdapter.getItem(position)?.batchNo,
                            action = "suspend"
                        )
                    }
                    else -> {
                    }
                }
            }
        })
        // Retry runs the same path as the first load, which also restarts polling.
        viewBind.dialogStatusView?.setOnRetryClickListener {
            firstLoadTasks()
        }
        firstLoadTasks()
    }

    /**
     * The first load passes true, while polled reloads pass false. The first poll comes after 3
     * seconds instead of the usual 5.
     */
    private fun firstLoadTasks() {
        viewModel.loadPrintTasks(true)
        delayUpdateTaskStatus(3000)
    }

    /**
     * Called with no argument, the view wraps its content. It writes the height straight into the
     * existing layout params, so it does nothing if those params are null.
     */
    private fun updateStatusViewHeight(height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        viewBind.dialogStatusView?.layoutParams?.height = height
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when the manager is destroyed or has already saved its state, because
        // committing a fragment transaction after state is saved throws IllegalStateException.
        if (manager.isDestroyed || manager.isStateSaved) return
        super.show(manager, tag)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Removing the pending message first keeps at most one poll queued. For example, two calls 2
     * seconds apart leave only the later message, which fires after its own delay.
     */
    private fun delayUpdateTaskStatus(delay: Long = 5000) {
        mHandler.removeMessages(UPDATE_PRINT_TASK_STATUS)
        mHandler.sendEmptyMessageDelayed(UPDATE_PRINT_TASK_STATUS, delay)
    }

    /**
     * Each message reloads the tasks and then queues the next one, which forms a loop. When get()
     * returns null, both calls are skipped and the loop ends.
     */
    private class MyHandler(obj: PrintTaskCenterDialog) : WeakHandler<PrintTaskCenterDialog>(obj) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                UPDATE_PRINT_TASK_STATUS -> {
                    get()?.viewModel?.loadPrintTasks(false)
                    get()?.delayUpdateTaskStatus()
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained when the dialog is built.
     */
    fun setOnChangeTempSuccess(listener: () -> Unit): PrintTaskCenterDialog {
        this.onChangeTempSuccess = listener
        return this
    }
}
