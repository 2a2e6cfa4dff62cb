/*
 * Takes MQTT messages, parses each payload as JSON and keeps only those whose "topic" starts with
 * "/msg/p2p", turning them into IMMessage objects. All of this work is posted to the
 * "msg_receiver" handler rather than run on the caller's thread. Read receipts update the receipt
 * cache and notify listeners. Other messages go through HistoryMsgHelper.insertOrUpdate, and only
 * when it returns false are they broadcast, passed to the recent-session cache and possibly shown
 * as a system notification.
 */
package com.kd100.imlib.impl

import android.os.Handler
import android.text.TextUtils
import com.kd100.imlib.Handlers
import com.kd100.imlib.SDKCache
import com.kd100.imlib.impl.cache.RecentSessionCache
import com.kd100.imlib.invocation.NotificationCenter
import com.kd100.imlib.persist.HistoryMsgDao
import com.kd100.imlib.persist.IMDatabase
import com.kd100.imlib.persist.SessionDao
import com.kd100.imlib.sdk.msg.MessageBuilder
import com.kd100.imlib.sdk.msg.constant.MsgTypeEnum
import com.kd100.imlib.sdk.msg.model.IMMessage
import com.kd100.imlib.sdk.msg.model.MessageReceipt
import com.kd100.imlib.session.MessageReceiptCache
import org.eclipse.paho.mqttv5.common.MqttMessage
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object MessageReceiver {

    /**
     * Every incoming message is handled through this handler, so parsing, database work and
     * notifications stay off the MQTT caller's thread.
     */
    private val sReceiverHandler: Handler = Handlers.getInstance().newHandler("msg_receiver")

    @JvmStatic
    fun onReceiveMessages(message: MqttMessage) {
        sReceiverHandler.post {
            val imMessage = convertToMessages(message)
            imMessage?.let {

                // A read reply carries the session and the time up to which it was read. It is
                // only cached and broadcast, and never goes through history storage.
                if (imMessage.msgType == MsgTypeEnum.read) {//已读消息回执
                    Timber.d("收到已读应答消息")
                    val list = arrayListOf<MessageReceipt>(
                        MessageReceipt(
                            imMessage.sessionId,
                            imMessage.time
                        )
                    )
                    MessageReceiptCache.getInstance().setReadReceipts(list)
                    // 通知已读回执
                    NotificationCenter.notifyMessageReceipt(list)
                } else {
                    handleReceivedMessage(imMessage)
                }
            }
        }
    }

    //将MQTT返回信息转换成消息实体IMMessage
    private fun convertToMessages(mqttMessage: MqttMessage): IMMessage? {
        val payload = mqttMessage.payload
        try {
            // The payload bytes are decoded with the platform default charset. Malformed JSON is
            // caught below, so the method returns null instead of throwing.
            val json = JSONObject(String(payload))
            if (isP2PMessage(json)) {
                return MessageBuilder.createFromJson(json)
            } else {
                return null
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    //判断是否是p2p类型消息
    private fun isP2PMessage(json: JSONObject): Boolean {
        val topic = json.optString("topic")
        // optString gives "" when "topic" is missing, so such payloads are rejected here.
        return topic.isNotEmpty() && topic.startsWith("/msg/p2p")
    }

    private fun msgDao(): HistoryMsgDao = IMDatabase.getInstance().historyMsgDao()

    private fun sessionDao(): SessionDao = IMDatabase.getInstance().sessionDao()

    private fun handleReceivedMessage(message: IMMessage) {
        val insertOrUpdate = HistoryMsgHelper.insertOrUpdate(message)

        // A true result means the message is dropped here, with no broadcast, no cache update and
        // no notification.
        if (insertOrUpdate) {// 被过滤
            return
        }

        // 通知
        NotificationCenter.notifyReceiveMessage(arrayListOf(message))
        // 保留最近的消息

        RecentSessionCache.getInstance().handleOnMessageArrived(message)

        if (canShowNotification(message.sessionId)) {
            SDKCache.getOptions().messageNotifier.showNotification(message.sessionId, message)
        }
    }

    private fun canShowNotification(sessionId: String): Boolean {
        // A notification is suppressed only while the user is in a chat with exactly this session.
        // For example, chatting with "a" while a message from "b" arrives still notifies if
        // ifCreateNotification() is true.
        return !(isInChatting() && isChattingWith(sessionId))
                && SDKCache.ifCreateNotification()
    }

    private fun isChattingWith(account: String?): Boolean {
        return TextUtils.equals(SDKCache.getChattingAccount(), account)
    }

    private fun isInChatting(): Boolean {
        val chattingAccount = SDKCache.getChattingAccount()
        // A null, empty or "all" chatting account counts as not being in a chat.
        return !chattingAccount.isNullOrEmpty() && "all" != chattingAccount
    }
}
