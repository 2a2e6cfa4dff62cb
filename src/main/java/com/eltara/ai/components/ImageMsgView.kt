/*
 * Shows an image chat message as a rounded thumbnail loaded through Coil. A tap passes the same
 * URL to the view model's viewBigImage. One drawable serves as both the placeholder and the error
 * image.
 */
package com.eltara.ai.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.eltara.ai.utils.noRippleClickable
import com.eltara.ai.vm.AIViewModel
import com.eltara.courier.R

@Composable
fun ImageMsgView(
    url: String,
    model: AIViewModel = viewModel()
) {
    // Keyed on url, so the held state is rebuilt whenever a different url is passed in.
    val urlStr = remember(url) {
        mutableStateOf(url)
    }
    // Converts 10 dp to pixels; for example, density 3 gives 30 px.
    val radiusF = LocalContext.current.resources.displayMetrics.density * 10 // 设置圆角半径
    // The bottom-right corner stays square.
    val transform = RoundedCornersTransformation(topLeft = radiusF, topRight = radiusF, bottomLeft = radiusF, bottomRight = 0f)
    val imgRequest = ImageRequest.Builder(LocalContext.current)
        .data(urlStr.value)
        .placeholder(R.drawable.icon_ai_loading)
        .error(R.drawable.icon_ai_loading)
        .crossfade(true)
        .transformations(transform)
        .build()
    // Width is 32% of the parent, and the 40 dp minimum height gives the image size before it
    // loads; FillBounds stretches the image to the box without keeping its aspect ratio.
    AsyncImage(
        model = imgRequest,
        contentDescription = "图片消息",
        modifier = Modifier
            .fillMaxWidth(0.32f)
            .defaultMinSize(minHeight = 40.dp).noRippleClickable(tag = "ImageMsgView:${urlStr.value}") {
                // The click tag includes the URL.
                model.viewBigImage(urlStr.value)
            },
        contentScale = ContentScale.FillBounds
    )
}
