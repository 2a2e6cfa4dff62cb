/*
 * Shows a prospective friend's name, phone and avatar, taken from intent extras, and sends a
 * friend request through FriendAddPresenter when the button is tapped. newIntent writes the extras
 * and onCreate reads them back under the same keys, so the two must stay in step. The stored type
 * picks the request path: by mobile number, which first refuses the logged-in user's own number,
 * or by scanned id. The presenter is attached in onCreate and detached in onDestroy. It calls back
 * into showLoading, hideLoading and onApplyFriendSuccess, and the last of these returns RESULT_OK
 * and closes the screen.
 */
package com.eltara.courier.newcourier.module.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.FriendAddActivityBinding
import com.eltara.courier.pojo.login.LoginData

class FriendAddActivity : BaseViewBindingActivity<FriendAddActivityBinding>(), FriendAddPresenter.FriendAddByMobileSearchView {

    companion object {

        const val TYPE_ADD_BY_MOBILE = 0
        const val TYPE_ADD_BY_SCAN = 1

        /**
         * Builds the launch intent. type should be TYPE_ADD_BY_MOBILE or TYPE_ADD_BY_SCAN, and id
         * matters only for the scan path. The nullable values are stored as given.
         */
        fun newIntent(
            context: Context,
            type: Int,
            id: Long?,
            name: String?,
            img: String?,
            mobile: String?
        ): Intent {
            val intent = Intent(context, FriendAddActivity::class.java)
            intent.putExtra("extra_type", type)
            intent.putExtra("id", id)
            intent.putExtra("extra_avatar_url", img)
            intent.putExtra("extra_name", name)
            intent.putExtra("extra_mobile", mobile)
            return intent
        }
    }

    private val presenter: FriendAddPresenter by lazy { FriendAddPresenter() }
    private val progressHelper by lazy { ProgressHelper(this) }

    override fun createViewBinding() = FriendAddActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)

        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        // A missing type falls back to the mobile path.
        val type = intent.getIntExtra("extra_type", TYPE_ADD_BY_MOBILE)
        val mobile: String = intent.getStringExtra("extra_mobile") ?: ""
        // An id stored as null, or never stored, reads back as 0.
        val id: Long = intent.getLongExtra("id", 0)
        val avatar = intent.getStringExtra("extra_avatar_url") ?: ""
        viewBind.tvName.text = intent.getStringExtra("extra_name") ?: ""
        viewBind.tvPhone.text = mobile
        viewBind.ivAvatar.loadCircle(avatar, R.drawable.ico_photo)
        viewBind.btnAddFriend.text = "添加好友"
        viewBind.btnAddFriend.isEnabled = true
        viewBind.btnAddFriend.setOnClickListener {
            // Every type other than TYPE_ADD_BY_MOBILE takes the scan path and sends the id.
            if (type == TYPE_ADD_BY_MOBILE) {
                val phone = LoginData.getInstance().loginData?.phone ?: ""
                // The target mobile is compared with the logged-in user's phone, so nobody can
                // send a request to themselves.
                if (phone == mobile) {
                    toast("无法添加自己")
                    return@setOnClickListener
                }
                // An empty mobile sends nothing and shows no message.
                if (mobile.isNotEmpty()) {
                    presenter.applyByMobileSearch(mobile)
                }
            } else {
                presenter.applyByScanSendQR(id)
            }
        }
    }

    override fun context() = this

    /**
     * The base loading behaviour runs first, then the dialog owned by ProgressHelper is shown with
     * the same text.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        progressHelper.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onApplyFriendSuccess() {
        toast("好友申请发送成功")
        setResult(RESULT_OK)
        finish()
    }
}
