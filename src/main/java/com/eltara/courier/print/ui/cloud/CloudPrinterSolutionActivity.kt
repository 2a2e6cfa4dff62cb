/*
 * Shows a static help screen whose top bar has a title and a back button, together with a tip text
 * built from plain and bold segments. newIntent builds the launch intent. The view binding is
 * produced by createViewBinding and read as viewBind in onCreate.
 */
package com.eltara.courier.print.ui.cloud

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.print.databinding.ActivityCloudPrinterSolutionBinding
import com.eltara.util.SpannableUtil

class CloudPrinterSolutionActivity : BaseViewBindingActivity<ActivityCloudPrinterSolutionBinding>() {

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, CloudPrinterSolutionActivity::class.java)
        }
    }

    override fun createViewBinding(): ActivityCloudPrinterSolutionBinding =
        ActivityCloudPrinterSolutionBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind.topBar.setTitle("解决方案")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }
        // The three segments are appended in order, and only the middle one is bold.
        viewBind.tvSolution2Tip.text = SpannableStringBuilder()
            .append("如果想继续使用菜鸟电子面单，又不想充值快递100会员，可以在电脑端")
            .append(SpannableUtil.bold("下载菜鸟打印组件"))
            .append("，使用本地台式打印机可以打印")
    }
}
