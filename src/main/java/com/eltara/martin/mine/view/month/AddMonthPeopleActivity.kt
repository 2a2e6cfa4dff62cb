/*
 * Activity for adding an agreement customer, either by sharing an invitation or by entering
 * details manually. onCreate first wires the top bar and two buttons, then builds an invitation
 * URL from the market id and worker id and draws it as a QR code. shareMonth reuses that same url
 * field, so when initQrCode returns early the share is sent with a null link. A successful share
 * returns RESULT_OK, opens the share result screen and backs out. Manual entry waits for
 * CreateOrModifyMonthPeopleInfoPage's result and closes this page on RESULT_OK.
 */
package com.eltara.martin.mine.view.month

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.zxing.client.android.QRCodeView
import com.dornemex.mylibrary.data.LoginData
import com.dornemex.mylibrary.util.UmengUtil
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.util.CourierListUtil
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 添加协议客户
 */
class AddMonthPeopleActivity :BaseAppCompatActivity(){
    /**
     * Set only by initQrCode. It stays null when the market id is not positive.
     */
    private var url:String?=null
    /**
     * Built on first use. It cannot be cancelled, so the user cannot dismiss it while a share is
     * running.
     */
    private val progressHelper by lazy {
        ProgressHelper(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
    }

    companion object {
        /**
         * Tells onActivityResult that the result came from the manual-entry page.
         */
        private const val SKIP_TO_ADD_REQUEST_CODE = 10001
        fun newIntent(context: Context) =
            Intent(context, AddMonthPeopleActivity::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_month_people)
        initView()
        initQrCode()
    }


    private fun initView(){
        findViewById<QMUITopBar>(R.id.top_bar).run {
            setTitle("添加协议客户")
            addLeftBackImageButton().setOnClickListener {
                finish()
            }
        }
        findViewById<QMUIRoundButton>(R.id.add_month_people_bt_wx).run {
            setChangeAlphaWhenPress(true)
            setOnClickListener {
                shareMonth()
            }
        }
        findViewById<QMUIRoundButton>(R.id.add_month_people_bt_manual).run {
            setChangeAlphaWhenPress(true)
            setOnClickListener {
                val intent = Intent(this@AddMonthPeopleActivity, CreateOrModifyMonthPeopleInfoPage::class.java)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, SKIP_TO_ADD_REQUEST_CODE)
            }
        }
    }

    private fun initQrCode() {
        val mktId = LoginData.getInstance()
            .loginData.mktInfo.id
        // Zero or a negative id stops here. For example, mktId 0 shows a toast and leaves both the
        // QR code and url empty.
        if (mktId <= 0) {
            toast("生成二维码异常，mktId为$mktId")
            return
        }
        // If this is null, the string template writes the literal text "null" into the workerid
        // parameter.
        val workerId = CourierListUtil.getMyInfo("id", String::class.java) as String?
        url = "http://share.courier.example/sa/oauth.shtml?mktid=$mktId&workerid=$workerId"
        findViewById<QRCodeView>(R.id.page_scan_bind_month_qrcode).run {
            setContent(url)
        }
    }

    private fun shareMonth() {
        try {
            // Stops before the share starts if WeChat is not installed, so no progress dialog is
            // shown.
            if (!isWeixinAvilible(this@AddMonthPeopleActivity)) {
                toast("没有安装微信无法分享")
                return
            }
            UmengUtil.shareUMMin(
                this@AddMonthPeopleActivity, UmengUtil.getMonthCreateUMMin(
                    this, "邀请您成为周期协议客户", "可以批量下单啦",
                    url, url
                ), object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {
                        progressHelper.show("正在分享...")
                    }

                    override fun onResult(share_media: SHARE_MEDIA) {
                        progressHelper.hide()
                        toast("分享成功")
                        // The result is set before leaving, so the caller receives RESULT_OK when
                        // onBackPressed finishes this activity.
                        setResult(Activity.RESULT_OK, Intent())
                        skipToShareResult()
                        onBackPressed()
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        progressHelper.hide()
                        toast("分享失败")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        progressHelper.hide()
                        toast("分享取消")
                    }
                })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Hides the dialog in case onStart already showed it before the exception.
            progressHelper.hide()
            toast("分享出错")
        }
    }
    fun skipToShareResult() {
        startActivity(ShareMonthlyResultActivity.newIntent(this))
    }
    /**
     * 判断微信客户端是否存在
     */
    private fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getInstalledPackages(0)
        // A null package list counts as WeChat not being installed.
        if (packageInfo != null) {
            for (i in packageInfo.indices) {
                if (packageInfo[i].packageName == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no Intent, even RESULT_OK from the manual page does not close this activity.
        if (data == null) {
            return
        }
        when (requestCode) {
            SKIP_TO_ADD_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Successful manual creation closes this page as well, returning to the screen
                    // before it.
                    finish()
                }
            }

        }
    }
}
