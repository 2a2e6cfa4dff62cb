/*
 * Creates a SoundPool that plays at most one stream at a time on the ring stream.
 */
package com.eltara.courier.order.view

import android.media.AudioManager
import android.media.SoundPool

internal object SoundPoolFactory : () -> SoundPool{

    override fun invoke(): SoundPool {
        return SoundPool(1, AudioManager.STREAM_RING,0)
    }
}
