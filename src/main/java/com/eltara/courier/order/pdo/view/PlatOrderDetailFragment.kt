/*
 * Shows one platform order in detail and lets the courier edit, price, print and collect it. The
 * expId given at creation drives a detail request on the fragment's ViewModel. Its LiveData
 * updates are rendered by the adapter… and deal…Show methods, which refill each form row and then
 * reattach its text watcher. Edits flow back through the ViewModel, and the slow ones are
 * debounced through MyHandler, where sendEventMessage keeps at most one pending message per event
 * code. Follow-up screens start with request codes from the companion and return through
 * onActivityResult, while events from PlatOrderManagerViewModel open menus and dialogs or finish
 * the activity; sender and receiver actions first fetch plaintext through plaintextCoordinator.
 */
package com.eltara.courier.order.pdo.view

import android.media.SoundPool
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.FragmentPlatOrderDetailBinding
import com.eltara.courier.order.helper.DetailPlaintextCoordinator
import com.eltara.courier.order.helper.OrderPaymentHelper
import com.eltara.courier.order.helper.OrderPrintHelper
import com.eltara.courier.order.helper.OrderShowDialogHelper
import com.eltara.courier.order.helper.PlaintextDisplayHelper
import com.eltara.courier.order.viewmodel.PlatOrderDetailViewModel
import com.eltara.courier.order.viewmodel.PlatOrderManagerViewModel
import com.eltara.courier.order.widget.OrderParamsItemHelper
import com.eltara.courier.order_detail.design.DataAutoChangeHalfEachTime
import com.eltara.martin.order_detail.widget.SteelyardPartInWeightItem
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper
import com.eltara.courier.pdo.helper.PDOOrderHelper
import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.isExpressNumber
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.ele.EleAcctAuthActivity
import com.eltara.courier.mine.view.ele.ExpressBrandUnPayDetail
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.mine.view.steelyard.SteelyardBeepHelper
import com.eltara.util.BlueToothChecker
import java.io.Serializable
import java.util.ArrayList
import org.json.JSONObject
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.mine.view.platform_dispatch_orders.PlatTransferActivity
import com.eltara.courier.mine_new.helper.QueryPkgCodeShareHelper
import com.eltara.courier.order_detail.view.PrintRecordPage
import com.eltara.courier.print.data.AccountType
import android.text.TextUtils
import com.eltara.courier.TakePicIntroActivity
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.setGone
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.elesave.EleSavePage
import com.eltara.courier.mine.view.platform_dispatch_orders.CancelPageForPDO
import com.eltara.courier.mine.view.price.PriceTableListNormal
import com.eltara.courier.order.helper.qrCodeIntent
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.vo.OrderCollectResponseInfo
import com.eltara.courier.order.model.vo.OrderDetailData
import android.text.InputType
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.gone
import com.eltara.courier.order.model.vo.OrderDescInfo
import com.eltara.courier.order.model.vo.OrderUserInfo
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.widget.RelativeLayout
import android.widget.RelativeLayout.CENTER_VERTICAL
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.order_detail.util.LabelHelper
import com.eltara.courier.order_detail.view.PicsForValinsPageFromPayed
import com.eltara.util.SpannableUtil
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.order_detail.view.PicsForValinsPageFromUnPay
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.base.ext.encryptAsID
import com.eltara.courier.base.ui.PicturePreviewActivity
import com.eltara.courier.mine.view.platform_dispatch_orders.PlacementSettingActivity
import com.eltara.courier.order_detail.widget.WeightAdjustView
import android.provider.Settings
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.mine.view.platform_dispatch_orders.GetCodeScanPage
import com.eltara.courier.mine.view.platform_dispatch_orders.InputGetCodePage
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity
import com.eltara.courier.user.UserAuthActivity
import com.eltara.courier.user.bean.AuthData
import com.eltara.data.entity.BusinessType
import com.eltara.courier.base.ext.toInt
import com.eltara.courier.order.model.vo.PayWayChooseInfo
import android.os.Message
import com.eltara.courier.common.WeakHandler

/**
 * <pre>
 *     desc   : 快递单详情页
 * </pre>
 */
/**
 * 平台订单详情页
 */
/**
 * Fragment that shows a platform order's details.
 * Handles activity results and the follow-up actions they trigger, and sets up
 * the Bluetooth steelyard.
 */
class PlatOrderDetailFragment : Fragment() {
    /**
     * Shared by the globalLoading observer and the plaintext coordinator; built not cancelable and
     * not closed by outside touches, so a shown loading state ends through hide().
     */
    private val progressHelper by lazy { ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false) }
    private val orderDialogHelper by lazy { OrderShowDialogHelper().bind(this) }
    private val paymentHelper by lazy { OrderPaymentHelper().bind(this) }
    /**
     * These three helpers bind to the host activity inside lazy blocks, so their first use must
     * come after the fragment is attached; requireActivity throws before that.
     */
    private val orderPrintHelper by lazy { OrderPrintHelper().bind(requireActivity()) }
    private val pdoOrderHelper by lazy { PDOOrderHelper().bind(requireActivity()) }
    private val businessOrderHelper by lazy { PDOBusinessOrderHelper().bind(requireActivity()) }

    // ====== 相关 ViewModel ======
    // region viewmodel data

    internal lateinit var viewModel: PlatOrderDetailViewModel
    // 父ViewModel，用于事件共享
    private lateinit var parentViewModel: PlatOrderManagerViewModel
    //密文处理协调器
    private lateinit var plaintextCoordinator: DetailPlaintextCoordinator

    /**
     * Prepaid-freight tag in the freight row. It stays null until dealPrePayFreightFlag first
     * needs it, which creates and adds it once and later only changes its text. The freight
     * watcher re-aligns it only when it exists.
     */
    private var itemViewPrePay: TextView? = null
    /**
     * Whether the extra rows are expanded; dealMoreItemShow stores it, and both the more row and
     * its text toggle with its negation.
     */
    private var moreItemIsShowing = false

    /**
     * Id sent with every request from this screen. It is set by getInstance before attach or from
     * the "id" argument in onCreate. The plaintext coordinator reads it through a provider lambda,
     * so it always sees the current value.
     */
    private var currentExpId: String = ""
    /**
     * Created with the fragment; it holds the fragment through WeakHandler and calls back into it
     * for each debounced event code.
     */
    private val myHandler = MyHandler(this)

    companion object {
        // Request codes for startActivityForResult; each value differs, so onActivityResult can
        // tell which screen returned. The two modify codes are internal, and the rest are private
        // to this class.
        internal const val REQUEST_CODE_MODIFY_SENDER_INFO = 10001
        internal const val REQUEST_CODE_MODIFY_RECEIVER_INFO = 10002
        private const val REQUEST_CODE_SKIP_TO_AUTHENTICATE = 10003
        private const val REQUEST_CODE_SKIP_TO_CALL = 10004
        private const val REQUEST_CODE_SKIP_TO_SCAN_KDNUM = 10005
        private const val REQUEST_CODE_SKIP_TO_PRICE_TABLE = 10007
        private const val REQUEST_CODE_SKIP_TO_ELEC_AUTH = 10008
        private const val REQUEST_CODE_SKIP_TO_EXCHANGE_ORDER = 10009
        private const val REQUEST_CODE_SKIP_TO_CANCEL_ORDER = 10010
        private const val REQUEST_CODE_SKIP_TO_QR_WEIXIN = 10011
        private const val REQUEST_CODE_SKIP_TO_QR_ZHIFUBAO = 10012
        private const val REQUEST_CODE_SKIP_TO_COMPLETE = 10013
        private const val REQUEST_CODE_CHANGE_VALINS_PIC = 10014
        private const val REQUEST_CODE_SET_NOTOUCH_PLACEMENT = 10015
        private const val REQUEST_CODE_INPUT_GET_CODE = 10016
        private const val REQUEST_CODE_SCAN_GET_CODE = 10017
        private const val REQUEST_CODE_TRANSFER_INNER = 10018

        // Message codes for MyHandler. sendEventMessage removes any pending message with the same
        // code before posting, so each code has at most one message waiting and a burst of edits
        // collapses into the last one.
        private const val EVENT_UPLOAD_KUAIDI_NUMBER = 1//上报运单号
        private const val EVENT_CLEAR_KUAIDI_NUMBER = 2//清空运单号
        private const val EVENT_UPLOAD_ORDER_REMARK = 3//订单备注修改
        private const val EVENT_UPLOAD_ORDER_CARGO = 4
        private const val EVENT_UPLOAD_PACKAGE_NUM = 5
        private const val EVENT_PKG_NUM_NEED_EXPRESS_NUM = 6
        private const val EVENT_CHECK_ORDER_STAMP = 7
        private const val EVENT_WEIGHT_CHANGE_QUERY_PRICE = 8
        private const val EVENT_SYNC_ORDER = 9
        private const val EVENT_KUAIDINUM_CHANGE_CONFIRM = 10
        private const val EVENT_PLATFORM_VALINS_CHANGE = 11
        private const val EVENT_VALINS_CHANGE_CONFIRM = 12

        /**
         * 传递页面参数
         */
        fun newInstance(expId: String): PlatOrderDetailFragment {
            // The id is stored under "id", the key onCreate reads back, so it is kept in the
            // fragment arguments that the framework restores with the fragment.
            val args = Bundle()
            args.putString("id", expId)
            val fragment = PlatOrderDetailFragment()
            fragment.arguments = args
            return fragment
        }
        // Opens the unpaid-order insured-item photo page with the order id and current photo urls.
        // The result returns under REQUEST_CODE_CHANGE_VALINS_PIC, where a non-empty "pics" JSON
        // array replaces the photo list through updatePremiumPicUrls.
        @JvmStatic
        @AopKeep
        fun dealPlatformValinsPicClick(
            fragment: PlatOrderDetailFragment,
            detail: OrderDetailData,
            view: View
        ) {
            fragment.startActivityForResult(
                Intent(fragment.activity, PicsForValinsPageFromUnPay::class.java)
                    .putExtra("expid", fragment.viewModel.orderDetail?.expid)
                    .putExtra("pics", detail.premiumPicUrls), REQUEST_CODE_CHANGE_VALINS_PIC
            )
        }

        // Unlike newInstance, it puts nothing in the arguments, so the id lives only in the field
        // of this instance.
        fun getInstance(expId: String): PlatOrderDetailFragment =
            PlatOrderDetailFragment().apply { currentExpId = expId }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance. Without an argument the id set by
        // getInstance stays.
        currentExpId = arguments?.getString("id") ?: currentExpId

        // Both ViewModels must exist before initObservers below subscribes to their LiveData. The
        // parent one is requested with the activity as owner, and the detail one with the
        // fragment.
        parentViewModel = getViewModel(requireActivity(), PlatOrderManagerViewModel::class.java)
        viewModel = getViewModel(this, PlatOrderDetailViewModel::class.java)

        // Observers use the fragment itself as lifecycle owner and are attached before any view
        // exists. LiveData delivers only once the fragment is started, which is after
        // onViewCreated has bound viewBind and plaintextCoordinator.
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        // The steelyard is checked again on each resume, so a scale connected on the settings page
        // is picked up and the disconnect and weight callbacks are registered again.
        initBlueToothSteelyard()
    }

    override fun onPause() {
        super.onPause()
        // A pending remark upload is sent right away. A null token then clears every pending
        // callback and message on this handler, so no delayed event fires while the fragment is
        // paused.
        if (myHandler.hasMessages(EVENT_UPLOAD_ORDER_REMARK)) uploadOrderRemark()
        myHandler.removeCallbacksAndMessages(null)
    }

    //视图绑定库
    internal lateinit var viewBind: FragmentPlatOrderDetailBinding
    protected var rootView: View? = null

    /**
     * Tag in the express number row. initView hides it, and dealExpressNumberItemShow shows it
     * only when child order numbers exist. Tapping it opens the child order dialog set up in
     * initListener16.
     */
    private val itemViewChildOrder by lazy {
        OrderParamsItemHelper.getTextTagView(
            requireContext(),
            "含有子单",
            color(R.color.orange_ff7f02),
            bgResId = R.drawable.rect_orange,
            paddingLeftAndRight = dip2px(4f),
            paddingTopAndBottom = dip2px(4f),
        )
    }

    /**
     * Plus and minus buttons for the weight row. They are visible only while no steelyard is
     * connected, and each tap rewrites the weight text through autoChangeHalf.
     */
    private val itemViewAddAndSub by lazy { OrderParamsItemHelper.getAddAndSubtractViewSimple(requireContext()) }
    /**
     * Status and refresh control in the weight row; initBlueToothSteelyard sets its status from
     * the connection state. Its refresh reads the last weight, and its status tap opens the
     * Bluetooth or steelyard settings.
     */
    private val itemViewSteelyard by lazy {
        SteelyardPartInWeightItem(
            requireContext(),
            false
        )
    }

    /**
     * A single stream is enough because only the weight beep is played; onDestroy releases the
     * pool.
     */
    private val soundPool: SoundPool by lazy { SoundPool.Builder().setMaxStreams(1).build() }

    // Sound played when a weight is received from the steelyard
    private val weightSoundId: Int by lazy { soundPool.load(requireContext(), com.eltara.res.R.raw.weight, 1) }

    /**
     * Gives the next weight text for the plus and minus buttons from the current field text.
     */
    private val autoChangeHalf by lazy { DataAutoChangeHalfEachTime() }

    /**
     * The tip and photo views of the insured amount row. Both stay gone unless the order uses
     * platform insurance.
     */
    private val itemViewValinsTip: TextView by lazy { TextView(requireContext()) }

    private val itemViewValinsImg: ImageView by lazy {
        OrderParamsItemHelper.getPhotoImageView(
            requireContext(),
            dip2px(16f),
            width = dip2px(16f),
            height = dip2px(16f),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching, since the fragment manager adds the returned
        // root itself. Every render method reaches its views through viewBind.
        viewBind = FragmentPlatOrderDetailBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here because it needs the bound sender and receiver views. It must be assigned
        // before any listener or the user info observer uses runWithPlaintext or its viewModel.
        plaintextCoordinator = PlaintextDisplayHelper.observeDetailPlaintextEvent(
            lifecycleOwner = this,
            fragment = this,
            currentExpIdProvider = { currentExpId },
            progressHelper = progressHelper,
            senderView = viewBind.viewUserInfo.orderDetailSenderInfo,
            receiverView = viewBind.viewUserInfo.orderDetailReceiverInfo
        )

        // Rows receive their extra views first. Then the helper callbacks, the steelyard and the
        // click listeners are wired, and only then is the detail requested, so the results find a
        // complete screen.
        initView()
        initOrderHelper()
        initBlueToothSteelyard()
        initListener()
        viewModel.getOrderDetailEvent(currentExpId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These three codes are handled for any result code, even when no data Intent came back.
        // Every case after `data ?: return` needs a non-null Intent.
        when (requestCode) {
            REQUEST_CODE_SKIP_TO_CALL -> {
                dealCallReturn()
            }

            REQUEST_CODE_SKIP_TO_PRICE_TABLE -> {
                // After the price table page the cached company and service list is cleared, since
                // a price table may have been added or turned on there.
                viewModel.companyAndServiceTypeList = null
            }

            REQUEST_CODE_SKIP_TO_COMPLETE -> {
                // The refresh flag is set before finishing so dealActivityFinish returns 666
                // rather than 789.
                viewModel.setShouldRefreshDataFlag()
                dealActivityFinish()
            }
        }
        data ?: return
        when {
            // The name and card number from the auth page replace the order's certification info;
            // a missing extra becomes an empty string.
            requestCode == REQUEST_CODE_SKIP_TO_AUTHENTICATE && resultCode == Activity.RESULT_OK -> {
                viewModel.updateCertificationInfo(
                    data.getStringExtra("name") ?: "",
                    data.getStringExtra("cardno") ?: ""
                )
            }

            requestCode == REQUEST_CODE_MODIFY_SENDER_INFO && resultCode == Activity.RESULT_OK -> {
                dealModifyUserInfoReturn("SENDER", data)
            }

            requestCode == REQUEST_CODE_MODIFY_RECEIVER_INFO && resultCode == Activity.RESULT_OK -> {
                dealModifyUserInfoReturn("ADDRESSEE", data)
            }

            requestCode == REQUEST_CODE_SKIP_TO_SCAN_KDNUM && resultCode == Activity.RESULT_OK -> {
                val expressNum = data.getStringExtra("text")
                dealScanExpressNumReturn(expressNum)
            }

            // Electronic waybill authorization reports success with RESULT_CODE_GET_PARAMS_SUCCESS,
            // which is 0 (the value of RESULT_CANCELED), not RESULT_OK.
            requestCode == REQUEST_CODE_SKIP_TO_ELEC_AUTH && resultCode == EleAcctAuthActivity.RESULT_CODE_GET_PARAMS_SUCCESS -> {
                dealElecAuthReturn(data)
            }

            requestCode == REQUEST_CODE_SKIP_TO_EXCHANGE_ORDER && resultCode == Activity.RESULT_OK -> {
                viewModel.passToFriend(
                    data.getLongExtra("fid", 0L),
                    data.getLongExtra("courierid", 0L)
                )
            }

            // Any result code reaches dealCancelOrderReturn, which acts only on RESULT_OK and on
            // 202.
            requestCode == REQUEST_CODE_SKIP_TO_CANCEL_ORDER -> {
                dealCancelOrderReturn(data, resultCode)
            }

            // Both QR pages lead to the photo step for any result code: pay type 1 after
            // REQUEST_CODE_SKIP_TO_QR_WEIXIN and 2 after REQUEST_CODE_SKIP_TO_QR_ZHIFUBAO. This
            // runs only when the page returned an Intent.
            requestCode == REQUEST_CODE_SKIP_TO_QR_WEIXIN -> {
                dealSkipToComplete(1)
            }

            requestCode == REQUEST_CODE_SKIP_TO_QR_ZHIFUBAO -> {
                dealSkipToComplete(2)
            }

            // Runs only when "pics" holds an effective value. The value is parsed as a JSON array
            // of strings, such as ["a.jpg","b.jpg"], and passed to updatePremiumPicUrls with true.
            requestCode == REQUEST_CODE_CHANGE_VALINS_PIC && checkValueEffective(data.getStringExtra("pics")) -> {
                val gson = Gson()
                val pics = data.getStringExtra("pics")
                val picList = gson.fromJson<ArrayList<String>>(
                    pics ?: "",
                    object : TypeToken<ArrayList<String>>() {}.type
                )
                viewModel.updatePremiumPicUrls(true, picList)
            }

            // Any returned Intent updates the no-touch placement; a missing address becomes an
            // empty string.
            requestCode == REQUEST_CODE_SET_NOTOUCH_PLACEMENT -> {
                val address = data.getStringExtra("RETURN_EXTRA_ADDRESS")
                viewModel.updateNoTouchPlacement(true, address ?: "")
            }

            // The input page and the scan page return the same extras, so one handler serves both.
            requestCode == REQUEST_CODE_INPUT_GET_CODE || requestCode == REQUEST_CODE_SCAN_GET_CODE -> {
                dealGetCodeUploadReturn(data)
            }

            requestCode == REQUEST_CODE_TRANSFER_INNER -> {
                dealActivityFinish()
            }
        }
    }

    private fun dealGetCodeUploadReturn(data: Intent) {
        // Only a night order can change here, and only when the page reports isNormal as true. The
        // order then leaves dark mode and the tip matching its better-send flag is shown.
        val isYsOrder = order != null &&
                order!!.checkIsNightOrder()
        if (isYsOrder) {
            val isNormalOrder = data.getBooleanExtra("isNormal", false)
            if (isNormalOrder) {
                viewModel.updateDarkOrder(false, true)
                showChangeOrderToNormalTip(order)
            }
        }
        // The number and pick-up code are stored whether or not the night order changed; missing
        // extras become empty strings.
        val expressNo = data.getStringExtra("kuaidiNumber") ?: ""
        val isRevice = data.getStringExtra("getCode") ?: ""
        viewModel.updateGetCode(true, expressNo, isRevice)
    }

    private fun dealCancelOrderReturn(data: Intent, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // 取消订单成功时，标记需要刷新并关闭页面
            viewModel.setShouldRefreshDataFlag()
            dealActivityFinish()
        } else if (resultCode == 202) {
            viewModel.updateTotalFee(data.getStringExtra("fill_info_price") ?: "")
            viewModel.uploadExpressNumber(data.getStringExtra("fill_info_number")) {
                viewModel.requestCollectMoney(
                    false,
                    "正在取件...",
                    viewModel.getActualPriceForCollect(order?.price),
                    "SHIPPER",
                    "CASH"
                )
            }
        }

    }

    private fun dealActivityFinish() {
        // The refresh flag is set after accepting, completing or cancelling an order. The host
        // receives 666 when it is set and 789 otherwise, and then the activity closes.
        if (viewModel.getShouldRefreshDataFlag()) {
            requireActivity().setResult(666)
        } else {
            requireActivity().setResult(789)
        }
        requireActivity().finish()
    }

    private fun dealScanExpressNumReturn(expressNum: String?) {
        // A scanned value that fails isExpressNumber is not written and only triggers a toast. A
        // valid one is set with the row's watcher attached, so it follows the same debounce as
        // typed input.
        if (expressNum.isExpressNumber()) {
            viewBind.orderDetailItemNumber.setItemContent(expressNum ?: "")
        } else {
            toast("含有不可用字符")
        }
    }

    /**
     * 电联返回后，未接单时弹出接单引导框
     */
    private fun dealCallReturn() {
        // After a call, only orders waiting for pickup and not yet accepted get the guide. The
        // dialog can accept the order, message the sender when the call failed, or open the cancel
        // page.
        val order = this.order ?: return
        if (!order.checkIsGotWaitOrder()) return
        // 未接单前提示接单
        if (!order.checkOrderHasAccepted()) {
            orderDialogHelper.showAcceptOrderGuideDialog(
                acceptListener = {
                    viewModel.requestAcceptOrder()
                },
                connectFailListener = {
                    viewModel.requestSendMsgToSender()
                },
                cancelListener = {
                    cancelOrder()
                }

            )
        }
    }

    /**
     * Acts only when SEND_ADDRESS is an AddressBook; any other value leaves the order unchanged.
     */
    private fun dealModifyUserInfoReturn(userType: String, data: Intent) {
        (data.getSerializableExtra("SEND_ADDRESS") as? AddressBook)?.let {
            // 商务件通过 businessOrderHelper 修改信息，其余订单通过 viewModel 上传信息
            val isBusinessSend = order?.checkIsBusinessSend() ?: false
            // For business orders the area names are joined with '#' in place of ',', so "A,B,C"
            // becomes "A#B#C", and a missing company becomes empty. Other orders pass the
            // AddressBook and the raw company extra to uploadUserInfo.
            if (isBusinessSend) {
                if (userType == "SENDER") {
                    businessOrderHelper.modifySendInfo(
                        order?.expid ?: "",
                        it.name,
                        it.phone,
                        it.address,
                        it.xzqName.replace(",", "#"),
                        it.fixedPhone,
                        data.getStringExtra("company")?:""
                    )
                } else {
                    businessOrderHelper.modifyReceiveInfo(
                        order?.expid ?: "",
                        it.name,
                        it.phone,
                        it.address,
                        it.xzqName.replace(",", "#"),
                        it.fixedPhone,
                        data.getStringExtra("company")?:""
                    )
                }
            }else{
                viewModel.uploadUserInfo(userType, it,data.getStringExtra("company"))
            }
        }

    }

    private fun dealElecAuthReturn(data: Intent) {
        // The "want" extra is parsed as JSON. The partnerId of the first element of its "data"
        // array is compared with viewModel.partnerName.
        val authInfo = data.getStringExtra("want")
        val jsonObject = JSONObject(authInfo ?: "")
        val array = jsonObject.optJSONArray("data")
        if (array.isNull(0)) return
        val returnpartnerId = array.optJSONObject(0).optString("partnerId")
        // Equal ids confirm the same account. A different id opens a dialog that can reopen
        // authorization under the same request code, passing the account type, or open
        // ExpressBrandUnPayDetail to change account.
        if (viewModel.partnerName == returnpartnerId) {
            toast("获取授权成功")
        } else {
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "授权失败，您使用的电子面单账号与之前账号（${viewModel.partnerName}）不一致",
                leftText = "我要更换账号",
                rightText = "重新授权",
                listener = {
                    val intent =
                        Intent(activity, EleAcctAuthActivity::class.java)
                    startActivityForResult(
                        intent.putExtra(
                            "accountType",
                            viewModel.accountType as Serializable?
                        ), REQUEST_CODE_SKIP_TO_ELEC_AUTH
                    )
                },
                leftListener = {
                    startActivity(
                        Intent(activity, ExpressBrandUnPayDetail::class.java)
                    )
                }
            )
        }
    }

    private fun initBlueToothSteelyard() {
        // Callbacks are registered only when Bluetooth is on and the manager reports a connection.
        // The status view and the plus and minus buttons are updated either way.
        val isSpported = !BlueToothChecker.isBlueDisable()
        val isConnected =
            isSpported && BlueToothSteelyardManager.getInstance().isConnected
        if (isConnected) {
            BlueToothSteelyardManager.getInstance()
                .setDisconnectCallBack {
                    // On disconnect the status turns off and the manual plus and minus buttons
                    // come back.
                    itemViewSteelyard.setStatus(false)
                    visible(itemViewAddAndSub)
                }
            BlueToothSteelyardManager.getInstance().setOnWeightCallback {
                // A received weight goes straight into the weight row, whose watcher schedules the
                // price query. tryBeep decides whether this value also plays the sound.
                viewBind.orderDetailItemWeight.setItemContent(it)
                if (SteelyardBeepHelper.tryBeep(it)) {
                    soundPool.play(weightSoundId, 1f, 1f, 1, 0, 1f)
                }
            }
        }
        itemViewSteelyard.setStatus(isConnected)
        itemViewAddAndSub.isVisible = !isConnected
    }

    //region 初始化

    private fun initObservers() {
        // Each event from the parent ViewModel becomes a dialog, page or activity finish that
        // needs this fragment's order or helpers.
        parentViewModel.finishActivityEvent.observe(this, EventObserver {
            dealActivityFinish()
        })
        parentViewModel.showMoreOperationEvent.observe(this, EventObserver {
            // The action sheet is built from the loaded order; with no order a toast is shown
            // instead.
            if(order != null) {
                parentViewModel.createActionSheetByDetail(order!!).show(childFragmentManager, null)
            }else{
                toast("当前状态无更多操作")
            }
        })
        parentViewModel.shareQueryPkgCodeEvent.observe(this, EventObserver {
            QueryPkgCodeShareHelper.shareOrShowVip(this)
        })
        parentViewModel.passOrderToFriendEvent.observe(this, EventObserver {
            orderDialogHelper.showYXTransferOrderDialog(yxTransferCallback())
        })
        parentViewModel.skipToPrintRecordEvent.observe(this, EventObserver {
            startActivity(Intent(activity, PrintRecordPage::class.java).putExtra("expid", order?.expid))
        })
        parentViewModel.printCopyEvent.observe(this, EventObserver {
            showPrintMenu(true)
        })
        parentViewModel.saveEleEvent.observe(this, EventObserver {
            // Saving the electronic waybill needs plaintext data, so it runs through the
            // coordinator.
            plaintextCoordinator.runWithPlaintext(saveEleCallback())
        })
        parentViewModel.cancelOrderEvent.observe(this, EventObserver {
            cancelOrder()
        })
        parentViewModel.applyResetEvent.observe(this, EventObserver {
            // The transfer page gets the order's addresses, limit and company. Its result finishes
            // the activity through REQUEST_CODE_TRANSFER_INNER for any result code, provided an
            // Intent came back.
            startActivityForResult(Intent(activity, PlatTransferActivity::class.java)
                .putExtra("expid", order?.expid)
                .putExtra("sendxzq", order?.sendaddr)
                .putExtra("sendaddr", order?.sendaddrdet)
                .putExtra("limit", order?.limit)
                .putExtra("gotaddr", order?.gotaddr)
                .putExtra("comcode", order?.comcode)
                , REQUEST_CODE_TRANSFER_INNER)
        })

        viewModel.finishActEvent.observe(this, EventObserver {
            dealActivityFinish()
        })

        viewModel.globalLoading.observe(this, EventObserver {
            // RUNNING shows the progress dialog with the message, or with an empty string when the
            // message is null; SUCCESS and FAILED both hide it.
            when(it.status){
                Status.RUNNING -> it.msg.let {msg-> progressHelper.show(msg?:"") }
                Status.SUCCESS -> progressHelper.hide()
                Status.FAILED -> progressHelper.hide()
            }
        })

        // SUCCESS shows content only when both the order and the company data are present;
        // otherwise the status view shows its empty state. FAILED shows the retry error state.
        viewModel.getOrderDetailEvent.observe(this, EventObserver{ (status, orderDetail, companyData) ->
            when(status){
                Status.RUNNING -> {
                    viewBind.orderDetailStatusView.showLoading()
                }
                Status.SUCCESS -> {
                    if (orderDetail != null && companyData != null) {
                        dealViewShowAfterGetOrder(orderDetail)
                        viewBind.orderDetailStatusView.showContent()
                    } else {
                        viewBind.orderDetailStatusView.showEmpty()
                    }
                }
                Status.FAILED -> viewBind.orderDetailStatusView.showError()
            }
        })

        // Each order update renders the non-fee rows before the fee rows. The fee pass also
        // refreshes the bottom buttons and row visibility from the same data.
        viewModel.orderDetailUpdate.observe(this, NoNullObserver{
            if(it != null) {
                adapterNonExpenseItemInfo(it)
                adapterExpenseItemInfo(it)
            }
        })

        viewModel.orderUserInfo?.observe(this, NoNullObserver{
            adapterOrderUserInfo(it)
        })

        viewModel.orderDescInfo?.observe(this, NoNullObserver{
            adapterOrderDescInfo(it)
        })

        viewModel.showRecInfoChangeTipEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                "收件人省市区已被修改，需要重新获取单号",
                listener = recInfoChangeRetryCallback()
            )
        })

        // Marks the refresh flag, so leaving the page later reports a changed order to the host.
        viewModel.acceptOrderEvent.observe(this, EventObserver{
            orderDialogHelper.showAcceptOrderTipDialog()
            // 接单后标记需要刷新数据
            viewModel.setShouldRefreshDataFlag()
        })

        // Only events with update true open the chooser; an empty or null list gives a toast
        // instead.
        viewModel.companyAndServiceTypeChooseEvent.observe(this, EventObserver{ (update, list) ->
            if(update){
                if(list.isNullOrEmpty()) toast("无快递公司数据")
                else orderDialogHelper.showExpressCompanyChooseMenu(list, companyChooseCallback())
            }
        })

        // Offers the paper waybill or enabling an electronic waybill when no electronic account is
        // set.
        viewModel.showNoEleGuideEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "未设置电子面单，无法获取单号！",
                leftText = "使用纸质面单",
                rightText = "启用电子面单",
                listener = enableEleCallback(),
                leftListener = paperWaybillCallback()
            )
        })

        viewModel.showAuthorizeDialogEvent.observe(this, EventObserver{ (accountType, accountName) ->
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "您的${AccountType.getAccountName(accountType)}电子面单账号（${accountName}）授权已过期，请先授权后再使用",
                rightText = "去授权",
                listener = authorizeCallback(accountType)
            )
        })

        viewModel.showEleBillLastAmountEvent.observe(this, EventObserver {
            // 电子面单余量提醒
            orderDialogHelper.showEleBillLastAmountDialog(it, eleBillLastAmountCallback())
        })

        // A payment change asks first because the number must be fetched again. Confirm, cancel
        // and close each get their own callback, and confirm is built from the event value.
        viewModel.paymentChangedConfirmEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "修改付款方式，会重新获取单号，是否继续修改？",
                rightText = "继续修改",
                listener = paymentChangeConfirmCallback(it),
                leftListener = paymentChangeCancelCallback(),
                closeListener = paymentChangeDismissCallback()
            )
        })

        // The boolean from the event goes to both the confirm and cancel callbacks of the child
        // order dialog.
        viewModel.showHasChildOrderTipEvent.observe(this, EventObserver{ hasChaoZhong ->
            orderDialogHelper.showWillHasChildOrderDialog(ensure = hasChildOrderConfirmCallback(hasChaoZhong), cancel = hasChildOrderCancelCallback(hasChaoZhong))
        })

        viewModel.showGiveDiscountDialogEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "订单正在拼单中，提前收款可能会导致客户不能享受优惠。",
                leftText = "忽略该提示",
                rightText = "主动给优惠",
                leftListener = giveDiscountIgnoreCallback(it),
                listener = giveDiscountCallback()
            )
        })

        viewModel.showValinsPicDialogEvent.observe(this, EventObserver{
            orderDialogHelper.showNormalOrderTipDialog(
                tip = "保价大于1000元必须先拍摄并上传物品图片，才能完成收款",
                rightText = "马上拍摄",
                listener = picUploadCallback()
            )
        })

        viewModel.showPrintMenuEvent.observe(this, EventObserver{
            dealPrintClicked()
        })

        // The QR and photo steps start here, so their results come back to onActivityResult.
        viewModel.skipToQRCodeActEvent.observe(this, EventObserver{ (isCollectQuickly, info) ->
            dealSkipToCodeAct(isCollectQuickly, info)
        })
        viewModel.skipToCompleteActEvent.observe(this, EventObserver{ payType ->
            dealSkipToComplete(payType)
        })
    }

    private fun dealViewShowAfterGetOrder(orderDetail: OrderDetailData) {
        // Runs on every successful detail load. Before the real-name dialog, a preference keyed by
        // company code is set to true, e.g. "canRealName_X" for comcode X.
        if (parentViewModel.getIsNeedChangeToNormal()) {
            //提示夜间变普通
            showChangeOrderToNormalTip(orderDetail)
        }
        if (viewModel.checkIsNeedShowCanRealName(orderDetail.comcode ?: "")) {
            //提醒实名
            SharedPrefsUtil.putValue(requireContext(), "canRealName_${orderDetail.comcode}", true)
            orderDialogHelper.showCanRealNameDialog(orderDetail.comcode ?: "")
        }
        // Business-send orders show the extra content at once. The more row, which opens it, is
        // hidden for business-send and cabinet orders.
        viewBind.orderDetailItemLlMoreContent.setGone(order?.checkIsBusinessSend() == true)
        viewBind.orderDetailItemLlMore.setGone(order?.checkIsBusinessSend() != true && order?.checkIsCabinet() != true)

    }

    private fun showChangeOrderToNormalTip(orderDetail: OrderDetailData?) {
        // Better-send orders are told the night order became a normal one; other orders are told
        // the night fee was refunded.
        context.showTip(content = if (orderDetail?.checkIsBetterSend() == true) {
            "因您的取件时间超时，夜间件已变为普通件"
        } else {
            "因您的取件时间超时，夜间取件费已自动退还给客户"
        })
    }

    /**********************立即揽件回调 start******************************/
    /**
     * 揽件成功跳转扫描二维码页面
     */
    private fun dealSkipToCodeAct(collectQuickly: Boolean, info: OrderCollectResponseInfo) {
        val activity = activity
        // The event may arrive after the activity started finishing, and nothing is launched then.
        if (activity == null || activity.isFinishing) return
        val intent = viewModel.qrCodeIntent(activity, collectQuickly, info, javaClass.name)
        // The code type picks the request code. onActivityResult later passes pay type 1 for
        // CODE_TYPE_WEIXIN and 2 for any other type.
        val isServerWX = info.codeType == OrderCollectResponseInfo.CODE_TYPE_WEIXIN
        if (order?.checkIsNightOrder() == true) {
            intent.putExtra("darkOrderFee", order?.nightFee)
        }
        if (order?.checkIsPlatformValins() == true) {
            intent.putExtra("valinsPayPlatform", order?.orderValinsPayText)
        }
        if (order?.checkIsBetterSend() == true) {
            intent.putExtra("isBetterSend", true)
            // The better-send fee is added only when positive: 0 leaves the extra out, while 3
            // adds it.
            order?.wishesSentFee?.takeIf { it > 0 }?.let {
                intent.putExtra("betterSendFee", order?.wishesSentFee)
            }
        }
        startActivityForResult(intent, if (isServerWX) REQUEST_CODE_SKIP_TO_QR_WEIXIN else REQUEST_CODE_SKIP_TO_QR_ZHIFUBAO)
    }

    /**
     * 揽件完成后跳转拍照页面
     */
    private fun dealSkipToComplete(payType: Int) {
        val activity = activity
        if (activity == null || activity.isFinishing) return
        val intent = Intent(activity, TakePicIntroActivity::class.java)
        intent.putExtra("expid", order?.expid).putExtra("source", order?.source)
            .putExtra("paytype", payType)
        // Its result sets the refresh flag and finishes the activity, even without a data Intent.
        startActivityForResult(intent, REQUEST_CODE_SKIP_TO_COMPLETE)
    }

    private fun cancelOrder() {
        // The cancel page result goes to dealCancelOrderReturn with its result code.
        val intent = Intent(activity, CancelPageForPDO::class.java)
        intent.putExtra("expid", order?.expid)
        startActivityForResult(intent, REQUEST_CODE_SKIP_TO_CANCEL_ORDER)
    }

    /**
     * 跳转电子面单打印
     */
    internal fun skipToEleSave() {
        // The save page needs a waybill number. Weight and insured value are sent as display
        // strings with units, e.g. "2.0 kg" and "500 元".
        if (!checkValueEffective(order?.kuaidinum)) {
            toast("没有单号")
            return
        }
        val intent = Intent(activity, EleSavePage::class.java)
        intent.putExtra("company", order?.expressCompanyByComCode)
            .putExtra("serviceType", order?.servicetype)
            .putExtra("info", order?.toJson())
            .putExtra("weight", "${order?.weight} kg")
            .putExtra("valins", "${order?.valinsRequestValue} 元")
            .putExtra("expressNumber", order?.kuaidinum)
            .putExtra("comcode", order?.comcode)
            .putExtra("expid", order?.expid)
        startActivity(intent)
    }

    /**
     * 处理选择快递公司
     * company company shortName
     * comCode  update comCode to server
     */
    internal fun dealChooseExpressCompany(
        company: String,
        comCode: String,
        serviceType: String?
    ) {

        // With no service type, a company that needs one stops here and offers the price table
        // page. Otherwise "标准快递" is used.
        val tempServiceType = if (TextUtils.isEmpty(serviceType)) {
            if (viewModel.shouldHasServiceType(company)) {
                //弹框提示去添加价格表
                orderDialogHelper.showNormalOrderTipDialog(
                    tip = "请先添加或开启${company}价格表",
                    rightText = "去开启",
                    listener = {
                        startActivityForResult(
                            Intent(context, PriceTableListNormal::class.java).putExtra(
                                "comcode", comCode
                            ), REQUEST_CODE_SKIP_TO_PRICE_TABLE
                        )
                    }
                )
                return
            }
            "标准快递"
        } else serviceType
        // Choosing the company and service type the order already has does nothing. The company is
        // compared by the short name looked up from the order's comcode.
        if (TextUtils.equals(DBHelper.getShortNameByComcode(BaseApplication.get(), viewModel.orderDetail?.comcode), company) && TextUtils.equals(viewModel.orderDetail?.servicetype, tempServiceType)) {
            return
        }

        viewModel.updateCompanyAndServiceType(comCode, tempServiceType.orEmpty())
        // The queried price updates the fees. Platform-insured orders pass null in place of the
        // queried valinspay.
        viewModel.queryCurrentPrice(true) {
            viewModel.updatePriceAfterQuery(
                false,
                it.price,
                if (order?.checkIsPlatformValins() == true) null else it.valinspay,
                it.visitfee,
                it.transfee
            )
        }
        // Payment parameters are mapped from the order after the company change and are uploaded
        // only when they differ from the stored ones.
        val info = OrderDetailMapper.mapToPayWayChooseInfo(viewModel.orderDetail)
        if (viewModel.checkPayWayParamsHasChanged(info)) {
            viewModel.updatePayWayParams(true, info)
            viewModel.uploadOrderPayment(false, false, info)
        }
        // Business-send orders, cabinet orders and orders with an uploaded pick-up code stop here.
        // Other orders also send the brand change through pdoOrderHelper.
        if (order?.checkIsBusinessSend() == true || order?.checkIsCabinet() == true || order?.checkHasUploadGetCode() == true) return

        pdoOrderHelper.pdoUpdateExpressBrand(
            order?.expid ?: "",
            comCode,
            tempServiceType.orEmpty()
        )

    }

    //订单信息区初始化
    private fun initView() {
        // Rows get their extra views once, before any data arrives. The child order tag and the
        // insured-row views start hidden, and the weight controls get their visibility from
        // initBlueToothSteelyard.
        viewBind.orderDetailItemNumber.addItemOtherView(true, itemViewChildOrder)
        itemViewChildOrder.gone()

        viewBind.orderDetailItemWeight.addItemOtherView(true, itemViewAddAndSub)
        val steelyardLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        steelyardLayoutParams.setMargins(dip2px(12f), 0, 0, 0)
        steelyardLayoutParams.gravity = Gravity.CENTER_VERTICAL
        viewBind.orderDetailItemWeight.addItemOtherView(false, itemViewSteelyard, steelyardLayoutParams)

        viewBind.orderDetailItemInsuredMoney.addItemOtherView(true, itemViewValinsTip)
        viewBind.orderDetailItemInsuredMoney.addItemOtherView(false, itemViewValinsImg)
        itemViewValinsTip.gone()
        itemViewValinsImg.gone()
    }

    /**
     * 业务通订单处理结果监听
     */
    private fun initOrderHelper() {
        // Business collection chain: dealCollectMoney calls queryHasCheckCode. When the check
        // reports plaintext as true, payment is started with the order's weight and bagging fee as
        // strings. A paid result shows a toast and finishes the activity.
        businessOrderHelper.setCheckedPickUpCodeListener { _, isPlaintext ->
            if (isPlaintext == true) {
                businessOrderHelper.businessOrderInitiatePaid(
                    order?.expid ?: "",
                    order?.weight.toString(),
                    order?.baggingfee.toString()
                )
            }
        }

        businessOrderHelper.setInitiatePaidSuccessListener { isPaid ->
            if (isPaid) {
                "发起收款成功".toast()
                dealActivityFinish()
            }
        }
        // Successful edits from modifySendInfo or modifyReceiveInfo are handed to the ViewModel
        // with their new name, phone, address, area, telephone and company.
        businessOrderHelper.setModifySuccessListener { isOrder, _, customerName, mobile, address, area, tel, company ->
            viewModel.dealBusinessOrderModifyInfo(
                isOrder,
                customerName,
                mobile,
                address,
                area,
                tel,
                company
            )
        }
    }

    /**
     * 平台订单发件人收件人信息区数据适配
     */
    private fun adapterOrderUserInfo(orderUserInfo: OrderUserInfo) {
        //初始化发件人密文显示
        PlaintextDisplayHelper.bindOrderUserInfoView(
            view = viewBind.viewUserInfo.orderDetailSenderInfo,
            expId = orderUserInfo.expid,
            isSender = true,
            viewModel = plaintextCoordinator.viewModel
        )
        //初始化收件人密文显示
        PlaintextDisplayHelper.bindOrderUserInfoView(
            view = viewBind.viewUserInfo.orderDetailReceiverInfo,
            expId = orderUserInfo.expid,
            isSender = false,
            viewModel = plaintextCoordinator.viewModel
        )

        // The sender phone text is shown only after a pick-up code was uploaded or for
        // business-send orders. The receiver row gets grey phone text and no such rule.
        viewBind.viewUserInfo.orderDetailSenderInfo.setUserInfo(orderUserInfo.sendUserInfo)
        viewBind.viewUserInfo.orderDetailSenderInfo.setPhoneTextColor(color(R.color.blue_317ee7))
        if (order?.checkHasUploadGetCode() == true) {
            viewBind.viewUserInfo.orderDetailSenderInfo.showPhoneText()
        } else if (order?.checkIsBusinessSend() == true) {
            viewBind.viewUserInfo.orderDetailSenderInfo.showPhoneText()
        } else {
            viewBind.viewUserInfo.orderDetailSenderInfo.hidePhoneText()
        }

        viewBind.viewUserInfo.orderDetailReceiverInfo.setUserInfo(orderUserInfo.recUserInfo)
        viewBind.viewUserInfo.orderDetailReceiverInfo.setPhoneTextColor(color(R.color.grey_878787))
    }

    /**
     * 平台订单中 物品区数据处理
     */
    private fun adapterOrderDescInfo(orderDescInfo: OrderDescInfo) {
        // Text listeners are cleared before filling, so setting cargo and remark from the order
        // does not schedule uploads; they are attached again at the end.
        viewBind.orderDetailDescInfo.setOnCargoNameTextChanged(null)
        viewBind.orderDetailDescInfo.setOnRemarkTextChanged(null)
        viewBind.orderDetailDescInfo.setOrderDescInfo(orderDescInfo)
        viewBind.orderDetailDescInfo.dealCopyButtonShow(false)
        // The pick-up code is shown once uploaded, except for business-send orders.
        val showPickupCode =
            order?.checkHasUploadGetCode() == true && order?.checkIsBusinessSend() != true
        viewBind.orderDetailDescInfo.dealPickupCodeShow(showPickupCode, orderDescInfo.gotcode ?: "")
        // Labels come from the limit text: a limit containing "含液体" turns on the first label, and
        // "含电池" turns on the second.
        viewBind.orderDetailDescInfo.dealCargoLabelShow(
            (orderDescInfo.limit ?: "").contains("含液体"),
            (orderDescInfo.limit ?: "").contains("含电池")
        )
        adjustCargoLabelPosition()
        viewBind.orderDetailDescInfo.dealOrderImgShow(order?.orderImageCount ?: 0)
        // 如果是商家级订单，或者是存件柜订单，不能修改地址
        // 如果已经生成取件码，也不能修改地址
        if (order?.checkIsBusinessSend() != true && order?.checkIsCabinet() != true) {
            // When the placement was already set, the button is shown with true. When it was not
            // set and no pick-up code exists, it is shown with false. Otherwise it is left as it
            // is.
            if (orderDescInfo.updateGotaddr2) {
                viewBind.orderDetailDescInfo.showPlacementSettingButton(true)
            } else if (order?.checkHasUploadGetCode() != true) {
                viewBind.orderDetailDescInfo.showPlacementSettingButton(false)
            }
        }
        // Each cargo or remark change restarts a 2-second timer: edits at 0 s and 1.5 s upload
        // once, at 3.5 s. onPause sends a pending remark at once.
        viewBind.orderDetailDescInfo.setOnCargoNameTextChanged {
            removeEventMessage(EVENT_UPLOAD_ORDER_CARGO)
            sendEventMessage(EVENT_UPLOAD_ORDER_CARGO, null, 2000L)
        }
        viewBind.orderDetailDescInfo.setOnRemarkTextChanged {
            removeEventMessage(EVENT_UPLOAD_ORDER_REMARK)
            sendEventMessage(EVENT_UPLOAD_ORDER_REMARK, null, 2000L)
        }
    }

    /**
     * 布局完成后调整物品标签位置
     */
    private fun adjustCargoLabelPosition() {
        // A one-shot listener removes itself on the first layout, so the label adjustment runs
        // once per call, after the new labels are laid out.
        viewBind.orderDetailDescInfo.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewBind.orderDetailDescInfo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewBind.orderDetailDescInfo.adjustCargoLabelPosition()
            }
        })
    }

    /**
     * 非费用信息区域数据展示
     */
    private fun adapterNonExpenseItemInfo(orderDetail: OrderDetailData) {
        dealExpressCompanyItemShow(orderDetail)
        dealExpressNumberItemShow(orderDetail)
        dealWeightItemShow(orderDetail)
        dealVolumeItemShow(orderDetail)
    }

    /**
     * 费用信息区域
     */
    private fun adapterExpenseItemInfo(orderDetail: OrderDetailData) {
        // Fee rows are filled first, and the bottom buttons and row visibility last, reading the
        // same order.
        dealFreightItemShow(orderDetail)
        dealNightFeeItemShow(orderDetail)
        dealPackageFeeItemShow(orderDetail)
        dealVisitFeeItemShow(orderDetail)
        dealDeliveryFeeItemShow(orderDetail)
        dealInsuredMoneyItemShow(orderDetail)
        dealInsuredFeeItemShow(orderDetail)
        dealOtherFeeItemShow(orderDetail)
        viewBind.orderDetailItemPayWay.setItemContent(orderDetail.payWayResultText)
        dealBottomButtonShow(orderDetail)
        dealOrderItemViewShow(orderDetail)
    }

    /**
     * 快递公司 业务类型 展示
     */
    private fun dealExpressCompanyItemShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailItemCompany.setItemContent(
            "${orderDetail.expressCompanyByComCode.getStringValue("无快递公司")}/${
                orderDetail.servicetype.getStringValue("无业务类型")
            }"
        )
    }

    /**
     * 运单号（存在子单号的展示子单号的数据）
     */
    private fun dealExpressNumberItemShow(orderDetail: OrderDetailData) {
        val childOrderNumList = orderDetail.childOrderNumList
        // Three child numbers show "含3个子单"; an empty list hides the tag.
        if (childOrderNumList.isNotEmpty()) {
            itemViewChildOrder.text = "含${childOrderNumList.size}个子单"
            itemViewChildOrder.visibility = View.VISIBLE
        } else {
            itemViewChildOrder.visibility = View.GONE
        }
        setExpressNumber(orderDetail.kuaidinum ?: "")
        dealExpressNumberItemEnable()
    }

    /**
     * 设置运单号
     */
    private fun setExpressNumber(content: String = "") {
        // The filter array is replaced each time, not appended to. The watcher is removed before
        // the number is set, so loading the order does not schedule an upload.
        viewBind.orderDetailItemNumber.itemEtView.filters = arrayOf(ExpressNumberInputFilter())
        viewBind.orderDetailItemNumber.removeItemAfterTextChanged()
        viewBind.orderDetailItemNumber.setItemContent(if (content.checkValueEffective()) content else "")
        viewBind.orderDetailItemNumber.setItemEtAttr(hintText = "请获取快递单号")
        // Each edit cancels all three pending number events and updates the left bottom button.
        // Two seconds later, an empty field clears the number, a new number on an order that
        // already had one asks for confirmation, and a first number is uploaded.
        viewBind.orderDetailItemNumber.setItemAfterTextChanged {
            removeEventMessage(EVENT_CLEAR_KUAIDI_NUMBER)
            removeEventMessage(EVENT_KUAIDINUM_CHANGE_CONFIRM)
            removeEventMessage(EVENT_UPLOAD_KUAIDI_NUMBER)
            dealBottomLeftButtonShow()
            viewModel.updateExpressNumber(it, false)
            if (TextUtils.isEmpty(it)) {
                sendEventMessage(EVENT_CLEAR_KUAIDI_NUMBER, null, 2000L)
            } else {
                if (order?.kuaidinum.checkValueEffective()) {
                    sendEventMessage(EVENT_KUAIDINUM_CHANGE_CONFIRM, null, 2000L)
                } else {
                    sendEventMessage(EVENT_UPLOAD_KUAIDI_NUMBER, null, 2000L)
                }
            }
        }
    }

    /**
     * 快递单号操作
     */
    private fun dealExpressNumberItemEnable() {
        // A long press copies the current field text, which may differ from the stored order
        // number.
        viewBind.orderDetailItemNumber.setItemLongClickable(true) {
            viewModel.copyContentToClipboard(
                requireContext(),
                viewBind.orderDetailItemNumber.getItemEtContent(),
                "单号"
            )
        }
        viewBind.orderDetailItemNumber.setItemEtResponse(false, false, false, false)
    }

    /**
     * 重量项 显示
     */
    private fun dealWeightItemShow(orderDetail: OrderDetailData) {
        // The refill is skipped when the field already shows the order weight, so typing is not
        // interrupted. For example, field "1.5" and order weight 1.5 return here. A missing weight
        // compares as "0.5", the value written into the field.
        if (viewBind.orderDetailItemWeight.getItemEtContent() == orderDetail.weight.getStringValue(
                "0.5"
            ) && !TextUtils.isEmpty(viewBind.orderDetailItemWeight.getItemEtContent())
        ) return
        viewBind.orderDetailItemWeight.setItemEtAttr(hintText = "请输入重量", inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        viewBind.orderDetailItemWeight.removeItemAfterTextChanged()
        viewBind.orderDetailItemWeight.setItemContent(orderDetail.weight.getStringValue("0.5"))
        // Every weight change, whether typed, stepped or sent by the steelyard, updates the
        // ViewModel and queries the price 1 second after the last change.
        viewBind.orderDetailItemWeight.setItemAfterTextChanged {
            viewModel.updateWeight(it)
            sendEventMessage(EVENT_WEIGHT_CHANGE_QUERY_PRICE, null, 1000L)
        }
    }

    private fun dealVolumeItemShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailItemVolume.setItemTvAttr(hintText = "请输入体积")
        viewBind.orderDetailItemVolume.setItemContent(orderDetail.volume ?: "")
    }

    private fun dealFreightItemShow(orderDetail: OrderDetailData) {
        // Same skip rule as the weight row, compared with the freight or with an empty string.
        if (viewBind.orderDetailItemShippingFee.itemEtContent == getStringValue(
                orderDetail.freight,
                ""
            )  && !TextUtils.isEmpty(viewBind.orderDetailItemShippingFee.itemEtContent)
        ) {
            return
        } else {
            viewBind.orderDetailItemShippingFee.removeItemAfterTextChanged()
            viewBind.orderDetailItemShippingFee.setItemContent(
                getStringValue(
                    orderDetail.freight,
                    ""
                )
            )
            viewBind.orderDetailItemShippingFee.setItemEtAttr(
                hintText = "请输入运费",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            //如已预付运费，在填写运费处显示标签
            if (orderDetail.checkHasPrePayFreight()) {
                dealPrePayFreightFlag(orderDetail)
            }
            // Typed freight recalculates the total with a view update and re-aligns the prepaid
            // tag with the edit text.
            viewBind.orderDetailItemShippingFee.setItemAfterTextChanged {
                viewModel.updateFreight(it)
                viewModel.calcPriceTotal(updateView = true)
                if (itemViewPrePay != null) {
                    LabelHelper.adjustLabel(
                        viewBind.orderDetailItemShippingFee.itemEtView,
                        false,
                        itemViewPrePay
                    )
                }
            }
        }

        dealChangeFreightEnable()
    }

    private fun dealPrePayFreightFlag(orderDetail: OrderDetailData) {
        // The tag is created and added once; later refreshes only replace its text, so the row
        // never holds two tags.
        if (itemViewPrePay == null) {
            itemViewPrePay = OrderParamsItemHelper.getTextTagView(
                requireContext(), "（已预付${orderDetail.prePayFreight}元）",
                Color.parseColor("#ff4200"), 16f
            )
            itemViewPrePay!!.maxLines = 1
            val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            param.setMargins(dip2px(18f), 0, dip2px(18f), 0)
            param.addRule(CENTER_VERTICAL)
            viewBind.orderDetailItemShippingFee.textParentView.addView(itemViewPrePay, param)
        } else {
            itemViewPrePay!!.text = "（已预付${orderDetail.prePayFreight}元）"
        }
        LabelHelper.adjustLabel(viewBind.orderDetailItemShippingFee.itemEtView, false, itemViewPrePay)
    }

    private fun dealNightFeeItemShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailNightOrderTip.setGone(orderDetail.checkIsNightOrder())
        // The night fee row is read-only. A paid night order shows the fee followed by " （已预付）" in
        // colour, e.g. "5 （已预付）"; a missing fee shows "0".
        viewBind.orderDetailItemNightGetFee.setItemEtResponse(
            enable = false,
            clickable = false
        )
        viewBind.orderDetailItemNightGetFee.setItemContent(
            if (orderDetail.checkHasPaidNightOrder())
                SpannableStringBuilder().append(orderDetail.nightFee.getStringValue("0")).append(
                    SpannableUtil.color(Color.parseColor("#ff4200"), " （已预付）")
                ) else orderDetail.nightFee.getStringValue("0")
        )
    }

    private fun dealPackageFeeItemShow(orderDetail: OrderDetailData) {
        val itemEtContent = viewBind.orderDetailItemPackageFee.itemEtContent
        if (itemEtContent == getStringValue(
                orderDetail.baggingfee,
                ""
            )  && !TextUtils.isEmpty(itemEtContent)
        ) {
            return
        } else {
            viewBind.orderDetailItemPackageFee.setItemEtAttr(
                hintText = "请输入包装费",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            viewBind.orderDetailItemPackageFee.removeItemAfterTextChanged()
            // An empty field stays empty when the fee is missing or parses to 0, so the hint
            // shows: "0" gives "" and "3" gives "3". A field that already has text takes the fee
            // as it is.
            viewBind.orderDetailItemPackageFee.setItemContent(
                if (TextUtils.isEmpty(itemEtContent) && toDouble(orderDetail.baggingfee, 0.0) == 0.0) "" else getStringValue(
                    orderDetail.baggingfee,
                    ""
                )
            )

            viewBind.orderDetailItemPackageFee.setItemAfterTextChanged {
                viewModel.updateBaggingFee(it)
                viewModel.calcPriceTotal(updateView = true)
            }
        }
    }

    private fun dealVisitFeeItemShow(orderDetail: OrderDetailData) {
        val itemEtContent = viewBind.orderDetailItemVisitFee.itemEtContent
        // The visit and delivery fee rows are refilled only while their field has no effective
        // value, so a typed value is not replaced by a later order update.
        if (!checkValueEffective(itemEtContent)) {
            viewBind.orderDetailItemVisitFee.removeItemAfterTextChanged()
            viewBind.orderDetailItemVisitFee.setItemContent(
                if (TextUtils.isEmpty(itemEtContent) && toDouble(orderDetail.visitfee, 0.0) == 0.0) "" else getStringValue(
                    orderDetail.visitfee,
                    ""
                )
            )

            viewBind.orderDetailItemVisitFee.setItemAfterTextChanged {
                viewModel.updateVisitFee(it)
                viewModel.calcPriceTotal(updateView = true)
            }
        }
    }

    private fun dealDeliveryFeeItemShow(orderDetail: OrderDetailData) {
        val itemEtContent = viewBind.orderDetailItemDeliveryFee.itemEtContent
        if (!checkValueEffective(itemEtContent)) {
            viewBind.orderDetailItemDeliveryFee.removeItemAfterTextChanged()
            viewBind.orderDetailItemDeliveryFee.setItemContent(
                if (TextUtils.isEmpty(itemEtContent) && toDouble(orderDetail.transfee,0.0) == 0.0) "" else getStringValue(
                    orderDetail.transfee,
                    ""
                )
            )
            viewBind.orderDetailItemDeliveryFee.setItemAfterTextChanged {
                viewModel.updateDeliveryFee(it)
                viewModel.calcPriceTotal(updateView = true)
            }
        }
    }

    private fun dealInsuredMoneyItemShow(orderDetail: OrderDetailData) {
        val itemEtContent = viewBind.orderDetailItemInsuredMoney.itemEtContent
        // The refill is skipped when the field already shows the order's insured amount.
        if (itemEtContent == orderDetail.orderValinsText
            && !TextUtils.isEmpty(itemEtContent)
        ) {
            return
        } else {
            viewBind.orderDetailItemInsuredMoney.setItemEtAttr(
                hintText = "请输入保价金额",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            if (orderDetail.checkIsPlatformValins()) {  //展示平台保险的相关内容
                dealPlatformValinsPic(orderDetail)
                itemViewValinsTip.visible()
                itemViewValinsImg.visible()
            } else {
                itemViewValinsTip.gone()
                itemViewValinsImg.gone()
            }
            viewBind.orderDetailItemInsuredMoney.removeItemAfterTextChanged()
            viewBind.orderDetailItemInsuredMoney.setItemContent(
                if (TextUtils.isEmpty(itemEtContent) && toDouble(orderDetail.orderValinsText,0.0) == 0.0)
                    ""
                else orderDetail.orderValinsText ?: ""
            )
            // Each change stores the amount at once and waits 2 seconds. Platform-insured orders
            // then upload directly; other orders ask for confirmation, because the number must be
            // fetched again.
            viewBind.orderDetailItemInsuredMoney.setItemAfterTextChanged {
                removeEventMessage(EVENT_PLATFORM_VALINS_CHANGE)
                removeEventMessage(EVENT_VALINS_CHANGE_CONFIRM)
                viewModel.updateValins(toDouble(it, 0.0), false)

                // 保价金额变更后延迟2秒再发送对应的事件消息
                if (orderDetail.checkIsPlatformValins()) {
                    sendEventMessage(EVENT_PLATFORM_VALINS_CHANGE, null, 2000L)
                } else {
                    sendEventMessage(EVENT_VALINS_CHANGE_CONFIRM, null, 2000L)
                }
            }

        }

    }

    private fun dealPlatformValinsPic(orderDetail: OrderDetailData) {
        val layoutParams= itemViewValinsImg.layoutParams
        // With photos, the first is shown in a 51dp-wide view; without photos, a camera icon is
        // shown at its natural width. Both open the paid-order photo page without expecting a
        // result.
        if (orderDetail.premiumPicList.isNotEmpty()){
            layoutParams.width=dip2px(51f)
            itemViewValinsImg.setPadding(dip2px(16f),dip2px(6f),dip2px(0f),dip2px(6f))
            itemViewValinsImg.load(orderDetail.premiumPicList[0] as String, placeholder = R.drawable.udesk_defalut_image_loading, error = R.drawable.pic_load_fail_50)
            itemViewValinsImg.setOnClickListener {
                startActivity(Intent(activity, PicsForValinsPageFromPayed::class.java)
                    .putExtra("expid", currentExpId)
                    .putExtra("pics", orderDetail.premiumPicUrls))
            }
        }else{
            layoutParams.width=ViewGroup.LayoutParams.WRAP_CONTENT
            itemViewValinsImg.setPadding(dip2px(16f),dip2px(18f),dip2px(0f),dip2px(16f))
            itemViewValinsImg.setImageResource(R.drawable.valins_camera)
            itemViewValinsImg.setOnClickListener {
                startActivity(Intent(requireActivity(), PicsForValinsPageFromPayed::class.java)
                    .putExtra("expid", currentExpId)
                    .putExtra("pics", orderDetail.premiumPicUrls))
            }
        }
        itemViewValinsImg.setLayoutParams(layoutParams)
    }

    private fun dealInsuredFeeItemShow(orderDetail: OrderDetailData) {
        val insuredFeeText = viewBind.orderDetailItemInsuredFee.getItemEtContent()
        // The refill is skipped when the field already shows the order's fee text.
        if (insuredFeeText == orderDetail.orderValinsPayText && !insuredFeeText.isNullOrEmpty()) return
        viewBind.orderDetailItemInsuredFee.apply {
            setItemEtAttr(
                hintText = if (orderDetail.checkIsPlatformValins()) "保价费的20%归快递员" else "请输入保价费用",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
        }
        viewBind.orderDetailItemInsuredFee.removeItemAfterTextChanged()
        // An empty field stays empty when the fee parses to 0, except for "免保费", which is shown as
        // it is: "0" gives "", while "免保费" stays.
        viewBind.orderDetailItemInsuredFee.setItemContent(if (insuredFeeText.isNullOrEmpty() && (orderDetail.orderValinsPayText != "免保费" && orderDetail.orderValinsPayText.toDouble(0.0) == 0.0)) "" else orderDetail.orderValinsPayText ?: "")
        viewBind.orderDetailItemInsuredFee.setItemAfterTextChanged {
            viewModel.updateInsuredFee(it)
            viewModel.calcPriceTotal(true)
        }
        // Editable only when LoginData.isJDSEND() is false and the order is not platform-insured.
        viewBind.orderDetailItemInsuredFee.setItemEtResponse(
            !LoginData.isJDSEND() && !orderDetail.checkIsPlatformValins()
        )
    }

    private fun dealOtherFeeItemShow(orderDetail: OrderDetailData) {
        val otherFeeText = viewBind.orderDetailItemOtherFee.getItemEtContent()
        if (otherFeeText == orderDetail.otherfee.getStringValue("") && !otherFeeText.isNullOrEmpty()) return
        viewBind.orderDetailItemOtherFee.apply {
            removeItemAfterTextChanged()
            setItemContent(if (otherFeeText.isNullOrEmpty() && orderDetail.otherfee.toDouble(0.0) == 0.0) "" else orderDetail.otherfee.getStringValue(""))
            // For better-send orders the same row becomes a discount for the customer, with its
            // title and hint switched.
            setItemTitle(if (orderDetail.checkIsBetterSend()) "给客户优惠：" else "其他费用：")
            setItemEtAttr(
                hintText = if (orderDetail.checkIsBetterSend()) "请输入要优惠的价钱（元）" else "请输入其他费用",
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            setItemAfterTextChanged {
                viewModel.updateOtherFee(it)
                viewModel.calcPriceTotal(true, false)
            }
        }
    }

    private fun dealOrderItemViewShow(orderDetail: OrderDetailData) {
        viewBind.orderDetailItemVolume.setItemVisibility(viewModel.checkIsSupportVolume() && !(order?.checkIsBusinessSend() == true) && !(order?.checkIsCabinet() == true))  //体积
        viewBind.orderDetailItemPkgCount.setItemVisibility(viewModel.checkIsSupportPackageCount())  //包裹数
        viewBind.orderDetailItemNightGetFee.setItemVisibility(viewModel.checkIsSupportNightOrder())  //夜间取件
        viewBind.orderDetailItemPackageFee.setItemVisibility(!(order?.checkIsCabinet() == true))  //增值服务
        // The visit and delivery rows show only when both fees are positive: visitfee "5" with
        // transfee "0" hides both.
        viewBind.orderDetailItemVisitFee.setItemVisibility(orderDetail.visitfee.toDouble(0.0) > 0.0 && orderDetail.transfee.toDouble(0.0) > 0.0)  //上门服务费
        viewBind.orderDetailItemDeliveryFee.setItemVisibility(orderDetail.visitfee.toDouble(0.0) > 0.0 && orderDetail.transfee.toDouble(0.0) > 0.0)  //转寄件费
        viewBind.orderDetailItemInsuredMoney.setItemVisibility(!(order?.checkIsBusinessSend() == true) && !(order?.checkIsCabinet() == true))  //保价
        viewBind.orderDetailItemInsuredFee.setItemVisibility(!(order?.checkIsBusinessSend() == true) && !(order?.checkIsCabinet() == true))  //保价费
        viewBind.orderDetailItemCollection.setItemVisibility(viewModel.checkIsSupportCollection())  //代收货款
        viewBind.orderDetailItemOtherFee.setItemVisibility(!(order?.checkIsBusinessSend() == true) && !(order?.checkIsCabinet() == true))  //其他费用、给客户优惠
        viewBind.orderDetailItemPayWay.setItemVisibility(!(order?.checkIsBusinessSend() == true) && !(order?.checkIsCabinet() == true))  //支付方式
    }

    private fun dealBottomButtonShow(orderDetail: OrderDetailData) {
        // Orders that still need a pick-up code show only the input and scan bar, in place of the
        // bottom buttons.
        if (viewModel.checkNeedShowInputGetCode()) {  //输入系统单号取件
            visible(viewBind.orderDetailRlInputCode)
            gone(viewBind.orderDetailBottomOperation)
        } else {
            gone(viewBind.orderDetailRlInputCode)
            visible(viewBind.orderDetailBottomOperation)
            // A send-together order with a non-zero discount shows it as a superscript, e.g. 8.5
            // gives "8.5折". The prepaid branch below may replace it with its own superscript.
            if (orderDetail.checkIsSendTogetherType() && orderDetail.orderDiscount != 0.0) {
                viewBind.orderDetailBottomOperation.dealRightBtSuperscriptShow(
                    true,
                    "${orderDetail.orderDiscount}折"
                )
            }
            dealBottomLeftButtonShow()
            if (orderDetail.checkIsBusinessSend()) {
                viewBind.orderDetailBottomOperation.rightOperationText = "收款"
                viewBind.orderDetailBottomOperation.dealButtonBottomTipShow(
                    showRight = true,
                    rightTip = "（确认收款后，费用会自动入账）"
                )
            } else {
                // Prepaid orders with an amount still due show "补交" and the amount: prepaid 5 with
                // total "3" gives "收款 (3元)". A total of 0 or less shows "完成". The total falls back
                // to price when totalPriceShow is null.
                if (orderDetail.prePayFreight > 0) {  //需要补收的单子
                    if ((orderDetail.totalPriceShow ?: orderDetail.price).toDouble(0.0) > 0.0) {  //代表有补收的费用
                        viewBind.orderDetailBottomOperation.dealRightBtSuperscriptShow(
                            true,
                            "补交"
                        )
                        viewBind.orderDetailBottomOperation.rightOperationText = "收款 (${orderDetail.totalPriceShow ?: orderDetail.price}元)"
                    } else {
                        viewBind.orderDetailBottomOperation.dealRightBtSuperscriptShow(false, "")
                        viewBind.orderDetailBottomOperation.rightOperationText = "完成"
                    }
                } else {
                    viewBind.orderDetailBottomOperation.rightOperationText = "收款 (${orderDetail.totalPriceShow ?: orderDetail.price}元)"
                }
            }
        }
    }

    private fun dealChangeFreightEnable() {
        // Freight is editable only when the ViewModel allows it; otherwise all four response flags
        // of the field are off.
        if (viewModel.checkChangeFreightEnable()) viewBind.orderDetailItemShippingFee.setItemEtResponse(true)
        else viewBind.orderDetailItemShippingFee.setItemEtResponse(false, false, false, false)
    }

    private fun dealBottomLeftButtonShow() {
        // An empty number field offers getting a number, and any text offers printing. The number
        // watcher calls this, so the button follows each edit.
        if (viewBind.orderDetailItemNumber.getItemEtContent().isNullOrEmpty()) {
            viewBind.orderDetailBottomOperation.setLeftOperation("获取单号") {
                viewModel.getExpressNumberCheck()
            }
        } else {
            viewBind.orderDetailBottomOperation.setLeftOperation("打印") {
                viewModel.checkPrintValue()
            }
        }
    }

    // endregion

    // region click listener

    /**
     * 初始化view监听事件
     */
    private fun initListener() {
        viewBind.orderDetailStatusView.setOnRetryClickListener {
            viewModel.getOrderDetailEvent(currentExpId)
        }
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnLongClickListener {
            viewModel.copyContentToClipboard(requireContext(),
                "${viewBind.viewUserInfo.orderDetailSenderInfo.getAddress()}  " +
                        "${viewBind.viewUserInfo.orderDetailSenderInfo.getName()}  " +
                        viewBind.viewUserInfo.orderDetailSenderInfo.getPhone(), "寄方信息")
            true
        }
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnAuthLongClickedListener {
            if (viewModel.orderDetail?.checkSenderCertification() == true) {
                // When the eye toggle is on, the copied card number is the plaintext one from the
                // view, or the order's number if that is empty. When it is off, the order's number
                // is passed through encryptAsID.
                val identityCard = if (viewBind.viewUserInfo.orderDetailSenderInfo.isEyeChecked()) {
                    viewBind.viewUserInfo.orderDetailSenderInfo.getPlaintextCardNo()
                        .ifEmpty {
                            viewModel.orderDetail?.cardno ?: ""
                        }
                } else {
                    (viewModel.orderDetail?.cardno ?: "").encryptAsID()
                }
                viewModel.copyContentToClipboard(requireContext(),
                    "${viewModel.orderDetail?.realname ?: ""}  $identityCard", "身份证信息")
            }
            true
        }
        viewBind.viewUserInfo.orderDetailReceiverInfo.setOnLongClickListener {
            viewModel.copyContentToClipboard(requireContext(),
                "${viewBind.viewUserInfo.orderDetailReceiverInfo.getAddress()}  " +
                        "${viewBind.viewUserInfo.orderDetailReceiverInfo.getName()}  " +
                        viewBind.viewUserInfo.orderDetailReceiverInfo.getPhone(), "收方信息")
            true
        }

        viewBind.orderDetailDescInfo.setOnPlacementSetListener {
            // The placement can be set once per order; updateGotaddr2 true blocks a second
            // attempt.
            if (order != null && order!!.updateGotaddr2) {
                toast("每个订单只允许设置一次无接触寄件")
                return@setOnPlacementSetListener
            }
            startActivityForResult(PlacementSettingActivity.newIntent(this@PlatOrderDetailFragment.requireActivity(),
                true,
                order?.expid ?: ""), REQUEST_CODE_SET_NOTOUCH_PLACEMENT)
        }
        viewBind.orderDetailDescInfo.setOnCopyOrderClickedListener {
        }
        viewBind.orderDetailDescInfo.setOnImgViewClickedListener {
            // The preview opens at the first image, and only when the order has images.
            if (order?.orderImageList.isNullOrEmpty()) {
                return@setOnImgViewClickedListener
            }
            PicturePreviewActivity.start(this@PlatOrderDetailFragment.requireActivity(), order?.orderImageList
                ?: listOf(), 0)
        }

        viewBind.orderDetailItemCompany.setItemClickable(true) {
            // Cabinet and business-send orders keep their company. Other orders load companies in
            // choose mode, answered through companyAndServiceTypeChooseEvent.
            if (order?.checkIsCabinet() == true || order?.checkIsBusinessSend() == true) {
                toast("暂不支持修改快递公司")
            } else {
                viewModel.getCompanyAndServiceType(true, isChooseMode = true)
            }
        }

        viewBind.orderDetailItemVolume.setItemClickable(true) {
            showInputVolumeDialog()
        }

        // The more row and its text view (initListener13) toggle the same state.
        viewBind.orderDetailItemLlMore.setOnClickListener {
            dealMoreItemShow(!moreItemIsShowing)
        }
        viewBind.orderDetailItemPayWay.setItemClickable(true) {
            showPayWayDialog()
        }

        viewBind.orderDetailBottomOperation.setOnRightBtClickedListener {
            dealCollectMoney()
        }

        viewBind.orderDetailTvInputCode.setOnClickListener {
            toast("暂不支持该操作")
        }
        viewBind.orderDetailIvScanCode.setOnClickListener {
            toast("暂不支持该操作")
        }
        //称重
        itemViewAddAndSub.setOnWeightAdjustClickListener(object :
            WeightAdjustView.WeightAdjustClickListener {
            override fun weightIncreaseClick() {
                // The new text goes through the weight watcher, which schedules the price query.
                viewBind.orderDetailItemWeight.setItemContent(autoChangeHalf.changeByIncreaseButton(viewBind.orderDetailItemWeight.getItemEtContent()))
            }

            override fun weightDecreaseClick() {
                viewBind.orderDetailItemWeight.setItemContent(autoChangeHalf.changeByDecreaseButton(viewBind.orderDetailItemWeight.getItemEtContent()))
            }
        })
        itemViewSteelyard.setOnSomethingClickListener(object :
            SteelyardPartInWeightItem.OnSomeThingClickListener {
            override fun onRefreshClick() {
                getSteelyardWeight()
            }

            override fun onConnectStatusClick() {
                steelyardStatusClick()
            }

        })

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

    /**
     * Reads viewModel.orderDetail on every access, so the code here always sees the ViewModel's
     * current order.
     */
    val order get() = viewModel.orderDetail

    @AopKeep
    private fun initListener4() {
        // 刷新订单详情
        viewBind.orderDetailStatusView.setOnRetryClickListener {
            viewModel.getOrderDetailEvent(currentExpId)
        }
    }

    @AopKeep
    private fun initListener5() {
        // 修改寄件人信息
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnClickListener {
            // Taps on cabinet orders are ignored. Other orders need business-send or an uploaded
            // pick-up code, and then plaintext is fetched before the edit page opens.
            if (order?.checkIsCabinet() == true) return@setOnClickListener
            if (order?.checkIsBusinessSend() != true && order?.checkHasUploadGetCode() != true) {
                toast("请输入取件码后再修改寄件人信息")
                return@setOnClickListener
            }
            plaintextCoordinator.runWithPlaintext(::plaintextAction2)
        }
    }

    @AopKeep
    private fun initListener7() {
        // 去实名认证
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnAuthClickedListener {
            skipToAuthenticate()
        }
    }

    @AopKeep
    private fun initListener10() {
        // call sender
        viewBind.viewUserInfo.orderDetailSenderInfo.setOnPhoneClickedListener {
            // A PDO order without a pick-up code goes to dealCallToTarget, which offers the call
            // dialog, instead of fetching plaintext.
            if (order?.checkIsPDOOrder() == true && order?.checkHasUploadGetCode() != true) {
                dealCallToTarget("")
                return@setOnPhoneClickedListener
            }
            plaintextCoordinator.runWithPlaintext(::plaintextAction6)
        }
    }

    @AopKeep
    private fun initListener11() {
        // 修改收件人信息
        viewBind.viewUserInfo.orderDetailReceiverInfo.setOnClickListener {
            // Same rules as the sender row, applied to the receiver.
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
        viewBind.orderDetailTvInputCode.setOnClickListener {
            // Both pick-up code pages return the same extras, handled in dealGetCodeUploadReturn.
            startActivityForResult(Intent(activity, InputGetCodePage::class.java).putExtra("expid", order?.expid), REQUEST_CODE_INPUT_GET_CODE)
        }
    }

    @AopKeep
    private fun initListener15() {
        // 扫描取件码
        viewBind.orderDetailIvScanCode.setOnClickListener {
            // The page type follows the order: BusinessType.WishesSent for better-send orders,
            // BusinessType.YouXuan otherwise.
            startActivityForResult(Intent(activity, GetCodeScanPage::class.java)
                .putExtra("expid", order?.expid)
                .putExtra("extra_type", if (order?.checkIsBetterSend() == true) BusinessType.WishesSent.name else BusinessType.YouXuan.name),
                REQUEST_CODE_SCAN_GET_CODE)
        }
    }

    @AopKeep
    private fun initListener16() {
        // 查看子单
        itemViewChildOrder.setOnClickListener {
            // Shows the current child numbers; a missing order gives an empty list.
            orderDialogHelper.showChildOrderDialog(
                order?.childOrderNumList ?: emptyList(),
                CopyChildOrderNumberAction(this)
            )
        }
    }

    // endregion

    // region 加密功能

    /**
     * 明文数据就绪后编辑寄件人地址
     */
    private fun plaintextAction2() {
        // 入口的判断已经在 initListener 中处理
        ModifySenderInfoAction(this).invoke()
    }

    /**
     * 明文数据就绪后拨打寄件人电话
     */
    private fun plaintextAction6() {
        CallSenderAction(this).invoke()
    }

    /**
     * 明文数据就绪后编辑收件人地址
     */
    private fun plaintextAction7() {
        // 入口的判断已经在 initListener 中处理
        ModifyReceiverInfoAction(this).invoke()
    }

    /**
     * 使用明文证件号打开实名认证页
     */
    private fun skipAuthAction(it: OrderDetailData) {
        // Reached only after runWithPlaintext, from skipToAuthenticate.
        SkipToAuthenticateCallback(it, this).invoke()
    }

    /**
     * 拨打号码
     */
    fun dealCallToTarget(senderPhone: String) {

        // For a PDO order without a pick-up code the number comes from the dialog callback;
        // otherwise senderPhone is dialled. Both calls return under REQUEST_CODE_SKIP_TO_CALL,
        // which may show the accept guide.
        if (order?.checkIsPDOOrder() == true && order?.checkHasUploadGetCode() != true) {

            orderDialogHelper.showCallSenderDialog(order?.expid ?: "0") {
                SystemIntent.startCall(this, it, REQUEST_CODE_SKIP_TO_CALL)
            }
        } else {
            SystemIntent.startCall(this, senderPhone, REQUEST_CODE_SKIP_TO_CALL)
        }
    }

    // endregion

    private fun showInputVolumeDialog() {
        // The weight is raised to the dialog's value when that is larger and kept otherwise: order
        // 2.0 with 3.5 writes 3.5, and with 1.5 keeps 2.0. The volume is stored as "l × w × h",
        // e.g. "10 × 20 × 30", and the order is then synced.
        orderDialogHelper.showInputVolumeDialog(order?.comcode ?: "", order?.servicetype ?: "") { w, l, w1, h ->
            viewBind.orderDetailItemWeight.setItemContent(if ((order?.weight ?: 0.0) >= w) order?.weight.getStringValue("0.0") else w.toString())
            viewModel.updateVolume("$l × $w1 × $h")
            viewBind.orderDetailItemVolume.setItemContent("$l × $w1 × $h")
            viewModel.syncOrderInfo()
        }
    }

    private fun steelyardStatusClick() {
        // With Bluetooth off, the system Bluetooth settings open in place of the steelyard
        // settings.
        if (BlueToothChecker.isBlueDisable()) {
            toast("请先开启蓝牙")
            val blueSettingIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            startActivity(blueSettingIntent)
            return
        }
        startActivity(SteelyardSettingActivity.getSteelyardSettingIntent(requireActivity()))
    }

    private fun getSteelyardWeight() {
        // Uses the manager's last weight rather than waiting for a new reading. A value that is
        // not effective shows a toast and leaves the row unchanged.
        val result = BlueToothSteelyardManager.getInstance().getLastWeight()
        if (result.checkValueEffective()) {
            // 蓝牙电子秤数值返回之后自动填写
            viewBind.orderDetailItemWeight.setItemContent(result!!)
            // 电子秤返回数值蜂鸣器播报
            if (SteelyardBeepHelper.tryBeep(result)) {
                soundPool.play(weightSoundId, 1.0f, 1.0f, 1, 0, 1.0f)
            }
            toast("获取重量 $result")
        } else {
            toast("当前未获取到重量")
        }
    }

    private fun skipToAuthenticate() {
        val orderDetailData = viewModel.orderDetail ?: return
        // Certified senders whose card is within the limit fetch plaintext first, so the auth data
        // can carry the plaintext number. Other senders open the page at once with a null number.
        val isOverThreeDays = orderDetailData.isAuthCardOverSevenDays()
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
        // Auth data exists only for certified senders. The card number is the order's own when
        // overSevenDays is true or no plaintext number was given; otherwise it is the plaintext
        // one.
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
        // Its OK result updates the certification info in onActivityResult.
        startActivityForResult(
            UserAuthActivity.newIntent(requireActivity(), orderDetail?.expid, authData, false, true, phone, overSevenDays),
            REQUEST_CODE_SKIP_TO_AUTHENTICATE
        )
    }

    private fun dealPrintClicked() {
        // An order already printed asks between a copy print and a normal print; otherwise it
        // prints normally.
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
        moreItemIsShowing = isShow
        viewBind.orderDetailItemTvMore.text = if (isShow) "收起" else "更多"
        viewBind.orderDetailItemLlMoreContent.visibility = if (isShow) View.VISIBLE else View.GONE
        // The arrow turns from 0 to -180 degrees when opening and back when closing, pivoting on
        // its centre; fillAfter keeps the final angle.
        val rotateAnimation = if (isShow) {
            RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        rotateAnimation.fillAfter = true
        viewBind.orderDetailItemIvMore.startAnimation(rotateAnimation)
    }

    private fun showExpressNumChangeConfirm() {
        // Shows the old and the new number. The first callback restores the order's number in the
        // ViewModel; the second posts the upload event with no delay.
        orderDialogHelper.showExpressNumChangeDialog(order?.kuaidinum ?: "",
            viewBind.orderDetailItemNumber.getItemEtContent(), {
                viewModel.updateExpressNumber(order?.kuaidinum, false, true)
            }, {
                sendEventMessage(EVENT_UPLOAD_KUAIDI_NUMBER)
            })
    }

    private fun uploadKuaidiNumber() {
        // Uploads the field text as it stands when the debounced event fires.
        viewModel.uploadExpressNumber(viewBind.orderDetailItemNumber.itemEtContent)
    }

    private fun uploadOrderCargo() {
        // The text is read when the event fires, so only the last edit of a burst is sent.
        viewModel.uploadOrderCargo(
            expId = currentExpId,
            cargo = viewBind.orderDetailDescInfo.getCargoNameText()
        )
    }

    private fun uploadOrderRemark() {
        viewModel.uploadOrderRemark(
            expId = currentExpId,
            remark = viewBind.orderDetailDescInfo.getRemarkText()
        )
    }

    /**
     * 包裹件数改变，需要重新获取运单号
     */
    private fun pkgNumNeedNewExpressNum() {
        // An empty or non-positive count, such as "" or "0", is rejected. The previous count is
        // restored, or 1 if there is none, and the pending request is interrupted.
        if (TextUtils.isEmpty(viewBind.orderDetailItemPkgCount.itemEtContent)
            || viewBind.orderDetailItemPkgCount.itemEtContent.toInt(0) <= 0
        ) {
            //imp 包裹件数最少为 1
            toast("包裹件数最少为1，已复原修改前数据")
            viewModel.updatePkgCount(viewModel.orderDetail?.packageCount ?: 1, updateView = true)
            viewModel.triggerRequestInterrupt()
            return
        }

        //提示重新获取单号
        orderDialogHelper.showNormalOrderTipDialog(
            "包裹件数已经修改，需要重新获取快递单号！",
            rightText = "获取单号",
            listener = {
                viewModel.uploadOrderPkgCount(true)
            },
            leftListener = {
                viewModel.updatePkgCount(viewModel.orderDetail?.packageCount ?: 1, updateView = true)
                viewModel.triggerRequestInterrupt()
            },
            cancelable = false,
            closeListener = {
                viewModel.updatePkgCount(viewModel.orderDetail?.packageCount ?: 1, updateView = true)
                viewModel.triggerRequestInterrupt()
            }
        )
    }

    /**
     * 保价金额发生了改变，显示二次确认弹窗
     */
    private fun showValinsChangeConfirmDialog() {
        // The dialog is not cancelable. Confirm uploads the new amount, while the left button and
        // close both restore the order's insured amount.
        orderDialogHelper.showNormalOrderTipDialog(
            "修改保价金额，会重新获取单号，是否确认修改？",
            rightText = "确认修改",
            listener = {
                viewModel.uploadValins()
            },
            leftListener = {
                viewModel.updateValins(order?.orderValinsText.toDouble(0.0), false, true)
            },
            cancelable = false,
            closeListener = {
                viewModel.updateValins(order?.orderValinsText.toDouble(0.0), false, true)
            }
        )
    }

    internal fun showPrintMenu(isPrintCopy: Boolean = false) {
        // The order is converted to JSON through Gson for the print helper. The success callback
        // does nothing once the activity is gone or finishing.
        orderPrintHelper.showPrintMenu(
            JSONObject(Gson().toJson(order)),
            isPrintCopy,
            {
                //输出单成功或者打印成功，之后需要的操作
                if (activity == null || activity?.isFinishing == true) {
                    return@showPrintMenu
                }
                // The local order is marked printed, so the next print asks about a copy. The
                // quick collection dialog appears only for an unpaid order, a normal print and
                // when quick collection is enabled.
                order?.setHasPrinted()
                //订单已支付的话，不弹出一键代扫
                if (order?.checkOrderHasPayed() != true) {
                    //检查是否需要弹出一键代扫弹窗
                    if (viewModel.checkCollectQuicklyEnable() && !isPrintCopy) {
                        orderDialogHelper.showQuickCollectionDialog(
                            viewBind.orderDetailItemShippingFee.itemEtView.isEnabled,
                            order,
                            PrintMenuCollectCallback(this),
                            PrintMenuSendToClientCallback(this)
                        )
                    }
                }
            })
    }

    private fun showPayWayDialog() {
        paymentHelper.showPayWayChooseDialog(
            orderDetailData = order,
            payBtnText = viewBind.orderDetailBottomOperation.rightOperationText,
            isSupportGetGive = viewModel.checkInputSupportGetGive(),
            getMoneyClickListener = { payMethod, payMethodInfo ->
                //选择的支付方式是否会导致总价小于 0，需要弹出异常提醒
                if (order?.checkIsPrePaid() == true
                    && order?.checkTotalIfSmallThanZero() == true
                ) {
                    // A prepaid order whose total is below zero warns first. Continuing calls
                    // dealPaymentChange through payWaySmallThanZeroConfirm without the true flag
                    // that the direct path passes.
                    val priceText = order?.totalPriceShow ?: order?.price
                    orderDialogHelper.showPriceSmallThanZeroDialog(
                        priceText ?: "",
                        order?.prePayFreight.toString(),
                        payWaySmallThanZeroConfirm(this, payMethod, payMethodInfo)
                    )
                    return@showPayWayChooseDialog
                }
                viewModel.dealPaymentChange(payMethod, payMethodInfo, true)
            },
            confirmChooseListener = { payChannel, payWayInfo, selectedPayWayInfo ->
                viewModel.dealPaymentChange(payChannel, payWayInfo, lastPayWay = selectedPayWayInfo)
            },
            queryPriceListener = {
                viewModel.updatePayWayParams(false, it)
                viewModel.queryCurrentPrice(true)
            }
        )
    }

    /**
     * 发起收款
     */
    private fun dealCollectMoney() {
        // Business-send orders need a number and must not be paid yet. For them queryHasCheckCode
        // starts the chain set up in initOrderHelper.
        if (order?.checkIsBusinessSend() == true) {
            //商家寄件订单，需先获取单号
            if (!order?.kuaidinum.checkValueEffective()) {
                toast("请先获取单号")
                return
            }
            //检查订单状态是否已支付，支付的话，不允许点击
            val payStatus = businessOrderHelper.isPayed(order?.optStatus ?: 0)
            if (payStatus.not()) {
                businessOrderHelper.queryHasCheckCode(order?.cusId ?: "")
            } else {
                toast("当前订单已发起收款")
            }
            return
        }

        //预付订单且总价小于 0 时，先弹出提醒
        if (order?.checkIsPrePaid() == true && order?.checkTotalIfSmallThanZero() == true) {
            // Prepaid orders with a negative total warn first and then take the same path as
            // below.
            val priceText = order?.totalPriceShow ?: order?.price
            orderDialogHelper.showPriceSmallThanZeroDialog(
                priceText ?: "",
                order?.prePayFreight.toString(),
                nextStep = {
                    if (viewModel.checkIsNeedEnsurePayWay() && order?.totalPrice.checkValueEffective()) {
                        showPlatPayWayEnsureDialog()
                    } else {
                        viewModel.collectMoneyCheck()
                    }
                }
            )
            return
        }
        //需要核对支付方式时弹出确认弹窗，否则直接发起收款
        if (viewModel.checkIsNeedEnsurePayWay() && order?.totalPrice.checkValueEffective()) {
            showPlatPayWayEnsureDialog()
        } else {
            viewModel.collectMoneyCheck()
        }
    }

    /**
     * A named Function0 that holds the fragment and the chosen pay method and serves as the
     * warning dialog's next step.
     */
    class payWaySmallThanZeroConfirm(
        private val fragment: PlatOrderDetailFragment,
        private val payMethod: String,
        private val payMethodInfo: PayWayChooseInfo
    ) :
        Function0<Unit> {
        override fun invoke() {
            fragment.viewModel.dealPaymentChange(payMethod, payMethodInfo)
        }
    }

    private fun showPlatPayWayEnsureDialog() {
        // The second callback writes into the other-fee row, whose watcher recalculates the total.
        paymentHelper.showPlatPayWayEnsureDialog(order, { viewModel.collectMoneyCheck(specificPayWay = it) }) {
            viewBind.orderDetailItemOtherFee.setItemContent(it)
        }
    }

    private fun sendEventMessage(message: Int, data: Bundle? = null, delay: Long = 0L) {
        // Removing first keeps one pending message per code: three calls 1 s apart with delay 2000
        // deliver once, 2 s after the last. A message with data is built with Message.obtain, so
        // the Bundle travels with it.
        removeEventMessage(message)
        if (data == null) {
            myHandler.sendEmptyMessageDelayed(message, delay)
        } else {
            val obtain = Message.obtain()
            obtain.data = data
            obtain.what = message
            myHandler.sendMessageDelayed(obtain, delay)
        }
    }

    private fun removeEventMessage(message: Int) {
        myHandler.removeMessages(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the beep pool. The weight callback is cleared only when Bluetooth is on, the
        // same condition under which it could have been set.
        soundPool.release()
        if (!BlueToothChecker.isBlueDisable()) {
            BlueToothSteelyardManager.getInstance().clearOnWeightCallback()
        }
        // drop every pending event handled by MyHandler
        removeEventMessage(EVENT_UPLOAD_KUAIDI_NUMBER)
        removeEventMessage(EVENT_CLEAR_KUAIDI_NUMBER)
        removeEventMessage(EVENT_UPLOAD_ORDER_REMARK)
        removeEventMessage(EVENT_UPLOAD_ORDER_CARGO)
        removeEventMessage(EVENT_UPLOAD_PACKAGE_NUM)
        removeEventMessage(EVENT_PKG_NUM_NEED_EXPRESS_NUM)
        removeEventMessage(EVENT_CHECK_ORDER_STAMP)
        removeEventMessage(EVENT_WEIGHT_CHANGE_QUERY_PRICE)
        removeEventMessage(EVENT_SYNC_ORDER)
        removeEventMessage(EVENT_KUAIDINUM_CHANGE_CONFIRM)
        removeEventMessage(EVENT_PLATFORM_VALINS_CHANGE)
        removeEventMessage(EVENT_VALINS_CHANGE_CONFIRM)
    }

    private class MyHandler(target: PlatOrderDetailFragment) : WeakHandler<PlatOrderDetailFragment>(target) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each code calls back into the fragment while get() still returns it; otherwise the
            // message does nothing. EVENT_UPLOAD_PACKAGE_NUM reads "extra_data" from the message
            // Bundle, with false as the default.
            when (msg.what) {
                EVENT_UPLOAD_KUAIDI_NUMBER -> get()?.uploadKuaidiNumber()
                EVENT_CLEAR_KUAIDI_NUMBER -> get()?.viewModel?.clearExpressNumber()
                EVENT_UPLOAD_ORDER_REMARK -> get()?.uploadOrderRemark()
                EVENT_UPLOAD_ORDER_CARGO -> get()?.uploadOrderCargo()
                EVENT_UPLOAD_PACKAGE_NUM -> get()?.viewModel?.dealPackageCountChange(msg.data.getBoolean("extra_data", false))
                EVENT_PKG_NUM_NEED_EXPRESS_NUM -> get()?.pkgNumNeedNewExpressNum()
                EVENT_CHECK_ORDER_STAMP -> get()?.viewModel?.uploadStamp()
                EVENT_WEIGHT_CHANGE_QUERY_PRICE -> get()?.viewModel?.queryCurrentPrice(true)
                EVENT_SYNC_ORDER -> get()?.viewModel?.syncOrderInfo()
                EVENT_KUAIDINUM_CHANGE_CONFIRM -> get()?.showExpressNumChangeConfirm()
                EVENT_PLATFORM_VALINS_CHANGE -> get()?.viewModel?.uploadPlatformValins()
                EVENT_VALINS_CHANGE_CONFIRM -> get()?.showValinsChangeConfirmDialog()
            }
        }
    }

}
