/*
 * Shows the detail page of a paid courier order and lets the courier edit the order number and
 * remark, verify the sender's identity, print, share and jump to related pages. onCreate reads the
 * order id, gets the shared OrderManagerViewModel and the page's own OrderDetailViewModel, and
 * registers observers. onViewCreated creates the plaintext coordinator and the listeners, then
 * requests the detail. The view model reports progress through getOrderDetailEvent and delivers
 * data through orderDetailUpdate, which adapterOrderDetail renders into the views. Number and
 * remark edits are delayed through MyHandler and uploaded when the timer fires or in onPause, and
 * actions that expose personal data go through plaintextCoordinator.runWithPlaintext.
 */
package com.eltara.courier.order.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.eltara.courier.R
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.FragmentOrderDetailPaidBinding
import com.eltara.courier.elesave.EleSavePage
import com.eltara.courier.mine.view.exception_tell.ExceptionTellPage
import com.eltara.courier.mine_new.helper.QueryPkgCodeShareHelper
import com.eltara.courier.order.helper.DetailPlaintextCoordinator
import com.eltara.courier.order.helper.OrderPrintHelper
import com.eltara.courier.order.helper.PlaintextDisplayHelper
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.viewmodel.OrderDetailViewModel
import com.eltara.courier.order.viewmodel.OrderManagerViewModel
import com.eltara.courier.order.widget.ChildOrderNumberDialog
import com.eltara.courier.order.widget.OrderParamsItemHelper
import com.eltara.courier.order.widget.OrderParamsItemView
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.order_detail.view.PrintRecordPage
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.scan.OtherScanSupportBase
import com.eltara.courier.tools.share.SocialShareData
import com.eltara.courier.tools.share.SocialShareHelper
import com.eltara.courier.user.UserAuthActivity
import com.eltara.courier.user.bean.AuthData
import com.eltara.util.SpannableUtil
import com.eltara.widget.SendOrderToClientDialog
import com.eltara.widget.dialog.CopyOrderDialog

import java.math.BigDecimal
import java.text.DecimalFormat

import org.json.JSONObject

import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.encryptAsID
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.arch.getViewModel

class PaidOrderDetailFragment : Fragment() {

    internal lateinit var viewBind: FragmentOrderDetailPaidBinding
    internal lateinit var viewModel: OrderDetailViewModel

    /**
     * Assigned only in adapterOrderDetail. Every listener and observer that reads it needs at
     * least one orderDetailUpdate to have arrived first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentOrderDetail: OrderDetailData

    private lateinit var parentViewModel: OrderManagerViewModel
    /**
     * Set only when getOrderDetailEvent succeeds with both values present. dealKDNumberShow reads
     * it in the editable-number branch, so that event must come before the matching
     * orderDetailUpdate.
     */
    private lateinit var companySupportData: CompanySupportData
    /**
     * Assigned in onViewCreated, but the observers registered in onCreate call it, so they depend
     * on their events arriving after the view exists.
     */
    private lateinit var plaintextCoordinator: DetailPlaintextCoordinator

    /**
     * Order id from the "id" argument, or empty when that argument is missing. It is used for
     * loading, retrying, SMS sharing, copying and the print-record and feedback pages.
     */
    private var currentExpId: String = ""
    /**
     * Carries only the two delayed upload messages, EVENT_UPDATE_KUAIDI_NUMBER and
     * EVENT_UPDATE_ORDER_REMARK.
     */
    private val myHandler = MyHandler(this)

    /**
     * Built on first use and not cancellable by the user. It is shared by globalLoading and by the
     * plaintext coordinator.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    /**
     * Built once, on first access, and then re-attached to the number row on every refresh. This
     * is why dealKDNumberShow clears the row's extra views before adding it again.
     */
    private val itemViewChildOrder by lazy {
        OrderParamsItemHelper.getTextTagView(requireContext(), "查看子单", color(R.color.orange_ff7f02), 0f, R.drawable.rect_orange, dip2px(4f), dip2px(4f))
    }

    private val itemViewScan by lazy {
        OrderParamsItemHelper.getScanImageView(requireContext(), dip2px(8f), 0, dip2px(16f), dip2px(16f))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one written by newInstance.
        currentExpId = arguments?.getString("id") ?: ""

        parentViewModel = requireActivity().getViewModel(OrderManagerViewModel::class.java)
        viewModel = getViewModel(OrderDetailViewModel::class.java)
        // Observers are registered with the fragment itself as lifecycle owner, before any view is
        // inflated.
        initObservers()
    }

    override fun onPause() {
        super.onPause()
        // A number or remark edit still waiting out its 2000/2888 ms delay is uploaded now,
        // before every queued message is dropped.
        if (myHandler.hasMessages(EVENT_UPDATE_KUAIDI_NUMBER)) updateKuaidiNumber()
        if (myHandler.hasMessages(EVENT_UPDATE_ORDER_REMARK)) updateOrderRemark()
        // Runs after the flush above, so no upload message can fire while the page is paused.
        myHandler.removeCallbacksAndMessages(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = FragmentOrderDetailPaidBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is passed as a lambda, so the coordinator reads currentExpId at the time of each
        // use.
        plaintextCoordinator = PlaintextDisplayHelper.observeDetailPlaintextEvent(
            this,
            this,
            { currentExpId },
            progressHelper,
            viewBind.orderDetailSenderInfo,
            viewBind.orderDetailReceiverInfo
        )
        initListener()
        // The request comes after the listeners are set up. The results come back only through the
        // observers registered in onCreate.
        viewModel.getOrderDetailEvent(currentExpId)
    }

    // region 页面回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both handled results read their values from the intent, so a return without data is
        // ignored whatever its codes.
        if (data == null) return

        if (requestCode == REQUEST_CODE_SKIP_TO_AUTHENTICATE && resultCode == Activity.RESULT_OK) {  // 认证身份
            dealAuthenticateReturn(data)
        } else if (requestCode == REQUEST_CODE_SKIP_TO_SCAN && resultCode == Activity.RESULT_OK) {    // 扫单更新单号
            // The scanned value comes from the "text" extra, with an empty string when the extra
            // is absent.
            viewBind.orderDetailItemNumber.setItemContent(data.getStringExtra("text") ?: "")
        }
    }

    private fun dealAuthenticateReturn(data: Intent) {
        currentOrderDetail.realname = data.getStringExtra("name")
        currentOrderDetail.cardno = data.getStringExtra("cardno")
        // Numbers longer than 10 characters keep their first 8 and last 2 characters, and the rest
        // becomes eight asterisks. For example, an 18-character number shows 8 characters,
        // "********", then 2 characters. Shorter or missing numbers show only "********".
        currentOrderDetail.encryptCardInfo = "实名寄件：${currentOrderDetail.realname} " + if (currentOrderDetail.cardno.orEmpty().length > 10) {
            currentOrderDetail.cardno.orEmpty()
                .replaceRange(8, currentOrderDetail.cardno.orEmpty().length - 2, "********")
        } else {
            "********"
        }
        // Marks the sender as verified straight away, without reloading the order.
        viewBind.orderDetailSenderInfo.setAuthStatus(0, true)
    }
// endregion

// region 页面相关Ob
    private fun initObservers() {
        parentViewModel.run {
            finishActivityEvent.observe(this@PaidOrderDetailFragment, EventObserver { requireActivity().finish() })
            showMoreOperationEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                // Reads the view model's orderDetail rather than currentOrderDetail. When that is
                // null, only a toast is shown.
                if (viewModel.orderDetail != null) {
                    parentViewModel.createActionSheetForPaid(viewModel.orderDetail!!).show(childFragmentManager, null)
                } else {
                    "当前状态无更多操作".toast()
                }
            })
            // Sends only the id; the dialog is given nothing else from the order.
            shareNumberBySmsEvent.observe(this@PaidOrderDetailFragment, EventObserver { SendOrderToClientDialog().setOrderExpId(currentExpId).show(childFragmentManager, null) })
            shareNumberByWXEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                SocialShareHelper()
                    .bind(activity)
                    .share(SocialShareData.shareExpressNumber(activity, currentOrderDetail.kuaidinum))
            })
            shareQueryPkgCodeEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                QueryPkgCodeShareHelper.shareOrShowVip(this@PaidOrderDetailFragment)
            })
            copyOrderInfoEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                // Copying, like the electronic-sheet save below, runs inside runWithPlaintext, so
                // the plaintext step happens before the dialog opens.
                plaintextCoordinator.runWithPlaintext { CopyOrderDialog(activity, currentExpId).show() }
            })
            skipToPrintRecordEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                startActivity(Intent(activity, PrintRecordPage::class.java).putExtra("expid", currentExpId))
            })
            printCopyEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                // Serializes the whole current detail with Gson into a JSONObject and passes true.
                // dealPrintClicked passes false for the same call.
                orderPrintHelper.showPrintMenu(JSONObject(Gson().toJson(currentOrderDetail)), true)
            })
            saveEleEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                plaintextCoordinator.runWithPlaintext { skipToEleSave() }
            })
            abnormalFeedbackEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                startActivity(Intent(activity, ExceptionTellPage::class.java).putExtra("expid", currentExpId))
            })
        }
        viewModel.run {
            globalLoading.observe(this@PaidOrderDetailFragment, EventObserver {
                when (it.status) {
                    // RUNNING shows the message, or an empty one. SUCCESS and FAILED both hide the
                    // dialog, and any other status does nothing.
                    Status.RUNNING -> progressHelper.show(it.msg ?: "")
                    Status.SUCCESS -> progressHelper.hide()
                    Status.FAILED -> progressHelper.hide()
                    else -> {}
                }
            })
            getOrderDetailEvent.observe(this@PaidOrderDetailFragment, EventObserver {
                // The event splits into status, detail and company support data. A SUCCESS with
                // either value null shows the empty state and leaves companySupportData untouched.
                val (status, orderDetail, supportData) = it
                when (status) {
                    Status.RUNNING -> viewBind.orderDetailStatusView.showLoading()
                    Status.FAILED -> viewBind.orderDetailStatusView.showError()
                    Status.SUCCESS -> if (orderDetail != null && supportData != null) {
                        companySupportData = supportData
                        viewBind.orderDetailStatusView.showContent()
                    } else {
                        viewBind.orderDetailStatusView.showEmpty()
                    }
                    else -> {}
                }
            })
            // Rendering is kept apart from the status handling above. Null values are skipped.
            orderDetailUpdate.observe(this@PaidOrderDetailFragment, NoNullObserver { if (it != null) adapterOrderDetail(it) })
        }
    }
// endregion

// region 初始化
    private fun initListener() {
        viewBind.run {
            // A retry asks again for the same id.
            orderDetailStatusView.setOnRetryClickListener { viewModel.getOrderDetailEvent(currentExpId) }
            orderDetailSenderInfo.run {
                // Copies the address, name and phone as the view currently shows them, joined by
                // two spaces.
                setOnLongClickListener { _ ->
                    viewModel.copyContentToClipboard(requireContext(), "${viewBind.orderDetailSenderInfo.getAddress()}  ${viewBind.orderDetailSenderInfo.getName()}  ${viewBind.orderDetailSenderInfo.getPhone()}", "寄方信息")
                    true
                }
                setOnAuthClickedListener { skipToAuthenticate() }
                setOnAuthLongClickedListener {
                    // Acts only for a verified sender. With the eye toggle on, it copies the
                    // view's plaintext number, or the stored card number if that is empty.
                    // Otherwise it copies the stored number after encryptAsID.
                    if (currentOrderDetail.checkSenderCertification()) {
                        val cardNo = if (orderDetailSenderInfo.isEyeChecked()) {
                            orderDetailSenderInfo.getPlaintextCardNo().ifEmpty {
                                currentOrderDetail.cardno.orEmpty()
                            }
                        } else {
                            currentOrderDetail.cardno.orEmpty().encryptAsID()
                        }
                        viewModel.copyContentToClipboard(requireContext(), "${currentOrderDetail.realname.orEmpty()}  ${cardNo}", "身份证信息")
                    }
                    true
                }
                setOnPhoneClickedListener {
                    plaintextCoordinator.runWithPlaintext {
                        // Uses the cached plaintext sender phone when it is non-empty and
                        // senderMobile otherwise. ACTION_DIAL only fills in the dialer and does
                        // not place the call.
                        val phone = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(currentOrderDetail.expid.orEmpty())?.senderPlaintextPhone().takeIf { !it.isNullOrEmpty() } ?: currentOrderDetail.senderMobile
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    }
                }
            }
            orderDetailReceiverInfo.run {
                setOnLongClickListener { _ ->
                    viewModel.copyContentToClipboard(requireContext(), "${viewBind.orderDetailReceiverInfo.getAddress()}  ${viewBind.orderDetailReceiverInfo.getName()}  ${viewBind.orderDetailReceiverInfo.getPhone()}", "收方信息")
                    true
                }
            }
            orderDetailDescInfo.setOnCopyOrderClickedListener {
                // Unlike copyOrderInfoEvent, this path opens the dialog without going through
                // runWithPlaintext.
                CopyOrderDialog(activity, currentExpId).show()
            }
            itemViewChildOrder.setOnClickListener {
                showChildOrderDialog()
            }
            itemViewScan.setOnClickListener {
                // The result comes back with REQUEST_CODE_SKIP_TO_SCAN and is written into the
                // number field in onActivityResult.
                startActivityForResult(Intent(activity, OtherScanSupportBase::class.java), REQUEST_CODE_SKIP_TO_SCAN)
            }
        }
    }

    private fun showChildOrderDialog() {
        // Long-pressing an entry copies that single child number.
        ChildOrderNumberDialog().setChildOrderNumber(currentOrderDetail.childOrderNumList).setOnItemLongClickedListener {
            viewModel.copyContentToClipboard(requireContext(), it, "单号")
        }.show(childFragmentManager, null)
    }
// endregion

// region 面实名
    private fun skipToAuthenticate() {
        // Decides the route: a verification older than seven days is redone directly, and a newer
        // one first fetches the plaintext number.
        val isAuthByCard = currentOrderDetail.isAuthCardOverSevenDays()

        // 已认证且未超过7天时，先取明文证件号再打开认证界面
        if (currentOrderDetail.checkSenderCertification() && !isAuthByCard) {
            plaintextCoordinator.runWithPlaintext {
                val cardNo = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(currentOrderDetail.expid ?: "")?.cardno
                // The cached number is used only when it is non-empty and contains no '*'.
                // Otherwise null is passed, and openUserAuthActivity falls back to the stored
                // cardno.
                val plaintextCardNo = if (cardNo != null && cardNo.isNotEmpty() && !cardNo.contains('*')) cardNo else null
                openUserAuthActivity(false, plaintextCardNo)
            }
            return
        }
        // Covers senders who are not verified and verifications older than seven days. No
        // plaintext step is taken.
        openUserAuthActivity(isAuthByCard, null)
    }

    private fun openUserAuthActivity(overSevenDays: Boolean, plaintextCardNo: String?) {
        // With no verified sender, no identity data is passed to the verification screen.
        val authData: AuthData? = if (currentOrderDetail.checkSenderCertification()) {
            AuthData(
                currentOrderDetail.realname.toString(),
                if (!overSevenDays && !plaintextCardNo.isNullOrEmpty()) plaintextCardNo else currentOrderDetail.cardno ?: "",
                currentOrderDetail.cardType.toString()
            )
        } else {
            null
        }

        // The phone is chosen the same way as for dialing: the cached plaintext phone if
        // non-empty, otherwise senderMobile.
        val senderPhone = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(currentOrderDetail.expid.orEmpty())?.senderPlaintextPhone().takeIf { !it.isNullOrEmpty() } ?: currentOrderDetail.senderMobile

        startActivityForResult(
            UserAuthActivity.newIntent(requireActivity(), currentOrderDetail.expid, authData, false, true, senderPhone, overSevenDays),
            REQUEST_CODE_SKIP_TO_AUTHENTICATE
        )
    }
// endregion

// region 页面adapter 注意数据空指针
    private fun adapterOrderDetail(orderDetail: OrderDetailData) {
        // The remark listener is detached before setOrderDescInfo rewrites the text, so a reload
        // does not schedule a remark upload. It is attached again further down.
        viewBind.orderDetailDescInfo.setOnRemarkTextChanged(null)
        // On every refresh the bottom bar is reset to a single print action. dealKDNumberShow may
        // then replace the right-hand action.
        viewBind.orderDetailBottomOperation.dealOperationButtonShow(false, "", null, null, true, "打印", { dealPrintClicked() }, null)

        // Stored before the helper calls below, because the listeners and dealKDNumberShow read
        // it.
        currentOrderDetail = orderDetail

        PlaintextDisplayHelper.bindOrderUserInfoView(viewBind.orderDetailSenderInfo, orderDetail.expid, true, plaintextCoordinator.viewModel)
        PlaintextDisplayHelper.bindOrderUserInfoView(viewBind.orderDetailReceiverInfo, orderDetail.expid, false, plaintextCoordinator.viewModel)
        // 设置寄方信息
        viewBind.orderDetailSenderInfo.run {
            setName(orderDetail.sendname.orEmpty())
            setAddress(orderDetail.sendxzq, orderDetail.sendaddr, orderDetail.sendaddrdet)
            setPhone(orderDetail.senderMobile.orEmpty())
            setPhoneTextColor(color(R.color.blue_317ee7))
            // 设置认证信息
            if (LoginData.getInstance().mktInfo.cersend == 1) {
                if (TextUtils.isEmpty(orderDetail.cardno)) {
                    setAuthStatus(0, false)
                } else {
                    setAuthStatus(0, true)
                }
            }
        }
        // 设置收方信息
        viewBind.orderDetailReceiverInfo.run {
            setName(orderDetail.recname.orEmpty())
            setAddress(orderDetail.recxzq, orderDetail.recaddr, orderDetail.recaddrdet)
            setPhone(orderDetail.receiverMobile.orEmpty())
            setPhoneTextColor(color(R.color.grey_878787))
        }
        // 设置快递描述信息
        viewBind.orderDetailDescInfo.run {
            setCargoEditTextAble(false)
            setOrderDescInfo(
                orderDetail.cargo.getStringValue("无"),
                orderDetail.created.getStringValue(""),
                orderDetail.gotaddr.getStringValue("无"),
                orderDetail.comment.getStringValue("")
            )
            // The label is adjusted after the next layout pass, once the new text has been
            // measured.
            this@PaidOrderDetailFragment.adjustCargoLabelPosition()
            // Each remark change restarts a 2000 ms timer, so only a pause in typing triggers the
            // upload.
            setOnRemarkTextChanged { sendEventMessage(EVENT_UPDATE_ORDER_REMARK, 2000L) }
        }
        // 公司
        viewBind.orderDetailItemCompany.setItemContent("${orderDetail.kuaidicom.getStringValue("无快递公司")}/${orderDetail.servicetype.getStringValue("无业务类型")}")
        // 单号
        dealKDNumberShow(orderDetail)
        // 邮编
        dealExtraItemShow(viewBind.orderDetailItemPostcode, orderDetail.stampid)
        // This check comes after dealExtraItemShow, which may have just made the row visible, so
        // it has the final say.
        if (!LoginData.getInstance().hasStamp()) {
            viewBind.orderDetailItemPostcode.visibility = View.GONE
        }
        // 重量
        viewBind.orderDetailItemWeight.setItemContent("${DecimalFormat("0.#").format(orderDetail.weight?.toDouble() ?: 0.0)} kg")
        // 体积
        if (LoginData.isJDSEND() && TextUtils.equals(orderDetail.comcode, "jd")) {
            viewBind.orderDetailItemVolume.setItemContent(orderDetail.volume.getStringValue(""))
            viewBind.orderDetailItemVolume.visibility = View.VISIBLE
        } else {
            viewBind.orderDetailItemVolume.visibility = View.GONE
        }
        // 包裹数
        dealExtraItemShow(viewBind.orderDetailItemPkgCount, orderDetail.packageCount.toString(), " 件")
        // 运费
        dealExtraItemShow(viewBind.orderDetailItemShippingFee, DecimalFormat("0.##").format(orderDetail.freight.toDouble(0.0)).toString(), " 元")
        // 保价金额
        dealExtraItemShow(viewBind.orderDetailItemInsuredMoney, orderDetail.orderValinsText, " 元")
        // 保费
        dealExtraItemShow(viewBind.orderDetailItemInsuredFee, orderDetail.valinspay.getStringValue("0"), " 元")
        // 夜间取件费
        dealExtraItemShow(viewBind.orderDetailItemNightGetFee, orderDetail.nightFee.getStringValue("0"), " 元")
        // 付款账户
        dealExtraItemShow(viewBind.orderDetailItemPayAccount, orderDetail.payaccountname)
        // 付款部门
        dealExtraItemShow(viewBind.orderDetailItemPayDepartment, orderDetail.paycomment)
        // 上门费
        dealExtraItemShow(viewBind.orderDetailItemVisitFee, orderDetail.visitfee.getStringValue("0"), " 元")
        // 转派费
        dealExtraItemShow(viewBind.orderDetailItemDeliveryFee, orderDetail.transfee.getStringValue("0"), " 元")
        // 集包费
        dealExtraItemShow(viewBind.orderDetailItemPackageFee, orderDetail.baggingfee.getStringValue("0"), " 元")
        // 代收货款
        dealExtraItemShow(viewBind.orderDetailItemCollection, orderDetail.collection.getStringValue("0"), " 元")
        // 其他费用
        dealExtraItemShow(viewBind.orderDetailItemOtherFee, orderDetail.otherfee.getStringValue(""), " 元")
        // 折扣优惠
        dealDiscountItemShow(orderDetail)
        // 优惠金额
        if (orderDetail.paycost.checkValueEffective() && TextUtils.equals(orderDetail.payCostType, "MARKET")) {
            viewBind.orderDetailItemCoupon.setItemContent("-${orderDetail.paycost} 元")
            viewBind.orderDetailItemCoupon.visibility = View.VISIBLE
        } else {
            viewBind.orderDetailItemCoupon.visibility = View.GONE
        }
        // 实际费用
        viewBind.orderDetailItemRealCost.setItemContent(orderDetail.realCost)
        // 付款类型
        dealPayWayShow(orderDetail)
    }

    /**
     * 调整CargoEditView右边Label的高度
     */
    private fun adjustCargoLabelPosition(){
        // The listener removes itself before adjusting, so it runs once per call, after the next
        // layout.
        viewBind.orderDetailDescInfo.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                viewBind.orderDetailDescInfo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewBind.orderDetailDescInfo.adjustCargoLabelPosition()
            }

        })
    }

    private fun dealKDNumberShow(orderDetail: OrderDetailData) {
        // 设置单号文字内容和是否允许编辑
        viewBind.orderDetailItemNumber.removeItemAfterTextChanged()
        // The text listener is removed before the number is filled in, so loading does not queue
        // an upload. It is attached again only in the editable branch below.
        viewBind.orderDetailItemNumber.setItemContent(orderDetail.kuaidinum.getStringValue(""))
        // 设置底部右边按钮
        if (orderDetail.kuaidinum.checkValueEffective()) {
            viewBind.orderDetailBottomOperation.setRightOperation("打印") { dealPrintClicked() }
        }
        // 判断是否要显示子单入口，显示到单号的右边
        viewBind.orderDetailItemNumber.clearAllItemOtherView()

        // 显示子单入口
        if (orderDetail.checkForHasChildOrder()) {
            viewBind.orderDetailItemNumber.addItemOtherView(true, itemViewChildOrder)
        }

        // The number starts read-only and copyable by long press. The branch below may change
        // this.
        viewBind.orderDetailItemNumber.itemEtView.isEnabled = false
        viewBind.orderDetailItemNumber.setItemLongClickable(true) {
            viewModel.copyContentToClipboard(requireContext(), viewBind.orderDetailItemNumber.getItemEtContent(), "单号")
        }
        // 电子面单需获取或扫描单号
        if (orderDetail.checkForPostStamps()) {
            viewBind.orderDetailBottomOperation.setRightOperation("获取单号") { dealGetOrderNumClicked() }
            viewBind.orderDetailItemNumber.setItemEtAttr(hintText = "请获取快递单号", textColor = color(R.color.orange_ff7f02))
            if (!LoginData.isJDSEND()){
                viewBind.orderDetailItemNumber.itemEtView.isEnabled = true
                viewBind.orderDetailItemNumber.setOnLongClickListener(null)
                viewBind.orderDetailItemNumber.setItemEtAttr(hintText = "请扫描快递单号", textColor = color(R.color.orange_ff7f02))
                viewBind.orderDetailItemNumber.setItemAfterTextChanged {
                    // Each change cancels any pending upload. Empty text shows a toast and brings
                    // back "get number". Non-empty text enables printing and queues the upload
                    // 2888 ms later.
                    removeEventMessage(EVENT_UPDATE_KUAIDI_NUMBER)
                    if (TextUtils.isEmpty(it)) {
                        "快递单号不能为空".toast()
                        viewBind.orderDetailBottomOperation.setRightOperation("获取单号") { dealGetOrderNumClicked() }
                    } else {
                        viewBind.orderDetailBottomOperation.setRightOperation("打印") { dealPrintClicked() }
                        sendEventMessage(EVENT_UPDATE_KUAIDI_NUMBER, 2888L)
                    }
                }
                // 带上扫单图标
                viewBind.orderDetailItemNumber.addItemOtherView(false,  itemViewScan)
                // When the company does not support manual number input, the field's input
                // responses are all turned off and a click is swallowed, leaving the scan icon as
                // the way in.
                if (!companySupportData.ifSupport(orderDetail.comcode, CompanySupportData.SUPPORT_INPUT_EXPRESS_NUMBER)) {
                    viewBind.orderDetailItemNumber.setItemEtResponse(false, false, false, false)
                    viewBind.orderDetailItemNumber.setItemClickable(true) { }
                }
            }
        }
        // 单号右侧有其他View时留出间距
        if (viewBind.orderDetailItemNumber.getItemOtherViewCount() != 0){
            // Keeps 10 dp between the text and any tag or icon shown to the right of the number.
            viewBind.orderDetailItemNumber.itemEtView.setPadding(0, 0, dip2px(10f), 0)
        }
    }

    private fun dealDiscountItemShow(orderDetail: OrderDetailData) {
        val smsMap = orderDetail.smsStatusMap
        // The percentage is divided by 10 and rounded half-up to one decimal: 85 becomes 8.5, and
        // null becomes 0.0.
        val discountNum = orderDetail.pinDiscountPCT.let { it1 -> BigDecimal(it1 ?: 0).divide(BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).toDouble() }
        // The discount row needs the PINEXP flag equal to 1 and a non-zero discount.
        if (smsMap?.get("PINEXP") == 1 && discountNum != 0.0) {
            viewBind.orderDetailItemDiscount.setItemContent(SpannableStringBuilder()
                .append(SpannableUtil.color(Color.parseColor("#888888"), "(${discountNum}折) "))
                .append(" -${orderDetail.pinDiscount} 元"))
            viewBind.orderDetailItemDiscount.visibility = View.VISIBLE
        } else {
            viewBind.orderDetailItemDiscount.visibility = View.GONE
        }
    }

    private fun dealPayWayShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailItemPayWay.setItemContent(orderDetail.payWayResultText)
    }

    private fun dealExtraItemShow(view: OrderParamsItemView, content: String?, extraContent: String = "") {
        // The row is shown only for an effective value. The optional unit suffix is then added to
        // the value.
        if (content.checkValueEffective()) {
            view.setItemContent(content + extraContent)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
// endregion

// region 获取单号
    internal fun dealGetOrderNumClicked() {
        // There are three outcomes: fetch a number when allowed and a service type is set, show a
        // toast asking for a service type, or use the order id as the number.
        if (viewModel.checkGetKuaidiNumAble(currentOrderDetail.comcode, currentOrderDetail.servicetype)) {
            if (currentOrderDetail.servicetype.checkValueEffective()) {
                viewModel.getExpressNumber()
            } else {
                "请选择业务类型".toast()
            }
        } else {
            "该单暂无法获取单号，将以下单号作为快递单号".toast()
            // The order id becomes the shown number, and printing is enabled for it.
            viewBind.orderDetailItemNumber.setItemContent(currentOrderDetail.expid.orEmpty())
            viewBind.orderDetailBottomOperation.setRightOperation("打印") { dealPrintClicked() }
        }
    }
// endregion

// region 打印
    internal fun dealPrintClicked() {
        val smsMap = currentOrderDetail.smsStatusMap
        // A null map or a missing PRINT key counts as 0. Only a flag equal to 1 offers the
        // print-copy menu.
        if (smsMap?.get("PRINT") ?: 0 == 1) {
            orderPrintHelper.showIfPrintCopyMenu(JSONObject(Gson().toJson(currentOrderDetail)))
        } else {
            orderPrintHelper.showPrintMenu(JSONObject(Gson().toJson(currentOrderDetail)), false)
        }
    }

    private val orderPrintHelper by lazy {
        // Bound to the host activity the first time printing is used.
        OrderPrintHelper().bind(requireActivity())
    }
// endregion

// region 其他界面跳转
    // 编辑单号
    private fun updateKuaidiNumber() {
        // Reached only through the delayed message or the onPause flush. That message is queued
        // only for non-empty text.
        viewModel.uploadExpressNumber(viewBind.orderDetailItemNumber.getItemEtContent())
    }

    // 编辑备注
    private fun updateOrderRemark() {
        // An empty remark is never uploaded; a toast is shown instead.
        if (!TextUtils.isEmpty(viewBind.orderDetailDescInfo.getRemarkText() as CharSequence?)) {
            viewModel.uploadOrderRemark(false, currentExpId, viewBind.orderDetailDescInfo.getRemarkText())
        } else {
            "暂不支持清空备注操作".toast()
        }
    }

    internal fun skipToEleSave() {
        // Without an effective number, only a toast is shown and no page opens.
        if (!currentOrderDetail.kuaidinum.checkValueEffective()) {
            "没有单号".toast()
            return
        }
        startActivity(
            Intent(activity, EleSavePage::class.java)
                .putExtra("company", currentOrderDetail.expressCompanyByComCode)
                .putExtra("serviceType", currentOrderDetail.servicetype)
                .putExtra("info", currentOrderDetail.toJson())
                .putExtra("weight", "${currentOrderDetail.weight} kg")
                .putExtra("valins", "${currentOrderDetail.valinsRequestValue} 元")
                .putExtra("expressNumber", currentOrderDetail.kuaidinum)
                .putExtra("comcode", currentOrderDetail.comcode)
                .putExtra("expid", currentOrderDetail.expid)
        )
    }

// endregion

// region 其他通用操作方法
    private fun sendEventMessage(message: Int, delay: Long = 0L) {
        // Any pending message of the same kind is removed before the new one is queued. A burst of
        // edits therefore fires once, one full delay after the last edit. With no delay given, the
        // message fires immediately.
        removeEventMessage(message)
        myHandler.sendEmptyMessageDelayed(message, delay)
    }

    private fun removeEventMessage(message: Int) {
        myHandler.removeMessages(message)
    }
    // endregion

    companion object {
        /* EventMessage */
        private const val EVENT_UPDATE_KUAIDI_NUMBER = 1
        private const val EVENT_UPDATE_ORDER_REMARK = 2

        /* ActivityForResult RequestCode */
        private const val REQUEST_CODE_SKIP_TO_AUTHENTICATE = 10001
        private const val REQUEST_CODE_SKIP_TO_SCAN = 10002

        /**
         * Stores the id under "id", the key onCreate reads.
         */
        fun newInstance(expId: String) =
            PaidOrderDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("id", expId)
                }
            }
    }

    /**
     * Only calls Fragment's implementation.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Only calls Fragment's implementation.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Only calls Fragment's implementation.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Sends each delayed message to the matching upload method. When get() returns null, the
     * message is dropped.
     */
    private class MyHandler(fragment: PaidOrderDetailFragment) : WeakHandler<PaidOrderDetailFragment>(fragment) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                EVENT_UPDATE_KUAIDI_NUMBER -> get()?.updateKuaidiNumber()
                EVENT_UPDATE_ORDER_REMARK -> get()?.updateOrderRemark()
            }
        }
    }


}
