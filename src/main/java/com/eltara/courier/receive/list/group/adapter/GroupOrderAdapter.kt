/*
 * Binds a flat list of grouped items for the pending-pickup list, grouped by sender: header, order
 * and footer rows, each with its own layout through a multi-type delegate. The host sets the
 * callback fields and pushes state in through the display setting, the select mode and the
 * selected ids, and convert sends each item to its bind method. A header can show the sender's
 * decrypted contact details: the eye toggle records the group in revealedGroupKeys, reads
 * PlaintextDataCacheManager, and if nothing is cached it requests decryption and marks the group
 * pending until notifyPlaintextLoaded arrives. Every change to the reveal state recomputes the
 * batch eye flag and reports it through onBatchEyeStateChange.
 */
package com.eltara.courier.receive.list.group.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.eltara.constants.Constants
import com.eltara.courier.R
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toStateList
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.CompanyCache
import com.eltara.courier.pojo.courier.CourierListCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.list.group.model.GroupListItem
import com.eltara.courier.receive.list.group.model.GroupOrderData
import com.eltara.courier.receive.list.group.model.GroupOrderListData
import com.eltara.courier.receive.list.group.util.getExpidStr
import com.eltara.courier.receive.list.group.util.getHasValins
import com.eltara.courier.receive.list.group.util.getNoteText
import com.eltara.courier.receive.list.group.util.getPaywayTypeText
import com.eltara.courier.receive.list.group.util.getPushCom
import com.eltara.courier.receive.list.group.util.getRecnameDisplay
import com.eltara.courier.receive.list.group.util.getRecxzqShort
import com.eltara.courier.receive.list.group.util.getRobberId
import com.eltara.courier.receive.list.group.util.isBackOrder
import com.eltara.courier.receive.list.group.util.isCompanyMonth
import com.eltara.courier.receive.list.group.util.isFromSendBox
import com.eltara.courier.receive.list.group.util.isKidOrder
import com.eltara.courier.receive.list.group.util.isPushOrder
import com.eltara.courier.receive.list.group.util.isRob
import com.eltara.courier.receive.list.group.util.isSendTogetherOrder
import com.eltara.courier.receive.order.ReceiveListDisplaySetting
import com.eltara.util.StringUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * 待揽收页按寄件方分组的 Adapter。
 *
 * 项：[GroupListItem]，分三类：
 *  - 类型 1：Header，布局 `item_group_header.xml`
 *  - 类型 2：Order，布局 `item_group_order.xml`
 *  - 类型 3：Footer，布局 `item_group_footer.xml`（「获取单号」/「批量接单」按钮）
 */
internal class GroupOrderAdapter : DiffAdapter<GroupListItem>(-1) {

    /** Header 点击（整行 / 摘要区）：展开 / 折叠。 */
    var onExpandClick: ((GroupListItem.Header) -> Unit)? = null

    /** 订单根布局点击（非选择模式）。 */
    var onOrderClick: ((GroupOrderListData) -> Unit)? = null

    /** 选择模式：一级「选择全部订单」。 */
    var onGroupSelectToggle: ((GroupOrderData) -> Unit)? = null

    /** 选择模式：二级订单选择。 */
    var onOrderSelectToggle: ((GroupListItem.Order) -> Unit)? = null

    /** 二级订单接单；回调携带分组 uniqueId。 */
    var onReceiveClick: ((GroupOrderListData, String) -> Unit)? = null

    /** 分组底部「获取单号」 */
    var onGetNumberClick: ((GroupOrderData) -> Unit)? = null

    /** 分组底部「批量接单」 */
    var onBatchReceiveClick: ((GroupOrderData) -> Unit)? = null

    /** 分组呼叫寄件人 */
    var onCallClick: ((GroupOrderData) -> Unit)? = null

    /** 单组眼睛展开密文后，请求该运单解密接口。 */
    var onRequestSenderPlaintext: ((String) -> Unit)? = null

    /**
     * 批量 eye 状态变化回调。
     * true = 当前所有可见组均已展开密文。
     */
    var onBatchEyeStateChange: ((Boolean) -> Unit)? = null

    /** 当前全局展示设置（模式 + 开关）。 */
    private var displaySetting: ReceiveListDisplaySetting = ReceiveListDisplaySetting()

    /** 批量 eye 开关状态：是否所有组均已展开密文。 */
    private var batchEyeOpen: Boolean = false

    /**
     * Holds a Constants batch operation value; BATCH_OPERATION_NONE means the normal mode, and any
     * other value means selection mode in every bind method.
     */
    private var selectMode = Constants.BATCH_OPERATION_NONE

    /**
     * Selected orders, stored as the strings from getExpidStr; header and order binds test
     * membership against it, so the ids have to use that same string form.
     */
    val currentSelectedIds: ArrayList<String> by lazy { ArrayList<String>() }

    /** 展开密文的分组 uniqueId。 */
    private val revealedGroupKeys = mutableSetOf<String>()

    /** 已发起解密、等待返回的分组 key。 */
    private val pendingRevealKeys = mutableSetOf<String>()

    /**
     * The delegate must be in place before the first bind, because it maps each item's itemType to
     * one of the three layouts.
     */
    init {
        multiTypeDelegate = GroupMultiTypeDelegate()
    }

    /**
     * 更新展示设置。
     */
    fun updateDisplaySetting(setting: ReceiveListDisplaySetting?) {
        // A null setting is ignored and the previous setting stays in force.
        if (setting == null) return
        this.displaySetting = setting
        // A full rebind is needed because header and order rows both read displaySetting.
        notifyDataSetChanged()
    }

    /**
     * Only stores the mode. Rows pick it up the next time they are bound, so the caller has to
     * refresh the list for it to show.
     */
    fun updateSelectMode(mode: Int = Constants.BATCH_OPERATION_NONE) {
        this.selectMode = mode
    }

    fun isSelectionMode() = selectMode != Constants.BATCH_OPERATION_NONE

    /**
     * Passing null or nothing just clears the selection.
     */
    fun updateCurrentSelectedIds(expIds: List<String>? = null) {
        currentSelectedIds.clear()
        expIds?.let { currentSelectedIds.addAll(it) }
    }

    /**
     * Header, Order and Footer each bind into the layout that GroupMultiTypeDelegate registered
     * for their itemType.
     */
    override fun convert(helper: BaseViewHolder, item: GroupListItem) {
        when (item) {
            is GroupListItem.Header -> bindHeader(helper, item)
            is GroupListItem.Order -> bindOrder(helper, item)
            is GroupListItem.Footer -> bindFooter(helper, item)
        }
    }

    // ── Header ───────────────────────────────────────────────────────────────────

    private fun bindHeader(helper: BaseViewHolder, item: GroupListItem.Header) {
        // A group with no uniqueId gets an empty key, and the eye logic treats an empty key as
        // never revealed.
        val group = item.group
        val uniqueId = group.uniqueId ?: ""
        // The representative expid comes from the group's first order and is the key used to fetch
        // and cache the sender plaintext.
        val repExpid = groupRepExpid(group)
        val resolved = PlaintextDataCacheManager.INSTANCE.resolveGroupSenderPlaintext(uniqueId, repExpid)
        // Plaintext is shown only when the group was revealed and the cache already holds it, so a
        // pending request still shows the masked values.
        val showPlaintext = uniqueId.isNotEmpty() && revealedGroupKeys.contains(uniqueId) &&
            resolved?.hasPlaintextForSender() == true
        val senderAddr = if (showPlaintext) {
            // A missing or empty cached address falls back to the group's own masked address.
            resolved?.sendaddrdet?.takeIf { it.isNotEmpty() } ?: group.sendAddr ?: ""
        } else {
            group.sendAddr ?: ""
        }
        val senderMobile = if (showPlaintext) {
            // Chain of fallbacks: an empty sendmobile falls back to sendtel, then to
            // group.sendMobile. A null sendmobile skips sendtel and goes straight to
            // group.sendMobile. For example, sendmobile "" with sendtel "x" gives "x".
            resolved?.sendmobile?.ifEmpty { resolved.sendtel }?.ifEmpty { group.sendMobile ?: "" }
                ?: group.sendMobile ?: ""
        } else {
            group.sendMobile ?: ""
        }
        helper.setText(R.id.tv_sender_address, senderAddr)
        helper.setText(R.id.tv_sender_name, group.sendName ?: "")
        helper.setText(R.id.tv_sender_mobile, senderMobile)
        helper.setText(
            R.id.tv_package_count,
            mContext.getString(R.string.group_order_package_count, group.orderCount ?: 0)
        )
        // Despite the method name, this only writes the group's formatted max trade time.
        adapterGroupCountDown(helper, group)
        // These three steps run in this order on purpose: the display setting first resets the eye
        // to visible, and select mode must then hide it again. Swapping them would leave the eye
        // showing in selection mode.
        bindSenderEye(helper, uniqueId, repExpid, showPlaintext)
        applyHeaderDisplaySetting(helper)
        adapterHeaderSelectMode(helper, group)
        // The checkbox icon does nothing outside selection mode, even if it is still visible.
        helper.getView<View>(R.id.iv_choose).setOnDeBounceClickListener {
            if (isSelectionMode()) onGroupSelectToggle?.invoke(group)
        }
        helper.getView<View>(R.id.group_header_ll_summary).setOnDeBounceClickListener {
            onExpandClick?.invoke(item)
        }
        // The row listener is reassigned on every bind because view holders are reused. In
        // selection mode a tap toggles the whole group; otherwise it expands or collapses the
        // group.
        if (isSelectionMode()) {
            helper.itemView.setOnDeBounceClickListener {
                onGroupSelectToggle?.invoke(group)
            }
        } else {
            helper.itemView.setOnDeBounceClickListener {
                onExpandClick?.invoke(item)
            }
        }
        helper.getView<View>(R.id.iv_sender_call).setOnDeBounceClickListener {
            onCallClick?.invoke(group)
        }
    }

    /**
     * 选择模式一级选择：组内全部订单均被选中时一级勾选。
     */
    private fun adapterHeaderSelectMode(helper: BaseViewHolder, group: GroupOrderData) {
        // setGone shows the view when the flag is true, so the checkbox appears only in selection
        // mode.
        val selectionMode = isSelectionMode()
        helper.setGone(R.id.iv_choose, selectionMode)
        if (selectionMode) {
            // The checkbox shows as checked when every order in the group is selected.
            helper.getView<ImageView>(R.id.iv_choose).isSelected = isGroupFullySelected(group)
            helper.getView<View>(R.id.cb_eye).visibility = View.GONE
        }
    }

    /**
     * Orders whose expid string is empty are skipped, and a group left with no ids never counts as
     * fully selected. Example: ids ["1","2",""] with selection ["1","2"] gives true.
     */
    private fun isGroupFullySelected(group: GroupOrderData): Boolean {
        val ids = group.orders.orEmpty()
            .map { it.getExpidStr() }
            .filter { it.isNotEmpty() }
        if (ids.isEmpty()) return false
        return ids.all { it in currentSelectedIds }
    }

    /**
     * Every view is reset first because holders are reused. Mode 1 shows only a larger name, mode
     * 2 hides views per switch, and any other mode keeps the reset defaults.
     */
    private fun applyHeaderDisplaySetting(helper: BaseViewHolder) {
        val tvName = helper.getView<TextView>(R.id.tv_sender_name)
        val tvMobile = helper.getView<TextView>(R.id.tv_sender_mobile)
        val tvAddr = helper.getView<View>(R.id.tv_sender_address)
        val eyeBox = helper.getView<View>(R.id.cb_eye)
        val signBtn = helper.getView<View>(R.id.bt_sender_sign)

        // 先复位；模式 1 放大姓名并隐藏手机号、地址、眼睛和签单按钮；
        // 模式 2 由设置开关逐项隐藏。
        tvName.textSize = 14f
        tvName.paint.isFakeBoldText = true
        tvMobile.paint.isFakeBoldText = true
        tvName.visibility = View.VISIBLE
        tvMobile.visibility = View.VISIBLE
        tvAddr.visibility = View.VISIBLE
        eyeBox.visibility = View.VISIBLE
        signBtn.visibility = View.VISIBLE
        when (displaySetting.mode) {
            1 -> {
                tvName.textSize = 16f
                tvAddr.visibility = View.GONE
                tvMobile.visibility = View.GONE
                eyeBox.visibility = View.GONE
                signBtn.visibility = View.GONE
            }
            2 -> {
                val showName = displaySetting.showSenderName
                val showMobile = displaySetting.showSenderMobile
                val showAddr = displaySetting.showSenderAddress
                tvName.visibility = if (showName) View.VISIBLE else View.GONE
                tvMobile.visibility = if (showMobile) View.VISIBLE else View.GONE
                tvAddr.visibility = if (showAddr) View.VISIBLE else View.GONE
                // In mode 2 the eye stays only while the address or the mobile is shown, since
                // those are the fields it reveals.
                eyeBox.visibility = if (showAddr || showMobile) View.VISIBLE else View.GONE
            }
        }
    }

    private fun bindSenderEye(helper: BaseViewHolder, uniqueId: String, repExpid: String, showPlaintext: Boolean) {
        val eye = helper.getView<CheckBox>(R.id.cb_eye)
        // The listener is detached before isChecked is set. Otherwise a reused view would fire the
        // old listener, with the previous group's ids, when the checked state changes.
        eye.setOnCheckedChangeListener(null)
        eye.isChecked = showPlaintext
        eye.setOnCheckedChangeListener { _, isChecked -> onSenderEyeToggle(uniqueId, repExpid, isChecked) }
    }

    /**
     * Without a group key there is no way to track the reveal, so the toggle is ignored.
     */
    private fun onSenderEyeToggle(uniqueId: String, repExpid: String, checked: Boolean) {
        if (uniqueId.isEmpty()) return
        // Unchecking drops both the revealed and pending marks, so a late decryption reply for
        // this group is ignored in notifyPlaintextLoaded.
        if (!checked) {
            revealedGroupKeys.remove(uniqueId)
            pendingRevealKeys.remove(uniqueId)
            notifyGroupChanged(uniqueId)
            refreshBatchEyeState()
            return
        }
        // The group is marked revealed before the cache lookup, so the cached path can rebind
        // immediately with plaintext.
        revealedGroupKeys.add(uniqueId)
        val cached = PlaintextDataCacheManager.INSTANCE.resolveGroupSenderPlaintext(uniqueId, repExpid)
        if (cached?.hasPlaintextForSender() == true) {
            notifyGroupChanged(uniqueId)
            refreshBatchEyeState()
            return
        }
        // With no cache hit, decryption is requested by the representative expid. The group stays
        // pending, and the batch state is refreshed only when notifyPlaintextLoaded runs.
        if (repExpid.isNotEmpty()) {
            pendingRevealKeys.add(uniqueId)
            onRequestSenderPlaintext?.invoke(repExpid)
            notifyGroupChanged(uniqueId)
        } else {
            // Without an expid there is nothing to request, so the reveal is undone and the eye
            // rebinds as unchecked.
            revealedGroupKeys.remove(uniqueId)
            notifyGroupChanged(uniqueId)
        }
    }

    /**
     * Maps a decrypted expid back to the first header whose representative expid matches. An
     * unmatched expid returns early.
     */
    fun notifyPlaintextLoaded(expId: String) {
        val uniqueId = data.filterIsInstance<GroupListItem.Header>()
            .firstOrNull { groupRepExpid(it.group) == expId }?.group?.uniqueId ?: ""
        if (uniqueId.isEmpty()) return
        // Replies for groups that are neither pending nor revealed are dropped, for example after
        // an uncheck or after hideAllPlaintext.
        if (uniqueId !in pendingRevealKeys && uniqueId !in revealedGroupKeys) return
        pendingRevealKeys.remove(uniqueId)
        // Copies the order's plaintext into the group cache. If that sync reports failure, the
        // reveal is withdrawn so the header goes back to masked values.
        if (!PlaintextDataCacheManager.INSTANCE.syncGroupSenderPlaintextFromOrder(uniqueId, expId)) {
            revealedGroupKeys.remove(uniqueId)
        }
        notifyGroupChanged(uniqueId)
        refreshBatchEyeState()
    }

    fun isBatchEyeOpen() = batchEyeOpen

    /**
     * The callback fires only when the aggregate state actually flips.
     */
    fun refreshBatchEyeState() {
        val newState = isAllVisiblePlaintextRevealed()
        if (newState == batchEyeOpen) return
        batchEyeOpen = newState
        onBatchEyeStateChange?.invoke(newState)
    }

    /**
     * Reveals only groups whose plaintext can be filled from the order cache. Nothing is requested
     * here, so uncached groups stay masked and the batch flag may remain false.
     */
    fun revealCachedPlaintext() {
        val cache = PlaintextDataCacheManager.INSTANCE
        data.forEach { item ->
            if (item is GroupListItem.Header) {
                val uniqueId = item.group.uniqueId ?: ""
                val repExpid = groupRepExpid(item.group)
                if (uniqueId.isEmpty()) return@forEach
                cache.syncGroupSenderPlaintextFromOrder(uniqueId, repExpid)
                if (cache.hasGroupSenderPlaintext(uniqueId, repExpid)) revealedGroupKeys.add(uniqueId)
            }
        }
        notifyDataSetChanged()
        refreshBatchEyeState()
    }

    fun hideAllPlaintext() {
        // With nothing revealed or pending, the full rebind and the callback are skipped.
        if (revealedGroupKeys.isEmpty() && pendingRevealKeys.isEmpty()) return
        revealedGroupKeys.clear()
        pendingRevealKeys.clear()
        notifyDataSetChanged()
        refreshBatchEyeState()
    }

    /**
     * Headers without a uniqueId or a representative expid are skipped. The result is true only if
     * at least one eligible header exists and every eligible one is revealed with cached
     * plaintext, so an empty list gives false.
     */
    fun isAllVisiblePlaintextRevealed(): Boolean {
        val cache = PlaintextDataCacheManager.INSTANCE
        var hasHead = false
        data.forEach { item ->
            if (item is GroupListItem.Header) {
                val uniqueId = item.group.uniqueId ?: ""
                val repExpid = groupRepExpid(item.group)
                if (uniqueId.isEmpty() || repExpid.isEmpty()) return@forEach
                hasHead = true
                if (uniqueId !in revealedGroupKeys || !cache.hasGroupSenderPlaintext(uniqueId, repExpid)) return false
            }
        }
        return hasHead
    }

    /**
     * Uses the first order's expid and treats null or 0 as none. Example: 12345L becomes "12345".
     */
    private fun groupRepExpid(group: GroupOrderData): String =
        group.orders?.firstOrNull()?.expid?.takeIf { it != 0L }?.toString() ?: ""

    private fun notifyGroupChanged(uniqueId: String) {
        // Adapter positions include any adapter header views, so headerLayoutCount is added. An
        // unknown key falls back to a full refresh.
        val position = data.indexOfFirst { it is GroupListItem.Header && (it.group.uniqueId ?: "") == uniqueId }
        if (position >= 0) notifyItemChanged(position + headerLayoutCount) else notifyDataSetChanged()
    }

    private fun adapterGroupCountDown(helper: BaseViewHolder, group: GroupOrderData) {
        // A null groupMaxTradeTime clears the text view.
        helper.setText(
            com.eltara.courier.receive.R.id.tv_time, group.groupMaxTradeTime?.formatToYMDHMS().orEmpty()
        )
    }

    // ── 二级订单：复用 item_group_order.xml ────────────────────────────────────────

    private fun bindOrder(helper: BaseViewHolder, item: GroupListItem.Order) {
        val order = item.order
        // 收件人姓名(脱敏) + 区县，以 en space 拼接
        helper.setText(R.id.group_order_tv_receiver, order.getRecnameDisplay() + "\u2002" + order.getRecxzqShort())
        helper.setText(R.id.group_order_tv_brand, order.kuaidicom ?: "")
        helper.setText(R.id.group_order_tv_pay, order.getPaywayTypeText())
        val cargo = order.cargo.orEmpty()
        // A blank cargo hides both the cargo text and its divider line.
        val hasCargo = !cargo.isNullOrBlank()
        helper.getView<View>(R.id.group_order_tv_cargo).visibility = if (hasCargo) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.view_line2).visibility = if (hasCargo) View.VISIBLE else View.GONE
        if (hasCargo) helper.setText(R.id.group_order_tv_cargo, cargo)
        helper.setGone(R.id.group_order_tag_valin, order.getHasValins())
        helper.setGone(R.id.group_order_tag_back, order.isBackOrder())
        helper.setGone(R.id.group_order_tag_kid, order.isKidOrder())
        // The remark text is prefixed only when a note exists; otherwise it is empty.
        val noteText = (if (StringUtils.noValue(order.getNoteText())) "" else "备注: ${order.getNoteText()}") ?: ""
        helper.setText(R.id.group_order_tv_remark, noteText)
        // The remark view is hidden when empty, and mode 2 may hide it again later in the bind.
        helper.setGone(R.id.group_order_tv_remark, noteText.isNotEmpty())
        val iv = helper.getView<ImageView>(R.id.group_order_iv_logo)
        // The company logo is looked up by comcode, with the unknown-company drawable used as both
        // placeholder and error image.
        iv.loadCircle(
            CompanyCache.getLogoUrl(order.comcode).orEmpty(),
            R.drawable.unknown_company,
            R.drawable.unknown_company
        )
        // Order matters: applyMarkRowVisibility reads the visibilities set by the source, grab,
        // select and display steps, so it must stay last.
        adapterOrderSource(helper, order)
        adapterGrabOrder(helper, item)
        adapterSelectMode(helper, order)
        applyOrderDisplaySetting(helper, item)
        applyMarkRowVisibility(helper)
        helper.getView<View>(R.id.iv_choose).setOnDeBounceClickListener {
            if (isSelectionMode()) onOrderSelectToggle?.invoke(item)
        }
        // The same root tap either toggles selection or opens the order, depending on the mode
        // when tapped.
        helper.getView<View>(R.id.group_order_root).setOnDeBounceClickListener {
            if (isSelectionMode()) onOrderSelectToggle?.invoke(item) else onOrderClick?.invoke(order)
        }
    }

    /** 标记行：任一标签、来源图标、协议客户或备注可见时显示。 */
    private fun applyMarkRowVisibility(helper: BaseViewHolder) {
        val tagValin = helper.getView<View>(R.id.group_order_tag_valin)
        val tagBack = helper.getView<View>(R.id.group_order_tag_back)
        val tagKid = helper.getView<View>(R.id.group_order_tag_kid)
        val ivResource = helper.getView<View>(R.id.group_order_iv_resource)
        val tvProtocol = helper.getView<TextView>(R.id.group_order_tv_protocol)
        val tvRemark = helper.getView<TextView>(R.id.group_order_tv_remark)
        // A view counts as visible only if it is marked VISIBLE and also has text.
        val protocolVisible = tvProtocol.visibility == View.VISIBLE && !tvProtocol.text.isNullOrEmpty()
        val remarkVisible = tvRemark.visibility == View.VISIBLE && !tvRemark.text.isNullOrEmpty()

        // 协议客户与备注同时显示时才出现分割线
        helper.setGone(R.id.group_order_divider_mark, protocolVisible && remarkVisible)

        // The mark row and its bottom line appear if any tag, the source icon, the protocol text
        // or the remark is visible.
        val shouldBeVisible = tagValin.visibility == View.VISIBLE ||
            tagBack.visibility == View.VISIBLE ||
            tagKid.visibility == View.VISIBLE ||
            ivResource.visibility == View.VISIBLE ||
            protocolVisible || remarkVisible
        val llMark = helper.getView<View>(R.id.group_order_ll_mark)
        val lineMarkBottom = helper.getView<View>(R.id.group_order_line)

        if (shouldBeVisible) {
            llMark.visible()
            lineMarkBottom.visible()
        } else {
            llMark.gone()
            lineMarkBottom.gone()
        }
    }

    /** 来源图标 + 协议客户：无匹配来源时隐藏 [R.id.group_order_iv_resource]。 */
    private fun adapterOrderSource(helper: BaseViewHolder, order: GroupOrderListData) {
        val iv = helper.getView<ImageView>(R.id.group_order_iv_resource)
        // Send-together and push orders are checked before the source string, so their icons win.
        // The size is set in every branch because recycled views keep their previous layout
        // params.
        when {
            order.isSendTogetherOrder() -> {
                iv.visible(); iv.setImageResource(R.drawable.list_icon_send_together); iv.setSourceIconSize(18)
            }
            order.isPushOrder() -> {
                iv.visible(); iv.setImageResource(R.drawable.ico_refresh_nor); iv.setSourceIconSize(22)
            }
            order.source == "微信寄件" -> {
                iv.visible(); iv.setImageResource(R.drawable.ico_weixin_list); iv.setSourceIconSize(22)
            }
            order.source == "APP寄件" -> {
                iv.visible(); iv.setImageResource(R.drawable.ico_app1); iv.setSourceIconSize(18)
            }
            order.source == "微信小程序寄件" -> {
                iv.visible(); iv.setImageResource(if (order.isFromSendBox()) R.drawable.source_ic_jijiangui else R.drawable.ico_xiaochengxu1); iv.setSourceIconSize(18)
            }
            order.source == "云之家寄件" -> {
                iv.visible(); iv.setImageResource(R.drawable.ico_yunzhijia); iv.setSourceIconSize(18)
            }
            order.source == "M站寄件" -> {
                iv.visible(); iv.setImageResource(R.drawable.ico_m); iv.setSourceIconSize(18)
            }
            else -> {
                iv.gone()
                iv.setSourceIconSize(22)
            }
        }

        // The protocol label appears only for push orders that are company-month orders and have a
        // push company value.
        val showProtocol = order.isPushOrder() && order.isCompanyMonth() && !StringUtils.noValue(order.getPushCom())
        helper.setGone(R.id.group_order_tv_protocol, showProtocol)
        if (showProtocol) helper.setText(R.id.group_order_tv_protocol, "协议客户:${order.getPushCom()}")
    }

    private fun ImageView.setSourceIconSize(dp: Int) {
        // Converts dp to px and writes both width and height into the existing layout params.
        layoutParams = layoutParams.apply { width = dip2px(dp.toFloat()); height = dip2px(dp.toFloat()) }
    }

    /** 右侧「接」按钮、已接完状态、「已被 xx 接单」提示行。 */
    private fun adapterGrabOrder(helper: BaseViewHolder, item: GroupListItem.Order) {
        val order = item.order
        val grabBtn = helper.getView<QMUIRoundButton>(R.id.group_order_bt_rob)
        val drawable = grabBtn.background as? QMUIRoundButtonDrawable

        // Selection mode hides the grab button and the rob hint and clears the robber text, so a
        // recycled row shows no stale hint.
        if (isSelectionMode()) {
            grabBtn.visibility = View.GONE
            helper.getView<View>(R.id.already_been_rob_view).visibility = View.GONE
            helper.setText(R.id.robberName, "")
            return
        }
        grabBtn.visibility = View.VISIBLE

        // An order not yet taken gets the active button, which calls onReceiveClick with the
        // group's uniqueId, or "" if it is null.
        if (!order.isRob()) {
            grabBtn.text = "接"
            drawable?.setBgData(color(com.eltara.courier.receive.R.color.orange_ff7f02).toStateList())
            grabBtn.setOnDeBounceClickListener { onReceiveClick?.invoke(order, item.group.uniqueId ?: "") }
        } else {
            grabBtn.text = "已接完"
            drawable?.setBgData(Color.parseColor("#C9CDD4").toStateList())
            // Clearing the listener removes any debounce listener left from a previous bind of
            // this reused button.
            grabBtn.setOnClickListener(null)
        }

        // The "taken by" hint appears only when the order is taken and the taker is not the
        // logged-in courier.
        val beenRobVisible = order.isRob() && checkIsNotMine(order.getRobberId())
        helper.getView<View>(R.id.already_been_rob_view).visibility =
            if (beenRobVisible) View.VISIBLE else View.GONE

        if (order.isRob()) {
            // The taker is looked up in the cached courier list. If they are not found, the
            // default icon and a fallback name are shown.
            val robber = CourierListCache.courierList?.find { it.id == order.getRobberId() }
            helper.getView<ImageView>(R.id.robberIcon).loadCircle(
                robber?.iconUrl.orEmpty(), R.drawable.courier_default_logo, R.drawable.courier_default_logo
            )
            helper.setText(R.id.robberName, (robber?.name ?: "未知者") + "接了该单")
        } else {
            helper.setText(R.id.robberName, "")
        }
    }

    private fun adapterSelectMode(helper: BaseViewHolder, order: GroupOrderListData) {
        val isSelectionMode = isSelectionMode()
        // The checkbox is visible only in selection mode, and its checked state comes from the
        // expid string.
        helper.setGone(R.id.iv_choose, isSelectionMode)
        helper.getView<ImageView>(R.id.iv_choose).isSelected = currentSelectedIds.contains(order.getExpidStr())
        // The cannot-select marker is always hidden in this adapter.
        helper.setGone(R.id.item_expand_item_can_not_select, false)
    }

    /** robberId 所属小哥 是否为「非本人」。 */
    private fun checkIsNotMine(robberId: String?): Boolean {
        // A robberId missing from the cache falls back to an empty courierId, which is then
        // compared with the logged-in courier's id string.
        val courier = CourierListCache.courierList?.find { it.id == robberId }
        return (courier?.courierId ?: "") != LoginData.getInstance().loginData.courierId.toString()
    }

    /**
     * 应用订单级展示设置：
     * - 模式 1：收件人行放大显示寄件人姓名，显示简易收件人与寄件标识，隐藏签单按钮。
     * - 模式 2：按开关隐藏 收件人姓名/区县、品名、备注。
     */
    private fun applyOrderDisplaySetting(helper: BaseViewHolder, item: GroupListItem.Order) {
        val order = item.order
        val tvReceiver = helper.getView<TextView>(R.id.group_order_tv_receiver)
        val btnReceiverSign = helper.getView<ImageView>(R.id.iv_simple_send_sign)
        val tvSimpleReceiver = helper.getView<TextView>(R.id.tv_simple_receiver)
        val signBtn = helper.getView<View>(R.id.group_order_bt_sign)
        val llBrand = helper.getView<View>(R.id.group_order_ll_brand)

        // 重置（视图复用，需逐次复位）
        tvReceiver.textSize = 14f
        tvReceiver.paint.isFakeBoldText = true
        tvReceiver.visibility = View.VISIBLE
        signBtn.visibility = View.VISIBLE
        tvSimpleReceiver.paint.isFakeBoldText = true
        tvSimpleReceiver.visibility = View.GONE
        btnReceiverSign.visibility = View.GONE
        llBrand.setPadding(0, 0, 0, 0)

        when (displaySetting.mode) {
            1 -> {
                signBtn.visibility = View.GONE
                tvSimpleReceiver.visibility = View.VISIBLE
                btnReceiverSign.visibility = View.VISIBLE

                tvReceiver.textSize = 16f // 变大显示

                val senderName = item.group.sendName ?: ""
                val receiverLabel = order.getRecnameDisplay()

                // 收件人行显示寄件人姓名，简易收件人显示收件人姓名
                tvReceiver.text = senderName
                tvSimpleReceiver.text = receiverLabel
            }

            2 -> {
                val showReceiverName = displaySetting.showReceiverName
                val showReceiverAddress = displaySetting.showReceiverAddress
                // With both name and district off, the receiver line is hidden and the brand row
                // gets 1dp of top padding.
                if (!showReceiverName && !showReceiverAddress) {
                    // 姓名与区县都不显示：隐藏收件人行，品牌行顶部留 1dp
                    tvReceiver.visibility = View.GONE
                    llBrand.setPadding(0, dip2px(1F), 0, 0)
                } else {
                    val namePart = order.getRecnameDisplay()
                    val addrPart = order.getRecxzqShort()
                    // Example: name only gives just the masked name; district only gives just the
                    // short district.
                    tvReceiver.text = when {
                        showReceiverName && showReceiverAddress -> "$namePart\u2002$addrPart"
                        showReceiverName -> namePart
                        else -> addrPart
                    }
                }
                // Cargo and remark are only ever hidden here, never shown, because bindOrder
                // already set their visibility from the data.
                if (!displaySetting.showCargoName) {
                    helper.getView<View>(R.id.group_order_tv_cargo).visibility = View.GONE
                    helper.getView<View>(R.id.view_line2).visibility = View.GONE
                }
                if (!displaySetting.showRemark) {
                    helper.getView<View>(R.id.group_order_tv_remark).visibility = View.GONE
                }
            }
        }
    }

    // ── Footer：复用 item_group_footer.xml ──────────────────────────────────────────

    private fun bindFooter(helper: BaseViewHolder, item: GroupListItem.Footer) {
        val group = item.group
        val itemView = helper.itemView
        val btnGetNumber = helper.getView<View>(R.id.bt_get_number)
        val btnBatchGrab = helper.getView<View>(R.id.bt_batch_get)
        // The footer view is made visible again on every bind, because it is reused.
        itemView.visibility = View.VISIBLE
        // 勾选模式：Footer 只留 10dp 间距，隐藏「获取单号」「批量接单」按钮。
        itemView.layoutParams = itemView.layoutParams.apply {
            // In selection mode the footer shrinks to a 10dp spacer; otherwise it is 50dp tall to
            // hold the buttons.
            height = dip2px(if (isSelectionMode()) 10F else 50F)
        }
        if (isSelectionMode()) {
            btnGetNumber.visibility = View.GONE
            btnBatchGrab.visibility = View.GONE
            return
        }
        val noPendingGrab = !item.hasPendingGrab
        btnGetNumber.visibility = View.VISIBLE
        // Batch receive appears only when the group still has orders waiting to be taken; the
        // get-number button always shows outside selection mode.
        btnBatchGrab.visibility = if (noPendingGrab) View.GONE else View.VISIBLE

        btnGetNumber.setOnDeBounceClickListener { onGetNumberClick?.invoke(group) }
        btnBatchGrab.setOnDeBounceClickListener { onBatchReceiveClick?.invoke(group) }
    }

    // ── DiffUtil ─────────────────────────────────────────────────────────────────

    override fun areItemsTheSame(oldItem: GroupListItem, newItem: GroupListItem): Boolean {
        // Headers and footers are matched by group uniqueId and orders by expid. Items of
        // different types never match.
        return when {
            oldItem is GroupListItem.Header && newItem is GroupListItem.Header ->
                oldItem.group.uniqueId == newItem.group.uniqueId
            oldItem is GroupListItem.Footer && newItem is GroupListItem.Footer ->
                oldItem.group.uniqueId == newItem.group.uniqueId
            oldItem is GroupListItem.Order && newItem is GroupListItem.Order ->
                oldItem.order.expid == newItem.order.expid
            else -> false
        }
    }

    /**
     * Only the listed fields decide whether a diff rebinds a row. The reveal state is not among
     * them, so plaintext changes reach the screen through notifyGroupChanged or a full refresh.
     */
    override fun areContentsTheSame(oldItem: GroupListItem, newItem: GroupListItem): Boolean {
        return when {
            oldItem is GroupListItem.Header && newItem is GroupListItem.Header ->
                oldItem.expanded == newItem.expanded &&
                    oldItem.group.uniqueId == newItem.group.uniqueId &&
                    oldItem.group.orderCount == newItem.group.orderCount &&
                    oldItem.group.sendName == newItem.group.sendName &&
                    oldItem.group.sendMobile == newItem.group.sendMobile &&
                    oldItem.group.sendAddr == newItem.group.sendAddr &&
                    oldItem.group.groupMaxTradeTime == newItem.group.groupMaxTradeTime
            oldItem is GroupListItem.Footer && newItem is GroupListItem.Footer ->
                oldItem.group.uniqueId == newItem.group.uniqueId &&
                    oldItem.hasPendingGrab == newItem.hasPendingGrab
            oldItem is GroupListItem.Order && newItem is GroupListItem.Order ->
                oldItem.order.expid == newItem.order.expid &&
                    oldItem.order.gotcourier == newItem.order.gotcourier &&
                    oldItem.order.kuaidinum == newItem.order.kuaidinum &&
                    oldItem.order.comcode == newItem.order.comcode &&
                    oldItem.order.recname == newItem.order.recname &&
                    oldItem.order.recaddr == newItem.order.recaddr &&
                    oldItem.order.price == newItem.order.price &&
                    oldItem.order.paystatus == newItem.order.paystatus &&
                    oldItem.order.transStatus == newItem.order.transStatus &&
                    oldItem.order.comment == newItem.order.comment
            else -> false
        }
    }

    // ── MultiType 注册 ──────────────────────────────────────────────────────────

    private inner class GroupMultiTypeDelegate : MultiTypeDelegate<GroupListItem>() {
        init {
            // These type ids must equal the itemType values of GroupListItem: 1 for header, 2 for
            // order and 3 for footer.
            registerItemType(1, R.layout.item_group_header)
            registerItemType(2, R.layout.item_group_order)
            registerItemType(3, R.layout.item_group_footer)
        }

        override fun getItemType(t: GroupListItem): Int = t.itemType
    }
}
