/*
 * Shows the configuration screen for one cloud printer, passed in as a serialized
 * CloudPrinterBean, and lets the user delete the printer or share a WeChat mini-program invite for
 * it. onCreate stores the printer in CloudPrinterConfigViewModel before building the views,
 * because both the unbind request and the share path read printerInfo from there. Deletion goes
 * through viewModel.unbindPrinter, and the activity closes only when eventUnbindPrinter delivers
 * true. Sharing turns a JGMin built from login data and the printer's siid into share data via
 * MapperShareData.
 */
package com.eltara.courier.mine.view.cloudp

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityCloudPrinterConfigBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.jiguang.JGMin
import com.eltara.courier.jiguang.JShareUtil
import com.eltara.courier.mine.view.cloudp.model.CloudPrinterBean
import com.eltara.courier.pojo.login.LoginData
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.MD5
import com.eltara.util.MapperShareData
import com.eltara.util.StringUtils
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.eltara.courier.base.ext.attachLoading

class CloudPrinterConfigActivity :
    BaseViewBindingActivity<ActivityCloudPrinterConfigBinding>() {

    override fun createViewBinding(): ActivityCloudPrinterConfigBinding {
        return ActivityCloudPrinterConfigBinding.inflate(layoutInflater)
    }

    lateinit var viewModel: CloudPrinterConfigViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before attachLoading and initObserver, which both read from it.
        viewModel = getViewModel(CloudPrinterConfigViewModel::class.java)
        attachLoading(viewModel.globalLoading)
        // Casts to a nullable bean, so when newIntent was called without a printer this stores
        // null rather than throwing.
        viewModel.printerInfo = intent.getSerializableExtra(EXTRA_DATA) as CloudPrinterBean?
        initObserver()
        initView()
    }

    private fun initObserver() {
        viewModel.eventUnbindPrinter.observe(this, EventObserver<Boolean> {
            // A false result leaves the user on this screen.
            if (it) {
                onBackPressed()
            }
        })
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.topBar.addRightTextButton("删除", QMUIViewHelper.generateViewId())
            .setOnClickListener {
                // Confirming calls unbindPrinter and dismisses the dialog right away; leaving the
                // screen waits for the observer above.
                showAlert2(
                    content = "是否删除该打印机", negativeText = "是",
                    onNegative = { dialog ->
                        viewModel.unbindPrinter()
                        dialog?.dismiss()
                    }, positiveText = "否"
                )
            }

        viewBind.topBar.setTitle("专属云打印机配置")
        // replace() swaps out whatever fragment already occupies fl_container, so calling this
        // again would not stack fragments.
        showFragment(CloudPrinterConfigFragment.newInstance())
        viewBind.btnShare.setOnClickListener {
            // The analytics event is counted on every tap, whether or not the share later
            // succeeds.
            JAnalyticsUtil.countEvent("cloud_express_share")
            weiXinMiniProShare()
        }
    }

    private fun showFragment(fragment: Fragment) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_container, fragment)
        beginTransaction.commit()
    }

    private fun weiXinMiniProShare() {
        ShareManager.instance.shareMiniProgram(
            this,
            MapperShareData.mapperJGMin(getGuanJiaUMMin()),
            object : IShareCallback {
                override fun onSuccess(platform: SharePlatform) {
                    toast("分享成功")
                }

                override fun onError(platform: SharePlatform, throwable: Throwable) {
                    hideProgress()
                    toast("分享出错，请检查是否安装了微信")
                }

                override fun onCancel(platform: SharePlatform) {
                    hideProgress()
                    toast("分享取消")
                }

                override fun onStart(platform: SharePlatform) {

                }

            })
    }

    private fun getGuanJiaUMMin(): JGMin {
        // mktSign is read but not used in the JGMin below.
        val mktSign = LoginData.getInstance().mktInfo.sign
        val siid = viewModel.printerInfo?.siid
        // The device sign is the MD5 of a fixed prefix plus siid; for siid "123" the hash input is
        // "ExclusivePrinter_123". A null siid is interpolated as "null".
        val deviceSign = MD5.encode("ExclusivePrinter_$siid")

        val uMin = JGMin()
        uMin.url = "https://b.shipping.example/"
        // A profile image that is a URL is passed by path; otherwise a bundled drawable is decoded
        // into a bitmap instead.
        if (StringUtils.isURL(LoginData.getInstance().loginData.img)) {
            uMin.imagePath = LoginData.getInstance().loginData.img
        } else {
            uMin.imageData = BitmapFactory.decodeResource(resources, R.drawable.ico_photo)
        }
        uMin.title = "云寄件-批量下单打印"
        uMin.content = ""
        // The same deviceSign and siid become query parameters of the mini-program page.
        uMin.miniProgramPath =
            "/pages/monthly/invite?deviceSign=$deviceSign&siid=$siid"
        uMin.miniProgramUserName = JShareUtil.MINI_APP_ID_B
        return uMin
    }

    override fun onPause() {
        super.onPause()
        // Clears any progress indicator when the user leaves, for example to the WeChat app during
        // sharing.
        hideProgress()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

        private const val EXTRA_DATA = "extra_data"

        /**
         * The printer defaults to null, which leaves printerInfo null and makes siid "null" in the
         * share path.
         */
        fun newIntent(context: Context, printer: CloudPrinterBean? = null): Intent {
            return Intent(context, CloudPrinterConfigActivity::class.java).apply {
                putExtra(EXTRA_DATA, printer)
            }
        }
    }

}
