package com.eltara.courier.receive.order

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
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
import com.eltara.courier.receive.order.model.vo.PlaceOrderReceiverInfo
import com.eltara.mine.vip.helper.VipHelper
import com.eltara.widget.dialog.MineYesOrNotDialog
import kotlinx.android.synthetic.main.fragment_batch_place_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BatchPlaceOrderFragment : BaseFragment(), PopWayCitySelectedListener,
    PopPickupDateListener {
    /**
     * Created on first access and scoped to this fragment, so it must not be touched before the
     * fragment is attached.
     */
    private val viewModel: BatchPlaceOrderViewModel  by lazy {
        ViewModelProvider(this).get(BatchPlaceOrderViewModel::class.java)
    }
    /**
     * The footer "add" button opens the editor with no RECEIVER_POSITION extra. The result comes
     * back through onActivityResult under REQUEST_CODE_ADD_RECEIVER.
     */
    private val receiverAdapter = ReceiverAdapter(object : ReceiverAdapter.OnItemClickListener1 {
        override fun onReceiverAddClick() {
            BarUtils.setStatusBarVisibility(activity, true)
            val intent = Intent(requireActivity(), PlaceOrderReceiverEditActivity::class.java)
            intent.putExtra(BundleKey.RECEIVER_ADD_MORE, true)
            intent.putExtra(BundleKey.LAUNCH_PAGE, BundleKey.LAUNCH_PAGE_BATCH_PLACE)
            intent.putExtra(BundleKey.IS_VIP, VipHelper.isVip())
            startActivityForResult(intent, BundleRequestCode.REQUEST_CODE_ADD_RECEIVER)
        }
    })
    private val payTypeAdapter = object : SingleChoosePayTypeAdapter() {
        override fun convert(holder: BaseViewHolder, item: PayTypeVo) {
            super.convert(holder, item)
            // Position 0 gets a top-rounded stroke and every later row a bottom-rounded one, so
            // two rows read as one bordered block.
            holder.setBackgroundResource(R.id.mRootLayout, if (holder.adapterPosition == 0) R.drawable.bg_stroke_left_right_top_20px else R.drawable.bg_stroke_left_right_bottom_20px)
        }
    }
    val orderPrintHelper = OrderPrintHelper()
    private var batchPrintController: OrderPrintMenu? = null
    private var mSelectedPayTypeIndex = 0
    private var mOrderJsonData: OrderJsonData? = null
    private lateinit var mHeaderView: View
    private lateinit var mFooterView: View
    //导入Excel识别收件人
    private val importExcelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), object : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            // If the screen closes without data or without the extra, this returns early and the
            // receiver list is left as it was.
            val json = result.data?.getStringExtra(BundleKey.RECOGNIZE_RESULT) ?: return
            // The TypeToken is needed because generic types are erased at runtime; without it Gson
            // cannot build the PlaceOrderReceiverInfo elements.
            val recognizeResult = Gson().fromJson<List<PlaceOrderReceiverInfo>>(json, object : TypeToken<List<PlaceOrderReceiverInfo>>() {}.type)
            viewModel.addReceiverInfoList(recognizeResult)
            updateAdapter()
        }
    })
    var shouldReFetch = false
    override fun getLayoutId(): Int {
        return R.layout.fragment_batch_place_order
    }
    
    override fun initData() {
        refreshOrderData(true)
        viewModel.getPayChannelList()
    }
    
    override fun onResume() {
        super.onResume()
        informSearchBox()
    }
    
    private fun refreshOrderData(isInit: Boolean){
        // Sender and receiver views are both fed the receiver area's latest address source, so
        // they always refresh from the same source.
        viewModel.updateData(isInit, it_viewEcbReceArea.getLatestAddressSource(), it_viewEcbReceArea.latestData)
        it_viewEcbWeightArea.updateWeight(ShareData.INSTANCE.weight.toString())
        it_viewEcbSendArea.updateData(isInit, it_viewEcbReceArea.getLatestAddressSource())
        if (isInit) {
            // The print-mode check runs only on an init refresh. goInit is reached only when
            // refreshPrintMode reports false.
            if (orderPrintHelper.isShowBtPrintModeSwitch.value == true){
                orderPrintHelper.refreshPrintMode {
                    if (it){
                        // Makes the bars transparent and visible, with dark status-bar icons.
                        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT)
                        BarUtils.setNavBarColor(requireActivity(), Color.TRANSPARENT)
                        BarUtils.setStatusBarVisibility(requireActivity(), true)
                        BarUtils.setStatusBarLightMode(requireActivity(), true)
                        shouldReFetch = true
                    }else{
                        goInit()
                    }
                }
            }
        }
    }
    
    private fun goInit(){
        viewModel.sendAreaCheckErrorMsg.observe(viewLifecycleOwner) {
            it_viewEcbSendArea.cpwlViewError(it)
        }
        viewModel.receAreaChooseIndexError.observe(viewLifecycleOwner) {
            it_viewEcbReceArea.cpwlvewError(it)
        }
        viewModel.receAreaSizeError.observe(viewLifecycleOwner) {
            it_viewEcbReceArea.receAreaSizeError()
        }
        viewModel.addressList.observe(viewLifecycleOwner) {
            it_viewEcbSendArea.refreshViewData(it)
            val addressId = UserHelper.getDefultAddress().addressId
            // find returns null when the default address is not in the list, and that null is
            // passed on as the sender default.
            val userDefultAddressBean = it.find {
                it.addressId == addressId
            }
            it_viewEcbReceArea.setSenderDeaultAddress(userDefultAddressBean)
        }
        viewModel.isAllowBatch.observe(this) {
            // A null value is ignored, so the checkboxes keep their last state until the server
            // answers.
            if (it == null) return@observe
            cb_proctocol_batch.isChecked = it
            cb_proctocol_batch_space.isChecked = it
            it_viewEcbReceArea.isAllowBatch = it
            if (it) {
                // 没有vip 不允许改协议
                cb_proctocol_batch.isEnabled = UserHelper.isVip() || UserHelper.needSignAgreementSure()
                cb_proctocol_batch_space.isEnabled = UserHelper.isVip() || UserHelper.needSignAgreementSure()
                cb_proctocol_batch_space.isVisible = true
                cb_proctocol_batch.isVisible = true
                // Non-VIP without the signing requirement: the boxes show as off, and the limit
                // argument flips on the "isAllowBatchCreateOrder" preference (set gives false,
                // unset gives true).
                if (!UserHelper.isVip() && !UserHelper.needSignAgreementSure()) {
                    cb_proctocol_batch.setBackgroundResource(R.drawable.selector_check_box_off)
                    cb_proctocol_batch_space.setBackgroundResource(R.drawable.selector_check_box_off)
                    if (SPHelper.getBoolean("isAllowBatchCreateOrder", false)){
                        viewModel.setReceiverLimit(VipHelper.getVipReceiverLimit(false))
                    }else{
                        viewModel.setReceiverLimit(VipHelper.getVipReceiverLimit(true))
                    }
                } else if (UserHelper.needSignAgreementSure()){
                    // In this branch the limit changes only when the preference is set and the
                    // user is not VIP; otherwise the previous limit stays.
                    if (SPHelper.getBoolean("isAllowBatchCreateOrder", false)&& !VipHelper.isVip()) {
                        viewModel.setReceiverLimit(VipHelper.getVipReceiverLimit(true))
                    }
                }else{
                    cb_proctocol_batch_space.setBackgroundResource(R.drawable.selector_check_box)
                    cb_proctocol_batch.setBackgroundResource(R.drawable.selector_check_box)
                    if (SPHelper.getBoolean("isAllowBatchCreateOrder", false)){
                        // The argument is true whenever isDefaultExternalOrderNoVip holds,
                        // otherwise the user's VIP state.
                        viewModel.setReceiverLimit(VipHelper.getVipReceiverLimit(if (VipHelper.isDefaultExternalOrderNoVip()){
                            true
                        }else {
                            UserHelper.isVip()
                        }))
                    }else{
                        viewModel.setReceiverLimit(VipHelper.getVipReceiverLimit(if (VipHelper.isDefaultExternalOrderNoVip()){
                            true
                        }else {
                            UserHelper.isVip()
                        }))
                    }
                }
            }else {
                if (SPHelper.getBoolean("isAllowBatchCreateOrder", false)){
                    // Batch not allowed but the preference set: Int.MAX_VALUE removes the receiver
                    // cap.
                    viewModel.setReceiverLimit(Int.MAX_VALUE)
                }else{
                    viewModel.setReceiverLimit(VipHelper.getVipReceiverLimit(if (VipHelper.isDefaultExternalOrderNoVip()){
                        true
                    }else {
                        UserHelper.isVip()
                    }))
                }
                cb_proctocol_batch.isVisible = false
                cb_proctocol_batch_space.isVisible = false
                Toast.makeText(context, "当前帐号暂不支持", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.addressList.observe(viewLifecycleOwner) {
            refreshOrderData(true)
        }
        viewModel.checkAllowBatch()

        //支付方式选择
        rvPayType.layoutManager = LinearLayoutManager(context)
        rvPayType.adapter = payTypeAdapter
        viewModel.cancelEcbOrderResp.observe(this){
            it_viewEcbOrder.cancelOrder()
        }
        viewModel.payChannelList.observe(this){
            payTypeAdapter.setNewData(it)
            // Restores the user's earlier choice after the list is reloaded, instead of falling
            // back to the first item.
            payTypeAdapter.chooseItemPosion = mSelectedPayTypeIndex
            //切换支付方式
            payTypeAdapter.chooseChangedCallBack = {
                mSelectedPayTypeIndex = it
                if (it_viewEcbOrder.lastOrder?.isNotEmpty() == true){
                    //企业俱乐部支付
                    if(it == 0){
                        //轮询订单状态
                        viewModel.queryEclOrderTradeStatus(it_viewEcbOrder.lastOrder!!)
                        queryOrderImmediately()
                    }else{
                        payTypeAdapter.data[it].payChannel?.let {
                            viewModel.queryEclOrderTradeStatus(it_viewEcbOrder.lastOrder!!)
                            queryOrderImmediately()
                        }
                    }
                }
            }
        }
    }

    private fun queryOrderImmediately(){
        if (it_viewEcbOrder.lastOrder != null) {
            // handlePayOrderStatus reads viewModel.lastOrder, so it must be copied over first.
            viewModel.lastOrder = it_viewEcbOrder.lastOrder!!
            viewModel.handlePayOrderStatus()
        }
    }

    private fun initSelectedAddress() {
        val receiveAddressBeans = ReceiverAddressMsgHelper.getCurrentOrderPlaceReceiveAddress()
        receiverAdapter.setNewData(receiveAddressBeans)
        //最后面保留一个添加按钮
        if (hasFooterView()) {
            return
        }
        receiverAdapter.addFooterView(mFooterView)
    }

    override fun initView(view: View) {
        it_viewEcbSendArea.fragmentManager = requireFragmentManager()
        it_viewEcbSendArea.onAddrSuccess = { addressId ->
            viewModel.addressList.value?.find {
                it.addressId == addressId
            }?.let {
                it_viewEcbReceArea.setSenderDeaultAddress(it)
            }
        }
        it_viewEcbReceArea.fragmentManager = requireFragmentManager()
        viewModel.lifecycleOwner = requireActivity()
        // Paired with unregister in onDestroy; registering twice without it would make EventBus
        // throw.
        EventBus.getDefault().register(this)
        viewModel.updateDataEvent.observe(this, {
            val ecbOrderBeanRequest = viewModel.getCreateEcbOrderHttpBean(true)
            // Keeps a JSON snapshot of the request that was just built.
            mOrderJsonData = OrderJsonData(Gson().toJson(ecbOrderBeanRequest))
            it_viewEcbOrder.initViewData(ecbOrderBeanRequest)
            receiverAdapter.notifyDataSetChanged()
            it_viewEcbOrder.cancelPayView()
            // Clearing the pay status makes the next "continue pay" tap start a fresh payment
            // instead of re-checking an old one.
            viewModel.batchCreateOrderBeanPayStatus = null
        })
        viewModel.applyVircardResp.observe(this){
            when{
                it.paySuccess() -> {
                    //支付成功，这里只要跳转到详情就好了，其余页面在详情界面会进行处理
                    startActivity(Intent(requireActivity(), BatchPlaceOrderSuccessActivity::class.java).apply {
                        putExtra(BundleKey.IMPORT_EXCEL, true)
                        putExtra(BundleKey.ECB_ORDER_NUM, it.ecbOrderId)
                    })
                }
                it.needCheckPay() -> {
                    //需要跳转支付的结果，根据支付渠道进入支付并查新订单状态
                    viewModel.handlePayResult(it)
                }
                else -> {
                    // The server message is reworded the same way for the order view and for the
                    // toast.
                    it_viewEcbOrder.payFailed(payTypeAdapter.getChooseData().moneyType, it.msg.replace("存在收发件人", "存在电子面单快递公司信息异常"))
                    toast(it.msg.replace("存在收发件人", "存在电子面单快递公司信息异常"))
                }
            }
        }
        viewModel.isOrderNumError.observe(this){
            mOrderJsonData = it
            viewModel.batchCreateOrderBeanPayStatus = null
            it_viewEcbOrder.notifyView(it)
        }
        viewModel.timeOutCountDown.observe(this, {
            // When the countdown reaches zero, the pending order is cancelled, the dialog closed,
            // and the timeout reported.
            if (it == 0L) {
                viewModel.cancelEcbOrder(it_viewEcbOrder.getLastOrder())
                ptv_dialog.dismiss()
                BatchCreateOrderTrack(TeleMessageKey.EVENT_BATCH_CREATE_ORDER_WAITING_PAY_TIMEOUT).report()
            }
        })
        receiverAdapter.bindToRecyclerView(rvReceiver)
        // Inflated with attachToRoot false, so parent stays null until the adapter adds the view;
        // hasHeaderView and hasFooterView rely on that.
        mHeaderView = layoutInflater.inflate(R.layout.header_batch_place_order, rvReceiver, false)
        mFooterView = layoutInflater.inflate(R.layout.footer_batch_place_order, rvReceiver, false)
        dealHeader(mHeaderView)
        dealFooter(mFooterView)
        // Guards against adding a second header or footer if initView runs again.
        if (!hasHeaderView()){
            receiverAdapter.addHeaderView(mHeaderView)
        }
        if (!hasFooterView()){
            receiverAdapter.addFooterView(mFooterView)
        }
        it_viewEcbWeightArea.onTextChangeListener = {
            refreshOrderData(false)
        }
        // The wide tap area saves the sender info first. It then routes a check through the real
        // checkbox's click logic, so the agreement flow runs, while an uncheck is applied
        // directly.
        cb_proctocol_batch_space.setOnClickListener {
            it_viewEcbSendArea.saveDefaultSendInfo()
            if (!cb_proctocol_batch.isChecked){
                cb_proctocol_batch.performClick()
            }else{
                cb_proctocol_batch.isChecked = false
            }
        }
        tvPrintMode.setOnClickListener {
            it_viewEcbOrder.getLastOrder()?.let { showPrintDialog(listOf(it)) }
        }
        orderPrintHelper.tvPrintMode = tvPrintMode
        orderPrintHelper.ivPrintMode = ivPrintMode
        if (SPUtils.getInstance().getBoolean(ConstantValue.IS_BATCH_ORDER_PRINT_AGREEMENT_SAEN, false)){
            orderPrintHelper.isNeedRefresByMode = true
        }
    }

    override fun initListener() {
        viewModel.isAgreeUserProtocol.observe(viewLifecycleOwner) {
            cb_proctocol_batch.isChecked = it
            viewModel.getHighFreqService()
        }

        cb_proctocol_batch.setOnClickListener {
            // For VIPs the agreement counts as confirmed, so clicks change nothing here.
            if (UserHelper.isVip()) {
                //VIP会员默认确认了 协议
                return@setOnClickListener
            }
            // Either case flips the state without showing the agreement dialog.
            if ((viewModel.signAgreementSureLmt == SpKey.VALUE_SIGN_AGREE_SUMMIT_BATCHING_ORDER && cb_proctocol_batch.isChecked) || !cb_proctocol_batch.isChecked) {
                cb_proctocol_batch.isChecked = !cb_proctocol_batch.isChecked
                return@setOnClickListener
            }
            //弹出协议页面
            DialogHelper.showBatchPlaceOrderProtocol(requireContext()) {
                if (it) {
                    // Recording the signed state first makes the first condition above hold on
                    // later clicks.
                    viewModel.signAgreementSureLmt = SpKey.VALUE_SIGN_AGREE_SUMMIT_BATCHING_ORDER
                }
                // Sent for both accept and decline; the isAgreeUserProtocol observer then sets the
                // checkbox.
                viewModel.responseUserProtocol(it)
            }

        }
        it_viewEcbSendArea.listener = object : OnSendAreaChangeListener {
            override fun onSpStartTimeChange(str: String?) {
                // A null time is ignored, so the last chosen start time stays in the request.
                if (str != null) {
                    viewModel.receAreaEntranceRequest.spStartTimeSelectedIndex = str
                }
            }

            override fun onFreshStartDateChange(index: Int) {
                viewModel.receAreaEntranceRequest.spDateSelectedIndex = index
            }
        }

        it_viewEcbReceArea.listener = object : OnEcbAreaSelectListener {
            override fun onDateChange(index: Int) {
                viewModel.receAreaEntranceRequest.spDateSelectedIndex = index
            }

            override fun onTimeChange(time: String) {
                viewModel.receAreaEntranceRequest.spStartTimeSelectedIndex = time
                BatchCreateOrderTrack(TeleMessageKey.EVENT_BATCH_CREATE_ORDER_CHOICE_TIME).report()
            }
        }
        receiverAdapter.editReceiverAction = {
            BarUtils.setStatusBarVisibility(activity, true)
            val intent = Intent(requireActivity(), PlaceOrderReceiverEditActivity::class.java)
            intent.putExtra(BundleKey.RECEIVE_NAME, it.locateResolveNameInfo)
            intent.putExtra(BundleKey.RECEIVE_COMPANY, it.companyText)
            intent.putExtra(BundleKey.RECEIVER_POSITION, receiverAdapter.getPositionFromId(it))
            intent.putExtra(BundleKey.LAUNCH_PAGE, BundleKey.LAUNCH_PAGE_BATCH_PLACE)
            intent.putExtra(BundleKey.IS_VIP, VipHelper.isVip())
            startActivityForResult(intent, BundleRequestCode.REQUEST_CODE_ADD_RECEIVER)
        }
        receiverAdapter.deleteReceiverAction = {
            receiverAdapter.deleteReceiver(it)
            ScopeAsyncHelper.launchIO({
                viewModel.saveReceiverAddress(receiverAdapter.data)
            }) { e -> UIHelper.dealUploadError(requireContext(), e) }
            updateAdapter()
        }
        orderPrintHelper.isShowBtPrintModeSwitch.observe(viewLifecycleOwner){
            ll_select_mode.isVisible = it
        }
    }
    
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            informSearchBox()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            BundleRequestCode.REQUEST_CODE_ADD_RECEIVER -> {
                // Without extras the whole method returns, so initSelectedAddress below is skipped
                // too.
                val bundle = data?.extras ?: return
                val resolveAddressMsg = bundle.getParcelable<ResolveAddressMsg>(BundleKey.RECEIVE_NAME)
                // A missing position reads as 0 and would replace the first receiver.
                val index = bundle.getInt(BundleKey.RECEIVER_POSITION)
                if (resolveAddressMsg == null) return
                //将新增或者更新后的地址添加或者替换
                if (index == -1) {
                    receiverAdapter.addData(resolveAddressMsg)
                } else {
                    receiverAdapter.setData(index, resolveAddressMsg)
                }
                ScopeAsyncHelper.launchIO({
                    viewModel.saveReceiverAddress(receiverAdapter.data)
                }) { e -> UIHelper.dealUploadError(requireContext(), e) }
                updateAdapter()
            }
            BundleRequestCode.REQUEST_CODE_RECOGNIZE_RECEIVER -> {
                // Same handling as the Excel import result.
                val json = data?.getStringExtra(BundleKey.RECOGNIZE_RESULT) ?: return
                val recognizeResult = Gson().fromJson<List<PlaceOrderReceiverInfo>>(json, object : TypeToken<List<PlaceOrderReceiverInfo>>() {}.type)
                viewModel.addReceiverInfoList(recognizeResult)
                updateAdapter()
            }
            BundleRequestCode.REQUEST_CODE_ECB_SEND_AREA -> {
                // Null when no data came back; setProTreeInfo receives that null.
                val proctree = data?.getParcelableArrayListExtra<ProctreeInfoBean>("proctreeInfoList")
                viewModel.setProTreeInfo(proctree)
                viewModel.setAllowSelectNoLimitAera(false)
                ProctreeInfoHelper.setRequestNoLimit(false)
                viewModel.getSelectedAreaText()
            }
            BundleRequestCode.REQUEST_CODE_ADD_ECB_SEND_AREA_TO_ALL_AREA -> {
                val proctree = data?.getParcelableArrayListExtra<ProctreeInfoBean>("proctreeInfoList")
                viewModel.setProTreeInfo(proctree)
                viewModel.setAllowSelectNoLimitAera(false)
                ProctreeInfoHelper.setRequestNoLimit(false)
                viewModel.addSelectedArea1()
                viewModel.getSelectedAreaText()
            }
            BundleRequestCode.REQUEST_CODE_ADD_NORMAL_TO_ALL_AREA, BundleRequestCode.REQUEST_CODE_NORMAL_SEND_LINE_TO_ALL_AREA -> {
                val proctree = data?.getParcelableArrayListExtra<ProctreeInfoBean>("proctreeInfoList")
                viewModel.setProTreeInfo(proctree)
                viewModel.setAllowSelectNoLimitAera(false)
                viewModel.addSelectedArea(proctree)
                ProctreeInfoHelper.setRequestNoLimit(false)
                viewModel.getSelectedAreaText()
            }
            BundleRequestCode.REQUEST_CODE_ADD_NORMAL_TO_NEW_AREA -> {
                val proctree = data?.getParcelableArrayListExtra<ProctreeInfoBean>("proctreeInfoList")
                // New-area requests append with true and do not call setProTreeInfo first.
                viewModel.addSelectedArea(proctree, true)
                viewModel.getSelectedAreaText()
                ProctreeInfoHelper.setRequestNoLimit(false)
            }
        }
        // Runs for every request code, including ones not listed above.
        initSelectedAddress()
    }

    /**
     * 通知用户信息变化 查询快递价格
     */
    private fun informSearchBox(){
        if (viewModel.isReUpdateAllowBatchOrder){
            //会员状态更新，用户信息有变化，重新初始化信息
            viewModel.checkAllowBatch()
            // Cleared after one re-check so later resumes do not repeat it.
            viewModel.isReUpdateAllowBatchOrder = false
        }
        // Failures here are only printed and never stop the resume.
        try {
            it_viewEcbReceArea.informSearchBox(receiverAdapter.data)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onBackPressedSupport(): Boolean {
        // An open alert takes the back press and false is returned. Otherwise, with receivers
        // entered, back is consumed and the user must confirm leaving.
        return if (ptv_dialog.alertView.isShow) {
            ptv_dialog.onBackPressed()
            false
        } else if (receiverAdapter.data.isNotEmpty()) {
            showConfirmDialog()
            true
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun updateAdapter(isFromChooseRreeWay: Boolean = false) {
        initSelectedAddress()
        // A non-VIP with an order already created refreshes without the init path, so print mode
        // is not re-checked.
        if (!VipHelper.isVip()&&it_viewEcbOrder.getLastOrder()?.isNotEmpty() == true){
            refreshOrderData(false)
        }else{
            refreshOrderData(true)
        }
        if (isFromChooseRreeWay)
            receiverAdapter.notifyDataSetChanged()
    }

    override fun onSelectedPickupDate(savedRequest: PreAccessDSSTimeListHttpBean) {
        BarUtils.setStatusBarVisibility(activity, true)
    }

    override fun onWayCitySelected(wayCity: String?, wayCityCode: String?, isVipWay: Boolean) {
        BarUtils.setStatusBarVisibility(activity, true)
        if (!TextUtils.isEmpty(wayCity)) {
            // An empty or null city leaves the VIP-way flag unchanged.
            viewModel.isVipWayCitySelected.value = isVipWay
        }
    }

    fun onPrintComplete(ids: List<String>){
        //打印完成跳转列表
        val intent = Intent(requireContext(), BatchOrderListActivity::class.java)
        // Wrapped in an ArrayList because the extra must be serializable.
        intent.putExtra(BundleKey.BATCH_PLACE_IDS, ArrayList<String>(ids))
        startActivity(intent)
        // Finishing here stops back from returning to a form whose order is already printed.
        requireActivity().finish()
    }

    /**
     * Keeps the method from being renamed or removed by shrinking, since EventBus finds
     * subscribers by reflection.
     */
    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage) {
        when (eventMessage.what) {
            ConstantValue.EVENT_REFRESH_RECEIVER_ADDRESS -> {
                // Only non-VIPs reload addresses; everyone gets a full init refresh.
                if (!VipHelper.isVip()) viewModel.updateAddress()
                refreshOrderData(true)
            }
        }
    }

    private fun dealHeader(view: View){
        view.findViewById<View>(R.id.tv_import_excel).setOnClickListener {
            importExcelLauncher.launch(Intent(requireContext(), ImportExcelActivity::class.java))
        }
        showCertificationTip()
        informSearchBox()
    }

    private fun showCertificationTip() {
        // Reads mHeaderView, so it must run after the header is inflated.
        val tipView = mHeaderView.findViewById<View>(R.id.ll_certification_tip)
        tipView.setOnClickListener {
            tipView.isVisible = false
        }
    }
    
    private fun dealFooter(view: View) {
        view.findViewById<View>(R.id.tv_order_create).setOnClickListener {
            it_viewEcbOrder.createOrder()
            // Payment starts only when the view model reports a batch order exists.
            if (viewModel.isHasBatchCreateOrder()){
                //发起支付
                viewModel.payWayDeal()
            }
        }
        view.findViewById<View>(R.id.mTvPayPrint).setOnClickListener {
            // Throws if no order has been created yet.
            showPrintDialog(listOf(it_viewEcbOrder.getLastOrder()!!))
        }
        view.findViewById<View>(R.id.tv_continue_pay).setOnClickListener {
            //重新支付，需要判断支付状态，根据支付状态做不同的交互
            if (viewModel.batchCreateOrderBeanPayStatus == null) {
                viewModel.payWayDeal()
            } else {
                viewModel.handlePayOrderStatus()
            }
        }
    }

    private fun hasHeaderView(): Boolean {
        return mHeaderView.parent != null
    }

    private fun hasFooterView(): Boolean {
        return mFooterView.parent != null
    }

    private fun showConfirmDialog() {
        val dialog = MineYesOrNotDialog(requireActivity())
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
                dialog.dismiss()
            }

            override fun rightButtonClick() {
                activity?.finish()
            }
        })
        dialog.show()
    }

    private fun showPrintDialog(ids: List<String>) {
        batchPrintController = OrderPrintMenu(requireActivity()).apply {
            onClickListener = object : OnClickListener {
                override fun blueToothPrintClick(printer: BlueToothPrinter) {
                    batchPrintController?.blueToothPrint(ids, true, object : SimplePrintListener() {
                        override fun onComplete() {
                            super.onComplete()
                            onPrintComplete(ids)
                        }
                    })
                }

                override fun cloudPrintClick(printer: CloudPrinter) {
                    batchPrintController?.cloudPrint(ids, true, true, object : SimplePrintListener() {
                        override fun onComplete() {
                            super.onComplete()
                            //非他人打印机，提示任务开始并轮询任务状态
                            if (!printer.isOthersPrinter) {
                                BatchPrintTaskManager.INSTANCE.showTaskStartTip(requireActivity())
                                BatchPrintTaskManager.INSTANCE.startLoadTaskStatus()
                            }
                            onPrintComplete(ids)
                        }
                    })
                }
            }
            protocolCallback = { agree: Boolean ->
                if (agree) {
                    orderPrintHelper.agreeBtPrintProtocol(false)
                    batchPrintController?.setPrintProtocolData(null)
                } else {
                    toast("请勾选同意后，开始打印")
                }
            }
            vipErrorCallback = { it: ServerCodeError ->
                VipHelper.dealServerVipErrorShow(requireActivity(), it.msg)
                batchPrintController?.dismiss()
            }
            show()
        }
    }

}
