/*
 * Exposes one shared composable that shows a wave-dots streaming indicator inside an animated
 * visibility block.
 */
package com.eltara.ai.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$MsgViewKt` {
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        StreamingIndicator(style = LoadingStyle.WAVE_DOTS)
    }
}
