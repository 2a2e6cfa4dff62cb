/*
 * Status view for the search result area: it shows a guide panel for the loading, empty and
 * success states and an error panel only on failure. Both panels come from one inflated layout
 * that is passed to AbsStatusView, and each state switches which panel is visible.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.error.ErrorUtil
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.widget.EmptyView

class PackageSearchEmptyView(context: Context) : AbsStatusView(createView(context)) {
    private val emptyView: EmptyView = view.findViewById(R.id.empty_view)
    private val guideView: View = view.findViewById(R.id.guide_view)

    override fun showLoading() {
        showEmpty()
    }

    override fun showEmpty() {
        gone(emptyView)
        visible(guideView)
    }

    override fun showError(error: Throwable) {
        visible(emptyView)
        gone(guideView)
        // The detail line puts a fixed label in front of ErrorUtil's message for the throwable.
        val errorMessage: String = "原因:${ErrorUtil.getMessage(error)}"

        // Uses the inherited error icon, title, retry text and listener, with the built message as
        // the detail.
        emptyView.show(errorIconResource, errorText, errorMessage, errorRetryText, errorRetryListener)
    }

    override fun showSuccess() {
        showEmpty()
    }

    companion object {

        private fun createView(context: Context): View {
            // Inflated with no parent, so the root's XML layout params only take effect once the
            // view is attached.
            return LayoutInflater.from(context).inflate(R.layout.dispatch_search_record_empty, null)
        }
    }
}
