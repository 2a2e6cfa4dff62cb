/*
 * Shows the detail screen for one paid platform order and offers printing, saving an electronic
 * slip, copying fields, editing the remark and real-name authentication. onCreate reads the order
 * id and subscribes to two view models: the activity-level PlatOrderManagerViewModel, which
 * carries menu actions, and the fragment's PlatOrderDetailViewModel, which carries loading state,
 * fetch status and the detail data. onViewCreated creates the plaintext coordinator, sets the
 * listeners and requests the detail. Each orderDetailUpdate emission runs adapterOrderDetail,
 * which stores currentOrderDetail and fills the rows; the click and menu handlers read that field,
 * so they must run only after the first emission. Remark edits are debounced through MyHandler and
 * flushed in onPause.
 */
package com.eltara.courier.order.pdo.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.encryptAsID
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ui.PicturePreviewActivity
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.FragmentOrderDetailPaidBinding
import com.eltara.courier.elesave.EleSavePage
import com.eltara.courier.mine_new.helper.QueryPkgCodeShareHelper
import com.eltara.courier.order.helper.DetailPlaintextCoordinator
import com.eltara.courier.order.helper.OrderPrintHelper
import com.eltara.courier.order.helper.PlaintextDisplayHelper
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.courier.order.viewmodel.PlatOrderManagerViewModel
import com.eltara.courier.order.widget.ChildOrderNumberDialog
import com.eltara.courier.order.widget.OrderParamsItemHelper
import com.eltara.courier.order.widget.OrderParamsItemView
import com.eltara.courier.order_detail.bean.CompanySupportData
import com.eltara.courier.order_detail.view.PicsForValinsPageFromPayed
import com.eltara.courier.order_detail.view.PrintRecordPage
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.UserAuthActivity
import com.eltara.courier.user.bean.AuthData
import com.eltara.widget.dialog.CopyOrderDialog
import org.json.JSONObject
import java.text.DecimalFormat
import kotlin.text.contains
import kotlin.text.replaceRange

class PlatPaidOrderDetailFragment : Fragment() {
    /**
     * Order id read from the "id" argument, or an empty string when it is absent. It is used for
     * the fetch, retry, remark upload and print record, while the authentication paths use
     * currentOrderDetail.expid instead.
     */
    private var currentExpId = ""
    lateinit var viewBind: FragmentOrderDetailPaidBinding
    lateinit var viewModel: PlatOrderDetailViewModel
    private lateinit var parentViewModel: PlatOrderManagerViewModel
    /**
     * Assigned only when the fetch event reports SUCCESS with both the detail and the support data
     * non-null.
     */
    private lateinit var companySupportData: CompanySupportData
    /**
     * Replaced on every orderDetailUpdate emission. It is lateinit, so any handler that reads it
     * before the first emission throws.
     */
    private lateinit var currentOrderDetail: OrderDetailData

    /**
     * Built on first use and not cancelable by back press or outside touch. The globalLoading
     * observer and the plaintext coordinator both use this dialog.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    /**
     * Created once and reused across rebinds. dealKDNumberShow attaches it to the number row only
     * for orders with child orders, and initListener sets its click listener, which also forces it
     * to be created.
     */
    private val itemViewChildOrder by lazy {
        OrderParamsItemHelper.getTextTagView(
            requireContext(),
            "查看子单",
            color(R.color.orange_ff7f02),
            paddingLeftAndRight = dip2px(4f),
            bgResId = R.drawable.rect_orange,
            paddingTopAndBottom = dip2px(4f)
        )
    }

    /**
     * Single image view for the first insured-value picture; dealValinsPic moves it under the
     * insured-money row.
     */
    private val itemViewValinsPic by lazy {
        OrderParamsItemHelper.getItemImageView(requireContext())
    }
    /**
     * Created in onViewCreated. The observers registered in onCreate call it only when an event is
     * delivered, and LiveData delivers only once the owner is started, which comes after the view
     * exists.
     */
    private lateinit var plaintextCoordinator: DetailPlaintextCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentExpId = arguments?.getString("id") ?: ""
        // Comes from the hosting activity, so menu events posted there reach this fragment.
        parentViewModel = requireActivity().getViewModel(PlatOrderManagerViewModel::class.java)
        viewModel = getViewModel(PlatOrderDetailViewModel::class.java)
        // Registered once per fragment instance, with the fragment rather than its view as
        // lifecycle owner, so the observers survive view recreation.
        initObservers()

    }

    override fun onPause() {
        super.onPause()
        // A pending remark upload is sent right away, then every queued handler message is
        // dropped.
        if (myHandler.hasMessages(EVENT_UPDATE_ORDER_REMARK)) {
            updateOrderRemark()
        }
        myHandler.removeCallbacksAndMessages(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = FragmentOrderDetailPaidBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id provider is a lambda, so the coordinator reads currentExpId when it needs it
        // rather than copying the value now.
        plaintextCoordinator = PlaintextDisplayHelper.observeDetailPlaintextEvent(
            lifecycleOwner = this,
            fragment = this,
            currentExpIdProvider = { currentExpId },
            progressHelper = progressHelper,
            senderView = viewBind.orderDetailSenderInfo,
            receiverView = viewBind.orderDetailReceiverInfo
        )
        // Listeners are attached before the fetch, so retry and the other clicks are ready when
        // the content arrives.
        initListener()
        // 请求订单数据
        viewModel.getOrderDetailEvent(currentExpId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null data returns early, even for an authentication result with RESULT_OK.
        if (data == null) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SKIP_TO_AUTHENTICATE -> {
                if (resultCode == Activity.RESULT_OK) {
                    dealAuthenticateReturn(data)
                }
            }
        }
    }

    /**
     * Copies the name and card number returned by the authentication screen into
     * currentOrderDetail and rebuilds the masked display text. Numbers longer than 10 characters
     * keep the first 8 and last 2 characters: "ABCDEFGHIJKLMNOPQR" (18) replaces indices 8 to 15
     * and becomes "ABCDEFGH********QR". Shorter or null numbers become "********". For a
     * 12-character number only 2 characters are replaced by 8 stars, so the masked text is longer
     * than the input.
     */
    private fun dealAuthenticateReturn(data: Intent) {
        currentOrderDetail.realname = data.getStringExtra("name")
        currentOrderDetail.cardno = data.getStringExtra("cardno")
        val cencryptCardno =
            if (currentOrderDetail.cardno.orEmpty().length > 10) (currentOrderDetail.cardno.orEmpty()).replaceRange(
                8,
                currentOrderDetail.cardno.orEmpty().length - 2,
                "********"
            ) else "********"
        currentOrderDetail.encryptCardInfo = "实名寄件：${currentOrderDetail.realname} $cencryptCardno"
        // Only the sender auth badge is refreshed here; the other rows are not rebound.
        viewBind.orderDetailSenderInfo.setAuthStatus(0, true)
    }

    private fun initObservers() {
        parentViewModel.finishActivityEvent.observe(this, EventObserver {
            requireActivity().finish()
        })

        parentViewModel.showMoreOperationEvent.observe(this, EventObserver {
            // A null orderDetail on the view model means nothing has loaded, so the action sheet
            // is not offered.
            if (viewModel.orderDetail != null) {
                parentViewModel.createActionSheetForPaid()
                    .show(childFragmentManager, null)
            } else {
                toast("当前状态无更多操作")
            }
        })
        parentViewModel.shareQueryPkgCodeEvent.observe(this, EventObserver {
            QueryPkgCodeShareHelper.shareOrShowVip(this)
        })
        parentViewModel.skipToPrintRecordEvent.observe(this, EventObserver {
            startActivity(
                Intent(
                    activity,
                    PrintRecordPage::class.java
                ).putExtra("expid", currentExpId)
            )
        })
        parentViewModel.printCopyEvent.observe(this, EventObserver {
            // The detail is serialized with Gson and reparsed as a JSONObject for the helper. This
            // path passes true, while the bottom print button passes false when its PRINT status
            // is not 1.
            orderPrintHelper.showPrintMenu(
                JSONObject(
                    Gson().toJson(
                        currentOrderDetail
                    )
                ),
                true
            )
        })
        parentViewModel.saveEleEvent.observe(this, EventObserver {
            // Launching the save page is deferred to the coordinator's runWithPlaintext block
            // instead of running directly.
            plaintextCoordinator.runWithPlaintext {
                skipToEleSave()
            }
        })
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    // A null message is shown as an empty string; SUCCESS and FAILED both just
                    // hide the dialog.
                    progressHelper.show(it.msg ?: "")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                }
                else -> {}
            }
        })

        viewModel.getOrderDetailEvent.observe(this, EventObserver {
            // This event only switches the status view; the detail itself is bound through
            // orderDetailUpdate.
            val (status, odd, csData) = it
            when (status) {
                Status.FAILED -> {
                    viewBind.orderDetailStatusView.showError()
                }
                Status.RUNNING -> {
                    viewBind.orderDetailStatusView.showLoading()
                }
                Status.SUCCESS -> {
                    // If either part is missing, the empty state is shown and companySupportData
                    // stays unassigned.
                    if (odd == null || csData == null) {
                        viewBind.orderDetailStatusView.showEmpty()
                        return@EventObserver
                    }
                    companySupportData = csData
                    // 展示详情
                    viewBind.orderDetailStatusView.showContent()
                }
                else -> {}
            }
        })

        viewModel.orderDetailUpdate.observe(this, NoNullObserver {
            adapterOrderDetail(it)
        })
    }

    /**
     * MyHandler reaches the fragment through get(), which can return null, so a message handled
     * after the fragment is gone does nothing. It carries only the remark debounce message.
     */
    private val myHandler = MyHandler(this)

    /**
     * Bound to the activity on first use, so the first print action must happen while the fragment
     * is attached.
     */
    private val orderPrintHelper: OrderPrintHelper by lazy {
        OrderPrintHelper().bind(requireActivity())
    }

    /**
     * Requires a tracking number; without one it shows a toast and returns. Otherwise it passes
     * the detail as JSON along with display strings, for example weight 1.5 as "1.5 kg".
     */
    internal fun skipToEleSave() {
        if (!checkValueEffective(currentOrderDetail.kuaidinum)) {
            toast("没有单号")
            return
        }
        startActivity(
            Intent(activity, EleSavePage::class.java)
                .putExtra(
                    "company",
                    currentOrderDetail.expressCompanyByComCode
                )
                .putExtra("serviceType", currentOrderDetail.servicetype)
                .putExtra("info", toJson(currentOrderDetail))
                .putExtra("weight", "${currentOrderDetail.weight} kg")
                .putExtra("valins", "${currentOrderDetail.valinsRequestValue} 元")
                .putExtra("expressNumber", currentOrderDetail.kuaidinum)
                .putExtra("comcode", currentOrderDetail.comcode)
                .putExtra("expid", currentOrderDetail.expid)
        )
    }

    /**
     * Rebinds every row from one detail object. It can run more than once, so rows that are shown
     * conditionally are also explicitly hidden where the code has an else branch.
     */
    private fun adapterOrderDetail(orderDetail: OrderDetailData) {
        // The remark listener is cleared first so that writing the loaded remark through
        // setOrderDescInfo is not taken as a user edit. It is attached again right after that
        // call.
        viewBind.orderDetailDescInfo.setOnRemarkTextChanged(null)
        //底部打印按钮
        viewBind.orderDetailBottomOperation.dealOperationButtonShow(
            showRight = true,
            rightContent = "打印",
            rightListener = {
                dealPrintClicked()
            }
        )
        // Stored before any row is bound; the click handlers read this field, not the orderDetail
        // parameter.
        currentOrderDetail = orderDetail
        //绑定寄收件人信息的明文展示
        PlaintextDisplayHelper.bindOrderUserInfoView(
            view = viewBind.orderDetailSenderInfo,
            expId = orderDetail.expid,
            isSender = true,
            viewModel = plaintextCoordinator.viewModel
        )
        PlaintextDisplayHelper.bindOrderUserInfoView(
            view = viewBind.orderDetailReceiverInfo,
            expId = orderDetail.expid,
            isSender = false,
            viewModel = plaintextCoordinator.viewModel
        )
        viewBind.orderDetailSenderInfo.setName(orderDetail.sendname.orEmpty())
        viewBind.orderDetailSenderInfo.setAddress(
            orderDetail.sendxzq,
            orderDetail.sendaddr, orderDetail.sendaddrdet
        )
        viewBind.orderDetailSenderInfo.setPhone(orderDetail.senderMobile.orEmpty())
        viewBind.orderDetailSenderInfo.setPhoneTextColor(color(R.color.blue_317ee7))

        //判断是否展示实名寄件查看信息
        if (LoginData.getInstance().mktInfo.cersend == 1) {
            if (TextUtils.isEmpty(orderDetail.cardno)) {
                viewBind.orderDetailSenderInfo.setAuthStatus(0, false)
            } else {
                viewBind.orderDetailSenderInfo.setAuthStatus(0, true)
            }
        }

        viewBind.orderDetailReceiverInfo.setName(orderDetail.recname.orEmpty())
        viewBind.orderDetailReceiverInfo.setAddress(
            orderDetail.recxzq,
            orderDetail.recaddr, orderDetail.recaddrdet
        )
        viewBind.orderDetailReceiverInfo.setPhone(orderDetail.receiverMobile.orEmpty())
        viewBind.orderDetailReceiverInfo.setPhoneTextColor(color(R.color.grey_878787));
        viewBind.orderDetailDescInfo.setOrderDescInfo(
            orderDetail.cargo.getStringValue("无"),
            orderDetail.created.getStringValue(""),
            orderDetail.gotaddr.getStringValue("无"),
            orderDetail.comment.getStringValue("")
        )
        // Each edit restarts a 2000 ms timer. For edits at 0 s and 1.5 s, one upload fires at
        // about 3.5 s.
        viewBind.orderDetailDescInfo.setOnRemarkTextChanged {
            sendEventMessage(EVENT_UPDATE_ORDER_REMARK, 2000)
        }
        viewBind.orderDetailDescInfo.setCargoEditTextAble(false)
        // Each label is a substring match on limit; a null limit turns both labels off.
        viewBind.orderDetailDescInfo.dealCargoLabelShow(
            orderDetail.limit.orEmpty().contains("含液体"),
            orderDetail.limit.orEmpty().contains("含电池")
        )
        //动态设置标签的位置
        adjustCargoLabelPosition()
        //图片展示
        viewBind.orderDetailDescInfo.dealOrderImgShow(orderDetail.orderImageCount)
        //放置位置设置
        if (!orderDetail.checkIsBusinessSend() || !orderDetail.checkIsCabinet()) {
            if (orderDetail.updateGotaddr2) {
                viewBind.orderDetailDescInfo.showPlacementSettingButton(true)
            }
        }
        //不展示复制按钮
        viewBind.orderDetailDescInfo.dealCopyButtonShow(
            false
        )
        // Joins the company and service type with "/", each with its own fallback text.
        viewBind.orderDetailItemCompany.setItemContent(
            "${orderDetail.kuaidicom.getStringValue("无快递公司")}/${
                orderDetail.servicetype.getStringValue("无业务类型")
            }"
        )
        dealKDNumberShow(orderDetail)
        //邮票编号
        dealExtraItemShow(viewBind.orderDetailItemPostcode, orderDetail.stampid)
        // With no stamp on the login, the row is hidden even when stampid has a value.
        if (!LoginData.getInstance().hasStamp()) {
            viewBind.orderDetailItemPostcode.visibility = View.GONE
        }
        //重量
        viewBind.orderDetailItemWeight.setItemContent(
            "${
                DecimalFormat(
                    "0.#"
                ).format(orderDetail.weight ?: 0.0)
            } kg"
        )
        //如果是京东助手版本，且订单是京东订单的话，则显示方数，仅此而已
        if (LoginData.isJDSEND() && TextUtils.equals(orderDetail.comcode, "jd")) {
            viewBind.orderDetailItemVolume.setItemContent(orderDetail.volume.getStringValue(""))
            viewBind.orderDetailItemVolume.visibility = View.VISIBLE
        } else {
            viewBind.orderDetailItemVolume.visibility = View.GONE
        }
        //件数
        dealExtraItemShow(
            viewBind.orderDetailItemPkgCount,
            orderDetail.packageCount.toString(),
            " 件"
        )
        //运费
        dealExtraItemShow(
            viewBind.orderDetailItemShippingFee,
            DecimalFormat("0.##").format(orderDetail.freight.toDouble(0.0)).toString(),
            " 元"
        )
        //赔付金额
        dealValinsPic(orderDetail)
        //保价金额
        dealExtraItemShow(
            viewBind.orderDetailItemInsuredMoney,
            orderDetail.orderValinsText,
            " 元"
        )
        //保价费
        dealExtraItemShow(
            viewBind.orderDetailItemInsuredFee,
            orderDetail.orderValinsPayText,
            if (TextUtils.equals(orderDetail.orderValinsPayText, "免保费")) "" else " 元"
        )
        //顺心寄
        dealExtraItemShow(
            viewBind.orderDetailItemShunxinjiService,
            orderDetail.wishesSentFee.getStringValue("0"),
            " 元"
        )
        //夜间取件费
        dealExtraItemShow(
            viewBind.orderDetailItemNightGetFee,
            orderDetail.nightFee.getStringValue("0"),
            " 元"
        )
        //月结账号
        dealExtraItemShow(viewBind.orderDetailItemPayAccount, orderDetail.payaccountname)
        //月结部门
        dealExtraItemShow(viewBind.orderDetailItemPayDepartment, orderDetail.paycomment)
        //上门费
        dealExtraItemShow(
            viewBind.orderDetailItemVisitFee,
            orderDetail.visitfee.getStringValue("0"),
            " 元"
        )
        //揽收费
        dealExtraItemShow(
            viewBind.orderDetailItemDeliveryFee,
            orderDetail.transfee.getStringValue("0"),
            " 元"
        )
        //打包费
        dealExtraItemShow(
            viewBind.orderDetailItemPackageFee,
            orderDetail.baggingfee.getStringValue("0"),
            " 元"
        )
        //代收货款
        dealExtraItemShow(
            viewBind.orderDetailItemCollection,
            orderDetail.collection.getStringValue("0"),
            " 元"
        )
        //其他
        dealExtraItemShow(
            viewBind.orderDetailItemOtherFee,
            orderDetail.otherfee.getStringValue("0"),
            " 元"
        )
        // Only the title changes; the row still shows otherfee.
        if (orderDetail.checkIsBetterSend()) {
            //给客户优惠
            viewBind.orderDetailItemOtherFee.setItemTitle("给客户优惠：")
        }
        //平台服务费
        dealExtraItemShow(
            viewBind.orderDetailItemServiceFee,
            orderDetail.pDOServiceFee,
            " 元"
        )
        //夜间服务费
        dealExtraItemShow(
            viewBind.orderDetailItemNightServiceFee,
            orderDetail.nightServiceFee,
            " 元"
        )
        //优惠券
        if (checkValueEffective(orderDetail.paycost) && TextUtils.equals(
                orderDetail.payCostType,
                "MARKET"
            )
        ) {
            viewBind.orderDetailItemCoupon.setItemContent("-" + orderDetail.paycost + " 元")
            viewBind.orderDetailItemCoupon.visibility = View.VISIBLE
        } else {
            viewBind.orderDetailItemCoupon.visibility = View.GONE
        }
        //实付费用
        if (!orderDetail.checkIsBusinessSend()) {
            viewBind.orderDetailItemRealCost.visible()
            viewBind.orderDetailItemRealCost.setItemContent(orderDetail.realCost)
        } else {
            viewBind.orderDetailItemRealCost.gone()
        }
        //支付方式
        dealPayWayShow(orderDetail)
    }

    /**
     * Waits for the next layout pass so the desc view has measured sizes before the labels move.
     * The listener removes itself first, so each call adjusts once, and every rebind registers a
     * new one-shot listener.
     */
    private fun adjustCargoLabelPosition() {
        viewBind.orderDetailDescInfo.viewTreeObserver
            .addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewBind.orderDetailDescInfo.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                    viewBind.orderDetailDescInfo.adjustCargoLabelPosition()
                }
            })
    }

    private fun dealValinsPic(orderDetail: OrderDetailData) {
        // Only platform-insured orders with at least one picture get the thumbnail.
        if (orderDetail.checkIsPlatformValins() && orderDetail.premiumPicList.size > 0) {
            val currentValue = viewBind.orderDetailItemInsuredMoney.itemTvView
            val currentMainView = viewBind.orderDetailItemInsuredMoney.textParentView
            // The value text is switched to wrap its content and align to the right, so the
            // thumbnail can sit to its left.
            val params =
                currentValue.layoutParams as RelativeLayout.LayoutParams
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            // 51 dp wide and -1 (MATCH_PARENT) high, placed LEFT_OF the value text.
            val imageParams = RelativeLayout.LayoutParams(dip2px(51f), -1)
            imageParams.addRule(RelativeLayout.LEFT_OF, currentValue.id)
            itemViewValinsPic.setPadding(dip2px(10f), dip2px(8f), dip2px(10f), dip2px(8f))
            (itemViewValinsPic.parent as? ViewGroup)?.removeView(itemViewValinsPic)
            // The image is first removed from any previous parent, because a view can have only
            // one parent and a rebind calls this again.
            currentMainView.addView(itemViewValinsPic, imageParams)
            // Only the first picture is loaded, with placeholder and failure drawables.
            load(
                itemViewValinsPic,
                orderDetail.premiumPicList[0] as String,
                R.drawable.udesk_defalut_image_loading,
                R.drawable.pic_load_fail_50
            )

            // Reads currentOrderDetail when clicked, so it opens the picture URLs of the latest
            // bound detail.
            itemViewValinsPic.setOnClickListener {
                startActivity(
                    Intent(activity, PicsForValinsPageFromPayed::class.java)
                        .putExtra("expid", currentExpId)
                        .putExtra("pics", currentOrderDetail.premiumPicUrls)
                )
            }
        }
    }

    /**
     * Sets the number text, clears the extra views so rebinds don't stack the child-order tag,
     * disables editing and makes a long press copy the number.
     */
    private fun dealKDNumberShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailItemNumber.setItemContent(orderDetail.kuaidinum.getStringValue("").toString())
        viewBind.orderDetailItemNumber.clearAllItemOtherView()
        //是否是拆单
        if (orderDetail.checkForHasChildOrder()) {
            viewBind.orderDetailItemNumber.addItemOtherView(true, itemViewChildOrder)
        }
        viewBind.orderDetailItemNumber.itemEtView.isEnabled = false
        viewBind.orderDetailItemNumber.setItemLongClickable(true) {
            viewModel.copyContentToClipboard(
                requireContext(),
                viewBind.orderDetailItemNumber.itemEtContent, "单号"
            )
        }
        // Adds 10 dp of right padding only when an extra view such as the child-order tag is
        // present, so the text does not run into it.
        if (viewBind.orderDetailItemNumber.getItemOtherViewCount() != 0) {
            viewBind.orderDetailItemNumber.itemEtView.setPadding(
                0, 0, dip2px(10f), 0
            )
        }
    }


    private fun dealPayWayShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailItemPayWay.setItemContent(orderDetail.payWayResultText)
    }

    /**
     * Shows the content plus the suffix when checkValueEffective accepts it, otherwise hides the
     * row. For example, ("3", " 件") shows "3 件".
     */
    private fun dealExtraItemShow(
        view: OrderParamsItemView,
        content: String?,
        extraContent: String = ""
    ) {
        if (checkValueEffective(content)) {
            view.setItemContent(content + extraContent)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    private fun initListener() {
        //重试
        viewBind.orderDetailStatusView.setOnRetryClickListener {
            viewModel.getOrderDetailEvent(currentExpId)
        }

        //寄方区域
        viewBind.orderDetailSenderInfo.setOnLongClickListener {
            viewModel.copyContentToClipboard(
                requireContext(),
                "${viewBind.orderDetailSenderInfo.getAddress()}  ${viewBind.orderDetailSenderInfo.getName()}  ${viewBind.orderDetailSenderInfo.getPhone()}",
                "寄方信息"
            )
            true
        }
        viewBind.orderDetailSenderInfo.setOnAuthClickedListener {
            skipToAuthenticate()
        }

        viewBind.orderDetailSenderInfo.setOnAuthLongClickedListener {
            // Only for certified senders. When the eye toggle is on, the view's plaintext card
            // number is used, falling back to the stored cardno if that is empty; otherwise the
            // stored number is masked with encryptAsID.
            if (currentOrderDetail.checkSenderCertification()) {
                val cardNo = if (viewBind.orderDetailSenderInfo.isEyeChecked()) {
                    val plaintext = viewBind.orderDetailSenderInfo.getPlaintextCardNo()
                    if (plaintext.isEmpty()) currentOrderDetail.cardno.orEmpty() else plaintext
                } else {
                    currentOrderDetail.cardno.orEmpty().encryptAsID()
                }
                viewModel.copyContentToClipboard(
                    requireContext(),
                    "${currentOrderDetail.realname.orEmpty()}  $cardNo", "身份证信息"
                )
            }
            // Returning true consumes the long press so no click follows.
            true
        }
        viewBind.orderDetailSenderInfo.setOnPhoneClickedListener {
            // A phone click refetches the whole detail inside runWithPlaintext.
            plaintextCoordinator.runWithPlaintext {
                viewModel.getOrderDetailEvent(currentExpId)
            }
        }

        //收方区域
        viewBind.orderDetailReceiverInfo.setOnLongClickListener {
            viewModel.copyContentToClipboard(
                requireContext(),
                "${viewBind.orderDetailReceiverInfo.getAddress()}  ${viewBind.orderDetailReceiverInfo.getName()}  ${viewBind.orderDetailReceiverInfo.getPhone()}",
                "收方信息"
            )
            true
        }
        //订单图片
        viewBind.orderDetailDescInfo.setOnImgViewClickedListener {
            // Opens the preview at index 0, and only when there are images.
            if (currentOrderDetail.orderImageList.size != 0) {
                PicturePreviewActivity.start(requireActivity(), currentOrderDetail.orderImageList, 0)
            }
        }
        viewBind.orderDetailDescInfo.setOnCopyOrderClickedListener {
            CopyOrderDialog(activity, currentExpId).show()
        }
        // Touching the lazy tag here creates it before any bind, so it already has its listener
        // when dealKDNumberShow attaches it.
        itemViewChildOrder.setOnClickListener {
            showChildOrderDialog()
        }
    }

    /**
     * Lists the child order numbers; a long press on one copies it with the "单号" label.
     */
    private fun showChildOrderDialog() {
        ChildOrderNumberDialog()
            .setChildOrderNumber(currentOrderDetail.childOrderNumList)
            .setOnItemLongClickedListener {
                viewModel.copyContentToClipboard(requireContext(), it, "单号")
            }.show(childFragmentManager, null)
    }

    /**
     * For a certified sender within seven days, the cached plaintext card number is read inside
     * the coordinator. Values that are empty or contain '*' are rejected, so a cached
     * "1234********56" yields null and openUserAuthActivity falls back to cardno.
     */
    private fun skipToAuthenticate() {
        val isOverSevenDays = currentOrderDetail.isAuthCardOverSevenDays()
        if (currentOrderDetail.checkSenderCertification() && !isOverSevenDays) {
            plaintextCoordinator.runWithPlaintext {
                val plaintext = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(currentOrderDetail.expid.orEmpty())
                    ?.cardno
                    ?.takeIf { it.isNotEmpty() && !it.contains('*') }
                openUserAuthActivity(false, plaintext)
            }
            // The return prevents a second launch below.
            return
        }
        // Uncertified senders, and authentications older than seven days, launch without a
        // plaintext card number.
        openUserAuthActivity(isOverSevenDays, null)
    }

    private fun openUserAuthActivity(isOverSevenDays: Boolean, plaintextCardNo: String?) {
        // AuthData is built only for certified senders. Its card number is the stored cardno when
        // the seven-day limit has passed or no plaintext was given; otherwise the plaintext is
        // used.
        val data = if (currentOrderDetail.checkSenderCertification()) {
            val cardNo = if (isOverSevenDays || plaintextCardNo.isNullOrEmpty()) {
                currentOrderDetail.cardno.orEmpty()
            } else {
                plaintextCardNo
            }
            AuthData(
                currentOrderDetail.realname.toString(),
                cardNo,
                currentOrderDetail.cardType.toString()
            )
        } else {
            null
        }
        // Prefers the cached plaintext sender phone when it is non-empty; otherwise uses
        // senderMobile.
        val authenticatePhone =
            PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(currentOrderDetail.expid.orEmpty())?.senderPlaintextPhone()
                ?.takeIf { it.isNotEmpty() }
                ?: currentOrderDetail.senderMobile
        // The result returns through onActivityResult under REQUEST_CODE_SKIP_TO_AUTHENTICATE.
        startActivityForResult(
            UserAuthActivity.newIntent(
                requireActivity(),
                currentOrderDetail.expid,
                data,
                false,
                true,
                authenticatePhone,
                isOverSevenDays
            ),
            REQUEST_CODE_SKIP_TO_AUTHENTICATE
        )
    }

    private fun dealPrintClicked() {
        // Only an exact value of 1 for "PRINT" counts. A null map or a missing key goes to the
        // regular print menu.
        val isSmsSend = currentOrderDetail.smsStatusMap?.get("PRINT") == 1
        if (isSmsSend) {
            orderPrintHelper.showIfPrintCopyMenu(
                JSONObject(
                    Gson().toJson(
                        currentOrderDetail
                    )
                )
            )
        } else {
            orderPrintHelper.showPrintMenu(
                JSONObject(
                    Gson().toJson(
                        currentOrderDetail
                    )
                ),
                false
            )
        }
    }

    /**
     *  保存订单备注
     */
    private fun updateOrderRemark() {
        // An empty remark is never uploaded; a toast is shown instead, so clearing the remark
        // leaves the server value as it was.
        if (!TextUtils.isEmpty(viewBind.orderDetailDescInfo.getRemarkText())) {
            viewModel.uploadOrderRemark(
                expId = currentExpId,
                remark = viewBind.orderDetailDescInfo.getRemarkText()
            )
        } else
            toast("暂不支持清空备注操作");
    }

    /**
     * Removing the message first keeps at most one pending message per what, so the delay restarts
     * on each call.
     */
    private fun sendEventMessage(message: Int, delay: Long = 0) {
        removeEventMessage(message)
        myHandler.sendEmptyMessageDelayed(message, delay);
    }

    private fun removeEventMessage(message: Int) {
        myHandler.removeMessages(message)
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

    companion object {

        /**
         * Stores the id under the same "id" key that onCreate reads.
         */
        fun newInstance(expId: String): PlatPaidOrderDetailFragment {
            val args = Bundle()
            args.putString("id", expId)
            val fragment = PlatPaidOrderDetailFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Request code that onActivityResult matches to the authentication screen.
         */
        private const val REQUEST_CODE_SKIP_TO_AUTHENTICATE = 10001
        /**
         * Message what used for the debounced remark upload.
         */
        private const val EVENT_UPDATE_ORDER_REMARK = 1
    }

    private class MyHandler(ac: PlatPaidOrderDetailFragment) :
        WeakHandler<PlatPaidOrderDetailFragment>(ac) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only EVENT_UPDATE_ORDER_REMARK is handled; any other what is ignored.
            when (msg.what) {
                EVENT_UPDATE_ORDER_REMARK -> {
                    get()?.updateOrderRemark()
                }
            }
        }
    }
}
