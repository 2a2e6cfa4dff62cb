/*
 * Shows the pending order list (list type 0, scene argument 0) inside a parent fragment and adds a
 * floating batch-receive button over it. In onCreate it links to the parent's PlatOrderViewModel:
 * the list total is pushed up to the parent, and error types from the parent pick the empty-state
 * text and icon. The button's label and click action come from the waiting-user list observed on
 * this fragment's own viewModel, which is fetched again on every refresh. Scrolling fades and
 * slides the button out, and it comes back one second after scrolling stops.
 */
package com.eltara.courier.pdo.list

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatOrderBatchDialog
import com.eltara.courier.pdo.list.viewmodel.PlatOrderViewModel
import com.eltara.courier.pdo.model.vo.WaitRecOrderUser

class PlatOrderPendingFragment: PlatOrderListFragment() {

    companion object {
        fun newInstance(): PlatOrderPendingFragment {
            return PlatOrderPendingFragment().apply {
                arguments = Bundle().apply {
                    putInt("scene" , 0)
                }
            }
        }
    }

    private var parentViewModel: PlatOrderViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parent links are made only when hosted by another fragment; as a top-level fragment, no
        // total is reported and no error state is observed.
        if (parentFragment != null) {
            parentViewModel = parentFragment!!.getViewModel(PlatOrderViewModel::class.java)
            parentViewModel?.errorType?.observe(this) { handleErrorType(it?.first, it?.second) }
            viewModel.listing.total.observe(this) {
                // A null total is sent to the parent as 0.
                parentViewModel!!.setPendingTotal(it ?: 0)
            }
        }
    }

    override fun createStatusView(context: Context): AbsStatusView {
        return DefaultStatusView(context).apply {
            loadingText = "正在加载\n请耐心等待..."
        }
    }

    private fun handleErrorType(personalErrType: Int?, businessErrType: Int?) {
        // Both error types null means no error, so the waiting text and empty icon are shown; any
        // non-null value switches to the error icon and the no-orders text.
        val isEmpty = personalErrType == null && businessErrType == null
        getStatusView().emptyText = if (isEmpty) "系统正在努力为您推单...\r\n请耐心等待" else "暂无订单"
        getStatusView().emptyIconResource = if (isEmpty) R.drawable.kd100_empty else R.drawable.kd100_error
        getStatusView().emptyRetryText = "重新刷新"
        getStatusView().emptyRetryListener = emptyRetryListener
        getStatusView().showEmpty()
    }

    override fun getListType(): Int = 0

    private var floatButton: Button? = null
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        inflateFloatButton()
        // Any state other than idle, such as dragging or settling, hides the button, and returning
        // to idle schedules it to show again.
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showFloatButton()
                } else {
                    hideFloatButton()
                }
            }
        })
    }

    private fun inflateFloatButton() {
        // The button is added only when the root view is a RelativeLayout; otherwise floatButton
        // stays null.
        val root = view as? RelativeLayout ?: return
        floatButton = layoutInflater.inflate(R.layout.pdo_order_batch_receive_button, root, false) as Button
        root.addView(floatButton)

        // The button starts hidden until the waiting-user list shows more than one order in total.
        floatButton?.gone()
        viewModel.waitRecOrderUserList.observe(this) {
            dealWithWaitReceiveUsers(it ?: emptyList())
        }
    }

    private fun dealWithWaitReceiveUsers(users: List<WaitRecOrderUser>) {
        // Sums orderCount over all users, e.g. counts 1 and 2 give 3, so the label reads (3); a
        // single user with one order gives 1 and keeps the button hidden.
        val totalCount = users.fold(0) { total, user ->  total + user.orderCount }
        if (totalCount > 1) {
            floatButton?.visible()
            floatButton?.text = "批量接单($totalCount)"
            floatButton?.setOnClickListener {
                JAnalyticsUtil.countEvent("youxuan_bulk-orders")
                // With one user, the batch is received for that user's expId directly; with
                // several, a dialog lets the choice be made and triggers a manual refresh when it
                // reports a change.
                if (users.size == 1) {
                    viewModel.batchReceive(users[0].expId)
                } else {
                    PlatOrderBatchDialog().userList(users)
                        .setOnChanged {
                            refreshManually()
                        }.show(childFragmentManager, null)

                }
            }
        } else {
            floatButton?.gone()
        }
    }

    private var showAnimation: AnimatorSet? = null
    private var hideAnimation: AnimatorSet? = null
    private fun showFloatButton() {
        val target = floatButton!!
        if (!target.isVisible()) return
        // A show already in progress is left running rather than restarted.
        if (showAnimation?.isRunning == true) return
        showAnimation = AnimatorSet().apply {
            val alphaShow = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
            // Slides from wherever the hide animation left the button back to its resting offset
            // 0, so a partial hide is reversed smoothly.
            val translationShow = ObjectAnimator.ofFloat(target, "translationY", target.translationY, 0f)
            playTogether(alphaShow, translationShow)
        }
        showAnimation?.duration = 300
        // The one-second delay keeps the button hidden through short pauses between scrolls, since
        // a new scroll cancels the pending show.
        showAnimation?.startDelay = 1000
        showAnimation?.start()
    }

    private fun hideFloatButton() {
        val target = floatButton!!
        if (!target.isVisible()) return
        if (hideAnimation?.isRunning == true) return
        // Cancelling the show first stops a delayed show from fading the button back in after it
        // has been hidden.
        showAnimation?.cancel()
        hideAnimation = AnimatorSet().apply {
            val translationHeight = target.measuredHeight
            val alphaHide = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
            // Moves the button down by its own measured height from its current offset.
            val translationHide = ObjectAnimator.ofFloat(target, "translationY", target.translationY, translationHeight.toFloat())
            playTogether(alphaHide, translationHide)
        }
        hideAnimation?.duration = 300
        hideAnimation?.start()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRefreshing(isManual: Boolean) {
        super.onRefreshing(isManual)
        // The parent status and the waiting-user list are refreshed along with the list, so the
        // button's count stays in step with the orders shown.
        parentViewModel?.refreshStatus()
        viewModel.fetchWaitRecOrderUserList()
    }
}
