/*
 * Lets the user pick a package-code template from a two-column grid and save it. On create it
 * reads the code rule from the intent, builds a sample code from it for the adapter, then loads
 * the template list with loading, empty and error states. Choosing a template uploads it and marks
 * it selected in the adapter only after the upload returns. Leaving the screen returns that
 * selection as the result. All requests run in uiScope on the main dispatcher, which onDestroy
 * cancels.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityPkgStyleChooseBinding
import com.eltara.courier.newcourier.module.dispatch.adapter.PackageStyleAdapter
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.courier.newcourier.module.dispatch.entity.PkgCodeStyleData
import java.io.Serializable
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 包裹编码样式
 */
class PkgCodeStyleChooseActivity : BaseViewBindingActivity<ActivityPkgStyleChooseBinding>() {

    companion object {
        /**
         * Stores the rule under "extra_data", the key onCreate reads back; a null rule is allowed
         * and gives an empty sample code.
         */
        fun newIntent(context: Context, codeRule: CustomCodeRule?): Intent {
            return Intent(context, PkgCodeStyleChooseActivity::class.java)
                    .putExtra("extra_data", codeRule)
        }
    }

    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later loads and uploads
     * can still launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // adapter
    private val mAdapter: PackageStyleAdapter by lazy {
        PackageStyleAdapter()
    }

    private var currentCustomizedRule: CustomCodeRule? = null

    override fun createViewBinding(): ActivityPkgStyleChooseBinding =
            ActivityPkgStyleChooseBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, because getExampleFromRule reads this field.
        currentCustomizedRule = intent.getSerializableExtra("extra_data") as CustomCodeRule?
        initView()
    }

    private fun initView() {

        viewBind.topBar.setTitle("编码样式")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        viewBind.pkgCodeStyleStatusView.setOnRetryClickListener { getPkgCodeStyleList() }

        viewBind.pkgCodeRvStyle.layoutManager = GridLayoutManager(this, 2)
        viewBind.pkgCodeRvStyle.adapter = mAdapter
        mAdapter.setOnStyleChosenListener { data, pos ->
            // 上传已选择的模版
            uploadPkgCodeStyle(data, pos)
        }


        // 根据自定义编码规则，生成demo代码
        mAdapter.setPkgCodeRule(getExampleFromRule())

        getPkgCodeStyleList()

    }


    /**
     * 根据自定义编码规则，生成demo代码
     */
    private fun getExampleFromRule(): String {
        val rule = currentCustomizedRule ?: return ""
        var ruleDetail = ""
        // 是否有前缀
        if (rule.start == "frame") {
            ruleDetail += "6-"
        }

        // A middle value other than day, week or area adds nothing to the sample.
        when (rule.middle) {
            "day" -> {
                ruleDetail += "${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}-"
            }
            "week" -> {
                // 周一为1，周日为7
                var week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 6
                // DAY_OF_WEEK counts Sunday as 1 and Monday as 2. Adding 6 and taking mod 7 maps
                // Monday (2+6=8) to 1 and Sunday (1+6=7) to 0, which is then shown as 7.
                week %= 7
                ruleDetail += "${if (week == 0) "7" else week}-"
            }
            "area" -> {
                ruleDetail += "3-"
            }
        }

        // The fixed tail is always appended, so start "frame" with middle "area" gives "6-3-2034",
        // and a rule with neither gives "2034".
        ruleDetail += "2034"

        return ruleDetail
    }

    private fun getPkgCodeStyleList() {
        // Any exception from the request lands in this handler, which shows the error state; its
        // retry button calls this method again.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()

            viewBind.pkgCodeStyleStatusView.showError()
        }) {

            viewBind.pkgCodeStyleStatusView.showLoading()

            val list = DispatchService.getPkgCodeStyleList()

            // A null list and an empty list both show the empty state.
            if (list.isNullOrEmpty())
                viewBind.pkgCodeStyleStatusView.showEmpty()
            else {
                mAdapter.replaceData(list)
                viewBind.pkgCodeStyleStatusView.showContent()
            }

        }
    }


    private fun uploadPkgCodeStyle(data: PkgCodeStyleData, index: Int) {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
            hideProgress()
        }) {
            showProgress("正在保存包裹编码模板...")

            // A null template id or config is sent as an empty string.
            DispatchService.uploadPkgCodeStyle(data.tempId ?: "", data.templateConf ?: "")

            // Runs only if the upload did not throw; on failure the handler just hides the
            // progress and the previous selection stays.
            mAdapter.setCurrentSelectedData(data, index)

            toast("保存成功")
            hideProgress()
        }
    }


    override fun onBackPressed() {
        // A result is set only when the adapter holds a selection; otherwise the caller gets the
        // default cancelled result.
        if (mAdapter.getCurrentSelected() != null) {
            setResult(RESULT_OK, Intent().putExtra("extra_result_data", mAdapter.getCurrentSelected() as Serializable))
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels requests still running, so their callbacks no longer update this activity's
        // views.
        uiScope.cancel()
    }


}
