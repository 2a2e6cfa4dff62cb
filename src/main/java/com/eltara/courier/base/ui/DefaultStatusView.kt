/*
 * Shows list status in an EmptyView: loading text, an error with the message ErrorUtil gives, and
 * the empty screen, which success also shows. Texts, icons and retry listeners are inherited from
 * AbsStatusView.
 */
package com.eltara.courier.base.ui

import android.content.Context

import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.widget.EmptyView

class DefaultStatusView(context: Context) : AbsStatusView(EmptyView(context)) {

    override fun showLoading() {
        (view as EmptyView).show(true, loadingText)
    }

    override fun showError(error: Throwable) {
        val message = ErrorUtil.getMessage(error)
        (view as EmptyView).show(errorIconResource, errorText, "原因:$message", errorRetryText, errorRetryListener)
    }

    override fun showSuccess() {
        showEmpty()
    }

    override fun showEmpty() {
        (view as EmptyView).show(emptyIconResource, emptyText, "", emptyRetryText, emptyRetryListener)
    }
}
