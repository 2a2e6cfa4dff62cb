/*
 * Lets the user pick an electronic waybill channel and sends that choice to the matching setup
 * flow. onCreate reads the operation type, an optional comcode and, when modifying, the current
 * account type. It then asks the view model for supported channels and shows them in a two-column
 * grid through the inner adapter. A tap opens a sub-choice sheet, a dialog, a branch setup page or
 * a scanner, and selectedType records the chosen type so onActivityResult can name and save the
 * authorization that comes back. The view model's success event closes the screen; results from
 * the brand, modify and share pages are forwarded or relayed.
 */
package com.eltara.courier.ele

import com.eltara.courier.base.ext.attachLoading
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.EleAccTypeActivityBinding
import com.eltara.courier.ele.model.EleChannel
import com.eltara.courier.mine.model.VideoTutorialsData
import com.eltara.courier.mine.view.ele.SetInputNetPointDataPage
import com.eltara.courier.print.data.AccountType
import com.eltara.courier.web.VideoPlayWithWebView
import org.json.JSONObject

/**
 * @description: 电子面单 选择
 */
class EleAcctTypeActivityNew : BaseViewBindingActivity<EleAccTypeActivityBinding>() {

    companion object {
        const val OPERATION_TYPE_NEW = 0 // 网点 顶部 添加的面单
        const val OPERATION_TYPE_MODIFY = 1 // 修改 已有网点面单
        const val OPERATION_TYPE_JUST_NEW = 2 // 网点 列表 添加的面单
        const val KEY_OPERATION_TYPE = "operationType"
        const val KEY_COM_CODE = "comcode" // 需传 comcode，才能自动查询是否支持电子面单
        /**
         * The four request codes are private and only tell apart the branches of onActivityResult.
         */
        private const val REQUEST_CODE_CHOOSE_BRAND = 10
        private const val REQUEST_CODE_CHOOSE_TAOBAO = 11
        private const val REQUEST_CODE_MODIFY_ACCOUNT = 12
        private const val REQUEST_CODE_SCAN_SHARE_CODE = 13
        /**
         * Used both to read the current type when modifying and to pass the chosen type to
         * EleAcctAuthActivity.
         */
        const val KEY_ACCOUNT_TYPE = "accountType"
    }


    // 传进来的，对应 账号操作类型
    private var operationType = OPERATION_TYPE_NEW
    /**
     * Last type the user chose; the auth result does not carry it, so onActivityResult reads it
     * here to build messages and to save the account.
     */
    private var selectedType = 0

    /**
     * Assigned in onCreate before anything reads it; the adapter and the observers both depend on
     * it.
     */
    internal lateinit var viewModel: EleAcctTypeViewModel

    /**
     * Lazy and inner, so it can read viewModel.comCode and companyLogoUrl while binding rows.
     */
    private val eleChannelAdapter by lazy { EleChannelAdapter() }

    // 如果是修改，会有默认值
    private var accountType = 0

    /**
     * Decides whether success only toasts and goes back, and whether branch setup waits for a
     * result or finishes at once.
     */
    private val isModify
        get() = operationType == OPERATION_TYPE_MODIFY


    /**
     * Types 3, 4, 7 and 8 get the subscribe-or-login dialog instead of the plain auth dialog.
     */
    private fun isNeedSubscribe(type: Int): Boolean =
        type == 4 ||
                type == 7 ||
                type == 8 ||
                type == 3

    override fun createViewBinding() = EleAccTypeActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        // The view model must exist before its loading state can be attached, so getViewModel runs
        // first.
        attachLoading(viewModel.globalLoading)

        val comCode = intent?.getStringExtra(KEY_COM_CODE)
        operationType = intent.getIntExtra(KEY_OPERATION_TYPE, OPERATION_TYPE_NEW)
        if (isModify) {
            // Falls back to -1 when the extra is missing, so no real type matches it in
            // onAccountTypeClick.
            accountType = intent.getIntExtra(KEY_ACCOUNT_TYPE, -1)
        }

        // Without a comcode there is no company to query, so the view model loads its default
        // channel list.
        if (comCode.isNullOrEmpty()) {
            viewModel.defaultSupportChannels()
        } else {
            viewModel.start(comCode)
        }

        // initView attaches the grid's adapter before the observers are registered, so channel
        // data always finds an adapter to fill.
        initView()
        registerObservers()
    }

    private fun registerObservers() {
        viewModel.supportChannels.observe(this) {
            // A null list is treated as empty and shows the not-supported panel, named after
            // viewModel.companyName.
            val channels = it.orEmpty()
            if (channels.isEmpty()) {
                viewBind.llSupportEle.gone()
                viewBind.llNotSupportEle.visible()
                viewBind.tvNotSupportTitle.text = "${viewModel.companyName}快递暂不支持电子面单，可使用传统面单"
            } else {
                viewBind.llSupportEle.visible()
                viewBind.llNotSupportEle.gone()
                showEleChannels(channels)
            }
        }
        viewModel.guideUrl.observe(this){
            viewBind.tvAccountGuide.setGone(!it.isNullOrEmpty())
            // The listener is replaced on each emission, so a tap always opens the latest URL.
            viewBind.tvAccountGuide.setOnClickListener { _ ->
                WebHelper.openWeb(this, it, "如何获取${viewModel.companyName}电子面单")
            }
        }
        // Modify only toasts; add also opens the bill manager. Both then go back and close this
        // screen.
        viewModel.eventEleAccountSuccess.observe(this, EventObserver { type ->
            if (isModify) {

                showToast("修改${AccountType.getAccountName(type)}电子面单成功")
            } else {

                showToast("添加${AccountType.getAccountName(type)}电子面单成功")

                startActivity(EleBillManageActivity.newIntent(this))
            }
            onBackPressed()
        })
        // Fired with an account type, which reopens the login prompt for that type.
        viewModel.eventNotBind.observe(this, EventObserver {
            showAuthDialog(it)
        })
    }

    private fun initView() {
        viewBind.topBar.setTitle("电子面单设置")
        viewBind.topBar.addLeftBackImageButton().ripple().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        viewBind.rlPlayVideo.setOnClickListener {
            VideoPlayWithWebView.startAct(this,VideoTutorialsData.getInstance().getVideoUrlByTag("usePaperOrder"))
        }
        viewBind.eleTypeContainer.layoutManager = GridLayoutManager(this, 2)
        viewBind.eleTypeContainer.adapter = eleChannelAdapter
    }

    /**
     * param reaches only the branch setup path for types 2 and 6. For example, when modifying with
     * accountType 7 and tapping type 7, the existing account goes straight to auth; a new type 7
     * first gets the subscribe dialog.
     */
    private fun onAccountTypeClick(accountType: Int, param: String? = null) {
        selectedType = accountType
        when (accountType) {
            2,
            6,
            -> {
                gotoSetNetPointInfoPage(accountType, param)
            }

            else -> {
                // Re-selecting the type already being modified skips both dialogs.
                if (isModify && accountType == this.accountType) {
                    gotoAuthPage(accountType)
                } else if (isNeedSubscribe(accountType)) {
                    showSubscribeDialog(accountType)
                } else {
                    showAuthDialog(accountType)
                }
            }
        }
    }

    private fun showCaiNiaoAccountSelectDialog() {
        val accounts = listOf("淘宝账号", "菜鸟账号")
        // The first option maps to type 1 and any other position to type 0.
        ActionSheet().actionItems(accounts).actionClickListener { _, position ->
            if (position == 0) {
                onAccountTypeClick(1)
            } else {
                onAccountTypeClick(0)
            }
        }.show(supportFragmentManager, null)
    }

    //拼多多账号层级
    private fun showPDDAccountSelectDialog() {
        val accounts = listOf("拼多多个人授权", "拼多多商家授权")
        // The first option maps to type 5, the second to type 4.
        ActionSheet().actionItems(accounts).actionClickListener { _, position ->
            if (position == 0) {
                onAccountTypeClick(5)
            } else {
                onAccountTypeClick(4)
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * The positive action opens the auth page and then dismisses the dialog.
     */
    private fun showAuthDialog(@AccountType accountType: Int) {
        showAlert2(this,
            title = "温馨提示",
            content = "使用${AccountType.getAccountName(accountType)}电子面单需要先通过${AccountType.getAccountName(
                accountType
            )}授权",
            positiveText = "登陆${AccountType.getAccountName(accountType)}授权",
            onPositive = {
                gotoAuthPage(accountType)
                it?.dismiss()
            })?.setTextSize(contentSize = 16f, rightTextSize = 15f, leftTextSize = 15f)
            ?.setGravity(contentGravity = Gravity.START)
    }

    /**
     * Positive assumes the service is already ordered and goes to auth; negative opens that type's
     * subscribe URL in a web page.
     */
    private fun showSubscribeDialog(@AccountType accountType: Int) {
        showAlert2(this,
            title = "温馨提示",
            content = "使用${AccountType.getAccountName(accountType)}电子面单需要先订购${AccountType.getAccountName(
                accountType
            )}服务，请确认是否已订购",
            positiveText = "已订购，登录授权",
            onPositive = {
                gotoAuthPage(accountType)
                it?.dismiss()
            },
            negativeText = "前往订购",
            onNegative = {
                WebHelper.openWeb(this, AccountType.getSubscribeUrl(accountType), false)
                it?.dismiss()
            })?.setTextSize(contentSize = 16f, rightTextSize = 15f, leftTextSize = 15f)
            ?.setGravity(contentGravity = Gravity.START)

    }

    private fun gotoAuthPage(@AccountType type: Int) {
        // For every type except 1, all WebView cookies are removed first, so the auth page does
        // not reuse an earlier login.
        if (type != 1) {
            // 清cookie
            CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
        }
        val intent = Intent(this, EleAcctAuthActivity::class.java)
        intent.putExtra(KEY_ACCOUNT_TYPE, type)
        // Every auth type uses this one request code, so a single branch of onActivityResult
        // handles all of them, using selectedType.
        startActivityForResult(intent,
            REQUEST_CODE_CHOOSE_TAOBAO)
    }

    private fun gotoSetNetPointInfoPage(@AccountType type: Int, param: String?) {
        val intent = Intent(this, SetInputNetPointDataPage::class.java)
        // The comcode comes from the view model; extra_data holds the channel's serialized param
        // and extra_type the account type.
        intent.putExtra("comcode", viewModel.comCode)
        intent.putExtra("extra_data", param)
        intent.putExtra("extra_type", type)
        // When modifying, this screen waits so it can pass the OK result back to its caller;
        // otherwise it finishes right away.
        if (isModify) {
            intent.putExtra(KEY_OPERATION_TYPE, OPERATION_TYPE_MODIFY)
            startActivityForResult(intent,
                REQUEST_CODE_MODIFY_ACCOUNT)
        } else {
            startActivity(intent)
            finish()
        }
    }

    private inner class EleChannelAdapter : BaseQuickAdapter<EleChannel, BaseViewHolder>(R.layout.ele_acc_type) {

        override fun convert(
            holder: BaseViewHolder,
            channel: EleChannel
        ) {
            val topPic = holder.getView<ImageView>(R.id.ele_type_top_pic)
            val topTip = holder.getView<ImageView>(R.id.ele_type_top_tip)
            val bottomText = holder.getView<TextView>(R.id.ele_type_text_bottom)

            // The first matching predicate wins. Each branch sets the size and image of topPic and
            // resets topTip, because recycled rows would otherwise keep another channel's tip.
            when {
                channel.isNet() -> {
                    // With a known company, its logo is shown as a 50dp circle; otherwise a
                    // generic 113×30dp brand strip is shown.
                    if (!TextUtils.isEmpty(viewModel.comCode)) {
                        topPic.layoutParams.width = dip2px(50f)
                        topPic.layoutParams.height = dip2px(50f)
                        topPic.loadCircle(viewModel.companyLogoUrl)
                    } else {
                        topPic.layoutParams.width = dip2px(113f)
                        topPic.layoutParams.height = dip2px(30f)
                        topPic.setImageResource(R.drawable.express_brand_logos)
                    }
                    topTip.setImageDrawable(null)
                    bottomText.text = "网点电子面单"
                }
                channel.isTaoBao() -> {
                    topPic.layoutParams.width = dip2px(90f)
                    topPic.layoutParams.height = dip2px(35f)
                    topPic.setImageResource(R.drawable.ele_type_pic_cainiao)
                    topTip.setImageDrawable(null)
                    bottomText.text = "菜鸟电子面单"
                }
                channel.isJDAlpha() -> {
                    topPic.layoutParams.width = dip2px(90f)
                    topPic.layoutParams.height = dip2px(35f)
                    topPic.setImageResource(R.drawable.ele_type_jd)
                    topTip.setImageDrawable(null)
                    bottomText.text = "京东无界电子面单"
                }
                channel.isPDD() -> {
                    topPic.layoutParams.width = dip2px(50f)
                    topPic.layoutParams.height = dip2px(50f)
                    topPic.setImageResource(R.drawable.ele_type_pdd)
                    topTip.setImageDrawable(null)
                    bottomText.text = "拼多多电子面单"
                }
                channel.isYunDaDianTongDa() -> {
                    topPic.layoutParams.width = dip2px(90f)
                    topPic.layoutParams.height = dip2px(32f)
                    topPic.setImageResource(R.drawable.ele_type_diantongda)
                    topTip.setImageResource(R.drawable.ele_type_diantongda_tip)
                    bottomText.text = "点通达电子面单"
                }
                channel.isDouYin() -> {
                    topPic.layoutParams.width = dip2px(50f)
                    topPic.layoutParams.height = dip2px(50f)
                    topPic.setImageResource(R.drawable.icon_douyin)
                    topTip.setImageDrawable(null)
                    bottomText.text = "抖音电商电子面单"
                }
                channel.isKuaiShou() -> {
                    topPic.layoutParams.width = dip2px(50f)
                    topPic.layoutParams.height = dip2px(50f)
                    topPic.setImageResource(R.drawable.icon_kuaishou)
                    topTip.setImageDrawable(null)
                    bottomText.text = "快手电子面单"
                }
                channel.isShare() -> {
                    topPic.layoutParams.width = dip2px(50f)
                    topPic.layoutParams.height = dip2px(50f)
                    topPic.setImageResource(R.drawable.ele_type_share)
                    topTip.setImageDrawable(null)
                    bottomText.text = "+找好友共享面单"
                }
                else -> {
                    // A zero size hides the image for channels none of the checks recognise.
                    topPic.layoutParams.width = 0
                    topPic.layoutParams.height = 0
                    topTip.setImageDrawable(null)
                    bottomText.text = "未知电子面单"
                }
            }
        }
    }

    private fun showEleChannels(channels: List<EleChannel>) {
        // The click listener is set again on every emission, which replaces the previous one.
        eleChannelAdapter.replaceData(channels)
        eleChannelAdapter.setOnItemClickListener { _, _, position ->
            val item = eleChannelAdapter.getItem(position)
            if (item == null) return@setOnItemClickListener
            // A null param becomes an empty map before serialization, so the branch setup page
            // always gets a JSON string.
            val param = toJson(item.param ?: mapOf<String, String>())
            when {
                item.isTaoBao() -> showCaiNiaoAccountSelectDialog()
                item.isNet() -> {
                    //网点
                    if (TextUtils.isEmpty(viewModel.comCode)) {
                        // With no company known, a brand is picked first; its params and comcode
                        // return through REQUEST_CODE_CHOOSE_BRAND.
                        startActivityForResult(Intent(this, SupportExpressListActivity::class.java),
                            REQUEST_CODE_CHOOSE_BRAND)
                    } else {
                        skipTopEditEleAccount(param, viewModel.comCode)
                    }
                }
                item.isJDAlpha() -> onAccountTypeClick(3, param)
                item.isPDD() -> showPDDAccountSelectDialog()
                item.isYunDaDianTongDa() -> onAccountTypeClick(6, param)
                // The scanner opens only after the camera permission request succeeds; its result
                // returns with REQUEST_CODE_SCAN_SHARE_CODE.
                item.isShare() -> PermissionTools.request(
                    this,
                    arrayOf(
                        Manifest.permission.CAMERA
                    )
                ) { startActivityForResult(ScanEleShareActivity.newIntent(this), REQUEST_CODE_SCAN_SHARE_CODE) }
                item.isDouYin() -> onAccountTypeClick(7, param)
                item.isKuaiShou() -> onAccountTypeClick(8, param)
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_TAOBAO) {
            // Here a result code of 0 with data counts as granted authorization, and
            // RESULT_FIRST_USER counts as refused, with a reason.
            if (resultCode == 0 && data != null) {
                showToast("获取${AccountType.getAccountName(selectedType)}授权成功")
                try {
                    // A missing "want" extra becomes an empty string, which JSONObject rejects, so
                    // it ends in the catch below.
                    val want = data.getStringExtra("want").orEmpty()
                    val json = JSONObject(want)
                    val array = json.optJSONArray("data")
                    // Only the first element of the "data" array is read; if the array or an entry
                    // is missing, null partner values reach saveEleAccountNew.
                    val firstObj = array?.optJSONObject(0)
                    //保存授权信息
                    viewModel.saveEleAccountNew(selectedType,
                        firstObj?.optString("partnerId"),
                        firstObj?.optString("partnerName"))
                } catch (e: Exception) {
                    toast("授权信息有误")
                }
            } else if (resultCode == Activity.RESULT_FIRST_USER && data != null) {
                val result = data.getStringExtra("reason").orEmpty()
                toast("获取${AccountType.getAccountName(selectedType)}授权失败，$result")
            }
        } else if (requestCode == REQUEST_CODE_MODIFY_ACCOUNT && resultCode == Activity.RESULT_OK) {
            // Passes the branch page's data through unchanged to whoever opened this screen.
            setResult(Activity.RESULT_OK, data)
            finish()
        } else if (requestCode == REQUEST_CODE_CHOOSE_BRAND && resultCode == Activity.RESULT_OK) {
            // extra_result_data carries the channel params and extra_result_data2 the chosen
            // comcode.
            skipTopEditEleAccount(data?.getStringExtra("extra_result_data"),
                data?.getStringExtra("extra_result_data2"))
        } else if (requestCode == REQUEST_CODE_SCAN_SHARE_CODE && resultCode == Activity.RESULT_OK) {
            // After a successful share scan, this opens the /ele/manager/list route with
            // extra_type "share" and closes this screen.
            val intent = ARouter.getInstance().build("/ele/manager/list")
                .withString("extra_type", "share")
            intent.navigation()
            finish()
        }
    }

    private fun skipTopEditEleAccount(params: String? = null, comCode: String? = null) {
        // Records the branch type so later messages name the branch account.
        selectedType = 2
        startActivity(EditBranchAccountActivity.newIntent(this,
            params,
            comCode = comCode,
            type = getTypeByOperationType()))
        // Closes this screen once the editor has been launched.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Maps the operation type to the editor's type code: MODIFY (1) gives 1, JUST_NEW (2) gives 2,
     * and NEW or any other value gives 0.
     */
    private fun getTypeByOperationType(): Int {
        return when (operationType) {
            OPERATION_TYPE_MODIFY -> 1
            OPERATION_TYPE_JUST_NEW -> 2
            else -> 0
        }
    }
}
