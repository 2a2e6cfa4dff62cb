/*
 * Shows a bottom dialog for entering a pickup code split across four single-character EditText
 * fields: mFirst, mSecond, mThird and mForth. Focus moves forward when a field gets input, and
 * moves back when backspace is pressed on an empty field. A touch overlay, sized to mForth's
 * height, sends any tap to the first empty field. Confirm joins the EditText texts in child order
 * and hands the result to the caller's listener. The title, tip and confirm text are read only
 * once, in onViewCreated, so their setters must be called before the dialog is shown.
 */
package com.eltara.courier.pdo.weight

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogInputFourCodeBinding
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.ContentWatchEditText
import com.eltara.util.KeyBoardUtil

class InputCodeDialog : BottomVBDialogFragment<DialogInputFourCodeBinding>() {
    private var dialogTitle = ""
    private var dialogTitleTip = ""
    private var dialogConfirmText = ""

    /**
     * Gets the joined code and this dialog; confirm never dismisses on its own, so the caller
     * decides whether to close it.
     */
    private var mOnConfirmClickedListener: ((String, InputCodeDialog) -> Unit)? = null
    private var mOnCancelClickedListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom2)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInputFourCodeBinding {
        return DialogInputFourCodeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    private fun initData() {
        viewBind.run {
            dialogTvTitle.text = dialogTitle
            dialogTvTitleTip.text = dialogTitleTip
            dialogBtConfirm.text = dialogConfirmText
        }

        //adjust dispatchtouch event view height
        adjustTouchDispatchViewHeight()
        //处理点击任何位置都能获得焦点
        handleTouchEvent()
    }

    /**
     * Only stores the value; calling it after the view is created does not change the displayed
     * title.
     */
    fun setDialogTitle(title: String): InputCodeDialog {
        this.dialogTitle = title
        return this
    }

    fun setDialogTitleTip(tip: String): InputCodeDialog {
        this.dialogTitleTip = tip
        return this
    }

    fun setDialogConfirmText(text: String): InputCodeDialog {
        this.dialogConfirmText = text
        return this
    }

    private fun adjustTouchDispatchViewHeight() {
        //为了保证高度是动态获取的
        viewBind.mForth.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself so the resize runs once, after the first layout pass; later
                    // height changes of mForth are not followed.
                    viewBind.mForth.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    // The measured height is read inside the layout callback because before the
                    // first layout it would still be zero.
                    val height: Int = viewBind.mForth.getMeasuredHeight()
                    val layoutParams: ViewGroup.LayoutParams = viewBind.mTouchDispatchView.getLayoutParams()
                    layoutParams.height = height
                    viewBind.mTouchDispatchView.setLayoutParams(layoutParams)
                }
            })
    }

    private fun handleTouchEvent() {
        viewBind.mTouchDispatchView.setOnTouchListener(View.OnTouchListener { v, event ->
            var emptyEt: View? = null
            var i = 0
            val count = viewBind.mContainer.getChildCount()
            while (i < count) {
                val child: View = viewBind.mContainer.getChildAt(i)
                if (child is EditText) {
                    if (TextUtils.isEmpty(child.getText().toString())) {
                        emptyEt = child
                        break
                    }
                }
                i++
            }

            if (emptyEt != null) {
                //有空的EditText
                emptyEt.onTouchEvent(event)
                // Puts the cursor after any existing text.
                setLastSelection(emptyEt as EditText?)
            } else {
                //没有空的EditText，默认弹出到第四个EditText
                viewBind.mForth.onTouchEvent(event)
                setLastSelection(viewBind.mForth)
            }

            // Returning true consumes the touch, so the views under the overlay never get it
            // directly.
            true
        })
    }

    private fun setLastSelection(et: EditText?) {
        try {
            // Any exception from setSelection is caught and printed instead of crashing the touch
            // handler.
            et?.setSelection(et.text.toString().length)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initListener() {
        viewBind.run {
            dialogIvClose.setOnClickListener {
                mOnCancelClickedListener?.invoke()
                dismiss()
            }
            dialogBtConfirm.setOnClickListener {
                checkCode()
            }
            // The first field gets focus first, so typing starts there.
            mFirst.requestFocus()
            mFirst.setContentWatcher(object : ContentWatchEditText.ContentWatcher {
                override fun isInput() {
                    mSecond.requestFocus()
                }

                override fun isDeleteButNoContent() {
                }
            })

            mSecond.setContentWatcher(object : ContentWatchEditText.ContentWatcher {
                override fun isInput() {
                    mThird.requestFocus()
                }

                // Backspace on an empty second field clears the first field and moves focus back
                // to it, so one backspace erases the previous character.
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
                // The last field has nowhere to advance to, so input there does nothing extra.
                override fun isInput() {}

                override fun isDeleteButNoContent() {
                    mThird.setText("")
                    mThird.requestFocus()
                }
            })
        }

        dialog?.setOnShowListener {
            // Waits 66 ms after the dialog is shown before focusing the first field and requesting
            // the keyboard.
            Handler().postDelayed({
                showKeyboard(viewBind.mFirst)
            }, 66)
        }
    }

    /**
     * Returns null as soon as any EditText child is empty, so a partial code never reaches the
     * listener; children that are not EditText are skipped.
     */
    private fun getCode(): String? {
        val sb = StringBuilder()
        var i = 0;
        val count = viewBind.mContainer.getChildCount()
        while (i < count) {
            val child: View = viewBind.mContainer.getChildAt(i);
            if (child is EditText) {
                val text: String = child.getText().toString()
                if (TextUtils.isEmpty(text)) {
                    return null
                }
                sb.append(text)
            }
            i++
        }
        return sb.toString()
    }

    private fun checkCode() {
        val code = getCode()
        // The isNullOrEmpty check also covers an empty string, which getCode returns when
        // mContainer has no EditText children.
        if (code.isNullOrEmpty()) {
            toast("请输入完整的取件码")
            return
        }

        // The dialog stays open here; the listener gets this instance so it can dismiss it or keep
        // it open, for example after a rejected code.
        mOnConfirmClickedListener?.invoke(code, this)
    }

    private fun showKeyboard(et: EditText) {
        // Makes sure the field can take focus from both key and touch input before asking for the
        // keyboard.
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.requestFocus()
        KeyBoardUtil.showKeyBoard(et)
    }

    fun setOnConfirmClickedListener(listener: (String, InputCodeDialog) -> Unit): InputCodeDialog {
        mOnConfirmClickedListener = listener
        return this
    }

    fun setOnCancelClickedListener(listener: () -> Unit): InputCodeDialog {
        mOnCancelClickedListener = listener
        return this
    }

    public override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    public override fun onResume() {
        super.onResume()
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
