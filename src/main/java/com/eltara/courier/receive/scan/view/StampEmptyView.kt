/*
 * Shows the scan-stamp screen's status states in one inflated layout by switching between an
 * EmptyView and a guide view. Loading and error use the EmptyView, while empty and success show
 * only the guide.
 */
package com.eltara.courier.receive.scan.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.widget.EmptyView
import com.eltara.courier.receive.R

/**
 * createView runs before the base constructor, so the inflated view exists when the fields below
 * look up their children.
 */
class StampEmptyView(context: Context) : AbsStatusView(createView(context)) {

    private val emptyView: EmptyView = view.findViewById(R.id.empty_view)

    private val guideView: View = view.findViewById(com.eltara.courier.R.id.guide_view)

    override fun showError(error: Throwable) {
        emptyView.visible()
        guideView.gone()
        // The message from ErrorUtil is shown as the detail line, after a fixed prefix.
        val errorMsg = ErrorUtil.getMessage(error)
        emptyView.show(
            errorIconResource,
            errorText,
            "原因:$errorMsg",
            errorRetryText,
            errorRetryListener
        )
    }

    override fun showLoading() {
        emptyView.visible()
        guideView.gone()
        emptyView.show(true, loadingText)
    }

    override fun showEmpty() {
        emptyView.gone()
        guideView.visible()
    }

    /**
     * Success looks the same as empty: the guide stays visible.
     */
    override fun showSuccess() {
        showEmpty()
    }

    companion object {

        private fun createView(context: Context): View {
            // With a null parent, the root's layout attributes are not applied when it is
            // inflated.
            return LayoutInflater.from(context).inflate(com.eltara.courier.R.layout.scan_stamp_empty, null)
        }
    }

}
