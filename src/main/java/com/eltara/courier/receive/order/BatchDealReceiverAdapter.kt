/*
 * Binds each receiver entry of a batch order into a list row. It shows or hides the address fields
 * depending on whether the entry's address book has values, flags the row as unreachable from a
 * map keyed by uuId, fills in default goods info, and keeps the row's comment field in step with
 * the entry. The reachable map and the express brand are set through the public methods and only
 * read in convert, so callers change them and then need a redraw, either by passing isNeedNotify
 * or by notifying themselves. Clicks are passed to the callbacks as a list position with header
 * rows removed, together with the entry, and convert also writes unreachable, goodInfo and comment
 * back into the entry.
 */
package com.eltara.courier.receive.order

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.common.DoubleClickListener
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.receive.order.model.vo.GoodInfo
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class BatchDealReceiverAdapter :
    BaseQuickAdapter<PlaceOrderReceiverInfo, BaseViewHolder>(R.layout.item_batch_deal_receiver) {

    /**
     * Keyed by PlaceOrderReceiverInfo.uuId; an entry whose unreachable is 1 makes convert show the
     * unreachable button for that row.
     */
    private val reachableList: HashMap<String, OrderReachableInfo> by lazy { hashMapOf() }
    /**
     * Brand code given to DBHelper.getShortNameByComcode for the unreachable label; while it is
     * null or empty, the label uses generic brand wording.
     */
    private var currentExpressBrand: String? = null
    private var mOnGoodInfoClickedListener: ((position: Int, obj: PlaceOrderReceiverInfo) -> Unit)? = null //商品信息点击事件
    private var mOnAddressBookClickedListener: ((position: Int, obj: PlaceOrderReceiverInfo) -> Unit)? =
        null //从估价填写地址簿
    private var mOnDeleteClickedListener: ((position: Int, obj: PlaceOrderReceiverInfo) -> Unit)? = null //删除数据
    private var mOnItemClickedListener: ((position: Int, obj: PlaceOrderReceiverInfo) -> Unit)? =
        null //用户信息点击事件

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: PlaceOrderReceiverInfo) {
        // Position within data with header rows removed; with one header, adapterPosition 3 gives
        // position 2 and the index text "3".
        val position = holder.adapterPosition - headerLayoutCount
        //序号
        holder.setText(R.id.item_receiver_tv_index, "${position + 1}")
        // The hasValue test alone already needs addressBook to be non-null; when it fails, only
        // the no-info hint and the address-book link remain.
        val isNeedShowAddressInfo = item.addressBook != null && item.addressBook?.hasValue() == true
        val goneNoInfo = !isNeedShowAddressInfo
        //无收件人信息提示是否显示
        holder.setGone(R.id.item_receiver_tv_noInfo, goneNoInfo)
        //显示用户信息相关布局
        holder.setGone(R.id.item_receiver_tv_name_and_phone, !goneNoInfo)
        holder.setGone(R.id.item_receiver_tv_address, !goneNoInfo)
        holder.setGone(R.id.item_receiver_tv_goodInfo_title, !goneNoInfo)
        holder.setGone(R.id.item_receiver_tv_goodInfo, !goneNoInfo)
        holder.setGone(R.id.item_receiver_tv_comment_title, !goneNoInfo)
        holder.setGone(R.id.item_receiver_et_comment, !goneNoInfo)
        holder.setVisible(R.id.item_receiver_view_userinfo_line, !goneNoInfo)
        holder.setGone(R.id.item_receiver_view_goods_line, !goneNoInfo)
        holder.setGone(R.id.item_receiver_view_comment_line, !goneNoInfo)
        //姓名，手机号，固定号
        val phone = if (TextUtils.isEmpty(item.addressBook?.phone)) {
            item.addressBook?.fixedPhone
        } else {
            item.addressBook?.phone
        }
        holder.setText(
            R.id.item_receiver_tv_name_and_phone,
            "${item.addressBook?.name ?: ""}    ${phone ?: ""}"
        )
        //地址
        holder.setText(
            R.id.item_receiver_tv_address,
            "${item.addressBook?.xzqName ?: ""} ${item.addressBook?.address ?: ""}"
        )
        //是否可达
        val btReachable = holder.getView<QMUIRoundButton>(R.id.item_receiver_bt_arrive_able)
        val reachableOrder: OrderReachableInfo? = reachableList[item.uuId]
        // Only a map entry with unreachable exactly 1 counts; a missing entry or any other value
        // hides the button and sets item.unreachable to 0, so the entry's flag follows the map
        // each time the row is bound.
        if (reachableOrder != null && reachableOrder.unreachable == 1) {//不可达
            btReachable.setChangeAlphaWhenPress(true)
            btReachable.text = "${
                if (!TextUtils.isEmpty(currentExpressBrand)) DBHelper.getShortNameByComcode(
                    btReachable.context,
                    currentExpressBrand
                ) else "当前快递品牌"
            }不可达"
            btReachable.setOnClickListener {
                btReachable.context.showTip2("温馨提示", reachableOrder.reason)
                    ?.setLineSpacing(contentSpacing = dip2px(8f).toFloat())
            }
            btReachable.visible()
            item.unreachable = reachableOrder.unreachable
        } else {
            btReachable.gone()
            item.unreachable = 0
        }

        //商品信息
        if (item.goodInfo == null || TextUtils.isEmpty(item.goodInfo?.cargo) && TextUtils.isEmpty(
                item.goodInfo?.payWay
            ) && TextUtils.isEmpty(
                item.goodInfo?.insureFee
            )
        ) {
            // Written back into the entry, so later reads of item.goodInfo see these defaults
            // rather than null.
            item.goodInfo = GoodInfo(
                "生活用品", false, "寄付", false, null, false, "", "", "",
                printOrderNum = 1, weight = 0.5
            )
        }
        //商品信息显示判断
        val goodInfo = StringBuilder()
            .append(if (TextUtils.isEmpty(item.goodInfo?.cargo)) "生活用品" else item.goodInfo?.cargo)
            .append("，")
            .append(if (TextUtils.isEmpty(item.goodInfo?.payWay)) "寄付" else item.goodInfo?.payWay)
            .append("，")
            .append("打")
            .append(item.goodInfo?.printOrderNum ?: 1)
            .append("单，")
            .append(
                fun(): String {
                    // An insureFee that is empty, not a number, or not above zero shows the
                    // no-insurance text; "0" and "abc" both give 不保价.
                    return if (!TextUtils.isEmpty(item.goodInfo?.insureFee)) {
                        if ((item.goodInfo?.insureFee?.toDoubleOrNull() ?: 0.0) > 0.0)
                            "保价${item.goodInfo?.insureFee}元"
                        else "不保价"
                    } else "不保价"
                }()
            ).append(" >")
        holder.setText(R.id.item_receiver_tv_goodInfo, goodInfo.toString())

        //用户点击事件
        holder.getView<TextView>(R.id.item_receiver_tv_name_and_phone).setOnClickListener {
            // The position is computed at click time, not taken from bind time, so it follows any
            // inserts or removals made since.
            mOnItemClickedListener?.invoke(
                holder.adapterPosition - headerLayoutCount,
                item
            )
        }
        //用户点击事件
        holder.getView<TextView>(R.id.item_receiver_tv_address).setOnClickListener {
            mOnItemClickedListener?.invoke(
                holder.adapterPosition - headerLayoutCount,
                item
            )
        }
        //用户点击事件
        holder.getView<TextView>(R.id.item_receiver_tv_noInfo).setOnClickListener {
            mOnItemClickedListener?.invoke(
                holder.adapterPosition - headerLayoutCount,
                item
            )
        }
        //商品信息点击
        holder.getView<TextView>(R.id.item_receiver_tv_goodInfo).setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                val index = holder.adapterPosition - headerLayoutCount
                // A holder without an adapter position yields a negative index, and the click is
                // then dropped.
                if (index < 0) {
                    return
                }
                mOnGoodInfoClickedListener?.invoke(index, item)
            }
        })
        val ivDelete = holder.getView<ImageView>(R.id.item_receiver_iv_delete)
        val tvAddressBook = holder.getView<TextView>(R.id.item_receiver_tv_addressBook)
        // The delete icon shows only when the address book has values, and the address-book link
        // only when it does not.
        if (item.addressBook?.hasValue() != true) {
            ivDelete.visibility = View.GONE
            tvAddressBook.visibility = View.VISIBLE
        } else {
            ivDelete.visibility = View.VISIBLE
            tvAddressBook.visibility = View.GONE
        }
        //删除信息点击
        ivDelete.setOnClickListener { mOnDeleteClickedListener?.invoke(holder.adapterPosition - headerLayoutCount, item) }
        tvAddressBook.setOnClickListener { mOnAddressBookClickedListener?.invoke(holder.adapterPosition - headerLayoutCount, item) }

        // The old watcher must be removed before setText; otherwise refilling a recycled view
        // would fire the previous row's watcher and write this row's text into that row's entry.
        val etComment = holder.getView<EditText>(R.id.item_receiver_et_comment)
        //清理旧的watcher
        val oldWatcher = etComment.getTag(R.id.tag_comment_watcher)
        (oldWatcher as? TextWatcher)?.let { etComment.removeTextChangedListener(it) }
        etComment.setText(item.comment ?: "")
        etComment.gravity =
            if (TextUtils.isEmpty(item.comment)) Gravity.END else Gravity.START
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reads the trimmed text. If it is over 30 characters, it cuts it to 30 and calls
            // setText, which runs this watcher again, and that second pass stores the shortened
            // comment.
            override fun afterTextChanged(s: Editable?) {
                val comment = etComment.text.toString().trim()
                etComment.gravity =
                    if (TextUtils.isEmpty(comment)) Gravity.END else Gravity.START
                if (comment.length > 30) {
                    toast("最多可输入30个字")
                    val temp = comment.substring(0, 30)
                    etComment.setText(temp)
                    etComment.setSelection(30)
                } else {
                    // The entry keeps the trimmed text, so leading and trailing spaces shown in
                    // the field are not stored.
                    item.comment = comment
                }
            }

        }
        //tag保证唯一有效，防止reused带来的新旧view不一致
        etComment.setTag(R.id.tag_comment_watcher, textWatcher)
        etComment.addTextChangedListener(textWatcher)

        (holder.getView<ConstraintLayout>(R.id.item_receiver_cl_content).layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // The last data row gets a 1dp bottom margin and every other row 5dp; it is set on
            // each bind because recycled views keep the previous value.
            if ((data.size - 1) == holder.adapterPosition - headerLayoutCount) {
                it.setMargins(0, 0, 0, dip2px(1f))
            } else {
                it.setMargins(0, 0, 0, dip2px(5f))
            }
        }
    }

    /**
     * 更新新的可达信息列表
     *
     * @param [newList]
     * @param [isNeedNotify]
     */
    fun updateReachableList(
        newList: HashMap<String, OrderReachableInfo>,
        isNeedNotify: Boolean = false
    ) {
        // Replaces the whole map; rows already on screen keep their old state until a redraw,
        // which happens here only when isNeedNotify is true.
        reachableList.clear()
        reachableList.putAll(newList)
        if (isNeedNotify) {
            notifyDataSetChanged()
        }
    }

    fun insertReachableList(
        list: HashMap<String, OrderReachableInfo>,
        isNeedNotify: Boolean = false
    ) {
        // Merges into the map: an entry with the same uuId is overwritten, and all others are
        // kept.
        reachableList.putAll(list)
        if (isNeedNotify) {
            notifyDataSetChanged()
        }
    }

    fun removeReachableOrder(
        uuId: String,
    ) {
        // Does not notify, so the row keeps showing its old state until it is bound again.
        reachableList.remove(uuId)
    }

    /**
     * 清理可达数据
     *
     */
    fun clearReachableList() {
        reachableList.clear()
    }

    /**
     * 获取可达数据
     *
     */
    fun getReachableListData(): HashMap<String, OrderReachableInfo> {
        // Returns the live map, so the caller's changes affect what convert reads.
        return reachableList
    }

    /**
     * 设置当前快递品牌
     *
     * @param [com]
     */
    fun setCurrentExpressBrand(com: String) {
        // Takes effect only when an unreachable row is next bound; no redraw is triggered here.
        this.currentExpressBrand = com
    }

    /**
     * 商品信息点击事件
     *
     * @param [listener]
     */
    fun setOnGoodInfoClickedListener(listener: (position: Int, obj: PlaceOrderReceiverInfo) -> Unit) {
        mOnGoodInfoClickedListener = listener
    }

    /**
     * 删除信息点击事件
     *
     * @param [listener]
     */
    fun setOnDeleteClickedListener(listener: (position: Int, obj: PlaceOrderReceiverInfo) -> Unit) {
        mOnDeleteClickedListener = listener
    }

    /**
     * 估价地址簿填写点击事件
     *
     * @param [listener]
     */
    fun setOnAddressBookClickedListener(listener: (position: Int, obj: PlaceOrderReceiverInfo) -> Unit) {
        mOnAddressBookClickedListener = listener
    }

    /**
     * 用户信息点击事件
     *
     * @param [listener]
     */
    fun setOnItemClickedListener(listener: (position: Int, obj: PlaceOrderReceiverInfo) -> Unit) {
        // Shared by the name, address and no-info views of a row.
        mOnItemClickedListener = listener
    }

}
