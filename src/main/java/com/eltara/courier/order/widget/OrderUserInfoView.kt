/*
 * Shows one party of an order, sender or receiver as chosen by setSenderInfo, with name, phone,
 * address and an ID-check icon. Phone and address stay masked unless the eye checkbox is checked.
 * The raw values live in the phone and address views' tags. Plaintext comes from
 * PlaintextDataCacheManager, keyed by expid, and each redraw picks either the masked tag value or
 * the cached plaintext for the current side. Checking the eye with no usable cache unchecks it,
 * marks a request pending and passes expid to the host's listener, and the host must then call
 * onPlaintextLoaded or onPlaintextFailed to finish the toggle.
 */
package com.eltara.courier.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltara.courier.R
import com.eltara.courier.base.cache.OrderPlaintextData
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.ext.buildOrderDetailDisplayAddress
import com.eltara.courier.base.ext.encryptAsAddress
import com.eltara.courier.base.ext.encryptAsPhone
import com.eltara.courier.databinding.ViewOrderUserInfoBinding
import com.eltara.courier.order.model.vo.UserInfo
import com.eltara.courier.pojo.login.LoginData

class OrderUserInfoView : ConstraintLayout {

    private val TAG = "OrderUserInfoView"
    internal var expid: String? = null          // 列表项唯一标识
    private var regionXzq: String? = null      // 用于重建详情地址展示
    private var isSenderInfo = true             // 当前区块是寄件人(true)还是收件人(false)
    private var pendingPlaintextRequest = false // true=已请求明文等待回调中
    private var isUpdatingEye = false           // true=正在程序化设置cbEye，阻止监听器副作用

    /** 明文数据请求回调 */
    private var plaintextRequestListener: ((String) -> Unit)? = null

    private lateinit var viewBind: ViewOrderUserInfoBinding

    companion object {
        /**
         * Maps the integer divider flags to visibility by index: 0 is VISIBLE, 1 is INVISIBLE and
         * 2 is GONE. A flag outside 0..2 throws when it is indexed.
         */
        private val VISIBILITY_FLAGS_ARRAY = intArrayOf(
            View.VISIBLE,
            View.INVISIBLE,
            View.GONE
        )
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Inflation must come before init, because init writes to the bound child views.
        viewBind = ViewOrderUserInfoBinding.inflate(LayoutInflater.from(context), this)
        init(attributeSet)
    }

    private fun init(attrs: AttributeSet?) {
        // Attributes are read by raw index into the OrderUserInfoView styleable array, so each
        // index must match that array's declared order.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.OrderUserInfoView)

        // 身份图标
        val imageResource =
            ta.getResourceId(2, -1)
        viewBind.viewUserIvIdentity.setImageResource(imageResource)

        // 顶部分割线
        val viewDividerTopFlag = ta.getInteger(1, 2)
        // The default flag 2 selects GONE, so the top divider is hidden unless the attribute is
        // set.
        viewBind.viewDividerTop.visibility = VISIBILITY_FLAGS_ARRAY[viewDividerTopFlag]

        // 底部分割线
        val viewDividerBottomFlag =
            ta.getInteger(0, 2)
        // Same rule as the top divider: when the attribute is absent, flag 2 hides the bottom
        // divider.
        viewBind.viewDividerBottom.visibility = VISIBILITY_FLAGS_ARRAY[viewDividerBottomFlag]

        val leftPaddingFlag =
            ta.getDimension(5, 0f)
        val rightPaddingFlag =
            ta.getDimension(4, 0f)
        val topPaddingFlag =
            ta.getDimension(6, 0f)
        val bottomPaddingFlag =
            ta.getDimension(3, 0f)

        // Adding 0.5 before truncating rounds each non-negative dimension to the nearest pixel.
        // For example, 10.6f gives 11 and 10.4f gives 10.
        setPadding(
            (leftPaddingFlag + 0.5f).toInt(),
            (topPaddingFlag + 0.5f).toInt(),
            (rightPaddingFlag + 0.5f).toInt(),
            (bottomPaddingFlag + 0.5f).toInt()
        )

        ta.recycle()

        // 小眼睛checkbox监听：防重入 + 状态驱动
        viewBind.viewUserInfoCbEye.setOnCheckedChangeListener { _, isChecked ->
            if (isUpdatingEye) return@setOnCheckedChangeListener
            // The flag filters out callbacks fired when this class sets isChecked itself, so only
            // user taps reach onEyeToggle. Without it, the silent uncheck inside onEyeToggle would
            // re-enter it with false and clear the pending request that was just set.
            onEyeToggle(isChecked)
        }
    }

    // ==================== 标识设置 ====================

    /** 设置列表项唯一标识 */
    fun setExpid(expid: String?) {
        this.expid = expid
    }

    /** 设置当前区块是寄件人还是收件人 */
    fun setSenderInfo(isSender: Boolean) {
        this.isSenderInfo = isSender
    }

    // ==================== 回调注入 ====================

    /** 明文数据不足时请求明文 */
    fun setOnPlaintextRequestListener(listener: ((String) -> Unit)?) {
        this.plaintextRequestListener = listener
    }

    // ==================== 对外查询 ====================

    /** 小眼睛是否处于睁眼状态 */
    fun isEyeChecked(): Boolean = viewBind.viewUserInfoCbEye.isChecked

    // ==================== 明文回调通知 ====================

    /** 明文数据加载完成 */
    fun onPlaintextLoaded() {
        // Only a load this view asked for and is still waiting on is honoured. A duplicate
        // callback, or one that arrives after the user unchecked the eye, is dropped.
        if (!pendingPlaintextRequest) return
        pendingPlaintextRequest = false

        // 明文就绪，更新eye状态并展示明文（防重入设置cbEye）
        isUpdatingEye = true
        // The box is checked under the guard so the listener does not run onEyeToggle again and
        // issue a second request.
        viewBind.viewUserInfoCbEye.isChecked = true
        isUpdatingEye = false

        // 触发展示
        val data = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(expid ?: "")
        // If the cache holds nothing for expid, the box stays checked and the current text is left
        // as it was.
        data?.let { applyPlaintext(it) }
    }

    /** 明文数据加载失败 */
    fun onPlaintextFailed() {
        if (!pendingPlaintextRequest) return
        pendingPlaintextRequest = false

        // 失败重置eye为不选中（防重入）
        isUpdatingEye = true
        // The masked text stays in place, since nothing was revealed while the request was
        // pending.
        viewBind.viewUserInfoCbEye.isChecked = false
        isUpdatingEye = false
    }

    // ==================== 姓名 ====================

    fun setUserInfo(userInfo: UserInfo) {
        setName(userInfo.name ?: "")
        setPhone(userInfo.getFinalMobile())
        // regionXzq must be stored before setAddress, because with the eye checked setAddress
        // rebuilds the plaintext address from it.
        regionXzq = userInfo.xzq
        setAddress(buildOrderDetailDisplayAddress(userInfo.xzq, userInfo.addr, userInfo.addrdet))
        //判断是否需要校验身份证
        if (userInfo.isNeedCheckAuth && LoginData.getInstance().mktInfo.cersend == 1) {
            setAuthStatus(
                View.VISIBLE,
                !userInfo.cardno.isNullOrEmpty()
            )
        }
    }

    /**
     * This overload leaves regionXzq unchanged, so plaintext addresses are built with the region
     * stored earlier.
     */
    fun setUserInfo(username: String, phone: String, address: String) {
        setName(username)
        setPhone(phone)
        setAddress(address)
    }

    fun setName(username: String) {
        viewBind.viewUserInfoTvName.text = username
    }

    fun getName(): String = viewBind.viewUserInfoTvName.text.toString()

    // ==================== 手机号 ====================

    /**
     * 设置手机号：tag存储真实值，根据eye状态决定展示明文还是加密。
     * showText=false时仅设tag并隐藏号码文本，改为显示电话图标。
     */
    fun setPhone(phone: String, showText: Boolean = true) {
        // The tag is written first because updatePhoneDisplay reads the number back from it.
        viewBind.viewUserInfoTvPhone.tag = phone
        if (showText) {
            updatePhoneDisplay(viewBind.viewUserInfoCbEye.isChecked)
            showPhoneText()
        } else {
            // With showText false, the number is not rendered and the eye is hidden. getPhone and
            // getPhoneForCall still answer from the tag or the cache.
            hidePhoneText()
        }
    }

    /** 根据eye状态决定展示明文还是加密 */
    private fun updatePhoneDisplay(showPlaintext: Boolean) {
        val realPhone = viewBind.viewUserInfoTvPhone.tag?.toString()
        viewBind.viewUserInfoTvPhone.text = if (showPlaintext) {
            val plain = getPlaintextPhone()
            // Falls back to the tag value when the cache has no phone for this side, so a checked
            // eye with no data shows the stored number unmasked.
            if (plain.isNotEmpty()) plain else realPhone
        } else {
            realPhone.encryptAsPhone()
        }
    }

    /** 获取手机号：睁眼且有明文时返回明文，否则返回tag中的原值 */
    fun getPhone(): String? {
        // The plaintext is returned only while the eye is checked; otherwise the caller gets the
        // tag value.
        if (viewBind.viewUserInfoCbEye.isChecked) {
            val plain = getPlaintextPhone()
            if (plain.isNotEmpty()) return plain
        }
        return viewBind.viewUserInfoTvPhone.tag?.toString()
    }

    /** 获取用于打电话的号码（优先明文，降级tag中的原号） */
    fun getPhoneForCall(): String {
        // This ignores the eye state, so a cached plaintext number is used for calling even while
        // the display is masked.
        val plain = getPlaintextPhone()
        if (plain.isNotEmpty()) return plain
        return viewBind.viewUserInfoTvPhone.tag?.toString() ?: ""
    }

    fun setPhoneTextColor(color: Int) {
        viewBind.viewUserInfoTvPhone.setTextColor(color)
    }

    // ==================== 地址 ====================

    /**
     * 设置地址：记录行政区，tag存原始地址，根据eye状态展示明文或加密。
     */
    fun setAddress(xzq: String?, addr: String?, addrDet: String?) {
        regionXzq = xzq
        setAddress(buildOrderDetailDisplayAddress(xzq, addr, addrDet))
    }

    fun setAddress(address: String) {
        // The tag holds the composed display address, and masking applies to that whole string.
        viewBind.viewUserInfoTvAddress.tag = address
        updateAddressDisplay(viewBind.viewUserInfoCbEye.isChecked)
    }

    /** 根据eye状态决定展示明文地址还是加密地址 */
    private fun updateAddressDisplay(showPlaintext: Boolean) {
        val realAddress = viewBind.viewUserInfoTvAddress.tag?.toString() ?: ""
        viewBind.viewUserInfoTvAddress.text = if (showPlaintext) {
            val plainAddrdet = getPlaintextAddress()
            // Falls back to the stored address when no plaintext detail is cached for this side.
            if (plainAddrdet.isNotEmpty()) plainAddrdet else realAddress
        } else {
            realAddress.encryptAsAddress()
        }
    }

    fun getAddress(): String? {
        if (viewBind.viewUserInfoCbEye.isChecked) {
            val plainAddrdet = getPlaintextAddress()
            if (plainAddrdet.isNotEmpty()) {
                return plainAddrdet
            }
        }
        return viewBind.viewUserInfoTvAddress.tag?.toString()
    }

    fun getPlaintextCardNo(): String {
        val data = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(expid ?: "")
        // Only the sender side can expose a card number; the receiver side always gets an empty
        // string.
        return if (isSenderInfo) data?.cardno ?: "" else ""
    }

    // ==================== Eye交互 ====================

    /**
     * 小眼睛交互核心：
     * - 判断缓存的明文数据是否覆盖当前区块
     * - 不覆盖则触发明文请求，checkbox重置为不选中
     * - 覆盖则直接更新展示
     * - 关闭eye则直接隐藏明文
     */
    private fun onEyeToggle(isChecked: Boolean) {
        // Unchecking also cancels any pending request, so a later onPlaintextLoaded or
        // onPlaintextFailed is ignored.
        if (!isChecked) {
            // 关闭eye：隐藏明文，显示加密
            pendingPlaintextRequest = false
            updatePhoneDisplay(false)
            updateAddressDisplay(false)
            return
        }

        // 判断缓存明文是否覆盖当前区块
        val cachedData = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(expid ?: "")
        // Coverage is judged per side, so a cache filled for the sender still triggers a request
        // when this view shows the receiver.
        val hasMatchingPlaintext = cachedData != null && hasCachedPlaintextForCurrentSide(cachedData)

        if (hasMatchingPlaintext) {
            // 吻合：直接展示
            applyPlaintext(cachedData!!)
        } else {
            // 不吻合：请求明文，重置eye为不选中（防重入）
            pendingPlaintextRequest = true
            // The silent uncheck keeps the box off until onPlaintextLoaded checks it. The pending
            // flag stays set so that callback is accepted.
            isUpdatingEye = true
            viewBind.viewUserInfoCbEye.isChecked = false
            isUpdatingEye = false

            // 触发明文请求，无expid时取消等待
            val currentExpid = expid
            // Without an expid the host has nothing to fetch, so the wait is cancelled and the eye
            // simply stays off.
            if (!currentExpid.isNullOrEmpty()) {
                plaintextRequestListener?.invoke(currentExpid)
            } else {
                pendingPlaintextRequest = false
            }
        }
    }

    /** 应用明文数据到展示 */
    private fun applyPlaintext(data: OrderPlaintextData) {
        // Both helpers re-read the cache by expid and isSenderInfo rather than taking fields from
        // the argument.
        updatePhoneDisplay(true)
        updateAddressDisplay(true)
    }

    /** 从明文数据缓存中获取当前区块对应的手机号明文 */
    private fun getPlaintextPhone(): String {
        val data = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(expid ?: "") ?: return ""
        return if (isSenderInfo) {
            // The mobile number is preferred, and the landline field is used only when the mobile
            // field is empty.
            data.sendmobile.ifEmpty { data.sendtel }
        } else {
            data.recmobile.ifEmpty { data.rectel }
        }
    }

    /** 从明文数据缓存中获取当前区块对应的地址明文（行政区 + 明文详细地址） */
    private fun getPlaintextAddress(): String {
        val data = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(expid ?: "") ?: return ""
        val addrDetPlain = if (isSenderInfo) data.sendaddrdet else data.recaddrdet
        // Passing null for addr builds the address from the stored region plus the plaintext
        // detail only.
        return buildOrderDetailDisplayAddress(regionXzq, null, addrDetPlain)
    }

    /** 判断缓存的明文数据是否能覆盖当前区块字段 */
    private fun hasCachedPlaintextForCurrentSide(cached: OrderPlaintextData): Boolean {
        return if (isSenderInfo) cached.hasPlaintextForSender() else cached.hasPlaintextForReceiver()
    }

    // ==================== 身份证校验 ====================

    fun setAuthStatus(visible: Int, isAuth: Boolean = false) {
        // visible goes straight into visibility, so it must be VISIBLE, INVISIBLE or GONE.
        viewBind.viewUserInfoIvAuth.visibility = visible
        viewBind.viewUserInfoIvAuth.setImageResource(
            if (isAuth) {
                R.drawable.detail_auth
            } else {
                R.drawable.detail_not_auth
            }
        )
    }

    fun getAuthIconXAndY(): ArrayList<Int> {
        // 图标控件，逐级累加到本控件的偏移
        var view: View = viewBind.viewUserInfoIvAuth
        var y = 0
        var x = 0
        // Walks up the parents, adding each view's left and top within its parent, until this view
        // is reached. This gives coordinates relative to this view and requires the icon to be
        // inside it.
        while (view !is OrderUserInfoView) {
            y += view.top
            x += view.left
            view = view.parent as View
        }
        // 图标底部中点
        x += viewBind.viewUserInfoIvAuth.measuredWidth / 2
        y += viewBind.viewUserInfoIvAuth.measuredHeight
        y -= viewBind.viewUserInfoIvAuth.paddingBottom
        return arrayListOf(x, y)
    }

    // ==================== 手机号显示/隐藏 ====================

    fun showPhoneText() {
        viewBind.viewUserInfoCbEye.visibility = View.VISIBLE
        viewBind.viewUserInfoTvPhone.visibility = View.VISIBLE
        viewBind.viewUserInfoIvPhone.visibility = View.GONE
    }

    fun hidePhoneText() {
        viewBind.viewUserInfoCbEye.visibility = View.GONE
        viewBind.viewUserInfoTvPhone.visibility = View.GONE
        viewBind.viewUserInfoIvPhone.visibility = View.VISIBLE
    }

    // ==================== 点击控制 ====================

    fun setClickCanRespond(canRespond: Boolean) {
        this.isEnabled = canRespond
        viewBind.viewUserInfoTvPhone.isEnabled = canRespond
        viewBind.viewUserInfoIvPhone.isEnabled = canRespond
        // 身份校验图标始终置为不可用
        viewBind.viewUserInfoIvAuth.isEnabled = false
    }

    fun setOnPhoneClickedListener(listener: OnClickListener?) {
        // The same listener goes on the number text and the phone icon, so whichever one
        // showPhoneText or hidePhoneText left visible responds to taps.
        viewBind.viewUserInfoTvPhone.setOnClickListener(listener)
        viewBind.viewUserInfoIvPhone.setOnClickListener(listener)
    }

    fun setOnAuthClickedListener(listener: OnClickListener?) {
        viewBind.viewUserInfoIvAuth.setOnClickListener(listener)
    }

    fun setOnAuthLongClickedListener(listener: OnLongClickListener?) {
        viewBind.viewUserInfoIvAuth.setOnLongClickListener(listener)
    }

}
