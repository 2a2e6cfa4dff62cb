package com.eltara.courier.receive.order

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.MyImageSpan
import com.eltara.courier.pojo.login.LoginData
import com.eltara.order.imports.ImportOrderActivity
import com.eltara.order.imports.ImportOrderEntity

class BatchPlaceOrderFragment : Fragment() {

    /**
     * Registered as a property initializer so it runs while the fragment is created, before it
     * starts, as the Activity Result API requires.
     */
    private val importExcelLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A result with no data Intent is dropped, even with RESULT_OK.
        it.data?.let { data ->
            if (it.resultCode == AppCompatActivity.RESULT_OK) {
                // A missing extra becomes an empty list, so the log then shows a size of 0.
                val importOrderList = data.getParcelableArrayListExtra<ImportOrderEntity>(ImportOrderActivity.IMPORT_ORDER_LIST_KEY).orEmpty()
                Log.d("BatchPlaceOrder", "sendOrder。 importOrderList：${importOrderList.size}")
            }
        }
    }
    private var privilegeCheckHelper: PrivilegeCheckHelper? = null

    // 当前选择的批量操作下标
    private var currentBatchOperation = 0


    private fun chooseBatchType() {
        // The trailing tab is the character the badge image replaces. For example, "表格导入 \t\t" has
        // length 7, so the span covers index 6 to 7.
        val span1 = SpannableStringBuilder("批量识别文字 \t\t")
        val span2 = SpannableStringBuilder("批量识别图像 \t\t")
        val span3 = SpannableStringBuilder("表格导入 \t\t")
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_privilege)
        drawable?.setBounds(0, 0, dip2px(51f), dip2px(20f))
        // One span instance is attached to all three items.
        val imageSpan = MyImageSpan(drawable)
        span1.setSpan(
            imageSpan,
            span1.length - 1,
            span1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span2.setSpan(
            imageSpan,
            span2.length - 1,
            span2.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span3.setSpan(
            imageSpan,
            span3.length - 1,
            span3.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Vip type -1 shows only two items, so index 2 cannot be chosen then.
        val actionItems = if (LoginData.getVipType() == -1) {
            listOf(
                span1, span2
            )
        } else {
            listOf(
                span1, span2, span3
            )
        }
        ActionSheet().actionItems(actionItems).actionClickListener { _, index ->
            currentBatchOperation = index
            // Vip type is read again at click time, and for -1 every item goes to the privilege
            // check instead of opening a screen.
            if (LoginData.getVipType() == -1) {
                privilegeCheckHelper?.checkBatchRecognitionPrivilege(true)
            } else {
                // Text and image recognition use request codes, while table import uses
                // importExcelLauncher.
                when (currentBatchOperation) {
                    0 -> {
                        JAnalyticsUtil.countEvent("batch_to_identify_text")
                        val intent = RecognizeTextActivity.getRecognizeTextIntent(requireContext())
                        startActivityForResult(intent, 10001)
                    }
                    1 -> {
                        JAnalyticsUtil.countEvent("batch_to_identify_image")
                        startActivityForResult(
                            ImageRecActivity.newIntent(requireContext()),
                            10005
                        )
                    }
                    2 -> { // 表格导入
                        JAnalyticsUtil.countEvent("batch_to_identify_image")
                        importExcelLauncher.launch(ImportOrderActivity.newIntent(requireContext()))
                    }
                }
            }
        }.show(childFragmentManager, null)
    }

    /**
     * 隐藏 hideFragment，并以滑入动画添加显示 showFragment
     */
    fun hideAndShow(contentId: Int, hideFragment: Fragment, showFragment: Fragment, addBackStack: Boolean) {
        // This goes through the host activity's manager. If the fragment is detached, the chain
        // yields null and nothing is committed.
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.fragment_slide_right_enter,
                R.anim.null_anim,
                R.anim.null_anim,
                R.anim.fragment_slide_right_exit
            )
            ?.add(contentId, showFragment, showFragment::class.java.simpleName)
            ?.hide(hideFragment)
        if (addBackStack) {
            fragmentTransaction?.addToBackStack(showFragment::class.java.simpleName)
        }
        // Commits even after state is saved, so the change may be lost on restore.
        fragmentTransaction?.commitAllowingStateLoss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()
    }


    companion object {
        fun newInstance(): BatchPlaceOrderFragment {
            return BatchPlaceOrderFragment()
        }
    }

}
