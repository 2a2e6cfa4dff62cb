/*
 * A bottom action bar for an order: it inflates its layout into itself and holds a tip line, a
 * left and a right button, a small tip under each button, and a badge on the right button. Click
 * listeners are attached to the views once, at construction, and forward to nullable lambda
 * fields, so callers can swap handlers later through the setters without touching the views.
 * dealOperationButtonShow and dealButtonBottomTipShow write the same two button tips, so whichever
 * runs last decides their text and visibility.
 */
package com.eltara.courier.order.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.databinding.ViewOrderOperationBinding

class OrderOperationView @JvmOverloads constructor(
    context: Context,
    attributeSet:
    AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val TAG = "OrderOperationView"
    /**
     * Passing this as the parent attaches the inflated views straight to this layout. The property
     * is initialized before init runs, which initView depends on.
     */
    private val viewBind = ViewOrderOperationBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A null handler means a click on that view does nothing.
     */
    private var onLeftBtClickedListener: (() -> Unit)? = null
    private var onRightBtClickedListener: (() -> Unit)? = null
    private var onTipClickedListener: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        setBackgroundColor(color(R.color.white))
        setBackgroundColor(Color.WHITE);
        // Gives 8dp of padding on the left and right, 10dp at the bottom and none at the top.
        setPadding(dip2px(8f), 0, dip2px(8f), dip2px(10f))
        initListener()
    }

    private fun initListener() {
        // Each lambda reads its field at click time, so a handler set later takes effect without
        // re-registering the listener.
        viewBind.orderOperationTvTip.setOnClickListener {
            onTipClickedListener?.invoke()
        }
        viewBind.orderOperationTvLeftButton.setOnClickListener {
            onLeftBtClickedListener?.invoke()
        }
        viewBind.orderOperationTvRightButton.setOnClickListener {
            onRightBtClickedListener?.invoke()
        }
    }

    // region 提示相关

    fun dealTipContentShow(show: Boolean, tip: String = "") {
        // The text is written even when the tip is hidden, and the default "" clears it.
        viewBind.orderOperationTvTip.visibility = if (show) VISIBLE else GONE
        viewBind.orderOperationTvTip.text = tip
    }


    // endregion

    // region 运单操作按钮状态

    fun dealOperationButtonShow(
        showLeft: Boolean = false,
        leftContent: String = "",
        leftListener: (() -> Unit)? = null,
        leftTip: String? = null,
        showRight: Boolean = false,
        rightContent: String = "",
        rightListener: (() -> Unit)? = null,
        rightTip: String? = null
    ) {
        // Every call replaces both handlers and both labels. Leaving out a listener resets it to
        // null, and leaving out content sets the button text to empty.
        viewBind.orderOperationTvLeftButton.visibility =
            if (showLeft) VISIBLE else GONE
        setLeftOperation(leftContent, leftListener)
        viewBind.orderOperationTvLeftTip.text = leftTip ?: ""
        // An empty or null tip becomes INVISIBLE and keeps its space, while
        // dealButtonBottomTipShow uses GONE.
        viewBind.orderOperationTvLeftTip.visibility =
            if (TextUtils.isEmpty(leftTip)) View.INVISIBLE else VISIBLE

        viewBind.orderOperationTvRightButton.visibility =
            if (showRight) VISIBLE else GONE
        setRightOperation(rightContent, rightListener)
        viewBind.orderOperationTvRightTip.text = rightTip ?: ""
        viewBind.orderOperationTvRightTip.visibility =
            if (TextUtils.isEmpty(rightTip)) View.INVISIBLE else VISIBLE
    }

    /**
     * The badge text and its background are shown or hidden together.
     */
    fun dealRightBtSuperscriptShow(show: Boolean, content: String) {
        viewBind.orderOperationTvRightSuperscript.text = content
        viewBind.orderOperationTvRightSuperscript.visibility =
            if (show) VISIBLE else GONE
        viewBind.orderOperationTvRightSuperscriptBg.visibility =
            if (show.not()) GONE else VISIBLE
    }

    fun dealButtonBottomTipShow(
        showLeft: Boolean = false,
        leftTip: String? = "",
        showRight: Boolean = false,
        rightTip: String? = ""
    ) {
        viewBind.orderOperationTvLeftTip.text = leftTip ?: ""
        // Shown only when the flag is true and the tip is non-empty. For example, showLeft=true
        // with leftTip="" still gives GONE.
        viewBind.orderOperationTvLeftTip.visibility =
            if (!showLeft || TextUtils.isEmpty(leftTip)) {
                GONE
            } else {
                VISIBLE
            }

        viewBind.orderOperationTvRightTip.text = rightTip ?: ""
        viewBind.orderOperationTvRightTip.visibility =
            if (!showRight || TextUtils.isEmpty(rightTip)) {
                GONE
            } else {
                VISIBLE
            }
    }

    fun setLeftOperation(text: String, listener: (() -> Unit)?) {
        leftOperationText = text
        setOnLeftBtClickedListener(listener)
    }

    /**
     * The getter trims, so a label set as " Pick up " reads back as "Pick up".
     */
    var leftOperationText: String
        get() = viewBind.orderOperationTvLeftButton.text.toString().trim()
        set(text) {
            viewBind.orderOperationTvLeftButton.text = text
        }

    /*
 * 右侧主操作按钮
 * */
    fun setRightOperation(text: String, listener: (() -> Unit)?) {
        rightOperationText = text
        setOnRightBtClickedListener(listener)
    }

    var rightOperationText: String
        get() = viewBind.orderOperationTvRightButton.text.toString().trim()
        set(text) {
            viewBind.orderOperationTvRightButton.text = text
        }

    /**
     * 提示
     */
    fun setOnTipClickedListener(listener: () -> Unit) {
        this.onTipClickedListener = listener
    }

    fun setOnLeftBtClickedListener(listener: (() -> Unit)?) {
        this.onLeftBtClickedListener = listener
    }

    fun setOnRightBtClickedListener(listener: (() -> Unit)?) {
        this.onRightBtClickedListener = listener
    }



}
