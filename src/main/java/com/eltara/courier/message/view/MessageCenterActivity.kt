/*
 * Shows the message center, a list of message categories that reloads from MessageService each
 * time the screen resumes, with a status view that switches between loading, content, empty and
 * error. onCreate runs initData before initListener because initListener registers the type-click
 * callback on the adapter that initData creates. Loads run in uiScope on the main thread, and the
 * scope is cancelled in onDestroy so a pending load stops touching the views. Tapping a category
 * opens its message list, a web page, or an activity named by its url.
 */
package com.eltara.courier.message.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityMessageCenterBinding
import com.eltara.courier.message.model.MessageService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 *  消息中心页
 **/
class MessageCenterActivity : BaseViewBindingActivity<ActivityMessageCenterBinding>() {

    private lateinit var mAdapter: MessageCenterAdapter
    /**
     * SupervisorJob stops one failed load from cancelling the scope, so a retry or a later resume
     * can still launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override fun createViewBinding() = ActivityMessageCenterBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate refreshes the categories whenever the user returns
        // to this screen.
        loadMessageCenterData()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        viewBind.viewTitle.activityTitleText.text = "消息中心"
        viewBind.messageCenterRvList.layoutManager = LinearLayoutManager(this)
        mAdapter = MessageCenterAdapter()
        viewBind.messageCenterRvList.adapter = mAdapter
    }

    companion object {
        fun getMessageCenterIntent(context: Context): Intent {
            return Intent(context, MessageCenterActivity::class.java)
        }
    }

    private fun loadMessageCenterData() {
        // Any exception from the fetch comes here, so the status view shows error instead of
        // staying on loading.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            viewBind.messageCenterStatusView.showError()
        }) {
            viewBind.messageCenterStatusView.showLoading()
            MessageService.getMessageCenterData().also {
                // An empty result leaves the adapter's previous rows in place and only switches
                // the status view to empty.
                if (it.isNotEmpty()) {
                    mAdapter.replaceData(it)
                    viewBind.messageCenterStatusView.showContent()
                } else {
                    viewBind.messageCenterStatusView.showEmpty()
                }
            }
        }
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }

        viewBind.messageCenterStatusView.setOnRetryClickListener {
            loadMessageCenterData()
        }

        mAdapter.setOnTypeClickedListener {
            // TextUtils.isEmpty is true for null as well as an empty string, so url is non-null in
            // the else branch, which the !! below relies on.
            if (TextUtils.isEmpty(it.url)) {
                startActivity(MessageListActivity.getMessageListIntent(this, it.tagId, it.tag))
            } else {
                // url is either a web address or the class name of an activity to open
                try {
                    // A url beginning with "http" opens through WebHelper, and anything else is
                    // loaded as a class name and started as an activity.
                    if (it.url!!.startsWith("http")) {
                        WebHelper.openWeb(this, it.url)
                    } else {
                        startActivity(Intent(this, Class.forName(it.url ?: "")))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "跳转失败，请联系客服".toast()
                }
            }
        }
    }
}
