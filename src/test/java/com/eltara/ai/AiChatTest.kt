/*
 * Drives AIViewModel through a fake courier server. Each test builds AiActivity to get its view
 * model, serves an empty history page, queues SSE bodies under the chat path and sends questions.
 * Helpers poll the view model's uiState and the server's record of sent requests, advancing the
 * Robolectric main looper while real threads handle the network. Login data set before each test
 * supplies the user id that appears in request queries.
 */
package com.eltara.ai

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.eltara.ai.model.MessageTypeEnum
import com.eltara.ai.model.TextReqMsgBody
import com.eltara.ai.vm.AIViewModel
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.home.CourierServer
import com.eltara.courier.pojo.login.LoginData
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

private const val CHAT = "/gpt/v1/chat-messages"
private const val LIKE = "/gpt/v1/like"

/** The courier asks the AI assistant; the answer streams in over SSE from /gpt/v1/chat-messages. */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {
    /**
     * Holds canned replies per path, as whole MockResponses in responses or plain bodies in
     * answers, and records every request the app sends.
     */
    @get:Rule
    val server = CourierServer()

    @Before
    fun setUp() {
        // userId 55 is the value the rating request must carry as its user query parameter.
        LoginData.getInstance().parseLoginBean("""{"courierId":"7","token":"t","companyName":"x","userId":"55"}""")
    }

    /**
     * Polls every 20 ms for at most 15 s. Each round runs main-looper tasks due in the next 20 ms
     * of fake time, then sleeps 20 ms of real time so background threads can deliver. The final
     * assertion fails the test if the condition was never met.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("state not reached", cond())
    }

    /** Waits for [count] requests to [path] without running the main looper: the rated answer's frames never settle. */
    private fun awaitSent(path: String, count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (server.sent(path).size < count && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    /**
     * Each event becomes one SSE frame, "data: <json>" followed by a blank line, so sse(a, b)
     * yields two frames that are read in order.
     */
    private fun sse(vararg events: String) = MockResponse()
        .setHeader("Content-Type", "text/event-stream")
        .setBody(events.joinToString("") { "data: $it\n\n" })

    private fun answer(conv: String, text: String) =
        """{"event":"agent_message","conversation_id":"$conv","message_id":"m1","answer":"$text"}"""

    private fun end(conv: String) = """{"event":"message_end","conversation_id":"$conv","message_id":"m1"}"""

    /**
     * True once sending and streaming have both stopped, the list has exactly size messages and
     * the last one has a non-empty answer. After the first question, answered(2) means the list
     * holds the question and its reply.
     */
    private fun AIViewModel.answered(size: Int) = uiState.value.let {
        !it.isSending && !it.isStreamingResponse && it.msgList.size == size && it.msgList.last().answer?.isNotEmpty() == true
    }

    private fun startedViewModel(): AIViewModel {
        // An empty first page of history, so the list starts with only the welcome message.
        server.answers["/gpt/v1/messages"] = """{"limit":5,"has_more":false,"data":[]}"""
        // ViewModelProvider on the set-up activity returns the same view model that the activity
        // itself uses.
        val vm = ViewModelProvider(Robolectric.buildActivity(AiActivity::class.java).setup().get())[AIViewModel::class.java]
        vm.loadMessages()
        waitFor { vm.uiState.value.isFirstLoadingComplete }
        return vm
    }

    @Test
    fun questionIsAnsweredAndFollowUpKeepsTheConversation() {
        val vm = startedViewModel()
        assertEquals(MessageTypeEnum.WELCOME.value, vm.uiState.value.msgList.single().msgtype)
        assertTrue(server.sent("/gpt/v1/messages").first().path!!.startsWith("/gpt/v1/messages?"))

        // The first frame is only a think block and the second is the answer, so the reply must
        // split into thinkingContent and bodyContent.
        server.responses[CHAT] = sse(answer("c9", "<think>fee rules</think>"), answer("c9", "Ask the sender to pay by QR."), end("c9"))
        vm.sendTextMessage(TextReqMsgBody("如何收款？"))
        waitFor { vm.answered(2) }
        val ask = server.sent(CHAT).first()
        assertEquals("/gpt/v1/chat-messages", ask.path)
        val body = ask.body.clone().readUtf8()
        // The first question carries an empty conversation_id. The c9 from the stream is then
        // saved in UserPref and sent with the follow-up.
        assertTrue(body, body.contains("\"query\":\"如何收款？\"") && body.contains("\"conversation_id\":\"\""))
        val (question, reply) = vm.uiState.value.msgList
        assertEquals("如何收款？", question.query)
        assertEquals("Ask the sender to pay by QR.", reply.bodyContent)
        assertEquals("fee rules", reply.thinkingContent)
        assertEquals("c9", UserPref.getString("conversationId", ""))

        server.responses[CHAT] = sse(answer("c9", "Yes."), end("c9"))
        vm.sendTextMessage(TextReqMsgBody("可以退款吗？"))
        waitFor { vm.answered(4) }
        assertTrue(server.sent(CHAT)[1].body.clone().readUtf8().contains("\"conversation_id\":\"c9\""))
        assertEquals("Yes.", vm.uiState.value.msgList.last().bodyContent)
    }

    @Test
    fun questionIsSentAfterTheScreenStartsAgainWithNoMoreHistory() {
        val vm = startedViewModel()
        // AiActivity.onCreate on the kept view model (e.g. after a rotation), then the list asks for history again.
        vm.startGetData()
        vm.loadMessages()
        server.responses[CHAT] = sse(answer("c5", "Yes."), end("c5"))
        vm.sendTextMessage(TextReqMsgBody("在吗？"))
        waitFor { vm.answered(2) }
        assertEquals("在吗？", vm.uiState.value.msgList.first().query)
    }

    @Test
    fun serverErrorEventShowsTheErrorAndRetrySendsTheSameQuestion() {
        val vm = startedViewModel()
        // The only frame is an error event, with no answer and no message_end.
        server.responses[CHAT] = sse("""{"event":"error","code":"quota","status":429,"message":"too many"}""")
        vm.sendTextMessage(TextReqMsgBody("打印机卡纸了怎么办？"))
        waitFor { vm.uiState.value.sseError != null }
        assertEquals("数据解析失败：错误码: quota, HTTP状态: 429, 详情: too many", vm.uiState.value.sseError)
        // The loading placeholder must be gone once the error is shown.
        assertTrue(vm.uiState.value.msgList.none { it.msgtype == MessageTypeEnum.LOADING.value })

        server.responses[CHAT] = sse(answer("c1", "Open the cover."), end("c1"))
        // Resends the failed question without the caller passing it again, and sseError is cleared
        // once the answer arrives.
        vm.retrySendMessage()
        waitFor { vm.uiState.value.msgList.any { it.bodyContent == "Open the cover." } }
        assertTrue(server.sent(CHAT)[1].body.clone().readUtf8().contains("\"query\":\"打印机卡纸了怎么办？\""))
        assertEquals(null, vm.uiState.value.sseError)
    }

    @Test
    fun sendingWhileAnAnswerStreamsIsRefused() {
        val vm = startedViewModel()
        server.responses[CHAT] = sse(answer("c2", "Working"), end("c2"))
        vm.sendTextMessage(TextReqMsgBody("first"))
        // Called right after the first send, while that answer is still pending, so this second
        // send must be dropped.
        vm.sendTextMessage(TextReqMsgBody("second"))
        waitFor { vm.answered(2) }
        // ifEmpty drops messages whose query is empty, such as the reply, which leaves only what
        // the user asked.
        assertEquals(listOf("first"), vm.uiState.value.msgList.mapNotNull { it.query?.ifEmpty { null } })
        // Two requests in all: the history load and the first question.
        assertEquals(2, server.requests.size)
    }

    @Test
    fun tappingTheSameRatingAgainClearsIt() {
        val vm = startedViewModel()
        server.responses[CHAT] = sse(answer("c3", "OK"), end("c3"))
        vm.sendTextMessage(TextReqMsgBody("q"))
        waitFor { vm.answered(2) }
        val reply = vm.uiState.value.msgList.last()

        server.answers[LIKE] = "{}"
        // The rating must show in the state at once, before the request is checked.
        vm.submitRating(reply.id, "like")
        assertEquals("like", vm.uiState.value.msgList.last().feedback?.rating)
        awaitSent(LIKE, 1)
        assertEquals("/gpt/v1/like?user=55&id=m1&rating=like", server.sent(LIKE)[0].path)
        // A second tap with the same value clears the rating locally and sends an empty rating
        // parameter.
        vm.submitRating(reply.id, "like")
        assertEquals(null, vm.uiState.value.msgList.last().feedback?.rating)
        awaitSent(LIKE, 2)
        assertEquals("/gpt/v1/like?user=55&id=m1&rating=", server.sent(LIKE)[1].path)
    }
}
