/*
 * Binds one pending-order row in a multi-type list. processOrder fills in the order details:
 * source badge, sender, addresses, tags, and the transfer or worker mark in the top-right corner.
 * processByStatus then chooses the flag, pickup-time line, SMS prompt, circular status/countdown
 * and bottom buttons from item.status (4, 5, 6, 8, 9, 10). Every click handler only forwards the
 * bound item to the shared PlatOrderListViewModel. Rows are recycled, so most views are set on
 * both branches (shown and hidden) to keep an earlier order's state from lingering. A transfer
 * countdown that ends is reported through refreshCallback.
 */
package com.eltara.courier.pdo.list

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.google.android.flexbox.FlexboxLayoutManager
import com.eltara.courier.R
import com.eltara.courier.base.ext.addMilliseconds
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.FORMAT_HH_mm
import com.eltara.courier.base.ext.FORMAT_MM_dd
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isTheDayAfterTomorrow
import com.eltara.courier.base.ext.isToday
import com.eltara.courier.base.ext.isTomorrow
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.widget.CountDownTicker
import com.eltara.courier.mine.view.platform_dispatch_orders.CallViewModel
import com.eltara.courier.mine.view.platform_dispatch_orders.Tag
import com.eltara.courier.mine.view.platform_dispatch_orders.TagsAdapter
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.list.viewmodel.PlatOrderListViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.util.SpannableUtil

import java.util.Date

/**
 * 待处理订单 item
 */
class PersonalPendingProvider(
    val viewModel: PlatOrderListViewModel
) : BaseItemProvider<PlatOrderItem, BaseViewHolder>() {

    /**
     * A single pool shared by the tag RecyclerView of every row, so tag item views can be reused
     * across rows; displayTags attaches it on each bind.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    // 转单倒计时结束后,需要刷新列表
    var refreshCallback: ((Boolean) -> Unit)? = null

    /**
     * The adapter uses this number to route items to this provider; it must not clash with the
     * viewType of other providers registered on the same adapter.
     */
    override fun viewType(): Int = 1
    override fun layout(): Int = R.layout.pdo_order_item_pending

    /**
     * Order details are bound first, then the status-driven parts. Each part writes to its own
     * views, so neither overrides the other.
     */
    override fun convert(helper: BaseViewHolder, item: PlatOrderItem, position: Int) {
        processOrder(helper, item)
        processByStatus(helper, item)
    }

    /**
     * 快递单信息相关布局.
     */
    private fun processOrder(helper: BaseViewHolder, item: PlatOrderItem) {
        // The source badge is shown only for orders that isHDBoxOrder() reports as box orders. It
        // is explicitly hidden otherwise because the view may come from a recycled box-order row.
        helper.getView<TextView>(R.id.tv_order_source).apply {
            if (item.isHDBoxOrder()) {
                visible()
                text = "快递柜"
            } else {
                gone()
            }
        }
        // 寄件人名称
        helper.setText(R.id.tv_name, item.sendName ?: "")
        // 取件地址
        helper.setText(R.id.tv_loc_send, item.gotaddr ?: "")
        helper.getView<View>(R.id.layout_loc_send2).apply {
            // The second pickup address row appears only when gotaddr2 is non-empty and differs
            // from gotaddr, so an identical address is not printed twice.
            if (TextUtils.isEmpty(item.gotaddr2) || item.gotaddr2 == item.gotaddr) {
                gone()
            } else {
                visible()
                helper.setText(
                    R.id.tv_loc_send2,
                    SpannableStringBuilder()
                        .append(SpannableUtil.color(color(R.color.font_color_gray), "取件地址: "))
                        .append(item.gotaddr2)
                )
            }
        }
        // 收件人地址
        helper.setText(
            R.id.tv_loc_receive,
            item.recxzq?.replace("#", "") ?: item.recAddr ?: ""
        )
        // 用户留言
        displayUserTip(helper, item)
        // 标签
        displayTags(helper, item)
        // 夜间标签
        helper.setGone(R.id.tv_night, item.isNightOrder())
        // 右上角可能有转单标识,接单人标识
        if (!dealWithTransferInfo(helper, item) && isReceivedByWorker(item)) {
            // Reached only when dealWithTransferInfo did not claim the corner (it runs first for
            // its side effects; && short-circuits) and the order is held by another courier. The
            // two corner marks therefore never show together. With BaseViewHolder.setGone, true
            // means visible.
            helper.setGone(R.id.mark_layer_received_by_worker, true)
            // orDef substitutes "XXX" when courierName is missing, so the line always reads
            // "<name>接了该单".
            helper.setText(
                R.id.tv_other_courier_name,
                "" + item.courierName.orDef("XXX") + "接了该单"
            )
        } else {
            // Hides the worker mark explicitly, so a recycled row that showed it for another order
            // is cleared.
            helper.setGone(R.id.mark_layer_received_by_worker, false)
        }
    }

    /**
     * 是否被实际工作人接了, 只有管理员需要显示这个标识.
     */
    private fun isReceivedByWorker(item: PlatOrderItem): Boolean {
        // True only for a manager viewing an order with a real assignee that is someone else. For
        // example, a manager with courierId 7 viewing an order with courierid 12 gives true;
        // courierid 0 or 7 gives false; a non-manager always gets false.
        return isManager()
                && item.courierid != 0L
                && myCourierId() != item.courierid
    }

    private fun myCourierId(): Long {
        // The login courierId is converted to Long so it compares by value with
        // PlatOrderItem.courierid.
        return LoginData.getInstance().loginData.courierId.toLong()
    }

    private fun isManager(): Boolean {
        return LoginData.isManager()
    }

    /**
     * 处理业务: 转单
     * @return 已经处理过右上角标识,返回true
     */
    private fun dealWithTransferInfo(helper: BaseViewHolder, item: PlatOrderItem): Boolean {
        // Returns true only on the two paths that show the transfer layer (transferring, or
        // transfer succeeded). Every other path hides the layer and returns false, which lets
        // processOrder fall back to the worker mark.
        val layerTrans = helper.getView<View>(R.id.mark_layer_transfer)
        val changeBean = item.change
        if (null == changeBean) {
            layerTrans.gone()
            return false
        }
        // Only orders this courier transferred out get the corner layer. Orders transferred in by
        // someone else are marked instead by the left flag in processByStatus.
        if (item.transferredByOther() || !item.transferredToOther()) {
            layerTrans.gone()
            return false
        }
        val layoutTransferring = helper.getView<View>(R.id.layout_transferring)
        val layoutTransferred = helper.getView<View>(R.id.layout_transferred)
        val tvTransferTip = helper.getView<TextView>(R.id.tv_transfer_tip)
        when {
            changeBean.isTransferring() -> {
                layerTrans.visible()
                layoutTransferring.visible()
                layoutTransferred.gone()

                val tickerTransfer = helper.getView<CountDownTicker>(R.id.ticker_transfer)
                val imvTickerTransfer = helper.getView<ImageView>(R.id.ticker_transfer_flag)
                // A countdown is shown only for a transfer to a different market. Same-market
                // transfers show no ticker.
                if (changeBean.isDiffMarket()) {
                    tickerTransfer.visible()
                    // Counts from createTime to endTime. onTick renders minute and second as two
                    // digits each, e.g. 3 and 7 become "03:07". The trailing lambda supplies
                    // "00:00" as the final text, and when its Boolean argument is true it asks the
                    // list to refresh through refreshCallback.
                    tickerTransfer.start(
                        changeBean.createTime,
                        changeBean.endTime,
                        onTick = { minute, second ->
                            String.format("%02d:%02d", minute, second)
                        },
                    ) {
                        if (it)
                            refreshCallback?.invoke(true)
                        "00:00"
                    }
                } else {
                    tickerTransfer.gone()
                }
                // The small flag icon copies the ticker's visibility, so it shows and hides
                // together with the countdown.
                imvTickerTransfer.visibility = tickerTransfer.visibility
                val tipShowName = SpannableStringBuilder().apply {
                    append("已转单给好友 ")
                    append(SpannableUtil.bold(changeBean.name ?: ""))
                    // The "waiting for the friend to accept" notice is added only for
                    // different-market transfers, matching the case where a countdown runs.
                    if (changeBean.isDiffMarket())
                        append(" ,等待好友接单中\n如好友未能接单,订单仍需由您处理")
                }
                tvTransferTip.text = tipShowName
                return true
            }
            changeBean.isTransSuccess() -> {
                layerTrans.visible()
                layoutTransferring.gone()
                layoutTransferred.visible()
                val tipShowName = SpannableStringBuilder()
                    .append("已转单给好友 ")
                    .append(SpannableUtil.bold(changeBean.name ?: ""))
                tvTransferTip.text = tipShowName
                return true
            }
            // A failed transfer hides the layer and falls through to return false. The worker mark
            // can then take the corner.
            changeBean.isTransFailed() -> {
                layerTrans.gone()
            }
            else -> {
                layerTrans.gone()
            }
        }
        return false
    }

    /**
     * 针对状态做不同的处理.
     */
    private fun processByStatus(helper: BaseViewHolder, item: PlatOrderItem) {
        // 左上角 转单/最新
        val imvFlag = helper.getView<ImageView>(R.id.iv_flag)
        // The top-left flag has a fixed priority. Transferred-in-by-another beats new order
        // (status 4); otherwise the flag is hidden.
        if (item.transferredByOther()) {
            imvFlag.visible()
            imvFlag.setImageResource(R.drawable.pdo_ic_flag_transfer)
        } else if (isNewOrder(item)) {
            imvFlag.visible()
            imvFlag.setImageResource(R.drawable.pdo_target_new)
        } else {
            imvFlag.gone()
        }
        // 联系寄件人
        helper.getView<ImageView>(R.id.iv_call)
            .setOnClickListener {
                viewModel.onContactClicked(item)
            }
        // 上门时间
        helper.getView<TextView>(R.id.tv_got_time).apply {
            // The pickup deadline line exists only for status 8 orders that have an endGottime.
            if (item.status != 8 || item.endGottime == null) {
                gone()
            } else {
                visible()
                val tip = gotTimeTip(item.endGottime).apply {
                    // Inside this apply on the SpannableStringBuilder, setOnClickListener resolves
                    // to the outer TextView. The whole line becomes clickable only when editing is
                    // allowed, and otherwise the listener is cleared so a recycled row cannot open
                    // the editor for the wrong order.
                    if (isEnableEditTime(item)) {
                        append(SpannableUtil.color(color(R.color.font_color_blue), "  修改 >"))
                        setOnClickListener {
                            viewModel.onUpdateGotTime(item)
                        }
                    } else {
                        setOnClickListener(null)
                    }
                }
                text = tip
            }
        }
        // 短信通知 / 重新拨打
        dealWithSendSms(helper, item)
        // 圆形提示框,下半部分显示计时
        processCircleStatus(helper, item)
        // 底部 按钮条
        processBottomButtons(helper, item)
    }

    /**
     * 非面对面、非快递柜订单支持修改上门取件时间
     */
    private fun isEnableEditTime(item: PlatOrderItem): Boolean =
        (!item.isFace2FaceWay() && !item.isHDBoxOrder())

    /**
     * 新订单标识
     */
    private fun isNewOrder(item: PlatOrderItem): Boolean {
        // Status 4 is treated as a newly dispatched order. The same status also drives the
        // 5-minute countdown and the accept/refuse buttons.
        return item.status == 4
    }

    /**
     * Delegates to CallViewModel, which looks up by expid whether this order was already called.
     */
    private fun isOrderCalled(expId: Long): Boolean {
        return CallViewModel.isOrderCalled(expId)
    }

    private fun dealWithSendSms(helper: BaseViewHolder, item: PlatOrderItem) {
        val tvSmsTip = helper.getView<TextView>(R.id.tv_send_msg)
        // 短信提示栏布局 重新拨打/短信通知
        if (!item.isDialValid() && item.status == 6 && isOrderCalled(item.expid)) {
            tvSmsTip.visible()
            tvSmsTip.text = "打不通电话,短信通知客户 >"
        } else if (!item.isDialValid() && item.status == 5) {
            tvSmsTip.visible()
        } else {
            tvSmsTip.gone()
        }
        // The listener is attached even when the view is hidden; it has no effect until the view
        // becomes visible.
        tvSmsTip.setOnClickListener {
            viewModel.onSendSmsClicked(item)
        }
    }

    /**
     * The label doubles as a marker: setBottomButton compares the negative title with
     * LABEL_FACE_TO_FACE to give this button the orange style.
     */
    private fun fillCodeFaceToFaceAction(item: PlatOrderItem) =
        LABEL_FACE_TO_FACE to View.OnClickListener {
            viewModel.onFillCodeFaceOnFace(item)
        }

    /**
     * Each action builder returns a label and listener pair. setBottomButton consumes these pairs
     * as negative, positive or popup entries.
     */
    private fun refuseOrderAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "拒接订单" to View.OnClickListener {
            viewModel.onOrderRefuseClick(item)
        }

    private fun takeAndContactAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "接单并联系寄件人" to View.OnClickListener {
            viewModel.onContactClicked(item)
        }

    private fun takeAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "接单" to View.OnClickListener {
            viewModel.receiveOrder(item)
        }

    private fun cancelOrderAction(item: PlatOrderItem) =
        "取消订单" to View.OnClickListener {
            viewModel.onCancelOrderClick(item)
        }

    /**
     * 拒收快递柜订单.
     */
    private fun cancelBoxOrderAction(item: PlatOrderItem) =
        "拒收包裹" to View.OnClickListener {
            viewModel.onCancelBoxOrderClick(item)
        }

    /**
     * 确认快递柜取件
     * 快递柜状态 10
     */
    private fun confirmBoxOrderAction(item: PlatOrderItem) =
        "确认取件" to View.OnClickListener {
            viewModel.onBoxOrderConfirmClick(item)
        }

    private fun fillTimeAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "请提交上门取件时间" to View.OnClickListener {
            viewModel.onFillTimeClick(item)
        }

    private fun contactAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "继续联系寄件人" to View.OnClickListener {
            viewModel.onContactClicked(item)
        }

    private fun transferOrderAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "转单给好友" to View.OnClickListener {
            viewModel.onTransferOrderClick(item)
        }

    private fun fillCodeAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "输入取件码" to View.OnClickListener {
            viewModel.onFillCodeClick(item)
        }

    /**
     * 快递柜订单: 开柜取件
     */
    private fun openBoxAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "开柜取件" to View.OnClickListener {
            viewModel.onOpenBoxClick(item)
        }

    private fun getExpressNumAction(item: PlatOrderItem): Pair<CharSequence, View.OnClickListener> =
        "获取快递单号" to View.OnClickListener {
            viewModel.onGetExpressNumClick(item)
        }

    /**
     * 状态8且非快递柜订单 可以使用 扫一扫快递单号的按钮.
     */
    private fun enableCodeScan(item: PlatOrderItem): Boolean =
        (item.status == 8 && !item.isHDBoxOrder())

    /**
     * 底部按钮.
     */
    private fun processBottomButtons(helper: BaseViewHolder, item: PlatOrderItem) {
        // setGone(id, true) shows the scan icon, so it appears only for status 8 non-box orders
        // and is hidden on every other bind.
        helper.setGone(R.id.iv_code_scan, enableCodeScan(item))
        when (item.status) {
            // Status 4 has three layouts. Box orders get refuse plus accept. Orders in the
            // courier's own market get face-to-face plus accept-and-contact, with refuse moved
            // into the more popup. All others get refuse plus accept-and-contact.
            4 -> {
                // 如果支持面对面取件, 则提供填写面对面单号入口
                if (item.isHDBoxOrder()) {
                    // 快递柜订单: 拒接+接单
                    setBottomButton(helper, refuseOrderAction(item), takeAction(item))
                } else if (isSupportFaceToFace(item)) {
                    setBottomButton(
                        helper, fillCodeFaceToFaceAction(item), takeAndContactAction(item), arrayListOf(
                            refuseOrderAction(item)
                        )
                    )
                } else {
                    setBottomButton(helper, refuseOrderAction(item), takeAndContactAction(item))
                }
            }
            // For statuses 5 and 6, the primary button depends on dialStatus: 1 asks for the
            // pickup time, and any other value keeps contacting the sender. Cancel and transfer
            // always go into the more popup.
            5, 6 -> {
                setBottomButton(helper,
                    null,
                    if (item.dialStatus != 1) contactAction(item) else fillTimeAction(item),
                    arrayListOf(
                        cancelOrderAction(item),
                        transferOrderAction(item)
                    )
                )
            }
            8 -> {
                if (item.isHDBoxOrder()) {
                    // 去开柜子
                    setBottomButton(helper, null, openBoxAction(item))
                } else {
                    // Non-box status 8 orders enter the pickup code as the primary action, offer
                    // transfer in the popup, and can also scan the code through iv_code_scan.
                    setBottomButton(helper,
                        null,
                        fillCodeAction(item),
                        arrayListOf(
                            transferOrderAction(item),
                        )
                    )
                    helper.getView<ImageView>(R.id.iv_code_scan)
                        .setOnClickListener {
                            viewModel.onFillCodeByScanClick(item)
                        }
                }
            }
            9 -> {
                // 获取快递单号
                setBottomButton(helper, null, getExpressNumAction(item))
            }
            10 -> {
                // 快递柜包裹-待确认取件
                setBottomButton(helper, cancelBoxOrderAction(item), confirmBoxOrderAction(item))
            }
            else -> {
                // Unknown statuses hide both buttons. The default empty more list hides the
                // overflow button too.
                setBottomButton(helper, null, null)
            }
        }
    }

    /**
     * 弹出窗口展示更多按钮项
     */
    private fun showPopup(
        context: Context,
        anchor: View,
        actions: List<Pair<CharSequence, View.OnClickListener>>
    ) {
        // Focusable and outside-touchable so a tap outside closes the popup. The fully transparent
        // ColorDrawable leaves only the rounded pdo_more_toast background of the content visible.
        PopupWindow(context).apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            isFocusable = true
            isTouchable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0x00000000))

            val ll = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // One centered TextView is added per action, in list order, with 10dp padding on
                // all sides.
                actions.forEach { (title, onClick) ->
                    TextView(context).apply {
                        text = title
                        textSize = 16f
                        dip2px(10F).let { setPadding(it, it, it, it) }
                        setTextColor(color(R.color.font_color_gray))
                        gravity = Gravity.CENTER
                        setOnClickListener {
                            // The popup is dismissed before the action runs, so any dialog the
                            // view model opens is not stacked under it.
                            dismiss()
                            onClick.onClick(this)
                        }
                    }.let(::addView)
                }
                setBackgroundResource(R.drawable.pdo_more_toast)
            }

            contentView = ll

            // Shown below the anchor and shifted up by 10dp so it overlaps the more button
            // slightly.
            showAsDropDown(anchor, 0, -dip2px(10F))
        }
    }

    /**
     * A null pair hides its button, and an empty more list hides the overflow button. Each visible
     * button gets its text, style and listener reset on every call, because rows are recycled.
     */
    private fun setBottomButton(
        helper: BaseViewHolder,
        negative: Pair<CharSequence, View.OnClickListener>? = null,
        positive: Pair<CharSequence, View.OnClickListener>? = null,
        more: List<Pair<CharSequence, View.OnClickListener>> = emptyList()
    ) {
        val btnNegative = helper.getView<Button>(R.id.btn_negative)
        val btnPositive = helper.getView<Button>(R.id.btn_positive)
        val btnMore = helper.getView<ImageButton>(R.id.btn_more)

        if (negative == null) {
            btnNegative.gone()
        } else {
            btnNegative.visible()
            val (title, onClick) = negative
            // The title is compared by value with the face-to-face label to choose the orange
            // border style. Any other title gets the gray style.
            if (title == LABEL_FACE_TO_FACE) {
                btnNegative.setBackgroundResource(R.drawable.bg_solid_white_corner_full_with_border_orange)
                btnNegative.setTextColor(color(R.color.font_color_orange))
            } else {
                btnNegative.setBackgroundResource(R.drawable.bg_solid_white_corner_full_with_border_gray)
                btnNegative.setTextColor(color(R.color.font_color_gray))
            }
            btnNegative.text = title
            btnNegative.setOnClickListener(onClick)
        }

        if (positive == null) {
            btnPositive.gone()
        } else {
            btnPositive.visible()
            val (title, onClick) = positive
            btnPositive.text = title
            btnPositive.setOnClickListener(onClick)
        }

        // The popup is built on each click from the list captured at bind time, so it always shows
        // the actions of the current item.
        if (more.isEmpty()) {
            btnMore.gone()
        } else {
            btnMore.visible()
            btnMore.setOnClickListener {
                showPopup(btnMore.context, btnMore, more)
            }
        }
    }

    private fun isSupportFaceToFace(item: PlatOrderItem): Boolean {
        // 如果该快递员服务网点id等于该订单的网点id. 则支持面对面
        val mktBean = LoginData.getInstance().mktInfo
        // A missing mktInfo gives false, so face-to-face is never offered before market info is
        // loaded.
        return mktBean != null && item.recommendMktid == mktBean.id
    }

    /**
     * 圆形提示框中的上半部分文案,下半部分计时.
     */
    private fun processCircleStatus(helper: BaseViewHolder, item: PlatOrderItem) {
        // Stopping first keeps a recycled row from carrying on the previous order's countdown.
        // Each branch below then restarts or hides the ticker.
        val tvCircleStatus = helper.getView<TextView>(R.id.tv_status_text)
        val ticker = helper.getView<CountDownTicker>(R.id.ticker)
        ticker.stop()
        when (item.status) {
            // A red countdown runs for 5 minutes (FIVE_MINUTES) from dispatchDate.
            4 -> {
                // 待接单 计时
                tvCircleStatus.gone()
                ticker.visible()
                ticker.setColor(CountDownTicker.TICK_COLOR_RED)
                ticker.start(
                    item.dispatchDate, item.dispatchDate?.addMilliseconds(FIVE_MINUTES)
                )
            }
            // Once dialing is valid, a static "contacted" label replaces the timer. Otherwise a
            // grey ticker runs for 12 hours from smsSendDate, and both text callbacks return the
            // same fixed label, so the circle shows that label rather than the remaining time.
            5 -> {
                // 联系客户
                if (item.isDialValid()) {
                    tvCircleStatus.visible()
                    ticker.gone()
                    tvCircleStatus.setBackgroundResource(R.drawable.bg_order_status_circle4)
                    tvCircleStatus.setTextColor(color(R.color.grey_aaaaaa))
                    val contactedText = "已联系\n客户"
                    tvCircleStatus.text = SpannableUtil.bold(SpannableUtil.relativeSize(1.2f, contactedText))
                } else {
                    tvCircleStatus.gone()
                    ticker.visible()
                    ticker.setColor(CountDownTicker.TICK_COLOR_GREY)
                    val initText = SpannableUtil.bold(SpannableUtil.relativeSize(1.2f, "待客户\n回电"))
                    ticker.start(
                        item.smsSendDate, item.smsSendDate?.addMilliseconds(TWELVE_HOURS_MILLIS),
                        onDelay = { _, _, _ -> initText },
                        onTick = { _, _ -> initText }
                    )
                }
            }
            // A red 10-minute countdown starts at receiveDate.
            6 -> {
                // 10分钟计时
                tvCircleStatus.gone()
                ticker.visible()
                ticker.setColor(CountDownTicker.TICK_COLOR_RED)
                ticker.start(
                    item.receiveDate, item.receiveDate?.addMilliseconds(TEN_MINUTES)
                )
            }
            8 -> {
                // 上门取件时间倒计时: 从截止前两小时(或更晚的填写时间)开始
                tvCircleStatus.gone()
                ticker.visible()
                // Worked example: with endGottime 18:00, beginTime is 16:00. A fillGotDate of
                // 16:30 is later, so the ticker starts at 16:30; a fillGotDate of 15:00 leaves
                // 16:00. If either value is null, beginTime is used.
                val beginTime = item.endGottime?.addMilliseconds(-TWO_HOURS_MILLIS)
                val fillGotDate = item.fillGotDate
                val showTime =
                    if (beginTime != null && fillGotDate != null && beginTime.time < fillGotDate.time) {
                        fillGotDate
                    } else {
                        beginTime
                    }
                ticker.setColor(
                    CountDownTicker.TICK_COLOR_RED,
                    CountDownTicker.TICK_COLOR_BLUE
                )
                // The countdown ends at endGottime. The onDelay text is the three-line deadline
                // built by gotTimeTip2.
                ticker.start(
                    showTime, item.endGottime, onDelay = { _, _, _ ->
                        gotTimeTip2(item.endGottime)
                    }
                )
            }
            9 -> {
                // 快递单号未录入
                ticker.gone()
                // Status 9 shows the orange "no tracking number" label only while kuaidiNum is
                // null or empty.
                if (item.kuaidiNum.isNullOrEmpty()) {
                    tvCircleStatus.visible()
                    tvCircleStatus.setBackgroundResource(R.drawable.bg_order_status_circle3)
                    tvCircleStatus.setTextColor(color(R.color.font_color_orange))
                    val name = SpannableUtil.bold(SpannableUtil.relativeSize(1.2f, "无快递\n单号"))
                    tvCircleStatus.text = name

                } else {
                    tvCircleStatus.gone()
                }
            }
            // Status 10 always shows the static orange "awaiting confirmation" label with no
            // ticker; the bottom bar pairs this with the reject and confirm box actions.
            10 -> {
                // 待确认取件
                ticker.gone()
                tvCircleStatus.visible()
                tvCircleStatus.setBackgroundResource(R.drawable.bg_order_status_circle3)
                tvCircleStatus.setTextColor(color(R.color.font_color_orange))
                tvCircleStatus.text = SpannableUtil.bold(SpannableUtil.relativeSize(1.2f, "待确认\n取件"))
            }
            else -> {
                tvCircleStatus.gone()
                ticker.gone()
            }
        }
    }

    /**
     * 用户留言
     */
    private fun displayUserTip(helper: BaseViewHolder, item: PlatOrderItem) {
        // 布局中可能没有留言控件
        val label = helper.getView<TextView>(R.id.tv_customer_label)
        // Both views are accessed with safe calls. A null or empty userTip hides both; otherwise
        // the fixed label and the message are shown.
        val tip = helper.getView<TextView>(R.id.tv_customer_msg)
        val userTip = item.userTip
        if (userTip.isNullOrEmpty()) {
            label?.gone()
            tip?.gone()
        } else {
            label?.visible()
            tip?.visible()
            label?.text = "客户留言:"
            tip?.text = userTip
        }
    }

    /**
     *  流式标签: 备注-限制-重量-上门时间-柜格尺寸
     */
    private fun displayTags(helper: BaseViewHolder, item: PlatOrderItem) {
        // Tags are gathered in a fixed order (cargo, limit, weight, pickup time, cell size), and
        // the adapter is then refreshed in place.
        val tagsView = helper.getView<RecyclerView>(R.id.recycler_tags)
        tagsView?.run {
            setRecycledViewPool(viewPool)
            // The FlexboxLayoutManager is created only the first time; recycled rows keep theirs.
            if (layoutManager == null) {
                layoutManager = FlexboxLayoutManager(helper.itemView.context)
            }
            val tags = arrayListOf<Tag>()
            // Comma-separated values are split, and entries that are blank after trimming are
            // skipped, but the untrimmed value is what gets added. For example, "A, ,B" yields "A"
            // and "B", and "A, B" yields "A" and " B".
            item.cargo?.split(",")?.forEach { v ->
                if (v.trim().isNotEmpty()) tags.add(Tag(v, Tag.STYLE_ORANGE))
            }
            item.limit?.split(",")?.forEach { v ->
                if (v.trim().isNotEmpty()) tags.add(Tag(v, Tag.STYLE_ORANGE))
            }
            // A non-empty weight string becomes a gray tag; "2" shows as "约2kg".
            item.weight.let {
                if (!it.isNullOrEmpty())
                    tags.add(Tag("约${item.weight}kg", Tag.STYLE_GRAY))
            }
            item.orderGotTime?.let {
                if (it.isNotEmpty()) {
                    // Expects exactly two epoch-millisecond numbers joined by "-". Any other
                    // number of parts adds no tag, and a non-numeric part throws
                    // NumberFormatException, which is caught so only this tag is skipped.
                    val timeArr = it.split("-")
                    if (timeArr.size == 2) {
                        try {
                            val startTime = Date(timeArr[0].toLong())
                            val endTime = Date(timeArr[1].toLong())
                            val tv = orderGotTimeTag(startTime, endTime)
                            tags.add(Tag(tv, Tag.STYLE_GRAY))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // 快递柜订单标签
            item.getCellInfo()?.cellSize?.let {
                // Cell size comes from getCellInfo() and is added only when present and non-empty.
                if (it.isNotEmpty()) {
                    tags.add(Tag(it, Tag.STYLE_ORANGE))
                }
            }

            // The existing adapter is reused and its data replaced. The cast assumes this
            // RecyclerView only ever receives a TagsAdapter, which this method guarantees.
            if (adapter != null) {
                (adapter as TagsAdapter).replace(tags)
            } else {
                adapter = TagsAdapter(tags)
            }
        }
    }

    /**
     * 上门时间文案
     */
    private fun gotTimeTip(gotTime: Date?): SpannableStringBuilder {
        // A null date gives an empty builder. Otherwise the text is a day word (today, tomorrow,
        // the day after) or the FORMAT_MM_dd date, then the orange FORMAT_HH_mm time with "前",
        // then "取件".
        return SpannableStringBuilder().apply {
            if (gotTime != null) {
                when {
                    gotTime.isToday() -> append("今天")
                    gotTime.isTomorrow() -> append("明天")
                    gotTime.isTheDayAfterTomorrow() -> append("后天")
                    else -> append(FORMAT_MM_dd.format(gotTime))
                }
                append(SpannableUtil.color(color(R.color.font_color_orange), " ${FORMAT_HH_mm.format(gotTime)}前"))
                append("取件")
            }
        }
    }

    /**
     * 倒计时标签:上门时间多行文案
     */
    private fun gotTimeTip2(gotTime: Date?): SpannableStringBuilder {
        // Builds three lines for the round status: the day (enlarged when relative), then the time
        // in bold at 1.4x, then a smaller "前取件". A null date gives an empty builder.
        return SpannableStringBuilder().apply {
            if (gotTime != null) {
                when {
                    gotTime.isToday() -> append(SpannableUtil.relativeSize(1.2f, "今天"))
                    gotTime.isTomorrow() -> append(SpannableUtil.relativeSize(1.2f, "明天"))
                    gotTime.isTheDayAfterTomorrow() -> append(SpannableUtil.relativeSize(1.2f, "后天"))
                    else -> append(FORMAT_MM_dd.format(gotTime))
                }
                append('\n')
                append(SpannableUtil.relativeSize(1.4f, SpannableUtil.bold(FORMAT_HH_mm.format(gotTime))))
                append('\n')
                append(SpannableUtil.relativeSize(0.8f, "前取件"))
            }
        }
    }

    /**
     * 标签: 上门时间标签文案
     */
    private fun orderGotTimeTag(gotTimeStart: Date, gotTimeEnd: Date): StringBuilder {
        // The day word comes from the start time only. The end time contributes just its clock
        // time, so a window that runs past midnight still shows a single day.
        return StringBuilder().apply {
            when {
                gotTimeStart.isToday() -> append("今天")
                gotTimeStart.isTomorrow() -> append("明天")
                gotTimeStart.isTheDayAfterTomorrow() -> append("后天")
                else -> append(FORMAT_MM_dd.format(gotTimeStart))
            }
            append(" ${FORMAT_HH_mm.format(gotTimeStart)}-${FORMAT_HH_mm.format(gotTimeEnd)}")
            append("取件")
        }
    }

    /**
     * Durations in milliseconds for the countdown windows started in processCircleStatus.
     */
    companion object {
        const val FIVE_MINUTES: Long = 5 * 60 * 1000   // 5分钟, 待接单
        const val TEN_MINUTES: Long = 10 * 60 * 1000   // 10分钟
        /**
         * 2 × 60 × 60 × 1000 = 7,200,000 ms. It is subtracted from endGottime to get the status 8
         * countdown start.
         */
        const val TWO_HOURS_MILLIS: Long = 2 * 60 * 60 * 1000
        /**
         * 12 × 60 × 60 × 1000 = 43,200,000 ms, the length of the status 5 window after the SMS was
         * sent.
         */
        const val TWELVE_HOURS_MILLIS: Long = 12 * 60 * 60 * 1000

        // 待处理面对面取件提示文案
        private const val LABEL_FACE_TO_FACE = "面对面取件"
    }
}
