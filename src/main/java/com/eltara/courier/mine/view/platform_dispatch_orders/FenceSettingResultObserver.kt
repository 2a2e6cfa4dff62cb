/*
 * Maps each saved-zone loading result onto the fragment's multi-status view: success shows the
 * content, and error shows a styled error overlay whose retry asks the view model to refresh the
 * saved zones.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.graphics.Color
import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.data.entity.fence.Zone

// Shows the saved-zones loading result on the fragment's status view.
class FenceSettingResultObserver(private val fragment: FenceSettingFragment) : (Result<List<Zone>>) -> Unit {
  override fun invoke(result: Result<List<Zone>>) {
    // A result that is neither success nor error leaves the status view unchanged.
    if (result.isSuccess()) {
      fragment.viewBind.multiStatusView.showContent()
    } else if (result.isError()) {
      fragment.viewBind.multiStatusView.apply {
        setOnRetryClickListener {
          fragment.viewModel.refreshSavedZones()
        }
        fragment.viewBind.multiStatusView.showError()
        // The retry text and the half-transparent black background are styled only after
        // showError.
        errorView.findViewById<TextView>(R.id.error_retry_view)?.setTextColor(Color.WHITE)
        errorView.setBackgroundColor(Color.argb(125,  0, 0, 0))
      }
    }
  }
}
