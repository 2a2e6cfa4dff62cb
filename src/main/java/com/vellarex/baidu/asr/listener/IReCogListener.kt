/*
 * Callback contract for a speech-recognition adapter: speech start and end, errors, volume, and
 * partial and final text; onResult's return value marks success.
 */
package com.vellarex.baidu.asr.listener

interface IReCogListener {

    //识别开始回调
    fun onBeginOfSpeech()

    //识别结束回调
    fun onEndOfSpeech()

    //识别结果+错误码
    fun onRecognizerError(errorCode: Int, subErrorCode: Int)

    //识别结果+文字
    fun onResult(result: String): Boolean //返回值作为本次识别是否成功

    //识别音量变化
    fun onVolumeChanged(volumePercent: Int, volume: Int)

    fun onPartialResult(result: String, isFinal: Boolean)
}
