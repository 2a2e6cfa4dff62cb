/*
 * Shows the ways a user can add friends: search, contacts, an invite web page and the user's own
 * QR code. Each option's row or button starts its own activity or web page. A scan result that
 * comes back through onActivityResult is parsed for its sign and optor query parameters and passed
 * to FriendAddByScanPresenter. The presenter's onQueryScanInfoSuccess callback then opens
 * FriendAddActivity in scan mode. The presenter is attached in onCreate and detached in onDestroy,
 * so its callbacks reach this activity only between those two calls.
 */
package com.eltara.courier.newcourier.module.friends

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.FriendAddTypeActivityBinding
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.web.TitleAndUrlWebView

class FriendAddTypeActivity : BaseViewBindingActivity<FriendAddTypeActivityBinding>(),
        FriendAddByScanPresenter.FriendAddByScanView {
    companion object {
        const val REQUEST_CODE_SCAN = 1
        fun newIntent(context: Context): Intent = Intent(context, FriendAddTypeActivity::class.java)

        val TAG: String = "FriendAddTypeActivity"
    }

    /**
     * The presenter is created lazily on first use, which happens at attachView in onCreate.
     */
    private val presenter by lazy { FriendAddByScanPresenter() }
    private val progressHelper by lazy { ProgressHelper(this) }


    /**
     * 创建 ViewBinding
     */
    override fun createViewBinding(): FriendAddTypeActivityBinding {
        return FriendAddTypeActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)

        viewBind.toolbar.leftView.setOnClickListener { onBackPressed() }
        // A null phone becomes an empty string, so a user without a phone sees the
        // registration-number row hidden rather than "null".
        val phone: String = LoginData.getInstance().loginData.phone ?: ""
        if (TextUtils.isEmpty(phone)) {
            viewBind.layoutRegisterNo.visibility = View.GONE
        } else {
            viewBind.layoutRegisterNo.visibility = View.VISIBLE
            viewBind.tvRegisterNo.text = "我的注册号: $phone"
        }
        viewBind.tvSearch.setOnClickListener {
            startActivity(FriendSearchActivity.newIntent(this))
        }
        viewBind.layoutAddContact.setOnClickListener {
            startActivity(FriendAddByContactActivity.newIntent(this))
        }

        viewBind.layoutAddInvite.setOnClickListener {
            TitleAndUrlWebView.open(this, LoginData.addIdInfo("https://m.courier-app.example/h5activities/invite_register_share/index.html"))
        }

        viewBind.layoutRegisterNo.setOnClickListener {
            startActivity(Intent(context(), MarketQRCodeActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before the request code is examined.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SCAN -> {
                // A missing or empty "text" extra ends handling silently, with no toast.
                data?.getStringExtra("text")?.let {
                    if (it.isNotEmpty()) {
                        val uri = Uri.parse(it)
                        // For example, scanned text ending in "?sign=abc&optor=7" gives signature
                        // "abc" and optId "7". A missing optor becomes "" and is still sent.
                        var signature = uri.getQueryParameter("sign") ?: ""//签名
                        var optId = uri.getQueryParameter("optor") ?: ""///操作员id
                        // Only the sign parameter is checked; an empty optId does not block the
                        // request.
                        if (TextUtils.isEmpty(signature)) {
                            toast("请扫描已注册快递员的寄件二维码")
                        } else {
                            presenter.getBySendQR(signature, optId)
                        }
                    }
                }
            }
        }
    }

    override fun context(): Context = this

    /**
     * The base loading handling runs first, then the helper shows its own progress indicator with
     * the same message.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        progressHelper.hide()
    }

    /**
     * A null friend opens nothing. Otherwise the friend's id, name, image and mobile are passed to
     * FriendAddActivity with the scan type.
     */
    override fun onQueryScanInfoSuccess(friend: Friend?) {
        friend?.let {
            startActivity(FriendAddActivity.newIntent(context(), FriendAddActivity.TYPE_ADD_BY_SCAN, it.id, it.name, it.img, it.mobile))
        }
    }
}
