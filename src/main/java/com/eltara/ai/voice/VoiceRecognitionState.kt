/*
 * Accumulates speech recognition text sentence by sentence and tracks a recording timer that
 * counts down from 60 seconds, all held as Compose state so readers recompose on change. Callers
 * feed partial text through updateCurrentSentence, mark a finished sentence with
 * markSentenceComplete (held as pending), and call startNewSentence when the next one begins,
 * which moves the pending sentence into completedSentences once. Timing needs startTiming first
 * and then repeated updateDuration calls. getFinalResult joins completed, pending and current text
 * with trailing punctuation, and reset clears only the text fields, not the timer.
 */
package com.eltara.ai.voice

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 语音识别状态管理类
 * 负责管理录音计时、识别结果累积等状态
 */
class VoiceRecognitionState {
    // 识别结果累积
    var completedSentences by mutableStateOf("")
        private set

    var currentSentence by mutableStateOf("")
        private set

    var pendingSentence by mutableStateOf("")
        private set

    /**
     * Set when a pending sentence has been flushed, so later startNewSentence calls for the same
     * new sentence only replace currentSentence; markSentenceComplete and reset clear it.
     */
    private var hasStartedNewSentence by mutableStateOf(false)

    // 录音计时状态
    var startTime by mutableStateOf(0L)
        private set

    var recordingDuration by mutableStateOf(0)
        private set

    var showCountdown by mutableStateOf(false)
        private set

    var remainingTime by mutableStateOf(0)
        private set

    /**
     * 获取完整的识别文本（用于显示）
     */
    fun getDisplayText(): String {
        // pendingSentence is not added here because after markSentenceComplete it equals
        // currentSentence, and after startNewSentence it is already in completedSentences.
        return completedSentences + currentSentence
    }

    /**
     * 检查是否有识别内容
     */
    val hasContent: Boolean
        get() = completedSentences.isNotEmpty() || currentSentence.isNotEmpty()

    /**
     * 开始计时
     */
    fun startTiming() {
        startTime = System.currentTimeMillis()
        recordingDuration = 0
        showCountdown = false
        remainingTime = 0
    }

    /**
     * 更新录音时长
     */
    fun updateDuration(): Int {
        // startTime stays 0 until startTiming runs, so before that the duration is returned
        // unchanged.
        if (startTime > 0) {
            // Whole seconds, truncated: 59,900 ms elapsed gives 59.
            recordingDuration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            // Example: 52 s elapsed gives 8 remaining and the countdown shows; at 60 s or more
            // remaining is 0 or negative and the countdown hides.
            val remaining = 60 - recordingDuration
            remainingTime = remaining
            // 只在剩余1-10秒时显示倒计时
            showCountdown = remaining <= 10 && remaining > 0
        }
        return recordingDuration
    }

    /**
     * 停止计时
     */
    fun stopTiming() {
        // Only hides the countdown; startTime is kept, so later updateDuration calls keep counting
        // from the same start.
        showCountdown = false
    }

    /**
     * 更新当前识别句子
     */
    fun updateCurrentSentence(text: String) {
        currentSentence = text
    }

    /**
     * 标记当前句子完成
     */
    fun markSentenceComplete(text: String) {
        // The sentence is kept as pending for the next flush and also as current so getDisplayText
        // still shows it.
        pendingSentence = text
        currentSentence = text
        hasStartedNewSentence = false
    }

    /**
     * 开始新的识别句子
     * @param text 新的识别文本
     * @param separator 分隔符
     * @return 是否成功开始新句子
     */
    fun startNewSentence(text: String, separator: String = ""): Boolean {
        // Pending text was already flushed for this sentence, so only the partial text is replaced
        // and false is returned.
        if (hasStartedNewSentence) {
            currentSentence = text
            return false
        }

        // 将待确定句子添加到已完成结果
        if (pendingSentence.isNotEmpty()) {
            // Example: pending "你好" with separator "，" makes completedSentences end in "你好，".
            completedSentences += pendingSentence + separator
            pendingSentence = ""
            hasStartedNewSentence = true
        }
        currentSentence = text

        return true
    }

    /**
     * 获取最终结果
     * @param separator 句子末尾没有标点时追加的分隔符
     */
    fun getFinalResult(separator: String = "。"): String {
        // Example: completed "你好，", pending empty, current "今天" gives "你好，今天。" with the default
        // separator.
        val finalResult = StringBuilder(completedSentences)

        if (pendingSentence.isNotEmpty()) {
            val lastChar = pendingSentence.lastOrNull()
            // Text already ending in one of these marks gets no separator; text ending in any
            // other character gets the separator appended.
            if (lastChar != null && lastChar in "。！？,，.!?；;") {
                finalResult.append(pendingSentence)
            } else {
                finalResult.append(pendingSentence).append(separator)
            }
        }

        // Skipped when current equals pending, as right after markSentenceComplete, so the same
        // sentence is not appended twice.
        if (currentSentence.isNotEmpty() && currentSentence != pendingSentence) {
            val lastChar = currentSentence.lastOrNull()
            if (lastChar != null && lastChar in "。！？,，.!?；;") {
                finalResult.append(currentSentence)
            } else {
                finalResult.append(currentSentence).append(separator)
            }
        }

        return finalResult.toString()
    }

    /**
     * 重置所有状态
     */
    fun reset() {
        // Timing fields are left as they are; startTiming resets them.
        completedSentences = ""
        currentSentence = ""
        pendingSentence = ""
        hasStartedNewSentence = false
    }
}
