package com.eltara.courier.order.pdo.view

import android.content.Intent
import android.media.SoundPool
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.Fragment
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.mine.view.platform_dispatch_orders.GetCodeScanPage
import com.eltara.courier.mine.view.platform_dispatch_orders.InputGetCodePage
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.mine.view.steelyard.SteelyardBeepHelper
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity
import com.eltara.courier.order.helper.DetailPlaintextCoordinator
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.courier.user.UserAuthActivity
import com.eltara.courier.user.bean.AuthData
import com.eltara.data.entity.BusinessType
import com.eltara.util.BlueToothChecker

class PlatOrderDetailFragment : Fragment() {

    companion object {
        fun getInstance(expId: String): PlatOrderDetailFragment =
            PlatOrderDetailFragment().apply { currentExpId = expId }
    }

    // region viewmodel data

    lateinit var viewModel: PlatOrderDetailViewModel
    val order get() = viewModel.orderDetail
    private lateinit var plaintextCoordinator: DetailPlaintextCoordinator
    private var currentExpId: String? = null
    private val soundPool: SoundPool by lazy {
        // One stream, so at most one sound plays at a time.
        SoundPool.Builder().setMaxStreams(1).build()
    }
    /**
     * Loaded on first access, which needs the fragment attached for requireContext. SoundPool.load
     * is asynchronous, so the first play can come before loading ends and stay silent.
     */
    private val weightSoundId: Int by lazy { soundPool.load(requireContext(), com.eltara.res.R.raw.weight, 1) }
    private var moreItemIsShowing = false

    // endregion

    // region click listener

    fun initListener() {

        initListener4()
        initListener5()
        initListener7()
        initListener10()
        initListener11()
        initListener13()
        initListener14()
        initListener15()
        initListener16()
    }

    @AopKeep
    private fun initListener4() {
        // 刷新订单详情
        viewBind.orderDetailItemStatus.setOnClickListener {
            // Refreshes by currentExpId, the id given to getInstance, not by order.expid.
            viewModel.getOrderDetailEvent(currentExpId)
        }
    }

    @AopKeep
    private fun initListener5() {
        // 修改寄件人信息
        viewBind.orderDetailItemAddress.setOnClickListener {
            // Cabinet orders ignore the tap without any message.
            if (order?.checkIsCabinet() == true) return@setOnClickListener
            // Business-send orders may edit without a pickup code; all others need one uploaded
            // first.
            if (order?.checkIsBusinessSend() != true && order?.checkHasUploadGetCode() != true) {
                toast("请输入取件码后再修改寄件人信息")
                return@setOnClickListener
            }
            // The editor opens only after the coordinator has the plaintext data ready.
            plaintextCoordinator.runWithPlaintext(::plaintextAction2)
        }
    }

    @AopKeep
    private fun initListener7() {
        // 去实名认证
        viewBind.orderDetailSfVAuth.setOnClickListener {
            skipToAuthenticate()
        }
    }

    @AopKeep
    private fun initListener10() {
        // call sender
        viewBind.orderDetailItemCallBtn.setOnClickListener {
            // Same condition as in dealCallToTarget, so the empty string passed here is never
            // dialled; the dialog supplies the number.
            if (order?.checkIsPDOOrder() == true && order?.checkHasUploadGetCode() != true) {
                dealCallToTarget("")
                return@setOnClickListener
            }
            plaintextCoordinator.runWithPlaintext(::plaintextAction6)
        }
    }

    @AopKeep
    private fun initListener11() {
        // 修改收件人信息
        viewBind.orderDetailItemNumberRightIcon.setOnClickListener {
            if (order?.checkIsCabinet() == true) return@setOnClickListener
            if (order?.checkIsBusinessSend() != true && order?.checkHasUploadGetCode() != true) {
                toast("请输入取件码后再修改收件人信息")
                return@setOnClickListener
            }
            plaintextCoordinator.runWithPlaintext(::plaintextAction7)
        }
    }

    @AopKeep
    private fun initListener13() {
        // 展开更多
        viewBind.orderDetailItemTvMore.setOnClickListener {
            dealMoreItemShow(!moreItemIsShowing)
        }
    }

    @AopKeep
    private fun initListener14() {
        // 输入取件码
        viewBind.orderDetailItemKeyboard.setOnClickListener {
            startActivityForResult(Intent(activity, InputGetCodePage::class.java).putExtra("expid", order?.expid), 10016)
        }
    }

    @AopKeep
    private fun initListener15() {
        // 扫描取件码
        viewBind.orderDetailItemScanCode.setOnClickListener {
            // Better-send orders scan as WishesSent; all others as YouXuan.
            startActivityForResult(Intent(activity, GetCodeScanPage::class.java)
                .putExtra("expid", order?.expid)
                .putExtra("extra_type", if (order?.checkIsBetterSend() == true) BusinessType.WishesSent.name else BusinessType.YouXuan.name),
                10017)
        }
    }

    @AopKeep
    private fun initListener16() {
        // 查看子单
        viewBind.orderDetailItemChild.setOnClickListener {
            // A null child list opens the dialog with an empty list.
            orderDialogHelper.showChildOrderDialog(order?.childOrderNumList ?: emptyList()) {
                Router.plat().order().orderDetail(it)
            }
        }
    }

    // endregion

    // region 加密功能

    /**
     * 明文数据就绪后编辑寄件人地址
     */
    private fun plaintextAction2() {
        // 入口的判断已经在 initListener 中处理
        Router.plat().order().addressEditor(
            expId = currentExpId ?: "0",
            acceptData = plaintextCoordinator.getAcceptData(),
            senderData = plaintextCoordinator.getSenderData(),
            isEdit = if (order?.checkIsBetterSend() == true) 0 else 3
        )
    }

    /**
     * 明文数据就绪后拨打寄件人电话
     */
    private fun plaintextAction6() {
        dealCallToTarget(plaintextCoordinator.getSenderPhone())
    }

    /**
     * 明文数据就绪后编辑收件人地址
     */
    private fun plaintextAction7() {
        // 入口的判断已经在 initListener 中处理
        Router.plat().order().addressEditor(
            expId = currentExpId ?: "0",
            acceptData = plaintextCoordinator.getAcceptData(),
            senderData = plaintextCoordinator.getSenderData(),
            isEdit = if (order?.checkIsBetterSend() == true) 0 else 3
        )
    }

    /**
     * 使用明文证件号打开实名认证页
     */
    private fun skipAuthAction(it: OrderDetailData) {
        openUserAuthActivity(it.isAuthCardOverSevenDays(), plaintextCoordinator.getSendCardNo())
    }

    /**
     * 拨打号码
     */
    fun dealCallToTarget(senderPhone: String) {

        // For a PDO order whose pickup code is not uploaded yet, senderPhone is ignored and the
        // number comes from the dialog; otherwise senderPhone is dialled directly. Both paths use
        // request code 10004.
        if (order?.checkIsPDOOrder() == true && order?.checkHasUploadGetCode() != true) {

            orderDialogHelper.showCallSenderDialog(order?.expid ?: "0") {
                SystemIntent.startCall(this, it, 10004)
            }
        } else {
            SystemIntent.startCall(this, senderPhone, 10004)
        }
    }

    // endregion

    private fun showInputVolumeDialog() {
        orderDialogHelper.showInputVolumeDialog(order?.comcode ?: "", order?.servicetype ?: "") { w, l, w1, h ->
            viewBind.orderDetailItemWeight.setItemContent(if ((order?.weight ?: 0.0) >= w) order?.weight.getStringValue("0.0") else w.toString())
            // Volume is saved as "l × w1 × h", e.g. 10 × 20 × 30.
            viewModel.updateVolume("$l × $w1 × $h")
            viewBind.orderDetailItemVolume.setItemContent("$l × $w1 × $h")
            // Sync runs only after both the weight and volume fields are updated.
            viewModel.syncOrderInfo()
        }
    }

    private fun steelyardStatusClick() {
        // With Bluetooth off the system Bluetooth settings open instead, and steelyard settings
        // are not shown.
        if (BlueToothChecker.isBlueDisable()) {
            toast("请先开启蓝牙")
            val blueSettingIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            startActivity(blueSettingIntent)
            return
        }
        startActivity(SteelyardSettingActivity.getSteelyardSettingIntent(requireActivity()))
    }

    private fun getSteelyardWeight() {
        val result = BlueToothSteelyardManager.getInstance().getLastWeight()
        if (result.checkValueEffective()) {
            // 蓝牙电子秤数值返回之后自动填写
            viewBind.orderDetailItemWeight.setItemContent(result!!)
            // 电子秤返回数值蜂鸣器播报
            if (SteelyardBeepHelper.tryBeep(result)) {
                // Full volume on both channels, priority 1, no loop, normal rate.
                soundPool.play(weightSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
            }
            toast("获取重量 $result")
        } else {
            toast("当前未获取到重量")
        }
    }

    private fun skipToAuthenticate() {
        val orderDetailData = viewModel.orderDetail ?: return
        val isOverThreeDays = orderDetailData.isAuthCardOverSevenDays()
        // The plaintext card number is fetched only for a certified sender whose card is not over
        // the limit. Otherwise the page opens with no plaintext and falls back to the order's
        // cardno.
        if (orderDetailData.checkSenderCertification() && !isOverThreeDays) {
            // 证件未过期时先获取明文证件号
            plaintextCoordinator.runWithPlaintext { skipAuthAction(orderDetailData) }
        } else {
            openUserAuthActivity(isOverThreeDays, null)
        }
    }

    // 已实名且证件未过期时优先使用明文证件号，否则使用订单中的证件号
    fun openUserAuthActivity(overSevenDays: Boolean, plaintextCardNo: String?) {
        val orderDetail = viewModel.orderDetail
        // A sender who is not certified gets no AuthData.
        val authData = if (orderDetail?.checkSenderCertification() == true) {
            AuthData(
                orderDetail.realname.toString(),
                if (overSevenDays || plaintextCardNo.isNullOrEmpty()) orderDetail.cardno ?: "" else plaintextCardNo,
                orderDetail.cardType.toString()
            )
        } else {
            null
        }
        // 手机号优先取缓存的明文数据
        val phone = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(orderDetail?.expid ?: "")?.senderPlaintextPhone()
            ?.takeIf { it.isNotEmpty() } ?: orderDetail?.senderMobile
        startActivityForResult(
            UserAuthActivity.newIntent(requireActivity(), orderDetail?.expid, authData, false, true, phone, overSevenDays),
            10003
        )
    }


    private fun dealPrintClicked() {
        // A missing order counts as not printed and goes straight to the normal print menu.
        val hasPrinted = viewModel.orderDetail?.checkHasPrinted() == true
        if (hasPrinted) {
            orderPrintHelper.showIfPrintCopyMenu({
                // 补打单
                showPrintMenu(true)
            }, {
                // 普通打印
                showPrintMenu(false)
            })
        } else {
            showPrintMenu(false)
        }
    }

    private fun dealMoreItemShow(isShow: Boolean) {
        // The flag has to follow the shown state, because the click listener toggles from it.
        moreItemIsShowing = isShow
        viewBind.orderDetailItemTvMore.text = if (isShow) "收起" else "更多"
        viewBind.orderDetailItemLlMoreContent.visibility = if (isShow) View.VISIBLE else View.GONE
        val rotateAnimation = if (isShow) {
            // Rotates about the icon's centre (0.5, 0.5 of its own size).
            RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        // Without fillAfter the arrow would snap back to 0° when the animation ends.
        rotateAnimation.fillAfter = true
        viewBind.orderDetailItemIvMore.startAnimation(rotateAnimation)
    }

    private fun showExpressNumChangeConfirm() {
        orderDialogHelper.showExpressNumChangeDialog(order?.kuaidinum ?: "",
            viewBind.orderDetailItemNumber.getItemEtContent(), {
                viewModel.updateExpressNumber(order?.kuaidinum, false, true)
            }, {
                sendEventMessage(1)
            })
    }

}
