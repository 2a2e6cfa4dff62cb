/*
 * Shows a bottom-anchored dialog where the courier fills in goods details: cargo type, pay way
 * (with a company account lookup for the month-settlement option), insured value, freight, print
 * count, package count, weight and optional dimensions. The fluent setters configure it before it
 * is shown. onViewCreated then restores the previous GoodInfo and wires the listeners, and the
 * save button assembles a new GoodInfo and passes it to the confirm callback. The cargo and payWay
 * setters drive the two ChooseTypeAdapters. Weight edits start a debounced freight query on
 * uiScope, which exists from onCreate to onDestroy, and recheck the stored dimensions unless
 * applyingVolumeWeight marks the write as programmatic.
 */
package com.eltara.courier.receive.order

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.colorInt
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.RoundDrawable
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.GoodInfoConfirmDialogBinding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.R
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.order.model.vo.GoodInfo
import com.eltara.courier.receive.order.model.vo.PayAccount
import com.eltara.widget.bottommenu.BottomTextMenuFragment
import com.eltara.widget.bottommenu.base.MenuItem
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 填写物品信息弹框
 */
class GoodInfoConfirmDialog : BaseVBDialogFragment<GoodInfoConfirmDialogBinding>() {
    companion object {
        /**
         * Preference key that holds the cargo text the user last typed by hand, offered again as a
         * one-tap shortcut.
         */
        private const val SP_CARGO_LAST_TIME = "SP_CARGO_LAST_TIME"
        private val ITEMS_CARGO = arrayOf("生活用品", "电子产品", "文件", "服饰", "食品", "其它")
        private val ITEMS_PAY_WAY = arrayOf("寄付", "到付", "月结")

        /**
         * Same text as the last ITEMS_CARGO entry, so tapping that button and focusing edtCargo
         * lead to the same state.
         */
        private const val CARGO_OTHER = "其它"
    }

    /**
     * The setter touches the view binding, so it may only be assigned once the view exists. It has
     * three cases: CARGO_OTHER focuses and clears edtCargo; a value outside ITEMS_CARGO (a
     * restored custom text such as "books") is shown in edtCargo with no button selected; a listed
     * value clears and unfocuses edtCargo. notifyDataSetChanged re-runs the adapter's selection
     * predicate.
     */
    internal var cargo: String = ITEMS_CARGO[0]
        set(value) {
            field = value
            cargoAdapter.notifyDataSetChanged()
            if (cargo == CARGO_OTHER) {
                getViewBind().edtCargo.requestFocus()
                getViewBind().edtCargo.setText("")
            } else {
                if (!ITEMS_CARGO.contains(this.cargo)) {
                    getViewBind().edtCargo.setText(this.cargo)
                } else {
                    getViewBind().edtCargo.clearFocus()
                    getViewBind().edtCargo.setText("")
                }
            }
        }

    /**
     * Filled only by restoring a month-settlement GoodInfo or by picking an entry from the account
     * menu; save refuses the ITEMS_PAY_WAY[2] option while it is null or empty.
     */
    private var payAccount: String? = null
    /**
     * Only ITEMS_PAY_WAY[2] reveals the company/department block; any other choice hides it.
     */
    internal var payWay: String = ITEMS_PAY_WAY[0]
        set(value) {
            field = value
            payWayAdapter.notifyDataSetChanged()
            if (value == ITEMS_PAY_WAY[2]) {
                getViewBind().payWayMonthOptions.visible()
            } else {
                getViewBind().payWayMonthOptions.gone()
            }
        }

    /**
     * The predicate reads cargo on every bind, so the adapter keeps no selection state of its own.
     */
    private val cargoAdapter by lazy {
        ChooseTypeAdapter(ITEMS_CARGO.toList(), { it == cargo }).apply {
            onButtonClick = { item -> cargo = item }
        }
    }

    private val payWayAdapter by lazy {
        ChooseTypeAdapter(ITEMS_PAY_WAY.toList(), { it == payWay }).apply {
            onButtonClick = { item -> payWay = item }
        }
    }

    ///确认物品信息后的回调
    private var onConfirmCallback: ((GoodInfo) -> Unit)? = null

    /**
     * 初始物品信息
     */
    private var initGoodInfo: GoodInfo? = null

    /**
     * 是否支持多包裹模式
     */
    private var supportMultiPkg = false

    // ── 当前已填写的尺寸，用于弹窗回显 ──────────────────────────
    internal var volumeLength: Double? = null
    internal var volumeWidth: Double? = null
    internal var volumeHeight: Double? = null

    /**
     * 标记当前重量是否正在由程序回填
     * 是 -> 不校验尺寸与重量是否匹配
     * 否 -> 重量变化时校验尺寸，不匹配则清空尺寸
     */
    internal var applyingVolumeWeight = false

    /**
     * 价格查询的服务类型
     * */
    internal var priceQueryService: String = ""

    ///价格查询
    private var priceQueryKuaidicom: String? = null
    private var priceQueryRecAddr: String? = null
    /**
     * Created in onCreate and cancelled in onDestroy; both query jobs run in it.
     */
    private lateinit var uiScope: CoroutineScope
    /**
     * Holds the pending debounced price query so the next weight change can cancel it.
     */
    private var queryPriceJob: Job? = null
    /**
     * Kept so a new account lookup is ignored while one is still running.
     */
    private var queryPayAccountJob: Job? = null

    /**
     * 是否为其他物品类型
     */
    internal fun isOtherCargo(cargo: String): Boolean {
        // Anything not in the fixed list also counts as other, e.g. a restored custom "books"
        // returns true.
        return cargo == CARGO_OTHER || !ITEMS_CARGO.contains(cargo)
    }

    /**
     * 获取物品类型
     */
    private fun getCargo(): String {
        // For the other case the typed text is used, and it may be empty, which save rejects with
        // a toast.
        return if (isOtherCargo(cargo)) {
            getViewBind().edtCargo.getText().toString().trim()
        } else {
            cargo
        }
    }

    /**
     * 是否批量设置物品类型
     */
    private fun isCargoBatch(): Boolean {
        // The batch flags live in View.isSelected, flipped by the click listeners in
        // onViewCreated.
        return getViewBind().checkBatchCargo.isSelected
    }

    /**
     * 是否批量设置付款方式
     */
    private fun isPayWayBatch(): Boolean {
        return getViewBind().checkBatchPayWay.isSelected
    }

    /**
     * 获取保价金额
     */
    private fun getInsureFee(): String {
        return getViewBind().edtInsureFee.getText().toString().trim()
    }

    /**
     * 获取运费
     */
    private fun getFreight(): String {
        return getViewBind().edtFreight.getText().toString().trim()
    }

    /**
     * 是否批量设置保价金额
     */
    private fun isInsureBatch(): Boolean {
        return getViewBind().checkBatchInsure.isSelected
    }

    /**
     * 获取公司名称
     */
    private fun getCompanyName(): String {
        return getViewBind().edtCompanyName.text.toString().trim()
    }

    /**
     * 获取部门名称
     */
    private fun getDepartment(): String {
        return getViewBind().edtDepartment.text.toString().trim()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GoodInfoConfirmDialogBinding {
        // attachToParent is false; the dialog base class places the root view itself.
        return GoodInfoConfirmDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three columns put the six cargo buttons in two rows and the three pay ways in one row.
        getViewBind().rvCargo.layoutManager = GridLayoutManager(context, 3)
        getViewBind().rvCargo.adapter = cargoAdapter
        getViewBind().rvPayWay.layoutManager = GridLayoutManager(context, 3)
        getViewBind().rvPayWay.adapter = payWayAdapter

        getViewBind().ivClose.setOnClickListener {
            dismiss()
        }
        // Each batch toggle just flips its selected state; the value is read only when save builds
        // the GoodInfo.
        getViewBind().checkBatchCargo.setOnClickListener { v ->
            getViewBind().checkBatchCargo.isSelected = !getViewBind().checkBatchCargo.isSelected
        }
        getViewBind().checkBatchPayWay.setOnClickListener { v ->
            getViewBind().checkBatchPayWay.isSelected = !getViewBind().checkBatchPayWay.isSelected
        }
        getViewBind().checkBatchInsure.setOnClickListener { v ->
            getViewBind().checkBatchInsure.isSelected = !getViewBind().checkBatchInsure.isSelected
        }
        // Leaving the company field while the month-settlement option is chosen starts the account
        // lookup.
        getViewBind().edtCompanyName.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus && payWay == ITEMS_PAY_WAY[2]) {
                queryPayAccounts()
            }
        }
        // Returning false lets the keyboard keep its default handling after the search action.
        getViewBind().edtCompanyName.setOnEditorActionListener { textView, id, event ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                queryPayAccounts()
            }
            false
        }
        // An empty cargo text stops the save here. A weight that reads as zero (e.g. "0") is
        // rewritten to "0.5" before the GoodInfo is built.
        getViewBind().btnSave.setOnClickListener {
            if (TextUtils.isEmpty(getCargo())) {
                toast("请输入物品类型")
                return@setOnClickListener
            } else {
                val weightNum = getViewBind().addAndSubForWeight.getCurrentNumber()
                if (weightNum?.toDouble(0.5) == 0.0) {
                    //重量为0设置成默认值0.5
                    getViewBind().addAndSubForWeight.setCurrentNumber("0.5")
                }
            }

            // Unparseable print or package counts fall back to 1 and an unparseable weight to 0.5.
            // Dimensions come from the fields kept in sync by the volume dialog and
            // syncVolumeWithWeight.
            val goodInfo = GoodInfo(
                getCargo(),
                isCargoBatch(),
                payWay,
                isPayWayBatch(),
                getInsureFee(),
                isInsureBatch(),
                freight = getFreight(),
                printOrderNum = getViewBind().addAndSub.getCurrentNumber()?.toIntOrNull() ?: 1,
                pkgcount = getViewBind().addAndSubForPkg.getCurrentNumber()?.toIntOrNull() ?: 1,
                weight = getViewBind().addAndSubForWeight.getCurrentNumber()?.toDoubleOrNull()
                    ?: 0.5,
                volumeWidth = volumeWidth,
                volumeLength = volumeLength,
                volumeHeight = volumeHeight
            )
            // With no account chosen yet, save starts a lookup and returns without dismissing; the
            // user picks an account from the menu and taps save again.
            if (payWay == ITEMS_PAY_WAY[2]) {
                if (payAccount.isNullOrEmpty()) {
                    queryPayAccounts()
                    return@setOnClickListener
                }
                goodInfo.companyName = getCompanyName()
                goodInfo.department = getDepartment()
                goodInfo.payAccount = payAccount
            }
            // The callback runs before the preference write and before dismiss, so it sees the
            // dialog still open.
            onConfirmCallback?.invoke(goodInfo)

            //保存本次手动填写的物品类型
            if (!TextUtils.isEmpty(getViewBind().edtCargo.getText().toString())) {
                UserPref.putString(SP_CARGO_LAST_TIME, getViewBind().edtCargo.getText().toString())
            }
            dismiss()
        }

        //还原之前数据
        val goodInfo = initGoodInfo ?: arguments?.getSerializable("extra_data") as? GoodInfo
        getViewBind().checkBatchCargo.isSelected = goodInfo?.cargoBatch
            ?: false                //批量设置物品类型 - 默认false
        getViewBind().checkBatchPayWay.isSelected = goodInfo?.payWayBatch
            ?: false                //批量设置付款方式 - 默认false
        getViewBind().checkBatchInsure.isSelected = goodInfo?.insureBatch
            ?: false                //批量设置保价金额 - 默认false
        // These assignments run the setters, which need the adapters already attached above and
        // the binding available.
        cargo =
            goodInfo?.cargo ?: ITEMS_CARGO[0]            //物品类型 - 默认是"生活用品"
        payWay =
            goodInfo?.payWay ?: ITEMS_PAY_WAY[0]            //付款方式 - 默认是"寄付"
        // Company, department and account are restored only when the saved pay way was the
        // month-settlement option.
        if (goodInfo != null && goodInfo.payWay == ITEMS_PAY_WAY[2]) {
            getViewBind().edtCompanyName.setText(goodInfo.companyName ?: "")
            getViewBind().edtDepartment.setText(goodInfo.department ?: "")
            payAccount = goodInfo.payAccount
        }

        getViewBind().edtInsureFee.setText(goodInfo?.insureFee ?: "") //保价金额

        // Restores the print count, defaulting to 1; toString(10) writes it in decimal.
        getViewBind().addAndSub.setCurrentNumber(
            (goodInfo?.printOrderNum ?: 1).toString(10)
        ) //打印订单数量 - 默认1

        // 运费
        getViewBind().edtFreight.setText(goodInfo?.freight ?: "")
        // Only afterTextChanged does any work; the other two callbacks are required by
        // TextWatcher.
        getViewBind().edtFreight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //运费只保留2位小数
                var tempResult = s.toString()
                if (TextUtils.isEmpty(tempResult)) {

                } else {
                    // Cuts to two decimals: "12.345" has 3 digits after the dot (6-1-2), so it
                    // becomes subSequence(0,5) = "12.34". setText fires the watcher again, but the
                    // second pass finds two decimals and stops.
                    if (tempResult.contains(".") && tempResult.length - 1 - tempResult.indexOf(".") > 2) {
                        tempResult =
                            tempResult.subSequence(0, tempResult.indexOf(".") + 2 + 1).toString();
                        getViewBind().edtFreight.setText(tempResult);
                        getViewBind().edtFreight.setSelection(tempResult.length);
                    } else {
                        // A lone "." becomes "0." with the cursor after the dot.
                        if (TextUtils.equals(tempResult, ".")) {
                            tempResult = "0$tempResult";
                            getViewBind().edtFreight.setText(tempResult);
                            getViewBind().edtFreight.setSelection(2);
                        }
                    }

                }
            }
        })

        //重量 - 默认0.5，只保留1位小数
        getViewBind().addAndSubForWeight.setAfterTextChangedListener { tempResult ->
            if (!TextUtils.isEmpty(tempResult)) {
                // Same rule with one decimal: "1.25" gives 4-1-1 = 2 > 1, so it becomes "1.2".
                // This pass returns before the price query and the volume check.
                if (tempResult.contains(".") && tempResult.length - 1 - tempResult.indexOf(".") > 1) {
                    val result =
                        tempResult.subSequence(0, tempResult.indexOf(".") + 1 + 1).toString()
                    getViewBind().addAndSubForWeight.setCurrentNumber(result)
                    getViewBind().addAndSubForWeight.setCurrentSelection(result.length)
                    return@setAfterTextChangedListener
                } else {
                    if (TextUtils.equals(tempResult, ".")) {
                        val result = "0$tempResult"
                        getViewBind().addAndSubForWeight.setCurrentNumber(result)
                        getViewBind().addAndSubForWeight.setCurrentSelection(2)
                        return@setAfterTextChangedListener
                    }
                }
            }
            // Freight is always queried with a positive weight string ("0.5" for blank, zero or
            // unparseable text). The raw text still goes to the volume check, where blank text
            // clears the dimensions.
            val weightNum = tempResult.toDoubleOrNull()
            if (weightNum != null && weightNum > 0) {
                queryFreightByWeight(tempResult)
            } else {
                queryFreightByWeight("0.5")
            }
            syncVolumeWithWeight(tempResult)
        }
        // The stepper moves in 0.5 steps within 0 to 1000.
        getViewBind().addAndSubForWeight.setInputType(
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        )
        getViewBind().addAndSubForWeight.setChangeNumber(0.5)
        getViewBind().addAndSubForWeight.setInputHint("0.5")
        getViewBind().addAndSubForWeight.setInputMin(0.0)
        getViewBind().addAndSubForWeight.setInputMax(1000.0)

        // ── 体积/重量设置 ─────────────────────────────────────────────────
        volumeLength = goodInfo?.volumeLength
        volumeWidth = goodInfo?.volumeWidth
        volumeHeight = goodInfo?.volumeHeight
        // The flag brackets the programmatic write so syncVolumeWithWeight returns early and the
        // restored dimensions are kept. The dimensions are assigned first. "0.##" writes 2.0 as
        // "2" and 0.5 as "0.5".
        applyingVolumeWeight = true
        getViewBind().addAndSubForWeight.setCurrentNumber(
            DecimalFormat("0.##").format(goodInfo?.weight ?: 0.5)
        )
        applyingVolumeWeight = false

        //根据渠道显示或隐藏体积/重量设置
        refreshVolumeWeightSettingVisible()
        //底部提示文本颜色变化
        refreshVolumeSettingColor()

        // 体积/重量设置触发弹窗
        getViewBind().tvVolumeWeightSetting.setOnClickListener {
            // The calculator gets the current dimensions and carrier code. Its result stores the
            // new dimensions, writes the weight under applyingVolumeWeight so they are not
            // cleared, then recolors the entry.
            VolumeWeightCalcDialog.show(
                childFragmentManager,
                volumeLength,
                volumeWidth,
                volumeHeight,
                priceQueryKuaidicom
            ) { weight, length, width, height ->
                volumeLength = length
                volumeWidth = width
                volumeHeight = height
                applyingVolumeWeight = true
                getViewBind().addAndSubForWeight.setCurrentNumber(DecimalFormat("0.##").format(weight))
                applyingVolumeWeight = false
                refreshVolumeSettingColor()
            }
        }

        // 【cargo类型】下面的 edit输入框
        getViewBind().edtCargo.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                //手动点击 edtCargo 将选项设置为 "其它"
                cargo = CARGO_OTHER
            }
        }
        // 【cargo类型】下面的 记住上次手动输入cargo
        if (TextUtils.isEmpty(UserPref.getString(SP_CARGO_LAST_TIME, ""))) {
            // With no remembered cargo the shortcut label and button stay hidden.
            getViewBind().tvCargoLast.gone()
            getViewBind().btCargoLast.gone()
        } else {
            getViewBind().tvCargoLast.visible()
            getViewBind().btCargoLast.visible()
            getViewBind().btCargoLast.text = UserPref.getString(SP_CARGO_LAST_TIME, "")
            // Setting cargo to CARGO_OTHER clears and focuses edtCargo first; the stored text is
            // then filled in with the cursor at its end, and the shortcut hides for the rest of
            // this dialog.
            getViewBind().btCargoLast.setOnClickListener { v ->
                //选中"其它"并填入上次输入的物品类型
                cargo = CARGO_OTHER
                getViewBind().edtCargo?.setText(UserPref.getString(SP_CARGO_LAST_TIME, ""))
                getViewBind().edtCargo?.setSelection(getViewBind().edtCargo?.text.toString().length)
                getViewBind().tvCargoLast?.gone()
                getViewBind().btCargoLast?.gone()
            }
        }

        // 包裹数
        if (supportMultiPkg) {
            // Visible only if setSupportMultiPkg(true) was called before the view was created.
            getViewBind().llPkgNum.visible()
        } else {
            getViewBind().llPkgNum.gone()
        }
        getViewBind().addAndSubForPkg.setCurrentNumber(
            (goodInfo?.pkgcount ?: 1).toString(
                10
            )
        )
        // Package count is capped at 30; the three strings passed to setToastTip carry the {?}
        // placeholder.
        getViewBind().addAndSubForPkg.setInputMax(30.0)
        getViewBind().addAndSubForPkg.setToastTip("包裹数不能超过{?}件", "包裹数至少{?}件", "{?}")
    }

    /**
     * Stores the GoodInfo both as a field and in the arguments Bundle; it must be called before
     * showing, because onViewCreated reads it only once.
     */
    fun goodInfo(goodInfo: GoodInfo?): GoodInfoConfirmDialog {
        this.initGoodInfo = goodInfo
        val arg = Bundle().apply {
            this.putSerializable("extra_data", goodInfo)
        }
        this.arguments = arg
        return this
    }

    /**
     * Must be set before the view is created; it only toggles the package-count row there.
     */
    fun setSupportMultiPkg(supportMultiPkg: Boolean = false): GoodInfoConfirmDialog {
        this.supportMultiPkg = supportMultiPkg
        return this
    }

    /**
     * 设置价格查询参数
     *
     * @param kuaidicom 快递公司编码
     * @param recAddr   收件人地址
     * @param service   服务类型
     * */
    fun setPriceQueryParams(
        kuaidicom: String,
        recAddr: String,
        service: String = ""
    ): GoodInfoConfirmDialog {
        // queryFreightByWeight does nothing unless both kuaidicom and recAddr are non-empty.
        this.priceQueryKuaidicom = kuaidicom
        this.priceQueryRecAddr = recAddr
        this.priceQueryService = service
        return this
    }


    /**
     * 若已填写尺寸，用户修改重量后校验重量与尺寸是否匹配；不匹配则清空尺寸并刷新底部提示颜色
     */
    private fun syncVolumeWithWeight(weightText: String?) {
        // Order matters here. Programmatic writes are skipped. Incomplete dimensions only trigger
        // a recolor. A blank weight clears them. An unparseable or non-positive weight keeps them
        // unchanged. Otherwise VolumeWeightRatioHelper decides, and a mismatch clears all three.
        if (applyingVolumeWeight) {
            return
        }
        if (volumeLength == null || volumeWidth == null || volumeHeight == null) {
            refreshVolumeSettingColor()
            return
        }
        val weightStr = weightText?.trim().orEmpty()
        if (weightStr.isEmpty()) {
            volumeLength = null
            volumeWidth = null
            volumeHeight = null
            refreshVolumeSettingColor()
            return
        }
        val weight = weightStr.toDoubleOrNull()
        if (weight == null || weight <= 0) {
            return
        }
        val fixed = VolumeWeightRatioHelper.isWeightMatchVolume(
            weight, volumeLength, volumeWidth, volumeHeight, priceQueryKuaidicom
        )
        if (!fixed) {
            volumeLength = null
            volumeWidth = null
            volumeHeight = null
            refreshVolumeSettingColor()
        }
    }

    /**
     * 当前渠道是否支持自定义体积/重量/运费
     */
    private fun checkIsSupportVolume(): Boolean {
        // True for a test account or when the carrier code equals "jd" exactly; TextUtils.equals
        // also accepts a null code.
        return if (LoginData.isTestAccount()) {
            true
        } else if (TextUtils.equals(priceQueryKuaidicom, "jd")) {
            true
        } else {
            false
        }
    }

    /**
     * 是否展示体积/重量设置入口
     */
    private fun refreshVolumeWeightSettingVisible() {
        // Starts visible on each call, then hides when checkIsSupportVolume is true.
        getViewBind().tvVolumeWeightSetting.visible()
        val isSupportCarrierService = checkIsSupportVolume()
        if (isSupportCarrierService) {
            getViewBind().tvVolumeWeightSetting.gone()
        }
    }

    internal fun refreshVolumeSettingColor() {
        // Returns without changing the color when checkIsSupportVolume is true. Otherwise blue
        // needs all three dimensions to be positive, so 10 x 0 x 5 stays grey.
        if (checkIsSupportVolume()) {
            return
        }
        val hasVolume = volumeLength != null && volumeLength!! > 0
                && volumeWidth != null && volumeWidth!! > 0
                && volumeHeight != null && volumeHeight!! > 0
        getViewBind().tvVolumeWeightSetting.setTextColor(
            color(
                if (hasVolume) R.color.blue_0082FA else R.color.grey_bebebe
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SupervisorJob keeps one failed child from cancelling the scope, and Dispatchers.Main
        // lets the jobs touch views directly.
        uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any pending price or account query after the dialog is destroyed.
        uiScope.cancel()
    }

    /**
     * 根据重量查询价格
     */
    internal fun queryFreightByWeight(weight: String) {
        // The parameters are copied to locals before launching. Each call cancels the previous
        // job, and delay is cancellable, so typing "1", "1.", "1.5" within 300 ms yields a single
        // query for "1.5". The dialog itself is passed to queryFreightPrice.
        val kuaidicom = priceQueryKuaidicom
        val recAddr = priceQueryRecAddr
        if (kuaidicom.isNullOrEmpty() || recAddr.isNullOrEmpty()) {
            return
        }
        queryPriceJob?.cancel()
        queryPriceJob =
            uiScope.launch(CoroutineExceptionHandler { _, _ ->
            }) {
                val priceQueryTime = 300L
                delay(priceQueryTime)
                if (!isActive) {
                    return@launch
                }
                //执行查询任务
                queryFreightPrice(kuaidicom, recAddr, weight, this@GoodInfoConfirmDialog)
            }
    }

    /**
     * 查询月结账号列表
     */
    private fun queryPayAccounts() {
        // A lookup already running swallows this call, and an empty company name only shows a
        // toast. The searching label stays up at least 1500 ms: a 400 ms reply waits another 1100
        // ms. The exception handler hides the label if the request throws.
        if (queryPayAccountJob?.isActive == true) {
            //上次任务未完成
            return
        }
        val companyName = getCompanyName()
        if (companyName.isEmpty()) {
            toast("请输入公司名称")
            return
        }
        queryPayAccountJob = uiScope.launch(CoroutineExceptionHandler { _, _ ->
            getViewBind().tvSearching.gone()
        }) {
            getViewBind().tvSearching.visible()
            val beginTime = System.currentTimeMillis()
            //执行查询任务
            val accounts = OrderService.getPayAccounts(companyName)
            val costMills = System.currentTimeMillis() - beginTime
            if (costMills < 1500) {
                delay(1500 - costMills)
            }
            getViewBind().tvSearching.gone()
            if (accounts.isEmpty()) {
                toast("未查询到相关费用账户")
            } else {
                // Choosing an account fills the company and department fields and sets payAccount,
                // which is what lets save go through.
                val menuDialog = BottomTextMenuFragment<PayAccount>()
                menuDialog.setMenuItemOnClickListener { _, menuItem ->
                    getViewBind().edtCompanyName.setText(menuItem?.getItemName())
                    getViewBind().edtDepartment.setText(menuItem?.itemBean?.dept ?: "")
                    payAccount = menuItem?.itemBean?.payaccount
                }
                menuDialog.setMenuItems(accounts.map { MenuItem(it.name, it) })
                menuDialog.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Builds its buttons in code, without a layout file. Selection is expressed only through
     * setSelected, re-evaluated from the predicate on every bind, so the owner must call
     * notifyDataSetChanged after changing its value.
     */
    internal class ChooseTypeAdapter(
        val items: List<String>,
        val isSelected: (String) -> Boolean,
    ) :
        RecyclerView.Adapter<BaseViewHolder>() {

        var onButtonClick: ((String) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val button = Button(parent.context).apply {
                val dp8 = 8f.dip2px().toInt()
                ViewCompat.setPaddingRelative(
                    this,
                    dp8,
                    dp8,
                    dp8,
                    dp8,
                )
                setTextColor(
                    color(
                        R.color.font_color_gray,
                        R.color.font_color_blue,
                    )
                )
                background = RoundDrawable.Builder()
                    .bgColor(
                        colorInt(Color.WHITE, Color.parseColor("#1F317EE7"))
                    )
                    .borderWidth(1f.dip2px())
                    .borderColor(
                        colorInt(Color.parseColor("#696969"), Color.parseColor("#317EE7"))
                    )
                    .radius(2f.dip2px())
                    .build()
                gravity = Gravity.CENTER
                minHeight = 38f.dip2px().toInt()
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Half of the 8dp value goes above and below each button, so two stacked rows
                    // are 8dp apart.
                    val dpHalf = dp8 / 2
                    setMargins(dp8, dpHalf, dp8, dpHalf)
                }
            }
            return BaseViewHolder(button)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val button = holder.itemView as Button
            button.text = items[position]
            button.setSelected(isSelected(items[position]))
            // The listener captures the bound position; this holds because the items list is fixed
            // for the adapter's lifetime.
            button.setOnClickListener { v: View? -> onButtonClick?.invoke(items[position]) }

        }
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override val gravity: Int get() {
        return Gravity.BOTTOM
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Receives the GoodInfo on a successful save; without it, save still dismisses but the data
     * goes nowhere.
     */
    fun setOnInfoConfirmCallback(callback: (goodInfo: GoodInfo) -> Unit): GoodInfoConfirmDialog {
        this.onConfirmCallback = callback
        return this
    }
}
