/*
 * Shows a chat image loaded from a URL, with a loading icon while it loads and on error, and
 * rounds every corner except the bottom right. The image is about a third of the parent's width
 * and at least 40dp tall. A tap passes the URL to the view model so it can be shown large.
 */
package com.eltara.ai.composes

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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

/**
 * When no view model is passed, the one scoped to the current owner is used, so callers normally
 * leave it out.
 */
@Composable
fun ImageMsgView(url: String, viewModel: AIViewModel = viewModel()) {
    val imageUrl by remember { mutableStateOf(url) }
    val context = LocalContext.current
    // Corner radii are given in pixels, so the 10 is scaled by screen density: at density 3.0 each
    // rounded corner gets 30px.
    AsyncImage(
        model = ImageRequest.Builder(context).data(imageUrl).placeholder(R.drawable.icon_ai_loading)
            .error(R.drawable.icon_ai_loading).crossfade(true).transformations(
                RoundedCornersTransformation(
                    topLeft = 10f * LocalContext.current.resources.displayMetrics.density,
                    topRight = 10f * LocalContext.current.resources.displayMetrics.density,
                    bottomLeft = 10f * LocalContext.current.resources.displayMetrics.density,
                    bottomRight = 0f
                )
            ).build(),
        contentDescription = "图片消息",
        contentScale = ContentScale.FillBounds,
        modifier = Modifier
            .fillMaxWidth(0.32f)
            .defaultMinSize(minHeight = 40.dp)
            .noRippleClickable(key = "ImageMsgView:$imageUrl") { viewModel.viewBigImage(imageUrl) }
    )
}
