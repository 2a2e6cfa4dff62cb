/*
 * Shows the messages of one message type, which arrives in the intent extras, and loads them from
 * MessageService on a main-thread coroutine scope that onDestroy cancels. onCreate reads the
 * extras first, then builds the title, list and adapter and starts the first load, and only then
 * wires listeners, because initListener needs the adapter made in initData. The status view moves
 * between loading, content, empty and error, and its retry button runs the same load again.
 * Tapping a message opens its action URL and may then report a click statistic.
 */
package com.eltara.courier.message.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ActivityMessageListBinding
import com.eltara.courier.message.model.MessageService
import com.eltara.courier.message.model.bean.MessageDetailExtraData
import com.eltara.courier.message.model.bean.MessageListDetailData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MessageListActivity : BaseViewBindingActivity<ActivityMessageListBinding>() {

    /**
     * SupervisorJob keeps one failed launch, such as a statistics call, from cancelling the scope,
     * so later loads and retries still run.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private lateinit var mAdapter: MessageListAdapter
    /**
     * Starts at 0L but is overwritten in dealSkipData, and stays nullable because the intent may
     * be null.
     */
    private var messageTypeKey: Long? = 0L
    private var messageTypeName: String? = ""

    override fun createViewBinding(): ActivityMessageListBinding {
        return ActivityMessageListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dealSkipData()
        initData()
        initListener()
    }

    private fun dealSkipData() {
        // A missing extra gives 0L here, and the value is null only when there is no intent.
        messageTypeKey = intent?.getLongExtra(EXTRA_MESSAGE_TYPE_KEY, 0L)
        messageTypeName = intent?.getStringExtra(EXTRA_MESSAGE_TYPE_NAME)
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    private fun initData() {
        // Falls back to the default title when the name extra is absent.
        viewBind.viewTitle.activityTitleText.text = messageTypeName ?: "消息列表"
        viewBind.messageRvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = MessageListAdapter()
        viewBind.messageRvList.adapter = mAdapter

        loadMessageListData()
    }

    private fun initListener() {
        viewBind.viewTitle.activityTitleBack.setOnClickListener {
            onBackPressed()
        }
        viewBind.messageListStatusView.setOnRetryClickListener {
            loadMessageListData()
        }
        mAdapter.setOnMessageClickedListener { item, actionUrl, _ ->
            dealMessageClicked(item, actionUrl)
        }
    }

    /**
     * 处理消息item插击事件
     */
    private fun dealMessageClicked(item: MessageListDetailData, actionUrl: String?) {
        //进行跳转
        if (!TextUtils.isEmpty(actionUrl)) {
            try {
                // Any value beginning with "http", including https, opens as a web page; anything
                // else is treated as a fully qualified activity class name, and an unknown name
                // throws into the catch below.
                if (actionUrl!!.startsWith("http")) {
                    WebHelper.openWeb(this, actionUrl)
                } else {
                    startActivity(Intent(
                        this,
                        Class.forName(actionUrl)
                    ))
                }
                //进行数据统计
                val detailExtraData: MessageDetailExtraData? = Gson().fromJson(item.extmsg, MessageDetailExtraData::class.java)
                // The statistic is considered only after navigation has started, and only when
                // extmsg parses to an object whose isStatistics flag is set.
                detailExtraData?.let {
                    if (it.isStatistics) {
                        messageStatistics(item)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                toast("跳转失败，请联系客服")
            }
        }
    }

    /**
     * 获取消息列表数据
     */
    private fun loadMessageListData() {
        // Exceptions from getMessageListData land in this handler, which reports them and switches
        // the status view to error.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
            viewBind.messageListStatusView.showError()
        }) {
            viewBind.messageListStatusView.showLoading()
            val tempData = MessageService.getMessageListData(messageTypeKey ?: 0L)
            // An empty result leaves the adapter's earlier rows in place and shows only the empty
            // state.
            if (tempData.isNotEmpty()) {
                mAdapter.replaceData(tempData)
                viewBind.messageListStatusView.showContent()
            } else {
                viewBind.messageListStatusView.showEmpty()
            }
        }
    }

    /**
     * 上报消息点击数据统计
     */
    private fun messageStatistics(item: MessageListDetailData) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            // Sends the current type key and name with the item so the click is counted against
            // this list.
            MessageService.messageStatistics(
                item.id?.toLong(),
                item.title,
                item.busType,
                messageTypeKey,
                messageTypeName
            )
        }
    }

    companion object {
        private const val EXTRA_MESSAGE_TYPE_KEY = "EXTRA_MESSAGE_TYPE_KEY"
        private const val EXTRA_MESSAGE_TYPE_NAME = "EXTRA_MESSAGE_TYPE_NAME"

        /**
         * The keys written here are the same ones dealSkipData reads back, so callers should start
         * this screen through this method.
         */
        fun getMessageListIntent(context: Context, messageTypeKey: Long, messageTypeName: String?): Intent {
            return Intent(context, MessageListActivity::class.java)
                .putExtra(EXTRA_MESSAGE_TYPE_KEY, messageTypeKey)
                .putExtra(EXTRA_MESSAGE_TYPE_NAME, messageTypeName)
        }
    }
}
