/*
 * Lets the user pick one of three cloud printer types, and shows a fee notice and the current
 * membership status. In onCreate a result launcher is registered, so picking a type opens
 * CreateCloudPrinterActivity and this page finishes when that screen returns RESULT_OK. A one-time
 * explanation dialog is guarded by a UserPref flag. Every onResume fetches VipConf on a
 * main-thread coroutine scope and renders it, and onDestroy cancels that scope. The membership
 * button sends managers and other users to different web pages.
 */
package com.eltara.courier.mine.view.printer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.visible
import com.eltara.courier.databinding.ActivityCloudPrinterTypeBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.privilege.view.VipDeadlineDialog
import com.eltara.courier.mine.bean.VipConf
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.CloudPrinterType
import com.eltara.courier.print.ui.cloud.CloudPrinterSolutionActivity
import com.eltara.util.SpannableUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 添加云打印机主页；包括收费说明、会员信息等展示
 */
class CloudPrinterTypeActivity : BaseViewBindingActivity<ActivityCloudPrinterTypeBinding>() {
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later onResume
     * refreshes still run; the Main dispatcher lets displayVipConf touch views directly.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    companion object {
        fun newIntent(context: Context) = Intent(context, CloudPrinterTypeActivity::class.java)
    }

    /**
     * Assigned in onCreate and only launched from item clicks, so it is always initialised before
     * use.
     */
    private lateinit var addPrinterIntent: ActivityResultLauncher<Intent>
    private var vipConf: VipConf? = null
    private val adapter by lazy { CloudPrinterTypeAdapter() }

    override fun createViewBinding(): ActivityCloudPrinterTypeBinding {
        return ActivityCloudPrinterTypeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen here, before the activity reaches STARTED, as the Activity
        // Result API requires; registering later throws.
        addPrinterIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 添加打印机成功后关闭当前页
            if (result.resultCode == Activity.RESULT_OK) finish()
        }
        initData()
        initListener()

        // The flag is written before the dialog is shown, so the dialog appears only on the first
        // visit, even if it is dismissed at once.
        val isShowCpExplainDialog = UserPref.getBoolean("IS_SHOW_CP_EXPLAIN_DIALOG", false)
        if (!isShowCpExplainDialog) {
            UserPref.putBoolean("IS_SHOW_CP_EXPLAIN_DIALOG", true)
            CloudPrinterExplainDialog().show(supportFragmentManager, null)
        }
    }

    /**
     * 刷新vip接口，初始化vip展示
     */
    override fun onResume() {
        super.onResume()

        // Refreshing on every resume picks up membership changes made in the web page that
        // skipToBuyVip opens, once the user returns.
        refreshVipInfo()
    }

    /**
     * 初始化控件
     */
    private fun initData() {
        viewBind.topBar.setTitle("添加云打印机")

        viewBind.rvCloudType.layoutManager = LinearLayoutManager(this)
        viewBind.rvCloudType.adapter = adapter
        val typeList = arrayListOf(
            CloudPrinterType(R.drawable.icon_kd_rect, "速达通云打印机", "KUAIDI100"),
            CloudPrinterType(R.drawable.icon_cn_rect, "菜鸟云打印机", "TAOBAO"),
            CloudPrinterType(R.drawable.icon_pdd_rect, "拼多多云打印机", "PINDUODUO")
        )
        // The third field of each entry is the typeId passed to CreateCloudPrinterActivity when
        // that row is clicked.
        adapter.replaceData(typeList)

        viewBind.tvCloudPrinterTipTitle.paint.isFakeBoldText = true
        viewBind.tvCloudPrinterTip.text = SpannableStringBuilder()
            .append("菜鸟云打印属于菜鸟官方收费项目，对于新绑定的菜鸟云打印机，速达通收件端允许您使用1台菜鸟云打印机30天+每天10单的打印权益。若您需要继续使用菜鸟云打印机，需在速达通收件端开通钻石会员、黑钻会员即可免费绑定使用2台菜鸟云打印机。如果您不想开通会员，有2种方案应对解决，")
            .append(SpannableUtil.color(color(R.color.blue_0082FA), "点击查看"))
            .append("；")
        // The listener is on the whole TextView, so tapping anywhere in the notice opens the
        // solution page, not only the coloured span.
        viewBind.tvCloudPrinterTip.setOnClickListener {
            startActivity(CloudPrinterSolutionActivity.newIntent(this))
        }

        viewBind.tvVipOpen.setOnClickListener {
            JAnalyticsUtil.countEvent("member_center")
            skipToBuyVip()
        }
    }

    /**
     * 根据身份跳转开通会员页面
     */
    private fun skipToBuyVip() {
        // Managers get the platinum page and others the platinum_index page; both carry the
        // member_center_pay source.
        if (LoginData.isManager())
            WebHelper.openWeb(this, String.format("https://m.courier-platform.example/h5Activities/platinum/index.html?source=%s", "member_center_pay"))
        else
            WebHelper.openWeb(this, String.format("https://m.courier-platform.example/h5Activities/platinum_index/index.html?source=%s", "member_center_pay"))
    }

    /**
     * 刷新vip信息，从vip接口获取
     */
    private fun refreshVipInfo() {
        // Errors from getVipConf go to defaultHandle; the views are then left unchanged and
        // vipConf keeps its previous value.
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            e.defaultHandle()
        }) {
            vipConf = MineService.getVipConf()
            displayVipConf(vipConf!!)
        }
    }

    /**
     * 展示用户信息
     */
    private fun displayVipConf(vipConf: VipConf) {
        // Maps the four known tags to display labels; any other tag gives null.
        val userIdentity = when (vipConf.vipTag) {
            "NORMAL" -> "普通用户"
            "VIP" -> "会员用户"
            "SUPERVIP" -> "超级会员用户"
            "PAID" -> "特权用户"
            else -> null
        }

        // In the paid branch an expired membership shows adText, otherwise the label plus the
        // deadline formatted as yyyy.MM.dd; the arrow opens the deadline detail.
        if (hadPaid(vipConf)) {
            viewBind.tvVipOpen.text = if (LoginData.isManager()) "续费" else "查看"
            viewBind.tvVipDesc.text = if (vipConf.isExpired()) vipConf.adText ?: "" else "$userIdentity${"有效期至:"}${vipConf.vipDeadline?.format("yyyy.MM.dd")}"
            visible(viewBind.ivVipRear)
            viewBind.ivVipRear.setOnClickListener {
                showVipDeadlineDialog(vipConf.vipTimeDetail)
            }
        }
        // 非会员展示
        else {
            viewBind.tvVipOpen.text = if (LoginData.isManager()) "开通" else "查看"
            viewBind.tvVipDesc.text = vipConf.adText ?: ""
            gone(viewBind.ivVipRear)
        }
    }

    /**
     * Counts as paid when the tag is non-null and not NORMAL, or when isExpired is true; for
     * example, tag NORMAL with isExpired true still takes the paid branch, while a null tag that
     * is not expired does not.
     */
    private fun hadPaid(vipConf: VipConf?) =
        (vipConf?.vipTag != null && vipConf.vipTag != "NORMAL") || vipConf?.isExpired() == true

    /**
     * 显示会员有效期详情弹窗
     */
    private fun showVipDeadlineDialog(vipTimeDetail: VipConf.VipTime?) {
        // The detail is passed as given and may be null.
        VipDeadlineDialog().setVipTimeDetail(vipTimeDetail).show(supportFragmentManager, null)
    }

    private fun initListener() {
        //监听返回键点击
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Launching through addPrinterIntent, not startActivity, lets a successful add close this
        // page via the callback.
        adapter.setOnItemClicked { type, _ ->
            addPrinterIntent.launch(CreateCloudPrinterActivity.newIntent(this, type.typeId))
        }
    }

    /**
     * 展示会员权益过期提示
     */
    private fun showNoVipTip() {
        // Managers are asked to renew; other users are told to contact the store manager.
        val contentStr = if (LoginData.isManager()) "会员权益已过期，暂时无法添加或使用菜鸟云打印机，是否前往续费会员？" else
            "会员权益已过期，暂时无法添加或使用菜鸟云打印机，请联系店长续费。"
        val postToStr = if (LoginData.isManager()) "前往" else "确定"
        // For managers the positive button opens the platinum page with the cainiao_identify_pay
        // source before dismissing; for other users it only dismisses. The negative button routes
        // to /print/cloud/solution_tip.
        showAlert2(
            this, title = "温馨提示", content = contentStr,
            positiveText = postToStr, onPositive = { dialog ->
                // 店长：前往
                if (LoginData.isManager()) {
                    WebHelper.openWeb(this,
                        String.format("https://m.courier-platform.example/h5Activities/platinum/index.html?source=%s",
                            "cainiao_identify_pay")
                    )
                }
                dialog?.dismiss()
            }, negativeText = "查看详情", onNegative = {
                ARouter.getInstance().build("/print/cloud/solution_tip").navigation(this)
                it?.dismiss()
            })?.run {
                // The left button is grey for non-managers and blue for managers; all text sizes
                // are set to 15.
                setTextColor(rightTextColor = color(R.color.blue_317ee7), leftTextColor = color(
                    if (!LoginData.isManager()) R.color.grey_9e9e9e else R.color.blue_317ee7))?.
                setTextSize(contentSize = 15f, rightTextSize = 15f, leftTextSize = 15f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending VIP request, so it cannot update views after the activity is
        // destroyed.
        uiScope.cancel()
    }
}
