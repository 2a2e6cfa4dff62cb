/*
 * Shows an editable form for a station's details (name, phone, area, detailed address with
 * coordinates, business hours, price list and courier brands) and submits it through
 * StationSendViewModel. Each form item opens a dialog or another activity, and every result flows
 * back into a view model update method. The view model's stationInfo then re-renders the whole
 * form through dealStationInfoShow. The four result launchers are registered in onCreate before
 * the view model is assigned, which works because their callbacks can only fire after creation has
 * finished. After a successful submit, edit mode just closes the screen; otherwise the open status
 * is queried and decides which screen comes next.
 */
package com.eltara.courier.pdo.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.getSerializableExtraSafe
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toStateList
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.common.DoubleClickListener
import com.eltara.courier.databinding.ActivityApplyStationSendBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.pdo.apply.model.vo.StationBrandInfo
import com.eltara.courier.pdo.apply.model.vo.StationInfo
import com.eltara.courier.pdo.apply.model.vo.StationPriceInfo
import com.eltara.courier.pdo.apply.viewmodel.StationSendViewModel
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.TimeWheelViewDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * 申请成为到站营业点 信息填写 界面
 */
class ApplyStationSendActivity : BaseAppCompatActivity() {

    /**
     * Assigned in onCreate after the launchers are registered. Every launcher callback, listener
     * and observer that uses it runs only after onCreate has finished.
     */
    lateinit var viewModel: StationSendViewModel
    private lateinit var mViewBind: ActivityApplyStationSendBinding

    /**
     * Each launcher reads its result from the "extra_result_data" extra and acts only when the
     * result code is RESULT_OK.
     */
    private lateinit var toModifyInfoLauncher: ActivityResultLauncher<Intent>
    private lateinit var toModifyAddressLauncher: ActivityResultLauncher<Intent>
    private lateinit var toModifyPriceLauncher: ActivityResultLauncher<Intent>
    private lateinit var toModifyBrandLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Activity Result API requires launchers to be registered before the activity reaches
        // STARTED, so all four are created at the top of onCreate.
        toModifyInfoLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    val data = it.data
                    // A missing "extra_result_type" defaults to 1, so such a result is treated as
                    // a name. If data is null, or the type is any value other than 1 or 2, no
                    // branch runs and nothing is updated.
                    when (data?.getIntExtra("extra_result_type", 1)) {
                        1 -> {
                            viewModel.updateName(data.getStringExtra("extra_result_data") ?: "") //更新 姓名
                        }
                        2 -> {
                            viewModel.updatePhone(data.getStringExtra("extra_result_data") ?: "") //更新 手机号
                        }
                    }
                }
            }

        toModifyAddressLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    val data = it.data
                    // The StationInfo returned by the address page may be null here, and it is
                    // passed to the view model as is.
                    viewModel.updateStationInfo(
                        data?.getSerializableExtraSafe(
                            "extra_result_data",
                            StationInfo::class.java
                        )
                    )
                }
            }

        toModifyPriceLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    val data = it.data
                    // The price page returns its list as a JSON string, which fromJson turns into
                    // a list of StationPriceInfo.
                    val resultList = data?.getStringExtra("extra_result_data")
                    viewModel.updatePriceInfo(resultList.fromJson<ArrayList<StationPriceInfo>>())
                }
            }

        toModifyBrandLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    val data = it.data
                    // The brand list comes back the same way, as JSON decoded into
                    // StationBrandInfo items.
                    val resultList = data?.getStringExtra("extra_result_data")
                    viewModel.updateBrandInfo(resultList.fromJson<ArrayList<StationBrandInfo>>())
                }
            }

        // Observers are registered before the first load below, so the loading state and station
        // data that the load emits reach the UI.
        viewModel = getViewModel(this, StationSendViewModel::class.java)
        mViewBind = ActivityApplyStationSendBinding.inflate(layoutInflater)
        setContentView(mViewBind.root)
        initView()
        initListener()
        registerObservers()

        // A StationInfo passed through newIntent's "extra_data" is used directly; in every other
        // case the info is fetched through the view model.
        if (intent != null) {
            val mStationInfo = intent.getSerializableExtraSafe(
                "extra_data",
                StationInfo::class.java
            )
            if (null != mStationInfo) {
                viewModel.setStationInfo(mStationInfo)
            }else{
                viewModel.getStationInfo()
            }
        }else{
            viewModel.getStationInfo()
        }

    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        // The submit bar is visible only after a status other than RUNNING or FAILED, so the form
        // cannot be submitted while loading or after a failed load.
        viewModel.eventLoadStatus.observe(this, EventObserver { status ->
            when (status) {
                Status.RUNNING -> { // 接口请求中
                    mViewBind.stationStatusView.showLoading()
                    mViewBind.flSubmit.gone()
                }
                Status.FAILED -> { // 接口请求失败
                    mViewBind.stationStatusView.showError()
                    mViewBind.flSubmit.gone()
                }
                else -> { // 接口请求成功
                    mViewBind.stationStatusView.showContent()
                    mViewBind.flSubmit.visible()
                }
            }
        })

        // Every emission re-renders every form item, so each update method only has to change the
        // view model's data.
        viewModel.stationInfo.observe(this, NoNullObserver {
            dealStationInfoShow(it!!)
        })

        // In edit mode the screen closes right after saving. Otherwise getStationOpenStatus(true)
        // is called, and its result arrives through eventGotOpenStatus below.
        viewModel.eventSubmitSuccess.observe(this, EventObserver {
            if (viewModel.isEditMode) { // 编辑模式直接返回，不需要查询状态了
                onBackPressedDispatcher.onBackPressed()
            }else{
                viewModel.getStationOpenStatus(true)
            }
        })

        // isOpenPayment decides whether the detail screen or the step screen opens next. This
        // screen is then closed, so back does not return to the form.
        viewModel.eventGotOpenStatus.observe(this, EventObserver {
            // 根据开通状态跳转 到站寄详情 或 到站营业点步骤信息界面
            it?.let { openStatus ->
                if (openStatus.isOpenPayment()) {
                    startActivity(StationSendDetailActivity.newIntent(this))
                }else{
                    startActivity(ApplyStationStepActivity.newIntent(this))
                }

                onBackPressedDispatcher.onBackPressed()
            }
        })
    }


    private fun initView() {
        mViewBind.topBar.setTitle("到站寄门店信息")
        mViewBind.topBar.addLeftBackImageButton().setOnClickListener {
            // Records the back click with the user id and a formatted timestamp before leaving.
            JAnalyticsUtil.countEvent(
                "daozhanji_apply2_return_click",
                "daozhanji",
                "点击左上角返回",
                mapOf("id" to "daozhanji_apply2_return_click",
                    "openid" to "${LoginData.getInstance().loginData.userId}",
                    "time" to System.currentTimeMillis().formatToYMDHMS()
                )
            )
            onBackPressedDispatcher.onBackPressed()
        }

        //  姓名、手机号、城市、详细地址后面的文本可能太长，设置为 单行文本
        mViewBind.itemName.getItemTvView().run {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        mViewBind.itemPhone.getItemTvView().run {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        mViewBind.itemArea.getItemTvView().run {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        mViewBind.itemAddress.getItemTvView().run {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        // 设置粗体 加重文字显示
        mViewBind.itemName.setItemTitleFakeBold(true)
        mViewBind.itemPhone.setItemTitleFakeBold(true)
        mViewBind.itemArea.setItemTitleFakeBold(true)
        mViewBind.itemAddress.setItemTitleFakeBold(true)
        mViewBind.itemTime.setItemTitleFakeBold(true)
        mViewBind.itemPrice.setItemTitleFakeBold(true)
        mViewBind.itemBrand.setItemTitleFakeBold(true)

        // Only the pressed alpha is set here; the button's background colour is set in
        // dealStationInfoShow.
        mViewBind.btSubmit.setChangeAlphaWhenPress(true)
    }

    private fun initListener() {
        // 当第一次获取站点信息失败时，点击重试按钮，重新获取数据
        mViewBind.stationStatusView.setOnRetryClickListener {
            // Retry runs the same fetch as the first load, so the status observer shows loading
            // again and then content or error.
            viewModel.getStationInfo()
        }

        // 点击姓名 修改 姓名
        mViewBind.itemName.setOnClickListener {
            // The current value is passed so the edit page can start from it; null becomes an
            // empty string.
            toModifyPage("name", viewModel.getStationInfoValue()?.name ?: "")
        }

        // 点击手机号 修改 手机号
        mViewBind.itemPhone.setOnClickListener {
            toModifyPage("phone", viewModel.getStationInfoValue()?.phone ?: "")
        }

        // 点击营业点所在地
        mViewBind.itemArea.setOnClickListener {
            showAddressDialog() // 选择 省市区街道 弹窗
        }

        // 点击详细地址
        mViewBind.itemAddress.setOnClickListener {
            // 经度或纬度缺失时先清除 详细地址
            val stationInfo = viewModel.getStationInfoValue()
            // If either coordinate is null or 0.0, the address on the object from
            // getStationInfoValue is blanked before launching. For example, flat 31.2 with flon
            // null clears it. When there is no station info, the elvis return inside launch exits
            // the listener and nothing opens.
            if ((stationInfo?.flat ?: 0.0) == 0.0 ||
                (stationInfo?.flon ?: 0.0) == 0.0
                )
                stationInfo?.address = ""

            // 跳转 详细地址 编辑页面
            toModifyAddressLauncher.launch(ModifyAddressActivity.newIntent(this, stationInfo ?: return@setOnClickListener))
        }

        // 点击营业时间
        mViewBind.itemTime.setOnClickListener {
            showStartTimeDialog() // 选择 营业时间段 弹窗
        }

        // 点击件型价格
        mViewBind.itemPrice.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                // 跳转 件型价格 编辑页面
                toModifyPriceLauncher.launch(
                    EditStationPriceActivity.newIntent(
                        this@ApplyStationSendActivity,
                        viewModel.getStationInfoValue()?.province,
                        viewModel.getStationInfoValue()?.arrivePriceList,
                        viewModel.isEditMode
                    )
                )
            }
        })

        // 点击品牌选择
        mViewBind.itemBrand.setOnClickListener(object : DoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                // 获取快递品牌code列表，无品牌列表时为 null
                val arrayList: ArrayList<String> = ArrayList()
                // brandCodes stays null when there is no brand list. Otherwise it holds each
                // brand's code in list order, and it may be empty.
                val brandCodes = viewModel.getStationInfoValue()?.arriveExpressCompanyList?.run {
                    for (brandInfo in this) {
                        arrayList.add(brandInfo.code)
                    }
                    arrayList
                }

                // 跳转 快递品牌 编辑页面
                toModifyBrandLauncher.launch(
                    EditStationBrandActivity.newIntent(
                        this@ApplyStationSendActivity,
                        brandCodes,
                        viewModel.isEditMode
                    )
                )
            }
        })

        // 点击提交按钮
        mViewBind.btSubmit.setOnClickListener {
            // checkStationInfo returns empty text when the form is complete. Any other text is the
            // message shown in the toast below.
            if (TextUtils.isEmpty(viewModel.checkStationInfo())) {
                JAnalyticsUtil.countEvent(
                    "daozhanji_apply2_click",
                    "daozhanji",
                    "点击提交",
                    mapOf("id" to "daozhanji_apply2_click",
                        "openid" to "${LoginData.getInstance().loginData.userId}",
                        "time" to System.currentTimeMillis().formatToYMDHMS()
                    )
                )
                // 上传站点信息
                viewModel.submitStationInfo()
            } else {
                toast(viewModel.checkStationInfo())
            }
        }
    }

    /**
     * Renders every item from the given info. Items whose value is missing show "去设置".
     */
    private fun dealStationInfoShow(stationInfo: StationInfo) {
        // 姓名
        mViewBind.itemName.setItemContent(stationInfo.name ?: "")
        // 手机号
        mViewBind.itemPhone.setItemContent(stationInfo.phone ?: "")
        // 城市
        mViewBind.itemArea.setItemContent(
            stationInfo.province
                    + stationInfo.city
                    + stationInfo.county
                    + stationInfo.getStreetText()
        )
        // Null coordinates count as 0.0. Here the address shows "去设置" only when it is empty or
        // both values are 0.0, so flat 0.0 with flon 121.5 still shows the address, while the
        // click handler clears it.
        var flatValue = 0.0
        var flonValue = 0.0
        if (stationInfo.flat != null) flatValue = stationInfo.flat!!
        if (stationInfo.flon != null) flonValue = stationInfo.flon!!

        // 详细地址
        if (TextUtils.isEmpty(stationInfo.address) || (flatValue == 0.0 && flonValue == 0.0)) {
            mViewBind.itemAddress.setItemContent("去设置")
        } else {
            mViewBind.itemAddress.setItemContent(stationInfo.address ?: "")
        }
        // 营业时间
        mViewBind.itemTime.setItemContent(
            (stationInfo.serviceTime ?: "").replace("-", " 至 ")
        )

        // 件型价格
        if (viewModel.getStationInfoValue()?.arrivePriceList.isNullOrEmpty()) {
            mViewBind.itemPrice.setItemContent("去设置")
        } else {
            mViewBind.itemPrice.setItemContent("已设置")
        }

        // 快递品牌
        if (viewModel.getStationInfoValue()?.arriveExpressCompanyList.isNullOrEmpty()) {
            mViewBind.itemBrand.setItemContent("去设置")
        } else {
            mViewBind.itemBrand.setItemContent("已设置")
        }

        // 更新 提交按钮的完成样式
        val bgDrawable = mViewBind.btSubmit.background as QMUIRoundButtonDrawable
        if (TextUtils.isEmpty(viewModel.checkStationInfo())) {
            bgDrawable.setBgData(color(R.color.orange_ff7f02).toStateList())
        } else {
            bgDrawable.setBgData(color(R.color.grey_bebebe).toStateList())
        }
    }

    private fun showAddressDialog() {
        // The dialog opens preselected on the current province, city, county and street. The
        // selection replaces all four at once.
        AddressDialog.newInstance(
            viewModel.getStationInfoValue()?.province,
            viewModel.getStationInfoValue()?.city,
            viewModel.getStationInfoValue()?.county,
            viewModel.getStationInfoValue()?.street
        )
            .setOnSelectListener(object : AddressDialog.OnSelectListener {
                override fun onSelect(province: String, city: String, district: String, street: String) {
                    viewModel.updateArea(province, city, district, street) //更新 省市区街道
                }
            }).show(supportFragmentManager, null)
    }

    private fun showStartTimeDialog() {
        // Picking hours takes two steps: confirming a start time opens the end dialog. Cancelling
        // either dialog leaves the stored hours unchanged.
        val dialog = TimeWheelViewDialog(this, object : TimeWheelViewDialog.ClickListener {
            override fun onEnsureClick(startTime: String) {
                showEndTimeDialog(startTime)
            }

            override fun onCancelClick() {

            }
        })

        dialog.setTitleText("请选择营业开始时间")
        // The wheel starts at the start half of the stored business time.
        dialog.show(viewModel.getBusinessTime().first)
    }

    private fun showEndTimeDialog(startTime: String) {
        val dialog = TimeWheelViewDialog(this, object : TimeWheelViewDialog.ClickListener {
            // Times are compared as "HH:mm" parts. For start "09:30" and end "09:15" the hours
            // match and 15 < 30, so the end is rejected and the end dialog reopens with the same
            // start. Equal times are accepted.
            override fun onEnsureClick(endTime: String) {
                // 判断 结束时间是否晚于开始时间
                val startHour = startTime.split(":".toRegex())
                    .toTypedArray()[0].toInt()
                val startMinute = startTime.split(":".toRegex())
                    .toTypedArray()[1].toInt()

                val endHour = endTime.split(":".toRegex())
                    .toTypedArray()[0].toInt()
                val endMinute = endTime.split(":".toRegex())
                    .toTypedArray()[1].toInt()

                if (endHour < startHour || (endHour == startHour && endMinute < startMinute)) { // 结束时间早于开始时间
                    toast("下班时间不能早于上班时间")
                    showEndTimeDialog(startTime)
                } else {
                    // Stored as "start-end", the form that dealStationInfoShow splits for display
                    // on "-".
                    viewModel.updateBusinessTime("$startTime-$endTime") // 更新 营业时间
                }
            }

            override fun onCancelClick() {

            }
        })

        dialog.setTitleText("请选择营业结束时间")
        // The end wheel starts at the second half of the stored business time.
        dialog.show(viewModel.getBusinessTime().second)
    }

    /**
     * [type] 名称："name"
     * [type] 手机："phone"
     */
    private fun toModifyPage(type: String, value: String) {
        // The current phone is always sent along, even when the name is edited. The result returns
        // through toModifyInfoLauncher, which expects type 1 for name and 2 for phone.
        val intent = Intent(this@ApplyStationSendActivity, ModifyInfoActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("value", value)
        intent.putExtra("phone", viewModel.getStationInfoValue()?.phone)
        toModifyInfoLauncher.launch(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * info is optional. Passing null makes the screen fetch the station info itself in onCreate.
     */
    companion object {
        /**
         * 到站点 实体类 数据
         * */
        fun newIntent(
            context: Context,
            info: StationInfo? = null
        ) = Intent(context, ApplyStationSendActivity::class.java)
            .putExtra("extra_data", info)
    }
}
