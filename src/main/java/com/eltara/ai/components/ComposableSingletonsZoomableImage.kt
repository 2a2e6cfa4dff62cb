/*
 * Provides two shared composables for an async image: one shows a loading indicator while the
 * image loads, the other shows an error placeholder when loading fails.
 */
package com.eltara.ai.components

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object `ComposableSingletons$ZoomableImageKt` {
    internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ElegantLoadingIndicator()
    }

    internal val lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        ImageErrorPlaceholder()
    }
}
