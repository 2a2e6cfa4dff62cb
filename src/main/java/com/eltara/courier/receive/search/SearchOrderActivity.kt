/*
 * Runs the order search screen: an edit text tied to viewModel.searchKeyword, a default header
 * (search history, hot tags, shortcuts) and a SearchOrderFragment that shows results. The two
 * areas swap: a non-empty search hides the header and shows the fragment, and an empty keyword
 * brings the header back. Searches start either directly from the keyboard action or through
 * EVENT_START_SEARCH_TASK posted on the handler, so later edits can cancel a queued search. The
 * date filter popup is rebuilt whenever privilege3MonthAgo changes. Detail screens are opened
 * through updateKwLauncherIntent, and text they return replaces the search box.
 */
package com.eltara.courier.receive.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.eltara.base.BaseAppCompatActivity
import com.eltara.bean.ListItemInfo
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionNeed
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ToastUtils
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.ActivitySearchOrderBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.export.ExportOrderConfigActivity
import com.eltara.courier.market.warning.PreWarningActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.MyImageSpan
import com.eltara.courier.order.view.OrderDetailActivity
import com.eltara.courier.order.view.WaitGotActivity
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.voice_re.VoiceReHelper
import com.eltara.util.KeyBoardUtil
import com.eltara.util.SpannableUtil
import com.eltara.util.ToolUtil
import com.eltara.widget.popup.ActionItem
import com.eltara.widget.popup.TitlePopup

class SearchOrderActivity : BaseAppCompatActivity() {
    /**
     * Set just before a history tag writes its text into etSearch, so that the afterTextChanged
     * call this causes posts a search; afterTextChanged resets it at once, so each tap triggers
     * one search only.
     */
    private var isClickedSearch = false

    /**
     * Lazy, so the handler is built on first use and holds the activity only through WeakHandler.
     */
    private val handler by lazy {
        MyHandler(this)
    }
    /**
     * Stays null until the first privilege3MonthAgo value arrives, so tapping tvDateFilter before
     * then shows nothing.
     */
    private var filterPopup: TitlePopup? = null
    /**
     * Used for every detail screen; a RESULT_OK that carries a "text" extra overwrites the search
     * box.
     */
    lateinit var updateKwLauncherIntent: ActivityResultLauncher<Intent>

    /**
     * Calls refreshData for EVENT_START_SEARCH_TASK only, and only while get() still yields the
     * activity.
     */
    private class MyHandler(obj: SearchOrderActivity) : WeakHandler<SearchOrderActivity>(obj) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == EVENT_START_SEARCH_TASK) {
                get()?.refreshData()
            }
        }
    }

    private lateinit var binding: ActivitySearchOrderBinding
    private lateinit var viewModel: SearchOrderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, because the Activity Result API needs launchers registered
        // before the activity reaches STARTED. A missing "text" extra on RESULT_OK clears the box.
        updateKwLauncherIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                binding.etSearch.setText(it?.data?.getStringExtra("text") ?: "")
            }
        }

        // The view model must exist before the binding gets it, and initExtraHelper must run
        // before initView, which uses searchExtraHelper and privilegeCheckHelper.
        viewModel = getViewModel(this, SearchOrderViewModel::class.java)
        viewModel.initExtraHelper(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_order)
        binding.viewModel = viewModel
        initView()
        initObservers()

        // After recreation the fragment manager restores the fragment on its own, so a new one is
        // added only when the container is empty; this avoids stacked duplicates.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fragment_container, SearchOrderFragment())
                commit()
            }
        }
        dealIntentData()
    }

    private fun dealIntentData() {
        intent?.run {
            // Fills the keyword only when isFromShark is true; a missing voiceResult becomes an
            // empty string.
            if (getBooleanExtra("isFromShark", false)) {
                viewModel.searchKeyword.value = intent?.getStringExtra("voiceResult") ?: ""
            }
        }
    }

    override fun onResume() {
        super.onResume()
        JAnalyticsUtil.countEvent("Search_exposure")
        // Runs on every resume; the answer comes back through the listener set in initView, which
        // writes it into privilege3MonthAgo and so rebuilds the filter popup.
        viewModel.privilegeCheckHelper?.check3MonthOrderPrivilege(false)

    }

    private fun initObservers() {
        viewModel.eventShowExportView.observe(this, EventObserver {
            binding.searchOrderFlExport.setGone(it)
        })

        // Rebuilds the popup from scratch on each value. When true it offers the two three-month
        // options and upgrades a one-month selection to the three-month label. When false it
        // offers one month plus a locked one-year item and forces the selection back to one month.
        viewModel.privilege3MonthAgo.observe(this, NoNullObserver {
            if (filterPopup == null) {
                initFilterPopup()
            }
            filterPopup?.cleanAllAction()
            if (it) {
                filterPopup?.addAction(ActionItem(this, "近三个月订单"))
                filterPopup?.addAction(ActionItem(this, "三个月前订单"))
                if (TextUtils.equals(viewModel.currentDateFilter, "近一个月订单")) {
                    binding.tvDateFilter.text = "近三个月订单"
                    viewModel.currentDateFilter = "近三个月订单"
                }
            } else {
                filterPopup?.addAction(ActionItem(this, "近一个月订单"))

                val drawable = ContextCompat.getDrawable(this, R.drawable.icon_orange_privilege)
                drawable?.setBounds(0, 0, dip2px(25f), dip2px(14f)) //这一步必须要做,否则不会显示.
                val span = MyImageSpan(drawable)
                // The span covers only the final character: the text has 7 chars, so setSpan(6, 7)
                // draws the privilege icon in place of the trailing tab.
                val spannableString = SpannableStringBuilder("近一年订单 ${"\t"}")
                spannableString.setSpan(span, spannableString.length - 1, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                filterPopup?.addAction(ActionItem(this, spannableString))
                binding.tvDateFilter.text = "近一个月订单"
                viewModel.currentDateFilter = "近一个月订单"
            }
        })
        // Orders older than three months always open DetailPayedActivityNew with extra_data true;
        // all others use dealIntent. Both paths add expid, empty when null, and launch through
        // updateKwLauncherIntent.
        viewModel.eventSkipToDetail.observe(this, EventObserver {
            val intent = dealIntent(it)
            val extra = if (it.is3MonthsAgoOrder()) {
                true
            } else {
                false
            }
            if (it.is3MonthsAgoOrder()) {
                Intent(this, DetailPayedActivityNew::class.java).run {
                    putExtra("extra_data", extra)
                }
            } else {
                intent
            }.run {
                putExtra("expid", it.expid ?: "")
                updateKwLauncherIntent.launch(this)
            }
        })
    }

    /**
     * Waiting-for-pickup orders go to WaitGotActivity. Picked-up orders go to
     * DetailPayedActivityNew when paid and to OrderDetailActivity with 2 otherwise. Every other
     * state also goes to DetailPayedActivityNew.
     */
    private fun dealIntent(it: ListItemInfo): Intent {
        return if (it.isWaitGet()) {
            WaitGotActivity.newIntent(this, it.expid)
        } else if (it.isGet()) {
            if (it.isPayed()) {
                Intent(this, DetailPayedActivityNew::class.java)
            } else {
                OrderDetailActivity.newIntent(this, it.expid, 2)
            }
        } else {
            Intent(this, DetailPayedActivityNew::class.java)
        }
    }

    /**
     * Fills the header, wires every control and helper callback, then focuses the edit text and
     * sets the default date filter.
     */
    private fun initView() {
        //初始化历史搜索框
        if (!viewModel.currentSearchHistory.isNullOrEmpty()) {
            viewModel.searchExtraHelper?.dealSearchHistoryShow(binding.headerDefaultView.searchHistoryFbTag, viewModel.currentSearchHistory)
            binding.headerDefaultView.searchDefaultRlSearchHistory?.visible()
            updateSearchHistoryHeight()
        } else {
            binding.headerDefaultView.searchDefaultRlSearchHistory?.gone()
        }
        //热门推荐
        binding.headerDefaultView.hotRecommendTvTitle.text = SpannableStringBuilder().append("热门推荐  ").append(SpannableUtil.color(Color.RED, "hot"))


        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.ivSearchScan.setOnClickListener {
            PermissionTools.request(this, PermissionNeed.PERMISSIONS_CAMERA) {
                SearchOrderScanAction(this).invoke()
            }
        }
        binding.ivSearchVoice.setOnClickListener {
            PermissionTools.request(this, PermissionNeed.PERMISSIONS_VOICE) {
                SearchOrderVoiceAction(this).invoke()
            }
        }
        binding.ivSearchDelete.setOnClickListener {
            binding.etSearch.setText("")
        }

        // An empty keyword shows a toast, but refreshData still runs and, finding nothing after
        // trimming, shows the header. Returning false leaves the default editor action handling in
        // place.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(viewModel.searchKeyword.value)) {
                    toast("请输入关键字")
                }
                removeEventMessage(EVENT_START_SEARCH_TASK)
                refreshData()
            }
            return@setOnEditorActionListener false
        }

        // Reads the keyword from the view model, not from s. An empty box restores voice/scan
        // icons and the header and hides the export view. Any edit cancels a queued search.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(viewModel.searchKeyword.value)) {
                    binding.ivSearchVoice.visible()
                    binding.ivSearchScan.visible()
                    binding.ivSearchDelete.gone()
                    binding.headerDefaultView.root.visible()
                    binding.fragmentContainer.gone()
                    viewModel.dealExportViewShow(false)
                } else {
                    binding.ivSearchVoice.gone()
                    binding.ivSearchScan.gone()
                    binding.ivSearchDelete.visible()
                }
                removeEventMessage(EVENT_START_SEARCH_TASK)
                // Only a history tap leads here. The search is posted rather than run, so it
                // happens after setText has returned.
                if (isClickedSearch) {
                    isClickedSearch = false
                    sendEventMessage(EVENT_START_SEARCH_TASK)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        // Posts the search with no delay instead of calling refreshData, so the same removal in
        // afterTextChanged can cancel it.
        binding.tvSearch.setOnClickListener {
            if (TextUtils.isEmpty(viewModel.searchKeyword.value)) {
                toast("请输入电话号码/姓名/单号")
            } else {
                removeEventMessage(EVENT_START_SEARCH_TASK)
                sendEventMessage(EVENT_START_SEARCH_TASK)
            }
        }

        //清空历史搜索记录
        binding.headerDefaultView.searchHistoryIvDelete.setOnClickListener {
            showDeleteHistoryDialog()
        }


        //导出相关
        //搜索结果导出按钮
        binding.searchOrderBtExport.setChangeAlphaWhenPress(true)
        // The current keyword is passed to the helper; its choice comes back through
        // setExportTargetSelected.
        binding.searchOrderBtExport.setOnClickListener {
            JAnalyticsUtil.countEvent("export_search_result_click")
            viewModel.searchExtraHelper?.getExportTarget(viewModel.searchKeyword.value)
        }
        //搜索页面-我的应用-订单导出
        binding.headerDefaultView.searchFeaturesLlExport.setOnClickListener {
            JAnalyticsUtil.countEvent("Order_export")
            // Managers open the export config with an empty target. Others go through the
            // privilege check, whose listener opens it with null or sends them to the privilege
            // page.
            if (LoginData.isManager()) {
                startActivity(ExportOrderConfigActivity.newIntent(this, ""))
            } else {
                viewModel.privilegeCheckHelper?.checkExportOrderPrivilege(true)
            }
        }
        //搜索页面-我的应用-异常预警
        binding.headerDefaultView.searchFeaturesRlWarning.setOnClickListener {
            JAnalyticsUtil.countEvent("abnormal_early_warning_search_page")
            startActivity(Intent(this, PreWarningActivity::class.java))
        }

        binding.tvDateFilter.setOnClickListener {
            filterPopup?.show(binding.tvDateFilter, ToolUtil.dp2px(7f))
        }

        // Moves the tapped entry to the front of both the tag views and the stored list, then
        // saves. Example: history [a, b, c], tap c → index 2 removed, c inserted at 0 → [c, a, b].
        // The search that follows sees c at index 0, so dealBeforeSearch leaves the history as it
        // is.
        viewModel.searchExtraHelper?.setSearchHistoryTagClicked {
            val newPosition = viewModel.currentSearchHistory?.indexOf(it) ?: -1
            if (newPosition != -1) {
                isClickedSearch = true
                binding.etSearch.setText(it)
                binding.headerDefaultView.searchHistoryFbTag.removeViewAt(newPosition)
                viewModel.currentSearchHistory?.remove(it)
                viewModel.searchExtraHelper?.addSearchHistoryTag(binding.headerDefaultView.searchHistoryFbTag, it, 0)
                viewModel.currentSearchHistory?.add(0, it)
                viewModel.searchExtraHelper?.saveSearchHistory(viewModel.currentSearchHistory ?: emptyList())
                updateSearchHistoryHeight()
            }
        }
        // An empty list hides the hot-recommend block instead of showing an empty one.
        viewModel.searchExtraHelper?.setGetHotRecommendTagSuccess {
            if (it.isEmpty() == false) {
                viewModel.searchExtraHelper?.dealHotRecommendShow(binding.headerDefaultView.hotRecommendFbTag, it)
                binding.headerDefaultView.searchDefaultLlHotRecommend.visible()
            } else {
                binding.headerDefaultView.searchDefaultLlHotRecommend.gone()
            }
        }
        // Called after the success listener is set, so the result always has a receiver.
        viewModel.searchExtraHelper?.getHotRecommendTag()
        viewModel.searchExtraHelper?.setExportTargetSelected {
            JAnalyticsUtil.countEvent("confirm_customers_click")
            startActivity(ExportOrderConfigActivity.newIntent(this, it))
        }
        viewModel.privilegeCheckHelper?.setExportOrderPrivilegeListener {
            if (it) {
                startActivity(ExportOrderConfigActivity.newIntent(this, null))
            } else {
                viewModel.privilegeCheckHelper?.jumpToOpenNotGranted("export_historyorders_pay")
            }
        }
        // Only passes the result into privilege3MonthAgo; the observer in initObservers does the
        // UI work.
        viewModel.privilegeCheckHelper?.set3MonthOrderPrivilegeListener {
            viewModel.privilege3MonthAgo.value = it
        }
        binding.etSearch.isFocusable = true
        binding.etSearch.isFocusableInTouchMode = true
        binding.etSearch.requestFocus()
        // The 188 ms delay gives the window time to take focus before the keyboard is shown.
        binding.etSearch.postDelayed({
            KeyBoardUtil.showKeyBoard(binding.etSearch)
        }, 188)
        // Starting label; the first privilege3MonthAgo value may change it to the three-month
        // label.
        binding.tvDateFilter.text = "近一个月订单"
        viewModel.currentDateFilter = "近一个月订单"
    }

    /**
     * Measures once after the next layout and removes its listener at once, so repeated calls do
     * not pile up listeners. At 160 dp or taller it caps the height: 90 dp for at most one entry,
     * otherwise 160 dp. Shorter content keeps WRAP_CONTENT.
     */
    private fun updateSearchHistoryHeight() {
        binding.headerDefaultView.searchDefaultRlSearchHistory.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.headerDefaultView.searchDefaultRlSearchHistory.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.headerDefaultView.searchDefaultRlSearchHistory.let {
                    if (it.height >= dip2px(160f)) {
                        if (viewModel.currentSearchHistory.orEmpty().size <= 1) {
                            it.layoutParams.height = dip2px(90f)
                        } else {
                            it.layoutParams.height = dip2px(160f)
                        }
                    } else {
                        it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        })
    }

    private fun initFilterPopup() {
        filterPopup = TitlePopup(this).apply {
            // The title is matched with contains because the year item is a spannable with a
            // trailing tab. That item never becomes the filter: managers go to the privilege page
            // and others get a toast.
            setItemOnClickListener(TitlePopup.OnItemOnClickListener { item, position ->
                if (item.mTitle.toString().contains("近一年订单")) {
                    if (LoginData.isManager()) {
                        viewModel.privilegeCheckHelper?.jumpToOpenNotGranted("search_recent_year_orders")
                    } else {
                        ToastUtils.showLong("需要店长开通才能使用")
                    }
                } else {
                    binding.tvDateFilter.text = item.mTitle.toString()
                    viewModel.currentDateFilter = item.mTitle.toString()
                    // A new filter re-queries only when there is a keyword; with an empty box the
                    // label just changes.
                    if (!TextUtils.isEmpty(viewModel.searchKeyword.value)) {
                        viewModel.refreshData()
                    }
                }

            })
        }
    }

    private fun showDeleteHistoryDialog() {
        // On confirm it clears the tag views, hides the section, empties the in-memory list and
        // saves an empty list, so the history stays empty after restart.
        showAlert2("温馨提示", "确认清空历史搜索记录吗？", "确认删除", {
            viewModel.searchExtraHelper?.clearSearchHistoryTag(binding.headerDefaultView.searchHistoryFbTag)
            binding.headerDefaultView.searchDefaultRlSearchHistory.gone()
            viewModel.currentSearchHistory?.clear()
            viewModel.searchExtraHelper?.saveSearchHistory(arrayListOf())
            it?.dismiss()
        })?.setTextSize(18F, 16F)?.setGravity(null, Gravity.CENTER)

    }


    /**
     * Trims before checking, so a keyword of spaces counts as empty and shows the header again.
     * The trimmed text is used for history only; viewModel.refreshData reads its own keyword.
     */
    private fun refreshData() {
        val kw = viewModel.searchKeyword.value.orEmpty().trim()
        if (TextUtils.isEmpty(kw)) {
            binding.headerDefaultView.root.visible()
            binding.fragmentContainer.gone()
            viewModel.dealExportViewShow(false)
            return
        }
        dealBeforeSearch(kw)
        KeyBoardUtil.hideKeyboard(binding.etSearch, this)

        // The voice flag is counted once and then reset, so the next typed search is counted as a
        // normal one.
        if (VoiceReHelper.isVoice) {
            JAnalyticsUtil.countEvent("search_voice")
            VoiceReHelper.isVoice = false
        } else {
            JAnalyticsUtil.countEvent("search")


        }
        viewModel.refreshData()
    }

    /**
     * An entry already at index 0 is left alone. Otherwise an old copy is removed from views and
     * list, the keyword is inserted at 0, and the list is saved. Example: [x, y] searching y →
     * index 1 removed → [y, x].
     */
    private fun dealBeforeSearch(content: String) {
        binding.headerDefaultView.root.gone()
        binding.fragmentContainer.visible()
        val newPosition = viewModel.currentSearchHistory?.indexOf(content) ?: -1
        if (newPosition != 0) {
            if (newPosition != -1) {
                binding.headerDefaultView.searchHistoryFbTag.removeViewAt(newPosition)
                viewModel.currentSearchHistory?.remove(content)
            }
            viewModel.searchExtraHelper?.addSearchHistoryTag(binding.headerDefaultView.searchHistoryFbTag, content, 0)
            viewModel.currentSearchHistory?.add(0, content)
            viewModel.searchExtraHelper?.saveSearchHistory(viewModel.currentSearchHistory ?: emptyList())
            updateSearchHistoryHeight()
            binding.headerDefaultView.searchDefaultRlSearchHistory.visible()
        }
    }

    /**
     * 发送事件消息
     *
     * @param message 事件对应的int常量
     */
    private fun sendEventMessage(message: Int, delay: Long = 0) {
        // Removing first keeps at most one pending message of each kind, so repeated taps run a
        // single search.
        removeEventMessage(message)

        handler.sendEmptyMessageDelayed(message, delay)

    }

    private fun removeEventMessage(message: Int) {
        handler.removeMessages(message)
    }

    override fun onDestroy() {
        // Drops any queued search so it cannot run after the activity is destroyed.
        removeEventMessage(EVENT_START_SEARCH_TASK)
        super.onDestroy()
    }

    companion object {
        /**
         * Message code shared by sendEventMessage, removeEventMessage and MyHandler.
         */
        private const val EVENT_START_SEARCH_TASK = 100//与输入框联动，开始任务
        /**
         * Puts the keyword under "keyword"; a null keyword is allowed.
         */
        fun newIntent(context: Context, keyword: String? = null): Intent {
            return Intent(context, SearchOrderActivity::class.java).putExtra("keyword", keyword)
        }
    }
}
