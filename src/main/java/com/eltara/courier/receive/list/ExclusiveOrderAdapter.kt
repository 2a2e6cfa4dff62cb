/*
 * Renders one order card per ListItemInfo in a list that diffs by express id, and runs an optional
 * batch-selection mode on top of it. convert binds the shared card fields and then hands off to
 * source, status, grab and selection helpers. The status helper branches on isGet, so each card
 * shows either a grab button with a visit countdown or a status label with a price line. In
 * selection mode, a card tap toggles the order's expid in currentSelectedIds. The card is then
 * redrawn, and a shadow overlay dims cards that fail the rules in ignoreOrderTypeSameAsSelected.
 * The owner sets searchMode, selectMode, the selected ids and the selected order type through the
 * update methods; of these, only updateSelectedOrderType redraws the list.
 */
package com.eltara.courier.receive.list

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.bean.ListItemInfo
import com.eltara.constants.Constants
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.CompanyCache
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil
import com.eltara.util.StringUtils
import com.eltara.util.ToolUtil
import com.eltara.widget.CountDownTimerView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout

/**
 * Every listener receives a position that is already a data index: each click handler subtracts
 * headerLayoutCount from the holder's adapter position when the click happens, not when the card
 * is bound. For example, with one header, adapter position 1 becomes index 0.
 */
class ExclusiveOrderAdapter :
    DiffAdapter<ListItemInfo>(R.layout.item_exclusive_order) {

    /**
     * 搜索模式下不调整卡片间距，也不处理批量选择
     */
    private var searchMode = false
    // 批量操作的状态
    private var selectMode = Constants.BATCH_OPERATION_NONE
    // 当前选中的订单ID
    val currentSelectedIds by lazy { ArrayList<String>() }

    // 当前选中的订单类型: 订单选中后在滑动列表，那些不能选中的类型要变淡显示
    private var currentOrderType: String? = null

    /**
     * Each callback is optional and stays null until its setter runs; a click then does nothing
     * except any toast or selection bookkeeping done here.
     */
    private var oCallSenderClicked: ((ListItemInfo, Int) -> Unit)? = null
    private var oContactClicked: ((ListItemInfo, Int) -> Unit)? = null
    private var onGrabOrderClicked: ((ListItemInfo, Int) -> Unit)? = null
    private var onDunningClicked: ((ListItemInfo, Int) -> Unit)? = null
    private var onStatusClicked: ((ListItemInfo, Int) -> Unit)? = null
    private var onOrderClicked: ((ListItemInfo, Int) -> Unit)? = null
    /**
     * The ArrayList passed here is currentSelectedIds itself, so the listener sees later toggles
     * in that same list.
     */
    private var onOrderSelected: ((Boolean, ArrayList<String>, ListItemInfo, Int) -> Unit)? = null
    private var onShadowViewClicked: ((ListItemInfo, Int) -> Unit)? = null


    /**
     * Only stores the flag. Cards already bound keep their margins and selection state until they
     * are bound again.
     */
    fun updateSearchMode(isSearch: Boolean = false) {
        this.searchMode = isSearch
    }

    /**
     * Like updateSearchMode, this does not redraw anything. The owner must trigger a refresh for
     * the checkboxes and shadows to change.
     */
    fun updateSelectMode(mode: Int = Constants.BATCH_OPERATION_NONE) {
        this.selectMode = mode
    }

    fun isSelectionMode() = selectMode != Constants.BATCH_OPERATION_NONE

    /**
     * Maps the batch mode to a label string. MULTI, PRINT and DELETE all give "PRINT", GET gives
     * "PAY", and NONE or any other value gives an empty string.
     */
    fun getSelectionMode(): String {
        return when (selectMode) {
            Constants.BATCH_OPERATION_MULTI, Constants.BATCH_OPERATION_PRINT -> {
                "PRINT"
            }
            Constants.BATCH_OPERATION_GET -> {
                "PAY"
            }
            Constants.BATCH_OPERATION_DELETE -> {
                "PRINT"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Replaces the whole selection; null leaves it empty. It does not notify the adapter, so a
     * redraw has to come from elsewhere, for example from updateSelectedOrderType.
     */
    fun updateCurrentSelectedIds(expIds: List<String>? = null) {
        currentSelectedIds.clear()
        expIds?.let { currentSelectedIds.addAll(it) }
    }

    /**
     * currentOrderType is only read in GET mode, where it is compared with each item's paywayType.
     * The full notifyDataSetChanged recomputes every card's shadow against the new type.
     */
    fun updateSelectedOrderType(type: String? = null) {
        currentOrderType = type
        notifyDataSetChanged()
    }

    /**
     * Binds in a fixed order: shared fields and click handlers first, then source, status and grab
     * helpers, and the selection overlay last. Views are recycled, so each helper must set every
     * view it touches on both branches.
     */
    override fun convert(holder: BaseViewHolder, item: ListItemInfo) {
        /**
         * 非搜索模式下：第一项上下都留间距，其余项只留下间距
         */
        if (!searchMode) {
            // The margin is set only when the layout params support margins. With dip2px(8F), the
            // first data row gets 8dp above and below it, and every other row gets 8dp below only,
            // so gaps between cards are never doubled.
            holder.getView<QMUIRoundFrameLayout>(R.id.order_fl_content).layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    if (holder.adapterPosition - headerLayoutCount == 0) {
                        it.setMargins(0, dip2px(8F), 0, dip2px(8F))
                    } else {
                        it.setMargins(0, 0, 0, dip2px(8F))
                    }
                }
            }
        }
        holder.setText(R.id.order_tv_create_time, TimeFormat.formatDateTime(item.time))
        holder.getView<TextView>(R.id.order_tv_sender).text =
            SpannableStringBuilder().append(SpannableUtil.bold(item.sender))
        // The position is recomputed inside the click lambda, so a recycled holder reports its
        // current row rather than the row it had when first bound.
        holder.getView<View>(R.id.order_iv_phone).setOnClickListener { oCallSenderClicked?.invoke(item, holder.adapterPosition - headerLayoutCount) }
        holder.setText(R.id.order_tv_receiver, item.receiver?.replace("\n", ""))
        holder.setText(R.id.order_tv_category, item.getPaywayType() ?: "")
        holder.setGone(R.id.order_tv_kid_flag, item.isKid)
        holder.setGone(R.id.order_tv_back_flag, item.isBack)
        // The valuation flag is driven by the negation of noValins.
        holder.setGone(R.id.order_tv_valin_flag, !item.noValins())
        holder.setText(
            R.id.order_tv_remark,
            if (StringUtils.noValue(item.note)) {
                ""
            } else {
                "备注: ${item.note ?: ""}"
            }
        )
        // The chat icon's visibility needs both showChatFlag and an order that is not more than
        // three months old.
        holder.setGone(R.id.order_iv_chat, item.showChatFlag && !item.is3MonthsAgoOrder)
        holder.getView<ImageView>(R.id.order_iv_chat).setOnClickListener {
            oContactClicked?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }
        holder.getView<ImageView>(R.id.order_iv_logo).loadCircle(
            (CompanyCache.getLogoUrl(item.comcode) ?: ""),
            R.drawable.unknown_company,
            R.drawable.unknown_company
        )

        // Uses the non-short-circuit boolean and, so both sides are evaluated. The result is true
        // only when the order is neither reachable nor collected.
        holder.setGone(R.id.order_unreachable_sign, !item.isReachable and !item.isGet)
        holder.getView<LinearLayout>(R.id.order_ll_content).setOnClickListener {
            dealOrderItemClicked(
                data = item,
                position = holder.adapterPosition - headerLayoutCount
            )
        }
        // The shadow overlay catches taps on blocked cards. It shows the reason from
        // getNotSelectableTip before it notifies the listener.
        holder.getView<View>(R.id.order_shadowView).setOnClickListener {
            toast(getNotSelectableTip(item))
            onShadowViewClicked?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }

        adapterOrderSource(holder, item)
        adapterOrderStatus(holder, item)
        adapterGrabOrder(holder, item)
        // In search mode the selection helper is skipped entirely. The checkbox and shadow then
        // keep whatever state the recycled view last had.
        if (!searchMode) {
            adapterSelectMode(holder, item)
        }
    }

    /**
     * isGet alone picks the branch. Each branch sets up the shared robView image and the timer
     * views in its own way.
     */
    private fun adapterOrderStatus(holder: BaseViewHolder, item: ListItemInfo) {
        if (item.isGet) {
            adapterGetStatus(holder, item)
        } else {
            adapterNoGetStatus(holder, item)
        }
    }

    /**
     * For an order that is not yet collected, the status text is hidden and robView becomes the
     * grab button. The image is chosen in this order: already grabbed, then older than three
     * months, then the default selector.
     */
    private fun adapterNoGetStatus(holder: BaseViewHolder, item: ListItemInfo) {
        gone(holder.getView<View>(R.id.order_tv_status))
        holder.getView<ImageView>(R.id.order_iv_robView).apply {
            visible(this)
            setImageResource(
                if (item.isRob) {
                    R.drawable.btn_qiangwan_nor
                } else if (item.is3MonthsAgoOrder) {
                    R.drawable.icon_missed_order
                } else {
                    R.drawable.selector_qiang
                }
            )

            // Only an order that is waiting to be collected, not grabbed and not old gets the grab
            // callback. Any other tap on the icon falls back to the same handling as a card tap,
            // including selection toggling.
            if (item.isWaitGet && !item.isRob && !item.is3MonthsAgoOrder) {
                setOnClickListener {
                    onGrabOrderClicked?.invoke(item, holder.adapterPosition - headerLayoutCount)
                }
            } else {
                setOnClickListener {
                    dealOrderItemClicked(
                        data = item,
                        position = holder.adapterPosition - headerLayoutCount
                    )
                }
            }
        }

        val tvTime = holder.getView<CountDownTimerView>(R.id.order_tv_last_time)
        val ivTime = holder.getView<ImageView>(R.id.order_iv_state_time)

        // A visitService of 0 switches off the countdown. The text is cleared and the icon is
        // removed, but tvTime itself is not hidden here.
        if (LoginData.getInstance().mktInfo.visitService == 0) {
            tvTime.text = null
            gone(ivTime)
        } else {
            visible(ivTime)
            visible(tvTime)
            // Remaining time in ms = visitTime minutes × 60 × 1000, minus the time elapsed since
            // item.time. For example, with visitTime 30 and an order made 10 minutes ago,
            // 1,800,000 − 600,000 = 1,200,000 ms, so the timer counts down 20 minutes.
            val time = LoginData.getInstance().mktInfo.visitTime * 60 * 1000L - (System.currentTimeMillis() - TimeFormat.formatTimeStringToLong(item.time))
            // When no time is left (for example, the same 30-minute limit with an order made 40
            // minutes ago gives −600,000), the timer is stopped and the alarm icon with the
            // overdue text is shown instead.
            if (time > 0) {
                ivTime.setImageResource(R.drawable.newdaojishi)
                tvTime.setTime(time)
                tvTime.startCountDown()
                tvTime.setAlarm(ivTime)
            } else {
                ivTime.setImageResource(com.eltara.courier.receive.R.drawable.ico_alarm)
                tvTime.stopCountDown()
                tvTime.text = "严重超时"
            }
        }

        // The department line and its divider are toggled together from whether cargo has a value.
        // The same view is reused for the price line in adapterGetStatus.
        holder.setGone(R.id.order_tv_department, !StringUtils.noValue(item.cargo))
        holder.setGone(com.eltara.courier.receive.R.id.divider, !StringUtils.noValue(item.cargo))
        holder.setText(R.id.order_tv_department, item.cargo)
    }

    /**
     * For a collected order, robView becomes a status or dunning icon. Its listener is cleared
     * first so that no grab handler survives from a recycled view.
     */
    private fun adapterGetStatus(holder: BaseViewHolder, item: ListItemInfo) {
        val ivState = holder.getView<ImageView>(R.id.order_iv_robView)
        val tvStatus = holder.getView<TextView>(R.id.order_tv_status)
        ivState.setOnClickListener(null)
        visible(tvStatus)

        // Payment-pending orders take priority over the transStatus label. The dunning label
        // appears only if canShowPressMoney allows it; otherwise both the text and the icon are
        // cleared.
        if (item.hasGot() && item.isWaitUserPay) {
            // canPressMoney decides both the icon and the tap result. Either the dunning callback
            // fires, or a toast asks the user to retry after three hours.
            if (item.canShowPressMoney()) {
                tvStatus.text = "催款"
                visible(ivState)
                ivState.setImageResource(
                    if (item.canPressMoney()) {
                        R.drawable.ico_list_right_blue
                    } else {
                        R.drawable.ico_press_money_wait
                    }
                )
                ivState.setOnClickListener {
                    if (item.canPressMoney()) {
                        onDunningClicked?.invoke(item, holder.adapterPosition - headerLayoutCount)
                    } else {
                        toastLong("请于3小时后再催款")
                    }
                }
            } else {
                tvStatus.text = ""
                gone(ivState)
            }
        } else {
            // transStatus values 0 to 4 map to fixed labels and colours, and any other value shows
            // "未知" with the blue icon. Every label here routes taps to onStatusClicked.
            when (item.transStatus) {
                0 -> {
                    ivState.setImageResource(R.drawable.ico_list_right_grey) // 右侧的列表色应该是 -- 待揽
                    tvStatus.text = "待揽"
                }
                1 -> {
                    ivState.setImageResource(R.drawable.ico_list_right_blue) // 右侧的列表色应该是 -- 在途
                    tvStatus.text = "在途"
                }
                2 -> {
                    ivState.setImageResource(R.drawable.ico_list_right_blue) // 右侧的列表色应该是 -- 派送
                    tvStatus.text = "派送"
                }
                3 -> {
                    ivState.setImageResource(R.drawable.ico_list_right_blue) // 右侧的列表色应该是 -- 签收
                    tvStatus.text = "签收"
                }
                4 -> {
                    ivState.setImageResource(R.drawable.ico_list_right_red)  // 右侧的列表色应该是 -- 异常
                    tvStatus.text = "异常"
                }
                else -> {
                    ivState.setImageResource(R.drawable.ico_list_right_blue)
                    tvStatus.text = "未知"
                }
            }
            visible(ivState)
            ivState.setOnClickListener { onStatusClicked?.invoke(item, holder.adapterPosition - headerLayoutCount) }
        }

        // Collected orders never show the countdown, so both timer views are switched off
        // regardless of what the recycled view held.
        holder.setGone(R.id.order_tv_last_time, false)
        holder.setGone(R.id.order_iv_state_time, false)

        // Rebinds the creation time that convert already set.
        holder.setText(R.id.order_tv_create_time, TimeFormat.formatDateTime(item.time))
        holder.setGone(R.id.order_tv_department, true)
        holder.setGone(com.eltara.courier.receive.R.id.divider, true)
        // Paid orders get a grey suffix, which is the pay-way text or "已完成" when notPayNow is
        // true. Unpaid orders get an orange suffix: "未完成", "待确定快递费" when the price is unsure, or
        // "待支付".
        val temp: CharSequence =
            if (item.isPayed)
                SpannableUtil.color(color(com.eltara.courier.receive.R.color.grey_333333), "（${if (item.notPayNow()) "已完成" else item.payWayShow}）")
            else SpannableUtil.color(
                color(com.eltara.courier.receive.R.color.orange_FC8724),
                "（${
                    if (item.notPayNow()) {
                        "未完成"
                    } else {
                        if ((item.isUnsurePrice)) {
                            "待确定快递费"
                        } else {
                            "待支付"
                        }
                    }
                }）"
            )
        // An empty price shows as "0元". Otherwise getPrice() is joined with "元" and the coloured
        // suffix, for example "12元（待支付）".
        holder.setText(
            R.id.order_tv_department,
            SpannableStringBuilder()
                .append(if (StringUtils.noValue(item.price)) "0元" else item.getPrice() + "元")
                .append(temp)
        )
    }

    /**
     * 下单来源
     */
    private fun adapterOrderSource(holder: BaseViewHolder, item: ListItemInfo) {
        // The address text is set twice: first from getAddr, then possibly overwritten by the push
        // branch below. Send-together orders hide it again.
        val mTvReceiveAddress = holder.getView<TextView>(R.id.order_tv_receive_address)
        val mIvSourceIcon = holder.getView<ImageView>(R.id.order_iv_source)
        visible(mIvSourceIcon)
        // inVisible keeps the address view's space in the layout when there is no address, so the
        // card height stays stable.
        if (StringUtils.noValue(item.getAddr())) {
            mTvReceiveAddress.inVisible()
        } else {
            visible(mTvReceiveAddress)
        }
        mTvReceiveAddress.text = if (StringUtils.noValue(item.getAddr())) {
            ""
        } else {
            "取件地：" + item.getAddr()
        }

        // Send-together orders take priority over every other source and always use the 20dp icon.
        if (item.isSendTogetherOrder) { // 拼单件优先
            mIvSourceIcon.setImageResource(R.drawable.list_icon_send_together)
            setSize(mIvSourceIcon, 20)
            mTvReceiveAddress.inVisible()
        } else {
            // Pushed orders replace the address with a "由 <company> [<pusher>] 推送" line. The
            // company part and its trailing space are left out when pushCom has no value.
            if (item.recordType == "SNTPUSH") { // SNTPUSH: 由哪个公司，哪个员工推送的
                mIvSourceIcon.setImageResource(R.drawable.ico_refresh_nor)
                setSize(mIvSourceIcon, 24)
                visible(mTvReceiveAddress)
                mTvReceiveAddress.text =
                    "由 " + (if (!StringUtils.noValue(item.pushCom)) item.pushCom + " " else "") +
                            "[" + item.pusher + "] 推送"
            } else {
                // Each known source string picks its own icon at 20 or 24dp. For the mini-program
                // source, isFromSendBox chooses between two icons.
                if (item.source == "微信寄件") {
                    mIvSourceIcon.setImageResource(R.drawable.ico_weixin_list)
                    setSize(mIvSourceIcon, 24)
                } else if (item.source == "APP寄件") {
                    mIvSourceIcon.setImageResource(R.drawable.ico_app1)
                    setSize(mIvSourceIcon, 20)
                } else if (item.source == "微信小程序寄件") {
                    mIvSourceIcon.setImageResource(
                        if (item.isFromSendBox) {
                            R.drawable.source_ic_jijiangui
                        } else {
                            R.drawable.ico_xiaochengxu1
                        })
                    setSize(mIvSourceIcon, 20)
                } else if (item.source == "云之家寄件") {
                    mIvSourceIcon.setImageResource(R.drawable.ico_yunzhijia)
                    setSize(mIvSourceIcon, 20)
                } else if (item.source == "M站寄件") {
                    mIvSourceIcon.setImageResource(R.drawable.ico_m)
                    setSize(mIvSourceIcon, 20)
                } else {
                    // Unknown sources hide the icon. The image and size are still set, so a
                    // recycled view does not keep a stale size.
                    mIvSourceIcon.inVisible()
                    // 其他来源不显示来源图标
                    mIvSourceIcon.setImageResource(R.drawable.ico_weixin_list)
                    setSize(mIvSourceIcon, 24)
                }
            }
        }
    }

    /**
     * 抢单状态
     */
    private fun adapterGrabOrder(holder: BaseViewHolder, item: ListItemInfo) {
        /**
         * 被别人抢了的单子
         */
        val isRob = if (!isSelectionMode() && item.isRob) {
            // The "grabbed by someone else" banner is suppressed while a batch selection is active
            // and is only checked for grabbed orders.
            checkIsNotMine(item.robberId)
        } else {
            false
        }
        // The banner's visibility follows isRob, but the robber avatar and name below are bound
        // whenever item.isRob is true, even if the banner is off.
        holder.setGone(R.id.order_rl_already_been_rob, isRob)
        if (item.isRob) {
            holder.getView<ImageView>(R.id.order_tv_robberImg).loadCircle(
                CourierListCache.courierList?.filter {
                    it.id == item.robberId
                }?.firstOrNull()?.iconUrl ?: "",
                R.drawable.tabbar_ico_user_nor_compressed,
                R.drawable.tabbar_ico_user_nor_compressed
            )
            holder.setText(
                R.id.order_tv_robberName,
                (CourierListCache.courierList?.filter {
                    it.id == item.robberId
                }?.firstOrNull()?.name ?: "未知者") + "接了该单"
            )
        }
    }

    /**
     * The checkbox follows isSelectionMode. With a non-empty selection, the shadow marks cards
     * that are incompatible with it; with no selection, only the GET-mode rule below applies.
     */
    private fun adapterSelectMode(holder: BaseViewHolder, item: ListItemInfo) {
        val ivChoose = holder.getView<ImageView>(R.id.order_iv_choose)
        val shadowView = holder.getView<View>(R.id.order_shadowView)

        ivChoose.setGone(isSelectionMode())

        if (!currentSelectedIds.isNullOrEmpty()) {
            shadowView.setGone(!ignoreOrderTypeSameAsSelected(item))

            // The checked state is recomputed from currentSelectedIds on every bind, so it always
            // matches the list after notifyItemChanged.
            ivChoose.isSelected = currentSelectedIds.contains(item.expid)
        } else {
            // 批量收款时，已揽收且为拼单件、已支付或到付的订单显示遮挡
            shadowView.setGone(isSelectionMode() && item.hasGot() && selectMode == Constants.BATCH_OPERATION_GET
                    && (item.isSendTogetherOrder || item.isPayed || item.paywayType == "到付")
            )
            ivChoose.isSelected = false
        }
    }

    /**
     * Returns true when the item may join the current selection, which means no shadow. Orders
     * that are waiting to be collected or not yet collected, and PRINT mode, are always
     * compatible.
     */
    private fun ignoreOrderTypeSameAsSelected(item: ListItemInfo): Boolean {
        return when {
            item.isWaitGet || !item.hasGot() -> true
            selectMode == Constants.BATCH_OPERATION_PRINT -> true
            // In GET mode an item is compatible only if its paywayType equals currentOrderType and
            // it is neither paid nor a send-together order. For example, a selected type of "寄付"
            // against an item of "到付" gives false.
            selectMode == Constants.BATCH_OPERATION_GET -> {
                !(currentOrderType != item.paywayType || item.isPayed || item.isSendTogetherOrder)
            }
            selectMode == Constants.BATCH_OPERATION_DELETE -> {
                !item.isPayed
            }
            else -> true
        }
    }

    /**
     * If the robber id is not in the cache, id falls back to an empty string. That never equals
     * the logged-in courierId text, so unknown robbers count as not mine.
     */
    private fun checkIsNotMine(robberId: String): Boolean {
        val id = CourierListCache.courierList?.filter { it.id == robberId }?.firstOrNull()?.courierId ?: ""
        return id != LoginData.getInstance().loginData.courierId.toString()
    }

    /**
     * Outside selection mode, a tap simply forwards to onOrderClicked.
     */
    private fun dealOrderItemClicked(data: ListItemInfo, position: Int) {
        if (isSelectionMode()) {
            // dealSelectedAble shows its own toast when it refuses, so a rejected tap changes
            // nothing and fires no callback.
            if (dealSelectedAble(data)) { // 逐条合法性
                var isSelected = false
                // A duplicate expid cannot be added: if one is found it is removed, so a second
                // tap on the same card unselects it.
                val expid = currentSelectedIds.filter { it == data.expid }.firstOrNull()
                if (expid != null) {
                    currentSelectedIds.remove(data.expid)
                } else {
                    currentSelectedIds.add(data.expid)
                    isSelected = true
                }
                // The header count is added back because notifyItemChanged takes an adapter
                // position, not the data index.
                notifyItemChanged(position + headerLayoutCount)
                onOrderSelected?.invoke(
                    isSelected,
                    currentSelectedIds,
                    data,
                    position
                )
            }
        } else {
            onOrderClicked?.invoke(
                data,
                position
            )
        }
    }

    /**
     * 逐条合法性
     */
    private fun dealSelectedAble(data: ListItemInfo): Boolean {
        // The checks run in a fixed order and the first failing one wins. A missing comcode blocks
        // every mode; GET then rejects paid, cash-on-delivery and send-together orders; DELETE
        // rejects paid orders.
        return when {
            StringUtils.noValue(data.comcode) -> {
                toastLong("该单没有选择公司，不能批量处理")
                false
            }
            selectMode == Constants.BATCH_OPERATION_GET -> {
                when {
                    data.isPayed -> {
                        toastLong("请选择未支付的订单")
                        false
                    }
                    data.paywayType == "到付" -> {
                        toastLong("到付件暂不支持批量收款操作")
                        false
                    }
                    data.isSendTogetherOrder -> {
                        toastLong("拼单件暂不支持批量收款操作")
                        false
                    }
                    else -> true
                }
            }
            selectMode == Constants.BATCH_OPERATION_DELETE -> {
                when {
                    data.isPayed -> {
                        toastLong("请选择未支付的订单")
                        false
                    }
                    else -> true
                }
            }
            else -> true
        }
    }

    /**
     * Mirrors the checks in dealSelectedAble so that the shadow tap shows the same message a
     * direct tap would. DELETE's paid check is not repeated here, so a blocked DELETE card falls
     * through to the later messages.
     */
    fun getNotSelectableTip(data: ListItemInfo): String {
        when {
            StringUtils.noValue(data.comcode) -> return "该单没有选择公司，不能批量处理"
            selectMode == Constants.BATCH_OPERATION_GET -> {
                when {
                    data.isPayed -> return "请选择未支付的订单"
                    data.paywayType == "到付" -> return "到付件暂不支持批量收款操作"
                    data.isSendTogetherOrder -> return "拼单件暂不支持批量收款操作"
                }
            }
        }

        // An incompatible item gets a payment-method message in GET mode and a same-sender message
        // in any other mode.
        if (!ignoreOrderTypeSameAsSelected(data)) {
            return if (selectMode == Constants.BATCH_OPERATION_GET) {
                "请选择相同支付方式的订单"
            } else {
                "请选择相同寄件人的订单"
            }
        }

        // Fallback when no rule above explains the block.
        return "该订单不能批量处理"
    }

    /**
     * Sets width and height to the same dp value converted to pixels. Reassigning layoutParams
     * makes the view request a new layout.
     */
    fun setSize(view: View, size: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = ToolUtil.dp2px(size.toFloat())
        layoutParams.height = ToolUtil.dp2px(size.toFloat())
        view.layoutParams = layoutParams
    }

    /**
     * Identity is the express id alone, so the diff treats two entries with the same expid as the
     * same row and can move or update it.
     */
    override fun areItemsTheSame(oldItem: ListItemInfo, newItem: ListItemInfo): Boolean {
        return oldItem.expid == newItem.expid
    }

    /**
     * Content equality depends entirely on ListItemInfo's equals. A change that equals does not
     * detect will not rebind the card.
     */
    override fun areContentsTheSame(oldItem: ListItemInfo, newItem: ListItemInfo): Boolean {

        return oldItem == newItem
    }

    fun setOnCallSenderClicked(listener: (ListItemInfo, Int) -> Unit) {
        this.oCallSenderClicked = listener
    }

    fun setOnContactClicked(listener: (ListItemInfo, Int) -> Unit) {
        this.oContactClicked = listener
    }

    fun setOnGrabOrderClicked(listener: (ListItemInfo, Int) -> Unit) {
        this.onGrabOrderClicked = listener
    }

    fun setOnDunningClicked(listener: (ListItemInfo, Int) -> Unit) {
        this.onDunningClicked = listener
    }

    fun setOnStatusClicked(listener: (ListItemInfo, Int) -> Unit) {
        this.onStatusClicked = listener
    }

    fun setOnOrderClicked(listener: (ListItemInfo, Int) -> Unit) {
        this.onOrderClicked = listener
    }

    fun setOnOrderSelected(listener: (Boolean, ArrayList<String>, ListItemInfo, Int) -> Unit) {
        this.onOrderSelected = listener
    }

    fun setOnShadowViewClicked(listener: (ListItemInfo, Int) -> Unit) {
        this.onShadowViewClicked = listener
    }

}
