/*
 * Wraps the speech recognizer with a one-second coroutine timer that caps a session at 60, streams
 * recognized text into the shared VoiceRecognitionState, and hands the joined transcript out
 * through callbacks. start() builds a main-thread scope, the recognizer with its listener, and the
 * timer; the listener then routes each partial or final result into the state. The final
 * transcript comes either from the timer reaching 60 or from release(), and hasTimedOut keeps
 * release() from sending it a second time. cleanupResources() resets the state and flags, so
 * start() can run again.
 */
package com.eltara.ai.voice

import com.eltara.util.AppInfo
import com.vellarex.baidu.asr.BaiDuVoiceRecognizer
import com.vellarex.baidu.asr.listener.IReCogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 语音识别管理器
 * 负责管理语音识别器的生命周期、计时、结果处理等逻辑
 *
 * @param state 语音识别状态管理器
 * @param config 语音识别配置
 * @param onFinalResult 最终识别结果回调
 * @param onTimeoutAutoSend 超时自动发送回调
 * @param onTooShort 太短提示回调
 */
class VoiceRecognitionManager(
    private val state: VoiceRecognitionState,
    private val config: VoiceRecognitionConfig = VoiceRecognitionConfig(),
    private val onFinalResult: (String) -> Unit,
    private val onTimeoutAutoSend: (() -> Unit)? = null,
    private val onTooShort: (() -> Unit)? = null
) {

    private var recognizer: BaiDuVoiceRecognizer? = null
    private var isStarted = false
    private var isReleased = false
    /**
     * Set only by the timer when it hits the limit; release() reads it to skip both the too-short
     * callback and a second delivery of the result.
     */
    private var hasTimedOut = false
    private var coroutineScope: CoroutineScope? = null
    private var timerJob: Job? = null

    /**
     * 开始录音识别
     */
    fun start() {
        // A repeated start() while a session is running is ignored; isStarted is cleared only in
        // cleanupResources().
        if (isStarted) {
            return
        }

        isStarted = true
        isReleased = false
        hasTimedOut = false

        // SupervisorJob keeps one failing child from cancelling the scope; the timer and its
        // callbacks run on the main dispatcher.
        coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        recognizer = BaiDuVoiceRecognizer(createListener(), config.enableLoopRecognition)
        recognizer?.start()
        state.startTiming()
        startTimer()
    }

    /**
     * 启动计时器（使用协程每秒更新录音时长，最长 60 秒）
     */
    private fun startTimer() {
        // Each pass waits one second, then asks the state for the elapsed duration; once that
        // reaches 60 the result is delivered and the loop breaks, so it fires at most once per
        // session.
        timerJob = coroutineScope?.launch {
            while (isActive) {
                delay(1000)
                val duration = state.updateDuration()
                if (duration >= 60) {
                    // 超过最大录音时间，停止识别并使用已识别的文字
                    hasTimedOut = true
                    state.stopTiming()
                    withContext(Dispatchers.Main) {
                        // If release() already ran, the timer delivers nothing, because release()
                        // has handled the result.
                        if (!isReleased) {
                            recognizer?.stop()
                            val finalResult = state.getFinalResult(
                                separator = config.sentenceSeparator
                            )
                            // A blank transcript is not delivered, but the auto-send callback
                            // below still fires.
                            if (TextProcessor.isNotEmpty(finalResult)) {
                                onFinalResult(finalResult)
                            }
                            // 触发超时自动发送
                            onTimeoutAutoSend?.invoke()
                        }
                    }
                    break
                }
            }
        }
    }

    /**
     * 停止录音识别
     */
    fun stop() {
        recognizer?.stop()
    }

    /**
     * 取消录音识别
     */
    fun cancel() {
        recognizer?.cancel()
    }

    /**
     * 释放资源
     */
    fun release() {
        // Calling release() before start() or a second time does nothing.
        if (!isStarted || isReleased) {
            return
        }

        isReleased = true

        // 停止计时器
        timerJob?.cancel()
        // The timer is cancelled before the duration is read, so no later tick can race with this
        // final handling.
        timerJob = null

        // 计算最终录音时间
        val duration = state.updateDuration()

        // 停止计时
        state.stopTiming()

        // 如果已经超时，不显示太短提示，只清理资源
        if (hasTimedOut) {
            // After a timeout the timer has already sent the result, so only cleanup remains.
            cleanupResources()
            return
        }

        // 检查是否太短
        if (duration < 1) {
            // 录制时间太短，清空对话框并提示
            onTooShort?.invoke()
        } else {
            // 录音时间正常，触发获取最终结果
            val finalResult = state.getFinalResult(separator = config.sentenceSeparator)
            // A duration below 1, for example a release before the first tick, takes the too-short
            // branch above instead of this one.
            if (TextProcessor.isNotEmpty(finalResult)) {
                onFinalResult(finalResult)
            }
        }

        // 清理资源
        cleanupResources()
    }

    /**
     * 清理资源
     */
    private fun cleanupResources() {
        // The recognizer is cancelled, then released, and the state is reset, so a later start()
        // begins with empty text.
        recognizer?.cancel()
        recognizer?.release()
        recognizer = null
        state.reset()
        isStarted = false
        hasTimedOut = false
        // Cancelling the scope also ends the timer coroutine if it is still waiting.
        coroutineScope?.cancel()
        coroutineScope = null
    }

    /**
     * 创建语音识别监听器
     */
    private fun createListener(): IReCogListener {
        return object : IReCogListener {
            override fun onBeginOfSpeech() {
                // 识别开始
            }

            override fun onEndOfSpeech() {
                // 识别结束
            }

            override fun onPartialResult(result: String, isFinal: Boolean) {
                // 实时返回结果
                if (TextProcessor.isEmpty(result)) return

                // A final result gets the separator if it lacks ending punctuation, for example
                // "恢复" becomes "恢复。", and is stored as a completed sentence.
                if (isFinal) {
                    // 最终结果，如果没有以标点结尾，添加分隔符
                    val resultWithSeparator =
                        TextProcessor.addSeparatorIfNeeded(result, config.sentenceSeparator)
                    state.markSentenceComplete(resultWithSeparator)
                } else {
                    // A non-final result matching the pending sentence, with or without its
                    // trailing punctuation, is ignored; any other result starts a new sentence.
                    if (TextProcessor.isNotEmpty(state.pendingSentence)) {
                        // 已有待处理句子，判断是否需要开始新句子
                        // 与待处理句子相同（或仅少了结尾标点）时视为同一句子，不开始新句子
                        if (result == state.pendingSentence ||
                            result == state.pendingSentence.trimEnd(
                                '。', '！', '？', ',', '，', '.', '!', '?', '；', ';'
                            )
                        ) return

                        // 开始新句子
                        state.startNewSentence(result, "")
                    } else {
                        // 没有待处理句子时更新当前句子
                        state.updateCurrentSentence(result)
                    }
                }

            }

            override fun onResult(result: String): Boolean {
                // Usage is counted only when statistics are enabled and some completed text
                // exists; the method always returns true.
                if (config.enableStatistics && TextProcessor.isNotEmpty(state.completedSentences)) {
                    BaiDuVoiceRecognizer.recognizerCount(
                        AppInfo.getDeviceModel(), state.completedSentences, config.statisticsScene
                    )
                }
                return true
            }


            override fun onRecognizerError(errorCode: Int, subErrorCode: Int) {
            }

            override fun onVolumeChanged(volumePercent: Int, volume: Int) {
                // 音量变化
            }
        }
    }
}
