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
import com.eltara.courier.order_detail.widget.SteelyardPartInWeightItem
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper
import com.eltara.courier.pdo.helper.PDOOrderHelper

class PlatOrderDetailFragment : Fragment() {
    /**
     * The user cannot dismiss this progress dialog by back press or by touching outside it.
     */
    private val progressHelper by lazy { ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false) }
    private val orderDialogHelper by lazy { OrderShowDialogHelper().bind(this) }
    private val paymentHelper by lazy { OrderPaymentHelper().bind(this) }
    /**
     * These helpers are bound to the activity and built lazily, so their first use must come after
     * the fragment is attached.
     */
    private val orderPrintHelper by lazy { OrderPrintHelper().bind(requireActivity()) }
    private val pdoOrderHelper by lazy { PDOOrderHelper().bind(requireActivity()) }
    private val businessOrderHelper by lazy { PDOBusinessOrderHelper().bind(requireActivity()) }

    internal lateinit var viewModel: PlatOrderDetailViewModel
    private lateinit var parentViewModel: PlatOrderManagerViewModel
    private var plaintextCoordinator: DetailPlaintextCoordinator? = null

    private var itemViewPrePay: TextView? = null
    private var moreItemIsShowing = false

    private var currentExpId: String = ""
    private val myHandler = MyHandler(this)

    companion object {
        private const val REQUEST_CODE_MODIFY_SENDER_INFO = 10001
        private const val REQUEST_CODE_MODIFY_RECEIVER_INFO = 10002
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

        // The id is stored under "id" so it survives re-creation through the arguments bundle.
        fun newInstance(expId: String): PlatOrderDetailFragment {
            val bundle = Bundle()
            bundle.putString("id", expId)
            val fragement = PlatOrderDetailFragment()
            fragement.setArguments(bundle)
            return fragement
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance. Without an argument the id falls back
        // to an empty string.
        currentExpId = arguments?.getString("id") ?: ""

        // The parent model is scoped to the activity, so it is shared with the manager screen. The
        // detail model belongs to this fragment alone.
        parentViewModel = getViewModel(requireActivity(), PlatOrderManagerViewModel::class.java)
        viewModel = getViewModel(this, PlatOrderDetailViewModel::class.java)

        initObservers()
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onViewCreated on first display, so repeated calls must be
        // harmless.
        initBlueToothSteelyard()
    }

    override fun onPause() {
        super.onPause()
        // A null token clears every pending callback and message on this handler, so no delayed
        // event fires while the fragment is paused.
        myHandler.removeCallbacksAndMessages(null)
    }

    //视图绑定库
    protected lateinit var viewBind: FragmentPlatOrderDetailBinding
    protected var rootView: View? = null

    private val itemViewChildOrder by lazy {
        OrderParamsItemHelper.getTextTagView(
            requireContext(),
            "含有子单",
            color(R.color.orange_ff7f02),
            backgroundRes = R.drawable.rect_orange,
            paddingHorizontal = dip2px(4f),
            paddingVertical = dip2px(4f),
        )
    }

    private val itemViewAddAndSub by lazy { OrderParamsItemHelper.getAddAndSubtractViewSimple(requireContext()) }
    private val itemViewSteelyard by lazy {
        SteelyardPartInWeightItem(
            requireContext(),
            showWeight = false
        )
    }

    /**
     * At most one stream plays at a time.
     */
    private val soundPool: SoundPool by lazy { SoundPool.Builder().setMaxStreams(1).build() }

    // Sound played when a weight is received from the steelyard
    private val weightSoundId: Int by lazy { soundPool.load(activity, R.raw.weight_get, 0) }

    private val autoChangeHalf by lazy { DataAutoChangeHalfEachTime() }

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
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        viewBind = FragmentPlatOrderDetailBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs viewBind from onCreateView. The lambda reads currentExpId on each call, so it
        // always sees the current value.
        plaintextCoordinator = PlaintextDisplayHelper.observeDetailPlaintextEvent(
            lifecycleOwner = this,
            fragment = this,
            getCurrentExpressId = { currentExpId },
            progressHelper = progressHelper,
            senderView = viewBind.viewUserInfo.orderDetailSenderInfo,
            receiverView = viewBind.viewUserInfo.orderDetailReceiverInfo
        )

        initView()
        initOrderHelper()
        initBlueToothSteelyard()
        initListener()
        // The detail request goes out last, after views, helpers, the steelyard and listeners are
        // ready for the result.
        viewModel.getOrderDetailEvent(currentExpId)
    }

}
