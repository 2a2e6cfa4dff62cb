/*
 * Shows new-user gift items from MineService in a bottom-sheet list, with a status view that
 * switches between loading, content, empty and error. The list is fetched on every resume, on
 * retry, and when an already-built dialog is shown again. Tapping an item's button either goes
 * straight to the receive callback or, for the "goodCode" item, first awaits a reward-validity
 * check behind a progress indicator. All requests run in one main-thread scope that lives until
 * onDestroy, and callers wire the callbacks through chainable setters.
 */
package com.eltara.courier.guide.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogNewUserGiftsBinding
import com.eltara.courier.guide.adapter.NewUserGiftsDetailAdapter
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.model.MineService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class NewUserGiftsDialog : BottomVBDialogFragment<DialogNewUserGiftsBinding>() {

    private var mOnReceiveClickedListener: ((giftData: NewUserGiftData, dialog: NewUserGiftsDialog) -> Unit)? =
        null
    private var mOnDismissListener: (() -> Unit)? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so retry and later checks
     * can still start new coroutines.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Lazy, so the helper is built on first use, once the fragment exists.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    private val mAdapter: NewUserGiftsDetailAdapter by lazy {
        NewUserGiftsDetailAdapter()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogNewUserGiftsBinding {
        return DialogNewUserGiftsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.contentView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewBind.contentView?.adapter = mAdapter
        // Counted each time the view is created, not on each show.
        JAnalyticsUtil.countEvent("Giftdrawer-show")
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is refreshed when the user comes back to this screen.
        getGiftList()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling, so the caller hears of every dismissal, including the
        // close button.
        mOnDismissListener?.invoke()
    }

    private fun initListener() {
        viewBind.dialogGiftsIvClose.setOnClickListener {
            JAnalyticsUtil.countEvent("Giftdrawer-close-click")
            dismiss()
        }
        viewBind.giftsStatusView.setOnRetryClickListener {
            getGiftList()
        }
        mAdapter.setOnButtonClickedListener {
            // Only this code is checked first; every other item goes straight to the caller's
            // callback.
            if (it.code == "goodCode") {
                checkSkipList(it, this)
            } else {
                mOnReceiveClickedListener?.invoke(it, this)
            }
        }
    }

    //先检测奖励是否有效，再回调领取
    private fun checkSkipList(it: NewUserGiftData, dialog: NewUserGiftsDialog) {
        // On failure the progress indicator is hidden and the receive callback is never invoked.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            progressHelper.hide()
        }
        uiScope.launch(exceptionHandler) {
            progressHelper.show("正在检测进度...")
            // Must return without throwing before the callback runs; an exception skips the hide
            // and the callback and goes to the handler.
            MineService.checkRewardValid()
            progressHelper.hide()
            mOnReceiveClickedListener?.invoke(it, dialog)
        }

    }

    private fun getGiftList() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            // The error state's retry button calls this method again.
            viewBind.giftsStatusView?.showError()
        }
        uiScope.launch(exceptionHandler) {
            viewBind.giftsStatusView?.showLoading()
            val giftData = MineService.getNewUserGiftData()
            // An empty result shows the empty state and leaves the adapter's earlier items in
            // place.
            if (giftData.isNotEmpty()) {
                mAdapter.replaceData(giftData)
                viewBind.giftsStatusView?.showContent()
            } else {
                viewBind.giftsStatusView?.showEmpty()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // On the first show the view does not exist yet and onResume does the loading. This
        // only refetches when the dialog is shown again with its view still present.
        if (view != null) getGiftList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending loads and checks so they stop running once the fragment is destroyed.
        uiScope.cancel()
    }

    /**
     * Returns the dialog so both setters can be chained before show.
     */
    fun setOnReceiveClickedListener(listener: (giftData: NewUserGiftData, dialog: NewUserGiftsDialog) -> Unit): NewUserGiftsDialog {
        mOnReceiveClickedListener = listener
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): NewUserGiftsDialog {
        mOnDismissListener = listener
        return this
    }

}
