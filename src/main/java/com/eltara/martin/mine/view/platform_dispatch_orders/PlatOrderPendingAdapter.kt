/*
 * Renders the list of pending platform-dispatched orders as RecyclerView rows, comparing old and
 * new lists on a background executor and matching orders by expid. Each bind fills in the
 * addresses, the customer message and a nested tag list. It then passes the row to
 * processByStatus, which sets visibility, button text and click handlers from the numeric order
 * status. Most button and icon clicks are forwarded to PlatOrderPendingViewModel. startTick drives
 * the CountDownTicker with the time left in the current status window. All nested tag lists share
 * one view pool, and each is fed through a reusable TagsAdapter.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.content.Intent
import android.support.v7.recyclerview.extensions.AsyncDifferConfig
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.ext.addMilliseconds
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isTheDayAfterTomorrow
import com.eltara.courier.base.ext.isToday
import com.eltara.courier.base.ext.isTomorrow
import com.eltara.courier.base.ext.orDefault
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.widget.CountDownTicker
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.martin.order_detail.view.UnPayOrderDetailPage
import java.util.Calendar
import java.util.Date

/**
 * The list passed to submitList is diffed by the AsyncDiffer, so rows rebind only for items whose
 * equals result changed.
 */
class PlatOrderPendingAdapter(val viewModel: PlatOrderPendingViewModel) : ListAdapter<PlatOrder, BaseViewHolder>(asyncDifferConfig()) {
    companion object {
        /**
         * Countdown window for a new order, counted from dispatchDate: 1000 * 60 * 5 = 300000 ms.
         */
        const val FIVE_MINUTES = 1000L * 60 * 5
        /**
         * Countdown window for a waiting pickup, counted from receiveDate: 600000 ms.
         */
        const val TEN_MINUTES = 1000L * 60 * 10
        /**
         * 7200000 ms. Above this much remaining time the ticker shows its stub text instead of a
         * running clock.
         */
        const val TWO_HOUR_MINUTES = 1000L * 60 * 120

        /**
         * Diff computation runs on the disk IO executor rather than the main thread, and the
         * results are posted back by ListAdapter.
         */
        fun asyncDifferConfig() = AsyncDifferConfig.Builder<PlatOrder>(DiffItemCallback()).setBackgroundThreadExecutor(AppExecutors.diskIO()).build()
    }

    /**
     * One pool shared by every row's tag RecyclerView, so a tag view inflated for one order can be
     * reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    class DiffItemCallback : DiffUtil.ItemCallback<PlatOrder>() {
        // Identity is expid only, so an order whose fields change is updated in place rather than
        // removed and reinserted.
        override fun areItemsTheSame(oldItem: PlatOrder, newItem: PlatOrder): Boolean = oldItem.expid == newItem.expid
        // Relies on PlatOrder's equals. For a data class this compares every constructor property,
        // so any field change triggers a rebind.
        override fun areContentsTheSame(oldItem: PlatOrder, newItem: PlatOrder): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pdo_order_item_pending, parent, false)
        return BaseViewHolder(view)
    }


    /**
     * Rows are recycled, so every view whose state depends on the order is set on each bind, both
     * shown and hidden.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = getItem(position)
        holder.setText(R.id.tv_contact_send, data.sendName ?: "")
        holder.setText(R.id.tv_loc_send, data.gotaddr ?: "")

        //第二取件地址
        val layoutLocSend2 = holder.getView<View>(R.id.layout_loc_send2)
        // The second pickup line appears only when gotaddr2 is non-empty and differs from gotaddr.
        // For example, gotaddr2 equal to gotaddr hides it.
        if (TextUtils.isEmpty(data.gotaddr2) || data.gotaddr2 == data.gotaddr) {
            layoutLocSend2.visibility = View.GONE
        } else {
            layoutLocSend2.visibility = View.VISIBLE
            val spBuilder = SpannableStringBuilder()
            spBuilder.append(SpannableUtil.color(color(R.color.font_color_gray), "取件地址: "))
            spBuilder.append(data.gotaddr2)
            holder.setText(R.id.tv_loc_send2, spBuilder)
        }

        //收件地址：优先显示去掉"#"的收件行政区，否则显示收件地址
        holder.setText(R.id.tv_loc_receive, data.recxzq?.replace("#", "") ?: data.recAddr ?: "")

        displayUserTip(holder, data)
        displayTags(holder, data)

        //处理状态栏，按钮等之后的状态变化
        holder.itemView.setOnClickListener { jumpToDetail(data, it) }
        // Must run after the item click listener is set above, because status 6 with dialStatus 1
        // replaces that listener with a toast.
        processByStatus(holder, data)
        holder.setVisible(R.id.tv_night, data.isNightOrder)
    }


    /**
     * Orders with status below 8 ignore row clicks. The detail page receives expid as a String
     * extra under the key "expid".
     */
    private fun jumpToDetail(item: PlatOrder, it: View) { //状态大于等于8的订单才可查看详情
        if (item.status >= 8) {
            it.context.startActivity(Intent(it.context, UnPayOrderDetailPage::class.java).putExtra("expid", item.expid.toString()))
        }
    }

    /**
     * Reads the courier id of the logged-in account from the LoginData singleton and converts it
     * to Long for comparison with PlatOrder.courierid.
     */
    private fun myCourierId(): Long {
        val instance = LoginData.getInstance()
        val loginData = instance.loginData
        return loginData.courierid.toLong()
    }

    private fun isManager() = LoginData.isManager()


    /**
     * Each visibility flag below comes from a status range: the positive button uses 4..11, the
     * ticker 4..8, and the negative button statuses 4 or 6. The when block afterwards fills in
     * text and handlers.
     */
    private fun processByStatus(holder: BaseViewHolder, data: PlatOrder) {
        val ticker = holder.getView<CountDownTicker>(R.id.ticker)
        val negativeBtn = holder.getView<Button>(R.id.btn_negative)
        val positiveBtnDJ = holder.getView<Button>(R.id.btn_positive)
        val icCall = holder.getView<ImageView>(R.id.iv_call)
        val markLayer = holder.getView<View>(R.id.mark_layer)

        holder.setGone(R.id.iv_is_new, data.status == 4)
        holder.setVisible(R.id.tv_got_time, data.status == 8)
        holder.setGone(R.id.btn_negative, data.status == 4 || data.status == 6)
        holder.setGone(R.id.btn_positive, data.status < 12 && data.status >= 4)
        holder.setGone(R.id.ticker, data.status < 9 && data.status >= 4)
        holder.setGone(R.id.iv_code_scan, data.status == 8)
        // For status 9, the circle and its caption depend on whether kuaidiNum is empty. Every
        // other status takes the opposite setting of the non-empty case.
        if (data.status == 9) {
            if (data.kuaidiNum.isNullOrEmpty()) {
                holder.setGone(R.id.circle, true)
                holder.setGone(R.id.circle_inner_text, true)
                holder.setText(R.id.circle_inner_text, "无快递\n单号")
            } else {
                holder.setGone(R.id.circle, false)
                holder.setGone(R.id.circle_inner_text, false)
            }
        } else {
            holder.setGone(R.id.circle, false)
            holder.setGone(R.id.circle_inner_text, false)
        }

        // Below status 9 the call icon goes through the view model's order actions: a new order
        // (4) is accepted and called in one step. From status 9 on, it dials sendMobile directly
        // and does nothing when that number is empty.
        if (data.status < 9) {
            if (data.status == 4) {
                icCall.setOnClickListener { viewModel.onGotOrderAndCallClick(data) }
            } else {
                icCall.setOnClickListener { viewModel.onCallClick(data) }
            }
        } else {
            val telphone = data.sendMobile ?: ""
            icCall.setOnClickListener { if (telphone.isNotEmpty()) viewModel.call(telphone) }
        }

        //如果当前是管理员账号,而且订单被本人以外的人员接取了,那么显示该订单被其他人接取了
        if (isManager() && data.courierid != 0L && myCourierId() != data.courierid) {
            markLayer.visible()
            holder.setText(R.id.tv_other_courier_name, "${data.courierName.orDefault("XXX")}抢了该单")
        } else {
            markLayer.gone()
        }

        when (data.status) {
            4 -> { //新订单,待接单
                // Countdown runs from dispatchDate to dispatchDate + 5 min. A null dispatchDate
                // makes both bounds null, so startTick hides the ticker.
                startTick(ticker, data.dispatchDate, data.dispatchDate?.addMilliseconds(FIVE_MINUTES))
                negativeBtn.text = "拒接"
                positiveBtnDJ.text = "接单并联系寄件人"
                negativeBtn.setOnClickListener { viewModel.onOrderRefuseClick(data) }
                positiveBtnDJ.setOnClickListener { viewModel.onGotOrderAndCallClick(data) }
            }
            6 -> { //待上门
                startTick(ticker, data.receiveDate, data.receiveDate?.addMilliseconds(TEN_MINUTES))
                negativeBtn.text = "取消订单"
                negativeBtn.setOnClickListener { viewModel.onOrderCancelClick(data) }
                // Any dialStatus other than 1 keeps offering a call. With 1, the sender must first
                // submit a pickup time, and the row click shows a toast instead of opening
                // details.
                if (data.dialStatus != 1) {
                    positiveBtnDJ.text = "继续联系寄件人"
                    positiveBtnDJ.setOnClickListener { viewModel.onCallClick(data) }
                } else {
                    positiveBtnDJ.text = "请提交上门取件时间"
                    positiveBtnDJ.setOnClickListener { viewModel.onFillTimeClick(data) }
                    holder.itemView.setOnClickListener { "提交取件时间后才可查看信息".toast() }
                }
            }
            8 -> { //待输入取件码
                // Only this status passes stub text, so the clock is replaced by the due date
                // while more than two hours remain before endGottime.
                startTick(ticker, data.fillGotDate, data.endGottime, gotTimeText2(data.endGottime))
                holder.setText(R.id.tv_got_time, gotTimeText(data.endGottime))
                negativeBtn.visibility = View.GONE
                positiveBtnDJ.text = "输入取件码"
                positiveBtnDJ.setOnClickListener { viewModel.onFillCodeClick(data) }
                holder.getView<ImageView>(R.id.iv_code_scan).setOnClickListener { viewModel.onFillCodeByScanClick(data) }
                // Overrides the status-8 visibility set earlier when endGottime is null, since
                // gotTimeText would then be empty.
                holder.setVisible(R.id.tv_got_time, data.endGottime != null)
            }
            9 -> {
                ticker?.stop()
                positiveBtnDJ.text = "获取快递单号"
                positiveBtnDJ.setOnClickListener { viewModel.onGetExpressNumClick(data) }

            }
            else -> {
                ticker?.stop()
                positiveBtnDJ.text = ""
                positiveBtnDJ.setOnClickListener(null)
            }
        }
    }

    /**
     * Both the label and the message are hidden when userTip is null or empty, and both are shown
     * otherwise.
     */
    private fun displayUserTip(holder: BaseViewHolder, data: PlatOrder) {
        val textViewLabel = holder.getView<TextView>(R.id.tv_customer_label)
        val textViewTip = holder.getView<TextView>(R.id.tv_customer_msg)
        if (data.userTip.isNullOrEmpty()) {
            textViewLabel?.visibility = View.GONE
            textViewTip?.visibility = View.GONE
        } else {
            textViewLabel?.visibility = View.VISIBLE
            textViewTip?.visibility = View.VISIBLE
            textViewLabel?.text = "客户留言:"
            textViewTip?.text = data.userTip
        }
    }

    /**
     * The nested RecyclerView keeps its pool, layout manager and adapter across binds. They are
     * installed only on first use, and after that only the tag list is swapped. Tags are added in
     * order: cargo, limit, weight, then pickup window.
     */
    private fun displayTags(holder: BaseViewHolder, data: PlatOrder) {
        holder.getView<RecyclerView?>(R.id.recycler_tags)?.let {
            if (it.recycledViewPool == null) {
                it.recycledViewPool = viewPool
            }
            if (it.layoutManager == null) {
                it.layoutManager = FlexboxLayoutManager(holder.itemView.context)
            }
            val tags = mutableListOf<Tag>()

            //商品
            data.cargo?.split(",")?.forEach { tag ->
                if (tag.trim().isNotEmpty()) {
                    tags.add(Tag(tag, R.color.font_color_orange, R.drawable.bg_solid_white_corner_2dp_with_border_orange))
                }
            }
            //特殊要求
            data.limit?.split(",")?.forEach { tag ->
                if (tag.trim().isNotEmpty()) {
                    tags.add(Tag(tag, R.color.font_color_orange, R.drawable.bg_solid_white_corner_2dp_with_border_orange))
                }
            }
            //重量
            if (!data.weight.isNullOrEmpty()) {
                tags.add(Tag("约" + data.weight + "kg", R.color.font_color_gray, R.drawable.bg_solid_white_corner_2dp_with_border_gray))
            }
            //订单取件时间
            data.orderGotTime?.let { gotTime ->
                if (gotTime.isNotEmpty()) {
                    // Expects "start-end" as two epoch-millisecond numbers. Any other number of
                    // parts adds no tag, and a non-numeric part is caught and skipped.
                    val times = gotTime.split("-")
                    if (times.size == 2) {
                        try {
                            val gotTimeStart = Date(times[0].toLong())
                            val gotTimeEnd = Date(times[1].toLong())
                            tags.add(Tag(orderGotTimeTag(gotTimeStart, gotTimeEnd), R.color.font_color_gray, R.drawable.bg_solid_white_corner_2dp_with_border_gray))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
            }
            // Reuses the existing adapter, which is assumed to be a TagsAdapter since this method
            // is the only one that sets it.
            if (it.adapter != null) {
                (it.adapter as TagsAdapter).replace(tags)
            } else {
                it.adapter = TagsAdapter(tags)
            }
        }

    }

    /**
     * Builds one line: a day label, then an orange " HH:mm前", then "取件". For example, tomorrow at
     * 18:30 gives "明天 18:30前取件". A null date gives an empty builder.
     */
    private fun gotTimeText(gotTime: Date?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        if (gotTime != null) {
            if (gotTime.isToday()) {
                ssb.append("今天")
            } else if (gotTime.isTomorrow()) {
                ssb.append("明天")
            } else if (gotTime.isTheDayAfterTomorrow()) {
                ssb.append("后天")
            } else {
                ssb.append(gotTime.format("MM-dd"))
            }
            ssb.append(SpannableUtil.color(color(R.color.font_color_orange), " ${gotTime.format("HH:mm")}前"))
            ssb.append("取件")
        }
        return ssb
    }


    /**
     * Builds three lines for the ticker stub: an enlarged day label (or MM-dd), the bold HH:mm at
     * 1.4x, then "前取件" at 0.8x. A null date gives empty text, and startTick then shows the clock.
     */
    private fun gotTimeText2(gotTime: Date?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        if (gotTime != null) {
            if (gotTime.isToday()) {
                ssb.append(SpannableUtil.relativeSize(1.2F, "今天"))
            } else if (gotTime.isTomorrow()) {
                ssb.append(SpannableUtil.relativeSize(1.2F, "明天"))
            } else if (gotTime.isTheDayAfterTomorrow()) {
                ssb.append(SpannableUtil.relativeSize(1.2F, "后天"))
            } else {
                ssb.append(gotTime.format("MM-dd"))
            }
            ssb.append("\n")
            ssb.append(SpannableUtil.relativeSize(1.4F, SpannableUtil.bold(gotTime.format("HH:mm"))))
            ssb.append("\n")
            ssb.append(SpannableUtil.relativeSize(0.8F, "前取件"))
        }
        return ssb
    }

    /**
     * The day label comes from the start date only. For example, today 09:00 to 11:00 gives "今天
     * 09:00-11:00取件".
     */
    private fun orderGotTimeTag(gotTimeStart: Date, gotTimeEnd: Date): StringBuilder {
        val sb = StringBuilder()
        when {
            gotTimeStart.isToday() -> sb.append("今天")
            gotTimeStart.isTomorrow() -> sb.append("明天")
            gotTimeStart.isTheDayAfterTomorrow() -> sb.append("后天")
            else -> {
                sb.append(gotTimeStart.format("MM-dd"))
            }
        }
        sb.append(" ${gotTimeStart.format("HH:mm")}-${gotTimeEnd.format("HH:mm")}")
        sb.append("取件")
        return sb
    }

    /**
     * Derives three values for the ticker: total is the window length (at least 0), remain is the
     * time until the end capped at total, and delayStart is how far the window's start lies in the
     * future. For example, start 10:00, end 10:05 and now 10:02 give total 300000, remain 180000
     * and delay 0. At 9:58 they give remain 300000 and delay 120000.
     */
    private fun startTick(ticker: CountDownTicker, picinTime: Date?, endCountTime: Date?, stubText: CharSequence = "") {
        if (picinTime != null && endCountTime != null) {
            ticker.visibility = View.VISIBLE
            val totalMillis = Math.max(endCountTime.time - picinTime.time, 0)
            val now = Calendar.getInstance()
            val remainMillis = Math.max(Math.min(endCountTime.time - now.time.time, totalMillis), 0)
            val delayStart = Math.max(0, picinTime.time - now.time.time)
            ticker.setOnTickListener(object : CountDownTicker.OnTickListener {
                override fun onTick(remainMillis: Long, totalMillis: Long): CharSequence? {
                    // The stub is returned only while the remaining time exceeds two hours and a
                    // non-empty stub was supplied.
                    if (remainMillis > TWO_HOUR_MINUTES && stubText.isNotEmpty()) {
                        return stubText
                    }
                    // Hours are shown only when non-zero. For example, 3725000 ms gives "01:02:05"
                    // at normal size, and 125000 ms gives "02:05" enlarged to 1.5x.
                    val remainSeconds = remainMillis / 1000
                    val hours = remainSeconds / 3600
                    val sb = StringBuilder()
                    if (hours > 0L) {
                        sb.append(String.format("%02d", hours)).append(":")
                    }
                    sb.append(String.format("%02d", remainSeconds / 60 % 60)).append(":")
                    sb.append(String.format("%02d", remainSeconds % 60))
                    val ssb = SpannableStringBuilder()
                    ssb.append(SpannableUtil.bold(SpannableUtil.relativeSize(if (hours > 0L) 1f else 1.5f, sb)))
                    ssb.append("\n")
                    ssb.append("剩余时间")
                    return ssb
                }

                // Text shown by the ticker once the countdown reaches its end.
                override fun onFinish(): CharSequence? = SpannableUtil.bold(SpannableUtil.relativeSize(1.2f, "已超时"))
            })
            ticker.start(remainMillis, totalMillis, delayStart)
        } else {
            // INVISIBLE keeps the ticker's space in the layout, unlike GONE. Stopping it prevents
            // a recycled row from continuing an earlier order's countdown.
            ticker.visibility = View.INVISIBLE
            ticker.stop()
        }
    }

    /**
     * Owns a mutable tag list. replace swaps its contents and rebinds every item, with no diffing.
     */
    private class TagsAdapter(val tags: MutableList<Tag>) : RecyclerView.Adapter<BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return BaseViewHolder(inflater.inflate(R.layout.pdo_order_item_tag, parent, false))
        }

        fun replace(tags: List<Tag>) {
            this.tags.clear()
            this.tags.addAll(tags)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = tags.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            tags[position].let {
                holder.setText(R.id.tv_tag, it.desc)
                holder.setTextColor(R.id.tv_tag, color(it.color))
                holder.setBackgroundRes(R.id.tv_tag, it.background)
            }

        }

    }

    /**
     * color and background hold resource ids. Color is resolved with color() at bind time, and
     * background is applied as a drawable resource.
     */
    private data class Tag(
            val desc: CharSequence,
            val color: Int,
            val background: Int
    )
}
