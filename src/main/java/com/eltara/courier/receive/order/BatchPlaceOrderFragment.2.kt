package com.eltara.courier.receive.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ui.TextTipWindow
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.BatchPlaceOrderFragmentBinding
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.db.sqlite.AddressServiceImpl
import com.eltara.courier.market.MarketCompanyEntity
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper
import com.eltara.courier.order.helper.OrderPrintHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.ui.OrderPrintMenu
import com.eltara.courier.receive.order.model.mapper.OrderUserInfoMapper
import com.eltara.courier.receive.order.model.vo.CheckCertificationInfo
import com.eltara.courier.receive.order.model.vo.GoodInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo

class BatchPlaceOrderFragment : Fragment() {
    companion object {
        /**批量下单单独缓存地址名称*/
        private const val PLACE_ORDER_CACHE_DIR = "order_cache"

        /**
         * These codes must stay distinct, because onActivityResult tells the results apart only by
         * request code.
         */
        private const val REQUEST_TO_BATCH_RECOGNIZE_TEXT: Int = 10001
        private const val REQUEST_TO_GET_SENDER: Int = 10002
        private const val REQUEST_TO_GET_RECEIVER: Int = 10003
        private const val REQUEST_TO_CERTIFICATION: Int = 10004
        private const val REQUEST_TO_BATCH_RECOGNIZE_IMAGE: Int = 10005

        private const val SP_KEY_DEFAULT_SEND_ADDRESS = "sp_key_my_address_default_send_address"

        private const val SP_LAST_CHOOSE_EXPRESS_BRAND_DATA = "SP_LAST_CHOOSE_EXPRESS_BRAND_DATA"

        fun newInstance(): BatchPlaceOrderFragment = BatchPlaceOrderFragment()
    }

    private lateinit var binding: BatchPlaceOrderFragmentBinding
    private lateinit var viewModel: BatchPlaceOrderViewModel
    private val progressHelper by lazy {
        // The dialog cannot be dismissed by the user and stays up until the code hides it.
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }
    private lateinit var mAdapter: BatchDealReceiverAdapter
    private lateinit var batchPrintController: OrderPrintMenu
    private var currentExpressBrand: MarketCompanyEntity? = null
    private var currentEditReceiver: PlaceOrderReceiverInfo? = null
    private var currentEditGoodInfo: GoodInfo? = null
    private var currentEditSender: AddressBook? = null
    private lateinit var privilegeCheckHelper: PrivilegeCheckHelper
    private var certificationCode: String? = null
    private var certificationName: String? = null
    private var certificationInfo: CheckCertificationInfo? = null
    private val certificationTipVisible: Boolean
        get() {
            // The tip shows only when both flags equal 1. A null certificationInfo makes it false.
            return certificationInfo?.certification == 1&&certificationInfo?.remind == 1
        }
    private var root_view: FrameLayout? = null
    private var tipWindow: TextTipWindow? = null
    private lateinit var footerAdView: ImageView
    private lateinit var ivExpress: ImageView
    private lateinit var llTip: LinearLayout
    private lateinit var tvCertification: TextView
    private lateinit var tvCertificationTitle: TextView
    private lateinit var tvExpress: TextView
    private lateinit var tvNoInfo: TextView
    private lateinit var tvSenderAddress: TextView
    private lateinit var tvSenderNameAndPhone: TextView
    private lateinit var tvTip: TextView
    private val orderPrintHelper: OrderPrintHelper by lazy {
        OrderPrintHelper().bind(requireActivity())
    }

    /**
     * 批量操作标志
     * -1表示不是批量操作
     */
    private var currentBatchOperation: Int = -1

    /**
     * 是否为批量修改保价信息
     */
    private var currentInsureBatch = false

    /**
     * 是否为批量修改物品信息
     */
    private var currentCargoBatch = false

    /**
     * 是否为批量修改支付方式
     */
    private var currentPayWayBatch = false

    private var activeCloseTip: Boolean? = false
    private var currentEditPosition = -1

    // 导入结果存放在UserPref中，key由返回的extra_result_type给出，读取后清空
    private val importExcelLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK){
            val intent = it.data?:return@registerForActivityResult
            val extra = intent.getStringExtra("extra_result_type") ?: ""
            val resultContent = UserPref.getString(extra,"")
            // Results are passed by key instead of through the Intent extras. A missing key falls
            // back to "", and a blank stored value is ignored.
            if (resultContent.isBlank()) return@registerForActivityResult
            val mutableList = fromJson<List<PlaceOrderReceiverInfo>>(resultContent, object : TypeToken<List<PlaceOrderReceiverInfo>>() {}) ?: emptyList()
            if (!isNullOrEmpty(mutableList)){
                dealBatchRecognize(mutableList)
                // The stored value is cleared only after a non-empty list has been handed on, so a
                // later read cannot import the same receivers twice.
                UserPref.putString(extra,"")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so this state is shared with anything else that obtains the
        // same view model from that activity.
        viewModel = requireActivity().getViewModel(BatchPlaceOrderViewModel::class.java)
        batchPrintController = OrderPrintMenu(activity)
        privilegeCheckHelper = PrivilegeCheckHelper().bind(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BatchPlaceOrderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initObserver()
        // The cache is per courier. For courier id 123 the file is "123.dat" inside the
        // order_cache directory.
        viewModel.getPlaceOrderLocalCache(PLACE_ORDER_CACHE_DIR, LoginData.getInstance().loginData.courierId.toString() + ".dat")
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadAdConfig()
        val editSender = currentEditSender
        // A sender already chosen on this screen is kept; the saved default only fills an empty
        // sender when the screen resumes.
        if (editSender != null && editSender.hasValue()) return
        getDefaultSendAddressFromSp()?.let {
            if (it.hasValue()) {
                currentEditSender = it
                dealSendInfo(it)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored even when it reports RESULT_OK, since every branch
        // reads its data from the Intent.
        if (data == null) return

        if (requestCode == REQUEST_TO_BATCH_RECOGNIZE_TEXT && resultCode == Activity.RESULT_OK) { //返回智能识别信息

            val recognizeData =
                Gson().fromJson<List<PlaceOrderReceiverInfo>>(
                    data.getStringExtra("extra_result_data") ?: "",
                    object : TypeToken<List<PlaceOrderReceiverInfo>>() {}.type
                )

            dealBatchRecognize(recognizeData)
        } else if (requestCode == REQUEST_TO_BATCH_RECOGNIZE_IMAGE && resultCode == Activity.RESULT_OK){

            val mapToPlaceOrderReceiverInfo = OrderUserInfoMapper.mapToPlaceOrderReceiverInfo(data.getParcelableArrayListExtra("extra_result_data")?: arrayListOf())
            dealBatchRecognize(mapToPlaceOrderReceiverInfo)
        } else if (requestCode == REQUEST_TO_GET_SENDER && resultCode == Activity.RESULT_OK) { //发件人

            // Captured before the sender is replaced, so the reachability check runs only when a
            // sender is picked for the first time.
            val shouldDealPickup = currentEditSender == null

            currentEditSender =
                data.getParcelableExtra("EXTRA_ADDRESS_INFO") ?: AddressServiceImpl().getAddressBookByGuid(data.getStringExtra("guid")?:"")?:AddressBook()
            dealSendInfo(currentEditSender!!)

            if (shouldDealPickup) {
                if (!isNullOrEmpty(mAdapter.data)) {
                    val firstOrderInfo = mAdapter.data[0].addressBook
                    // Checks reachability only when the first receiver already has an address and
                    // no reachable results are held yet, so a fresh sender does not trigger a
                    // repeat check.
                    if (firstOrderInfo != null && firstOrderInfo.hasValue() && mAdapter.reachableListData.size == 0) {
                        viewModel.checkOrdersReachable(currentExpressBrand, currentEditSender, mAdapter.data, true)
                    }
                }
            }

        } else if (requestCode == REQUEST_TO_GET_RECEIVER && resultCode == Activity.RESULT_OK) { //这里是选择的收件人信息
            dealReceiverInfo(data)
        } else if (requestCode == REQUEST_TO_CERTIFICATION&&resultCode == Activity.RESULT_OK){
            val name = data.getStringExtra("name")
            val cardno = data.getStringExtra("cardno")
            val cardType = data.getStringExtra("cardType")
            hideDispatchTip()
            // Authentication is submitted only when a sender is set. The tip is hidden either way.
            currentEditSender?.let {
                // Uses the fixed phone when the mobile number is empty. Missing extras are sent as
                // "".
                val phone = if (TextUtils.isEmpty(it.phone)) it.fixedPhone else it.phone
                viewModel.submitUserAuth(phone?:"",name?:"",cardno?:"",cardType?:"")
            }
        }
    }
}
