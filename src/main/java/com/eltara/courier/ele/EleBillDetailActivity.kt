/*
 * Shows and edits one e-bill (electronic waybill) account, passed in as an ExpressBrandInfo under
 * "extra_data", and closes at once if that extra is missing. onCreate gets EleBillDetailViewModel,
 * hooks its loading state, seeds it with the account, then builds the views and registers the
 * observers, in that order, because renderAccountInfo uses mBtnDelete, which initView creates.
 * User actions go to view-model calls, and results come back through LiveData: detail drives the
 * main rendering, and one-shot events open dialogs or close the page. Pages started for a result
 * (account switch, Bluetooth template, cloud template) report back through onActivityResult, keyed
 * by the request codes in the companion.
 */
package com.eltara.courier.ele

import com.eltara.courier.base.ext.attachLoading
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.eltara.base.BaseViewBindingActivity
import com.eltara.bean.ExpressBrandInfo
import com.eltara.constants.WebHelper
import com.eltara.courier.PicShowPage
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.ripple
import com.eltara.courier.base.util.glide.BlurTransformation
import com.eltara.courier.brand.BrandShareManageActivity
import com.eltara.courier.brand.EleBillModifyRecordActivity
import com.eltara.courier.databinding.PageEleOrderSettingBinding
import com.eltara.courier.ele.model.EleTemplate
import com.eltara.courier.ele.model.NetAddress
import com.eltara.courier.mine.view.ele.ApplyAccountInputInfoPage
import com.eltara.courier.mine.view.ele.EleOrderTemplateView
import com.eltara.courier.pojo.login.LoginData
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.eltara.widget.dialog.WheelDialogNew
import com.qmuiteam.qmui.util.QMUIViewHelper

import java.text.MessageFormat

class EleBillDetailActivity : BaseViewBindingActivity<PageEleOrderSettingBinding>() {

    companion object {
        //切换账户
        private const val REQUEST_CODE_MODIFY_ACCOUNT = 0
        /**
         * Request codes told apart in onActivityResult: Bluetooth template edit returns here with
         * an EleTemplate under "extra_result_data".
         */
        private const val REQUEST_CODE_SET_TEMPLATE_BT = 1
        /**
         * Cloud template edit returns here, and its EleTemplate goes to setCloudTemplate instead
         * of setBTTemplate.
         */
        private const val REQUEST_CODE_SET_TEMPLATE_CLOUD = 2
    }

    lateinit var viewModel: EleBillDetailViewModel

    override fun createViewBinding(): PageEleOrderSettingBinding {
        return PageEleOrderSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(EleBillDetailViewModel::class.java)
        // Hooked up before the extra is checked, so the loading state is attached even when the
        // page finishes straight away.
        attachLoading(viewModel.globalLoading)
        // The safe cast also sends a wrong-typed extra down the finish path; the return is needed
        // so that initView and registerObservers never run without an account.
        val accountInfo = intent.getSerializableExtra("extra_data") as? ExpressBrandInfo
        if (accountInfo == null) {
            finish()
            return
        }
        // isFirstIn is true only here; the refresh after an account switch in onActivityResult
        // passes false.
        viewModel.refreshAccountInfo(accountInfo,isFirstIn = true)
        initView()
        registerObservers()
    }

    /**
     * Created in initView and made visible only once renderAccountInfo has a detail, so delete
     * can't be tapped before an account is loaded.
     */
    private lateinit var mBtnDelete: Button

    /**
     * Builds the delete confirmation from the current detail and does nothing if none is loaded;
     * only the right button calls viewModel.delete(), and success comes back through
     * eventDeleteSuccess.
     */
    private fun showConfirmDeleteDialog() {
        val detail = viewModel.detail.value ?: return
        var dialogTitle = "确认删除？"
        // Accounts used in PDO get a longer warning (both the dedicated-shipping and the
        // platform-push e-bills are deleted) and a "continue delete" button in place of the plain
        // confirm.
        if (detail.isUseInPDO()) {
            dialogTitle = "删除后，专属寄件和平台推单的电子面单都会被删除。可能会导致推单被关闭。"
        }
        val ensureText = if (detail.isUseInPDO()) "继续删除" else "确定"
        val dialog = MineYesOrNotDialog(this)
        dialog.setDialogTitle(dialogTitle)
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText(ensureText)
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                viewModel.delete()
            }

            override fun leftButtonClick() {
            }
        })
        dialog.show()
    }

    private fun showChooseAddressDialog(netAddresses: List<NetAddress>) {
        val detail = viewModel.detail.value ?: return
        // The wheel shows displayFormat strings, but the server wants uploadFormat, so the choice
        // is mapped back in the ensure handler.
        val netAddressDisplay = netAddresses.map { it.displayFormat }.toTypedArray()
        val wdn = WheelDialogNew(this, netAddressDisplay)
        wdn.textSize = 16f.dip2px().toFloat()
        wdn.setDialogTitle("请选择" + detail.accountName + "默认地址")
        wdn.setOnEnsureClickListener {
            // Matches the selected string back to its NetAddress; if two addresses share a display
            // string the first wins, and if none matches an empty string is sent to updateAddress.
            val uploadFormat =
                netAddresses.firstOrNull { netAddress -> netAddress.displayFormat == it }?.uploadFormat
                    ?: ""
            viewModel.updateAddress(uploadFormat)
        }
        wdn.show()
    }


    private fun showToAuthDialog() {
        val detail = viewModel.detail.value ?: return
        val dialog = MineYesOrNotDialog(this)
        dialog.setDialogTitle("${detail.accountName}电子面单需要重新认证")
        dialog.setLeftButtonText("取消")
        dialog.setRightButtonText("去认证")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                // Opens the auth page for this account type only; compare showOpenAccountDialog,
                // which also jumps to step 2.
                val intent = Intent(this@EleBillDetailActivity, EleAcctAuthActivity::class.java)
                intent.putExtra("accountType", detail.accountType)
                startActivity(intent)
            }

            override fun leftButtonClick() {
            }
        })
        dialog.show()
    }


    private fun showOpenAccountDialog() {
        val detail = viewModel.detail.value ?: return
        val companyName = viewModel.companyName
        val accountName = detail.accountName.toString()
        // The dialog sets only a positive button, which sends the user to step 2 of
        // EleAcctAuthActivity for this accountType.
        AlertDialog.Builder(this)
            .setTitle("您的${accountName}账号尚未启用${companyName}电子面单")
            .setPositiveButton("去$accountName" + "申请电子面单") { _, _ ->
                val intent = Intent(this, EleAcctAuthActivity::class.java)
                intent.putExtra("step", 2)
                intent.putExtra("accountType", detail.accountType)
                startActivity(intent)
            }.create().show()
    }


    private fun showChooseNetDialog(netNames: List<String>) {
        val wdn = WheelDialogNew(this, netNames.toTypedArray())
        wdn.setDialogTitle("请选择所属网点")
        wdn.setOnEnsureClickListener {
            // The chosen net name string is passed as is; the list comes from eventChooseNet.
            viewModel.updateNetName(it)
        }
        wdn.show()
    }


    private fun registerObservers() {
        // NoNullObserver is used for detail and billFee, so renderAccountInfo is never handed a
        // null account.
        viewModel.detail.observe(this, NoNullObserver {
            renderAccountInfo(it)
        })
        viewModel.carrierEleBillFee.observe(this, NoNullObserver { billFee ->
            viewBind.acctViewCarrier.setCarrierBillFee(billFee)
        })
        // A plain Observer, because a null share status is meaningful here: it hides the
        // share-count row. Nothing happens until detail is loaded.
        viewModel.eleShareStatus.observe(this, Observer {
            val detail = viewModel.detail.value ?: return@Observer
            // Shared-from-other accounts swap the self-owned block for the share view, which gets
            // a copy of the status with leftCount taken from the detail.
            if (it != null && it.isShareFromOther) {
                visible(viewBind.acctViewShare)
                gone(viewBind.containerEleBillSelf)
                viewBind.acctViewShare.setShareStatus(
                    it.copy(
                        leftCount = detail.leftCount
                    )
                )
            } else {
                visible(viewBind.containerEleBillSelf)
                gone(viewBind.acctViewShare)
                // Own accounts show the "shared with N people" row only when a status exists and
                // the account is not still being applied for; e.g. shareCount 3 gives
                // "该电子面单账号已共享给3人使用".
                if (it != null && !detail.isApplying()) {
                    visible(viewBind.containerShareStatus)
                    viewBind.tvShareCount.text =
                        MessageFormat.format("该电子面单账号已共享给{0}人使用", it.shareCount)
                } else {
                    gone(viewBind.containerShareStatus)
                }
            }

        })
        viewModel.platAcctApplyGuideUrl.observe(this, Observer {
            // The guide link's visibility follows whether a guide URL is present, and a click
            // opens that URL in a web page titled with the company name.
            viewBind.tvApplyGuide.setGone(!it.isNullOrEmpty())
            viewBind.tvApplyGuide.setOnClickListener { view ->
                WebHelper.openWeb(this, it, "如何获取${viewModel.companyName}电子面单")
            }
        })
        // RESULT_OK tells the caller the account was deleted; closing by eventClosePage sets no
        // result.
        viewModel.eventDeleteSuccess.observe(this, EventObserver {
            setResult(RESULT_OK)
            finish()
        })
        viewModel.eventClosePage.observe(this, EventObserver {
            finish()
        })
        viewModel.eventNotAuth.observe(this, EventObserver {
            showToAuthDialog()
        })
        viewModel.eventNotOpen.observe(this, EventObserver {
            showOpenAccountDialog()
        })
        viewModel.eventChooseNet.observe(this, EventObserver { netNames ->
            showChooseNetDialog(netNames)
        })
        viewModel.eventChooseAddress.observe(this, EventObserver { netAddresses ->
            showChooseAddressDialog(netAddresses)
        })
    }

    private fun initView() {
        // The self, share-status and share views start hidden; the eleShareStatus observer decides
        // which of them appear.
        gone(viewBind.containerEleBillSelf)
        gone(viewBind.containerShareStatus)
        gone(viewBind.acctViewShare)
        viewBind.topBar.setTitle("电子面单设置")
        val backView = viewBind.topBar.addLeftBackImageButton().ripple()
        backView.setOnClickListener { onBackPressed() }
        mBtnDelete = viewBind.topBar.addRightTextButton("删除", QMUIViewHelper.generateViewId())
        gone(mBtnDelete)
        mBtnDelete.setOnClickListener {
            val detail = viewModel.detail.value
            if (detail != null) {
                // Accounts with hundredFlag can't be deleted here; the tip names detail.fromUser
                // as the one to ask.
                if (detail.hundredFlag) {
                    showTip("温馨提示", "请联系${detail.fromUser}删除面单。")
                } else {
                    showConfirmDeleteDialog()
                }
            }
        }
        viewBind.tvChangeAccount.setOnClickListener {
            val intent = Intent(this, EleAcctTypeActivity::class.java)
            intent.putExtra("comcode", viewModel.comCode)
            // operationType 1 and the current comCode and accountType go to the account-type page;
            // a picked account comes back under "extra_data" for REQUEST_CODE_MODIFY_ACCOUNT.
            intent.putExtra("operationType", 1)
            intent.putExtra("accountType", viewModel.accountType)
            //灰度开启时，将面单 id 带给切换页面
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                // The id may be null if no detail is loaded yet.
                val accountInfo = viewModel.detail.value
                intent.putExtra("id", accountInfo?.id)
            }
            startActivityForResult(intent, REQUEST_CODE_MODIFY_ACCOUNT)
        }
        viewBind.containerShareStatus.ripple(false).setOnClickListener {
            val detail = viewModel.detail.value ?: return@setOnClickListener
            // A missing comcode or share status becomes an empty string before the
            // share-management intent is built.
            val comCode = detail.comcode ?: ""
            val shareContent = viewModel.currentEleShareStatus?.shareContent ?: ""
            val companyName = viewModel.companyName
            val intent = BrandShareManageActivity.newIntent(
                this,
                companyName,
                comCode,
                shareContent
            )
            startActivity(intent)
        }
        // Platform account taps go straight to the view model, which answers through
        // eventChooseNet, eventChooseAddress, eventNotAuth or eventNotOpen.
        viewBind.acctViewPlatform.setDedicate(object : PlatformAcctView.Dedicate {
            override fun onNetNameClick() {
                viewModel.onNetNameClick()
            }

            override fun onNetAddressClick() {
                viewModel.onNetAddressClick()
            }

            override fun onAccountStatusClick() {
                viewModel.checkAccountStatus()
            }
        })
        viewBind.acctViewNetPoint.setDedicate {
            val intent = Intent(this, ApplyAccountInputInfoPage::class.java)
            intent.putExtra("comcode", viewModel.comCode)
            startActivity(intent)
        }
        viewBind.acctViewShare.setDedicate(object : ShareAcctView.Dedicate {
            override fun jumpToQueryModifyRecord() {
                val detail = viewModel.detail.value ?: return
                startActivity(
                    EleBillModifyRecordActivity.newIntent(
                        this@EleBillDetailActivity,
                        detail.comcode ?: ""
                    )
                )
            }

        })
        //蓝牙打印面单
        viewBind.eleTemplateBt.setDedicate(object : EleOrderTemplateView.Dedicate {
            override fun onEditClick() {
                val detail = viewModel.detail.value
                // && binds tighter than ||, so editing is allowed when the loaded detail has def
                // == 1, or whenever the user is not a manager; e.g. a manager on a detail with def
                // 0 gets the toast.
                if (detail != null && detail.def == 1 || !LoginData.isManager()) {
                    val comCode = viewModel.comCode
                    // Template type 0 means Bluetooth and passes appTempId; the cloud editor below
                    // passes 1 and tempId.
                    val intent = TemplatePreviewActivity.newIntent(this@EleBillDetailActivity, 0,comCode, viewModel.currentDetail?.appTempId)
                    startActivityForResult(intent, REQUEST_CODE_SET_TEMPLATE_BT)
                } else {
                    toast("修改打印模板，请先将该面单设为打单优先")
                }

            }

            override fun onPicClick() {
                toShowPicPage(viewModel.bTTemplateUrl)
            }

        })
        //云打印面单
        viewBind.eleTemplateCloud.setDedicate(object : EleOrderTemplateView.Dedicate {
            override fun onEditClick() {
                val intent =
                    TemplatePreviewActivity.newIntent(
                        this@EleBillDetailActivity,
                        1,
                        viewModel.comCode,
                        viewModel.currentDetail?.tempId
                    )
                startActivityForResult(intent, REQUEST_CODE_SET_TEMPLATE_CLOUD)
            }

            override fun onPicClick() {
                toShowPicPage(viewModel.cloudTemplateUrl)
            }

        })

        viewBind.elePriorityIvTip.setOnClickListener {
            showTip(
                "打单优先",
                "　　打单时，如快递品牌下有多个可用电子面单，默认使用打单优先的电子面单取号及打印。\n　　同个快递品牌下，仅有一个面单可设为打单优先。",
                "我知道了"
            )
        }
        viewBind.elePriorityRbSetting.setOnClickListener {
            val detail = viewModel.detail.value
            // Tapping an already-preferred account does nothing; otherwise the button is unchecked
            // at once and setEleDefaultPriority is asked to change it, and its checked state is
            // left to renderAccountInfo, which sets it from def when detail is observed again.
            if (detail?.def == 1) return@setOnClickListener
            viewBind.elePriorityRbSetting.isChecked = false
            viewModel.setEleDefaultPriority()
        }
    }


    private fun renderBTTemplate(accountInfo: ExpressBrandInfo) {
        // The preview image is shown blurred; the full picture opens through onPicClick in
        // PicShowPage.
        Glide.with(this).load(accountInfo.appTempUrl)
            .transform(BlurTransformation(8, 2))
            .into(viewBind.eleTemplateBt.preview)
        viewBind.eleTemplateBt.setName(accountInfo.appTempName)
        viewBind.eleTemplateBt.setSize(accountInfo.blueToothSize)
        viewBind.eleTemplateBt.setIfLogo(accountInfo.blueToothIfPrintLogo())
    }


    private fun renderCloudTemplate(accountInfo: ExpressBrandInfo) {
        Glide.with(this).load(accountInfo.tempUrl)
            .transform(BlurTransformation(8, 2))
            .into(viewBind.eleTemplateCloud.preview)
        viewBind.eleTemplateCloud.setName(accountInfo.tempName)
        viewBind.eleTemplateCloud.setSize(accountInfo.cloudSize)
        viewBind.eleTemplateCloud.setIfLogo(accountInfo.cloudIfPrintLogo())
    }


    /**
     * Three layouts: hundredFlag accounts get the carrier view; other accounts get the normal
     * block, with the platform view for third-party accounts and the net-point view for the rest.
     * Both template panels are rendered in every case.
     */
    private fun renderAccountInfo(accountInfo: ExpressBrandInfo) {
        visible(mBtnDelete)
        if (!accountInfo.hundredFlag) {
            gone(viewBind.acctViewCarrier)
            visible(viewBind.containerEleBillFlNormal)
            if (accountInfo.isThirdPartAccount()) {
                visible(viewBind.acctViewPlatform)
                gone(viewBind.acctViewNetPoint)
                viewBind.acctViewPlatform.setAccountInfo(accountInfo)
            } else {
                visible(viewBind.acctViewNetPoint)
                gone(viewBind.acctViewPlatform)
                //渲染网点账户信息
                viewBind.acctViewNetPoint.setAccountInfo(accountInfo)
            }
        } else {
            viewBind.acctViewCarrier.setCarrierEleDetail(accountInfo)
            visible(viewBind.acctViewCarrier)
            gone(viewBind.containerEleBillFlNormal)
            // Only prepaid hundred accounts ask for the fee, which arrives later through the
            // carrierEleBillFee observer.
            if (accountInfo.isPrePayHundredEle()) {
                viewModel.getCarrierEleBillFee(accountInfo)
            }
        }
        renderBTTemplate(accountInfo)
        renderCloudTemplate(accountInfo)
        // Reads def from the LiveData, not from the parameter; the two are the same object when
        // called from the detail observer.
        viewBind.elePriorityRbSetting.isChecked = viewModel.detail.value?.def == 1
        // This method only shows the priority section for managers; it never hides it.
        if (LoginData.isManager()) {
            visible(viewBind.elePriorityLlContent)
        }
    }


    private fun toShowPicPage(url: String?) {
        val intent = Intent(this, PicShowPage::class.java)
        // "cache" true is passed with the image URL, and the page opens with alpha fade
        // animations.
        intent.putExtra("pic_source", url)
        intent.putExtra("cache", true)
        this.startActivity(intent)
        overridePendingTransition(
            R.anim.activity_in_alpha,
            R.anim.activity_out_alpha
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child pages change nothing, for every request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_MODIFY_ACCOUNT -> {
                data?.getSerializableExtra("extra_data")?.let {
                    // A wrong-typed extra is ignored; a valid one refreshes the account with
                    // isFirstIn false and then reloads templates for its comcode, or an empty
                    // string if comcode is null.
                    if (it !is ExpressBrandInfo) return@let
                    viewModel.refreshAccountInfo(it,isFirstIn = false)
                    val comCode = it.comcode ?: ""
                    viewModel.getMyTemplate(false,comCode)
                }

            }
            REQUEST_CODE_SET_TEMPLATE_BT -> {
                val template = data?.getSerializableExtra("extra_result_data")
                    ?: return
                // Both template branches accept only an EleTemplate under "extra_result_data" and
                // return quietly otherwise.
                if (template !is EleTemplate) return
                viewModel.setBTTemplate(template)
            }
            REQUEST_CODE_SET_TEMPLATE_CLOUD -> {
                val template = data?.getSerializableExtra("extra_result_data")
                    ?: return
                if (template !is EleTemplate) return
                viewModel.setCloudTemplate(template)
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
