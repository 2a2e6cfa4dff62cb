/*
 * Shows a grid of test entries, each pairing an icon, a label and an action lambda, and runs the
 * action when its entry is tapped. onCreate builds the whole list as FunctionEntry objects, hands
 * it to EntryAdapter, and shows it in a three-column RecyclerView. The actions start activities,
 * show dialogs and popup windows, share content, count analytics events, or start and stop a
 * BlueToothScanner. The four-level address entry reads and writes the public province, city,
 * district and street fields, so each time the dialog opens it starts from the last choice. The
 * scanner is created in onCreate before the list, so the Bluetooth entries find it set.
 */
package com.eltara.courier

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.ocr.ui.LatestPhotoWindow
import com.eltara.ai.AiActivity
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.ui.TextTipWindow
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.TestFunctionActivityBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.address.AddressDialog
import com.eltara.courier.market.customer.view.CustomerSharedRecordActivity
import com.eltara.courier.market.warning.PreWarningActivity
import com.eltara.courier.market.warning.SettingDialogForgotPrint
import com.eltara.courier.mine.view.qrcode.QRCodeSocialShareActivity
import com.eltara.courier.newcourier.module.dispatch.EntryAdapter
import com.eltara.courier.newcourier.module.dispatch.entity.FunctionEntry
import com.eltara.courier.print.ui.PrinterActivity
import com.eltara.courier.print.ui.bluetooth.BlueToothScanner
import com.eltara.courier.print.ui.cloud.ConnectErrorDialog
import com.eltara.courier.product.ProductDialog
import com.eltara.courier.receive.order.GoodInfoConfirmDialog
import com.eltara.courier.receive.order.ImageRecActivity
import com.eltara.courier.tools.share.ShareData
import com.eltara.courier.tools.share.SocialShareHelper
import com.eltara.courier.web.TestWebViewActivity
import com.eltara.util.picker.TestCyclicScrollActivity
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * The activity only wires entries to actions; layout inflation comes from the view-binding base
 * class.
 */
class TestFunctionActivity : BaseViewBindingActivity<TestFunctionActivityBinding>() {

    /**
     * Built lazily, so the adapter is first created when onCreate calls replaceData on it.
     */
    private val entryAdapter: EntryAdapter by lazy {
        EntryAdapter()
    }

    /**
     * Nullable and assigned in onCreate; the entry lambdas use safe calls, so a null scanner would
     * make them do nothing.
     */
    private var blueToothScanner: BlueToothScanner? = null

    /**
     * Lazy, so the ProgressHelper for this activity is only built the first time the showLoading
     * entry is tapped.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
    }

    override fun createViewBinding(): TestFunctionActivityBinding {
        return TestFunctionActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewBind is read only after this call.
        super.onCreate(savedInstanceState)
        viewBind.topBar.setTitle("功能测试入口")
        // Created before the list so that the start and stop entries share this single scanner.
        blueToothScanner = BlueToothScanner()
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        // Entries appear in the grid in the order they are added here.
        val list: MutableList<FunctionEntry> = mutableListOf()

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"蓝牙搜索", action = {
            blueToothScanner?.startScan()
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"蓝牙停止搜索", action = {
            blueToothScanner?.stopScan()
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"QR朋友圈", action = {
            startActivity(Intent(this,QRCodeSocialShareActivity::class.java))
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"H5测试网页入口", action = {
            startActivity(Intent(this,TestWebViewActivity::class.java))
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"快速购买", action = {
            ProductDialog.newInstance(23).show(this.supportFragmentManager, null)
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"ActionSheet", action = {
            ActionSheet()
                .titleText("删除后，将不能继续互相转单")
                .actionItems(listOf("删除","添加"))
                .actionClickListener { _, item ->
                    toast(item.toString())
                }.show(this.supportFragmentManager, null)
        }))

        // The same helper is shown twice; the second call replaces the text rather than opening a
        // second indicator, and nothing here hides it.
        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"showLoading", action = {

            progressHelper.show("加载中...")
            // change the loading text after 3 seconds
            Handler().postDelayed({
                // Runs 3000 ms after the tap, on the Looper of the thread that created the
                // Handler, here the main thread.
                progressHelper.show("文本改变，加载中...")
            },3000)
        }))



        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"物品信息", action = {
            GoodInfoConfirmDialog().show(this.supportFragmentManager, null)
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"图片识别", action = {
            val intent = Intent(this, ImageRecActivity::class.java)
            startActivity(intent)
        }))

        // The window is built on the root view and anchored under the top bar.
        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"锚点视图", action = {
            TextTipWindow(this, this.viewBind.rootView)
                .apply { setText("新版“驿站派件”功能，重磅发布！") }
                .show(this.viewBind.topBar)
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"异常件", action = {
            val intent = Intent(this, PreWarningActivity::class.java)
            startActivity(intent)
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"提醒设置", action = {
            SettingDialogForgotPrint().show(this.supportFragmentManager, null)
        }))

        // Passes the fields kept from the last selection; on the first open all four are null.
        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"四级地址", action = {
            AddressDialog.newInstance(province, city, district, street)
                .setOnSelectListener(object : AddressDialog.OnSelectListener {
                    // The parameters shadow the activity's fields, so the qualified this is needed
                    // to write them back instead of reassigning the parameters.
                    override fun onSelect(province: String, city: String, district: String, street: String) {
                        this@TestFunctionActivity.province = province
                        this@TestFunctionActivity.city = city
                        this@TestFunctionActivity.district = district
                        this@TestFunctionActivity.street = street
                        toastLong("$province,$city,$district,$street")
                    }
                })
                .show(this.supportFragmentManager, null)
        }))

        // The same event name is counted twice with identical keys; only the values differ, ad1 in
        // the first map and ad2 in the second.
        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"多参数事件", action = {
            var map = HashMap<String, String>()
            map.put("courier_splash", "ad1")
            map.put("courier_receive_list_popup", "ad1")
            JAnalyticsUtil.countEvent("ad_exposure", map)

            var map2 = HashMap<String, String>()
            map2.put("courier_splash", "ad2")
            map2.put("courier_receive_list_popup","ad2")
            JAnalyticsUtil.countEvent("ad_exposure", map2)
        }))

        // AppRouter resolves a custom-scheme URI whose query string carries userName, path and
        // miniProgramType.
        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"跳转小程序", action = {
            AppRouter.jump(this, "sjd://c.parcel-app.example/wxminiapp?userName=YOUR_MINI_PROGRAM_ID&path=/pages/home/home&miniProgramType=2")
        }))

        // Shares a ShareData object built by shareData(), in contrast to the JSON-string form used
        // by the share entry below.
        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"分享小程序", action = {
            SocialShareHelper()
                    .bind(this)
                    .share(shareData())
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"蓝牙失败", action = {
            val dialog = ConnectErrorDialog()
            dialog.show(supportFragmentManager, null)
        }))

        // This overload of share takes a JSON string whose keys, such as type, url, title, desc,
        // path, user_name and min_type, mirror the ShareData fields.
        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"分享", action = {
            SocialShareHelper()
                    .bind(this)
                    .share("{\"type\":0,\"image\":\"\",\"url\":\"http://www.baidu.com\",\"image_type\":0," +
                            "\"title\":\"换旧机，迎新机\",\"desc\":\"便携打印机先回收再领券，最高优惠100远\"," +
                            "\"text\":\"便携打印机先回收再领券，最高优惠100远\",\"path\":\"pages/tradenew/tradenew\"" +
                            ",\"user_name\":\"YOUR_MINI_PROGRAM_ID\",\"min_type\":20}")
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"AI Chat", action = {
            AiActivity.start(this)
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"AI Chat 2", action = {
            startActivity(Intent(this,TestCyclicScrollActivity::class.java))

        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"打印机", action = {

            startActivity(Intent(this,PrinterActivity::class.java))
        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"共享记录", action = {

            startActivity(Intent(this,CustomerSharedRecordActivity::class.java))

        }))

        list.add(FunctionEntry(R.drawable.dispatch_ic_charge,"jsSDK", action = {

            WebHelper.openWeb(this,"https://m.parcel-app.example/app/courierSdk/")

        }))

        // Called once, after every entry has been added, so the adapter gets the complete list in
        // one step.
        entryAdapter.replaceData(list)

        // Three columns: the 23 entries fill 7 full rows plus an eighth row holding 2.
        viewBind.recyclerEntry.layoutManager = GridLayoutManager(this, 3)
        viewBind.recyclerEntry.adapter = entryAdapter

        // generateViewId gives the text button an id that does not clash with others in the
        // hierarchy.
        viewBind.topBar.addRightTextButton("更多", QMUIViewHelper.generateViewId()).setOnClickListener {
            // A new window is built on every click and anchored to the tapped button, passed in as
            // it.
            val tip = LatestPhotoWindow(this, viewBind.rootView)
            tip.setText("您可能要查看的图片")
            // Hides the window before showing the toast, so a tap both closes it and reports the
            // click.
            tip.setOnClickListener(View.OnClickListener {
                tip.hide()
                toast("点击了")
            })
            tip.show(it)
        }
    }

    /**
     * Only delegates; no request code is handled here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Decodes the share bitmap from resources on every call, so each share gets a fresh Bitmap.
     */
    private fun shareData(): ShareData {
        return ShareData().apply {
            url = "https://cc.parcel-app.example"

            type = 0
            path = "/pages/home/home"
            userName = "YOUR_MINI_PROGRAM_ID"
            title = "物料商城"
            imageType = 2
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_share_number)
            this.bitmap = bitmap
            minType = 2
        }
    }

    /**
     * Only delegates to the base class.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * JvmField exposes these as plain Java fields without getters or setters; all four stay null
     * until the address dialog reports a selection.
     */
    @JvmField
    var province:String? = null
    @JvmField
    var city: String?=null
    @JvmField
    var district: String?=null
    @JvmField
    var street: String?= null
}
