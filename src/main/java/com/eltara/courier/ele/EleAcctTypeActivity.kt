/*
 * Lets the user pick an electronic waybill channel for one courier company and bind an account to
 * it, either as a new binding or as a change to an existing one. onCreate reads the intent extras
 * and starts the view model with the company code. The observers then fill a two-column grid with
 * channels. A tap goes through onAccountTypeClick, which opens a fill-in page, shows a subscribe
 * or auth dialog, or asks the view model directly. The auth page's answer returns in
 * onActivityResult and is saved through the view model. Its success events then close the screen,
 * with operationType choosing between returning a result and opening a follow-up page.
 */
package com.eltara.courier.ele

import com.eltara.courier.base.ext.attachLoading
import android.Manifest
import android.content.Intent
import android.os.Bundle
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
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.EleAccTypeActivityBinding
import com.eltara.courier.ele.model.EleChannel
import com.eltara.courier.mine.model.VideoTutorialsData
import com.eltara.courier.mine.view.ele.SetInputNetPointDataPage
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.AccountType
import com.eltara.courier.scan.ScanActivity
import com.eltara.courier.web.VideoPlayWithWebView
import org.json.JSONObject

/**
 * 电子面单绑定类型选择
 */
class EleAcctTypeActivity : BaseViewBindingActivity<EleAccTypeActivityBinding>() {

    override fun createViewBinding() = EleAccTypeActivityBinding.inflate(layoutInflater)

    private val eleChannelAdapter by lazy { EleChannelAdapter() }

    /**
     * Account type of the last tapped option. onAccountTypeClick sets it before any auth page
     * opens, and onActivityResult reads it to name and save the account that came back.
     */
    private var selectedType: Int = 0

    /**
     * OPERATION_TYPE_NEW or OPERATION_TYPE_MODIFY, read from the intent in onCreate. It decides
     * whether success returns a result to the caller or opens a new page.
     */
    private var operationType: Int = 0

    private fun isModify(): Boolean {
        return operationType == OPERATION_TYPE_MODIFY
    }

    /**
     * Type of the account being changed, or -1 if a modify intent lacks the extra. It stays 0 in
     * new mode, but it is only compared under isModify(), so that 0 never takes part.
     */
    private var accountType: Int = 0

    lateinit var viewModel: EleAcctTypeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so it must be assigned before attachLoading, start, initView and
        // registerObservers, which all read it.
        viewModel = getViewModel(EleAcctTypeViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        val comCode = intent.getStringExtra(KEY_COM_CODE)
        operationType = intent.getIntExtra(KEY_OPERATION_TYPE, OPERATION_TYPE_NEW)
        if (isModify()) {
            accountType = intent.getIntExtra(KEY_ACCOUNT_TYPE, -1)
        }
        viewModel.start(comCode)
        initView()
        registerObservers()
    }

    private fun registerObservers() {
        with(viewModel) {
            supportChannels.observe(this@EleAcctTypeActivity) {
                // A null list counts as empty, so the not-supported panel shows with the company
                // name instead of an empty grid.
                val channels = it ?: emptyList()
                if (channels.isEmpty()) {
                    viewBind.llSupportEle.gone()
                    viewBind.llNotSupportEle.visible()
                    viewBind.tvNotSupportTitle.text =
                        "${companyName}快递暂不支持电子面单，可使用传统面单"
                } else {
                    viewBind.llSupportEle.visible()
                    viewBind.llNotSupportEle.gone()
                    showEleChannels(channels)
                }
            }

            guideUrl.observe(this@EleAcctTypeActivity) { url ->
                viewBind.tvAccountGuide.setGone(!url.isNullOrEmpty())
                // The listener captures the emitted url, so each new emission replaces the target
                // page.
                viewBind.tvAccountGuide.setOnClickListener {
                    WebHelper.openWeb(
                        this@EleAcctTypeActivity,
                        url,
                        "如何获取${companyName}电子面单"
                    )
                }
            }

            // The event carries a pair: first is the account type used to name it in the toast,
            // second is the data passed on as "extra_data". In modify mode it goes back to the
            // caller as the result; in new mode it goes to EleBillDetailActivity. Both paths then
            // finish this screen.
            eventSaveBrandSuccess.observe(this@EleAcctTypeActivity, EventObserver {
                if (isModify()) {
                    showToast("修改${AccountType.getAccountName(it.first)}电子面单成功")
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("extra_data", it.second)
                    })
                } else {
                    showToast("添加${AccountType.getAccountName(it.first)}电子面单成功")
                    //跳转到添加成功页面
                    startActivity(Intent(this@EleAcctTypeActivity,
                        EleBillDetailActivity::class.java).apply {
                        putExtra("extra_data", it.second)
                    })
                }
                finish()
            })

            // Carries only the account type. Unlike the brand event, it leaves through
            // onBackPressed after setting the result or opening the manage list.
            eventEleAccountSuccess.observe(this@EleAcctTypeActivity, EventObserver {
                //后台保存成功后回到电子面单管理列表
                if (isModify()) {
                    showToast("修改${AccountType.getAccountName(it)}电子面单成功")
                    setResult(RESULT_OK, Intent())
                } else {
                    showToast("添加${AccountType.getAccountName(it)}电子面单成功")
                    startActivity(EleBillManageActivity.newIntent(this@EleAcctTypeActivity))
                }
                onBackPressed()
            })

            // The view model reports an account type that is not yet bound. The choice between
            // dialogs is the same one onAccountTypeClick makes when the gray flag is on: types 3,
            // 4, 7 and 8 get the subscribe dialog, all others the plain auth dialog.
            eventNotBind.observe(this@EleAcctTypeActivity, EventObserver {
                if (isNeedSubscribe(it)) {
                    showSubscribeDialog(it)
                } else {
                    showAuthDialog(it)
                }
            })
        }
    }

    private fun initView() {
        with(viewBind) {
            topBar.setTitle("电子面单设置")
            topBar.addLeftBackImageButton().ripple().setOnClickListener {
                onBackPressed()
            }
            rlPlayVideo.setOnClickListener {
                VideoPlayWithWebView.startAct(
                    this@EleAcctTypeActivity,
                    VideoTutorialsData.getInstance().getVideoUrlByTag("usePaperOrder")
                )
            }
            // Channels are laid out two per row; each cell is drawn by EleChannelAdapter.convert.
            eleTypeContainer.layoutManager = GridLayoutManager(this@EleAcctTypeActivity, 2)
            eleTypeContainer.adapter = eleChannelAdapter
        }
    }

    /**
     * Routes a chosen account type. Types 2 and 6 open the fill-in page with info. For any other
     * type in modify mode, choosing the type already being changed goes straight to the auth page
     * with no dialog. Otherwise, with the gray flag on, type 4 (for example) shows the subscribe
     * dialog and type 5 the auth dialog; with the flag off, the view model handles the type. info
     * is only used for types 2 and 6.
     */
    private fun onAccountTypeClick(it: Int, info: String? = null) {
        selectedType = it
        when (it) {
            2, 6 -> {
                //网点电子面单、点通达电子面单
                //跳转主动填写的页面
                gotoSetNetPointInfoPage(it, info)
            }
            else -> {
                if (isModify() && it == accountType) {
                    gotoAuthPage(it)
                } else {
                    //原授权逻辑
                    if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                        if (isNeedSubscribe(it)) {
                            showSubscribeDialog(it)
                        } else {
                            showAuthDialog(it)
                        }
                    } else {
                        viewModel.queryAuthAndAddAccount(it)
                    }
                }
            }
        }
    }

    /**
     * The isTaoBao channel splits into two auth types: the first row maps to type 1 and the second
     * to type 0.
     */
    private fun showCaiNiaoAccountSelectDialog() {
        // 淘宝账号、菜鸟账号两种授权方式
        ActionSheet().actionItems(listOf("淘宝账号", "菜鸟账号"))
            .actionClickListener { view, position ->
                if (position == 0) {
                    onAccountTypeClick(1)
                } else {
                    onAccountTypeClick(0)
                }
            }
            .show(supportFragmentManager, null)
    }

    /**
     * The isPDD channel splits likewise: the first row maps to type 5 and the second to type 4.
     * Type 4 is one of the types that needs subscribing first.
     */
    private fun showPDDAccountSelectDialog() {
        ActionSheet().actionItems(listOf("拼多多个人授权", "拼多多商家授权"))
            .actionClickListener { view, position ->
                if (position == 0) {
                    onAccountTypeClick(5)
                } else {
                    onAccountTypeClick(4)
                }
            }
            .show(supportFragmentManager, null)
    }

    /**
     * Only the negative button starts auth; dismissing the alert in any other way leaves the
     * screen as it is.
     */
    private fun showAuthDialog(accountType: Int) {
        val accountName = AccountType.getAccountName(accountType)
        val message = "使用${accountName}电子面单需要先通过${accountName}授权"
        showAlert(
            message,
            negativeText = "登陆${accountName}授权", onNegative = {
                gotoAuthPage(accountType)
            }
        )
    }

    /**
     * Two-button prompt. The first button goes to the auth page, the second opens the subscribe
     * URL for this type in a web page, and each dismisses the dialog itself.
     */
    private fun showSubscribeDialog(accountType: Int) {
        val accountName = AccountType.getAccountName(accountType)
        val message = "使用${accountName}电子面单需要先订购${accountName}服务，请确认是否已订购"
        val showAlert = showAlert2(
            "温馨提示",
            message,
            "已订购，登录授权", {
                gotoAuthPage(accountType)
                it?.dismiss()
            }, "前往订购", {
                WebHelper.openWeb(
                    this@EleAcctTypeActivity, AccountType.getSubscribeUrl(accountType), false
                )
                it?.dismiss()
            }
        )
        // showAlert2 may return null, so the text sizes and left alignment apply only when a
        // dialog object came back.
        showAlert?.setTextSize(contentSize = 16f, leftTextSize = 15f, rightTextSize = 15f)
            ?.setGravity(contentGravity = Gravity.START)
    }

    /**
     * Every auth launch uses REQUEST_CODE_CHOOSE_TAOBAO, whatever the type, so onActivityResult
     * handles all auth results in one branch.
     */
    private fun gotoAuthPage(accountType: Int) {
        // Type 1 keeps the existing WebView cookies; every other type opens the auth page with all
        // cookies removed.
        if (accountType != 1) {
            //配送授权登录登录之前清除cookice信息
            CookieSyncManager.createInstance(this)
            val instance = CookieManager.getInstance()
            instance.removeAllCookie()
        }
        // 跳转授权页面
        startActivityForResult(Intent(this, EleAcctAuthActivity::class.java).apply {
            putExtra(KEY_ACCOUNT_TYPE, accountType)
        }, REQUEST_CODE_CHOOSE_TAOBAO)
    }

    //电子面单渠道——>电子面单类型  网点电子面单、点通达电子面单页面 startActivity
    private fun gotoSetNetPointInfoPage(type: Int, info: String?) {
        // Gets the company code, the channel's param JSON and the type (2 or 6) so the page can
        // build the account itself.
        val netPointIntent = Intent(this, SetInputNetPointDataPage::class.java)
        netPointIntent.putExtra("comcode", viewModel.comCode)
        netPointIntent.putExtra("extra_data", info)
        netPointIntent.putExtra("extra_type", type)
        // In modify mode this screen waits for the result and forwards this intent's "id". In new
        // mode it finishes right away, so going back from the fill-in page skips this screen.
        if (isModify()) {
            netPointIntent.putExtra(KEY_OPERATION_TYPE, OPERATION_TYPE_MODIFY)
            netPointIntent.putExtra("id", intent?.getStringExtra("id"))
            startActivityForResult(netPointIntent, REQUEST_CODE_MODIFY_ACCOUNT)
        } else {
            startActivity(netPointIntent)
            finish()
        }
    }

    private fun showEleChannels(channels: List<EleChannel>) {
        // Called on every channel emission. It replaces the list and sets the click listener
        // again, so the listener always reads the current adapter items.
        eleChannelAdapter.replaceData(channels)
        eleChannelAdapter.setOnItemClickListener { _, _, position ->
            val item = eleChannelAdapter.getItem(position) ?: return@setOnItemClickListener
            // The channel's param map serialized to JSON, or "{}"-style JSON of an empty map when
            // param is null. It is only consumed for types 2 and 6.
            val info = toJson(item.param ?: emptyMap<String, String>())
            when {
                item.isTaoBao() -> {
                    //电子面单渠道——>电子面单类型 - 淘宝电子面单、菜鸟电子面单
                    showCaiNiaoAccountSelectDialog()
                }
                item.isNet() -> {
                    //电子面单渠道——>电子面单类型 - 网点电子面单
                    onAccountTypeClick(2, info)
                }
                item.isJDAlpha() -> {
                    //电子面单渠道——>电子面单类型 - 京东无界电子面单
                    onAccountTypeClick(3, info)
                }
                item.isPDD() -> {
                    //电子面单渠道——>电子面单类型 - 拼多多电子面单
                    showPDDAccountSelectDialog()
                }
                item.isYunDaDianTongDa() -> {
                    onAccountTypeClick(6, info)
                }
                item.isShare() -> {
                    // Scanning needs the camera, so the scan screen opens only after
                    // PermissionTools grants CAMERA. Its result comes back under
                    // REQUEST_CODE_SCAN_SHARE_CODE.
                    PermissionTools.request(this, Manifest.permission.CAMERA) {
                        startActivityForResult(ScanActivity.newIntent(
                            this@EleAcctTypeActivity, 2
                        ), REQUEST_CODE_SCAN_SHARE_CODE)
                    }
                }
                item.isDouYin() -> {
                    //抖音
                    onAccountTypeClick(7, info)
                }
                item.isKuaiShou() -> {
                    //快手
                    onAccountTypeClick(8, info)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code stands for one child screen: auth, net-point modify, or share-code
        // scan. Any other code is ignored.
        when (requestCode) {
            REQUEST_CODE_CHOOSE_TAOBAO -> {
                when (resultCode) {
                    // The auth page reports success with result code 0 and failure with 1; any
                    // other code is ignored.
                    0 -> {//得到授权
                        if (data != null) {
                            showToast("获取${AccountType.getAccountName(selectedType)}授权成功")
                            try {
                                // Expects the "want" extra to hold JSON whose "data" array has the
                                // account at index 0. A missing or malformed string throws and
                                // ends in the catch toast. A missing array or entry passes null
                                // partnerId and partnerName to the save call.
                                val want = JSONObject(data.getStringExtra("want"))
                                val dataList = want.optJSONArray("data")
                                val accountInfo = dataList?.optJSONObject(0)
                                // The same gray flag that picks the dialogs in onAccountTypeClick
                                // also picks which view model save method stores the authorized
                                // account.
                                if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                                    viewModel.saveEleAccountNew(
                                        selectedType,
                                        accountInfo?.optString("partnerId"),
                                        accountInfo?.optString("partnerName")
                                    )
                                } else {
                                    viewModel.saveEleAccount(
                                        selectedType,
                                        accountInfo?.optString("partnerId"),
                                        accountInfo?.optString("partnerName")
                                    )
                                }
                            } catch (e: Exception) {
                                toast("授权信息有误")
                            }
                        }
                    }
                    1 -> {//失败
                        if (data != null) {
                            // A missing "reason" extra becomes an empty string, so the toast still
                            // shows, ending after the comma.
                            toast(
                                "获取${
                                    AccountType.getAccountName(selectedType)
                                }授权失败，${data.getStringExtra("reason") ?: ""}"
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
            // Passes the fill-in page's OK result and data up to this screen's caller and closes.
            // Other result codes leave this screen open.
            REQUEST_CODE_MODIFY_ACCOUNT -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
            // A successful scan only leads anywhere when the gray flag is on: it routes to
            // "/ele/manager/list" with extra_type "share" and closes. With the flag off nothing
            // happens.
            REQUEST_CODE_SCAN_SHARE_CODE -> {
                if (resultCode == RESULT_OK) {
                    if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                        ARouter.getInstance().build("/ele/manager/list")
                            .withString("extra_type", "share")
                            .navigation()
                        finish()
                    }
                }
            }
            else -> {
            }
        }
    }

    private inner class EleChannelAdapter :
        BaseQuickAdapter<EleChannel, BaseViewHolder>(R.layout.ele_acc_type) {

        /**
         * Holders are reused, so every branch sets the picture size, the picture and the tip image
         * again. Without this, a recycled cell could keep the previous channel's tip or size. The
         * branch order matches showEleChannels, so a cell's label and its click action come from
         * the same test.
         */
        override fun convert(holder: BaseViewHolder, channel: EleChannel) {
            val eleTypePicIV = holder.getView<ImageView>(R.id.ele_type_top_pic)
            val eleTypeTipIV = holder.getView<ImageView>(R.id.ele_type_top_tip)
            val eleTypeNameTV = holder.getView<TextView>(R.id.ele_type_text_bottom)
            when {
                channel.isTaoBao() -> {
                    eleTypePicIV.layoutParams.width = dip2px(90f)
                    eleTypePicIV.layoutParams.height = dip2px(35f)
                    eleTypePicIV.setImageResource(R.drawable.ele_type_pic_cainiao)
                    eleTypeTipIV.setImageDrawable(null)
                    eleTypeNameTV.text = "菜鸟电子面单"
                }
                channel.isNet() -> {
                    eleTypePicIV.layoutParams.width = dip2px(50f)
                    eleTypePicIV.layoutParams.height = dip2px(50f)
                    // Only the isNet channel shows the company's own logo, loaded from the view
                    // model as a circle.
                    eleTypePicIV.loadCircle(viewModel.companyLogoUrl)
                    eleTypeTipIV.setImageDrawable(null)
                    eleTypeNameTV.text = "网点电子面单"
                }
                channel.isJDAlpha() -> {
                    eleTypePicIV.layoutParams.width = dip2px(90f)
                    eleTypePicIV.layoutParams.height = dip2px(35f)
                    eleTypePicIV.setImageResource(R.drawable.ele_type_jd)
                    eleTypeTipIV.setImageDrawable(null)
                    eleTypeNameTV.text = "京东无界电子面单"
                }
                channel.isPDD() -> {
                    eleTypePicIV.layoutParams.width = dip2px(50f)
                    eleTypePicIV.layoutParams.height = dip2px(50f)
                    eleTypePicIV.setImageResource(R.drawable.ele_type_pdd)
                    eleTypeTipIV.setImageDrawable(null)
                    eleTypeNameTV.text = "拼多多电子面单"
                }
                channel.isYunDaDianTongDa() -> {
                    eleTypePicIV.layoutParams.width = dip2px(90f)
                    eleTypePicIV.layoutParams.height = dip2px(32f)
                    eleTypePicIV.setImageResource(R.drawable.ele_type_diantongda)
                    eleTypeTipIV.setImageResource(R.drawable.ele_type_diantongda_tip)
                    eleTypeNameTV.text = "点通达电子面单"
                }
                channel.isDouYin() -> {
                    eleTypePicIV.layoutParams.width = dip2px(50f)
                    eleTypePicIV.layoutParams.height = dip2px(50f)
                    eleTypePicIV.setImageResource(R.drawable.icon_douyin)
                    eleTypeTipIV.setImageDrawable(null)
                    eleTypeNameTV.text = "抖音电商电子面单"
                }
                channel.isKuaiShou() -> {
                    eleTypePicIV.layoutParams.width = dip2px(50f)
                    eleTypePicIV.layoutParams.height = dip2px(50f)
                    eleTypePicIV.setImageResource(R.drawable.icon_kuaishou)
                    eleTypeTipIV.setImageDrawable(null)
                    eleTypeNameTV.text = "快手电子面单"
                }
                channel.isShare() -> {
                    eleTypePicIV.layoutParams.width = dip2px(50f)
                    eleTypePicIV.layoutParams.height = dip2px(50f)
                    eleTypePicIV.setImageResource(R.drawable.ele_type_share)
                    eleTypeTipIV.setImageDrawable(null)
                    eleTypeNameTV.text = "+找好友共享面单"
                }
                else -> {
                    // Unknown channels get a zero-size picture so no image shows; the label still
                    // reads as unknown.
                    eleTypePicIV.layoutParams.width = 0
                    eleTypePicIV.layoutParams.height = 0
                    eleTypeTipIV.setImageDrawable(null)
                    eleTypeNameTV.text = "未知电子面单"
                }
            }
        }
    }

    /**
     * Types that must be ordered before auth: 3, 4, 7 and 8. Both onAccountTypeClick and the
     * eventNotBind observer use this to pick the subscribe dialog over the auth dialog.
     */
    private fun isNeedSubscribe(accountType: Int): Boolean {
        return accountType == 4//拼多多商家授权
                || accountType == 7//抖音电商
                || accountType == 8//快手电商
                || accountType == 3//京东无界
    }


    override fun onResume() {
        super.onResume()
    }

    companion object {

        /**
         * Read as an incoming extra in modify mode and also put on the auth page intent, so both
         * sides use the same key.
         */
        const val KEY_ACCOUNT_TYPE = "accountType"

        const val KEY_COM_CODE = "comcode"

        //1:修改   0：新增
        const val KEY_OPERATION_TYPE = "operationType"

        /**
         * Used for the auth page of every account type, not only one, as gotoAuthPage shows.
         */
        private const val REQUEST_CODE_CHOOSE_TAOBAO = 11

        /**
         * Result from the net-point fill-in page, opened only in modify mode.
         */
        private const val REQUEST_CODE_MODIFY_ACCOUNT = 12

        /**
         * Result from the share-code scan started by the isShare channel.
         */
        private const val REQUEST_CODE_SCAN_SHARE_CODE = 13

        const val OPERATION_TYPE_NEW = 0

        const val OPERATION_TYPE_MODIFY = 1
    }
}
