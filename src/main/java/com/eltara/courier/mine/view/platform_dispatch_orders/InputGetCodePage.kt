/*
 * Collects a pickup code for one order from ContentWatchEditText fields, submits it through
 * PDOService and hands the outcome back to the caller as an activity result. childCreateThing
 * reads the intent extras, binds the views, sets up the overlay and focus chaining, and for
 * YouXuan orders asks how many orders share a valid code to preset the batch checkbox. Confirming
 * runs check, then uploadGetCode, then fillGotCode, which calls verifyGotCode on uiScope and
 * finishes with RESULT_OK. All network work runs in uiScope, which onDestroy cancels.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.base.TitleFragmentActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.ContentWatchEditText
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.ContentWatchEditText.ContentWatcher
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.model.PDOService
import com.eltara.data.entity.BusinessType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 平台调度订单取件
 * 输入取件码（输入框间的焦点切换由 [ContentWatchEditText] 的回调处理）
 */
class InputGetCodePage : TitleFragmentActivity() {

    companion object {

        /**
         * KEY_EXPID and KEY_IS_FACE2FACE are read from the starting intent; KEY_EXPID,
         * KEY_GET_CODE, KEY_IS_DISPATCH_FLAG, KEY_EXPRESS_NUMBER and KEY_IS_NORMAL are written
         * into the result intent in fillGotCode.
         */
        const val KEY_EXPID = "expid"
        const val KEY_GET_CODE = "getCode"
        const val KEY_IS_DISPATCH_FLAG = "dispatch_flag"
        const val KEY_EXPRESS_NUMBER = "kuaidiNumber"
        const val KEY_IS_NORMAL = "isNormal"
        const val KEY_IS_FACE2FACE = "isFace2Face"

    }

    private lateinit var mClose : ImageView

    private lateinit var mEnsure : TextView

    private lateinit var mContainer : LinearLayout

    private lateinit var mForth: ContentWatchEditText

    private lateinit var mTouchDispatchView : View

    private lateinit var mFirst : ContentWatchEditText

    private lateinit var mSecond : ContentWatchEditText

    private lateinit var mThird : ContentWatchEditText

    private lateinit var cb_batch : CheckBox

    /**
     * 该单的编号
     */
    private lateinit var expId: String

    /**
     * Passed unchanged to verifyGotCode as the face-to-face flag.
     */
    private var isFaceToFace: Boolean = false

    /**
     * Only YouXuan gets the batch checkbox set up by dealWithBatchFill.
     */
    private var businessType : BusinessType = BusinessType.YouXuan

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the Main dispatcher
     * lets coroutine bodies touch views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Hides the progress dialog opened in fillGotCode before defaultHandle runs, so a failed
     * verify does not leave the dialog on screen.
     */
    private val errorHandler : CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            progressHide()
            defaultHandle(exception)
        }

    }

    override fun getTitleText(): Nothing? {
        return null
    }

    override fun getContentLayoutId(): Int {
        return R.layout.page_input_get_code
    }

    override fun childCreateThing() {
        // A missing extra becomes an empty string, so toLongOrNull later gives null and submission
        // is skipped.
        expId = intent.getStringExtra(KEY_EXPID) ?: ""
        isFaceToFace = intent.getBooleanExtra(KEY_IS_FACE2FACE, false)
        // A missing "extra_type" falls back to YouXuan, but a name that is not a BusinessType
        // constant makes valueOf throw.
        businessType = BusinessType.valueOf(intent.getStringExtra("extra_type")?: BusinessType.YouXuan.name)
        cb_batch = findViewById(R.id.cb_batch)
        mEnsure = findViewById(R.id.mEnsure)
        mClose = findViewById(R.id.mClose)
        mContainer = findViewById(R.id.mContainer)
        mForth = findViewById(R.id.mForth)
        mTouchDispatchView = findViewById(R.id.mTouchDispatchView)
        mFirst = findViewById(R.id.mFirst)
        mSecond = findViewById(R.id.mSecond)
        mThird = findViewById(R.id.mThird)
        hideTitle()
        setBackGroundTrans()
        setStatusBarTint(color(R.color.defense_status))
        // Registered before the first layout pass, so the listener sees mForth's measured height.
        adjustTouchDispatchViewHeight()
        handleTouchEvent()
        initEditTextWatcher()
        // For other types cb_batch is not set up here, yet its checked state is still sent as the
        // batch flag.
        if(businessType == BusinessType.YouXuan){
            dealWithBatchFill()
        }

        mEnsure.setOnClickListener {
            check()
        }

        mClose.setOnClickListener {
            onBackPressed()
        }
    }

    private fun check(){
        val getCode = getCode()
        if(getCode.isNullOrEmpty()){
            toast("请输入完整的取件码")
            return
        }
        uploadGetCode(getCode)
    }

    /**
     * Joins the text of every EditText child of mContainer in layout order and skips other
     * children; any empty field gives null, so "1","2","","4" yields null and "1","2","3","4"
     * yields "1234".
     */
    private fun getCode() : String? {
        val result = StringBuilder()
        val childCount = mContainer.childCount
        for (i in 0 until childCount) {
            val child = mContainer.getChildAt(i)
            if (child is EditText) {
                val value = child.text.toString()
                if (TextUtils.isEmpty(value)) {
                    return null
                } else {
                    result.append(value)
                }
            }
        }
        return result.toString()
    }

    private fun dealWithBatchFill(){
        // This handler only logs, so if the count request throws, cb_batch is never made visible.
        uiScope.launch(
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    exception.printStackTrace()
                }
            }
        ) {
            val validSameCode = PDOService.countSameValidCode(expId.toLongOrNull()).toInt()
            cb_batch.visibility = View.VISIBLE
            // With at least two orders sharing the code the box starts checked and toggles
            // normally; with 0 or 1 its click handler forces it back to unchecked and shows a
            // toast.
            if(validSameCode > 1){
                cb_batch.isChecked = true
                cb_batch.setTextColor(color(R.color.font_color_black))
                cb_batch.setOnClickListener(null)
            }else{
                cb_batch.setTextColor(color(R.color.font_color_gray))
                cb_batch.setOnClickListener {
                    cb_batch.isChecked = false
                    toastCenter("仅有1个订单待取件")
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending verify, so setResult and finish never run after
        // destruction.
        uiScope.cancel()
    }

    private fun uploadGetCode(getCode: String) {
        // A non-numeric expId skips submission without any message.
        expId.toLongOrNull()?.apply {
            fillGotCode(this, getCode, cb_batch.isChecked)
        }
    }

    private fun fillGotCode(expId: Long, getCode: String, batch: Boolean) {
        uiScope.launch(errorHandler) {
            progressShow("正在提交...")
            // The returned pair's first value is the express number, which may be null and is then
            // sent as an empty string; its second is the dispatch flag, which also sets
            // KEY_IS_NORMAL through isNightOrder.
            val verifyGotCode = PDOService.verifyGotCode(
                expId,
                getCode,
                isFaceToFace, batch
            )
            progressHide()
            toast("取件成功")
            setResult(Activity.RESULT_OK, Intent()
                .putExtra(KEY_GET_CODE, getCode)
                .putExtra(KEY_EXPID, expId.toString())
                .putExtra(KEY_IS_DISPATCH_FLAG, verifyGotCode.second)
                .putExtra(KEY_EXPRESS_NUMBER, verifyGotCode.first ?: "")
                .putExtra(KEY_IS_NORMAL, !PlatOrderItem.isNightOrder(verifyGotCode.second))
            )
            finish()
        }
    }

    private fun adjustTouchDispatchViewHeight() {
        // The listener removes itself on its first call, so the overlay height is copied from
        // mForth only once.
        mForth.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                mForth.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = mForth.measuredHeight
                val layoutParams = mTouchDispatchView.layoutParams
                layoutParams.height = height
                mTouchDispatchView.layoutParams = layoutParams
            }
        })
    }

    private fun handleTouchEvent() {
        // The overlay consumes every touch by returning true and forwards it to the first empty
        // field, or to mForth when all are filled; with the first two filled, a tap lands in the
        // third.
        mTouchDispatchView.setOnTouchListener { _, event ->
            var foundEmptyView = false
            val childCount = mContainer.childCount
            for (i in 0 until childCount) {
                val child = mContainer.getChildAt(i)
                if (child is EditText) {
                    if (TextUtils.isEmpty(child.text.toString())) {
                        child.onTouchEvent(event)
                        setLastSelection(child)
                        foundEmptyView = true
                        break
                    }
                }
            }
            if (!foundEmptyView) {

                mForth.onTouchEvent(event)
                setLastSelection(mForth)
            }
            true
        }
    }

    private fun setLastSelection(childAt: EditText?) {
        if (null != childAt) {
            try {
                // Puts the cursor after the existing text; any exception from setSelection is only
                // printed.
                childAt.setSelection(childAt.text.toString().length)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Entering text moves focus forward; deleting in an already empty field clears the previous
     * field and moves focus back. mFirst has no field before it and mForth none after it, so those
     * callbacks do nothing.
     */
    private fun initEditTextWatcher() {
        mFirst.requestFocus()
        mFirst.setContentWatcher(object : ContentWatcher {
            override fun isInput() {
                mSecond.requestFocus()
            }

            override fun isDeleteButNoContent() {

            }

        })
        mSecond.setContentWatcher(object : ContentWatcher {
            override fun isInput() {
                mThird.requestFocus()
            }

            override fun isDeleteButNoContent() {
                // Because of this, one backspace in an empty mSecond also erases mFirst.
                mFirst.setText("")
                mFirst.requestFocus()
            }

        })
        mThird.setContentWatcher(object : ContentWatcher {
            override fun isInput() {
                mForth.requestFocus()
            }

            override fun isDeleteButNoContent() {
                mSecond.setText("")
                mSecond.requestFocus()
            }

        })
        mForth.setContentWatcher(object : ContentWatcher {
            override fun isInput() {

            }

            override fun isDeleteButNoContent() {
                mThird.setText("")
                mThird.requestFocus()
            }

        })
    }



    /**
     * Only calls the superclass; no extra work happens on resume.
     */
    override fun onResume() {
        super.onResume()
    }
}
