/*
 * Collects a pickup code typed across four edit boxes and submits it for the order whose id comes
 * in the launching intent. ContentWatcher callbacks move focus forward after input and back after
 * a delete in an empty box. An overlay view forwards every touch to the first empty box, or to the
 * last box when all are filled. On confirm, the box texts are joined, sent through
 * PDOService.verifyGotCode in a main-thread coroutine, and returned to the caller with setResult
 * before finishing. uiScope is cancelled in onDestroy, which stops any pending query or submit.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import com.eltara.base.TitleFragmentActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.model.PDOService
import com.eltara.data.entity.BusinessType
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.ContentWatchEditText
import kotlinx.android.synthetic.main.page_input_get_code.*
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Description: 手动输入取件码的界面
 */
class InputGetCodePage : TitleFragmentActivity() {
    /**
     * Re-read from the intent on each access; a missing extra falls back to YouXuan, and an
     * unknown name makes valueOf throw IllegalArgumentException.
     */
    private val businessType
        get() = intent.getStringExtra("extra_type")?.let { BusinessType.valueOf(it) } ?: BusinessType.YouXuan
    private var isFaceToFace: Boolean = false
    private lateinit var expId: String

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the other children
     * of the scope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Used for submits: hiding the progress dialog first keeps it from staying on screen after
     * verifyGotCode throws.
     */
    private val errorHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            progressHide()
            defaultHandle(exception)
        }
    }

    override fun getTitleText() = null
    override fun getContentLayoutId() = R.layout.page_input_get_code

    override fun childCreateThing() {
        // A missing extra becomes an empty string, which later parses to null through
        // toLongOrNull.
        expId = intent.getStringExtra("expid") ?: ""
        isFaceToFace = intent.getBooleanExtra(KEY_IS_FACE2FACE, false)

        hideTitle()
        setBackGroundTrans()
        setStatusBarTint(color(R.color.defense_status))
        adjustTouchDispatchViewHeight()
        handleTouchEvent()
        initEditTextWatcher()
        // Only YouXuan queries the batch count; for other types cb_batch keeps whatever state the
        // layout gives it.
        businessType.takeIf { it == BusinessType.YouXuan }?.also {
            dealWithBatchFill()
        }

        mEnsure.setOnClickListener { check() }
        mClose.setOnClickListener { onBackPressed() }
    }

    private fun dealWithBatchFill() {
        // 查询取件码相同的有效订单数量，决定批量填入复选框的状态
        uiScope.launch(object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
            }
        }) {
            // A non-numeric expId passes null to countSameValidCode.
            val validCodeSize = PDOService.countSameValidCode(expId.toLongOrNull())
            cb_batch.visibility= View.VISIBLE
            // 数量大于1则显示批量填入取件码复选框且默认选中，否则也显示复选框，点击时提示不能选中
            if (validCodeSize > 1) {
                cb_batch.isChecked = true
                cb_batch.setTextColor(color(R.color.font_color_black))
                cb_batch.setOnClickListener(null)
            } else {
                cb_batch.setTextColor(color(R.color.font_color_gray))
                cb_batch.setOnClickListener {
                    cb_batch.isChecked = false
                    toastCenter("仅有1个订单待取件")
                }
            }
        }
    }

    /**
     * Non-EditText children are skipped, and any empty box yields null; boxes holding "1", "2",
     * "3" and "4" give "1234".
     */
    private fun getCode(): String? {
        val code = StringBuilder()
        for (index in 0 until mContainer.childCount) {
            val childAt = mContainer.getChildAt(index)
            if (childAt is EditText) {
                val string = childAt.text.toString()
                if (TextUtils.isEmpty(string)) return null
                code.append(string)
            }
        }
        return code.toString()
    }

    private fun check() {
        val code = getCode()
        // Covers both a null result from getCode and an empty string when the container has no
        // EditText children.
        if (code.isNullOrEmpty()) {
            toast("请输入完整的取件码")
            return
        }
        uploadGetCode(code)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops in-flight coroutines, so they cannot touch views or call finish on a
        // destroyed activity.
        uiScope.cancel()
    }

    private fun uploadGetCode(code: String) {
        // The checkbox is read at submit time; a non-numeric expId skips the request with no
        // message.
        expId.toLongOrNull()?.also { fillGotCode(it, code, cb_batch.isChecked) }
    }

    private fun fillGotCode(expId: Long, code: String, batch: Boolean) {
        uiScope.launch(errorHandler) {
            progressShow("正在提交...")
            // If this throws, errorHandler runs instead, and setResult and finish are skipped, so
            // the page stays open.
            val (orderNum, dispatchFlag) = PDOService.verifyGotCode(expId, code, isFaceToFace, batch)
            progressHide()
            toast("取件成功")
            setResult(
                Activity.RESULT_OK,
                Intent()
                    .putExtra(KEY_GET_CODE, code)
                    .putExtra(KEY_EXPID, expId.toString())
                    .putExtra(KEY_IS_DISPATCH_FLAG, dispatchFlag)
                    .putExtra(KEY_EXPRESS_NUMBER, orderNum ?: "")
                    .putExtra(KEY_IS_NORMAL, !PlatOrderItem.isNightOrder(dispatchFlag))
            )
            finish()
        }
    }

    /**
     * Extra keys shared with callers; KEY_EXPID is the same "expid" key that childCreateThing
     * reads the order id from.
     */
    companion object {
        const val KEY_GET_CODE = "getCode"
        const val KEY_EXPID = "expid"
        const val KEY_IS_NORMAL = "isNormal"
        const val KEY_IS_DISPATCH_FLAG = "dispatch_flag"
        const val KEY_EXPRESS_NUMBER = "kuaidiNumber"
        const val KEY_IS_FACE2FACE = "isFace2Face"
    }

    //  让填入取件码的高度和第4个取件码输入框的高度保持一致
    private fun adjustTouchDispatchViewHeight() {
        //  给第4个取件码输入框设置布局监听，然后读取它的measuredHeight
        mForth.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the height is copied only once, after the
                // first layout pass.
                mForth.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val height = mForth.measuredHeight
                val layoutParams = mTouchDispatchView.layoutParams
                layoutParams.height = height
                mTouchDispatchView.layoutParams = layoutParams
            }
        })
    }

    //  处理整个布局的触摸事件
    private fun handleTouchEvent() {
        // Returning true consumes every touch, so the boxes underneath receive events only through
        // this forwarding.
        mTouchDispatchView.setOnTouchListener { view, event ->

            //  判断点击的地方有没有输入框还没填写值的
            var previous = false
            for (index in 0 until mContainer.childCount) {
                val editText = mContainer.getChildAt(index)
                if (editText !is EditText) {
                    continue
                }

                if (TextUtils.isEmpty(editText.text.toString())) {
                    //  发现了还没填写值的输入框，就让这个输入框接收事件，并且touch事件分发结束
                    (editText as EditText).onTouchEvent(event)
                    setLastSelection(editText)

                    previous = true
                    break
                }
            }
            // When every box is filled, the touch goes to the fourth box, where new input would
            // land.
            if (!previous) {
                //  都填写了就拿去最后一个的事件
                mForth.onTouchEvent(event)
                setLastSelection(mForth)
            }

            return@setOnTouchListener true
        }
    }

    /**
     * Moves the caret to the end of the box's text; any exception is printed and ignored.
     */
    private fun setLastSelection(editText: EditText?) {
        try {
            editText?.setSelection(editText!!.text.toString().length)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initEditTextWatcher() {
        // Focus starts on the first box, where the input chain begins.
        mFirst.requestFocus()

        // Input in a box moves focus to the next one; a delete in an empty box clears the previous
        // box and focuses it. The first box has no previous box and the fourth has no next, so
        // those callbacks are empty.
        mFirst.setContentWatcher(object : ContentWatchEditText.ContentWatcher {
            override fun isInput() {
                mSecond.requestFocus()
            }

            override fun isDeleteButNoContent() {}
        })

        mSecond.setContentWatcher(object : ContentWatchEditText.ContentWatcher {
            override fun isInput() {
                mThird.requestFocus()
            }

            override fun isDeleteButNoContent() {
                mFirst.setText("")
                mFirst.requestFocus()
            }
        })

        mThird.setContentWatcher(object : ContentWatchEditText.ContentWatcher {
            override fun isInput() {
                mForth.requestFocus()
            }

            override fun isDeleteButNoContent() {
                mSecond.setText("")
                mSecond.requestFocus()
            }
        })

        mForth.setContentWatcher(object : ContentWatchEditText.ContentWatcher {
            override fun isInput() {}

            override fun isDeleteButNoContent() {
                mThird.setText("")
                mThird.requestFocus()
            }
        })
    }
}
