/*
 * Activity screen where the user picks one cancellation reason, types free text when the "other"
 * reason is chosen, states whether the customer was contacted, and submits a cancel request for
 * the order id passed in the launching intent. The reason items inside the container act as a
 * single-choice group managed by chooseSelf. On submit, hasReason reads the checked item back into
 * cancelReason before the contact choice is checked. The yes and no contact options are kept
 * mutually exclusive through the selected state of one icon and one label each. cancelOrder runs
 * the request on a main-thread coroutine scope that is cancelled in onDestroy, then returns the
 * order id as an OK result and finishes.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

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
        /**
         * Compared with each item's reason text; a match switches the reason source to the
         * free-text input.
         */
        const val REASON_OTHER = "其他"
    }

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_out_of_range)
    private var mReasonOutOfRange: CancelReasonItem? = null//超出配送范围

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_can_not_send)
    private var mReasonCanNotSend: CancelReasonItem? = null//商品不适合配送

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_not_good_time)
    private var mReasonNotGoodTime: CancelReasonItem? = null//暂无合适时间预约

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_too_busy)
    private var mReasonTooBusy: CancelReasonItem? = null//客户忙碌

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_reason_other)
    private var mReasonOther: CancelReasonItem? = null//其他

    @FVBId(R.id.page_cancel_reason_for_pdo_container)
    private var mReasonContainer: LinearLayout? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_scrollview)
    private var mScrollView: ScrollView? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_input)
    private var mReasonInput: EditText? = null//原因输入框

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_container_no)
    private var mContainerNo: RelativeLayout? = null//未与客户沟通container

    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_container_yes)
    private var mContainerYes: RelativeLayout? = null//已与客户沟通container

    @FVBId(R.id.page_cancel_reason_for_pdo_text_yes)
    private var mTextYes: TextView? = null//已与客户沟通

    @FVBId(R.id.page_cancel_reason_for_pdo_text_no)
    private var mTextNo: TextView? = null//未与客户沟通

    @FVBId(R.id.page_cancel_reason_for_pdo_pic_yes)
    private var mPicYes: ImageView? = null
    @FVBId(R.id.page_cancel_reason_for_pdo_pic_no)
    private var mPicNo: ImageView? = null

    //取消订单
    @Click
    @FVBId(R.id.page_cancel_reason_for_pdo_submit)
    private var mSubmit: TextView? = null

    @FVBId(R.id.page_cancel_reason_for_pdo_tips)
    private var mTips: TextView? = null

    private var expid: String? = null

    /**
     * Holds this placeholder until hasReason overwrites it with the checked item's reason or the
     * typed text; cancelOrder sends whatever value it holds at that moment.
     */
    private var cancelReason = "原因未知"//取消订单的原因

    /**
     * The SupervisorJob keeps one failed launch from cancelling the whole scope, so a later submit
     * can still run after an error.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getContentLayoutId(): Int {
        return R.layout.page_cancel_page_for_pdo
    }

    override fun getTitleText(): String {
        return "取消订单"
    }

    /**
     * Routes clicks by view id: reason items update the single choice, submit validates and then
     * cancels, and the two contact containers swap the selection of both their icon and their
     * label.
     */
    override fun onClickNotBack(view: View) {
        when (view.id) {
            R.id.page_cancel_reason_for_pdo_reason_out_of_range,
            R.id.page_cancel_reason_for_pdo_reason_can_not_send,
            R.id.page_cancel_reason_for_pdo_reason_not_good_time,
            R.id.page_cancel_reason_for_pdo_reason_too_busy,
            R.id.page_cancel_reason_for_pdo_reason_other -> {
                chooseSelf(view.id)
            }
            R.id.page_cancel_reason_for_pdo_submit -> {

                //没有取消原因 直接返回
                if (!hasReason()) return
                // hasReason runs first, so a missing reason is reported before the contact
                // question, and it also fills cancelReason for cancelOrder.
                if (!isSelectYes() && !isSelectNo()) {
                    showToast("请选择是否已与客户沟通")
                    return
                }
                //有取消原因 并且选择了 已与用户沟通 或者 未与用户沟通
                cancelOrder()
            }
            R.id.page_cancel_reason_for_pdo_container_yes -> {
                // Icon and label are set together because isSelectYes and isSelectNo require both
                // to be selected; until one container is tapped neither check passes, and submit
                // is rejected.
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
        }
    }

    private fun isSelectYes() = mPicYes!!.isSelected && mTextYes!!.isSelected

    private fun isSelectNo() = mPicNo!!.isSelected && mTextNo!!.isSelected

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun cancelOrder() {
        // On failure the handler hides progress and passes the error to defaultHandle, so the
        // screen stays open for another try; the lines after the service call run only if it
        // returns without throwing.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            progressHide()
            throwable.defaultHandle()
        }) {
            progressShow("正在取消订单")

            // A null or non-numeric expid throws here and goes to the exception handler; the last
            // argument is true only when the "yes" contact option is selected.
            PDOService.cancelOrder(this@CancelPageForPDO.expid!!.toLong(),
                cancelReason, isSelectYes())


            progressHide()
            showToast("当日取消${BusinessConfig.LIMIT_COUNT}次将会暂停您的推单1天")
            WorkerStatus.update()

            // The caller gets the same expid back under KEY_EXPID, which tells it which order was
            // cancelled.
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_EXPID, expid))
            finish()
        }
    }


    /**
     * Scans the container for the first checked CancelReasonItem and copies its reason into
     * cancelReason; for the "other" reason, the trimmed input text replaces it. For example, input
     * "  " trims to an empty string, shows a toast and returns false, but cancelReason has already
     * been overwritten.
     */
    private fun hasReason(): Boolean {
        for (i in 0 until mReasonContainer!!.childCount) {
            val child = mReasonContainer!!.getChildAt(i)
            if (child is CancelReasonItem) {
                val childCancelReason = child
                //找到了 被选择的
                if (childCancelReason.isCheck) {
                    //被选中的值
                    cancelReason = childCancelReason.reason
                    //如果是其他的话 就要获取 输入框的内容
                    if (cancelReason == REASON_OTHER) {
                        // The predicate strips spaces and ASCII control characters from both ends.
                        cancelReason = mReasonInput!!.text.toString().trim { it <= ' ' }
                        if (TextUtils.isEmpty(cancelReason)) {
                            Toast.makeText(this, "请填写原因内容", Toast.LENGTH_SHORT).show()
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
     * Checks the item whose id matches the clicked view and unchecks every other CancelReasonItem,
     * so at most one stays checked. Picking "other" shows the input and scrolls to it, and any
     * other pick hides the input without clearing its text.
     */
    private fun chooseSelf(viewId: Int) {
        for (i in 0 until mReasonContainer!!.childCount) {
            val child = mReasonContainer!!.getChildAt(i)

            if (child is CancelReasonItem) {
                val childCancelReason = child
                if (childCancelReason.id == viewId) {//选中了当前View
                    childCancelReason.isCheck = true
                    //判断选中的是不是 其他选项
                    val reason = childCancelReason.reason
                    if (isOtherReason(reason)) {
                        showInputBox()
                        scrollToBottom()
                    } else {
                        hideInputBox()
                    }
                } else {
                    //让当前view 设置成 未选中状态
                    childCancelReason.isCheck = false
                }
            }
        }
    }

    private fun isOtherReason(reason: String): Boolean {
        return reason == REASON_OTHER
    }

    /**
     * Read once at creation; it stays null if the launcher left out the extra.
     */
    override fun childCreateThing() {
        expid = intent.getStringExtra(KEY_EXPID)
    }


    private fun hideInputBox() {
        mReasonInput!!.visibility = View.GONE
    }

    private fun showInputBox() {
        mReasonInput!!.visibility = View.VISIBLE
        // The view is made focusable before requestFocus, which does nothing on a view that cannot
        // take focus.
        mReasonInput!!.isFocusable = true
        mReasonInput!!.isFocusableInTouchMode = true
        mReasonInput!!.requestFocus()
    }

    private fun scrollToBottom() {
        //延时滚动到底部
        handler.postDelayed({
            mScrollView!!.fullScroll(ScrollView.FOCUS_DOWN)
        }, 300)
    }
}
