/*
 * Turns the speech SDK's named events into IReCogListener callbacks and tracks recognition state.
 * onEvent parses each event's JSON params. It keeps the latest final text until asr.finish hands
 * it to onResult or reports an error instead. It passes the success flag to the exit hook at
 * asr.exit and ends every event with a volume update. Status names recorded at asr.ready and
 * asr.exit drive isListening.
 */
package com.vellarex.baidu.asr.listener

import com.baidu.speech.EventListener
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ReCogEventAdapter(private val reCogListener: IReCogListener?) : EventListener {

    /**
     * Set at asr.finish: false on error, otherwise onResult's return value. It is read by the exit
     * hook at asr.exit.
     */
    private var reCogSuccess = false
    private var volumePercent = 0
    private var volume = 0
    /**
     * Latest final text, cleared at asr.ready, so a session without a final result hands an empty
     * string to onResult.
     */
    private var result = ""
    /**
     * Name of the last asr.ready or asr.exit event; it stays empty until the first of them.
     */
    private var currentStatus = ""

    override fun onEvent(name: String?, params: String?, data: ByteArray?, offset: Int, length: Int) {
        Timber.d("name:$name; params:$params")
        when (name) {
            "asr.partial" -> {
                //识别过程
                val adapterResult = RecogResult.parseJson(params)
                //最终结果
                when {
                    // Only a non-empty final result replaces the stored text, so if several finals
                    // arrive, onResult gets the last one.
                    adapterResult.isFinalResult -> {
                        if (adapterResult.resultsRecognition.isNotEmpty()) {
                            result = adapterResult.resultsRecognition[0]
                            reCogListener?.onPartialResult(adapterResult.resultsRecognition[0], true)
                        }
                    }
                    //阶段结果(非最终结果)
                    adapterResult.isPartialResult -> {
                        reCogListener?.onPartialResult(adapterResult.resultsRecognition[0], false)
                    }
                    //Nlu结果
                    adapterResult.isNluResult -> {
                    }
                }
            }
            //识别结束,判断成功或失败
            "asr.finish" -> {
                val reCogResult = RecogResult.parseJson(params)
                reCogSuccess = if (reCogResult.hasError()) {
                    val errorCode = reCogResult.error
                    val subErrorCode = reCogResult.subError
                    Timber.d("onError>>>$params\nerrorCode${errorCode}\nsubErrorCode$subErrorCode")
                    reCogListener?.onRecognizerError(errorCode, subErrorCode)
                    false
                } else {
                    reCogListener?.onResult(result)!!
                }
            }
            "asr.begin" -> {
                Timber.d("检测到用户的已经开始说话")
            }
            "asr.end" -> {
                Timber.d("检测到用户的已经停止说话或者ASR_STOP 输入事件调用后")
                reCogListener?.onEndOfSpeech()
            }
            "asr.ready" -> {
                // Clearing here stops a previous session's text from reaching onResult.
                result = ""
                currentStatus = name
                //引擎准备完毕
                reCogListener?.onBeginOfSpeech()
            }
            "asr.exit" -> {
                //识别结束(引擎空闲)
                val startNextASR = onAsrExitListener?.invoke(reCogSuccess) ?: false
                // When the hook returns true, currentStatus is left unchanged, so isListening
                // stays true after a preceding asr.ready. With no hook, the status becomes
                // asr.exit.
                if (startNextASR) {
                    Timber.d("startNextASR ---- %s", startNextASR)
                } else {
                    currentStatus = name
                }
            }
            "asr.volume" -> {
                val volumeJson = parseVolumeJson(params)
                Timber.d("volumePercent ---- ${volumeJson.volumePercent}")
                Timber.d("volume ---- ${volumeJson.volume}")
                //实时音量变化
                reCogListener?.onVolumeChanged(volumeJson.volumePercent, volumeJson.volume)
            }
            "asr.loaded" -> {
                Timber.d("离线命令词资源加载成功")
            }
            "asr.unloaded" -> {
                Timber.d("离线命令词资源释放成功")
            }
            "asr.long-speech.finish" -> {
                Timber.d("长语音识别结束")
            }
            "asr.audio" -> {
                // Only logs a mismatch between the buffer size and the length argument; the audio
                // bytes are not used.
                if (data != null && data.size != length) {
                    Timber.d("internal error: asr.audio callback data length is not equal to length param")
                }
            }
            else -> {
                Timber.d("")
            }
        }
        //实时音量变化
        if (name == "asr.volume") {
            // Runs after the when block for every event. asr.volume refreshes the cached values,
            // and any other event resends the previous ones, which are 0 and 0 before the first
            // volume event.
            val volumeJson = parseVolumeJson(params)
            Timber.d("volumePercent ---- ${volumeJson.volumePercent}")
            Timber.d("volume ---- ${volumeJson.volume}")
            volumePercent = volumeJson.volumePercent
            volume = volumeJson.volume
            //实时音量变化
            reCogListener?.onVolumeChanged(volumeJson.volumePercent, volumeJson.volume)
        } else {
            //保持上一次音量值
            reCogListener?.onVolumeChanged(volumePercent, volume)
        }
    }

    /**
     * Caught JSON errors are printed and not rethrown, so unread fields stay -1. For example,
     * {"volume-percent":40,"volume":1200} yields 40 and 1200.
     */
    private fun parseVolumeJson(jsonStr: String?): Volume {
        val volume = Volume()
        volume.originalJson = jsonStr
        try {
            val json = JSONObject(jsonStr)
            volume.volumePercent = json.getInt("volume-percent")
            volume.volume = json.getInt("volume")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return volume
    }

    /**
     * True only while the last recorded status is asr.ready.
     */
    fun isListening() = currentStatus.isNotEmpty() && currentStatus == "asr.ready"

    /**
     * Called at asr.exit with the success flag; its return value decides whether currentStatus is
     * updated.
     */
    private var onAsrExitListener: ((reCogSuccess: Boolean) -> Boolean)? = null

    fun setOnAsrExitListener(listener: (reCogSuccess: Boolean) -> Boolean) {
        onAsrExitListener = listener
    }

    private class Volume {
        internal var volumePercent = -1
        internal var volume = -1
        internal var originalJson: String? = null
    }
}
