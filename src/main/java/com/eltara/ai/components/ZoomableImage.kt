/*
 * Shows an image loaded from a URL with Coil, and drives its scale and offset from one shared
 * ZoomableImageState that the pinch, double-tap and tap handlers all update. Pinch callbacks feed
 * zoom and pan deltas into the state, and an effect keyed on whether a transform is running calls
 * the bounce-back step after a gesture ends. Tap handlers zoom at the tap point, reset the state,
 * or pass the tap to the caller. The image's graphics layer reads scale and offsets from the
 * state, and a spinner or an error placeholder is shown while loading or after a failure.
 */
package com.eltara.ai.components

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

/**
 * 可缩放、可平移的图片组件。
 *
 * 手势行为同 [ZoomableImageState]：
 * - 双指缩放/平移，松手弹回合法范围
 * - 双击按 [doubleTapScale] 缩放
 * - 已缩放状态下单击复位
 * - 未缩放状态下单击触发 [onSingleTap]
 */
@Composable
fun ZoomableImage(
    imageUrl: String,
    onSingleTap: () -> Unit = {},
    minScale: Float = 0.5f,
    maxScale: Float = 5f,
    doubleTapScale: Float = 2f,
) {
    // 参数校验
    require(minScale > 0f && minScale <= 1f) {
        "minScale must be in range (0, 1], got $minScale"
    }
    // Together with the minScale check, this keeps scale 1 inside the range; for example, the
    // defaults 0.5, 5 and 2 pass, while doubleTapScale 6 with maxScale 5 throws
    // IllegalArgumentException.
    require(maxScale >= 1f) {
        "maxScale must be >= 1, got $maxScale"
    }
    require(doubleTapScale in minScale..maxScale) {
        "doubleTapScale must be in range [$minScale, $maxScale], got $doubleTapScale"
    }

    // The state is remembered with no keys, so it is built once from the first minScale and
    // maxScale, and later values of those parameters do not reach it.
    val state = remember {
        ZoomableImageState(minScale = minScale, maxScale = maxScale)
    }
    // The bounce-back, double-tap and reset calls get this scope, which is cancelled when
    // ZoomableImage leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // 手势检测：缩放（pinch）+ 捏合平移
    val transformableState = rememberTransformableState { zoomChange, panChange, _ ->
        state.applyTransformation(zoomChange, panChange)
    }

    // 手势结束后自动弹回合法范围
    LaunchedEffect(transformableState.isTransformInProgress) {
        // The effect restarts each time the flag flips, and it acts only on false, so bounce-back
        // runs after each gesture ends and once on first composition.
        if (!transformableState.isTransformInProgress) {
            state.performBounceBackIfNeeded(coroutineScope)
        }
    }

    // onSizeChanged stores the container size in the state on every size change, and the
    // pointerInput key restarts tap detection when imageUrl changes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { state.containerSize = it.toSize() }
            .pointerInput(imageUrl) {
                // Because onDoubleTap is supplied, onTap fires only after the double-tap timeout
                // passes without a second tap; the double-tap handler uses the pointer area's size
                // at tap time.
                detectTapGestures(
                    onDoubleTap = { tapOffset ->
                        state.performDoubleTapZoom(
                            tapPosition = tapOffset,
                            containerSize = this.size.toSize(),
                            coroutineScope = coroutineScope,
                            targetScale = doubleTapScale,
                        )
                    },
                    onTap = {
                        if (state.isTransformed()) state.reset(coroutineScope)
                        else onSingleTap()
                    },
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        val context = LocalContext.current
        // The request is rebuilt on each recomposition of this content, with crossfade on.
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .build()

        // ContentScale.Fit keeps the whole image visible at scale 1, and the graphics layer
        // applies the state's scale and translation.
        SubcomposeAsyncImage(
            model = imageRequest,
            contentDescription = "查看大图",
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = state.scale,
                    scaleY = state.scale,
                    translationX = state.offsetX,
                    translationY = state.offsetY,
                )
                .transformable(state = transformableState),
            loading = {
                CircularProgressIndicator(
                    modifier = Modifier.size(56.dp),
                    color = Color.White,
                )
            },
            error = { ImageErrorPlaceholder() },
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * 图片加载失败占位 UI。
 */
@Composable
fun ImageErrorPlaceholder() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = "图片加载失败",
                color = Color.White,
                fontSize = 16.sp,
            )
            // The hint line is smaller and drawn at 60% alpha, so it reads as secondary to the
            // message above.
            Text(
                text = "请检查网络连接",
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
            )
        }
    }
}
