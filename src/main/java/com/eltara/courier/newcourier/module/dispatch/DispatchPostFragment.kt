/*
 * Shows the dispatch home screen: a four-column grid of entry tiles, input, output and search
 * buttons, an ad banner, and dialogs driven by DispatchPostViewModel. The view model is created in
 * onCreate, the binding in onCreateView, and onViewCreated then runs initView to wire the click
 * handlers and the LiveData observers. Both the input button and the batch tile call
 * checkBeforeInput, and the result comes back through observed events rather than a return value:
 * either a missing-street alert or navigation to PackageInputActivity. A successful result for the
 * auth request code marks manager auth as passed.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.bigkoo.convenientbanner.ConvenientBanner
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.TestFunctionActivity
import com.eltara.courier.TestRouterActivity
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DispatchPostFragmentBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.customer.CustomerActivity
import com.eltara.courier.mine.view.employee.EmployeeListPage
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.template.TemplateListActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.util.SpannableUtil

class DispatchPostFragment : Fragment() {

    companion object {
        /**
         * Checked only in onActivityResult, where a RESULT_OK result under this code sets the
         * manager auth status.
         */
        private const val REQUEST_CODE_AUTH = 100
        /**
         * Attaches an empty arguments bundle, so the fragment carries no arguments and can be
         * rebuilt through the no-arg constructor.
         */
        fun newInstance(): DispatchPostFragment {
            val args = Bundle()
            val fragment = DispatchPostFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy, so ProgressHelper is built on the first show or hide call rather than when the
     * fragment is constructed.
     */
    private val progressHelper by lazy { ProgressHelper(this) }

    /**
     * A null tip is shown as an empty string.
     */
    private fun showProgress(tip: String?) {
        progressHelper.show(tip ?: "")
    }

    private fun hideProgress() {
        progressHelper.hide()
    }

    /**
     * Lazy and held by the fragment, so the same adapter instance is attached again each time
     * initView runs.
     */
    private val entryAdapter: EntryAdapter by lazy {
        EntryAdapter()
    }

    //广告辅助工具
    private var adBannerHelper: ADBannerHelper? = null

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBind: DispatchPostFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = DispatchPostFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    /**
     * Assigned in onCreate, which runs before onViewCreated, so initView can rely on it.
     */
    private lateinit var viewModel: DispatchPostViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(DispatchPostViewModel::class.java)
    }

    private fun initView() {
        // Four columns: for example, ten entries lay out as rows of 4, 4 and 2.
        viewBind.recyclerEntry.layoutManager = GridLayoutManager(context, 4)
        viewBind.recyclerEntry.adapter = entryAdapter
        // Turns off the grid's own nested scrolling, so scrolling is left to the enclosing layout.
        viewBind.recyclerEntry.isNestedScrollingEnabled = false
        setEntryClickEvent()

        viewBind.ivScanPhone.setOnClickListener {
            startActivity(
                DispatchPostOutputActivity.newIntent(requireContext())
            )
        }
        //入库
        viewBind.btnInput.setOnClickListener {
            // false marks a single input; the batch tile passes true. The outcome arrives through
            // eventLackStreet or eventToInput, observed below.
            viewModel.checkBeforeInput(false)
        }
        //出库
        viewBind.btnOutput.setOnClickListener {
            startActivity(DispatchPostOutputActivity.newIntent(requireContext()))
        }
        //搜索
        viewBind.layoutSearch.setOnClickListener {
            startActivity(Intent(activity, PackageSearchActivity::class.java))
        }

        // The staff tip is offered only to accounts that are not managers.
        if (!LoginData.isManager()) {
            showNewFunctionTip()
        }

        // The string is the placement key the helper loads banner ads for.
        adBannerHelper = ADBannerHelper("courier_delivery_station")
        // The cast is unchecked because the binding exposes the banner without its AD type
        // argument.
        @Suppress("UNCHECKED_CAST")
        adBannerHelper?.bind(this, viewBind.convenientBanner as ConvenientBanner<AD>)?.setImageRound(4f)
        adBannerHelper?.startLoad()

        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed; a null
        // list is submitted as an empty list.
        viewModel.entries.observe(viewLifecycleOwner) {
            entryAdapter.submitList(it ?: emptyList())
        }
        viewModel.eventLackStreet.observe(viewLifecycleOwner, EventObserver {
            showLackStreetAlert(it)
        })

        viewModel.eventToInput.observe(viewLifecycleOwner, EventObserver {
            startActivity(PackageInputActivity.newIntent(requireContext(), it))
        })

        // RUNNING shows the progress dialog with the event's message, and any other status hides
        // it.
        viewModel.globalLoading.observe(viewLifecycleOwner, EventObserver {
            if (it.status == Status.RUNNING) {
                showProgress(it.msg ?: "")
            } else {
                hideProgress()
            }
        })
    }


    /**
     * Forwards to the view model and ignores the clicked view.
     */
    private fun onHideFunctionClick(it: View?) {
        viewModel.tryToOpenHideFunction()
    }

    private fun setEntryClickEvent() {
        // Dispatches on the tile's title text, which must match these literals exactly; a null
        // item or an unmatched title does nothing.
        entryAdapter.setOnItemClickListener { _, _, position ->
            val title = entryAdapter.getItem(position)?.title
            when (title) {
                "批量入库" -> {
                    viewModel.checkBeforeInput(true)
                }
                "库存盘点" -> {
                    startActivity(ScanInventoryActivity.getScanInventoryIntent(requireContext()))
                }
                "微信通知" -> {
                    startActivity(PackageOutputByUserActivity.newIntent(requireContext()))
                }
                "数据同步" -> {
                    // Analytics events are counted before navigating for some tiles only.
                    JAnalyticsUtil.countEvent("post_sent_datadocking_pageview")
                    startActivity(Intent(context, CompanyListActivity::class.java))
                }
                "员工管理" -> {
                    JAnalyticsUtil.countEvent(
                        "staff_management",
                        "entrance",
                        "驿站代收_图文导航"
                    )
                    startActivity(Intent(context, EmployeeListPage::class.java))
                }
                "数据统计" -> {
                    WebHelper.openWeb(
                        context,
                        "https://m.courier-service.example/h5activities/dispatchOrder/index.html"
                    )
                }
                "库存记录" -> {
                    JAnalyticsUtil.countEvent("post_sent_sentrecord_pageview")
                    startActivity(DispatchRecordActivity.newIntent(requireContext()))
                }
                "路由测试" -> {
                    startActivity(Intent(context, TestRouterActivity::class.java))
                }
                "短信充值" -> {
                    startActivity(ActivityMessageContainer.newIntent(requireContext()))
                }
                "短信模板" -> {
                    // 2 is passed to TemplateListActivity as its second argument.
                    startActivity(
                        TemplateListActivity.newIntent(
                            context, 2
                        )
                    )
                }
                "功能测试" -> {
                    startActivity(Intent(activity, TestFunctionActivity::class.java))
                }
                "客户管理" -> {
                    // Opens the customer screen with the EXTRA_TAB extra set to "COMMON".
                    startActivity(CustomerActivity.newIntent(requireContext()).putExtra("EXTRA_TAB", "COMMON"))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Builds a fixed message, then a blank line, then the brand names in orange joined by "、". For
     * example, ["A", "B"] ends the text with "A、B". If the fragment has no context, no alert is
     * shown.
     */
    private fun showLackStreetAlert(it: List<String>) {
        val spannableString = SpannableStringBuilder()
        spannableString.append("驿站地址缺少“街道或乡镇”，请先完善“已开启数据对接”品牌的驿站地址，才能入库。")
        spannableString.append("\n\n")
        spannableString.append(SpannableUtil.color(color(R.color.font_color_orange), "包含品牌:${it.joinToString("、")}"))
        context?.let { tmpCtx ->
            tmpCtx.showAlert(
                spannableString, positiveText = "马上完善"
            ) {
                // The positive button opens CompanyListActivity so the user can complete the
                // station address.
                startActivity(CompanyListActivity.newIntent(requireContext()))
            }
        }
    }

    private fun showNewFunctionTip() {
        // Shown only while the config flag is set, and the flag is cleared only from the OK
        // listener. Because the dialog is not cancelable, the tip keeps reappearing on each
        // initView until the user confirms it.
        if (DispatchConfig.isShowPostForStaffTip()) {
            context?.showTip(
                "好消息!", "派件功能已对员工账号开放使用，部分设置仅支持店长操作", "知道了",
                okListener = {
                    DispatchConfig.setIsShowPostForStaffTip(false)
                }, extraConfig = {
                    it.cancelable(false)
                }
            )
        }
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
        // Counts a page-view event on every resume, including each return from the screens started
        // here.
        JAnalyticsUtil.countEvent("post_sent_pageview")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes, or without RESULT_OK, leave the auth status unchanged.
        if (requestCode == REQUEST_CODE_AUTH) {
            if (resultCode == Activity.RESULT_OK) {//验证通过
                ManagerAuthHelper.setAuthStatus(true)
            }
        }
    }

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
