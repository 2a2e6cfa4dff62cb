/*
 * A detail page for one pending-pickup order. It loads the order by expid through
 * OrderDetailViewModel, mirrors view-model events into dialogs and page jumps, and writes user
 * edits (number, weight, fees) back into the model. Typed waybill numbers are debounced for 2
 * seconds before upload, and weight changes for 1 second before a price query. Click handlers go
 * through AndroidAOP: each button gets a listener from aopListener that builds a join point for
 * the matching companion click body, so every click passes the click aspect first.
 * Plaintext-sensitive actions (calling, editing users, saving waybills) run through
 * plaintextCoordinator, which exists only after onViewCreated. Results from started pages arrive
 * by request code; a refresh flag decides whether the host activity finishes with RESULT_OK.
 */
package com.eltara.courier.order.view

import android.app.Activity
import android.content.Intent
import android.media.SoundPool
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bigkoo.convenientbanner.ConvenientBanner
import com.eltara.courier.CancelReasonPage
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.TakePicIntroActivity
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.databinding.FragmentOrderDetailNewBinding
import com.eltara.courier.databinding.FragmentOrderDetailViewstubMoreBinding
import com.eltara.courier.order.helper.DetailPlaintextCoordinator
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.mine.view.steelyard.SteelyardReceiver
import com.eltara.courier.order.helper.OrderPaymentHelper
import com.eltara.courier.order.helper.qrCodeIntent
import com.eltara.courier.order.helper.OrderPrintHelper
import com.eltara.courier.order.helper.OrderShowDialogHelper
import com.eltara.courier.order.helper.PlaintextDisplayHelper
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.OrderDescInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import com.eltara.courier.order.model.vo.OrderUserInfo
import com.eltara.courier.order.viewmodel.OrderDetailViewModel
import com.eltara.courier.order.viewmodel.OrderManagerViewModel
import com.eltara.courier.order.widget.OrderDescInfoView
import com.eltara.courier.order.widget.OrderParamsItemHelper
import com.eltara.courier.order.widget.OrderParamsItemView
import com.eltara.courier.order_detail.helper.NormalOrderHelper
import com.eltara.courier.order_detail.widget.BackupPhotoDialog
import com.eltara.courier.order_detail.widget.WeightAdjustView
import com.eltara.courier.order.pdo.view.GiveDiscountAction
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper
import com.eltara.courier.print.data.AccountType
import com.eltara.courier.scan.scene.SimpleScanActivity
import com.eltara.courier.user.UserAuthActivity
import com.eltara.courier.user.bean.AuthData
import com.eltara.martin.order_detail.widget.SteelyardPartInWeightItem
import com.eltara.util.BlueToothChecker
import com.eltara.widget.dialog.CopyOrderDialog
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.QMUITopBar
import org.json.JSONObject

/**
 * 普通（待揽收）订单详情：寄收件人、物品、单号、重量与费用，打单、收款等操作。
 * 订单由 [OrderDetailViewModel] 加载与修改；页面内的各项操作由本包的 *Action / *Callback 类回调到这里。
 */
open class OrderDetailNewFragment : Fragment() {

    /**
     * Request codes must stay distinct because onActivityResult dispatches on them alone.
     * REQUEST_CODE_COMPLETE has no branch there, so the photo page's result is not acted on.
     */
    companion object {
        private const val REQUEST_CODE_MODIFY_SENDER_INFO = 10001
        internal const val REQUEST_CODE_MODIFY_RECEIVER_INFO = 10002
        private const val REQUEST_CODE_SKIP_TO_AUTHENTICATE = 10003
        private const val REQUEST_CODE_SKIP_TO_CALL = 10004
        private const val REQUEST_CODE_SCAN_EXPRESS_NUMBER = 10005
        private const val REQUEST_CODE_SCAN_STAMP = 10006
        private const val REQUEST_CODE_CANCEL_ORDER = 10010
        private const val REQUEST_CODE_QR_WEIXIN = 10011
        private const val REQUEST_CODE_QR_ZHIFUBAO = 10012
        private const val REQUEST_CODE_COMPLETE = 10013

        /**
         * The order id goes under "id" in the arguments, so it survives re-creation.
         */
        fun newInstance(orderId: String): OrderDetailNewFragment {
            // The fragment keeps no other constructor state, so everything it needs must travel in
            // this arguments bundle.
            val fragment = OrderDetailNewFragment()
            fragment.arguments = Bundle().apply { putString("id", orderId) }
            return fragment
        }

        // region click bodies (run through AndroidAOP's click aspect by the $Invoke classes)

        /** 顶部栏返回 */
        @JvmStatic
        @AopKeep
        fun `configTopBar$lambda$1$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            // Static click bodies receive the fragment explicitly, because the aspect invokes them
            // with (fragment, view) rather than on an instance.
            fragment.parentViewModel.finishActivity()
        }

        /** 顶部栏更多操作 */
        @JvmStatic
        @AopKeep
        fun `configTopBar$lambda$2$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.parentViewModel.showMoreOperation()
        }

        /** 寄件人电话：明文就绪后拨打 */
        @JvmStatic
        @AopKeep
        fun `adapterOrderUserInfo$lambda$5$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            // Running through the plaintext coordinator lets CallSenderAction dial the unmasked
            // number rather than the masked one shown on screen.
            fragment.plaintextCoordinator.runWithPlaintext(CallSenderAction(fragment))
        }

        /** 电子面单账号：切换账号 */
        @JvmStatic
        @AopKeep
        fun `adapterEleAccountItemRightImageShow$lambda$6$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            // Switching accounts queries the account list and lets EleAccountListHandler pick what
            // to show.
            fragment.viewModel.queryEleBillAccountList(true, null, EleAccountListHandler(fragment))
        }

        /** 快递公司：选择快递公司与服务类型 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$7$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.chooseExpressCompany()
        }

        /** 单号：扫描快递单号 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$8$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            StartBarcodeScan(fragment).invoke()
        }

        /** 邮码：扫描邮码 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$10$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            StartMailCodeScan(fragment).invoke()
        }

        /** 寄件人：修改寄件人信息 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$11$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.plaintextCoordinator.runWithPlaintext(OpenModifyUserInfoAction(fragment))
        }

        /** 收件人：修改收件人信息 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$12$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.plaintextCoordinator.runWithPlaintext(OrderDetailModifyUserInfoAction(fragment))
        }

        /** 交换寄收件人 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$14$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            OrderDetailExchangeUserInfoAction(fragment).invoke()
        }

        /** 更多费用项展开/收起 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$15$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.toggleMoreItems()
        }

        /** 底部左侧：打印（先检查打印所需信息，通过后由 showPrintMenuEvent 打开打印菜单） */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$16$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.viewModel.checkPrintValue()
        }

        /** 底部右侧：收款（先检查公司、业务类型、单号、重量、价格等） */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$17$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.viewModel.collectMoneyCheck()
        }

        /** 实名认证 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$18$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            // Before the order has loaded, the auth click is ignored.
            val order = fragment.order ?: return
            SkipToAuthenticateAction(order, fragment).invoke()
        }

        /** 获取单号 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$19$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            OrderDetailExpressNumberCheckAction(fragment).invoke()
        }

        /** 电子面单保存 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$20$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.plaintextCoordinator.runWithPlaintext(OrderDetailSyncAndSkipAction(fragment))
        }

        /** 付款方式 */
        @JvmStatic
        @AopKeep
        fun `initListener$lambda$21$$7c680c0e779b55b7e3c6d8144bd6f8eb$$AndroidAOP`(fragment: OrderDetailNewFragment, view: View) {
            fragment.showPayWayDialog()
        }
        // endregion
    }

    // region view models, helpers, views

    lateinit var viewModel: OrderDetailViewModel
    lateinit var parentViewModel: OrderManagerViewModel
    lateinit var viewBind: FragmentOrderDetailNewBinding
    lateinit var plaintextCoordinator: DetailPlaintextCoordinator

    /**
     * Starts as the argument id and is replaced by the loaded order's expid. Reloads, backup-photo
     * queries, the copy dialog and the plaintext provider lambda all read the latest value.
     */
    private var currentExpId: String = ""
    /**
     * Both toggleMoreItems and the expand/collapse label read this value.
     */
    private var moreItemIsShowing = false

    /** 付款方式的修改来自收款按钮：确认修改后接着收款 */
    private var payWayFromGetMoney = false

    /** 是否已有备份（物品）照片 */
    var hasBackUpPic = false

    /**
     * Null until the first load succeeds, and every handler reading it must allow for that.
     */
    val order: OrderDetailData? get() = viewModel.orderDetail

    /**
     * Not cancelable by back or outside touch, so the user cannot dismiss a loading state while a
     * request is pending.
     */
    private val progressHelper by lazy { ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false) }
    /**
     * These helpers are lazy and call requireActivity on first use, so they can only be touched
     * once the fragment is attached.
     */
    val orderDialogHelper by lazy { OrderShowDialogHelper().bind(this) }
    private val paymentHelper by lazy { OrderPaymentHelper().bind(this) }
    val orderPrintHelper by lazy { OrderPrintHelper().bind(requireActivity()) }
    val normalOrderHelper by lazy { NormalOrderHelper().bind(requireActivity()) }

    /** 更多费用项（布局里是 ViewStub，首次展开时换成 fragment_order_detail_viewstub_more） */
    private var moreView: FragmentOrderDetailViewstubMoreBinding? = null

    /** 物品信息区（布局里是 ViewStub，首次使用时换成 OrderDescInfoView） */
    val descView: OrderDescInfoView by lazy {
        // The first access swaps the ViewStub for a new OrderDescInfoView. initListener touches
        // it, so the swap happens during onViewCreated.
        replaceStub(viewBind.orderDetailDescInfoVsb, OrderDescInfoView(requireContext(), null))
    }

    /**
     * Plus/minus weight buttons, shown only when no Bluetooth scale is connected.
     */
    val itemViewAddAndSub: WeightAdjustView by lazy { OrderParamsItemHelper.getAddAndSubtractViewSimple(requireContext()) }
    val itemViewSteelyard: SteelyardPartInWeightItem by lazy { SteelyardPartInWeightItem(requireContext(), false) }

    /** At most one stream plays at a time. */
    val soundPool: SoundPool by lazy { SoundPool.Builder().setMaxStreams(1).build() }

    /** 称重成功提示音 */
    val weightSoundId: Int by lazy { soundPool.load(requireContext(), com.eltara.res.R.raw.weight, 1) }

    /** 蓝牙电子秤的重量与连接状态 */
    private val steelyardReceiver by lazy { SteelyardWeightReceiver(this) }
    /**
     * Supplies the half-step value changes behind the weight plus and minus buttons.
     */
    private val autoChangeHalf by lazy(AutoChangeHalfDataFactory)
    private val orderConfigHelper by lazy { OrderDetailConfigHelper().bind(requireActivity()) }

    /** 重量改动 1 秒后重新查询价格 */
    private val queryPriceTask = Runnable { viewModel.queryCurrentPrice(true) }

    /** 单号输入停下 2 秒后上传 */
    private val uploadNumberTask = Runnable { viewModel.uploadExpressNumber(viewBind.orderDetailItemNumber.getItemEtContent()) }
    // endregion

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves an empty id, which is still used for the first load request.
        currentExpId = arguments?.getString("id") ?: ""
        // The parent model is scoped to the activity (WaitGotActivity), the detail model to this
        // fragment.
        parentViewModel = getViewModel(requireActivity(), OrderManagerViewModel::class.java)
        // Observers are attached in onCreate with the fragment as owner, so they are registered
        // once per fragment instance, not per view.
        viewModel = getViewModel(this, OrderDetailViewModel::class.java)
        initObservers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBind = FragmentOrderDetailNewBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider lambda reads currentExpId on every call, so plaintext lookups follow the
        // expid once the order has loaded.
        plaintextCoordinator = PlaintextDisplayHelper.observeDetailPlaintextEvent(
            lifecycleOwner = this,
            fragment = this,
            currentExpIdProvider = { currentExpId },
            progressHelper = progressHelper,
            senderView = viewBind.viewUserInfo.orderDetailSenderInfo,
            receiverView = viewBind.viewUserInfo.orderDetailReceiverInfo
        )
        // The top bar, views and listeners are set up before the load request, because
        // adapterOrderDetail writes into the listeners and lazily built views they prepare.
        configTopBar()
        initView()
        initListener()
        // Registered per view and unregistered in onDestroyView, which keeps scale broadcasts from
        // reaching a destroyed binding.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(steelyardReceiver, SteelyardReceiver.newIntentFilter())
        // Results come back through getOrderDetailEvent and orderDetailUpdate, whose observers
        // were set up in onCreate.
        viewModel.getOrderDetailEvent(currentExpId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(steelyardReceiver)
        // Pending debounced tasks are dropped with the view. A number typed less than 2 seconds
        // earlier is therefore not uploaded.
        viewBind.root.removeCallbacks(queryPriceTask)
        viewBind.root.removeCallbacks(uploadNumberTask)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatches on the request code; codes with no branch are ignored.
        when (requestCode) {
            // The call page returns without a meaningful result code, so any return marks the list
            // for refresh.
            REQUEST_CODE_SKIP_TO_CALL -> viewModel.setShouldRefreshDataFlag()
            REQUEST_CODE_SCAN_EXPRESS_NUMBER -> {
                // A cancelled scan returns before touching the order, and an empty scan is ignored
                // below.
                if (resultCode != Activity.RESULT_OK) return
                val number = data?.getStringExtra(SimpleScanActivity.EXTRA_CONTENT)
                if (!TextUtils.isEmpty(number)) {
                    viewModel.uploadExpressNumber(number)
                }
            }
            REQUEST_CODE_SCAN_STAMP -> {
                if (resultCode != Activity.RESULT_OK) return
                val stamp = data?.getStringExtra(SimpleScanActivity.EXTRA_CONTENT)
                if (!TextUtils.isEmpty(stamp)) {
                    // The scanned stamp is written into the local order first, because uploadStamp
                    // is called without arguments.
                    viewModel.updateStamp(stamp)
                    viewModel.uploadStamp()
                }
            }
            // Both QR pages continue to the completion page whatever their result code. The pay
            // type is 1 for the first code type and 2 otherwise, matching the choice made in
            // dealSkipToCodeAct.
            REQUEST_CODE_QR_WEIXIN -> dealSkipToComplete(1)
            REQUEST_CODE_QR_ZHIFUBAO -> dealSkipToComplete(2)
            REQUEST_CODE_CANCEL_ORDER -> if (resultCode == Activity.RESULT_OK) {
                // 取消订单成功时，标记需要刷新并关闭页面
                viewModel.setShouldRefreshDataFlag()
                dealActivityFinish()
            }
            REQUEST_CODE_MODIFY_SENDER_INFO, REQUEST_CODE_MODIFY_RECEIVER_INFO, REQUEST_CODE_SKIP_TO_AUTHENTICATE -> {
                // The edit screens save on the server themselves; reload to show what they saved.
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.setShouldRefreshDataFlag()
                    viewModel.getOrderDetailEvent(currentExpId)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pool is lazy, so this creates it just to release it when no sound was ever played.
        soundPool.release()
    }
    // endregion

    // region init

    /**
     * 顶部栏：返回与更多操作。Subclasses embedding the page elsewhere override this.
     */
    open fun configTopBar() {
        // When the status view's top bar is not a QMUITopBar, no title or buttons are added.
        val topBar = viewBind.orderDetailStatusView.topBarView as? QMUITopBar ?: return
        topBar.setTitle("订单详情")
        // The numbers 1 and 2 select the companion bodies configTopBar$lambda$1 (back) and
        // configTopBar$lambda$2 (more).
        aopClick(topBar.addLeftBackImageButton(), "configTopBar", 1)
        aopClick(topBar.addRightTextButton("更多", View.generateViewId()), "configTopBar", 2)
    }

    private fun initView() {
        val steelyardLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The 12dp start margin separates the scale part from the weight field.
        steelyardLayoutParams.setMargins(dip2px(12f), 0, 0, 0)
        steelyardLayoutParams.gravity = Gravity.CENTER_VERTICAL
        // true places the plus and minus buttons on one side of the weight item, and false places
        // the scale part on the other.
        viewBind.orderDetailItemWeight.addItemOtherView(true, itemViewAddAndSub)
        viewBind.orderDetailItemWeight.addItemOtherView(false, itemViewSteelyard, steelyardLayoutParams)
        // The extra fee area starts hidden; toggleMoreItems inflates and shows it.
        viewBind.orderDetailItemLlMore.visibility = View.GONE
        // Later changes arrive through steelyardReceiver; the manual buttons show only without a scale.
        val steelyardConnected = !BlueToothChecker.isBlueDisable() && BlueToothSteelyardManager.getInstance().isConnected
        // The check runs once here; afterwards the scale status changes only through broadcasts.
        itemViewSteelyard.setStatus(steelyardConnected)
        itemViewAddAndSub.isVisible = !steelyardConnected
        // 面单公告横幅：没有公告时整块隐藏
        ADBannerHelper("courier_waybill_notice", 1, 1)
            .bind(this, viewBind.bannerView as ConvenientBanner<AD>)
            .setAutoTurningTime(3000)
            .setTypeTextColor(color(R.color.red_ff4d4a))
            .setBannerVisibilityChange(OrderDetailBannerVisibilityAction(this))
            .startLoad()
    }

    private fun initListener() {
        // Retrying from the error state reloads with the current expid.
        viewBind.orderDetailStatusView.setOnRetryClickListener { viewModel.getOrderDetailEvent(currentExpId) }
        // A long press copies whatever the number field currently shows, including unsaved typing.
        viewBind.orderDetailItemNumber.setItemLongClickable(true) {
            CopyOrderNumberAction(this).invoke(viewBind.orderDetailItemNumber.getItemEtContent())
        }
        val user = viewBind.viewUserInfo
        // The numbers passed here must have a matching branch in aopListener. An unknown pair
        // throws when this setup runs, not when a user clicks.
        aopClick(user.orderDetailSenderInfo, "initListener", 11)
        aopClick(user.orderDetailReceiverInfo, "initListener", 12)
        aopClick(user.orderDetailExchangeTouchView, "initListener", 14)
        aopClick(viewBind.orderDetailItemCompany, "initListener", 7)
        aopClick(viewBind.orderDetailItemPostcode, "initListener", 10)
        aopClick(viewBind.orderDetailItemIvMore, "initListener", 15)
        // The arrow and the text share body 15, so tapping either one toggles the fee area.
        aopClick(viewBind.orderDetailItemTvMore, "initListener", 15)
        aopClick(viewBind.orderDetailItemPayWay, "initListener", 21)
        user.orderDetailSenderInfo.setOnAuthClickedListener(aopListener("initListener", 18))
        user.orderDetailSenderInfo.setOnPhoneClickedListener(aopListener("adapterOrderUserInfo", 5))
        aopClick(viewBind.orderDetailItemNumber, "initListener", 8)
        // Touching descView here forces the stub swap before any order data arrives.
        descView.setOnPhoneRecordClickedListener { showBackUpPicDialog() }
        descView.setOnCopyOrderClickedListener { showCopyOrderDialog() }
        //称重
        itemViewAddAndSub.setOnWeightAdjustClickListener(object : WeightAdjustView.WeightAdjustClickListener {
            override fun weightIncreaseClick() {
                // The new text goes through setItemContent. Once dealWeightItemShow has installed
                // the weight listener, it reaches updateWeight and the 1-second price query like
                // typed input.
                viewBind.orderDetailItemWeight.setItemContent(autoChangeHalf.changeByIncreaseButton(viewBind.orderDetailItemWeight.getItemEtContent()))
            }

            override fun weightDecreaseClick() {
                viewBind.orderDetailItemWeight.setItemContent(autoChangeHalf.changeByDecreaseButton(viewBind.orderDetailItemWeight.getItemEtContent()))
            }
        })
    }

    private fun initObservers() {
        parentViewModel.finishActivityEvent.observe(this, EventObserver { dealActivityFinish() })
        parentViewModel.showMoreOperationEvent.observe(this, EventObserver {
            // The order is read once so the null check and the action sheet use the same snapshot.
            val detail = order
            if (detail != null) {
                parentViewModel.createActionSheetByDetail(detail).show(childFragmentManager, null)
            } else {
                toast("当前状态无更多操作")
            }
        })
        parentViewModel.printCopyEvent.observe(this, EventObserver { OrderDetailShowPrintMenuAction(this).invoke() })
        parentViewModel.copyOrderEvent.observe(this, EventObserver { showCopyOrderDialog() })
        parentViewModel.cancelOrderEvent.observe(this, EventObserver { cancelOrder() })
        parentViewModel.saveEleEvent.observe(this, EventObserver {
            // Saving from the more menu goes through the same click body 20 and aspect as a button
            // click, with the root view standing in as the clicked view.
            aopListener("initListener", 20).onClick(viewBind.root)
        })
        parentViewModel.copyOrderInfoEvent.observe(this, EventObserver {
            plaintextCoordinator.runWithPlaintext(CopyAndShareOrderInfo(this))
        })

        viewModel.finishActEvent.observe(this, EventObserver { dealActivityFinish() })
        // Only RUNNING shows the dialog. Every other status hides it, so a request that fails also
        // clears the loading state.
        viewModel.globalLoading.observe(this, EventObserver {
            when (it.status) {
                Status.RUNNING -> progressHelper.show(it.msg ?: "")
                else -> progressHelper.hide()
            }
        })
        viewModel.getOrderDetailEvent.observe(this, EventObserver { (status, orderDetail, _) ->
            when (status) {
                Status.RUNNING -> viewBind.orderDetailStatusView.showLoading()
                Status.SUCCESS -> {
                    if (orderDetail != null) {
                        // Later reloads and lookups use the server's expid. A null expid keeps the
                        // previous one.
                        currentExpId = orderDetail.expid ?: currentExpId
                        viewBind.orderDetailStatusView.showContent()
                    } else {
                        // A successful call without an order shows the empty state rather than an
                        // error.
                        viewBind.orderDetailStatusView.showEmpty()
                    }
                }
                else -> viewBind.orderDetailStatusView.showError()
            }
        })
        viewModel.orderDetailUpdate.observe(this, NoNullObserver { adapterOrderDetail(it) })
        // When the view model exposes no user-info LiveData, the sender and receiver views are
        // never filled from it.
        viewModel.orderUserInfo?.observe(this, NoNullObserver { adapterOrderUserInfo(it) })
        viewModel.orderDescInfo?.observe(this, NoNullObserver { adapterOrderDescInfo(it) })
        viewModel.showRecInfoChangeTipEvent.observe(this, EventObserver {
            orderDialogHelper.showNormalOrderTipDialog(
                "收件人省市区已被修改，需要重新获取单号",
                listener = OrderDetailRequestInterruptRetryAction(this)
            )
        })
        viewModel.getAcceptOrderEvent().observe(this, EventObserver {
            orderDialogHelper.showAcceptOrderTipDialog()
            // Accepting changes the order's state in the list, so the host finishes with
            // RESULT_OK.
            viewModel.setShouldRefreshDataFlag()
        })
        viewModel.showPrintMenuEvent.observe(this, EventObserver { OrderDetailPrintClickedAction(this).invoke() })
        viewModel.queryPicListEvent.observe(this, EventObserver {
            // The quiet backup-photo query only updates hasBackUpPic and the photo text; it opens
            // no dialog.
            orderConfigHelper.getOrderBankUpPic(false, currentExpId, OrderDetailBackUpPicAction(this))
        })
        viewModel.showNoEleGuideEvent.observe(this, EventObserver {
            // The left button switches to typing a paper waybill number, and the right button
            // opens electronic waybill setup.
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "未设置电子面单，无法获取单号！",
                leftText = "使用纸质面单",
                rightText = "启用电子面单",
                listener = OrderDetailAcctTypeAction(this),
                leftListener = OrderDetailInputNumberToastAction(this)
            )
        })
        viewModel.showAuthorizeDialogEvent.observe(this, EventObserver { (accountType, accountName) ->
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "您的${AccountType.getAccountName(accountType)}电子面单账号（${accountName}）授权已过期，请先授权后再使用",
                rightText = "去授权",
                listener = OrderDetailAcctAuthAction(this, accountType)
            )
        })
        viewModel.getShowChargeMoneyDialogEvent().observe(this, EventObserver {
            requireContext().showAlert2(null, "寄件金余额不足，未能获取单号，\n是否前往充值？", "去充值", OrderDetailMiniAppJumpAction(this), "取消", null)
        })
        viewModel.showEleBillLastAmountEvent.observe(this, EventObserver {
            // 电子面单余量提醒
            orderDialogHelper.showEleBillLastAmountDialog(it, OrderDetailPrintClickedAction(this))
        })
        viewModel.paymentChangedConfirmEvent.observe(this, EventObserver { payWay ->
            if (payWay == null) return@EventObserver
            // payWayFromGetMoney, set in showPayWayDialog, decides the follow-up: collecting right
            // away, or only uploading the new payment with a new waybill number.
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "修改付款方式，会重新获取单号，是否继续修改？",
                rightText = "继续修改",
                listener = if (payWayFromGetMoney) OrderDetailCollectMoneyAction(this, payWay)
                else { { viewModel.uploadOrderPayment(true, true, payWay, true) } }
            )
        })
        viewModel.showHasChildOrderTipEvent.observe(this, EventObserver { isNeedNewExpressNum ->
            orderDialogHelper.showWillHasChildOrderDialog(
                cancel = OrderDetailPkgCountAction(this, isNeedNewExpressNum),
                ensure = OrderDetailUploadPkgCountAction(this, isNeedNewExpressNum)
            )
        })
        viewModel.showGiveDiscountDialogEvent.observe(this, EventObserver {
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "订单正在拼单中，提前收款可能会导致客户不能享受优惠。",
                leftText = "忽略该提示",
                rightText = "主动给优惠",
                leftListener = OrderDetailCollectQuicklyAction(it, this),
                listener = GiveDiscountAction(viewModel)
            )
        })
        viewModel.specialErrorEvent.observe(this, EventObserver { (code, message) ->
            normalOrderHelper.showOnlinePayErrorDialog(code, message)
        })
        viewModel.skipToQRCodeActEvent.observe(this, EventObserver { (isCollectQuickly, info) ->
            dealSkipToCodeAct(isCollectQuickly, info)
        })
        viewModel.skipToCompleteActEvent.observe(this, EventObserver { payType -> dealSkipToComplete(payType) })
        viewModel.companyAndServiceTypeChooseEvent.observe(this, EventObserver { (update, list) ->
            if (!update) return@EventObserver
            if (list.isNullOrEmpty()) toast("无快递公司数据")
            else orderDialogHelper.showExpressCompanyChooseMenu(list, OrderDetailChooseCompanyAction(this), order)
        })
    }
    // endregion

    // region data → views

    private fun adapterOrderUserInfo(orderUserInfo: OrderUserInfo) {
        val sender = viewBind.viewUserInfo.orderDetailSenderInfo
        val receiver = viewBind.viewUserInfo.orderDetailReceiverInfo
        // Both views bind to the same expid; the boolean marks which one is the sender, for
        // plaintext lookup.
        PlaintextDisplayHelper.bindOrderUserInfoView(sender, orderUserInfo.expid, true, plaintextCoordinator.viewModel)
        PlaintextDisplayHelper.bindOrderUserInfoView(receiver, orderUserInfo.expid, false, plaintextCoordinator.viewModel)
        sender.setUserInfo(orderUserInfo.sendUserInfo)
        receiver.setUserInfo(orderUserInfo.recUserInfo)
    }

    private fun adapterOrderDescInfo(orderDescInfo: OrderDescInfo) {
        descView.setOrderDescInfo(orderDescInfo)
        // Reflects the flag as last set, which a backup-photo query or dialog may have changed.
        descView.showPhotoRecordText(hasBackUpPic)
    }

    private fun adapterOrderDetail(orderDetail: OrderDetailData) {
        // Empty parts are dropped before joining. A short name "A" with servicetype "B" shows
        // "A/B", with no servicetype "A", and with neither an empty text.
        viewBind.orderDetailItemCompany.setItemContent(
            listOf(orderDetail.expressCompanyByComCode, orderDetail.servicetype.orEmpty())
                .filter { it.isNotEmpty() }
                .joinToString("/")
        )
        // The listener is removed while the order's number is filled in, so that is no user edit.
        viewBind.orderDetailItemNumber.removeItemAfterTextChanged()
        // The listener is removed first, so filling in the server number does not schedule an
        // upload.
        viewBind.orderDetailItemNumber.setItemContent(orderDetail.kuaidinum.orEmpty())
        viewBind.orderDetailItemNumber.setItemEtAttr(hintText = "请获取快递单号")
        viewBind.orderDetailItemNumber.setItemAfterTextChanged {
            // Each keystroke stores the number locally without uploading (false). The pending
            // upload is then reset, so typing "12" and then "123" within 2 seconds uploads only
            // "123".
            viewModel.updateExpressNumber(it, false)
            viewBind.root.removeCallbacks(uploadNumberTask)
            viewBind.root.postDelayed(uploadNumberTask, 2000L)
        }
        viewBind.orderDetailItemPostcode.setItemContent(orderDetail.stampid.orEmpty())
        dealWeightItemShow(orderDetail)
        dealFreightItemShow(orderDetail)
        dealMoreFeeItemShow(orderDetail)
        viewBind.orderDetailItemPayWay.setItemContent(orderDetail.payWayResultText)
        // Without a waybill number the left button fetches one; with one it prints. The right
        // button collects the money.
        if (TextUtils.isEmpty(orderDetail.kuaidinum)) {
            val getNumber = aopListener("initListener", 19)
            viewBind.orderDetailBottomOperation.setLeftOperation("获取单号") {
                getNumber.onClick(viewBind.orderDetailBottomOperation)
            }
        } else {
            val print = aopListener("initListener", 16)
            viewBind.orderDetailBottomOperation.setLeftOperation("打印") { print.onClick(viewBind.orderDetailBottomOperation) }
        }
        // The label comes from the order as rendered here, while the click checks the current
        // order again. A payment that lands later therefore still blocks a second collection.
        val collect = aopListener("initListener", 17)
        viewBind.orderDetailBottomOperation.setRightOperation(
            if (orderDetail.checkOrderHasPayed()) "已收款" else "收款"
        ) {
            if (order?.checkOrderHasPayed() == true) toast("订单已支付")
            else collect.onClick(viewBind.orderDetailBottomOperation)
        }
    }

    /**
     * 重量项：输入或电子秤称出的重量写入订单，1 秒后重新查询价格
     */
    private fun dealWeightItemShow(orderDetail: OrderDetailData) {
        // Re-setting the same text would run the listener again for a value that has not changed.
        val weight = orderDetail.weight.getStringValue("0.5")
        // When the field already holds this text the method returns early, which keeps the
        // listener from reacting to an unchanged value. The weight text comes from getStringValue
        // with "0.5" as its fallback.
        if (viewBind.orderDetailItemWeight.getItemEtContent() == weight) return
        viewBind.orderDetailItemWeight.setItemEtAttr(hintText = "请输入重量", inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        viewBind.orderDetailItemWeight.removeItemAfterTextChanged()
        viewBind.orderDetailItemWeight.setItemContent(weight)
        viewBind.orderDetailItemWeight.setItemAfterTextChanged {
            viewModel.updateWeight(it)
            viewBind.root.removeCallbacks(queryPriceTask)
            // Each change restarts the 1-second delay, so one price query follows a burst of edits
            // or scale readings.
            viewBind.root.postDelayed(queryPriceTask, 1000L)
        }
    }

    /**
     * 运费项：输入的运费写入订单并重算总价
     */
    private fun dealFreightItemShow(orderDetail: OrderDetailData) {
        val freight = orderDetail.freight.getStringValue("")
        // The field is refilled when it differs from the server value, and always when freight is
        // empty, so the hint and listener are restored.
        if (viewBind.orderDetailItemShippingFee.getItemEtContent() != freight || freight.isEmpty()) {
            // The listener is removed while the server value is filled in, so that is no user edit.
            viewBind.orderDetailItemShippingFee.removeItemAfterTextChanged()
            viewBind.orderDetailItemShippingFee.setItemContent(freight)
            viewBind.orderDetailItemShippingFee.setItemEtAttr(
                hintText = "请输入运费",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            viewBind.orderDetailItemShippingFee.setItemAfterTextChanged {
                viewModel.updateFreight(it)
                viewModel.calcPriceTotal(updateView = true)
            }
        }
        // The shipping fee stays editable only when the view model allows freight changes;
        // otherwise the field is made unresponsive.
        if (viewModel.checkChangeFreightEnable()) viewBind.orderDetailItemShippingFee.setItemEtResponse(true)
        else viewBind.orderDetailItemShippingFee.setItemEtResponse(false, false, false, false)
    }

    /**
     * 更多费用项（展开后才有）：输入的费用写入订单并重算总价
     */
    private fun dealMoreFeeItemShow(orderDetail: OrderDetailData) {
        // Before the fee area is inflated there is nothing to fill; toggleMoreItems calls this
        // again right after inflating.
        val more = moreView ?: return
        dealFeeItemShow(more.orderDetailItemPackageFee, orderDetail.baggingfee, viewModel::updateBaggingFee)
        dealFeeItemShow(more.orderDetailItemVisitFee, orderDetail.visitfee, viewModel::updateVisitFee)
        dealFeeItemShow(more.orderDetailItemDeliveryFee, orderDetail.transfee, viewModel::updateDeliveryFee)
        // The insured fee follows orderValinsPayText, so a local override or the platform premium
        // shows here instead of valinspay.
        dealFeeItemShow(more.orderDetailItemInsuredFee, orderDetail.orderValinsPayText, viewModel::updateInsuredFee)
        dealFeeItemShow(more.orderDetailItemOtherFee, orderDetail.otherfee, viewModel::updateOtherFee)
    }

    private fun dealFeeItemShow(item: OrderParamsItemView, fee: String?, update: (String) -> Unit) {
        // A typed value that the order already holds stays as it is, so refreshing does not move the cursor.
        if (item.getItemEtContent() == fee.orEmpty() && !fee.isNullOrEmpty()) return
        item.removeItemAfterTextChanged()
        // A zero fee is shown as an empty field, so "0" displays the hint instead.
        item.setItemContent(if (fee.toDouble(0.0) == 0.0) "" else fee.orEmpty())
        item.setItemEtAttr(hintText = "请输入费用", inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        item.setItemAfterTextChanged {
            update(it)
            // Every fee edit recalculates the total at once, with no debounce.
            viewModel.calcPriceTotal(updateView = true)
        }
    }
    // endregion

    // region operations used by the actions of this package

    /** 拨打电话，返回后刷新 */
    fun startCallToTarget(phone: String?) {
        // A null or empty number only shows a toast.
        if (TextUtils.isEmpty(phone)) {
            toast("没有可拨打的号码")
            return
        }
        // Started for a result, so returning from the call sets the refresh flag in
        // onActivityResult.
        SystemIntent.startCall(this, phone!!, REQUEST_CODE_SKIP_TO_CALL)
    }

    /** 选择电子面单账号 */
    fun checkDataBeforeEleBillChooseDialogCaseStaff(list: List<EleBillAccountSimpleData>) {
        // Before the order has loaded, no account dialog is shown.
        val detail = order ?: return
        val dialog = com.eltara.courier.brand.dialog.EleBillAccountChooseDialog()
        dialog.setCurrentSelectedExpress(list)
        dialog.setOnAccountChosenListener(
            EleBillChooseListener(false, this, requireContext(), detail, eleBillLauncher)
        )
        dialog.show(childFragmentManager, null)
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. Any
     * result, whatever its code, reloads the order.
     */
    private val eleBillLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { viewModel.getOrderDetailEvent(currentExpId) }

    /** 选中了电子面单账号 */
    fun dealChoseEleBill(account: EleBillAccountSimpleData?) {
        // A null choice, or the account the order already uses, changes nothing and does not mark
        // a refresh.
        if (account == null) return
        if (TextUtils.equals(account.id, order?.elecInfo?.id)) return
        viewModel.updateEleBillAccount(account)
        viewModel.setShouldRefreshDataFlag()
    }

    /** 选择了快递公司与服务类型 */
    fun dealChooseExpressCompany(companyName: String, companyCode: String, serviceType: String) {
        val detail = order ?: return
        // Choosing the same company and service type again skips the update, the price query and
        // the refresh flag.
        if (TextUtils.equals(detail.comcode, companyCode) && TextUtils.equals(detail.servicetype, serviceType)) {
            return
        }
        viewModel.updateCompanyAndServiceType(companyCode, serviceType)
        viewModel.queryCurrentPrice(true)
        viewModel.setShouldRefreshDataFlag()
    }

    private fun chooseExpressCompany() {
        viewModel.getCompanyAndServiceType(true, null, true)
    }

    /** 付款方式：选择后交给 view model 修改；弹窗里的收款按钮修改后直接收款 */
    private fun showPayWayDialog() {
        // Each path sets payWayFromGetMoney before handing off, so the later confirm dialog knows
        // whether to collect money afterwards.
        paymentHelper.showPayWayChooseDialog(
            order,
            payBtnText = viewBind.orderDetailBottomOperation.rightOperationText,
            isSupportGetGive = viewModel.checkInputSupportGetGive(),
            getMoneyClickListener = { oldPayment, newInfo ->
                payWayFromGetMoney = true
                PayWayChangeAction(this, oldPayment, newInfo).invoke()
            },
            confirmChooseListener = { oldPayment, newInfo, lastInfo ->
                payWayFromGetMoney = false
                viewModel.dealPaymentChange(oldPayment, newInfo, lastPayWay = lastInfo)
            },
            queryPriceListener = {
                viewModel.updatePayWayParams(false, it)
                viewModel.queryCurrentPrice(true)
            }
        )
    }

    /** 打单：打过的先问补打还是普通打印 */
    fun dealPrintClicked() {
        // An order flagged as printed first offers the reprint menu; otherwise the normal print
        // menu opens directly.
        if (order?.checkHasPrinted() == true) {
            orderPrintHelper.showIfPrintCopyMenu(OrderDetailShowPrintMenuAction(this), OrderDetailHidePrintMenuAction(this))
        } else {
            showPrintMenu()
        }
    }

    /**
     * 打印菜单。isDelay: the print copy (补打) path, which prints the order again.
     */
    fun showPrintMenu(isDelay: Boolean = false) {
        val detail = order ?: return
        // The print helper receives the whole order as JSON, including any local edits not yet
        // uploaded.
        orderPrintHelper.showPrintMenu(JSONObject(Gson().toJson(detail)), isDelay, {
            // The print callback can arrive after the page has closed; it then changes nothing.
            if (activity == null || activity?.isFinishing == true) return@showPrintMenu
            // Setting the flag locally means the next print click offers the reprint menu without
            // a reload.
            order?.setHasPrinted()
            viewModel.setShouldRefreshDataFlag()
            // 未支付的订单打印后，可一键收款或发送给客户
            if (order?.checkOrderHasPayed() != true && viewModel.checkCollectQuicklyEnable() && !isDelay) {
                orderDialogHelper.showQuickCollectionDialog(
                    viewBind.orderDetailItemShippingFee.itemEtView.isEnabled,
                    order,
                    PrintMenuCollectCallback(this),
                    SendOrderToClientAction(this)
                )
            }
        })
    }

    /**
     * 揽件成功跳转扫描二维码页面
     */
    private fun dealSkipToCodeAct(collectQuickly: Boolean, info: OrderCollectResponseInfo) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        // The request code follows the server's code type, so the QR page's return later maps to
        // pay type 1 or 2.
        val intent = viewModel.qrCodeIntent(activity, collectQuickly, info, javaClass.name)
        val isServerWX = info.codeType == OrderCollectResponseInfo.CODE_TYPE_WEIXIN
        startActivityForResult(intent, if (isServerWX) REQUEST_CODE_QR_WEIXIN else REQUEST_CODE_QR_ZHIFUBAO)
    }

    /**
     * 揽件完成后跳转拍照页面
     */
    private fun dealSkipToComplete(payType: Int) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, TakePicIntroActivity::class.java)
        // The photo page gets the order's expid, source and the pay type; with no order the first
        // two are put as null.
        intent.putExtra("expid", order?.expid).putExtra("source", order?.source)
            .putExtra("paytype", payType)
        startActivityForResult(intent, REQUEST_CODE_COMPLETE)
    }

    /**
     * 取消订单：可取消时填写取消原因，否则提示先联系寄件人
     */
    private fun cancelOrder() {
        // The view model decides whether cancelling is allowed. If it is not, the only way forward
        // is contacting the sender through the plaintext action.
        viewModel.dealBeforeCancelOrder { enable ->
            if (enable) {
                startActivityForResult(
                    Intent(activity, CancelReasonPage::class.java)
                        .putExtra("fill_info_maybe_number", order?.kuaidinum)
                        .putExtra("fill_info_maybe_price", order?.totalPrice)
                        .putExtra("showAlreadyGetItem", true)
                        .putExtra("expid", order?.expid)
                        .putExtra("source", order?.source),
                    REQUEST_CODE_CANCEL_ORDER
                )
            } else {
                orderDialogHelper.showNormalOrderTipDialog(
                    tip = "为避免用户投诉，取消平台推送的订单需要先与寄件用户联系，其它订单无此强制要求。",
                    leftText = "暂不取消",
                    rightText = "马上联系客户",
                    listener = CancelOrderPlaintextAction(this)
                )
            }
        }
    }

    /** 复制订单；复制并打印时打开批量打印 */
    private fun showCopyOrderDialog() {
        val dialog = CopyOrderDialog(activity, currentExpId)
        // The copy-and-print choice hands the new expid and copy count to CopyOrderAction.
        dialog.setOnCopyPrintListener { expId, count -> CopyOrderAction(this, expId, count).invoke() }
        dialog.show()
    }

    /** 拍照留底：先取已有照片，关闭弹窗时带回物品名称和是否有照片 */
    private fun showBackUpPicDialog() {
        // The query result first updates the photo flag and text, then opens the dialog with the
        // cargo name and the images already found.
        orderConfigHelper.getOrderBankUpPic(true, currentExpId) { images ->
            OrderDetailBackUpPicAction(this).invoke(images)
            BackupPhotoDialog.newInstance(currentExpId, descView.getCargoNameText(), images)
                .setOnDismissListener(BackUpPicCallback(this))
                .show(childFragmentManager, null)
        }
    }

    /** 跳转电子面单保存 */
    fun skipToEleSave() {
        val detail = order
        // Without an order or waybill number, the save page is not opened.
        if (detail == null || TextUtils.isEmpty(detail.kuaidinum)) {
            toast("没有单号")
            return
        }
        val intent = Intent(activity, com.eltara.courier.elesave.EleSavePage::class.java)
            .putExtra("company", detail.expressCompanyByComCode)
            .putExtra("serviceType", detail.servicetype)
            .putExtra("info", detail.toJson())
            .putExtra("weight", "${detail.weight} kg")
            .putExtra("valins", "${detail.valinsRequestValue} 元")
            .putExtra("expressNumber", detail.kuaidinum)
            .putExtra("comcode", detail.comcode)
            .putExtra("expid", detail.expid)
        startActivity(intent)
    }

    /** 打开寄件人实名认证 */
    fun openUserAuthActivity(overSevenDays: Boolean, plaintextCardNo: String?) {
        val orderDetail = order
        // Card data is passed only for a sender already verified. The plaintext card number is
        // used unless the verification is over seven days old or no plaintext is available; then
        // the stored cardno is sent.
        val authData = if (orderDetail?.checkSenderCertification() == true) {
            AuthData(
                orderDetail.realname.toString(),
                if (overSevenDays || plaintextCardNo.isNullOrEmpty()) orderDetail.cardno ?: "" else plaintextCardNo,
                orderDetail.cardType.toString()
            )
        } else {
            null
        }
        // A non-empty cached plaintext phone wins; otherwise senderMobile, which may be a
        // landline.
        val phone = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(orderDetail?.expid ?: "")?.senderPlaintextPhone()
            ?.takeIf { it.isNotEmpty() } ?: orderDetail?.senderMobile
        startActivityForResult(
            UserAuthActivity.newIntent(requireActivity(), orderDetail?.expid, authData, false, true, phone, overSevenDays),
            REQUEST_CODE_SKIP_TO_AUTHENTICATE
        )
    }

    private fun toggleMoreItems() {
        moreItemIsShowing = !moreItemIsShowing
        if (moreView == null) {
            // A ViewStub can be inflated only once, so the null check guards it; the new fee items
            // are filled right away from the loaded order.
            moreView = FragmentOrderDetailViewstubMoreBinding.bind(viewBind.orderDetailItemVstbMore.inflate())
            order?.let { dealMoreFeeItemShow(it) }
        }
        viewBind.orderDetailItemLlMore.visibility = if (moreItemIsShowing) View.VISIBLE else View.GONE
        viewBind.orderDetailItemTvMore.text = if (moreItemIsShowing) "收起" else "更多"
    }

    private fun dealActivityFinish() {
        val activity = activity ?: return
        // The host gets RESULT_OK only when something marked a refresh; otherwise it finishes with
        // its default result.
        if (viewModel.getShouldRefreshDataFlag()) activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
    // endregion

    // region helpers

    private fun <T : View> replaceStub(stub: ViewStub, view: T): T {
        // A stub without a parent cannot be replaced, so the view is returned without being
        // attached.
        val parent = stub.parent as? ViewGroup ?: return view
        val index = parent.indexOfChild(stub)
        // removeViewInLayout avoids an extra layout request, and the replacement takes the stub's
        // index and layout params so it appears in the same place.
        parent.removeViewInLayout(stub)
        parent.addView(view, index, stub.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    /**
     * A click that goes through AndroidAOP's click aspect (com.eltara.aop.MatchOnClick) to the
     * $Invoke class of the click body number [lambda] of [originalMethod] (the companion's
     * `<originalMethod>$lambda$<n>$$...$$AndroidAOP` functions).
     */
    private fun aopClick(view: View, originalMethod: String, lambda: Int) {
        view.setOnClickListener(aopListener(originalMethod, lambda))
    }

    private fun aopListener(originalMethod: String, lambda: Int): View.OnClickListener {
        // The key joins the method name and number, for example "initListener" and 7 give
        // "initListener7". An unknown pair throws IllegalArgumentException as soon as the listener
        // is requested.
        val invoke: InvokeMethod = when ("$originalMethod$lambda") {
            "configTopBar1" -> `OrderDetailNewFragment$Invoked274e592e5f094f846140f4d29ce9ce7`()
            "configTopBar2" -> `OrderDetailNewFragment$Invoke80c630d744d5b03279cd6d179a727181`()
            "adapterOrderUserInfo5" -> `OrderDetailNewFragment$Invoke102c6ecca643426f2dd63771f16ce37c`()
            "adapterEleAccountItemRightImageShow6" -> `OrderDetailNewFragment$Invoke1f43049d82f0f85a20f816b3b3a76f43`()
            "initListener7" -> `OrderDetailNewFragment$Invoke188288e07243f3bc30ec9671de92290e`()
            "initListener8" -> `OrderDetailNewFragment$Invoke008b6b8e897cb3f433fb4075e4a4a83a`()
            "initListener10" -> `OrderDetailNewFragment$Invokebefa16c547fc76302620152c2480e6be`()
            "initListener11" -> `OrderDetailNewFragment$Invoke053c786118b4c13553bcb4aa2843b0f2`()
            "initListener12" -> `OrderDetailNewFragment$Invoke429cf3317bfdc98a53cf6f3a85a502d3`()
            "initListener14" -> `OrderDetailNewFragment$Invokead86e2c59b0a608c0523e657ec7a4a6c`()
            "initListener15" -> `OrderDetailNewFragment$Invoke266a542691ebb15a2e0f4b0019be4263`()
            "initListener16" -> `OrderDetailNewFragment$Invokef345bc4dfb5ce9cd5ad76ccaad0b6567`()
            "initListener17" -> `OrderDetailNewFragment$Invokefa2fca5fae05db600867c00dfbab8ee5`()
            "initListener18" -> `OrderDetailNewFragment$Invokea3776f784f3a2c3ce45fb2a77e617fd5`()
            "initListener19" -> `OrderDetailNewFragment$Invoke47d98d8b4c60865492960ff771f5f14d`()
            "initListener20" -> `OrderDetailNewFragment$Invoke3e96c57296175cedb094dc7d7073396a`()
            "initListener21" -> `OrderDetailNewFragment$Invoke72f74fd0e664e6f946fd6fa482e47a5e`()
            else -> throw IllegalArgumentException("no click body $originalMethod $lambda")
        }
        // Each click builds a fresh join point naming the matching companion body, so the aspect
        // sees the same method name and signature the body declares.
        return View.OnClickListener { v ->
            val point = AndroidAopJoinPoint(
                invoke.javaClass.name, OrderDetailNewFragment::class.java, originalMethod,
                "$originalMethod\$lambda\$$lambda\$\$7c680c0e779b55b7e3c6d8144bd6f8eb\$\$AndroidAOP", true, null
            )
            // MatchOnClick is the only aspect applied to these clicks.
            point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
            point.setArgClasses(arrayOf<Class<*>>(OrderDetailNewFragment::class.java, View::class.java))
            point.setParamNames(arrayOf("this\$0", "it"))
            point.setReturnClass(Void.TYPE)
            point.setInvokeMethod(invoke, false)
            // The fragment and the clicked view are passed in the order given by setArgClasses,
            // which is how the static body receives its fragment parameter.
            point.joinPointExecute(arrayOf<Any?>(this, v), null)
        }
    }
    // endregion
}
