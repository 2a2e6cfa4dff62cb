/*
 * Shows a centered dialog listing new-user gifts loaded from MineService, with a countdown to the
 * end of the gift's validity window. The dialog cannot be cancelled by back press or outside
 * touch. On every resume it fetches the list on a main-thread coroutine scope, which is cancelled
 * in onDestroy. During the fetch the status view moves between loading, content, empty and error.
 * Callers configure it through chained setters for the countdown data and for the close, re-learn
 * and receive callbacks. Item buttons with code "goodCode" pass a server reward check before the
 * receive callback runs.
 */
package com.eltara.courier.guide.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogNewUserGiftBinding
import com.eltara.courier.guide.adapter.NewUserGiftDetailAdapter
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.guide.bean.NewUserStatusData
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.model.MineService
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NewUserGiftDialog : BaseVBDialogFragment<DialogNewUserGiftBinding>() {

    private var mGiftAdapter: NewUserGiftDetailAdapter? = null
    /**
     * Lazy, so the helper is only built the first time checkSkipList shows or hides it.
     */
    val progressHelper by lazy { ProgressHelper(this) }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = DialogNewUserGiftBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.contentView.layoutManager =
            LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )

        mGiftAdapter = NewUserGiftDetailAdapter()
        viewBind.contentView.adapter = mGiftAdapter
        initListener()
        // Applies countdown data that setCountDownTime stored before the view existed; a null
        // value starts nothing.
        updateCountDown(time)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With back press and outside touches blocked, the close icon's dismiss is the only exit
        // this class provides.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the list is refetched whenever the fragment
        // comes back to the foreground.
        getGiftList()
    }

    private fun initListener() {
        mGiftAdapter?.setOnButtonClickedListener {
            // Only "goodCode" items go through checkSkipList's server check first; every other
            // item invokes the receive callback directly.
            if (it.code == "goodCode") {
                checkSkipList(it, this)
            } else {
                mOnReceiveClickedListener?.invoke(it, this)
            }
        }

        viewBind.dialogGiftIvClose.setOnClickListener {
            JAnalyticsUtil.countEvent("Newuser-guide_gift-popup_close")
            mOnCloseClickedListener?.invoke()
            dismiss()
        }

        viewBind.dialogGiftStatusView.setOnRetryClickListener {
            getGiftList()
        }

        viewBind.dialogGiftTvReLearn.setOnClickListener {
            mOnReLearnClickedListener?.invoke()
        }
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    override val widthRatio: Float get() = 0.92f

    override fun onDestroy() {
        super.onDestroy()
        // Cancels in-flight fetches and checks so they cannot touch viewBind or the progress
        // helper after the fragment is destroyed.
        uiScope.cancel()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so retries and later checks
     * can still launch.
     */
    private val uiScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun getGiftList() {
        // Any exception from the fetch ends in the error state, whose retry button calls this
        // method again.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            viewBind.dialogGiftStatusView.showError()
            // Loading, empty and error states all get the same 156dp height.
            viewBind.dialogGiftStatusView.errorView.layoutParams.height = dip2px(156f)
        }
        uiScope.launch(exceptionHandler) {
            //打开大礼包详情
            viewBind.dialogGiftStatusView.showLoading()
            viewBind.dialogGiftStatusView.loadingView.layoutParams.height = dip2px(156f)
            val giftList = MineService.getNewUserGiftData()
            // An empty response shows the empty state instead of an empty list.
            if (giftList.isNotEmpty()) {
                setGiftData(giftList)
                viewBind.dialogGiftStatusView.showContent()
            } else {
                viewBind.dialogGiftStatusView.showEmpty()
                viewBind.dialogGiftStatusView.emptyView.layoutParams.height = dip2px(156f)
            }
        }
    }

    private fun setGiftData(gift: List<NewUserGiftData>): NewUserGiftDialog {
        mGiftAdapter?.replaceData(gift)
        return this
    }

    private var time: NewUserStatusData? = null

    fun setCountDownTime(time: NewUserStatusData?): NewUserGiftDialog {
        this.time = time
        // Before the view exists the value is only stored, and onViewCreated applies it later.
        if (view != null) updateCountDown(time)
        return this
    }

    private fun updateCountDown(status: NewUserStatusData?) {
        val registerTime = status?.registerTime
        // A missing validDayCount counts as 0, which puts the end time at registration, so no
        // countdown starts.
        val validDayCount = status?.validDayCount ?: 0L
        if (!registerTime.isNullOrEmpty()) {
            val startTime = Calendar.getInstance()
            startTime.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(registerTime)
            // Days convert to milliseconds in Long arithmetic, so validDayCount 3 gives
            // registration plus 259,200,000 ms.
            val endTime = startTime.timeInMillis + 24 * 60 * 60 * validDayCount * 1000
            // An already expired window starts nothing; otherwise the countdown receives the
            // remaining milliseconds.
            if (endTime > System.currentTimeMillis()) {
                viewBind.dialogGiftCountDown?.start(endTime - System.currentTimeMillis())
            }
        }
    }


    private var mOnCloseClickedListener: (() -> Unit)? = null
    private var mOnReLearnClickedListener: (() -> Unit)? = null
    private var mOnReceiveClickedListener: ((NewUserGiftData, NewUserGiftDialog) -> Unit)? = null

    fun setOnCloseClickedListener(listener: () -> Unit): NewUserGiftDialog {
        this.mOnCloseClickedListener = listener
        return this
    }

    fun setOnReLearnClickedListener(listener: () -> Unit): NewUserGiftDialog {
        this.mOnReLearnClickedListener = listener
        return this
    }

    fun setOnReceiveClickedListener(
        listener: (NewUserGiftData, NewUserGiftDialog) -> Unit
    ): NewUserGiftDialog {
        this.mOnReceiveClickedListener = listener
        return this
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun checkSkipList(it: NewUserGiftData, dialog: NewUserGiftDialog) {
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            defaultHandle(e)
            progressHelper.hide()
        }

        uiScope.launch(exceptionHandler) {
            // If checkRewardValid throws, the handler hides the progress and the receive callback
            // below is skipped.
            progressHelper.show("正在检测进度...")
            MineService.checkRewardValid()
            progressHelper.hide()
            // Reached only when checkRewardValid returns without throwing.
            mOnReceiveClickedListener?.invoke(it, dialog)
        }
    }
}
