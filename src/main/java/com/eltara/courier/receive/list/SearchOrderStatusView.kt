/*
 * Shows a status panel for order search with a loading spinner, a title and a detail line inflated
 * from its own layout. The full show call fills each part and then makes the whole view visible,
 * while hide collapses the view and clears the spinner and both texts. Title and detail switch to
 * GONE when given null or empty text, so an absent line takes no space. The children are bound
 * once in init, before any other method can run.
 */
package com.eltara.courier.receive.list

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.eltara.courier.R
import com.qmuiteam.qmui.widget.QMUILoadingView

class SearchOrderStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var mContentView: View
    private lateinit var mLoadingView: QMUILoadingView
    private lateinit var mTitleTextView: TextView
    private lateinit var mDetailTextView: TextView
    init {
        init()
    }
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.search_order_status_view, this, true)
        mContentView = findViewById(R.id.status_view_content)
        mLoadingView = findViewById(R.id.status_view_loading)
        mTitleTextView = findViewById(R.id.status_view_title)
        mDetailTextView = findViewById(R.id.status_view_detail)
    }
    /**
     * Content is set before visibility so the panel does not show stale text. Passing a null
     * listener replaces any earlier one.
     */
    fun show(loadingShow: Boolean = true, titleText: CharSequence?, detailText: CharSequence?, qrCodeUrl: String?, clickListener: OnClickListener?) {
        setLoadingShowing(loadingShow)
        setTitleText(titleText)
        setDetailText(detailText)
        setOnClickListener(clickListener)
        show()
    }
    fun setDetailTextSize(size: Float = 14f) {
        mDetailTextView.textSize = size
    }
    fun show(loading: Boolean, title: CharSequence?) {
        show(loading, title,null,null,null)
    }
    fun show() {
        this.visibility = View.VISIBLE
    }
    fun hide() {
        this.visibility = View.GONE
        setLoadingShowing(false)
        setTitleText(null)
        setDetailText(null)
    }
    fun isShowing(): Boolean {
        return this.visibility == View.VISIBLE
    }
    fun isLoading(): Boolean {
        return mLoadingView.visibility == View.VISIBLE
    }
    private fun setLoadingShowing(show: Boolean) {
        mLoadingView.visibility = if (show) View.VISIBLE else View.GONE
    }
    fun setTitleText(text: CharSequence?) {
        mTitleTextView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        mTitleTextView.text = text
    }
    private fun setDetailText(text: CharSequence?) {
        mDetailTextView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        mDetailTextView.text = text
    }
    /**
     * Pins the content to the top with the given offset. The cast requires the content view's
     * parent to use FrameLayout params.
     */
    fun setContentMarginTop(marginTop: Int) {
        val lp = mContentView.layoutParams as LayoutParams
        lp.gravity = Gravity.TOP
        lp.topMargin = marginTop
        mContentView.layoutParams = lp
    }
}
