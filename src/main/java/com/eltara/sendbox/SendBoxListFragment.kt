/*
 * Shows the courier's send boxes as a paged list and lets the user add, open or delete one. List
 * data comes from SendBoxListViewModel, whose listing the paging base class reads through
 * getListing. The bottom button opens the scanner for a result, and a successful result reloads
 * the list. The adapter's delete callback asks for confirmation before calling the view model, and
 * its click callback opens the detail screen by siid. The view model is set in onCreate, so
 * getListing and initView depend on onCreate having already run.
 */
package com.eltara.sendbox

import android.app.Activity
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.eltara.courier.R
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.drawable
import com.eltara.courier.base.ext.setDrawableLeft
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.startActivity
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.base.util.TransparentDividerDecoration
import com.eltara.courier.scan.ScanActivity
import com.eltara.sendbox.bean.SendBox

class SendBoxListFragment: PagingFragment<SendBox>() {
  companion object {
    /**
     * Passed to startActivityForResult and matched again in onActivityResult, so that only results
     * from the add-by-scan flow trigger a refresh.
     */
    private const val REQUEST_CODE_ADD = 100

    fun newInstance() = SendBoxListFragment()
  }

  private lateinit var viewModel: SendBoxListViewModel

  override fun getListing(): Listing<SendBox> {
    return viewModel.listing
  }

  override fun createStatusView(context: Context): AbsStatusView {
    return DefaultStatusView(context).apply {
      emptyRetryText = ""
      errorRetryText = ""
    }
  }

  override fun createAdapter(): SendBoxListAdapter {
    return SendBoxListAdapter()
  }

  override fun getItemDecoration(): RecyclerView.ItemDecoration? {
    return TransparentDividerDecoration(10f)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoped to this fragment, so the view model, and the refresh its init block starts, outlives
    // configuration changes instead of being rebuilt each time.
    viewModel = ViewModelProviders.of(this).get(SendBoxListViewModel::class.java)
  }

  override fun initView(view: View, savedInstanceState: Bundle?) {
    super.initView(view, savedInstanceState)
    // A 10dp inset on every side. With clipToPadding off, items scroll through the padded edge
    // instead of being cut off at it.
    val space = dip2px(10f)
    recyclerView.setPadding(space, space, space, space)
    recyclerView.clipToPadding = false
    recyclerView.clipChildren = false

    val tvText = bottomLayout.findViewById<TextView>(R.id.text)
    tvText.text = "扫码添加自助寄件柜"
    tvText.setDrawableLeft(drawable(R.drawable.ico_scan_white), dip2px(18f))
    bottomLayout.findViewById<View>(R.id.action_view).setOnClickListener {
      // 1: scan mode for adding a send box
      startActivityForResult(ScanActivity.newIntent(context!!, 1), REQUEST_CODE_ADD)
    }

    // Falls back to null when the host activity does not implement ISupportLoading.
    viewModel.registerGlobalLoading(activity as? ISupportLoading)

    (adapter as SendBoxListAdapter).deleteListener = {
      // 删除自助寄件柜
      context?.let { c->
        c.showAlert("提示", "删除寄件柜会解除绑定关系,继续使用需要再次绑定",
          negativeText = "关闭",
          positiveText = "继续删除",
          onPositive = { _ -> viewModel.delete(it) })
      }
    }
    (adapter as SendBoxListAdapter).itemClickListener = {
      //跳转详情
      SendBoxDetailActivity.newIntent(
        context!!,
        it.siid
      ).startActivity(this)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed scans leave the list as it is. Only RESULT_OK with REQUEST_CODE_ADD
    // reloads it.
    if (resultCode == Activity.RESULT_OK) {
      when(requestCode) {

        REQUEST_CODE_ADD -> {
          // 添加成功,刷新列表
          refreshManually()
        }
      }
    }

  }

  override fun getBottomResId(): Int = R.layout.bottom_single_button_with_icon_orange

  override fun getTitle(): String =
    "管理寄件柜"

  /**
   * Load-more paging is turned off for this list.
   */
  override fun useLoadMore(): Boolean = false
}
