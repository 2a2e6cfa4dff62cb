/*
 * Runs the batch order screen: a header with express brand, sender and real-name status, a list of
 * up to 150 receiver rows, and a footer with add buttons and an ad image. Receivers come from
 * several paths: the address book, the address editor, the clipboard, text or image recognition,
 * and spreadsheet import. Each path merges its rows into mAdapter and then asks
 * BatchPlaceOrderViewModel to check reachability; the observers in initObserver apply the results
 * and every other view-model outcome. Picker flows share state: currentEditPosition and
 * currentEditReceiver are set before a screen is launched and are consumed and reset when its
 * result arrives. On exit the rows are saved to a per-courier local cache, and they are read back
 * from it on the next entry.
 */
package com.eltara.courier.receive.order

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.task.BatchPrintTaskManager
import com.eltara.courier.print.ui.OnClickListener
import com.eltara.courier.print.ui.OrderPrintMenu
import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.widget.dialog.MineYesOrNotDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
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
import com.eltara.courier.receive.order.model.mapper.OrderUserInfoMapper
import com.eltara.courier.receive.order.model.vo.CheckCertificationInfo
import com.eltara.courier.receive.order.model.vo.GoodInfo
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.market.AvailableComFragment
import com.eltara.courier.market.customer.CustomerActivity
import com.eltara.courier.address.list.MyAddressList
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.user.UserAuthActivity
import com.eltara.courier.user.bean.AuthData
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.constants.WebHelper
import com.eltara.courier.jiguang.JAnalyticsUtil
import android.text.Html
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.mine.vip.dialog.VipMemberDialog
import androidx.lifecycle.Lifecycle
import com.eltara.courier.base.ext.load
import com.eltara.courier.receive.order.model.vo.ActivityAdConfigData
import com.eltara.courier.receive.order.model.vo.PlaceOrderResponseInfo
import com.eltara.widget.PrintSuccessDialog
import com.eltara.courier.address.add.MyAddressAdd
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.MyImageSpan
import com.eltara.order.imports.ImportOrderActivity

class BatchPlaceOrderFragment : Fragment() {
    /**
     * Assigned in onCreate from the host activity. Every listener and observer reads it, so no
     * method here may run before onCreate.
     */
    private lateinit var viewModel: BatchPlaceOrderViewModel
    /**
     * Lazy, so requireActivity() is only called on the first print, when the fragment is surely
     * attached.
     */
    private val orderPrintHelper: OrderPrintHelper by lazy {
        OrderPrintHelper().bind(requireActivity())
    }
    /**
     * Built once in onCreate and shared by every print run; print() replaces its listeners each
     * time it opens the menu.
     */
    internal lateinit var batchPrintController: OrderPrintMenu
    /**
     * Registered as a property initializer so it runs while the fragment is created, before it
     * starts, as the Activity Result API requires.
     */
    // 导入结果存放在UserPref中，key由返回的extra_result_type给出，读取后清空
    private val importExcelLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK){
            val intent = it.data?:return@registerForActivityResult
            val extra = intent.getStringExtra("extra_result_type") ?: ""
            val resultContent = UserPref.getString(extra,"")
            if (resultContent.isBlank()) return@registerForActivityResult
            // A payload that fails to parse becomes an empty list, so nothing is merged and the
            // stored entry is left in place.
            val mutableList = resultContent.fromJson(object : TypeToken<List<PlaceOrderReceiverInfo>>() {}) ?: emptyList()
            if (!mutableList.isNullOrEmpty()){
                dealBatchRecognize(mutableList)
                // The stored entry is cleared only after a non-empty list has been merged, so the
                // same import is not applied again on a later result.
                UserPref.putString(extra,"")
            }
        }
    }
    /**
     * The ad config is reloaded on every resume. The default sender from preferences is applied
     * only when no sender with a value is set yet, so returning from another screen does not
     * overwrite a sender the user already chose.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadAdConfig()
        val editSender = currentEditSender
        if (editSender != null && editSender.hasValue()) return
        getDefaultSendAddressFromSp()?.let {
            if (it.hasValue()) {
                currentEditSender = it
                dealSendInfo(it)
            }
        }

    }
    
    /**
     * Needs mAdapter and binding, which initView creates, so onViewCreated calls it after
     * initView.
     */
    private fun initListener() {
        binding.batchPlaceOrderConfirm.setOnClickListener {
            onInitListenerConfirmClicked(it)
        }

        // Deleting the last row puts back one blank row, so the list is never empty; this is the
        // same invariant that initView and clearCurrentOrderData keep.
        mAdapter.setOnDeleteClickedListener { _, data ->
            mAdapter.data.remove(data)
            if (mAdapter.data.isEmpty()) {
                mAdapter.replaceData(arrayListOf(PlaceOrderReceiverInfo()))
            }
            mAdapter.notifyDataSetChanged()

            // Drops the row's reachability result by uuId; a row without an id passes an empty
            // key.
            mAdapter.removeReachableOrder(data.uuId ?: "")
            updateConfirmContent()
        }
        mAdapter.setOnAddressBookClickedListener { position, data ->
            // 从通讯录选取收件人
            currentEditPosition = position + mAdapter.headerLayoutCount
            currentEditReceiver = data
            startActivityForResult(
                Intent(activity, MyAddressList::class.java).putExtra("pick", true),
                REQUEST_TO_GET_RECEIVER
            )
        }
        mAdapter.setOnItemClickedListener { position, data ->
            updateReceiver(position, data)
        }

        // The goods dialog queries prices with the brand's code and service type, so it is refused
        // until a brand is chosen.
        mAdapter.setOnGoodInfoClickedListener { position, data ->
            if (currentExpressBrand != null) {
                showGoodInfoDialog(position, data)
            } else {
                toast("\u8bf7\u5148\u9009\u62e9\u5feb\u9012\u54c1\u724c\u624d\u80fd\u4fee\u6539")
            }
        }

        // This is only reached through checkBatchRecognitionPrivilege, which chooseBatchType calls
        // only when the VIP type is -1. The sheet then lists just two items, so only indices 0 and
        // 1 are handled. The flag passed in tells whether the privilege is granted; when it is
        // not, the user is sent to the purchase path.
        privilegeCheckHelper?.setBatchPrivilegeListener {
            when (currentBatchOperation) {
                0 -> {
                    JAnalyticsUtil.countEvent("batch_to_identify_text")
                    if (it) {
                        this.startActivityForResult(
                            RecognizeTextActivity.getRecognizeTextIntent(requireContext()),
                            REQUEST_TO_BATCH_RECOGNIZE_TEXT
                        )
                    } else {
                        privilegeCheckHelper?.jumpToOpenNotGranted("batch_identify_pay")
                    }
                }
                1 -> {
                    JAnalyticsUtil.countEvent("batch_to_identify_image")
                    if (it) {
                        this.startActivityForResult(
                            ImageRecActivity.newIntent(requireContext()),
                            REQUEST_TO_BATCH_RECOGNIZE_IMAGE
                        )
                    } else {
                        privilegeCheckHelper?.jumpToOpenNotGranted("batch_identify_pay")
                    }
                }
            }
        }
    }

    /**
     * A result without an Intent is dropped before any branch is checked, and every branch also
     * requires RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return

        if (requestCode == REQUEST_TO_BATCH_RECOGNIZE_TEXT && resultCode == Activity.RESULT_OK) { //返回智能识别信息

            // A missing or unparsable payload that gives null or an empty list is ignored by
            // dealBatchRecognize's first check.
            val recognizeData =
                Gson().fromJson<List<PlaceOrderReceiverInfo>>(
                    data.getStringExtra("extra_result_data") ?: "",
                    object : TypeToken<List<PlaceOrderReceiverInfo>>() {}.type
                )

            dealBatchRecognize(recognizeData)
        } else if (requestCode == REQUEST_TO_BATCH_RECOGNIZE_IMAGE && resultCode == Activity.RESULT_OK){

            // Image recognition returns parcelables, which OrderUserInfoMapper turns into receiver
            // rows before they go through the same merge as text results.
            val mapToPlaceOrderReceiverInfo = OrderUserInfoMapper.mapToPlaceOrderReceiverInfo(data.getParcelableArrayListExtra("extra_result_data")?: arrayListOf())
            dealBatchRecognize(mapToPlaceOrderReceiverInfo)
        } else if (requestCode == REQUEST_TO_GET_SENDER && resultCode == Activity.RESULT_OK) { //发件人

            // The sender picker and the sender editor (OPEN_ADD_SENDER_REQUEST_CODE has the same
            // value) both land here. A full recheck runs only when there was no sender before, the
            // first row has an address, and no reachability results exist yet.
            val shouldDealPickup = currentEditSender == null

            // Falls back from the parcelable to a database lookup by guid, then to a blank
            // AddressBook. The value is therefore never null, which the !! on the next line relies
            // on.
            currentEditSender =
                data.getParcelableExtra("EXTRA_ADDRESS_INFO") ?: AddressServiceImpl().getAddressBookByGuid(data.getStringExtra("guid")?:"")?:AddressBook()
            dealSendInfo(currentEditSender!!)

            if (shouldDealPickup) {
                if (!mAdapter.data.isNullOrEmpty()) {
                    val firstOrderInfo = mAdapter.data[0].addressBook
                    if (firstOrderInfo != null && firstOrderInfo.hasValue() && mAdapter.getReachableListData().size == 0) {
                        viewModel.checkOrdersReachable(currentExpressBrand, currentEditSender, mAdapter.data, true)
                    }
                }
            }

        } else if (requestCode == REQUEST_TO_GET_RECEIVER && resultCode == Activity.RESULT_OK) { //这里是选择的收件人信息
            // The address book pick and the receiver editor both arrive here, because
            // OPEN_ADD_RECEIVER_REQUEST_CODE shares this code's value.
            dealReceiverInfo(data)
        } else if (requestCode == REQUEST_TO_CERTIFICATION&&resultCode == Activity.RESULT_OK){
            // Missing extras become empty strings. The submit is skipped when there is no sender,
            // and the phone sent is the mobile number, or the fixed line when the mobile is empty.
            val name = data.getStringExtra("name")
            val cardno = data.getStringExtra("cardno")
            val cardType = data.getStringExtra("cardType")
            // The tip is closed before the result arrives, so it does not stay over the header
            // while the submit is in progress.
            hideDispatchTip()
            currentEditSender?.let {
                val phone = if (TextUtils.isEmpty(it.phone)) it.fixedPhone else it.phone
                viewModel.submitUserAuth(phone?:"",name?:"",cardno?:"",cardType?:"")
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Does nothing unless the fragment is at least STARTED, so a dialog is never shown on a
     * stopped fragment. Only a single-order print can show the success dialog, and only when
     * PrintSuccessDialog allows it; other counts fall through the when.
     */
    fun onPrintComplete(expIds: List<String>) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        when (expIds.size) {
            1 -> {
                if (!PrintSuccessDialog.checkIsNeedShowDialog()) return
                PrintSuccessDialog.newInstance(expIds[0]).show(childFragmentManager, null)
            }
        }
    }

    /**
     * The null check keeps more than one window from stacking. Only hideDispatchTip clears the
     * field, so after the tip is hidden a later call creates a new one. The window is anchored to
     * the certification title inside the header's root container.
     */
    private fun showCertificationTip() {
        if (tipWindow != null) {
            return
        }
        tipWindow = TextTipWindow(requireContext(), root_view).apply {
            setText("请遵守邮管局政策，填写寄件人实名信息")
            setTvPadding(dip2px(10f), dip2px(4f), dip2px(10f), dip2px(6f))
            setOffset(0, -dip2px(8f))
            setAnchorOffset(0, 0)
            show(tvCertificationTitle)
            setOnClickListener { hideDispatchTip() }
        }
    }
    
    /**
     * The confirm button saves the current rows through dealActivityFinish before it finishes the
     * activity directly.
     */
    private fun showConfirmDialog() {
        MineYesOrNotDialog(context).apply {
            setDialogTitleSize(6)
            setContent("退出将清空已录入的信息\n")
            setContentSize(18)
            setContentGravity(Gravity.CENTER_HORIZONTAL)
            setLeftButtonText("不退出")
            setRightButtonText("继续退出")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                    dismiss()
                }

                override fun rightButtonClick() {
                    dismiss()
                    dealActivityFinish()
                    requireActivity().finish()
                }
            })
        }.show()
    }

    companion object {
        /**批量下单单独缓存地址名称*/
        private const val PLACE_ORDER_CACHE_DIR = "order_cache"

        /**
         * The 10001 to 10005 values pick the branch in onActivityResult.
         */
        private const val REQUEST_TO_BATCH_RECOGNIZE_TEXT: Int = 10001
        private const val REQUEST_TO_GET_SENDER: Int = 10002
        private const val REQUEST_TO_GET_RECEIVER: Int = 10003
        private const val REQUEST_TO_CERTIFICATION: Int = 10004
        private const val REQUEST_TO_BATCH_RECOGNIZE_IMAGE: Int = 10005

        /**
         * initView reads this key through getDefaultSendAddressFromSp with the same literal value.
         */
        private const val SP_KEY_DEFAULT_SEND_ADDRESS = "sp_key_my_address_default_send_address"

        /**
         * dealHeader reads and the brand observer writes the last chosen brand under this same
         * literal key as JSON.
         */
        private const val SP_LAST_CHOOSE_EXPRESS_BRAND_DATA = "SP_LAST_CHOOSE_EXPRESS_BRAND_DATA"

        fun newInstance(): BatchPlaceOrderFragment {
            return BatchPlaceOrderFragment()
        }
        private const val EXTRA_IS_SAVE_TO_DB = "EXTRA_IS_SAVE_TO_DB"
        /**
         * It equals REQUEST_TO_GET_RECEIVER, so results from the receiver editor go to
         * dealReceiverInfo.
         */
        private const val OPEN_ADD_RECEIVER_REQUEST_CODE = 10003
        /**
         * It equals REQUEST_TO_GET_SENDER, so results from the sender editor use the sender
         * branch.
         */
        private const val OPEN_ADD_SENDER_REQUEST_CODE = 10002
    }

    private lateinit var binding: BatchPlaceOrderFragmentBinding
    /**
     * Not cancelable and not closed by outside touches, so globalLoading alone decides when it
     * goes away.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }
    /**
     * Its data holds only receiver rows. Its positions also count the header, so any index passed
     * to notify calls adds headerLayoutCount.
     */
    private lateinit var mAdapter: BatchDealReceiverAdapter
    // 当前选择的快递品牌
    private var currentExpressBrand: MarketCompanyEntity? = null
    // 当前手动编辑的待寄件的地址数据
    private var currentEditReceiver: PlaceOrderReceiverInfo? = null
    // 当前正在修改的货物信息
    private var currentEditGoodInfo: GoodInfo? = null
    // 当前选择的发件人数据
    private var currentEditSender: AddressBook? = null
    private lateinit var privilegeCheckHelper: PrivilegeCheckHelper
    /**
     * It and certificationName are overwritten by the certification events and cleared by
     * dealSendInfo when there is no sender.
     */
    private var certificationCode: String? = null
    // 认证名/认证码
    private var certificationName: String? = null
    // 实名认证信息
    private var certificationInfo: CheckCertificationInfo? = null
    /**
     * True only when both certification and remind equal 1; a null certificationInfo gives false.
     */
    private val certificationTipVisible: Boolean
        get() {
            return certificationInfo?.certification == 1&&certificationInfo?.remind == 1
        }
    /**
     * Anchor container for the certification tip window; it is found in the header layout.
     */
    private lateinit var root_view: FrameLayout
    private var tipWindow: TextTipWindow? = null
    /**
     * These views are assigned in dealHeader and dealFooter during initView. dealSendInfo and the
     * observers write to them, so none of those may run before initView.
     */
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

    // 当前批量操作类型：0 文本识别，1 图片识别
    // 当前选择的批量操作下标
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

    /** 是否主动关闭顶部提示栏 */
    private var activeCloseTip: Boolean? = false
    // 当前手动编辑的待寄件的地址数据position
    // 当前正在编辑收件人的下标  -1表示未编辑任何收件人
    private var currentEditPosition = -1

    /**
     * The print menu and the privilege helper are bound to the host activity here, before any view
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = requireActivity().getViewModel(BatchPlaceOrderViewModel::class.java)
        batchPrintController = OrderPrintMenu(requireActivity())
        privilegeCheckHelper = PrivilegeCheckHelper().bind(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the fragment manager adds the returned root itself.
        binding = BatchPlaceOrderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. initView builds the adapter and the header views, initListener and
     * initObserver use them, and the cache load comes last so its observer finds everything ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initObserver()
        // The file name is the courier id plus ".dat", which is the same key that
        // dealActivityFinish saves under.
        viewModel.getPlaceOrderLocalCache(PLACE_ORDER_CACHE_DIR, LoginData.getInstance().loginData.courierId.toString() + ".dat")
    }

    /**
     * 剪贴板填充,role==1寄件,否则收件
     */
    fun fillFromClipboard(role: Int, addressBook: AddressBook) {
        // The clipboard handler can call this from outside, so it does nothing when the fragment
        // is not attached.
        if (!isAdded) return
        if (role == 1) {
            // Sender case: a full reachability check runs only when no sender with a value existed
            // before. This is the same rule as the sender branch in onActivityResult.
            val needDeal = currentEditSender?.hasValue() != true
            currentEditSender = addressBook
            dealSendInfo(addressBook)
            //尝试检查列表中的所有人
            if (needDeal && !mAdapter.data.isNullOrEmpty()) {
                val addressBook0 = (mAdapter.data[0] as PlaceOrderReceiverInfo).addressBook
                if (addressBook0?.hasValue() == true && mAdapter.getReachableListData().size == 0) {
                    viewModel.checkOrdersReachable(
                        currentExpressBrand,
                        currentEditSender,
                        mAdapter.data,
                        true
                    )
                }
            }
        } else {
            addReceiverFromClipboard(addressBook)
        }
    }

    /**
     * 剪贴板读取到收件人信息,用于填充
     */
    private fun addReceiverFromClipboard(receiver: AddressBook) {
        // The new row starts with unreachable = 0 and no goods info.
        val info = PlaceOrderReceiverInfo(receiver, null, unreachable = 0)
        //如果原始唯一一条是默认的空白信息,且未编辑,说明可以直接使用
        if (mAdapter.data.size == 1 && (mAdapter.data[0] as PlaceOrderReceiverInfo).addressBook?.hasValue() != true) {
            // Replacing the single blank row skips the 150 check, since the list holds only one
            // row.
            mAdapter.replaceData(arrayListOf(info))
        } else {
            // With 150 rows, a toast is shown and nothing is added.
            if (mAdapter.data.size >= 150) {
                toast("一次批量寄件最多添加150人")
                return
            }
            mAdapter.addData(info)
        }
        mAdapter.notifyDataSetChanged()
        // Scrolls to the last adapter position, header + rows + footer - 1. With one header, three
        // rows and a footer, that is 1+3+1-1 = 4, the footer.
        binding.batchPlaceOrderList.layoutManager?.scrollToPosition(mAdapter.headerLayoutCount + mAdapter.data.size + mAdapter.footerLayoutCount - 1)
        updateConfirmContent()
        // Only the new row is checked, and false makes the observer insert results instead of
        // replacing the whole set.
        viewModel.checkOrdersReachable(currentExpressBrand, currentEditSender, arrayListOf(info), false)
    }

    /**
     * 智能识别成功后的回调
     */
    private fun dealBatchRecognize(list: List<PlaceOrderReceiverInfo>?) {
        if (list == null || list.isEmpty()) return
        // Goods defaults are applied to the rows before they are shown; the goods template last
        // confirmed in dealGoodInfo is passed along.
        viewModel.initGoodInfo(list, currentEditGoodInfo)
        //如果原始唯一一条是默认的空白信息,且未编辑,说明可以直接使用
        if (mAdapter.data.size == 1 && (mAdapter.data[0] as PlaceOrderReceiverInfo).addressBook?.hasValue() != true) {
            mAdapter.replaceData(list)
            mAdapter.notifyDataSetChanged()
        } else {
            // Free slots under the 150 cap. With 140 rows and 20 recognized, maxCount is 10, so
            // the first 10 are added and the toast tells the user about the cap.
            var maxCount = 150 - mAdapter.data.size
            // A full list adds nothing and only shows the toast.
            if (maxCount == 0) {
                toast("一次批量寄件最多添加150人")
            } else if (maxCount >= list.size) {
                mAdapter.addData(list)
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter.addData(list.subList(0, maxCount))
                mAdapter.notifyDataSetChanged()
                toast("一次批量寄件最多添加150人")
            }
        }
        updateConfirmContent()
        // Insert mode (false) keeps the reachability results of rows already in the list.
        viewModel.checkOrdersReachable(
            currentExpressBrand,
            currentEditSender,
            list,
            false
        )
    }

    /**
     * Builds the top bar, adapter, header and footer. It then seeds one blank row, so the list
     * always shows an editable entry, and loads the default sender from preferences.
     */
    private fun initView() {
        val topBar = binding.batchPlaceStatusView.topBarView
        if (topBar is QMUITopBar) {
            topBar.setTitle("批量下单")
            topBar.addLeftBackImageButton().setOnClickListener {
                requireActivity().onBackPressed()
            }
            // The right button opens ReceiverListActivity on top of this screen.
            topBar.addRightTextButton("旧版入口", QMUIViewHelper.generateViewId())
                .setOnClickListener {
                    startActivity(Intent(requireContext(), ReceiverListActivity::class.java))
                }
        }
        binding.batchPlaceOrderList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = BatchDealReceiverAdapter()
        dealHeader()//头布局
        dealFooter()
        binding.batchPlaceOrderList.adapter = mAdapter
        // The one blank row is the invariant that the delete, add and merge paths test for with
        // size == 1 and an empty address.
        mAdapter.replaceData(arrayListOf(PlaceOrderReceiverInfo()))
        binding.batchPlaceOrderConfirm.setChangeAlphaWhenPress(true)
        getDefaultSendAddressFromSp()?.let {
            if (it.hasValue()) {
                currentEditSender = it
                dealSendInfo(it)
            }
        }
    }

    /**
     * Inflates the header and wires the brand, certification, tip, sender and address book
     * actions. It then restores the last chosen brand from preferences and passes it to the view
     * model and the adapter.
     */
    private fun dealHeader() {
        val headView = View.inflate(context,
            R.layout.item_batch_place_order_header, null)
        //快递公司
        headView.findViewById<RelativeLayout>(R.id.place_order_rl_express)
            .setOnClickListener {
                val fragment = AvailableComFragment.getInstance(true)
                // The brand list is added over this fragment in the activity's container and
                // placed on the back stack, so back returns here.
                hideAndShow(R.id.fragment_container, this, fragment, true)
            }
        llTip = headView.findViewById(R.id.place_order_ll_tip)
        tvTip = headView.findViewById(R.id.place_order_tv_tip)
        ivExpress = headView.findViewById(R.id.place_order_iv_express)
        tvExpress = headView.findViewById(R.id.place_order_tv_express)
        tvCertification = headView.findViewById(R.id.place_order_tv_certification)
        tvCertificationTitle = headView.findViewById(R.id.place_order_tv_certification_title)
        root_view = headView.findViewById(R.id.root_view)
        //实名认证
        tvCertificationTitle.setOnClickListener { view ->
            if (currentEditSender != null) {
                // Existing certification data opens the auth screen prefilled. The boolean
                // argument is true exactly when such data exists.
                val data: AuthData? = if (certificationInfo != null) {
                    AuthData(
                        certificationInfo?.realName.toString(),
                        certificationInfo?.cardno.toString(),
                        certificationInfo?.cardType.toString()
                    )
                } else {
                    null
                }
                // Prefer the mobile number, fall back to the fixed line
                val intent = UserAuthActivity.newIntent(
                    requireActivity(),
                    null,
                    data,
                    data != null,
                    false,
                    currentEditSender?.phone?.takeIf { it.isNotEmpty() } ?: currentEditSender?.fixedPhone
                )
                // The result is handled by the REQUEST_TO_CERTIFICATION branch, which submits the
                // entered identity.
                startActivityForResult(intent, REQUEST_TO_CERTIFICATION)
            } else {
                toast("请先填写寄件人信息")
            }
        }

        //顶部提示 关闭按钮
        headView.findViewById<ImageView>(R.id.place_order_iv_tip).setOnClickListener {
            llTip.gone()
            // This flag makes later showTopTip events keep the bar hidden for the rest of this
            // fragment's life.
            activeCloseTip = true
        }
        //顶部提示布局
        llTip.setOnClickListener {
            startActivity(CustomerActivity.newIntent(requireContext()))
        }
        //认证状态-去认证
        tvCertification.setOnClickListener {
        }

        //寄件人(快递员)信息
        headView.findViewById<ConstraintLayout>(R.id.place_order_rl_userInfo).setOnClickListener {
            // The editor is opened with the current sender, if any, as its initial address; it is
            // launched by updateSender.
            updateSender(currentEditSender)
        }
        //地址簿
        headView.findViewById<TextView>(R.id.place_order_tv_addressBook).setOnClickListener {
            // Pick mode; the result goes through the REQUEST_TO_GET_SENDER branch.
            startActivityForResult(
                Intent(activity, MyAddressList::class.java).putExtra("pick", true),
                REQUEST_TO_GET_SENDER
            )
        }

        //默认寄件人(快递员)信息
        tvNoInfo = headView.findViewById(R.id.item_sender_tv_noInfo)
        tvSenderNameAndPhone = headView.findViewById(R.id.item_sender_tv_name_and_phone)
        tvSenderAddress = headView.findViewById(R.id.item_sender_tv_address)

        val lastJson = UserPref.getString("SP_LAST_CHOOSE_EXPRESS_BRAND_DATA", "")
        // An empty stored string means no brand, so currentExpressBrand stays null.
        currentExpressBrand = if (TextUtils.isEmpty(lastJson)) null else Gson().fromJson(
            lastJson,
            MarketCompanyEntity::class.java)
        // The restored brand, or null, is handed to the view model first; the adapter gets its
        // code, or an empty string when there is none.
        viewModel.chooseExpressBrand(currentExpressBrand)
        mAdapter.setCurrentExpressBrand(currentExpressBrand?.com ?: "")
        mAdapter.setHeaderView(headView)
        // In BaseQuickAdapter this keeps the header visible even when the adapter shows its empty
        // view.
        mAdapter.setHeaderAndEmpty(true)
    }

    /**
     * Hides the tip and clears the field, so showCertificationTip can create a fresh window next
     * time.
     */
    private fun hideDispatchTip() {
        tipWindow?.hide()
        tipWindow = null
    }

    /**
     * Builds the footer with the single-add and batch-add actions and keeps a reference to the ad
     * image for bindFooterAd.
     */
    private fun dealFooter() {
        val footer = View.inflate(context, R.layout.item_batch_place_order_footer, null)
        footer.findViewById<LinearLayout>(R.id.place_order_ll_add_receive).setOnClickListener {
            if (mAdapter.data.size < 150) {
                // A single empty receiver row is filled in place instead of adding a new one
                if (mAdapter.data.size == 1 && mAdapter.data[0].addressBook?.hasValue() != true) {
                    updateReceiver(0, mAdapter.data[0])
                } else {
                    // Position -1 with no data tells updateReceiver and then dealReceiverInfo to
                    // create a new row.
                    updateReceiver(-1, null)
                }
            } else {
                toast("一次批量寄件最多添加150人")
            }
        }

        // Batch add goes through onDealFooterAddClicked, which checks the cap before it opens the
        // batch type sheet.
        footer.findViewById<RelativeLayout>(R.id.place_order_rl_batch_add_receiver)
            .setOnClickListener {
                onDealFooterAddClicked(it)
            }

        footer.findViewById<TextView>(R.id.place_order_tv_suggest).setOnClickListener {
        }

        footerAdView = footer.findViewById(R.id.place_order_iv_ad)
        footerAdView?.setOnClickListener {
        }
        mAdapter.setFooterView(footer)
    }

    /**
     * 一次批量寄件最多添加150个收件人
     */
    @AopKeep
    private fun onDealFooterAddClicked(view: View) {
        // Only the 150 cap is checked here; the privilege and VIP checks happen in
        // chooseBatchType.
        if (mAdapter.data.size < 150) {
            JAnalyticsUtil.countEvent("batch_to_identify_recipient")
            chooseBatchType()
        } else {
            toast("\u4e00\u6b21\u6279\u91cf\u5bc4\u4ef6\u6700\u591a\u6dfb\u52a0150\u4eba")
        }
    }

    @AopKeep
    private fun onDealFooterWjxClicked(view: View) {
        WebHelper.openWeb(context, "https://www.wjx.cn/vj/rP3hPhi.aspx") // 问卷调查
    }

    @AopKeep
    private fun onDealFooterWelfareClicked(view: View) {
        WebHelper.openWeb(context, "http://m.courier.example/h5activities/welfare/index.html?IOSCustomWebViewFlag=newWebView#/") // 福利页面
    }

    @AopKeep
    private fun onInitListenerConfirmClicked(view: View) {
        val data = mAdapter.data
        // All rows are sent, blanks included. The view model decides which ones count, as
        // getRealOrderSize does for the button label, and reports back through
        // batchPlaceOrderEvent.
        viewModel.batchPlaceOrderWithPlaintextCheck(
            currentExpressBrand, currentEditSender, data, certificationInfo
        )
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none of them fire while the view is
     * destroyed. They apply cache, loading, brand, certification, reachability, order, ad and tip
     * events to the fragment state.
     */
    private fun initObserver() {
        viewModel.getPlaceOrderCacheEvent.observe(
            viewLifecycleOwner,
            EventObserver { (status, info) ->
                when (status) {
                    Status.SUCCESS -> {
                        info?.run {
                            // A saved default sender with a value wins over the sender stored in
                            // the cache.
                            currentEditSender = resolveSenderOnEnter(this.sender)
                            dealSendInfo(currentEditSender)
                            // An empty cached list keeps the blank row that initView seeded.
                            if (this.receivers?.isNotEmpty() == true) {
                                mAdapter.replaceData(
                                    this.receivers
                                        ?: arrayListOf(PlaceOrderReceiverInfo())
                                )
                            }
                            // 恢复的第一个收件人有地址时才需要查询可达
                            if (this.receivers?.isEmpty() != true && this.receivers?.get(0)?.addressBook?.hasValue() == true) {
                                // 缓存不超过1天且有可达结果时直接使用，否则重新查询可达
                                if ((this.lastCacheDate?.parse("yyyy-MM-dd")?.time
                                        ?: 0L) + 24 * 60 * 60 * 1000 > System.currentTimeMillis() && !this.reachableList.isNullOrEmpty()
                                ) {
                                    // lastCacheDate is parsed at midnight and then given 24 hours.
                                    // A cache stamped today therefore expires at the next
                                    // midnight, while one stamped yesterday already expired at
                                    // today's midnight and triggers a recheck. A null or
                                    // unparsable date counts as 0, which always forces a recheck.
                                    mAdapter.updateReachableList(this.reachableList ?: HashMap(), true)
                                } else {
                                    viewModel.checkOrdersReachable(
                                        currentExpressBrand,
                                        currentEditSender,
                                        this.receivers ?: emptyList(),
                                        true
                                    )
                                }
                            }
                        } ?: let {
                            // With no cached content, the sender is still resolved, so the header
                            // shows the default sender when one exists.
                            currentEditSender = resolveSenderOnEnter(null)
                            dealSendInfo(currentEditSender)
                        }
                        // After a restore the list is scrolled to its last position, the footer,
                        // which puts the add buttons in view.
                        if (binding.batchPlaceOrderList.layoutManager != null) {
                            binding.batchPlaceOrderList.layoutManager!!.scrollToPosition(
                                mAdapter.headerLayoutCount + mAdapter.data.size + mAdapter.footerLayoutCount - 1
                            )
                        }
                        binding.batchPlaceStatusView.showContent()
                        updateConfirmContent()
                    }
                    Status.RUNNING -> {
                        binding.batchPlaceStatusView.showLoading()
                    }
                    Status.FAILED -> {
                        // A failed load still fills the sender and shows the content, so the
                        // screen stays usable without a cache.
                        currentEditSender = resolveSenderOnEnter(null)
                        dealSendInfo(currentEditSender)
                        binding.batchPlaceStatusView.showContent()
                    }
                    else -> {
                    }
                }
            })
        // Shows the blocking progress with the event's message, or an empty one, and hides it on
        // both success and failure.
        viewModel.globalLoading.observe(viewLifecycleOwner, EventObserver {
            when (it.status) {
                Status.RUNNING -> {
                    progressHelper.show(it.msg ?: "")
                }
                Status.SUCCESS -> {
                    progressHelper.hide()
                }
                Status.FAILED -> {
                    progressHelper.hide()
                }
            }
        })
        viewModel.chooseExpressBrandEvent.observe(viewLifecycleOwner, EventObserver {
            if (it != null) {
                // changeBrand is true only when a brand with a non-empty code was set before and
                // the new code differs. The first choice after an empty code therefore keeps the
                // entered volumes.
                val isEmpty = TextUtils.isEmpty(currentExpressBrand?.com)
                val notEquals = !TextUtils.equals(currentExpressBrand?.com, it.com)
                val changeBrand = !isEmpty && notEquals
                currentExpressBrand = it
                mAdapter.setCurrentExpressBrand(currentExpressBrand?.com ?: "")
                viewModel.checkBrandService(it)
                ivExpress.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(currentExpressBrand?.logo)
                    .error(R.drawable.unknown_company)
                    .transform(GlideCircleTransform())
                    .into(ivExpress)
                tvExpress.text = "${currentExpressBrand?.name} >"
                // Saved under the key dealHeader reads, so the next visit restores this brand.
                UserPref.putString("SP_LAST_CHOOSE_EXPRESS_BRAND_DATA", Gson().toJson(currentExpressBrand))
                if (changeBrand) {
                    clearVolumeWeightOnBrandChanged()
                }
                // A brand change rechecks every row in replace mode, because reachability depends
                // on the brand.
                viewModel.checkOrdersReachable(
                    currentExpressBrand,
                    currentEditSender,
                    mAdapter.data,
                    true
                )
            } else {
                // No brand hides the logo, clears the adapter's brand code and turns off
                // multi-package support for the goods dialog.
                ivExpress.visibility = View.GONE
                tvExpress.text = "请选择 >"
                mAdapter.setCurrentExpressBrand("")
                viewModel.brandSupportMultiPkg = false
            }
        })
        viewModel.checkCertificationEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // The pair's second value is the certification info; null means uncertified, which
                // shows the tip, while a value hides it.
                certificationInfo = it.second
                certificationName = certificationInfo?.realName
                certificationCode = certificationInfo?.cardno
                if (it.second != null) {
                    tvCertification.text =
                        Html.fromHtml("<font color='#317EE7'>已认证 ></font>")
                    hideDispatchTip()
                } else {
                    tvCertification.text =
                        Html.fromHtml("<font color='#FF7F02'>未认证 ></font>")
                    showCertificationTip()
                }
            })
        viewModel.eventSubmitUserAuth.observe(viewLifecycleOwner, EventObserver {
            certificationName = it.first
            certificationCode = it.second
            // An existing info is copied field by field into a new object; with none, an empty one
            // is made. The submitted name, number and type then overwrite the copy.
            certificationInfo = if (certificationInfo == null) {
                CheckCertificationInfo()
            } else {
                CheckCertificationInfo(
                    certificationInfo?.sendmobile,
                    certificationInfo?.realName,
                    certificationInfo?.cardno,
                    certificationInfo?.address,
                    certificationInfo?.cardType
                )
            }
            certificationInfo?.realName = certificationName
            certificationInfo?.cardno = certificationCode
            certificationInfo?.cardType = it.third
            tvCertification.text = Html.fromHtml("<font color='#317EE7'>已认证 ></font>")
        })
        // 获取到可达结果集，根据第一个参数决定替换还是插入
        viewModel.updateReachableEvent.observe(viewLifecycleOwner, EventObserver {
            // true replaces all reachability results; false merges them in, as the single-row
            // checks ask.
            if (it.first) {
                mAdapter.updateReachableList(it.second, true)
            } else {
                mAdapter.insertReachableList(it.second, true)
            }
        })

        viewModel.eventPlaintextCertification.observe(
            viewLifecycleOwner,
            EventObserver { certification ->
                certification?.run {
                    // A null result is ignored, so the previous certification data stays.
                    certificationInfo = certification
                    certificationName = certificationInfo?.realName
                    certificationCode = certificationInfo?.cardno
                }
            })

        // 下单成功
        viewModel.batchPlaceOrderEvent.observe(viewLifecycleOwner, EventObserver {
            if (it.first) {
                toast("批量下单成功")
                // The success dialog gets the created orders before the rows are cleared, so
                // printing still has their ids.
                showEnsurePrintDialog(it.second)
                // Resets to one blank row and clears the edit state, and the next line drops the
                // old reachability results.
                clearCurrentOrderData()
                mAdapter.clearReachableList()
                updateConfirmContent()
            }
        })
        // Saving the cache here leads to savePlaceOrderCacheEvent, which finishes the activity.
        viewModel.finishActivityEvent.observe(viewLifecycleOwner, EventObserver {
            dealActivityFinish()
        })

        // A plain observer, not an event one, so the latest config is applied again whenever the
        // view is recreated.
        viewModel.adConfigLiveData.observe(viewLifecycleOwner, Observer {

            bindFooterAd(it)
            //广告  确定提交后的广告弹窗
            bindSuccessDialogAd(it)
        })

        // 缓存保存后关闭页面
        viewModel.savePlaceOrderCacheEvent.observe(viewLifecycleOwner, EventObserver { (_, _) ->
            activity?.finish()
        })

        // 顶部提示
        viewModel.showTopTip.observe(viewLifecycleOwner, EventObserver {
            // The bar is hidden when the user closed it, the notice is empty or null, or bigCust
            // is false. A null event hides it because TextUtils.isEmpty(null) is true.
            if (activeCloseTip!! || TextUtils.isEmpty(it?.notice) || it?.bigCust == false ) {
                llTip.gone()
            } else {
                llTip.visible()
                tvTip.text=Html.fromHtml("${it?.notice}")
            }

        })

        // The pair carries the feature key first and the ability tip second.
        viewModel.eventShowVipDialog.observe(viewLifecycleOwner,EventObserver{ ui ->
            VipMemberDialog().apply {
                setAbilityTip(ui.second)
                setFeatureKey(ui.first)
            }.show(childFragmentManager,null)
        })
    }

    /**
     * Saves the sender, a new list holding the current rows, and the reachability results under
     * the same directory and courier key that onViewCreated loads from.
     */
    private fun dealActivityFinish() {
        val key = LoginData.getInstance().loginData.courierId + ".dat"
        val orders = ArrayList(mAdapter.data)
        viewModel.savePlaceOrderLocalCache(
            "order_cache",
            key,
            currentEditSender,
            orders,
            mAdapter.getReachableListData()
        )
    }

    /**
     * When the brand changes, every row whose goods have all three volume sides above zero loses
     * those sides. Its weight goes back to 0.5 and its freight is emptied; the goods template gets
     * the same treatment. The list is redrawn only if something changed.
     */
    private fun clearVolumeWeightOnBrandChanged() {
        var changed = false
        mAdapter.data.forEach { receiver ->
            val goodInfo = receiver.goodInfo ?: return@forEach
            // Partial volumes are left alone: 10 x 20 with no height does not count as volume
            // data.
            if (!hasVolumeDimensions(goodInfo)) return@forEach
            goodInfo.volumeLength = null
            goodInfo.volumeWidth = null
            goodInfo.volumeHeight = null
            goodInfo.weight = 0.5
            goodInfo.freight = ""
            changed = true
        }
        currentEditGoodInfo?.let { goodInfo ->
            if (hasVolumeDimensions(goodInfo)) {
                goodInfo.volumeLength = null
                goodInfo.volumeWidth = null
                goodInfo.volumeHeight = null
                goodInfo.weight = 0.5
                goodInfo.freight = ""
                changed = true
            }
        }
        if (changed) {
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null side counts as 0.0, so it fails the check.
     */
    private fun hasVolumeDimensions(goodInfo: GoodInfo): Boolean {
        return (goodInfo.volumeLength ?: 0.0) > 0.0
                && (goodInfo.volumeWidth ?: 0.0) > 0.0
                && (goodInfo.volumeHeight ?: 0.0) > 0.0
    }

    private fun showGoodInfoDialog(position: Int, data: PlaceOrderReceiverInfo) {
        // Like the address book path, this stores the adapter position with the header offset for
        // dealGoodInfo to notify.
        currentEditPosition = position + mAdapter.headerLayoutCount
        currentEditReceiver = data
        // The price query gets the brand code, the receiver region with commas removed, and the
        // service type. Multi-package support comes from the view model.
        GoodInfoConfirmDialog().goodInfo(currentEditReceiver?.goodInfo)
            .setOnInfoConfirmCallback { goodInfo -> dealGoodInfo(goodInfo) }
            .setPriceQueryParams(
                currentExpressBrand?.com.orEmpty(),
                data.addressBook?.xzqName.orEmpty().replace(",", ""),
                currentExpressBrand?.serviceType.orEmpty()
            )
            .setSupportMultiPkg(viewModel.brandSupportMultiPkg)
            .show(childFragmentManager, null)
    }

    private fun showEnsurePrintDialog(expIds: List<PlaceOrderResponseInfo>) {
        val adConfig = viewModel.adConfigLiveData.value
        // The banner is passed only when the ad config says the ad may be shown.
        val popUpUrl = adConfig?.bannerUrl?.takeIf { adConfig.shouldShowAd() }
        // The dialog's action opens the print menu for all created orders.
        PlaceOrderSuccessDialog.show(
            childFragmentManager,
            expIds.size,
            popUpUrl,
            null
        ) {
            showPrintDialog(expIds)
        }
    }

    /**
     * The footer ad stays hidden unless the config allows the ad and gives a picture URL.
     */
    private fun bindFooterAd(adConfig: ActivityAdConfigData?) {
        val footerAd = footerAdView ?: return
        val showAd = adConfig?.shouldShowAd() == true
        val imageUrl = adConfig?.picUrl
        if (!showAd || imageUrl.isNullOrEmpty()) {
            footerAd.gone()
            return
        }
        footerAd.visible()
        footerAd.load(imageUrl, placeholder = R.drawable.bg_act_init)
    }

    private fun bindSuccessDialogAd(adConfig: ActivityAdConfigData?) {
        // Only a success dialog that is already showing is updated, so a config that arrives later
        // still reaches it.
        val dialog = PlaceOrderSuccessDialog.find(childFragmentManager) ?: return
        val bannerUrl = adConfig?.bannerUrl?.takeIf { adConfig.shouldShowAd() }
        dialog.updateAd(bannerUrl)
    }

    private fun clearCurrentOrderData() {
        currentEditGoodInfo = null
        currentEditReceiver = null
        // One blank row again, keeping the list invariant.
        mAdapter.replaceData(arrayListOf(PlaceOrderReceiverInfo()))
        mAdapter.notifyDataSetChanged()
    }

    private fun showPrintDialog(expIds: List<PlaceOrderResponseInfo>) {
        // The Bluetooth protocol state is fetched first. The order ids are turned into strings,
        // and when a print finishes onPrintComplete gets those same ids.
        orderPrintHelper.getBtPrintProtocol(true) { protocol ->
            val ids = expIds.map { it.expid.toString() }
            orderPrintHelper.print(protocol, ids) { onPrintComplete(ids) }
        }
    }

    /**
     * Opens the batch print menu for the created orders, with the Bluetooth protocol state given;
     * [printed] runs once a print job has been handed to the printer.
     */
    private fun OrderPrintHelper.print(protocol: BTPrintProtocolData?, expIds: List<String>, printed: () -> Unit) {
        // Listeners are set again on every call because the controller is shared, so each run
        // prints the ids it was given.
        batchPrintController.setOnClickListener(object : OnClickListener {
            override fun blueToothPrintClick(printer: BlueToothPrinter) {
                // The Bluetooth print reports success through the printed callback after the
                // listener's own completion.
                batchPrintController.blueToothPrint(expIds, true, object : SimplePrintListener() {
                    override fun onComplete() {
                        super.onComplete()
                        printed()
                    }
                })
            }

            override fun cloudPrintClick(printer: CloudPrinter) {
                batchPrintController.cloudPrint(expIds, true, true, object : SimplePrintListener() {
                    override fun onComplete() {
                        super.onComplete()
                        //非他人打印机，提示任务开始并轮询任务状态
                        if (!printer.isOthersPrinter) {
                            // Shows the task start tip and begins polling the batch task status.
                            BatchPrintTaskManager.INSTANCE.showTaskStartTip(requireActivity())
                            BatchPrintTaskManager.INSTANCE.startLoadTaskStatus()
                        }
                        printed()
                    }
                })
            }
        })
        // Agreeing records the protocol and clears the menu's protocol data; declining only shows
        // a toast.
        batchPrintController.setOnProtocolClickListener { agree ->
            if (agree) {
                agreeBtPrintProtocol(false)
                batchPrintController.setPrintProtocolData(null)
            } else {
                toast("请勾选同意后，开始打印")
            }
        }
        // Shows the server's VIP message and closes the menu.
        batchPrintController.setOnVipProblemListener {
            VipHelper.dealServerVipErrorShow(requireActivity(), it.msg)
            batchPrintController.dismiss()
        }
        // Protocol data is passed to the menu only when the lookup returned some.
        protocol?.let { batchPrintController.setPrintProtocolData(it) }
        batchPrintController.setBatchMode(true)
        batchPrintController.show(false)
    }

    /**
     * Stores the confirmed goods as the template for new rows, writes them into the row being
     * edited, and redraws that adapter position. It then resets the edit state and spreads batch
     * fields to every row when needed.
     */
    private fun dealGoodInfo(goodInfo: GoodInfo) {
        currentEditGoodInfo = goodInfo
        currentEditReceiver?.goodInfo = goodInfo
        mAdapter.notifyItemChanged(currentEditPosition)
        currentEditPosition = -1
        currentEditReceiver = null
        // Batch propagation runs when any batch flag is on, or when one changed since the last
        // confirm. Turning cargoBatch from true to false still runs it, so every row's cargo flag
        // is switched off; with all flags false before and after, it is skipped.
        if (currentCargoBatch != goodInfo.cargoBatch || goodInfo.cargoBatch || currentPayWayBatch != goodInfo.payWayBatch || goodInfo.payWayBatch || currentInsureBatch != goodInfo.insureBatch || goodInfo.insureBatch) {
            currentCargoBatch = goodInfo.cargoBatch
            currentPayWayBatch = goodInfo.payWayBatch
            currentInsureBatch = goodInfo.insureBatch
            dealBatchModify(goodInfo)
        }
        updateConfirmContent()
    }

    /**
     * The count comes from the view model, not from the row total, so blank rows are not counted.
     * Three real orders give the label with (3).
     */
    private fun updateConfirmContent() {
        binding.batchPlaceOrderConfirm.text = if (viewModel.getRealOrderSize(mAdapter.data) == 0) {
            "点我下单"
        } else {
            "点我下单 (" + viewModel.getRealOrderSize(mAdapter.data) + ")"
        }
    }

    /**
     * Rows without goods first get defaults: weight 0.5 and empty freight. Only the fields whose
     * batch flag is on are copied; the payment batch also copies company, department and account.
     * The three flags are written to every row.
     */
    private fun dealBatchModify(goodInfo: GoodInfo) {
        for (data in mAdapter.data) {
            if (data.goodInfo == null) {
                data.goodInfo = GoodInfo(
                    "生活用品",
                    false,
                    "寄付",
                    false,
                    null,
                    false,
                    "",
                    "",
                    "",
                    weight = 0.5,
                    freight = ""
                )
            }
            if (goodInfo.cargoBatch) {
                data.goodInfo?.cargo = goodInfo.cargo
            }
            if (goodInfo.payWayBatch) {
                data.goodInfo?.payWay = goodInfo.payWay
                data.goodInfo?.companyName = goodInfo.companyName
                data.goodInfo?.department = goodInfo.department
                data.goodInfo?.payAccount = goodInfo.payAccount
            }
            if (goodInfo.insureBatch) {
                data.goodInfo?.insureFee = goodInfo.insureFee
            }
            data.goodInfo?.cargoBatch = goodInfo.cargoBatch
            data.goodInfo?.payWayBatch = goodInfo.payWayBatch
            data.goodInfo?.insureBatch = goodInfo.insureBatch
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The default sender saved by MyAddressAdd wins when it has a value. Otherwise the cached
     * sender is used, which may be null.
     */
    private fun resolveSenderOnEnter(cacheSender: AddressBook?): AddressBook? {
        val lastDefaultSender = MyAddressAdd.getDefaultSendAddress()
        return when {
            lastDefaultSender?.hasValue() == true -> {
                lastDefaultSender
            }
            else -> {
                cacheSender
            }
        }
    }
    /**
     * Reads the default sender JSON from preferences. An empty value gives null, and a value that
     * fails to parse is erased, so it is not parsed again on the next call.
     */
    private fun getDefaultSendAddressFromSp(): AddressBook? {
        val sendAddressJsonStr = UserPref.getString("sp_key_my_address_default_send_address", "")
        if (sendAddressJsonStr.isEmpty()) {
            return null
        } else {
            sendAddressJsonStr.fromJson(AddressBook::class.java).let {
                if (it == null) {
                    UserPref.putString("sp_key_my_address_default_send_address", "")
                }
                return it
            }
        }
    }

    /**
     * Without a sender that has a value, the header shows the placeholder and marks the user
     * uncertified. Name and code are cleared, while certificationInfo is kept.
     */
    private fun dealSendInfo(sendAddress: AddressBook?) {
        if (sendAddress == null || sendAddress.hasValue() == false) {
            tvSenderNameAndPhone.gone()
            tvSenderAddress.gone()
            tvNoInfo.visible()
            tvCertification.text = Html.fromHtml("<font color='#FF7F02'>未认证 ></font>")
            showCertificationTip()
            certificationName = null
            certificationCode = null
        } else {
            tvSenderNameAndPhone.visible()
            tvSenderAddress.visible()
            tvNoInfo.gone()
            // The mobile number is shown, or the fixed line when the mobile is empty.
            val sendPhone = if (TextUtils.isEmpty(sendAddress.phone)) sendAddress.fixedPhone else sendAddress.phone
            tvSenderNameAndPhone.text = "${sendAddress.name ?: ""}    ${sendPhone ?: ""}"
            tvSenderAddress.text = "${sendAddress.xzqName} ${sendAddress.address}"

            // Certification is looked up only by mobile number; a sender with only a fixed line is
            // shown as uncertified without a request.
            if (!TextUtils.isEmpty(sendAddress.phone)) {
                viewModel.checkCertification(sendAddress.phone)
            } else {
                tvCertification.text = Html.fromHtml("<font color='#FF7F02'>未认证 ></font>")
            }
            // Checks, for this sender, whether the top tip should show; the result comes back
            // through showTopTip.
            viewModel.checkIsShowTip(sendAddress)
        }
    }
    /**
     * Resolves the picked address the same way as the sender branch: parcelable, then guid lookup,
     * then a blank AddressBook. The address either becomes a new row or replaces the address of
     * the row being edited.
     */
    private fun dealReceiverInfo(data: Intent) {
        var receiverAddress: AddressBook? = data.getParcelableExtra("EXTRA_ADDRESS_INFO")
        if (null == receiverAddress) {
            val guid = data.getStringExtra("guid") ?: ""
            val addressBook = AddressServiceImpl().getAddressBookByGuid(guid)
            receiverAddress = addressBook ?: AddressBook()
        }

        // 说明进入地址簿页面之前 没有选中任何收件人
        val needCreateReceiver = currentEditPosition == -1 && currentEditReceiver == null
        // Both fields unset means the picker was opened without a row, from the footer's add path.
        if (needCreateReceiver) {
            // A new row copies only the batched fields of the goods template and uses defaults for
            // the rest. With no template the row has no goods.
            val goodInfo = currentEditGoodInfo?.let {
                GoodInfo(if (it.cargoBatch) it.cargo else "生活用品", it.cargoBatch,
                        if (it.payWayBatch) it.payWay else "寄付", it.payWayBatch,  if (it.insureBatch) it.insureFee else null,
                        it.insureBatch,  if (it.payWayBatch) it.payAccount else null ,
                        if (it.payWayBatch) it.companyName else null, if (it.payWayBatch) it.department else null,
                        null, 1, 0.5, "") }
            // The new row starts with unreachable = 0, and only it is checked for reachability, in
            // insert mode.
            val entity = PlaceOrderReceiverInfo(receiverAddress, goodInfo, null, null, 0)
            mAdapter.addData(entity)
            mAdapter.notifyItemInserted(mAdapter.headerLayoutCount + mAdapter.data.size - 1)
            mAdapter.notifyDataSetChanged()
            viewModel.checkOrdersReachable(currentExpressBrand, currentEditSender, arrayListOf(entity), false)
        }
        else {
            // Edit path: only the address changes, the adapter position stored with its header
            // offset is redrawn, and only this row is rechecked.
            currentEditReceiver?.addressBook = receiverAddress
            mAdapter.notifyItemChanged(currentEditPosition)
            viewModel.checkOrdersReachable(currentExpressBrand, currentEditSender, listOfNotNull(currentEditReceiver), false)
        }
        // Resetting here ensures the next result is not applied to the same row.
        currentEditPosition = -1
        currentEditReceiver = null
        // 滑动列表至底部
        binding.batchPlaceOrderList.layoutManager?.scrollToPosition(mAdapter.headerLayoutCount + mAdapter.data.size + mAdapter.footerLayoutCount - 1)
        updateConfirmContent()
    }
    /**
     * Position -1 or null data sets up a new row; otherwise the header-offset position and the row
     * are stored for dealReceiverInfo.
     */
    private fun updateReceiver(position: Int, data: PlaceOrderReceiverInfo?) {
        if (position == -1 || data == null) {
            currentEditPosition = -1
            currentEditReceiver = null
        }
        else {
            currentEditPosition = position + mAdapter.headerLayoutCount
            currentEditReceiver = data
        }
        val intent = Intent(activity, MyAddressAdd::class.java)
        // A blank address is not passed, so the editor opens empty.
        if (data?.addressBook?.hasValue() == true) {
            intent.putExtra("EXTRA_ADDRESS_INFO", data.addressBook)
        }
        // Receivers are sent with 0 for this flag, while updateSender sends 1.
        intent.putExtra(EXTRA_IS_SAVE_TO_DB, 0)
        intent.putExtra("needLocate", false)
        intent.putExtra("AddressClickEvent", "在线下单路径")
        // Code 10003, so the result goes through dealReceiverInfo.
        startActivityForResult(intent, OPEN_ADD_RECEIVER_REQUEST_CODE);
    }
    private fun updateSender(data: AddressBook?) {
        val intent = Intent(activity, MyAddressAdd::class.java)
        if (data != null) {
            intent.putExtra("EXTRA_ADDRESS_INFO", data)
        }
        // Code 10002 routes the result to the sender branch, which also handles the first-sender
        // reachability check.
        intent.putExtra(EXTRA_IS_SAVE_TO_DB, 1)
        intent.putExtra("needLocate", false)
        intent.putExtra("AddressClickEvent", "在线下单路径")
        startActivityForResult(intent, OPEN_ADD_SENDER_REQUEST_CODE);
    }

    /**
     * Builds the batch options as text labels. A VIP type of -1 gets only the two recognition
     * items, and its choice goes through the privilege check whose listener is in initListener.
     * Other users also see spreadsheet import, and their choice opens the screen directly.
     */
    private fun chooseBatchType() {
        val span1 = SpannableStringBuilder("批量识别文字 \t\t")
        val span2 = SpannableStringBuilder("批量识别图像 \t\t")
        val span3 = SpannableStringBuilder("表格导入 \t\t")
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.icon_privilege)
        // The privilege icon is sized 51 x 20 dp.
        drawable?.setBounds(0, 0, dip2px(51f), dip2px(20f))
        val imageSpan = MyImageSpan(drawable)
        // The icon covers the last character of each label; the same span object is set on all
        // three.
        span1.setSpan(
            imageSpan,
            span1.length - 1,
            span1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span2.setSpan(
            imageSpan,
            span2.length - 1,
            span2.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span3.setSpan(
            imageSpan,
            span3.length - 1,
            span3.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val actionItems = if (LoginData.getVipType() == -1) {
            listOf(
                span1, span2
            )
        } else {
            listOf(
                span1, span2, span3
            )
        }
        // The chosen index is stored so the privilege listener knows which screen to open.
        ActionSheet().actionItems(actionItems).actionClickListener { _, index ->
            currentBatchOperation = index
            if (LoginData.getVipType() == -1) {
                privilegeCheckHelper?.checkBatchRecognitionPrivilege(true)
            } else {
                when (currentBatchOperation) {
                    0 -> {
                        JAnalyticsUtil.countEvent("batch_to_identify_text")
                        val intent = RecognizeTextActivity.getRecognizeTextIntent(requireContext())
                        startActivityForResult(intent, REQUEST_TO_BATCH_RECOGNIZE_TEXT)
                    }
                    1 -> {
                        JAnalyticsUtil.countEvent("batch_to_identify_image")
                        startActivityForResult(
                            ImageRecActivity.newIntent(requireContext()),
                            REQUEST_TO_BATCH_RECOGNIZE_IMAGE
                        )
                    }
                    // Import results come back through importExcelLauncher, not onActivityResult.
                    2 -> { // 表格导入
                        JAnalyticsUtil.countEvent("batch_to_identify_image")
                        importExcelLauncher.launch(ImportOrderActivity.newIntent(requireContext()))
                    }
                }
            }
        }.show(childFragmentManager, null)
    }

    /**
     * 隐藏 hideFragment，并以滑入动画添加显示 showFragment
     */
    fun hideAndShow(contentId: Int, hideFragment: Fragment, showFragment: Fragment, addBackStack: Boolean) {
        // Adds showFragment over contentId, tagged with its class's simple name, and hides
        // hideFragment in the same transaction. Nothing happens when there is no activity.
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.fragment_slide_right_enter,
                R.anim.null_anim,
                R.anim.null_anim,
                R.anim.fragment_slide_right_exit
            )
            ?.add(contentId, showFragment, showFragment::class.java.simpleName)
            ?.hide(hideFragment)
        // With the back stack, pressing back reverses the transaction and shows the hidden
        // fragment again.
        if (addBackStack) {
            fragmentTransaction?.addToBackStack(showFragment::class.java.simpleName)
        }
        // Commits even after state has been saved; such a transaction can be lost if the activity
        // is restored.
        fragmentTransaction?.commitAllowingStateLoss()
    }

}
