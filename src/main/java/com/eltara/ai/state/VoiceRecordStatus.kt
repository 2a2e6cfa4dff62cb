/*
 * Lists voice recording stages, from closed through recording to cancelled or sent.
 */
package com.eltara.ai.state

/**
 * 语音录制状态
 */
enum class VoiceRecordStatus {
    CLOSE,
    RECORDING,
    CANCELLING_STATE, //即将取消状态
    CANCELLED_SEND, //取消发送
    SEND
}
