/*
 * Shows the pending-pickup order list on top of BaseOrderListFragment and wires the list's
 * callbacks for calling a sender, grabbing an order, opening its detail and multi-selecting orders
 * from one sender. The view model supplies a grouped-order total; once that total is nonzero, a
 * clickable header is added to the adapter. Two rob-tip signals each show a shared dialog and call
 * refreshSilently. onHiddenChanged, onResume, setUserVisibleHint and the header click do not run
 * their bodies directly. Each one builds an AndroidAopJoinPoint once and executes it, and that
 * point's InvokeMethod class calls the matching $$AndroidAOP method, which holds the real body.
 */
package com.eltara.courier.mainlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.bean.ListItemInfo
import com.eltara.constants.Constants
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.call.PhoneCallDurationCheckInfo
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity
import com.eltara.courier.mine.view.send_together.SendPointOrderShowPage
import com.eltara.courier.order.view.WaitGotActivity
import com.eltara.courier.receive.list.PendingOrderEmptyView
import com.eltara.courier.receive.list.PendingOrderStatusView
import com.eltara.courier.receive.order.BatchPlaceOrderActivity
import com.eltara.widget.dialog.RobTipDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

/**
 * @describe 待取件订单列表
 * @Package com.eltara.courier.mainlist
 */
class PendingOrderFragment : BaseOrderListFragment() {
    /**
     * Inflated on the first nonzero grouped-order total and then kept, so later totals only
     * rewrite its amount text. Null means no header has been added to the adapter yet.
     */
    private var headerSendTogether: View? = null//header拼单任务

    // AndroidAOP 生命周期切点
    @Volatile
    private var onHiddenChangedJoinPoint: AndroidAopJoinPoint? = null
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null
    /**
     * Reused for every later setUserVisibleHint call on this instance, the same way as the other
     * two join point fields.
     */
    @Volatile
    private var setUserVisibleHintJoinPoint: AndroidAopJoinPoint? = null

    /**
     * Created on first use, so requireContext() runs only when the dialog is first shown by one of
     * the two rob-tip observers, which share this single instance.
     */
    private val robTipDialog: RobTipDialog by lazy { RobTipDialog(requireContext()).apply {
        setWidthScale(0.8f)
        setWidthHeightScale(0.78909093f)
    } }
    /**
     * When Constants.COURIER_TYPE is 132, the empty state offers online batch ordering and the
     * market QR code page, and each action counts an analytics event before starting its activity.
     * Any other type gets the default view, which sets only a loading text.
     */
    override fun createStatusView(context: Context): AbsStatusView {
        return if(132 == Constants.COURIER_TYPE){
            return PendingOrderStatusView(PendingOrderEmptyView(context).apply {
                setShowPlaceOrderListener {
                    JAnalyticsUtil.countEvent("Orderlist_Wait_OnlinePlaceOrder")
                    startActivity(BatchPlaceOrderActivity.getBatchPlaceOrderIntent(requireContext()))
                }
                setShowQrcodeListener {
                    JAnalyticsUtil.countEvent("Orderlist_Wait_ShowQRcode")
                    startActivity(Intent(requireContext(), MarketQRCodeActivity::class.java))
                }
            }).apply {
                setLoadingText("正在加载订单数据...")
                setEmptyText("暂无订单")
            }
        }else {
            DefaultStatusView(context).apply {
                setLoadingText("正在加载\n请耐心等待...")
            }
        }
    }

    /**
     * The value 5 matches the literal tab id tested on showRobTip and passed to
     * updateSelectedOrderIds below.
     */
    override fun getTabIdInt() = 5

    /**
     * Also passed to getBatchActList when the first order of a multi-selection is picked.
     */
    override fun getSecondaryTabId() = "GOTWAIT"

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Requests the grouped-order total once the base views exist. The answer arrives through
        // sendTogetherTotal and drives adapterSendTogetherHeader.
        viewModel.getSendTogetherTotal()
    }

    override fun initAdapter() {
        super.initAdapter()
        exclusiveAdapter.apply {
            // Before dialing, the expid is written to the parent view model and to the
            // PhoneCallDurationCheckInfo singleton, together with the phone number, so both hold
            // the call in progress. 321 is the request code handed to SystemIntent.startCall.
            setOnCallSenderClicked { data, _ ->
                // 保存当前正在拨打电话的expid
                parentViewModel.setCurrentPhoneCallExpId(data.expid)
                val phone = data.phone
                PhoneCallDurationCheckInfo.getInstance().callPhone = phone
                PhoneCallDurationCheckInfo.getInstance().expid = data.expid
                SystemIntent.startCall(requireContext(), phone, 321)
            }
            // Only the order's expid goes to the view model; the position argument is not used.
            setOnGrabOrderClicked { data: ListItemInfo, i: Int ->
                viewModel.requestGrabOrder(data.expid)
            }
            setOnOrderClicked { data: ListItemInfo, i: Int ->
                JAnalyticsUtil.countEvent("daidayin_detail")
                // Started through pageRefreshLauncherIntent, the same launcher the grouped-order
                // header uses, rather than through a plain startActivity.
                pageRefreshLauncherIntent.launch(WaitGotActivity.newIntent(requireContext(), data.expid))
            }
            // Every selection change is handed to dealSelectionMode along with the adapter's
            // current list of selected ids.
            setOnOrderSelected { isShowSelectedNum, currentSelectedList, data, pos ->
                dealSelectionMode(isShowSelectedNum, currentSelectedList, data)
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // showRobTip carries a tab id, and only 5, this fragment's tab, shows the dialog and
        // refreshes.
        parentViewModel.showRobTip.observe(this,NoNullObserver{
            if(it == 5 ){
                robTipDialog.show()
                refreshSilently()
            }
        })
        // A zero total is ignored, so no header is created until the count is nonzero, and a later
        // zero leaves an existing header untouched.
        viewModel.sendTogetherTotal.observe(this, NoNullObserver {
            if (it != 0) {
                adapterSendTogetherHeader(it)
            }
        })
        // Unlike showRobTip, this signal is not filtered by tab id.
        viewModel.eventShowRobTip.observe(this, EventObserver {
            robTipDialog.show()
            refreshSilently()
        })
    }

    /**
     * On the first call it inflates the header, sets its label, routes clicks through the shared
     * click join point, hides the view and adds it to the adapter. Every call, including the
     * first, writes ssize into the amount text and passes ssize > 0 to setGone. For example, a
     * first total of 3 creates the header and shows "3", and a later total of 7 only changes the
     * text to "7".
     */
    private fun adapterSendTogetherHeader(ssize: Int) {
        if (headerSendTogether == null) {
            headerSendTogether = View.inflate(requireContext(), R.layout.header_order_list_num_item, null)
            headerSendTogether?.findViewById<TextView>(R.id.header_tv_content)?.text = "拼单件"
            headerSendTogether?.findViewById<QMUIRoundLinearLayout>(R.id.header_ll_content)
                ?.setOnClickListener { v: View? ->
                    // 点击经由 AndroidAOP 切点执行
                    val lock = sendTogetherClickLock
                    // The click join point lives in the companion's sendTogetherClickLock, so all
                    // instances share it. The second null check inside synchronized(lock) stops
                    // two concurrent first clicks from building it twice.
                    if (lock.getJoinPoint() == null) {
                        synchronized(lock) {
                            if (lock.getJoinPoint() == null) {
                                // Unlike the lifecycle points, this one gets true and no target
                                // object, and the fragment travels as the first call argument
                                // instead.
                                val point = AndroidAopJoinPoint(
                                    "com_eltara_courier_mainlist_PendingOrderFragment\$Invoke1910c432ea1f7b858aeb698c8ccab4b2",
                                    PendingOrderFragment::class.java,
                                    "adapterSendTogetherHeader\$lambda\$2",
                                    "adapterSendTogetherHeader\$lambda\$2\$\$312bd7faf9a384806bac80738540c7db\$\$AndroidAOP",
                                    true,
                                    null
                                )
                                // Names the match class whose aspects apply to this click.
                                point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                                // The classes and the names on the next line must line up with the
                                // array given to joinPointExecute: the fragment first, then the
                                // clicked view.
                                point.setArgClasses(arrayOf<Class<*>>(PendingOrderFragment::class.java, View::class.java))
                                point.setParamNames(arrayOf("this\$0", "it"))
                                point.setReturnClass(Void.TYPE)
                                // This invoke class is what finally runs the companion method that
                                // opens SendPointOrderShowPage.
                                point.setInvokeMethod(`PendingOrderFragment$Invoke1910c432ea1f7b858aeb698c8ccab4b2`(), false)
                                lock.setJoinPoint(point)
                            }
                        }
                    }
                    // The listener captures this@PendingOrderFragment, so each click passes the
                    // fragment that owns this header even though the join point is shared.
                    lock.getJoinPoint()!!.joinPointExecute(arrayOf<Any?>(this@PendingOrderFragment, v), null)
                }
            // Starts gone; the setGone call at the end of the method then sets its visibility from
            // ssize.
            gone(headerSendTogether)
            adapter.addHeaderView(headerSendTogether)
        }
        headerSendTogether?.findViewById<TextView>(R.id.header_tv_amount)?.text = "$ssize"
        headerSendTogether?.setGone(ssize > 0)
    }

    /**
     * 处理多选模式
     */
    private fun dealSelectionMode(
        isShowSelectedNum: Boolean,
        currentSelectedIds: ArrayList<String>,
        data: ListItemInfo
    ) {
        //多选模式
        if (isShowSelectedNum) {
            // Exactly one selected id means this tap started multi-select, so batch actions are
            // loaded for this tab with the tapped order as the reference. With two or more
            // selected, a sender mismatch or an empty same-sender list clears the reference.
            // Otherwise the tip shows how many same-sender orders remain: 5 same-sender ids with 2
            // selected gives sender + "还有3个订单".
            if (currentSelectedIds.size == 1) {
                //第一次选中、触发多选
                viewModel.getBatchActList(getSecondaryTabId(), data, exclusiveAdapter.getSelectionMode())
            } else {
                //多选模式中
                //是否是同一寄件人
                if (!viewModel.checkIsTheSameSender(data) || viewModel.sameSenderExpIds.isNullOrEmpty()) {
                    //不是同一寄件人,清除多选功能
                    viewModel.clearFirstSelectedData()
                } else {
                    //更新寄件人批量功能文案
                    tvFloatTip.text = data.sender + "还有" + ((viewModel.sameSenderExpIds?.size ?: 0) - exclusiveAdapter.currentSelectedIds.size) + "个订单"
                }
            }
        } else {
            // 取消多选
            if (currentSelectedIds.size == 0) {
                // Deselecting the last order drops the reference data. While some orders are still
                // selected, the remaining-count tip is recomputed the same way as in the selecting
                // branch.
                viewModel.clearFirstSelectedData()
            } else {
                //更新寄件人批量功能文案
                tvFloatTip.text =(data.sender + "还有" + ((viewModel.sameSenderExpIds?.size ?: 0) - exclusiveAdapter.currentSelectedIds.size) + "个订单")
            }
        }
        // Runs on every branch, so the parent view model always receives the latest id list for
        // tab 5, including an empty one.
        parentViewModel.updateSelectedOrderIds(5, currentSelectedIds)

    }

    /**
     * On first call it builds the lifecycle join point under synchronized(this), then executes it
     * with hidden as the only argument. super.onHiddenChanged runs only when the join point
     * reaches its invoke class, which calls the $$AndroidAOP method below.
     */
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        // 经由 AndroidAOP 切点执行
        if (onHiddenChangedJoinPoint == null) {
            synchronized(this) {
                if (onHiddenChangedJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mainlist_PendingOrderFragment\$Invoke89505f81c2efe7e2da453acd6f1637af",
                        PendingOrderFragment::class.java,
                        "onHiddenChanged",
                        "onHiddenChanged\$\$b929b880f4a95ce5db3da5b48134a877\$\$AndroidAOP",
                        false,
                        this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    // Boolean.TYPE describes the primitive parameter. The value itself goes in
                    // through Conversions.booleanObject and is read back in the invoke class with
                    // Conversions.booleanValue.
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("hidden"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`PendingOrderFragment$Invoke89505f81c2efe7e2da453acd6f1637af`(), false)
                    onHiddenChangedJoinPoint = point
                }
            }
        }
        onHiddenChangedJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(hidden)), null)
    }

    /**
     * Both the join point, by name string, and the invoke class refer to this method, so renaming
     * it means changing both.
     */
    @AopKeep
    fun `onHiddenChanged$$b929b880f4a95ce5db3da5b48134a877$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Follows the same pattern as onHiddenChanged, but with empty class and name arrays and a null
     * argument array at execution.
     */
    @AopKeep
    override fun onResume() {
        // 经由 AndroidAOP 切点执行
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mainlist_PendingOrderFragment\$Invokea0de68fc6c288bcbfdd36f82e95c6919",
                        PendingOrderFragment::class.java,
                        "onResume",
                        "onResume\$\$15c5078531b77beaaa27827a717fc7ff\$\$AndroidAOP",
                        false,
                        this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`PendingOrderFragment$Invokea0de68fc6c288bcbfdd36f82e95c6919`(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * Holds the actual super.onResume() call, which is reached through the join point's invoke
     * class.
     */
    @AopKeep
    fun `onResume$$15c5078531b77beaaa27827a717fc7ff$$AndroidAOP`() {
        super.onResume()
    }

    /**
     * Follows the same pattern again, forwarding isVisibleToUser as the single Boolean argument.
     */
    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // 经由 AndroidAOP 切点执行
        if (setUserVisibleHintJoinPoint == null) {
            synchronized(this) {
                if (setUserVisibleHintJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mainlist_PendingOrderFragment\$Invokece62534fad6b1c6af28b796298774c88",
                        PendingOrderFragment::class.java,
                        "setUserVisibleHint",
                        "setUserVisibleHint\$\$b929b880f4a95ce5db3da5b48134a877\$\$AndroidAOP",
                        false,
                        this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("isVisibleToUser"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`PendingOrderFragment$Invokece62534fad6b1c6af28b796298774c88`(), false)
                    setUserVisibleHintJoinPoint = point
                }
            }
        }
        setUserVisibleHintJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null)
    }

    /**
     * Called by its invoke class and forwards to the base setUserVisibleHint.
     */
    @AopKeep
    fun `setUserVisibleHint$$b929b880f4a95ce5db3da5b48134a877$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * Held in the companion, so one click join point is shared by every PendingOrderFragment
         * instance.
         */
        private val sendTogetherClickLock = JoinPointLock()

        /**
         * Sets an empty arguments Bundle; this class reads nothing from it.
         */
        fun newInstance(): PendingOrderFragment {
            val args = Bundle()
            val fragment = PendingOrderFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * The header click body opens SendPointOrderShowPage through the passed fragment's
         * pageRefreshLauncherIntent.
         */
        @JvmStatic
        @AopKeep
        fun `adapterSendTogetherHeader$lambda$2$$312bd7faf9a384806bac80738540c7db$$AndroidAOP`(
            fragment: PendingOrderFragment,
            v: View?
        ) {
            fragment.pageRefreshLauncherIntent.launch(Intent(fragment.activity, SendPointOrderShowPage::class.java))
        }
    }
}
