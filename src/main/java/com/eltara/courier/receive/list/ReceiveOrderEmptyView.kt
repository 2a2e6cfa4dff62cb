/*
 * Renders one status panel for the receive-order list that can show a loading spinner, a title, a
 * detail line and an optional half-transparent QR image from an inflated layout. The full show
 * call sets every part and then makes the whole view visible, and hide clears the spinner and both
 * texts. Each text setter collapses its view when given null or empty text, so callers pass null
 * to drop a line. The child views are bound once during construction, and every other method
 * depends on that binding.
 */
package com.eltara.courier.receive.list

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.load
import com.qmuiteam.qmui.widget.QMUILoadingView

class ReceiveOrderEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var mContentView: View
    private lateinit var mLoadingView: QMUILoadingView
    private lateinit var mTitleTextView: TextView
    private lateinit var mDetailTextView: TextView
    private lateinit var mQRView: ImageView
    init {
        init()
    }
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.receive_order_status_view, this, true)
        mContentView = findViewById(com.eltara.courier.receive.R.id.empty_view_content)
        mLoadingView = findViewById(com.eltara.courier.receive.R.id.empty_view_loading)
        mTitleTextView = findViewById(com.eltara.courier.receive.R.id.empty_view_title)
        mDetailTextView = findViewById(com.eltara.courier.receive.R.id.empty_view_detail)
        mQRView = findViewById(R.id.empty_view_qrCode)
    }
    /**
     * Each part is set before the panel itself becomes visible, so it does not appear with the
     * previous content. loadingShow has a default, but the later parameters do not, so positional
     * callers still pass it.
     */
    fun show(loadingShow: Boolean = true, titleText: CharSequence?, detailText: CharSequence?, qrCodeUrl: String?, clickListener: OnClickListener?) {
        setQRCodeUrl(qrCodeUrl)
        setLoadingShowing(loadingShow)
        setTitleText(titleText)
        setDetailText(detailText)
        setOnClickListener(clickListener)
        show()
    }
    /**
     * A null or empty URL sets the image to GONE so it takes no space. The elvis fallback never
     * applies, because this branch is reached only with a non-empty URL.
     */
    private fun setQRCodeUrl(qrCodeUrl: String?) {
        if (qrCodeUrl.isNullOrEmpty().not()) {
            mQRView.visibility = View.VISIBLE
            mQRView.alpha = 0.5f
            mQRView.load(qrCodeUrl?:"")
        }else{
            mQRView.visibility = View.GONE
        }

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
    /**
     * Leaves the QR image, the click listener and the detail text size untouched. The next full
     * show call replaces the image and the listener.
     */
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
     * Moves the content to the top edge with the given offset. The cast to
     * FrameLayout.LayoutParams requires the content view's parent to be a FrameLayout.
     */
    fun setContentMarginTop(marginTop: Int) {
        val lp = mContentView.layoutParams as LayoutParams
        lp.gravity = Gravity.TOP
        lp.topMargin = marginTop
        mContentView.layoutParams = lp
    }
}
