/*
 * Shows one printer box's details and settings, and turns taps on them into calls on an
 * ESPDetailViewModel taken from the host activity. onCreate fetches the view model and registers
 * observers. These observers redraw the status, name, QR code, concentration, auto-print switch
 * and print range, or they open dialogs and child activities. onActivityResult passes what those
 * activities return back into the view model. Clicks and the onHiddenChanged, onResume and
 * setUserVisibleHint callbacks don't run their bodies directly: each lazily builds an
 * AndroidAopJoinPoint, which reaches the real body through a small InvokeMethod class, so matching
 * aspects wrap every call.
 */
package com.eltara.courier.mine.view.printer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.CacheVBFragment
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.PageShowPrintEspDetailBinding
import com.eltara.courier.mine.bean.AutoPrintDetail
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.BoxDetail
import com.eltara.widget.customswitch.SwitchView
import com.eltara.widget.dialog.MineYesOrNotDialog

class ESPDetailFragment : CacheVBFragment<PageShowPrintEspDetailBinding>() {

    /**
     * Assigned in onCreate; any observer, click handler or initView that touches it earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ESPDetailViewModel

    @Volatile
    private var onHiddenChangedJoinPoint: AndroidAopJoinPoint? = null

    /**
     * Same lazy, double-checked pattern as onHiddenChangedJoinPoint, for onResume.
     */
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    /**
     * Same pattern for setUserVisibleHint; unlike the click join points, these three live per
     * instance because they carry this fragment as their target.
     */
    @Volatile
    private var setUserVisibleHintJoinPoint: AndroidAopJoinPoint? = null

    companion object {
        /**
         * Request codes that onActivityResult uses to tell which child activity returned; they
         * must stay distinct from each other.
         */
        private const val REQUEST_CODE_CHANGE_NAME = 0
        private const val REQUEST_CODE_SET_CONCENTRATION = 1
        private const val REQUEST_CODE_PRINT_RANGE = 2

        /**
         * Extra key under which goPrintRangePage puts the AutoPrintDetail for PrintRangeShowPage.
         */
        const val PRINT_RANGE_INFO = "print_range_info"

        /**
         * One lock per clickable view, held in the companion object, so each cached click join
         * point is shared by every instance of this fragment. This works because those join points
         * store no target and receive the fragment in their argument array on every click.
         */
        private val deleteClickLock = JoinPointLock()
        private val saveClickLock = JoinPointLock()
        private val printClickLock = JoinPointLock()
        private val boxNameClickLock = JoinPointLock()
        private val boxRecordClickLock = JoinPointLock()
        private val concentrationClickLock = JoinPointLock()
        private val printRangeClickLock = JoinPointLock()
        private val scanWifiClickLock = JoinPointLock()

        /**
         * Handler that the delete button's join point finally runs; being static, it receives the
         * fragment as its first argument. Only managers reach it, since initView wires the button
         * just for them.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$0$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(fragment: ESPDetailFragment, view: View?) {
            fragment.confirmToDelete()
        }

        /**
         * Handler for the save button: the view model's onSaveQrCodeClicked is not called at once
         * but is handed to PermissionTools.request as the callback of a storage-permission
         * request.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$1$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(fragment: ESPDetailFragment, view: View?) {
            PermissionTools.request(fragment, PermissionTools.permissionStorage) {
                fragment.viewModel.onSaveQrCodeClicked()
            }
        }

        /**
         * Handler for the print button; it only forwards to the view model.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$2$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(fragment: ESPDetailFragment, view: View?) {
            fragment.viewModel.onPrintQRCodeClick()
        }

        /**
         * Renaming proceeds only when LoginData.isManager() is true; other users get a toast
         * saying they have no permission to change the name, and nothing else happens.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$3$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(fragment: ESPDetailFragment, view: View?) {
            if (LoginData.isManager()) fragment.viewModel.onEditNameClick()
            else toast("您没有权限修改名称")
        }

        /**
         * Handler for the record row, forwarded straight to the view model.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$4$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(fragment: ESPDetailFragment, view: View?) {
            fragment.viewModel.onRecordClick()
        }

        /**
         * Handler for the concentration row, forwarded straight to the view model.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$5$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(fragment: ESPDetailFragment, view: View?) {
            fragment.viewModel.onConcentrationClick()
        }

        /**
         * Handler for the print-range row; showTipsDialog's right button calls the same view-model
         * method.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$6$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(fragment: ESPDetailFragment, view: View?) {
            fragment.viewModel.onPrintRangeClick()
        }

        /**
         * Handler for the wifi-scan row, which is only visible for boxes where canBLE() is true.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$7$$79d74a1fea83ce8ffae284aad82ebf65$$AndroidAOP`(fragment: ESPDetailFragment, view: View?) {
            fragment.viewModel.scanWifi()
        }
    }

    /**
     * Registering here, before any view exists, adds each observer once per fragment instance,
     * bound to the fragment's own lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the host activity, not from this fragment, so initView, the
        // observers and the companion handlers all work on that activity-level instance.
        viewModel = requireActivity().getViewModel(ESPDetailViewModel::class.java)
        registerObservers()
    }

    /**
     * State streams (boxDetail, concentration, autoPrintDetail, autoPrint) redraw views whenever
     * they change, while the event streams open pages or dialogs.
     */
    private fun registerObservers() {
        viewModel.boxDetail.observe(this, NoNullObserver {
            dealWithBoxDetail(it)
        })
        viewModel.concentration.observe(this, NoNullObserver {
            viewBind.tvConcentration.text = it.toString()
        })
        viewModel.eventSetConcentration.observe(this, EventObserver { goConcentrationSetPage(it) })
        viewModel.eventDeleteSuccess.observe(this, EventObserver {
            // After a delete, the host activity reports RESULT_OK to whoever started it and then
            // closes; the ?. calls do nothing if the fragment has no activity.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })
        viewModel.autoPrintDetail.observe(this, NoNullObserver {
            viewBind.tvPrintRange.text = it.printRangeStr
        })
        viewModel.eventEditBoxName.observe(this, EventObserver { goEditBoxName() })

        viewModel.autoPrint.observe(this, NoNullObserver { dealWithAutoPrint(it) })
        viewModel.eventShowAutoPrintTip.observe(this, EventObserver { showTipsDialog() })
        viewModel.eventGoRangePage.observe(this, EventObserver { goPrintRangePage(it) })
        viewModel.eventGoRecordPage.observe(this, EventObserver { goRecordPage(it) })
    }

    /**
     * Sends the current name, siid and upsign to the rename page; before boxDetail has a value,
     * the name and upsign extras are null. The new name comes back in onActivityResult under
     * REQUEST_CODE_CHANGE_NAME.
     */
    private fun goEditBoxName() {
        val intent = Intent(context, ChangePrintBoxNamePage::class.java)
        intent.putExtra("name", viewModel.boxDetail.value?.comment)
        intent.putExtra("siid", viewModel.siid)
        intent.putExtra("upsign", viewModel.boxDetail.value?.upsign)
        startActivityForResult(intent, REQUEST_CODE_CHANGE_NAME)
    }

    /**
     * Warns that once auto print is on, every order of the chosen customers prints automatically.
     * The left button is hidden and its callback is empty, so the only action is the right button,
     * which takes the same path as tapping the print-range row.
     */
    private fun showTipsDialog() {
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle("开启自动打印后，所选客户的订单都会自动打印，注意单号损耗，避免浪费。")
        dialog.setRightButtonText("先去设置打印范围")
        dialog.hideLeftButton()
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                viewModel.onPrintRangeClick()
            }

            override fun leftButtonClick() {
            }
        })
        dialog.show()
    }

    /**
     * Inflates through the fragment's own layoutInflater and ignores both parameters, so the root
     * isn't attached to container here.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PageShowPrintEspDetailBinding {
        return PageShowPrintEspDetailBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The delete action in the title bar is shown, labelled and wired only for managers; for
        // others it keeps whatever visibility the layout gives it.
        if (LoginData.isManager()) {
            viewBind.titleBar.rightView.visible()
            viewBind.titleBar.rightView.text = "删除"
            viewBind.titleBar.rightView.setOnClickListener {
                // Every listener below follows one pattern: its own lock, the join point's class
                // name, the handler's short and full names, and a factory for the InvokeMethod
                // class that calls that handler. The full name must equal the companion function
                // name, and the InvokeMethod must call that same function, or the tap runs the
                // wrong handler.
                executeClick(
                    deleteClickLock,
                    "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoked770cd676ad7142192d8a666abc1aa17",
                    "initView\$lambda\$0",
                    "initView\$lambda\$0\$\$79d74a1fea83ce8ffae284aad82ebf65\$\$AndroidAOP",
                    { ESPDetailFragmentInvoked770cd676ad7142192d8a666abc1aa17() },
                    it
                )
            }
        }

        viewBind.tvSiid.text = viewModel.siid
        initAutoPrintSwitch()
        viewBind.tvSave.setOnClickListener {
            executeClick(
                saveClickLock,
                "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invokea68ff59838c41a6af93d1410b5f4070d",
                "initView\$lambda\$1",
                "initView\$lambda\$1\$\$79d74a1fea83ce8ffae284aad82ebf65\$\$AndroidAOP",
                { ESPDetailFragmentInvokea68ff59838c41a6af93d1410b5f4070d() },
                it
            )
        }
        viewBind.tvPrint.setOnClickListener {
            executeClick(
                printClickLock,
                "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoke1bb57cd88d48b6140fee05bde51f1351",
                "initView\$lambda\$2",
                "initView\$lambda\$2\$\$79d74a1fea83ce8ffae284aad82ebf65\$\$AndroidAOP",
                { ESPDetailFragmentInvoke1bb57cd88d48b6140fee05bde51f1351() },
                it
            )
        }
        viewBind.tvBoxName.setOnClickListener {
            executeClick(
                boxNameClickLock,
                "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invokef99de28240bb4fcf62ac9f46acd4d3ae",
                "initView\$lambda\$3",
                "initView\$lambda\$3\$\$79d74a1fea83ce8ffae284aad82ebf65\$\$AndroidAOP",
                { ESPDetailFragmentInvokef99de28240bb4fcf62ac9f46acd4d3ae() },
                it
            )
        }
        viewBind.tvBoxRecord.setOnClickListener {
            executeClick(
                boxRecordClickLock,
                "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoke6fdee7d768e1821189d8f2bef2a1cf11",
                "initView\$lambda\$4",
                "initView\$lambda\$4\$\$79d74a1fea83ce8ffae284aad82ebf65\$\$AndroidAOP",
                { ESPDetailFragmentInvoke6fdee7d768e1821189d8f2bef2a1cf11() },
                it
            )
        }
        viewBind.itemConcentration.setOnClickListener {
            executeClick(
                concentrationClickLock,
                "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoke102efa4ca683b8f17a0a9affc37b4996",
                "initView\$lambda\$5",
                "initView\$lambda\$5\$\$79d74a1fea83ce8ffae284aad82ebf65\$\$AndroidAOP",
                { ESPDetailFragmentInvoke102efa4ca683b8f17a0a9affc37b4996() },
                it
            )
        }
        viewBind.itemPrintRange.setOnClickListener {
            executeClick(
                printRangeClickLock,
                "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoke839df7a09d41263c16e0c3532fdbeb39",
                "initView\$lambda\$6",
                "initView\$lambda\$6\$\$79d74a1fea83ce8ffae284aad82ebf65\$\$AndroidAOP",
                { ESPDetailFragmentInvoke839df7a09d41263c16e0c3532fdbeb39() },
                it
            )
        }
        viewBind.itemScanWifi.setOnClickListener {
            executeClick(
                scanWifiClickLock,
                "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoke1de798f98924d87e013f07f9ec33f37f",
                "initView\$lambda\$7",
                "initView\$lambda\$7\$\$79d74a1fea83ce8ffae284aad82ebf65\$\$AndroidAOP",
                { ESPDetailFragmentInvoke1de798f98924d87e013f07f9ec33f37f() },
                it
            )
        }

        // The wifi names carried by the event aren't read here; the event only triggers navigation
        // to the wifi configuration destination, found from the view passed to initView.
        viewModel.eventShowWifiList.observe(this, EventObserver<List<String>> {
            Navigation.findNavController(view).navigate(R.id.action_configure_wifi)
        })
    }

    // Routes a click through the MatchOnClick aspect; the join point is built once per lock
    private fun executeClick(
        lock: JoinPointLock,
        cutClassName: String,
        originalMethodName: String,
        targetMethodName: String,
        invokeMethod: () -> InvokeMethod,
        view: View?
    ) {
        // The first check skips locking once the point exists; the second, under the lock, keeps
        // two near-simultaneous first taps from building two points. After that, the factory
        // passed by later taps is never used.
        if (lock.getJoinPoint() == null) {
            synchronized(lock) {
                if (lock.getJoinPoint() == null) {
                    // No target object is given, matching the static companion handlers; the
                    // fragment travels as the first argument instead, which lets one point serve
                    // every fragment instance.
                    val point = AndroidAopJoinPoint(
                        cutClassName, ESPDetailFragment::class.java, originalMethodName,
                        targetMethodName, true, null
                    )
                    // Only the com.eltara.aop.MatchOnClick aspect is matched for these clicks.
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                    // Argument classes and names describe the handler's two parameters, fragment
                    // first and view second.
                    point.setArgClasses(arrayOf<Class<*>>(ESPDetailFragment::class.java, View::class.java))
                    point.setParamNames(arrayOf("this\$0", "it"))
                    point.setReturnClass(Void.TYPE)
                    // invokeMethod() is called only here, so each lock keeps a single InvokeMethod
                    // instance.
                    point.setInvokeMethod(invokeMethod(), false)
                    lock.setJoinPoint(point)
                }
            }
        }
        // The array order (fragment, view) must match the InvokeMethod classes, which cast
        // objects[0] to ESPDetailFragment and objects[1] to View?.
        lock.getJoinPoint().joinPointExecute(arrayOf<Any?>(this, view), null)
    }

    /**
     * Only managers may change auto print. For anyone else a toast reports no permission and the
     * switch is set straight back: for example, a non-manager turning it on sees it return to off,
     * and setAutoPrint is never called.
     */
    private fun initAutoPrintSwitch() {
        viewBind.swAutoPrint.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                if (LoginData.isManager()) viewModel.setAutoPrint(true)
                else {
                    toast("无此权限")
                    viewBind.swAutoPrint.setOpened(false)
                }
            }

            override fun toggleToOff(view: SwitchView) {
                if (LoginData.isManager()) viewModel.setAutoPrint(false)
                else {
                    toast("无此权限")
                    viewBind.swAutoPrint.setOpened(true)
                }
            }
        })
    }

    /**
     * Besides moving the switch, shows the print-range row only while auto print is on; with false
     * the row is GONE and takes no space.
     */
    private fun dealWithAutoPrint(autoPrint: Boolean) {
        viewBind.swAutoPrint.toggleSwitch(autoPrint)
        viewBind.itemPrintRange.visibility = if (autoPrint) View.VISIBLE else View.GONE
    }

    /**
     * Status text follows a three-level check. Offline gives "离线", with the version shown as
     * "无法获取" and the status icon left as it was. Online with no printer connection gives "异常" and
     * the exception icon. Online with the printer connected but no wifi gives "在线", and with wifi
     * as well it gives "在线|无线网络（ name ）". The version is shown only while online.
     */
    private fun dealWithBoxDetail(info: BoxDetail) {
        viewBind.tvBoxName.text = info.comment
        viewBind.qrCodeView.setContent(info.url)
        // The autoPrint observer also sets the switch, through dealWithAutoPrint, so whichever
        // value arrives last decides its position.
        viewBind.swAutoPrint.setOpened(info.isAutoPrint)

        if (info.isOnline) {
            if (info.isPrinterConnected) {
                if (info.isWifiConnected) {
                    viewBind.tvIsOnlineWifiName.text = "在线|无线网络（ ${info.wifiname} ）"
                    if (info.canBLE()) viewBind.tvInfoWifi.text = info.wifiname//蓝牙才有这个
                } else {
                    viewBind.tvIsOnlineWifiName.text = "在线"
                }
                viewBind.ivOnlineStatus.setImageResource(R.drawable.printer_online)
            } else {
                viewBind.tvIsOnlineWifiName.text = "异常"
                viewBind.ivOnlineStatus.setImageResource(R.drawable.printer_exception)
            }
            viewBind.tvSystemVersion.text = info.version
        } else {
            viewBind.tvIsOnlineWifiName.text = "离线"
            viewBind.tvSystemVersion.text = "无法获取"
        }

        // The wifi-scan row appears only when canBLE() is true, the same check that decides
        // whether tvInfoWifi is filled.
        if (info.canBLE()) viewBind.itemScanWifi.visibility = View.VISIBLE
        else viewBind.itemScanWifi.visibility = View.GONE
    }

    /**
     * The request code makes onActivityResult refresh the range when this page returns.
     */
    private fun goPrintRangePage(printRangeInfo: AutoPrintDetail) {
        val intent = Intent(context, PrintRangeShowPage::class.java)
        // AutoPrintDetail is Serializable, so it goes in through putExtra's Serializable
        // overload.
        intent.putExtra(PRINT_RANGE_INFO, printRangeInfo)
        startActivityForResult(intent, REQUEST_CODE_PRINT_RANGE)
    }

    /**
     * Opened with startActivity, so nothing comes back to onActivityResult.
     */
    private fun goRecordPage(boxDetail: BoxDetail) {
        val intent = Intent(context, PrinterStatusShowPage::class.java)
        intent.putExtra("siid", viewModel.siid)
        // BoxDetail is Serializable too. upsign is also sent separately, outside the serialized
        // object.
        intent.putExtra("info", boxDetail)
        intent.putExtra("upsign", boxDetail.upsign)
        startActivity(intent)
    }

    /**
     * Only "是" (yes) deletes, while "否" closes the dialog through an empty callback. Closing the
     * screen afterwards is left to the eventDeleteSuccess observer.
     */
    private fun confirmToDelete() {
        val dialog = MineYesOrNotDialog(context)
        dialog.setDialogTitle("是否确认删除该打印机？")
        dialog.setLeftButtonText("否")
        dialog.setRightButtonText("是")
        dialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun rightButtonClick() {
                viewModel.deletePrintBox()
            }

            override fun leftButtonClick() {
            }
        })
        dialog.show()
    }

    /**
     * Sends the current concentration, siid and upsign; upsign is null if boxDetail has no value
     * yet.
     */
    private fun goConcentrationSetPage(concentration: Int) {
        val intent = Intent(context, PrintConcentrationAndOrientationSetPage::class.java)
        intent.putExtra("concentration", concentration)
        intent.putExtra("siid", viewModel.siid)
        intent.putExtra("upsign", viewModel.boxDetail.value?.upsign)

        startActivityForResult(intent, REQUEST_CODE_SET_CONCENTRATION)
    }

    /**
     * Rename and concentration results apply only on RESULT_OK, but the print-range branch runs
     * for any result code, so even a cancelled range page triggers refreshPrintRange.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHANGE_NAME && resultCode == Activity.RESULT_OK) {
            // A missing name extra becomes "", which is still passed on to setBoxName.
            val newName = data?.getStringExtra("name") ?: ""
            viewModel.setBoxName(newName)
        } else if (requestCode == REQUEST_CODE_SET_CONCENTRATION && resultCode == Activity.RESULT_OK) {
            // An absent concentration extra yields the default 1.
            val concentration = data!!.getIntExtra("concentration", 1)
            viewModel.setConcentration(concentration)
        } else if (requestCode == REQUEST_CODE_PRINT_RANGE) {
            viewModel.refreshPrintRange()
        }
    }

    // Lifecycle callbacks pass through the MatchFragmentLifecycle aspect
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        // Builds its join point once, under the fragment's own monitor; this point keeps this
        // fragment as its target, so it is per instance, unlike the click points.
        if (onHiddenChangedJoinPoint == null) {
            synchronized(this) {
                if (onHiddenChangedJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoke9369a668a90f759fb58f59986c440551",
                        ESPDetailFragment::class.java, "onHiddenChanged",
                        "onHiddenChanged\$\$a5fed33256824d9a15ee0586cb747455\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("hidden"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(ESPDetailFragmentInvoke9369a668a90f759fb58f59986c440551(), false)
                    onHiddenChangedJoinPoint = point
                }
            }
        }
        // The Boolean is boxed into the Any? array with Conversions.booleanObject; the
        // InvokeMethod class unboxes it with Conversions.booleanValue before calling the
        // AndroidAOP method.
        onHiddenChangedJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(hidden)), null)
    }

    /**
     * The body the onHiddenChanged join point ends in, reached through
     * ESPDetailFragmentInvoke9369a668a90f759fb58f59986c440551; it only calls the superclass.
     */
    @AopKeep
    fun `onHiddenChanged$$a5fed33256824d9a15ee0586cb747455$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        // Same pattern as onHiddenChanged; onResume takes no parameters, so empty class and name
        // arrays are set and null is passed as the argument array.
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoke45893a93eb9872b3c9681689515dd4b5",
                        ESPDetailFragment::class.java, "onResume",
                        "onResume\$\$098b3da78a3cc21294e0dc3fd79b4d5d\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(emptyArray<Class<*>>())
                    point.setParamNames(emptyArray<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(ESPDetailFragmentInvoke45893a93eb9872b3c9681689515dd4b5(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * Holds the superclass onResume call that the join point finally reaches.
     */
    @AopKeep
    fun `onResume$$098b3da78a3cc21294e0dc3fd79b4d5d$$AndroidAOP`() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Same pattern again, with the visibility flag boxed as the single argument.
        if (setUserVisibleHintJoinPoint == null) {
            synchronized(this) {
                if (setUserVisibleHintJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mine_view_printer_ESPDetailFragment\$Invoke5ab97a1d27e9447b042da08f4da14b69",
                        ESPDetailFragment::class.java, "setUserVisibleHint",
                        "setUserVisibleHint\$\$a5fed33256824d9a15ee0586cb747455\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("isVisibleToUser"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(ESPDetailFragmentInvoke5ab97a1d27e9447b042da08f4da14b69(), false)
                    setUserVisibleHintJoinPoint = point
                }
            }
        }
        setUserVisibleHintJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null)
    }

    /**
     * Holds the superclass setUserVisibleHint call, reached through
     * ESPDetailFragmentInvoke5ab97a1d27e9447b042da08f4da14b69.
     */
    @AopKeep
    fun `setUserVisibleHint$$a5fed33256824d9a15ee0586cb747455$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
