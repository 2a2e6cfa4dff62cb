/*
 * Screen for adding a periodic-agreement customer in one of two ways: through a QR code and a
 * WeChat mini-program share built from the same URL, or through a manual entry form. onCreate
 * wires the buttons first and then builds the QR code, which also fills url. Sharing reads that
 * url, so it stays null when the market id check fails. A successful share and a confirmed manual
 * entry both close this screen, and the share also reports RESULT_OK and opens a result page.
 */
package com.eltara.courier.mine.view.month

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.ActivityAddMonthPeopleBinding
import com.eltara.courier.jiguang.JShareUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.share.base.IShareCallback
import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform
import com.eltara.util.CourierListUtil
import com.eltara.util.MapperShareData

/**
 * 周期协议客户管理--添加协议客户
 */
class AddMonthPeopleActivity :BaseViewBindingActivity<ActivityAddMonthPeopleBinding>() {
    override fun createViewBinding() = ActivityAddMonthPeopleBinding.inflate(
        layoutInflater
    )

    /**
     * Set only by initQrCode when the market id is positive. It is passed as both link arguments
     * of the mini-program card, so it can still be null when sharing starts.
     */
    private var url: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initQrCode()
    }

    /**
     * Created on first use and built non-cancelable; each share outcome and the catch block hide
     * it.
     */
    private val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }

    private fun initView(){
        viewBind.topBar.setTitle("添加协议客户")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        viewBind.addMonthPeopleBtWx.setChangeAlphaWhenPress(true)
        viewBind.addMonthPeopleBtWx.setOnClickListener { shareMonth() }
        viewBind.addMonthPeopleBtManual.setChangeAlphaWhenPress(true)
        viewBind.addMonthPeopleBtManual.setOnClickListener {
            // The form's answer returns in onActivityResult under SKIP_TO_ADD_REQUEST_CODE.
            startActivityForResult(
                Intent(
                    this,
                    CreateOrModifyMonthPeopleInfoPage::class.java
                ), SKIP_TO_ADD_REQUEST_CODE)
        }
    }

    private fun initQrCode(){
        val mktId = LoginData.getInstance().loginData.mktInfo.id
        // A zero or negative id stops here with a toast, leaving url null and the QR view without
        // content.
        if (mktId <= 0) {
            toast("生成二维码异常，mktId为$mktId")
            return
        }
        // The worker id is read as a String from the stored courier info and inserted into the
        // link as is.
        val workId  = CourierListUtil.getMyInfo("id", String::class.java)
        url = "https://cc.example/sa/oauth.shtml?mktid=$mktId&workerid=$workId"
        viewBind.pageScanBindMonthQrcode.setContent(url)
    }

    private fun shareMonth(){
        try {
            if(!isWeixinAvilible(this)){
                toast("没有安装微信无法分享")
                return
            }
            val jgMin = JShareUtil.getMonthCreateUMMin(this, "邀请您成为周期协议客户", "可以批量下单啦", url, url)
            ShareManager.instance.shareMiniProgram(this,MapperShareData.mapperJGMin(jgMin), object : IShareCallback {
                override fun onStart(platform: SharePlatform) {

                }

                // The OK result is set before the result page starts and this screen is popped, so
                // the caller sees RESULT_OK.
                override fun onSuccess(platform: SharePlatform) {
                    progressHelper.hide()
                    toast("分享成功")
                    setResult(Activity.RESULT_OK, Intent())
                    skipToShareResult()
                    onBackPressed()
                }

                override fun onError(platform: SharePlatform, throwable: Throwable) {
                    progressHelper.hide()
                    toast("分享失败")
                }

                override fun onCancel(platform: SharePlatform) {
                    progressHelper.hide()
                    toast("分享取消")
                }
            })
        } catch (e: Exception) {
            // Any exception thrown while checking for WeChat or starting the share ends here with
            // a toast.
            e.printStackTrace()
            progressHelper.hide()
            toast("分享出错")
        }
    }

    fun skipToShareResult(){
        startActivity(ShareMonthlyResultActivity.newIntent(this))
    }

    /**
     * 是否安装了微信
     */
    private fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager // 获取packagemanager
        // Scans every installed package for the WeChat package name; a match on any package
        // returns true at once.
        val pinfo = packageManager.getInstalledPackages(0) // 获取所有已安装程序的包信息
        for (i in pinfo.indices) {
            val pn = pinfo[i].packageName
            if (pn == "com.tencent.mm") {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requires non-null data as well as RESULT_OK, so a form that returns OK without an Intent
        // leaves this screen open.
        if (data != null && requestCode == SKIP_TO_ADD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    companion object {
        /**
         * Request code that links the manual-entry form's result back to this screen.
         */
        private const val SKIP_TO_ADD_REQUEST_CODE = 10001
        fun newIntent(context: Context): Intent {
            return Intent(context, AddMonthPeopleActivity::class.java)
        }
    }
}
