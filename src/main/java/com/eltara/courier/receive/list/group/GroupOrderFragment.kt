/*
 * Shows group orders as a flat list of group header, order and footer rows built by
 * GroupOrderViewModel, and keeps that list in step with the activity-wide ReceiveManagerViewModel.
 * Adapter callbacks pass taps to the view model or to flows here: calling the sender, getting
 * numbers, grabbing orders, and opening details. Observers then apply the results to the adapter's
 * data in place instead of reloading the whole list. Parent events are filtered by listType 5 or
 * by the current tab id for that type, so other lists that share the parent view model do not
 * react to them. onCreate must run before initView, because every observer uses the view models
 * that onCreate assigns.
 */
package com.eltara.courier.receive.list.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.constants.Constants
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.encryptAsAddress
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.hideLoading
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showLoading
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.IListAdapter
import com.eltara.courier.base.ui.PagingFragmentMultType
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.call.PhoneCallDurationCheckInfo
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mainlist.ReceiveManagerViewModel
import com.eltara.courier.order.helper.PlaintextVerifyDialog
import com.eltara.courier.order.view.WaitGotActivity
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel
import com.eltara.courier.order_detail.helper.NormalOrderHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.R
import com.eltara.courier.receive.ReceiveFragment
import com.eltara.courier.receive.list.ReceiveOrderStatusView
import com.eltara.courier.receive.list.group.adapter.GroupOrderAdapter
import com.eltara.courier.receive.list.group.dialog.GroupPrintEleTypeDialog
import com.eltara.courier.receive.list.group.model.BatchOperationOutcome
import com.eltara.courier.receive.list.group.model.BatchPlaintextToggleAction
import com.eltara.courier.receive.list.group.model.GroupExpandToggleResult
import com.eltara.courier.receive.list.group.model.GroupListItem
import com.eltara.courier.receive.list.group.model.GroupOrderData
import com.eltara.courier.receive.list.group.model.GroupOrderListData
import com.eltara.courier.receive.list.group.model.GroupOrdersRemoveResult
import com.eltara.courier.receive.list.group.util.getExpidStr
import com.eltara.courier.receive.list.group.util.isRob
import com.eltara.courier.receive.list.group.vm.GroupOrderViewModel
import com.eltara.courier.receive.widget.FilterData
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.PhoneCallGuideDialogFragment
import com.eltara.widget.dialog.RobTipDialog

/**
 * 团单模式 Fragment
 *
 * 列表层级：分组头 → 运单 → 分组尾
 *
 * 功能：
 * - 展开箭头：点击展开/折叠
 * - 电话图标：拨打发件人电话
 * - 抢单/批量抢单
 * - 批量操作：跟随父 Fragment 切换
 */
class GroupOrderFragment : PagingFragmentMultType<GroupOrderData, GroupListItem>() {

    /**
     * Creates the fragment with an empty arguments bundle; nothing is passed in, because onCreate
     * and the observers read the filter and modes they need from the parent view model.
     */
    companion object {
        fun newInstance(): GroupOrderFragment {
            return GroupOrderFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Typed view of the base class adapter, assigned in initAdapter;
     * onBatchPlaintextToggleRequested and canApplyLocalListMutation check isInitialized because
     * parent events can arrive before that.
     */
    private lateinit var groupAdapter: GroupOrderAdapter

    /** 用于批量获取单号 */
    private val normalOrderHelper by lazy { NormalOrderHelper().bind(requireActivity()) }

    /**
     * True only while initObservers runs; the orderFilterCache observer passes it to
     * updateFilterParams, so a filter value delivered during registration does not request a
     * refresh of its own.
     */
    private var suppressFilterRefresh = false
    /** 正在拉取明文的运单，全部结束后才隐藏 loading */
    private val plaintextLoadingExpIds = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here meets the Activity Result API rule that launchers exist before the
        // fragment is started; dealOrderClick launches the detail screen through it.
        pageRefreshLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 666 || result.resultCode == 444 || result.resultCode == Activity.RESULT_OK) {
                // Any of the three accepted result codes reloads the list without the visible
                // refresh indicator, so changes made in the detail screen show on return; any
                // other code, a cancel included, leaves the list as it is.
                refreshSilently()
            }
        }
        // Activity scope returns the same instance to every fragment in this activity that asks
        // with that scope, which is how selections, refresh events and batch modes move between
        // the parent and this list.
        parentViewModel = getViewModel(requireActivity(), ReceiveManagerViewModel::class.java)
        viewModel = getViewModel(this, GroupOrderViewModel::class.java)
        plaintextViewModel = getViewModel(this, OrderPlaintextViewModel::class.java)
        // 首次创建时，用父 VM 的筛选条件初始化 VM（不主动触发刷新，由 initObservers 之后的 refreshSilently 统一触发）
        viewModel.updateFilterParams(parentViewModel.orderFilterParams, true)
        // 同步父 Fragment 已缓存的默认面单类型
        syncDefaultEleFromParent()
    }

    /**
     * Declared below onCreate but assigned there; reading any of these before onCreate throws
     * UninitializedPropertyAccessException, which is why updateDefaultEleType checks
     * isInitialized.
     */
    private lateinit var parentViewModel: ReceiveManagerViewModel
    private lateinit var viewModel: GroupOrderViewModel
    /** 发件人明文 / 批量明文 */
    private lateinit var plaintextViewModel: OrderPlaintextViewModel

    private lateinit var pageRefreshLauncher: ActivityResultLauncher<Intent>

    /**
     * The base paging class reads pages and load state from this listing, and transform turns each
     * page into rows.
     */
    override fun getListing(): Listing<GroupOrderData> = viewModel.listing

    /** 从父 Fragment 同步已缓存的默认面单类型到 VM */
    private fun syncDefaultEleFromParent() {
        // When the fragment is not hosted by a ReceiveFragment this returns quietly, and the view
        // model gets no default types until something calls updateDefaultEleType.
        val wgf = parentFragment as? ReceiveFragment ?: return
        val map = wgf.peekDefaultEleType()
        updateDefaultEleType(map)
    }

    /** 更新默认面单类型并同步到 VM；VM 尚未初始化时忽略 */
    fun updateDefaultEleType(map: HashMap<String, String>) {
        // A call made before onCreate is dropped, not queued; syncDefaultEleFromParent in onCreate
        // pulls the parent's cached map afterwards.
        if (!::viewModel.isInitialized) return
        viewModel.updateDefaultEleType(map)
    }

    /**
     * 批量打印前调用。
     *
     * - 面单类型选项不超过一个 → 直接回调 [onReady]
     * - 多个选项 → 弹出 [GroupPrintEleTypeDialog] 由用户选择
     */
    fun handleBatchPrint(expIds: List<String>, onReady: GroupPrintEleTypeDialog.Companion.OnConfirmListener) {
        val options = viewModel.buildPrintEleTypeOptions(expIds)
        // Zero options also takes the direct path; on the dialog path the listener is handed over,
        // so the caller's continuation runs only if the user confirms a choice.
        if (options.size <= 1) {
            onReady.onConfirm(expIds)
        } else {
            GroupPrintEleTypeDialog.show(requireActivity(), options, onReady)
        }
    }

    /**
     * initAdapter casts the base adapter back to GroupOrderAdapter, and that cast holds only
     * because this factory returns that type.
     */
    override fun createAdapter(): IListAdapter<GroupListItem> = GroupOrderAdapter()

    /**
     * The view model flattens each page of groups into rows; the local edits below assume any
     * order rows directly follow their header and, when there is a footer, end at it.
     */
    override fun transform(data: List<GroupOrderData>): List<GroupListItem> = viewModel.buildItems(data)

    /** 团单数量变化 → 通知父 Fragment 更新角标 */
    override fun onTotalChanged(total: Int) {
        // Runs after the base handling, so the parent badge shows the same total the paging layer
        // reported; nothing is sent when the parent is not a ReceiveFragment.
        super.onTotalChanged(total)
        (parentFragment as? ReceiveFragment)?.updateGroupOrderNoticeCount(total)
    }

    /**
     * The courier type constant picks the status view; only the ReceiveOrderStatusView branch sets
     * an empty-list text, and the default view keeps its own.
     */
    override fun createStatusView(context: Context): AbsStatusView =
        if (Constants.COURIER_TYPE == 132) ReceiveOrderStatusView(context).apply {
            setLoadingText("正在加载订单数据...")
            setEmptyText("暂无订单")
        } else DefaultStatusView(context).apply { setLoadingText("正在加载\n请耐心等待...") }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initAdapter()
        // 先完成观察者注册，再发起首次数据请求
        suppressFilterRefresh = true
        initObservers()
        suppressFilterRefresh = false
        // 首次加载
        refreshSilently()
    }

    // ─────────────────────── adapter ───────────────────────

    private fun initAdapter() {
        recyclerView.apply {
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // With no item animator, the many in-place notify calls below redraw rows at once
            // instead of animating each change.
            itemAnimator = null
            setItemViewCacheSize(20)
            (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 8
            // 按 viewType 设置回收池大小
            recycledViewPool.setMaxRecycledViews(2, 20)
            recycledViewPool.setMaxRecycledViews(1, 10)
            recycledViewPool.setMaxRecycledViews(3, 10)
        }

        // This relies on the base class having created the adapter from createAdapter by this
        // point.
        groupAdapter = adapter as GroupOrderAdapter

        // 展开/折叠
        groupAdapter.onExpandClick = setOnExpandClick@{ item ->
            val result = viewModel.toggleExpandState(item.group.uniqueId, item.group) ?: return@setOnExpandClick
            applyExpandToggleToAdapter(result)
        }

        // 电话：拨打发件人
        groupAdapter.onCallClick = setOnCallClick@{ item -> dealCallSender(item.uniqueId) }

        // 点击订单卡片 → 打开详情
        groupAdapter.onOrderClick = setOnOrderClick@{ order -> dealOrderClick(order) }

        // 抢单（点击「接单」按钮）
        groupAdapter.onReceiveClick = setOnReceiveClick@{ order, groupId -> viewModel.requestGrabOrder(order.getExpidStr(), groupId) }

        // 选中（批量操作）
        groupAdapter.onOrderSelectToggle = setOnOrderSelectToggle@{ order ->
            viewModel.toggleSelect(order.order.getExpidStr())
        }
        // 批量模式下勾选/取消整个分组
        groupAdapter.onGroupSelectToggle = setOnGroupSelectToggle@{ group ->
            viewModel.toggleGroupSelect(group.uniqueId)
        }

        // 分组获取单号
        groupAdapter.onGetNumberClick = setOnGetNumberClick@{ group -> dealGetNumber(group.uniqueId.orEmpty()) }

        // 分组批量接单
        groupAdapter.onBatchReceiveClick = setOnBatchReceiveClick@{ group -> dealBatchReceive(group.uniqueId.orEmpty()) }

        // 单单获取发件人明文
        groupAdapter.onRequestSenderPlaintext = setOnRequestSenderPlaintext@{ expId ->
            plaintextViewModel.requestOrderPlaintext(expId)
        }

        // The new eye state is stored on the shared view model, then the parent is told, with this
        // fragment passed as the source.
        groupAdapter.onBatchEyeStateChange = setOnBatchEyeStateChange@{ isOpen ->
            parentViewModel.updateGroupBatchPlaintextEyeOpen(isOpen)
            // 通知父 Fragment
            (parentFragment as? ReceiveFragment)?.onChildBatchPlaintextEyeChanged(this, isOpen)
        }

        // Every content or structural change recomputes the batch eye state from the current rows,
        // so expanding, removing or grabbing orders keeps that state in line with what is shown.
        groupAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { groupAdapter.refreshBatchEyeState() }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { groupAdapter.refreshBatchEyeState() }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { groupAdapter.refreshBatchEyeState() }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { groupAdapter.refreshBatchEyeState() }
        })
    }

    // ─────────────────────── 观察者 ───────────────────────

    // 列表类型 5 为团单列表
    private fun initObservers() {
        // 全局 loading（通过 activity 级别的 showLoading/hideLoading 展示）
        viewModel.globalLoading.observe(this, EventObserver { event ->
            val act = activity as? FragmentActivity ?: return@EventObserver
            // A missing message shows an empty loading text; any status other than RUNNING hides
            // the dialog, so SUCCESS and FAILED both close it.
            if (event.status == Status.RUNNING) act.showLoading(event.msg ?: "")
            else act.hideLoading()
        })

        // 抢单成功：本地更新并提示
        viewModel.eventRobSuccess.observe(this, EventObserver { (expId, groupId) ->
            applyGrabUpdateToAdapter(expId, groupId)
            // The rows are updated before the tip dialog opens, so the list already shows the grab
            // behind it.
            showRobTipDialog()
        })
        // 批量抢单完成：本地更新并提示
        viewModel.eventBatchGrabComplete.observe(this, EventObserver { (groupId, successExpIds) ->
            applyGrabUpdateToAdapter(successExpIds, groupId.ifEmpty { null })
            // An empty groupId is passed on as null; the toast counts only the confirmed
            // successes, so if 3 of 5 orders succeed it reads 接单成功(3单), and if none succeed there
            // is no toast.
            if (successExpIds.isNotEmpty()) toast("接单成功(${successExpIds.size}单)")
        })

        // 选中状态 → 同步到父 VM
        viewModel.selectedOrderIds.observe(this, NoNullObserver { selectedIds ->
            groupAdapter.updateCurrentSelectedIds(selectedIds)
            // Selection can touch rows in many groups, so every row is redrawn; the same set is
            // then copied to the parent under listType 5, where its batch actions read it.
            groupAdapter.notifyDataSetChanged()
            parentViewModel.updateSelectedOrderIds(5, selectedIds)
        })

        // 选择模式切换（读本地 VM）
        viewModel.selectMode.observe(this, NoNullObserver { mode ->
            groupAdapter.updateSelectMode(mode)
            // Rebinding every row lets each bound row pick up the new mode.
            groupAdapter.notifyDataSetChanged()
        })

        // 跟随父 VM 的批量模式切换
        parentViewModel.waitGotSelectModel.observe(this, NoNullObserver { mode ->
            if (mode == Constants.BATCH_OPERATION_NONE) viewModel.exitSelectMode()
            else viewModel.enterSelectMode(mode)
        })

        // 父 VM 通知清空团单选中
        parentViewModel.selectedOrderClear.observe(this, NoNullObserver { (listType, bClearAll) ->
            if (listType == 5 && bClearAll) viewModel.clearSelectedOrders()
        })

        // 父 VM 统一通知刷新，只处理团单列表的事件
        parentViewModel.eventRefresh.observe(this, NoNullObserver { (listType, isManual) ->
            if (listType != 5) return@NoNullObserver
            // The parent's flag decides between a visible manual refresh and a silent one.
            if (isManual) refreshManually() else refreshSilently()
        })
        parentViewModel.eventAutoScrollRefresh.observe(this, NoNullObserver { (listType, isAuto) ->
            if (listType == 5 && isAuto) {
                // Scrolling to the top first puts the manual refresh at the start of the list,
                // where it can be seen.
                recyclerView.scrollToPosition(0)
                refreshManually()
            }
        })

        // 筛选缓存变化
        // 注册观察者期间 suppressFilterRefresh 为 true
        parentViewModel.orderFilterCache.observe(this, Observer { filter: FilterData? ->
            if (viewModel.updateFilterParams(filter, suppressFilterRefresh)) {
                // updateFilterParams returns true only when a reload is wanted, so an unchanged
                // filter, or a value seen while suppressFilterRefresh is true, triggers nothing.
                refreshSilently()
            }
        })
        // 同理：只处理自己的 listType
        parentViewModel.eventFilterRefresh.observe(this, NoNullObserver { type ->
            if (type == 5 && viewModel.clearFilterParams()) {
                // A manual refresh follows only when clearFilterParams reports that clearing
                // changed something.
                refreshManually()
            }
        })

        // 明文获取结果（单单）
        plaintextViewModel.orderPlaintextEvent.observe(this, EventObserver { (status, expId, _) ->
            val act = activity as? FragmentActivity
            when (status) {
                Status.RUNNING -> {
                    // The set tracks requests in flight by expId, so with two orders loading the
                    // dialog stays open until both finish; a repeated expId is counted once.
                    plaintextLoadingExpIds.add(expId)
                    act?.showLoading("正在获取明文信息...")
                }
                Status.SUCCESS -> {
                    plaintextLoadingExpIds.remove(expId)
                    if (plaintextLoadingExpIds.isEmpty()) act?.hideLoading()
                    // The row is notified on success and on failure alike, so it is rebound
                    // whatever the outcome.
                    groupAdapter.notifyPlaintextLoaded(expId)
                }
                Status.FAILED -> {
                    plaintextLoadingExpIds.remove(expId)
                    if (plaintextLoadingExpIds.isEmpty()) act?.hideLoading()
                    groupAdapter.notifyPlaintextLoaded(expId)
                    toast("获取明文信息失败")
                }
                else -> Unit
            }
        })
        // 明文获取结果（批量）
        plaintextViewModel.batchPlaintextEvent.observe(this, EventObserver { status ->
            val act = activity as? FragmentActivity
            when (status) {
                Status.RUNNING -> act?.showLoading("正在获取明文信息...")
                // Batch requests are not counted in plaintextLoadingExpIds; they open and close
                // the shared dialog directly, and a success reveals every cached plaintext at
                // once.
                Status.SUCCESS -> { act?.hideLoading(); groupAdapter.revealCachedPlaintext() }
                Status.FAILED -> { act?.hideLoading(); toast("获取明文信息失败") }
                else -> Unit
            }
        })
        // When verification is required, the loading dialog is closed first, and the verify dialog
        // receives the expIds that need it.
        plaintextViewModel.batchVerifyRequiredEvent.observe(this, EventObserver { expIds ->
            (activity as? FragmentActivity)?.hideLoading()
            showPlaintextVerifyDialog(expIds)
        })
        // Tab events are shared between lists, so only one whose tab id equals getCurrentTabId(5)
        // is handled here.
        parentViewModel.eventToggleBatchPlaintext.observe(this, EventObserver { tabId ->
            if (tabId == parentViewModel.getCurrentTabId(5)) onBatchPlaintextToggleRequested()
        })
        parentViewModel.eventGroupBatchGetNumber.observe(this, EventObserver { (tabId, expIds) ->
            if (tabId == parentViewModel.getCurrentTabId(5)) {
                // Unlike the per-group path in dealGetNumber, this run ends selection mode when it
                // finishes.
                runBatchGetOrderNumber(expIds, finishSelectionMode = true)
            }
        })
        parentViewModel.eventGroupBatchPrintFinished.observe(this, EventObserver { (tabId, expIds) ->
            if (tabId == parentViewModel.getCurrentTabId(5)) {
                // Printed orders go through the same outcome resolution as removals, with
                // selection mode finished.
                dispatchBatchOperationOutcome(viewModel.resolveBatchOperation(expIds, true))
            }
        })
        // 批量操作后需从列表移除的运单
        parentViewModel.eventGroupBatchOrdersRemoved.observe(this, EventObserver { (expIds, finishSelectionMode) ->
            if (expIds.isEmpty()) {
                // An empty removal still closes the batch operation when asked, so the parent does
                // not stay in batch mode with nothing left to apply.
                if (finishSelectionMode) parentViewModel.finishGroupWaitGotBatchOperation()
                return@EventObserver
            }
            dispatchBatchOperationOutcome(viewModel.resolveBatchOperation(expIds, finishSelectionMode))
        })
        parentViewModel.eventGroupPhoneCallReturned.observe(this, EventObserver {
            onPhoneCallReturned()
        })

        parentViewModel.listDisplaySetting.observe(this, NoNullObserver { setting ->
            groupAdapter.updateDisplaySetting(setting)
        })
        // This is called after the observer above is registered, so any setting it creates reaches
        // the adapter.
        parentViewModel.initListDisplaySettingIfNeeded()
    }

    // ─────────────────────── 批量操作 ───────────────────────

    /**
     * 批量显示明文按钮逻辑，由 VM 判定：
     * 隐藏全部 / 展示缓存明文 / 批量请求明文 / 无可展示订单
     */
    private fun onBatchPlaintextToggleRequested() {
        // Toggle requests from the parent can arrive before initAdapter has run, and they are
        // ignored until then.
        if (!::groupAdapter.isInitialized) return
        // The adapter's current eye state is the input; only REQUEST_PLAINTEXT starts a request,
        // and its results come back through batchPlaintextEvent or batchVerifyRequiredEvent.
        when (viewModel.resolveBatchPlaintextToggle(groupAdapter.isBatchEyeOpen())) {
            BatchPlaintextToggleAction.HIDE_ALL -> groupAdapter.hideAllPlaintext()
            BatchPlaintextToggleAction.REVEAL_CACHED -> groupAdapter.revealCachedPlaintext()
            BatchPlaintextToggleAction.REQUEST_PLAINTEXT ->
                plaintextViewModel.requestBatchPlaintext(viewModel.collectDesensitizedRepExpIds())
            BatchPlaintextToggleAction.NO_HEADERS -> toast("暂无可展示的订单")
            else -> Unit
        }
    }

    private fun showPlaintextVerifyDialog(expIds: List<String>) {
        val phone = LoginData.getInstance()?.loginData?.phone.orEmpty()
        val addr = phone.encryptAsAddress()
        // The dialog is bound to this fragment's plaintextViewModel, so its verification feeds the
        // same batch events observed above.
        PlaintextVerifyDialog
            .newInstance(addr, phone, ArrayList(expIds))
            .bindViewModel(plaintextViewModel)
            .show(childFragmentManager, "plaintext_verify")
    }

    // 拨打发件人电话：本地缓存命中直接拨号；未命中先请求明文号码，成功后再拨号。
    private fun dealCallSender(groupUniqueId: String?) {
        val groupId = groupUniqueId.orEmpty()
        // Each group is resolved to one representative expId; a blank result means there is no
        // usable order, and nothing happens.
        val repExpId = viewModel.resolveGroupRepExpId(groupUniqueId)
        if (repExpId.isBlank()) return
        // The cache is keyed by group id and representative expId; a non-blank cached phone skips
        // the request entirely.
        val cached = PlaintextDataCacheManager.INSTANCE
            .resolveGroupSenderPlaintext(groupId, repExpId)
            ?.senderPlaintextPhone().orEmpty()
        if (cached.isNotBlank()) {
            startPhoneCall(groupId, cached)
            return
        }
        val act = activity as? FragmentActivity
        act?.showLoading("正在获取明文信息...")
        // The loading dialog opened above is closed in both callbacks; a successful request that
        // returns a blank phone is treated as a failure with its own message.
        plaintextViewModel.resolveSenderPlaintextPhone(
            repExpId,
            { phone ->
                act?.hideLoading()
                if (phone.isBlank()) {
                    toast("获取发件人明文失败")
                } else {
                    startPhoneCall(groupId, phone)
                }
            },
            {
                act?.hideLoading()
                toast("获取明文信息失败")
            }
        )
    }

    internal fun startPhoneCall(groupUniqueId: String, phone: String) {
        // The call context is stored before dialling: the view model records the group, and
        // PhoneCallDurationCheckInfo keeps the number and the group's joined expIds.
        viewModel.preparePhoneCallContext(groupUniqueId)
        PhoneCallDurationCheckInfo.getInstance().setCallPhone(phone)
        PhoneCallDurationCheckInfo.getInstance().setExpid(viewModel.resolveGroupExpIdsJoined(groupUniqueId))
        SystemIntent.startCall(requireContext(), phone, 321)
    }

    private fun onPhoneCallReturned() {
        // Without a prepared batch-receive state the return is ignored; otherwise the state is
        // read again after one second, and the guide dialog opens only if the fragment is still
        // added and a group id is present.
        viewModel.preparePhoneCallBatchReceive() ?: return
        view?.postDelayed({
            val groupUniqueId = viewModel.preparePhoneCallBatchReceive()?.groupUniqueId.orEmpty()
            if (isAdded && groupUniqueId.isNotEmpty()) {
                // Confirming the guide runs the same confirmation flow as onBatchReceiveClick.
                PhoneCallGuideDialogFragment()
                    .setDialogData { dealBatchReceive(groupUniqueId) }
                    .showDialog(childFragmentManager, "group_phone_call_guide")
            }
        }, 1000L)
    }

    private fun dealOrderClick(order: GroupOrderListData) {
        JAnalyticsUtil.countEvent("daidayin_detail")
        // Launching through pageRefreshLauncher lets the result callback in onCreate refresh the
        // list when the detail screen closes.
        pageRefreshLauncher.launch(WaitGotActivity.newIntent(requireContext(), order.getExpidStr()))
    }

    // ─────────────────────── 折叠展开 ───────────────────────

    /**
     * 展开/折叠分组：按需插入或移除该组的运单行，并刷新分组头。
     */
    private fun applyExpandToggleToAdapter(result: GroupExpandToggleResult) {
        val adapterItems = groupAdapter.data
        val headerPos = adapterItems.indexOfFirst {
            it is GroupListItem.Header && it.group.uniqueId == result.uniqueId
        }
        if (headerPos < 0) return
        // Data indices do not count the adapter's header views, so every notify call adds this
        // offset; with one header view, data index 4 is adapter position 5.
        val headerOffset = groupAdapter.headerLayoutCount
        // The count of order rows already present picks the case, so expanding a group whose rows
        // are still there never inserts them twice.
        val currentOrderCount = countOrderRowsAfterHeader(headerPos)
        when {
            result.expanded && currentOrderCount == 0 -> {
                // 未加载 → 添加运单行
                adapterItems[headerPos] = GroupListItem.Header(result.group, true)
                groupAdapter.notifyItemChanged(headerPos + headerOffset)
                val orderItems = result.orders.map { GroupListItem.Order(it, result.group) }
                if (orderItems.isNotEmpty()) {
                    // New rows go right after the header: with the header at index 4 and three
                    // orders, they take indices 5 to 7 and the footer moves to 8.
                    adapterItems.addAll(headerPos + 1, orderItems)
                    groupAdapter.notifyItemRangeInserted(headerPos + 1 + headerOffset, orderItems.size)
                }
            }
            result.expanded && currentOrderCount > 0 -> {
                // 重新展开已加载的运单
                adapterItems[headerPos] = GroupListItem.Header(result.group, true)
                groupAdapter.notifyItemChanged(headerPos + headerOffset)
            }
            !result.expanded && currentOrderCount > 0 -> {
                // 折叠 → 移除运单行
                adapterItems[headerPos] = GroupListItem.Header(result.group, false)
                groupAdapter.notifyItemChanged(headerPos + headerOffset)
                // Clearing the subList removes exactly the counted rows; with the header at 4 and
                // three orders it clears 5 to 7, and the footer moves up to 5.
                adapterItems.subList(headerPos + 1, headerPos + 1 + currentOrderCount).clear()
                groupAdapter.notifyItemRangeRemoved(headerPos + 1 + headerOffset, currentOrderCount)
            }
            else -> {
                // The remaining case is collapsing a group that has no order rows, where only the
                // header's flag changes.
                adapterItems[headerPos] = GroupListItem.Header(result.group, result.expanded)
                groupAdapter.notifyItemChanged(headerPos + headerOffset)
            }
        }
    }

    /**
     * Counts consecutive order rows after the header and stops at the first other row or at the
     * end of the list; a collapsed group gives 0.
     */
    private fun countOrderRowsAfterHeader(headerPos: Int): Int {
        var count = 0
        var i = headerPos + 1
        while (i < groupAdapter.data.size && groupAdapter.data[i] is GroupListItem.Order) {
            count++
            i++
        }
        return count
    }

    // ─────────────────────── 获取单号/批量接单 ───────────────────────

    private fun dealGetNumber(groupId: String) {
        // A null state means there is nothing to fetch, and no dialog opens.
        val dialogState = viewModel.prepareGetNumber(groupId) ?: return
        val dialog = GroupGetNumberDialog.newInstance(dialogState)
        // The per-group path keeps selection mode open.
        dialog.onConfirm = setOnConfirm@{ confirmedExpIds -> runBatchGetOrderNumber(confirmedExpIds, finishSelectionMode = false) }
        dialog.show(childFragmentManager, "group_get_number")
    }

    private fun runBatchGetOrderNumber(expIds: List<String>, finishSelectionMode: Boolean) {
        if (expIds.isEmpty()) return
        // 记录本次获取成功的单号，完成或中断时只处理这些运单
        val succeededExpIds = HashSet<String>(expIds.size)
        // The helper reports each success by its position in expIds, and the last callback maps it
        // back to an id; both the completion path and the interruption path resolve only those
        // ids, so stopping after 2 of 5 handles 2 orders.
        normalOrderHelper.batchGetOrderNumber(
            expIds,
            0,
            {
                toast("获取单号完成")
                dispatchBatchOperationOutcome(
                    viewModel.resolveBatchOperation(succeededExpIds, finishSelectionMode)
                )
            },
            {
                toast("获取单号中断")
                dispatchBatchOperationOutcome(
                    viewModel.resolveBatchOperation(succeededExpIds, finishSelectionMode)
                )
            },
            { _, position -> succeededExpIds.add(expIds[position]) }
        )
    }

    /**
     * The order matters: rows are patched first, then the parent leaves batch mode, and last a
     * silent reload runs if the outcome asks for one.
     */
    private fun dispatchBatchOperationOutcome(outcome: BatchOperationOutcome) {
        outcome.removeResult?.let { applyRemoveResultToAdapter(it) }
        if (outcome.finishSelectionMode) parentViewModel.finishGroupWaitGotBatchOperation()
        if (outcome.needRemoteRefresh) refreshSilently()
    }

    // ─────────────────────── 一键接单 ───────────────────────

    internal fun dealBatchReceive(groupId: String) {
        val prepareState = viewModel.prepareBatchReceive(groupId) ?: return
        // pendingCount appears in bold orange inside the confirmation text; nothing is requested
        // unless the user confirms, and cancelling only closes the alert.
        val count = prepareState.pendingCount.toString()
        requireActivity().showAlert2(
            "确认批量接单",
            SpannableStringBuilder()
                .append("确认接收该客户下 ")
                .append(SpannableUtil.bold(SpannableUtil.color(color(R.color.orange_ff7f02), count)))
                .append(" 单待接订单？"),
            "确认接单", {
                it?.dismiss()
                // The expIds and group id come from the state captured when the alert opened; they
                // are not read again on confirm.
                viewModel.requestBatchGrabOrders(prepareState.pendingExpIds, prepareState.groupUniqueId)
            }, "取消"
        )
    }

    // ─────────────────────── 辅助方法 ───────────────────────

    /** 本地更新抢单状态（不重新请求列表） */
    private fun applyGrabUpdateToAdapter(expId: String, groupId: String) =
        applyGrabUpdateToAdapter(listOf(expId), groupId.ifEmpty { null })

    private fun applyGrabUpdateToAdapter(successExpIds: List<String>, groupId: String?) {
        // When the fragment has no view or adapter, this returns before markOrdersAsGrabbed, so
        // that call is skipped as well.
        if (successExpIds.isEmpty() || !canApplyLocalListMutation()) return
        // The view model marks the orders and reports which group ids changed; an empty result
        // leaves the adapter untouched.
        val grabResult = viewModel.markOrdersAsGrabbed(successExpIds, groupId)
        if (grabResult.isEmpty) return
        for (affectedGroupId in grabResult.updatedGroupIds) {
            val headerPos = groupAdapter.data.indexOfFirst {
                it is GroupListItem.Header && it.group.uniqueId == affectedGroupId
            }
            if (headerPos >= 0) {
                val curHeader = groupAdapter.data[headerPos] as GroupListItem.Header
                // 刷新 Footer 上的 hasPendingGrab，让按钮根据最新 isRob 状态隐藏/显示
                refreshFooterPendingGrab(headerPos, curHeader.group)
            }
        }
        // Footers are replaced in the data list without notify calls of their own, so this full
        // redraw is what shows them together with the grabbed orders.
        groupAdapter.notifyDataSetChanged()
    }

    /**
     * 根据最新运单的 isRob 状态重新计算 Footer 的 hasPendingGrab，有变化时更新 Footer 数据项。
     */
    private fun refreshFooterPendingGrab(headerPos: Int, group: GroupOrderData) {
        val footerPos = findGroupFooterPos(headerPos) ?: return
        val footer = groupAdapter.data[footerPos] as? GroupListItem.Footer ?: return
        // A group still has a pending grab while any order has isRob false; an empty or null order
        // list gives false.
        val hasPending = group.orders.orEmpty().any { !it.isRob() }

        // 仅在 hasPendingGrab 状态变化时才更新 Footer
        if (footer.hasPendingGrab != hasPending) {
            // The footer is replaced with a copy, not changed in place, and the caller must notify
            // the adapter.
            groupAdapter.data[footerPos] = footer.copy(hasPendingGrab = hasPending)
        }
    }

    /** 存在整组移除时跳过本地处理；否则逐个同步部分移除运单的分组。 */
    private fun applyRemoveResultToAdapter(result: GroupOrdersRemoveResult) {
        if (result.isEmpty() || !canApplyLocalListMutation()) return

        // No rows are patched when any group was removed entirely; then only a reload requested
        // through the outcome changes the list.
        if (result.removedGroupIds.isNotEmpty()) return
        for (partial in result.partialUpdates) {
            syncPartialGroupRemovalToAdapter(partial.uniqueId)
        }
    }

    private fun syncPartialGroupRemovalToAdapter(groupId: String) {
        val headerPos = groupAdapter.data.indexOfFirst {
            it is GroupListItem.Header && it.group.uniqueId == groupId
        }
        if (headerPos < 0) return

        val header = groupAdapter.data[headerPos] as GroupListItem.Header
        // The header's group is read as already holding only the remaining orders, and the order
        // rows are rebuilt from that list.
        val remainingOrders = header.group.orders.orEmpty()
        val headerOffset = groupAdapter.headerLayoutCount
        val footerPos = findGroupFooterPos(headerPos)
        // Without a footer only the header is redrawn, and any order rows stay as they are.
        if (footerPos == null) {
            groupAdapter.notifyItemChanged(headerPos + headerOffset)
            return
        }

        refreshFooterPendingGrab(headerPos, header.group)

        // A collapsed group has no order rows to rebuild, so only the header and footer are
        // redrawn.
        if (!header.expanded) {
            groupAdapter.notifyItemChanged(headerPos + headerOffset)
            groupAdapter.notifyItemChanged(footerPos + headerOffset)
            return
        }

        val oldFirstOrderPos = headerPos + 1
        // The old count is the gap between header and footer: a header at 4 and a footer at 9 give
        // four order rows.
        val oldOrderCount = footerPos - oldFirstOrderPos
        val newOrderItems = remainingOrders.map { GroupListItem.Order(it, header.group) }
        val newOrderCount = newOrderItems.size

        // The old rows are replaced as a block, then reported as a removal at the tail plus a
        // change of the rest: with 4 old rows and 1 new row, data indices 6 to 8 are reported
        // removed and 5 changed.
        groupAdapter.data.subList(oldFirstOrderPos, footerPos).clear()
        groupAdapter.data.addAll(oldFirstOrderPos, newOrderItems)

        val removeCount = oldOrderCount - newOrderCount
        groupAdapter.notifyItemRangeRemoved(oldFirstOrderPos + newOrderCount + headerOffset, removeCount)
        if (newOrderCount > 0) {
            groupAdapter.notifyItemRangeChanged(oldFirstOrderPos + headerOffset, newOrderCount)
        }
        groupAdapter.notifyItemChanged(headerPos + headerOffset)
        // The footer now sits right after the remaining rows, at data index 6 in that example, and
        // is redrawn so its pending-grab state shows.
        groupAdapter.notifyItemChanged(oldFirstOrderPos + newOrderCount + headerOffset)
    }

    /**
     * Walks over order rows only; a header or any other row before a footer, or reaching the end
     * of the list, means the group has no footer and gives null.
     */
    private fun findGroupFooterPos(headerPos: Int): Int? {
        var i = headerPos + 1
        while (i < groupAdapter.data.size) {
            when (groupAdapter.data[i]) {
                is GroupListItem.Order -> Unit
                is GroupListItem.Footer -> return i
                else -> return null
            }
            i++
        }
        return null
    }

    private fun canApplyLocalListMutation(): Boolean {
        // All three conditions must hold before the data list is edited; if any fails, callers
        // drop the update.
        return isAdded && view != null && ::groupAdapter.isInitialized
    }

    private fun showRobTipDialog() {
        val act = activity ?: return
        // If building or showing the tip dialog throws, a toast reports the success instead.
        try {
            RobTipDialog(act).apply {
                setWidthScale(0.8f); setWidthHeightScale(0.78909093f); show()
            }
        } catch (_: Exception) {
            toast("接单成功")
        }
    }

    /**
     * The base paging fragment reads these three switches, and this list turns all of them on.
     */
    override fun isEnableCacheView() = true
    override fun useLoadMore() = true
    override fun useRefresh() = true
}
