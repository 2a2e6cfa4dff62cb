/*
 * A FrameLayout that inflates a pending-order status layout containing a loading panel and an
 * empty panel, and switches between them. showLoading sets the text, shows loading and hides
 * empty, while showEmpty shows empty and hides loading. Two buttons in the layout forward clicks
 * to callbacks supplied later through setters.
 */
package com.eltara.courier.receive.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.eltara.courier.R

class PendingOrderEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var mLoadingView: View
    private lateinit var mLoadingText: TextView
    private lateinit var mEmptyView: View

    /**
     * Null until the matching setter runs, so clicks before then do nothing.
     */
    private var showQrcodeListener: (() -> Unit)? = null
    private var showPlaceOrderListener: (() -> Unit)? = null

    init {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.pending_order_status_view, this, true)
        mLoadingView = findViewById(R.id.empty_layout_loading)
        mLoadingText = findViewById(R.id.empty_view_text)
        mEmptyView = findViewById(R.id.empty_layout_view)
        // If the inflated layout has no view with this id, findViewById returns null and no click
        // listener is attached.
        findViewById<TextView>(R.id.fragment_wait_got_tv_show_qrcode)?.setOnClickListener {
            showQrcodeListener?.invoke()
        }
        findViewById<TextView>(R.id.fragment_wait_got_tv_online_order)?.setOnClickListener {
            showPlaceOrderListener?.invoke()
        }
    }

    fun showLoading(msgLoading: String) {
        mLoadingText.text = msgLoading
        mLoadingView.visibility = View.VISIBLE
        hideEmpty()
    }

    fun hideLoading() {
        mLoadingView.visibility = View.GONE
    }


    fun showEmpty() {
        mEmptyView.visibility = View.VISIBLE
        hideLoading()
    }

    private fun hideEmpty() {
        mEmptyView.visibility = View.GONE
    }

    /**
     * Reads the visibility of this whole view rather than either panel, so it can be true while
     * both panels are hidden.
     */
    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun isLoading(): Boolean = mLoadingView.visibility == View.VISIBLE

    fun setShowQrcodeListener(listener: () -> Unit) {
        showQrcodeListener = listener
    }

    fun setShowPlaceOrderListener(listener: () -> Unit) {
        showPlaceOrderListener = listener
    }

}
