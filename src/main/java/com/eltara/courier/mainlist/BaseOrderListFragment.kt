/*
 * Shows one tab of a paged, refreshable order list. Rows come from ReceiveOrderViewModel's listing
 * and are shown in an ExclusiveOrderAdapter with a footer, a rolling privilege drawer and a
 * floating batch-selection tip. The activity-scoped ReceiveManagerViewModel is shared by every
 * tab. This fragment pushes its data and selected ids into it, and reacts to its events only when
 * they carry its own getTabIdInt id. The call order matters: onCreate builds both view models and
 * sets the filter, initView wires the views, adapter and observers, and onResume runs the
 * privilege check whose listener rewrites the drawer and footer views.
 */
package com.eltara.courier.mainlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import com.eltara.bean.ListItemInfo
import com.eltara.constants.Constants
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragmentExtra
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.call.PhoneCallDurationCheckInfo
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.list.ExclusiveOrderAdapter
import com.eltara.courier.receive.list.ReceiveOrderStatusView
import com.eltara.util.SpannableUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.util.Date

/**普通接单tab Fragment*/
abstract class BaseOrderListFragment : PagingFragmentExtra<ListItemInfo>() {
    /**接单管理ViewModel*/
    protected lateinit var parentViewModel: ReceiveManagerViewModel
    /**
     * Fragment-scoped view model holding this tab's listing, its batch list result and its
     * first-selected-order state.
     */
    protected lateinit var viewModel: ReceiveOrderViewModel
    /**特权检查帮助类*/
    protected val privilegeCheckHelper by lazy { initPrivilegeCheckHelper() }

    private lateinit var rlPrivilege: RelativeLayout
    private lateinit var tvPrivilegeTip: TextView
    /**
     * Registered in onCreate because AndroidX requires result launchers to be registered before
     * the fragment is started; other classes can launch through it but cannot replace it.
     */
    lateinit var pageRefreshLauncherIntent: ActivityResultLauncher<Intent>
        private set

    /**
     * Pinned to the bottom of container; stays gone until a batch list loads with rows.
     */
    private lateinit var floatTipView: View
    protected lateinit var tvFloatTip: TextView
    /**
     * Same object as adapter, cast once in initAdapter so that order-specific selection methods
     * can be called.
     */
    protected lateinit var exclusiveAdapter: ExclusiveOrderAdapter
    private lateinit var tvFooterTip: TextView

    override fun createAdapter(): DiffAdapter<ListItemInfo> = ExclusiveOrderAdapter()

    /**
     * When Constants.COURIER_TYPE is 132, ReceiveOrderStatusView is used with loading and empty
     * texts; any other value gets DefaultStatusView with only a loading text.
     */
    override fun createStatusView(context: Context): AbsStatusView {
        return if (Constants.COURIER_TYPE == 132) {
            val receiveOrderStatusView = ReceiveOrderStatusView(context)
            receiveOrderStatusView.setLoadingText("正在加载订单数据...")
            receiveOrderStatusView.setEmptyText("暂无订单")
            receiveOrderStatusView
        } else {
            val defaultStatusView = DefaultStatusView(context)
            defaultStatusView.setLoadingText("正在加载\n请耐心等待...")
            defaultStatusView
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //返回指定结果码时刷新列表
        pageRefreshLauncherIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Result codes 666, 444 and RESULT_OK each reload the list; any other code, including
            // a cancel, leaves it unchanged.
            if (it.resultCode == 666 || it.resultCode == 444 || it.resultCode == Activity.RESULT_OK) {
                startLoad()
            }
        }
        // Scoped to the activity, so every tab fragment in it reads and writes the same instance.
        parentViewModel = requireActivity().getViewModel(ReceiveManagerViewModel::class.java)
        viewModel = getViewModel(ReceiveOrderViewModel::class.java)

        // Set before any load, so the first request already uses the secondary tab id.
        viewModel.setFilterParams(getSecondaryTabId())
    }

    override fun onResume() {
        super.onResume()
        // The first access here creates the lazy helper. Its listener writes rlPrivilege,
        // tvFooterTip and tvPrivilegeTip, so these must already be assigned by initView.
        privilegeCheckHelper.check3MonthOrderPrivilege(false)
    }

    override val listing: Listing<ListItemInfo>
        get() = viewModel.listing

    override fun startLoad() {
        refreshSilently()
    }

    override fun isEnableLazyLoad() = true

    override fun isEnableCacheView() = true

    override fun useRefresh() = true

    override fun useLoadMore() = true

    override fun isLoadEveryTime() = true

    override fun getRollingDrawerResId(): Int {
        return R.layout.view_open_privilege_tip
    }

    override fun onDataChanged(data: List<ListItemInfo>) {
        super.onDataChanged(data)
        // Copies each change into the shared view model under this tab's id.
        parentViewModel.updateReceiveOrderList(getTabIdInt(), data)
    }

    /**初始化特权检查帮助类*/
    private fun initPrivilegeCheckHelper(): PrivilegeCheckHelper {
        // Binds to the host activity, so the helper can only be created while the fragment is
        // attached.
        return PrivilegeCheckHelper().bind(requireActivity()).apply {
            set3MonthOrderPrivilegeListener {
                if (it) {
                    rlPrivilege.gone()
                    tvFooterTip.text = "（ 三个月前订单可搜索查询 ）"
                    tvPrivilegeTip.visible()
                    tvPrivilegeTip.text = SpannableStringBuilder()
                        .append("您已享有")
                        .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近3个月"))
                        .append("订单查看/修改特权")
                } else {
                    // Reads the day stored by the drawer's close button, or a fixed default if
                    // none is stored; an unparsable value falls back to now.
                    val spTime =
                        parse(UserPref.getString("SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME", "2019/11/14"), "yyyy/MM/dd")
                            ?: Date()
                    // Formatting now and parsing it back drops the time of day, so both values
                    // fall at the start of a day.
                    val curTime = parse(
                        format(
                            Date().time,
                            "yyyy/MM/dd"
                        ), "yyyy/MM/dd"
                    ) ?: Date()
                    // Compares calendar days: a close stored yesterday gives true, while a close
                    // stored today gives false.
                    rlPrivilege.setGone(spTime.time < curTime.time)
                    tvPrivilegeTip.gone()
                    tvFooterTip.text = "（ 开通特权可查看近3个月订单 ）"
                }
            }
        }
    }

    /**
     * The drawer and footer views must exist before the privilege listener fires, and floatTipView
     * and exclusiveAdapter must be set before the observers use them.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initDrawerView()
        initAdapter()
        initFloatView()
        initObservers()
    }

    /**初始化特权抽屉弹窗*/
    private fun initDrawerView() {
        rlPrivilege = rollingDrawerLayout.findViewById(R.id.privilege_rl_content)

        rollingDrawerLayout.findViewById<TextView>(R.id.privilege_tv_tip).text = "查看订单由1个月扩充至3个月"
        // Hides the row and stores today's day string under the same key and format that the
        // privilege listener reads back.
        rollingDrawerLayout.findViewById<View>(R.id.privilege_iv_close).setOnClickListener {
            rlPrivilege.gone()
            UserPref.putString("SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME", format(Date().time, "yyyy/MM/dd"))
        }
        rollingDrawerLayout.findViewById<QMUIRoundButton>(R.id.privilege_bt_open).apply {
            this.setChangeAlphaWhenPress(true)
            setOnClickListener {
                JAnalyticsUtil.countEvent("view_history_orders_recipientlist")
                // Only managers are sent to open the privilege; everyone else gets a toast.
                if (LoginData.isManager()) {
                    privilegeCheckHelper.jumpToOpenNotGranted("view_historyorders_pay")
                } else {
                    "需要店长开通才能使用".toastLong()
                }
            }
        }
    }

    /**初始化适配器*/
    open fun initAdapter() {

        //下拉刷新到顶时，禁止继续拉动
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (recyclerView.itemAnimator as DefaultItemAnimator).removeDuration = 60
        (recyclerView.itemAnimator as DefaultItemAnimator).moveDuration = 0

        // This cast holds because createAdapter returns an ExclusiveOrderAdapter; a subclass
        // returning another adapter type would make it throw ClassCastException.
        exclusiveAdapter = adapter as ExclusiveOrderAdapter

        val footerView = View.inflate(requireContext(), R.layout.private_order_list_footer, null)
        tvFooterTip = footerView.findViewById(R.id.footer_tv_tip)
        tvPrivilegeTip = footerView.findViewById(R.id.privilege_tv_tip)
        exclusiveAdapter.addFooterView(footerView)
        exclusiveAdapter.setHeaderFooterEmpty(false, false)
        // Before dialing, stores the order's expid in the shared view model and stores both the
        // phone and the expid in the PhoneCallDurationCheckInfo singleton.
        exclusiveAdapter.setOnCallSenderClicked { data, _ ->
            parentViewModel.setCurrentPhoneCallExpId(data.expid)
            val phone = data.phone
            PhoneCallDurationCheckInfo.getInstance().callPhone = phone
            PhoneCallDurationCheckInfo.getInstance().expid = data.expid
            SystemIntent.startCall(requireContext(), phone, 321)
        }
    }

    /**初始化浮动View*/
    open fun initFloatView() {
        floatTipView = View.inflate(requireContext(), R.layout.view_receive_order_float_tip, null)
        tvFloatTip = floatTipView.findViewById(R.id.order_tv_tip)
        floatTipView.findViewById<TextView>(R.id.order_tv_select_all).setOnClickListener {
            dealSelectAllSender()
        }

        // -2 is WRAP_CONTENT for both width and height; left, right and bottom margins are each
        // 3dp.
        val params = RelativeLayout.LayoutParams(-2, -2)
        params.setMargins(3f.dip2px(), 0, 3f.dip2px(), 3f.dip2px())
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Added to container rather than to the list, so it floats over the rows.
        container.addView(floatTipView, params)
        floatTipView.gone()
    }

    /**初始化观察者*/
    open fun initObservers() {

        // Shared events reach every tab, and each handler drops those whose id is not this tab's
        // id.
        parentViewModel.eventRefresh.observe(this, NoNullObserver{ (id,_) ->
            if (id != null && id == getTabIdInt()) {
                refreshSilently()
            }
        })

        parentViewModel.eventNotifyData.observe(this, NoNullObserver{ id ->
            if (id != null && id == getTabIdInt()) {
                exclusiveAdapter.notifyDataSetChanged()
            }
        })

        //切换选择模式
        parentViewModel.waitGotSelectModel.observe(this, NoNullObserver{ isBatch ->
            if (5 == getTabIdInt()) {
                // Only the tab with id 5 applies this change, and it does not redraw the list.
                exclusiveAdapter.updateSelectMode(isBatch!!)
            }
        })

        //当前Tab更新选择模式并刷新
        parentViewModel.hasGotSelectModel.observe(this, NoNullObserver{ isBatch ->
            if (parentViewModel.getCurrentTabId(1) == getTabIdInt()) {
                // Applies only to the tab that the parent reports as current, and redraws at once.
                exclusiveAdapter.updateSelectMode(isBatch!!)
                exclusiveAdapter.notifyDataSetChanged()
            }
        })

        // Acts only when the event targets this tab and asks for scrolling: the list jumps to the
        // top first, then refreshes.
        parentViewModel.eventAutoScrollRefresh.observe(this, NoNullObserver{ (id,scroll) ->
            if (id == getTabIdInt() && scroll == true) {
                recyclerView.scrollToPosition(0)
                refreshManually()
            }
        })

        parentViewModel.selectedOrderClear.observe(this, NoNullObserver{ (tabId,clear) ->
            if (tabId == getTabIdInt() && clear == true) {
                // Clears the selection in the adapter, the selected order type, the parent's
                // record for this tab and the first-selected order, then redraws so that no row
                // stays checked.
                exclusiveAdapter.updateCurrentSelectedIds(ArrayList())
                exclusiveAdapter.updateSelectedOrderType(null)
                parentViewModel.updateSelectedOrderIds(getTabIdInt(), ArrayList())
                viewModel.clearFirstSelectedData()
                exclusiveAdapter.notifyDataSetChanged()
            }
        })

        // On success with rows, shows the remaining count, for example 5 returned minus 2 selected
        // gives 3. On failure, the error is reported to the parent. Any other status, or an empty
        // list, hides the tip.
        viewModel.batchListResult.observe(this, NoNullObserver{ (status, list) ->
            if (Status.SUCCESS == status && !list.isNullOrEmpty()) {
                floatTipView.visible()
                tvFloatTip.text = "${viewModel.firstSelectedOrder?.sender}还有${(list?.size ?: 0) -
                    exclusiveAdapter.currentSelectedIds.size}个订单"
            } else if (status == Status.FAILED) {
                parentViewModel.notifyGetBatchListError()
            } else {
                floatTipView.gone()
            }
        })
    }

    /**选择同一寄件人所有订单*/
    private fun dealSelectAllSender() {
        // A null id list from the view model is treated as an empty list.
        val data: List<String> = viewModel.sameSenderExpIds ?: emptyList()
        // Only the counts are compared here, not the ids themselves.
        if (exclusiveAdapter.currentSelectedIds.size == data.size) {
            "已经选择了全部订单".toastLong()
            return
        }
        if (data.isNullOrEmpty()) return

        // Selects every id of that sender in the adapter and records the same list in the shared
        // view model for this tab.
        exclusiveAdapter.updateCurrentSelectedIds(data)
        parentViewModel.updateSelectedOrderIds(getTabIdInt(), data)
        exclusiveAdapter.notifyDataSetChanged()
        tvFloatTip.text = "${viewModel.firstSelectedOrder?.sender}还有${data.size - exclusiveAdapter.currentSelectedIds.size}个订单"

    }

    /**
     * Handed to the view model as the list filter in onCreate.
     */
    abstract fun getSecondaryTabId(): String

    /**
     * Keys this tab's data in the shared view model and filters that model's events.
     */
    abstract fun getTabIdInt(): Int

}
