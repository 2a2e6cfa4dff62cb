/*
 * Shows one friend's avatar, name, phone and editable remark, and lets the user delete the friend
 * or change the remark through FriendDetailPresenter. The Friend arrives as a serializable intent
 * extra built by newIntent. Each displayed value first tries the friend's own field, then its
 * sworker's, then an empty string. The presenter is attached in onCreate and detached in
 * onDestroy. The remark is sent on the keyboard's Done action, and again on finish when the text
 * differs from the loaded remark.
 */
package com.eltara.courier.newcourier.module.friends

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.FriendDetailActivityBinding
import com.eltara.courier.newcourier.module.friends.entity.Friend

class FriendDetailActivity : BaseViewBindingActivity<FriendDetailActivityBinding>(),
    FriendDetailPresenter.FriendDetailView {

    companion object {
        private const val EXTRA_FRIEND = "EXTRA_FRIEND"

        /**
         * Start the screen with this intent, since onCreate reads the friend only from
         * EXTRA_FRIEND.
         */
        fun newIntent(context: Context, friend: Friend): Intent {
            val intent = Intent(context, FriendDetailActivity::class.java)
            intent.putExtra(EXTRA_FRIEND, friend)
            return intent
        }
    }

    /**
     * Null when the extra is missing: every read uses safe calls, so the screen then shows empty
     * text and the id checks skip all server calls.
     */
    var friend: Friend? = null
    private val presenter: FriendDetailPresenter by lazy { FriendDetailPresenter() }
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(this) }

    override fun createViewBinding(): FriendDetailActivityBinding {
        return FriendDetailActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBind.toolbar.leftView.setOnClickListener { onBackPressed() }
        presenter.attachView(this)

        friend = intent.getSerializableExtra(EXTRA_FRIEND) as Friend?

        val img = friend?.img ?: friend?.sworker?.img ?: ""
        viewBind.ivAvatar.loadCircle(img, R.drawable.ico_photo)

        val name = friend?.name ?: friend?.sworker?.name ?: ""
        viewBind.toolbar.titleView.text = name

        val mktName = friend?.mktName ?: friend?.sworker?.mktName ?: ""
        // For example, name X and mktName Y display as "X(Y)", while an empty or absent mktName
        // shows just X.
        val s = if (TextUtils.isEmpty(mktName)) name else "$name($mktName)"
        viewBind.tvName.text = s

        // The phone shown is the friend's mobile, or else the sworker's working mobile, or else
        // its personal mobile.
        val mobile =
            friend?.mobile ?: friend?.sworker?.workingmobile ?: friend?.sworker?.mobile ?: ""
        viewBind.tvPhone.text = mobile

        val remark = friend?.remark ?: ""
        viewBind.edtRemark.setText(remark)
        // Puts the cursor after the existing remark, using 0 when the remark is null to match the
        // empty text set above.
        viewBind.edtRemark.setSelection(friend?.remark?.length ?: 0)

        viewBind.toolbar.rightView.setOnClickListener {
            ActionSheet()
                .titleText("删除后，将不能继续互相转单")
                .actionItems(listOf("删除"))
                .actionClickListener { _, position ->
                    if (position == 0) {
                        // The -1 fallback together with the > 0 check means a missing friend or a
                        // non-positive id never triggers a delete call.
                        val friendId = friend?.id ?: -1L
                        if (friendId > 0) {
                            presenter.deleteFriend(friendId)
                        }
                    }
                }
                .show(supportFragmentManager, null)
        }
        // Returning true consumes the Done action, and any other action returns false so the
        // default handling still runs.
        viewBind.edtRemark.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendRemark()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun context(): Context {
        return this
    }

    override fun finish() {
        super.finish()
        // Save the remark if it was edited
        if ((friend?.remark ?: "") != viewBind.edtRemark.text.toString()) {
            sendRemark()
        }
    }

    /**
     * Closing here still runs the remark comparison in finish.
     */
    override fun onDeleteFriendSuccess() {
        finish()
    }

    private fun sendRemark() {
        val remark = viewBind.edtRemark.text.toString()
        val friendId = friend?.id ?: -1L
        if (friendId > 0) {
            presenter.remark(friendId, remark)
        }
    }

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

}
