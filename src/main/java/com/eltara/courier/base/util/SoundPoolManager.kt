/*
 * Plays short voice prompts for a fixed set of text keys. Each key maps to a raw audio resource
 * and is played through a SoundPool that allows one stream at a time. The first request for a key
 * loads its resource and records the sample id in two maps kept in step; the load-complete
 * listener plays the sample only if that key is still the latest request. Later requests for the
 * same key play the cached sample id directly. playSound relies on the context and listener set up
 * by the Context constructor, which the companion singleton uses.
 */
package com.eltara.courier.base.util

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.text.TextUtils
import android.util.SparseArray
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.R
import com.eltara.courier.base.ext.toast
import kotlin.LazyThreadSafetyMode

class SoundPoolManager() {
    private lateinit var context: Context
    private var priority = 1

    /**
     * Written inside the synchronized block but read by the load-complete listener outside it, so
     * it is volatile to keep the latest request visible there.
     */
    @Volatile
    private var currentPlaySoundText: String = ""
    /**
     * Two-way lookup between key and sample id: if load returns 3 for key T, this holds T to 3 and
     * soundIdToTextMap holds 3 to T.
     */
    private val textToSoundIdMap = mutableMapOf<String, Int>()
    private val soundIdToTextMap = SparseArray<String>()

    // 文字与对应声音资源
    private val soundResMap = linkedMapOf(
        "入库成功" to R.raw.ru_ku_success,
        "拍照出库" to R.raw.pai_zhao_chu_ku,
        "出库成功" to R.raw.chu_ku_success,
        "出库失败" to R.raw.chu_ku_failure,
        "退回件出库" to R.raw.tui_hui_jian_chu_ku,
        "退回件出库成功" to R.raw.tui_hui_jian_chu_ku_success,
        "扫描出库" to R.raw.scan_chu_ku,
        "签收出库成功" to R.raw.qian_shou_chu_ku_success,
        "请说出手机号码" to R.raw.please_tell_phone,
        "未查询到该包裹" to R.raw.search_the_package_null,
        "该包裹已在库内" to R.raw.package_yi_zai_ku_nei,
        "重复录入" to R.raw.repeat_input,
        "请录入正确手机号" to R.raw.please_input_correct_phone,
        "请录入正确订单号" to R.raw.please_input_correct_order_num,
        "请补充快递品牌" to R.raw.please_add_express_brand,
        "请录入包裹编码" to R.raw.please_add_package_code,
        "入库失败" to R.raw.input_fail,
        "该包裹已出库" to R.raw.outputted,
        "新订单1" to R.raw.new_order_1,
        "新订单2" to R.raw.new_order_2,
        "新订单3" to R.raw.new_order_3,
        "新订单4" to R.raw.new_order_4,
        "新订单5" to R.raw.new_order_5,
        "新订单6" to R.raw.new_order_6,
        "新订单7" to R.raw.new_order_7,
        "新订单8" to R.raw.new_order_8,
        "新订单9" to R.raw.new_order_9,
        "新订单10" to R.raw.new_order_10,
        "新订单n" to R.raw.new_order_n
    )

    /**
     * Created on first use, under a lock, so the Context constructor and the first playSound share
     * one pool.
     */
    private val soundPoolInstance: SoundPool by lazy(mode  = LazyThreadSafetyMode.SYNCHRONIZED) {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC) // 表示音频为音乐类型
            .setUsage(AudioAttributes.USAGE_MEDIA) //表示媒体类型
            .build()
        SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    constructor(context: Context) : this() {
        this.context = context
        initSoundPoolData()
    }

    fun playSound(text: String) {
        // Keys missing from soundResMap are ignored without any sound or message.
        if (soundResMap.containsKey(text)) {
            synchronized(this) {
                //记住当前要播放的声音
                //这个变量的值要和加载完成回调中的id转换成的text进行比较，如果相同就播放
                currentPlaySoundText = text
                val id = textToSoundIdMap[text]
                //要播放声音前先调用autoPause()暂停池子中当前的音源，因为要播放新的声音
                soundPoolInstance.autoPause()
                // A null or 0 id means no sample is recorded for this key yet, so it must be
                // loaded first.
                if (null == id || id == 0) { //播放新声音
                    // Loading is asynchronous, so nothing plays here; the listener in
                    // initSoundPoolData plays the sample once it is ready.
                    soundPoolInstance.load(context, soundResMap[text]!!, 1).also {
                        //载入指定资源，资源加载好会执行回调函数
                        //为了下次播放同一段音是可以直接播放，需要维护textToSoundIdMap和soundIdToTextMap
                        textToSoundIdMap[text] = it
                        soundIdToTextMap.put(it, text)
                    }
                } else { //重复播放
                    // SoundPool.play returns 0 when it could not start a stream.
                    if (0
                        == soundPoolInstance.play(
                            id,
                            SOUND_PLAY_LEFT_VOLUME,
                            SOUND_PLAY_RIGHT_VOLUME,
                            priority,
                            0,
                            1f
                        )
                    ) {
                        //播放失败时用toast提示文字
                        toast(text)
                    }
                }
            }
        }
    }

    private fun initSoundPoolData() {
        // A status of 0 means the load succeeded; the text check skips samples whose key was
        // replaced by a newer playSound call while loading.
        soundPoolInstance.setOnLoadCompleteListener { pool, sampleId, status ->
            //加载成功且仍是最后一次要播放的声音时才播放
            if (status == 0 && TextUtils.equals(
                    currentPlaySoundText,
                    soundIdToTextMap[sampleId]
                )
            ) {
                soundPoolInstance.play(
                    sampleId,
                    SOUND_PLAY_LEFT_VOLUME,
                    SOUND_PLAY_RIGHT_VOLUME,
                    priority,
                    0,
                    1f
                )
            }
        }
    }

    companion object {
        private const val SOUND_PLAY_LEFT_VOLUME = 1f
        private const val SOUND_PLAY_RIGHT_VOLUME = 1f

        /**
         * App-wide instance built once from the application context.
         */
        val soundPoolManager: SoundPoolManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SoundPoolManager(BaseApplication.get())
        }
    }
}
