/*
 * Shows one friend's avatar, name, phone and market name, and a QR code that encodes an
 * order-adding URL for that friend. Callers build the launching intent with newIntent, which
 * stores the Friend as a serializable extra; onCreate reads it back and fills the views once. Each
 * field goes through friend?.sworker, so a missing friend or worker leaves the text fields empty,
 * falls back to the placeholder avatar and puts 0 in the URL.
 */
package com.eltara.courier.newcourier.module.friends

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.databinding.FriendDetailSameActivityBinding
import com.eltara.courier.newcourier.module.friends.entity.Friend
import com.eltara.courier.pojo.login.LoginData

class FriendDetailSameActivity : BaseViewBindingActivity<FriendDetailSameActivityBinding>() {
    private var friend: Friend? = null

    override fun createViewBinding(): FriendDetailSameActivityBinding {
        return FriendDetailSameActivityBinding.inflate(layoutInflater)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a nullable Friend, so an intent without this extra gives null instead of
        // throwing.
        this.friend = intent.getSerializableExtra(EXTRA_FRIEND) as Friend?
        viewBind.ivAvatar.loadCircle(this.friend?.sworker?.img ?: "", R.drawable.ico_photo)

        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        val name = this.friend?.sworker?.name ?: ""
        viewBind.toolbar.titleView.text = this.friend?.sworker?.name ?: ""
        viewBind.tvName.text = name
        viewBind.tvPhone.text = this.friend?.sworker?.workingmobile ?: ""
        viewBind.tvMarketName.text = this.friend?.sworker?.mktName ?: ""

        // If the friend or its worker is null, optor becomes 0, and the QR code still renders with
        // optor=0.
        val optor = this.friend?.sworker?.id ?: 0L
        // The sign is read from the LoginData singleton when the screen is created, so the QR code
        // uses the session that was current when it opened.
        val noBackContent =
            "https://m.parcelhub.example/order/add.jsp?sign=${LoginData.getInstance().mktInfo.sign}&optor=${optor}&_mta_ref_id=employee"
        viewBind.qrcodeView.setContent(noBackContent)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val EXTRA_FRIEND = "EXTRA_FRIEND"

        fun newIntent(context: Context, friend: Friend): Intent {
            val intent = Intent(context, FriendDetailSameActivity::class.java)
            // The key must match the one read by getSerializableExtra in onCreate.
            intent.putExtra(EXTRA_FRIEND, friend)
            return intent
        }
    }


}
