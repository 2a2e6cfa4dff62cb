package com.eltara.ai.voice

/**
 * 语音识别配置类
 * @param enableLoopRecognition 是否启用循环识别，默认 true
 * @param sentenceSeparator 句子分隔符，默认 "。"
 * @param statisticsScene 统计场景标识，默认 "AI语音识别"
 * @param enableStatistics 是否启用统计，默认 true
 * @param logTag 日志标签，默认 "VoiceRecognition"
 */
data class VoiceRecognitionConfig(
    val enableLoopRecognition: Boolean = true,
    val sentenceSeparator: String = "。",
    val statisticsScene: String = "AI语音识别",
    val enableStatistics: Boolean = true,
    val logTag: String = "VoiceRecognition"
)
