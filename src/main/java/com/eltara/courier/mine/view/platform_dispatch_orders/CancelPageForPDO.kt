/*
 * Collects a cancellation reason and a yes/no answer for one order, then cancels that order
 * through PDOService and returns RESULT_OK with the order's expid. childCreateThing reads expid
 * from the launching intent, and every click is routed through onClickNotBack. The reason items
 * inside mReasonContainer act as a single choice through chooseSelf. Submit runs hasReason, which
 * also fills cancelReason, then checks the yes/no choice, and only then calls cancelOrder. That
 * call runs on uiScope, which onDestroy cancels.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.eltara.annotation.Click
import com.eltara.annotation.FVBId
import com.eltara.base.TitleFragmentActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.pdo.model.PDOService
import com.eltara.data.api.BusinessConfig
import com.eltara.data.live.WorkerStatus
import com.eltara.widget.CancelReasonItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CancelPageForPDO : TitleFragmentActivity() {

    companion object {
        const val KEY_EXPID = "expid"

        const val REASON_OTHER = "其他"
    }

    /**
     * Passed to toLong with !! in cancelOrder, so a missing or non-numeric extra throws inside the
     * coroutine and ends in its exception handler.
     */
    private var expid: String? = null

    /**
     * cancelOrder runs only after hasReason has returned true, and hasReason has always
     * overwritten this field by then, so this initial text is never sent.
     */
    private var cancelReason = "原因未知"

    /**
     * SupervisorJob keeps the scope usable after one launch fails, and Dispatchers.Main lets the
     * coroutine touch views and call finish directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @FVBId(R.id.page_cancel_reason_for_pdo_scrollview)
    private var mScrollView: ScrollView? = null

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_out_of_range)
    private var mReasonOutOfRange: CancelReasonItem? = null

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_can_not_send)
    private var mReasonCanNotSend: CancelReasonItem? = null

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_not_good_time)
    private var mReasonNotGoodTime: CancelReasonItem? = null

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_too_busy)
    private var mReasonTooBusy: CancelReasonItem? = null

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_other)
    private var mReasonOther: CancelReasonItem? = null

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_container_yes)
    private var mContainerYes: RelativeLayout? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_pic_yes)
    private var mPicYes: ImageView? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_text_yes)
    private var mTextYes: TextView? = null

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_container_no)
    private var mContainerNo: RelativeLayout? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_pic_no)
    private var mPicNo: ImageView? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_text_no)
    private var mTextNo: TextView? = null

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_submit)
    private var mSubmit: TextView? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_tips)
    private var mTips: TextView? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_container)
    private var mReasonContainer: LinearLayout? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_input)
    private var mReasonInput: EditText? = null

    /**
     * The yes/no state lives in the selected flags of the picture and text views; both must be
     * set, and each click branch sets all four flags together.
     */
    private fun isSelectNo() = mPicNo!!.isSelected && mTextNo!!.isSelected
    private fun isSelectYes() = mPicYes!!.isSelected && mTextYes!!.isSelected

    override fun onClickNotBack(v: View) {
        when (v.id) {
            R.id.page_cancel_reason_for_pdo_container_yes -> {
                mPicYes!!.isSelected = true
                mTextYes!!.isSelected = true
                mPicNo!!.isSelected = false
                mTextNo!!.isSelected = false
            }

            R.id.page_cancel_reason_for_pdo_container_no -> {
                mPicYes!!.isSelected = false
                mTextYes!!.isSelected = false
                mPicNo!!.isSelected = true
                mTextNo!!.isSelected = true
            }

            R.id.page_cancel_reason_for_pdo_reason_out_of_range,
            R.id.page_cancel_reason_for_pdo_reason_can_not_send,
            R.id.page_cancel_reason_for_pdo_reason_not_good_time,
            R.id.page_cancel_reason_for_pdo_reason_too_busy,
            R.id.page_cancel_reason_for_pdo_reason_other,
            -> {
                chooseSelf(v.id)
            }

            // Reason validation comes first and shows its own toast on failure, so at most one
            // toast appears per tap.
            R.id.page_cancel_reason_for_pdo_submit -> {
                if (!hasReason()) {
                    return
                }
                if (!isSelectYes() && !isSelectNo()) {
                    showToast("请选择是否已与客户沟通")
                    return
                }

                cancelOrder()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope also cancels a cancel-order coroutine that is still running, so it
        // is not left to act on a destroyed activity.
        uiScope.cancel()
    }

    private fun cancelOrder() {
        // Anything thrown in the launch block, including a bad expid, hides the progress dialog
        // and goes to defaultHandle. No result is set and the page stays open.
        val exceptionHandler = CoroutineExceptionHandler { _, exception: Throwable ->
            progressHide()
            defaultHandle(exception)
        }
        uiScope.launch(exceptionHandler) {
            progressShow("正在取消订单")
            // Submit has already ensured that yes or no is selected, so false here means the no
            // option was chosen.
            PDOService.cancelOrder(expid!!.toLong(), cancelReason, isSelectYes())
            progressHide()
            showToast("当日取消${BusinessConfig.LIMIT_COUNT}次将会暂停您的推单1天")
            WorkerStatus.update()
            // The expid goes back in the result so the caller can tell which order was cancelled.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(KEY_EXPID, expid)
            })
            finish()
        }
    }

    /**
     * Scans the children in order and uses the first checked CancelReasonItem; chooseSelf keeps at
     * most one checked. For the other reason, the typed text replaces the reason after trimming
     * spaces and control characters, so "  late " becomes "late". Blank input, or no checked item,
     * shows a toast and returns false.
     */
    private fun hasReason(): Boolean {
        for (i in 0 until mReasonContainer!!.childCount) {
            val view = mReasonContainer!!.getChildAt(i)
            if (view is CancelReasonItem) {
                if (view.isCheck()) {
                    cancelReason = view.getReason()
                    if (cancelReason == REASON_OTHER) {
                        cancelReason = mReasonInput!!.text.toString().trim { it <= ' ' }
                        if(TextUtils.isEmpty(cancelReason)){
                            Toast.makeText(this@CancelPageForPDO, "请填写原因内容", Toast.LENGTH_SHORT).show()
                            return false
                        }
                    }
                    return true
                }
            }
        }
        Toast.makeText(this, "请选择原因类型", Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Checks the clicked item and unchecks every other CancelReasonItem, which makes the choice
     * exclusive. Children of other types are skipped. The input box appears only while the other
     * reason is chosen.
     */
    private fun chooseSelf(clickId: Int) {
        for (i in 0 until mReasonContainer!!.childCount) {
            val view = mReasonContainer!!.getChildAt(i)
            if (view is CancelReasonItem) {
                val isSelf = view.id == clickId
                view.setCheck(isSelf)
                if (isSelf) {
                    if (view.getReason().isOtherReason()) {
                        showInputBox()
                        scrollToBottom()
                    } else {
                        hideInputBox()
                    }
                }
            }
        }
    }

    private fun String.isOtherReason() = this == REASON_OTHER

    override fun childCreateThing() {
        expid = intent.getStringExtra(KEY_EXPID)
    }

    override fun getContentLayoutId() = R.layout.page_cancel_page_for_pdo

    override fun getTitleText() = "取消订单"

    private fun hideInputBox() {
        mReasonInput!!.visibility = View.GONE
    }

    /**
     * Focusable flags are set before requestFocus so the EditText can take focus.
     */
    private fun showInputBox() {
        mReasonInput!!.visibility = View.VISIBLE
        mReasonInput!!.isFocusable = true
        mReasonInput!!.isFocusableInTouchMode = true
        mReasonInput!!.requestFocus()
    }

    /**
     * The delay gives the newly shown input box time to be laid out before fullScroll measures the
     * content.
     */
    private fun scrollToBottom() {
        // 延迟 300ms 后滚动到底部
        handler.postDelayed({
            mScrollView!!.fullScroll(ScrollView.FOCUS_DOWN)
        }, 300)
    }

    override fun onResume() {
        super.onResume()
    }
}
