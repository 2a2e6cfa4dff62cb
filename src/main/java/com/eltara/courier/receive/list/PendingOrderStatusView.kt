/*
 * Maps AbsStatusView states onto PendingOrderEmptyView: loading shows its loading panel with
 * loadingText, while empty, success and error all show the empty panel.
 */
package com.eltara.courier.receive.list

import com.eltara.courier.base.ui.AbsStatusView

class PendingOrderStatusView(view: PendingOrderEmptyView) : AbsStatusView(view) {

    override fun showEmpty() {
        val mView = view as PendingOrderEmptyView
        mView.showEmpty()
    }

    override fun showSuccess() {
        showEmpty()
    }

    override fun showError(error: Throwable) {
        showEmpty()
    }

    override fun showLoading() {
        val mView = view as PendingOrderEmptyView
        mView.showLoading(loadingText.toString())
    }

}
