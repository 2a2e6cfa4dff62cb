/*
 * Screen for adding or editing a settlement price table. A table has a name, the express brands it
 * applies to, a pricing mode (single price or first plus continued weight) and a list of regional
 * price rows, shown in a RecyclerView with an inflated header and footer. The id passed in the
 * intent picks the mode: -1 adds a new table, and any other id loads the record through
 * SettlementPriceViewModel and fills the header once the detail event succeeds. Each pricing mode
 * keeps its own region list, so switching modes parks the adapter's rows in one list and shows the
 * other. Save, delete and leave all go through the view model, and its events close the screen.
 */
package com.eltara.courier.reconciliation.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.databinding.ActivitySettlementPriceEditBinding
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.reconciliation.model.vo.SettlementPriceDetailInfo
import com.eltara.courier.reconciliation.model.vo.SettlementRegionalPriceInfo
import com.eltara.courier.reconciliation.viewmodel.SettlementPriceViewModel
import com.eltara.courier.reconciliation.weight.ExpressBrandChooseDialog
import com.eltara.courier.reconciliation.weight.SettlementPriceEditDialog
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * description: 结算价格表-新增/编辑页面
 */
class SettlementPriceEditActivity : BaseViewBindingActivity<ActivitySettlementPriceEditBinding>() {
    /**
     * Header views are lateinit because they only exist after adapterHeader inflates the header
     * layout, so any code touching them must run after initData.
     */
    private lateinit var etName: EditText
    private lateinit var rlExpress: RelativeLayout
    private lateinit var llExpress: LinearLayout
    private lateinit var ivExpressSkip: ImageView
    private lateinit var tvExpress: TextView
    private lateinit var llSettlementType1: LinearLayout
    private lateinit var rbSettlementType1: RadioButton
    private lateinit var tvSettlementType1: TextView
    private lateinit var llSettlementType2: LinearLayout
    private lateinit var rbSettlementType2: RadioButton
    private lateinit var tvSettlementType2: TextView
    private lateinit var tvDestinationTitle: TextView
    /**
     * Footer card holding the add-region button; updatedDestinationTitle hides it once no
     * provinces are left to price.
     */
    private lateinit var cvFooter: CardView
    private val mAdapter: SettlementPriceAdapter by lazy {
        SettlementPriceAdapter()
    }

    //当前结算价类型
    private var currentSettlementType = SETTLEMENT_TYPE_FIRST_AND_CONTINUED

    //单一计价区域数据
    private val onePriceAreaList: ArrayList<SettlementRegionalPriceInfo> by lazy {
        arrayListOf()
    }

    //是否修改过单一计价
    private var onePriceAreaHasChange: Boolean = false

    //首续计价区域数据
    private val firstContinuedAreaList: ArrayList<SettlementRegionalPriceInfo> by lazy {
        arrayListOf()
    }

    //是否修改过首续计价
    private var firstContinuedAreaHasChange: Boolean = false

    private lateinit var viewModel: SettlementPriceViewModel

    private val progressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    //编辑-该规则结算规则，用于判断规则有无修改
    private var oldSettlementPriceInfo: SettlementPriceDetailInfo? = null

    //编辑-结算模板id
    var skipSettlementPriceId = -1L

    //当前已选适用快递
    private var currentSelectedExpress: ArrayList<String>? = null

    companion object {

        //默认结算价类型：1-单一计价
        const val SETTLEMENT_TYPE_ONE_PRICE: Int = 1

        //默认结算价类型：2-首续计价
        const val SETTLEMENT_TYPE_FIRST_AND_CONTINUED: Int = 2

        /**
         * 入口方法
         * id:在编辑模式下的结算规则id-非必须,不传则新增
         */
        fun newInstance(
            context: Context,
            id: Long = -1
        ): Intent {
            return Intent(context, SettlementPriceEditActivity::class.java)
                .putExtra("extra_data", id)
        }
    }

    override fun createViewBinding(): ActivitySettlementPriceEditBinding {
        return ActivitySettlementPriceEditBinding.inflate(layoutInflater)
    }

    /**
     * The order here matters: the view model must exist before initData, which may request the
     * detail, and initData must inflate the header before initListener attaches click handlers to
     * its lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(this, SettlementPriceViewModel::class.java)
        skipSettlementPriceId = intent.getLongExtra("extra_data", -1)
        initData()
        initListener()
        registerObservers()
    }

    /**
     * 初始化
     */
    private fun initData() {

        //该结算方案的模版id，为-1表示新增模式；否则为编辑模式
        if (skipSettlementPriceId == -1L) {
            viewBind.topBar.setTitle("添加结算价格表")
        } else {
            viewBind.topBar.setTitle("编辑结算价格表")
            // Only edit mode gets a delete button, since a new table has no id to delete.
            viewBind.topBar.addRightTextButton(
                "删除",
                QMUIViewHelper.generateViewId()
            ).setOnClickListener {
                //删除按钮
                showDeleteConfirmDialog()
            }
        }

        //添加header
        adapterHeader()

        //添加footer
        adapterFooter()

        viewBind.settlementPriceList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBind.settlementPriceList.adapter = mAdapter

        mAdapter.setHeaderFooterEmpty(true, true)

        //设置按钮在按下时自动改变透明度
        viewBind.settlementPriceBtSave.setChangeAlphaWhenPress(true)

        //处理数据显示
        dealSettlementPriceList()

        // Add mode shows the content at once; edit mode leaves the status view to the
        // getPriceDetailEvent observer.
        if (skipSettlementPriceId != -1L) {
            //编辑模式需要请求数据
            viewModel.getSettlementPriceDetailInfo(skipSettlementPriceId)
        } else {
            viewBind.settlementPriceStatusView.showContent()
        }
    }

    /**
     * 根据数据库id更新页面数据(编辑状态)
     */
    private fun adapterOldData(oldData: SettlementPriceDetailInfo?) {

        oldSettlementPriceInfo = oldData

        etName.setText(oldData?.tag)
        // Puts the cursor after the name; the trimmed length never exceeds the text length, so the
        // index stays in range.
        etName.setSelection(etName.text.toString().trim().length)

        // Disabling the row stops showChooseExpressDialog from opening, which keeps
        // currentSelectedExpress as the single loaded code.
        rlExpress.isEnabled = false

        llExpress.visibility = View.GONE
        ivExpressSkip.visibility = View.GONE

        val kuaidiCom = oldData?.kuaidiCom ?: ""
        currentSelectedExpress = arrayListOf(kuaidiCom)

        DBHelper.getCompanyByNumber(BaseApplication.get(), oldData?.kuaidiCom).also {
            tvExpress.text = it?.name
        }
        tvExpress.visibility = View.VISIBLE

        //priceMode
        //结算规则的类型，1：单一，其他：首续
        currentSettlementType =
            if (oldData?.priceMode == 1) {
                SETTLEMENT_TYPE_ONE_PRICE
            } else {
                SETTLEMENT_TYPE_FIRST_AND_CONTINUED
            }

        //处理结算类型显示情况
        dealSettlementTypeShow()
        mAdapter.setCurrentSettlementType(currentSettlementType)

        //切换刷新地区数据
        val areaIndexes = oldData?.areaIndexes ?: arrayListOf()
        mAdapter.replaceData(areaIndexes)

        // Refreshes the remaining-area count from the loaded rows; for example, rows covering 30
        // provinces leave 2 and keep the footer visible.
        updatedDestinationTitle()
    }

    /**
     * 添加header布局
     */
    private fun adapterHeader() {
        val header = View.inflate(this, R.layout.item_settlement_price_header, null)
        etName = header.findViewById(R.id.settlement_price_et_rule_name)
        etName.setSelection(etName.text.toString().trim().length)

        rlExpress = header.findViewById(R.id.settlement_price_rl_express)
        rlExpress.setOnClickListener {
            //选择适用快递
            showChooseExpressDialog()
        }
        llExpress = header.findViewById(R.id.settlement_price_ll_express)
        ivExpressSkip = header.findViewById(R.id.settlement_price_iv_express_skip)

        llExpress.visibility = View.VISIBLE
        ivExpressSkip.visibility = View.VISIBLE

        tvExpress = header.findViewById(R.id.settlement_price_tv_express)

        llSettlementType1 = header.findViewById(R.id.settlement_price_ll_type1)
        rbSettlementType1 = header.findViewById(R.id.settlement_price_rb_type1)
        tvSettlementType1 = header.findViewById(R.id.settlement_price_tv_type1)

        llSettlementType2 = header.findViewById(R.id.settlement_price_ll_type2)
        rbSettlementType2 = header.findViewById(R.id.settlement_price_rb_type2)
        tvSettlementType2 = header.findViewById(R.id.settlement_price_tv_type2)

        tvDestinationTitle = header.findViewById(R.id.settlement_price_tv_destination_title)

        // Both calls below need the views found above, so they cannot move above the findViewById
        // lines.
        dealExpressChooseResult()

        //显示结算价类型
        dealSettlementTypeShow()

        //在recycleView里面加header
        mAdapter.addHeaderView(header)
    }

    /**
     * 添加footer布局
     */
    private fun adapterFooter() {
        val footer = View.inflate(this, R.layout.item_add_something_footer, null)
        cvFooter = footer.findViewById(R.id.item_footer_cv_add)
        cvFooter.setOnClickListener {
            //新增结算价
            showSettlementPriceEditDialog()
        }
        mAdapter.addFooterView(footer)
    }

    /**
     * Each mode row only acts when it is not already selected, so tapping the active mode does not
     * copy the shown rows over the parked list of the other mode.
     */
    private fun initListener() {
        //返回键
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        //首续计价
        llSettlementType1.setOnClickListener {
            if (currentSettlementType != SETTLEMENT_TYPE_FIRST_AND_CONTINUED) {
                currentSettlementType = SETTLEMENT_TYPE_FIRST_AND_CONTINUED
                dealSettlementTypeShow()
                mAdapter.setCurrentSettlementType(currentSettlementType)
                dealSettlementPriceList()
            }
        }
        //单一计价
        llSettlementType2.setOnClickListener {
            if (currentSettlementType != SETTLEMENT_TYPE_ONE_PRICE) {
                currentSettlementType = SETTLEMENT_TYPE_ONE_PRICE
                dealSettlementTypeShow()
                mAdapter.setCurrentSettlementType(currentSettlementType)
                dealSettlementPriceList()
            }
        }
        //编辑结算价信息
        mAdapter.setOnEditClickedListener { regionInfo, adapterIndex ->
            showSettlementPriceEditDialog(adapterIndex, regionInfo)
        }

        viewBind.settlementPriceBtSave.setOnClickListener {
            dealSaveData()
        }
    }

    /**
     * 注册观察者
     */
    private fun registerObservers() {
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }

                Status.SUCCESS, Status.FAILED -> {
                    progressHelper.hide()
                }

                else -> {}
            }
        })
        viewModel.getPriceDetailEvent.observe(this, EventObserver {
            when (it.first) {
                //加载中
                Status.RUNNING -> {
                    viewBind.settlementPriceStatusView.showLoading()
                }
                //接口出现异常
                Status.FAILED -> {
                    viewBind.settlementPriceStatusView.showError()
                }
                //接口返回成功
                Status.SUCCESS -> {
                    val data = it.second
                    // A successful response with no data shows the empty state and leaves the form
                    // unfilled.
                    if (data != null) {
                        adapterOldData(data)
                        viewBind.settlementPriceStatusView.showContent()
                    } else {
                        viewBind.settlementPriceStatusView.showEmpty()
                    }
                }
                else -> {}
            }
        })
        viewModel.saveSettlementPriceEvent.observe(this, EventObserver {
            if (it.first) {
                finish()
            }
        })
        viewModel.finishActivityEvent.observe(this, EventObserver {
            if (it) {
                finish()
            }
        })
    }

    /**
     * 按当前结算价类型切换地区列表数据
     */
    private fun dealSettlementPriceList() {
        if (currentSettlementType == SETTLEMENT_TYPE_FIRST_AND_CONTINUED) {
            onePriceAreaList.clear()
            onePriceAreaList.addAll(mAdapter.data)

            mAdapter.replaceData(firstContinuedAreaList)

        } else if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
            firstContinuedAreaList.clear()
            firstContinuedAreaList.addAll(mAdapter.data)

            mAdapter.replaceData(onePriceAreaList)

        }
        //适用区域标题变更
        updatedDestinationTitle()
    }

    /**
     * 更新适用区域标题
     */
    private fun updatedDestinationTitle() {
        //判断是否全部选择完毕
        val totalSize = mAdapter.data
        val provinceList = viewModel.getUnableSelectedProvince(list = totalSize)
        //省一级区域总数按32个计算
        val unSelectedNumber = 32 - provinceList.size

        //适用区域标题变更
        val titleBuilder = SpannableStringBuilder()
        titleBuilder.append("区域价格（还有")

        val spannableNumber = SpannableUtil.color(Color.parseColor("#FF5353"), unSelectedNumber.toString())
        titleBuilder.append(spannableNumber)

        titleBuilder.append("个地区未设置结算价）")
        tvDestinationTitle.text = titleBuilder

        //控制footer显示情况
        if (unSelectedNumber <= 0) {
            cvFooter.visibility = View.GONE
        } else {
            cvFooter.visibility = View.VISIBLE
        }
    }

    /**
     * 处理结算价类型显示
     */
    private fun dealSettlementTypeShow() {
        if (currentSettlementType == SETTLEMENT_TYPE_FIRST_AND_CONTINUED) {
            rbSettlementType1.isChecked = true
            tvSettlementType1.setTextColor(Color.parseColor("#317ee7"))
            rbSettlementType2.isChecked = false
            tvSettlementType2.setTextColor(Color.parseColor("#888888"))
        } else if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
            rbSettlementType2.isChecked = true
            tvSettlementType2.setTextColor(Color.parseColor("#317ee7"))
            rbSettlementType1.isChecked = false
            tvSettlementType1.setTextColor(Color.parseColor("#888888"))
        }
    }

    /**
     * 结算价编辑框弹窗
     * adapterPosition -1:底部新增
     */
    private fun showSettlementPriceEditDialog(
        adapterPosition: Int = -1,
        regionInfo: SettlementRegionalPriceInfo? = null
    ) {
        val dialog = SettlementPriceEditDialog()
            //设置地区规则名称
            .setRegionalPriceName(
                "${if (adapterPosition == -1) (mAdapter.data.size + 1) else (adapterPosition + 1)}区"
            )
            //设置地区价格信息
            .setRegionalPriceInfo(regionInfo, adapterPosition)
            //添加适用地址时需要禁用已经选择过的省市
            .setUnableProvince(
                viewModel.getUnableSelectedProvince(
                    adapterPosition,
                    list = mAdapter.data
                )
            )
            //保存按钮点击
            .setOnSaveClickedListener { saveRegionInfo, saveIndex ->
                if (saveRegionInfo != null) {
                    // A returned index of -1 appends; any other index replaces the row in place by
                    // removing it and inserting the new one at the same position.
                    if (saveIndex == -1) {
                        //添加地址
                        mAdapter.addData(saveRegionInfo)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        //修改地址
                        mAdapter.data.removeAt(saveIndex)
                        mAdapter.data.add(saveIndex, saveRegionInfo)
                        mAdapter.notifyDataSetChanged()
                    }
                    //标题变更
                    updatedDestinationTitle()
                }
                //修改数据记录标志位
                updateAreaPriceChangeFlag()
            }
            .setOnDeleteClickedListener {
                //删除按钮点击回调 index = -1表示新增弹窗无删除按钮
                if (it != -1) {
                    mAdapter.data.removeAt(it)
                    mAdapter.notifyDataSetChanged()
                    //标题变更
                    updatedDestinationTitle()
                }
                //修改数据记录标志位
                updateAreaPriceChangeFlag()
            }
            .setSettlementType(currentSettlementType)

        dialog.show(supportFragmentManager, null)
    }

    /**
     * 修改地区修改标志位
     */
    private fun updateAreaPriceChangeFlag() {
        if (currentSettlementType == SETTLEMENT_TYPE_FIRST_AND_CONTINUED) {
            firstContinuedAreaHasChange = true
        } else if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
            onePriceAreaHasChange = true
        }
    }

    /**
     * 弹出选择适用品牌弹窗
     */
    private fun showChooseExpressDialog() {
        ExpressBrandChooseDialog()
            .setCurrentSelectedExpress(currentSelectedExpress)
            .setOnConfirmClickedListener {
                currentSelectedExpress = it
                dealExpressChooseResult()
            }
            .show(supportFragmentManager, null)
    }

    /**
     * 处理适用快递选择结果
     */
    private fun dealExpressChooseResult() {
        //先移除之前控件
        llExpress.removeAllViews()
        //存在多个快递，先铺满三个，多余显示数字
        if (currentSelectedExpress.isNullOrEmpty()) {
            val textView = TextView(this)
            textView.text = "未选择"
            textView.textSize = 14f
            textView.setTextColor(ContextCompat.getColor(this, R.color.grey_bebebe))
            textView.gravity = Gravity.CENTER
            llExpress.addView(textView)
        } else {
            for ((index, item) in currentSelectedExpress!!.withIndex()) {
                if (index < 3) {
                    val imageView = ImageView(this)
                    val params = LinearLayout.LayoutParams(23f.dip2px(), 23f.dip2px())
                    if (index == 0) {
                        params.setMargins(0, 0, 0, 0)
                    } else {
                        params.setMargins((-6f).dip2px(), 0, 0, 0)
                    }
                    imageView.layoutParams = params
                    // Logos are looked up by company code in the local database, and the fallback
                    // drawable is shown when loading fails.
                    Glide.with(this)
                        .load(DBHelper.getLogoUrlByComcode(BaseApplication.get(), item))
                        .error(R.drawable.unknown_company)
                        .transform(GlideCircleTransform())
                        .into(imageView)

                    llExpress.addView(imageView)
                } else {
                    val textView = TextView(this)
                    val params = LinearLayout.LayoutParams(23f.dip2px(), 23f.dip2px())
                    params.setMargins((-6f).dip2px(), 0, 0, 0)
                    textView.layoutParams = params
                    textView.setBackgroundResource(R.drawable.circle_bg_ffffff_stoke_bebebe)
                    textView.text = currentSelectedExpress!!.size.toString()
                    textView.textSize = 12f
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.grey_888888
                        )
                    )
                    textView.gravity = Gravity.CENTER
                    textView.setPadding(0, 0, 0, 1f.dip2px())
                    llExpress.addView(textView)
                    break
                }
            }
        }
    }

    /**
     * 保存结算价表数据
     */
    private fun dealSaveData() {
        val templateName = etName.text.toString().trim()
        if (TextUtils.isEmpty(templateName)) {
            "标签名称不能为空".toast()
            return
        }
        if (currentSelectedExpress.isNullOrEmpty() || currentSelectedExpress!!.size <= 0) {
            "请选择适用品牌".toast()
            return
        }
        if (mAdapter.data.size == 0) {
            "您至少需要添加一个有结算价的地区".toast()
            return
        }
        // Single price is sent as 1 and everything else as 2, matching the values that
        // adapterOldData reads back.
        val priceMode =
            if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
                1
            } else {
                //默认首续
                SETTLEMENT_TYPE_FIRST_AND_CONTINUED
            }

        val areaList = mAdapter.data

        if (skipSettlementPriceId == -1L) {
            //添加新的结算方案
            viewModel.saveSettlementPrice(
                kuaidiCom = currentSelectedExpress!!,
                priceTag = templateName,
                priceMode = priceMode,
                priceComplete = areaList
            )
        } else {
            //修改数据
            viewModel.updateSettlementPrice(
                id = skipSettlementPriceId,
                priceTag = templateName,
                priceMode = priceMode,
                priceComplete = areaList,
            )
        }
    }

    /**
     * Back goes through the change check, so leaving with unsaved edits asks first, both from the
     * system back key and from the top bar arrow.
     */
    override fun onBackPressed() {
        //检查内容是否有更改，有更改就弹窗提示
        if (checkDataHasChange()) {
            //内容有变更,弹出提示
            showContentChangeDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 判断当前数据是否呈现修改过
     */
    private fun checkDataHasChange(): Boolean {
        val priceMode =
            if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
                SETTLEMENT_TYPE_ONE_PRICE
            } else {
                //默认首续
                SETTLEMENT_TYPE_FIRST_AND_CONTINUED
            }
        // Only the flag of the visible mode is read; edits made in the other mode before switching
        // back do not set it.
        val areaHasChange = if (currentSettlementType == SETTLEMENT_TYPE_ONE_PRICE) {
            onePriceAreaHasChange
        } else {
            //默认首续
            firstContinuedAreaHasChange
        }
        return if (skipSettlementPriceId == -1L && oldSettlementPriceInfo == null) {
            //新增模式下设置过信息就认为修改过
            !TextUtils.equals("默认标签", etName.text.toString().trim()) ||
                    (currentSelectedExpress != null && currentSelectedExpress!!.size != 0) ||
                    mAdapter.data.size != 0
            //编辑模式下判断到的是 标签名称、结算价类型、地区数量、地区内容是否被修改
        } else {
            !TextUtils.equals(oldSettlementPriceInfo?.tag, etName.text.toString().trim()) ||
                    //priceMode, 结算规则的类型，1：单一，2：首续
                    !(oldSettlementPriceInfo?.priceMode == priceMode) ||
                    !(oldSettlementPriceInfo?.areaIndexes?.size == mAdapter.data.size) ||
                    (mAdapter.data != oldSettlementPriceInfo?.areaIndexes) || areaHasChange
        }
    }

    /**
     * 内容有修改，弹出提示
     */
    private fun showContentChangeDialog() {
        val dialog = MineYesOrNotDialog(this)
        dialog.setDialogTitle("温馨提示")
        dialog.setDialogTitleSize(18)
        dialog.setContent("您修改了价格表的选项还未保存\n是否保存")
        dialog.setContentSize(16)
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("保存")
        dialog.setButtonClickListener(object :
            MineYesOrNotDialog.ButtonClickListener {
            // Cancel discards the edits and closes the screen without saving.
            override fun leftButtonClick() {
                finish()
                dialog.dismiss()
            }

            // Save reuses dealSaveData. If the form fails validation, a toast appears, the dialog
            // closes and the screen stays open; on success the save event closes it.
            override fun rightButtonClick() {
                dealSaveData()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Reachable only in edit mode, through the top bar delete button. Confirming asks the view
     * model to delete the table by its id, and the screen closes only when finishActivityEvent
     * delivers true.
     */
    private fun showDeleteConfirmDialog() {
        val dialog = MineYesOrNotDialog(this)
        dialog.setDialogTitle("温馨提示")
        dialog.setDialogTitleSize(18)
        dialog.setContent("删除后，使用该成本价的规则\n将无法按照价格表对账，是否继续")
        dialog.setContentSize(16)
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("删除")
        dialog.setButtonClickListener(object :
            MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
                dialog.dismiss()
            }

            override fun rightButtonClick() {
                viewModel.deleteSettlementPrice(skipSettlementPriceId)
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
