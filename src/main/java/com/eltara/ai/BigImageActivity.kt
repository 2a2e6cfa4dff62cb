/*
 * Shows one image full screen on a black background, with zooming delegated to ZoomableImage.
 * start checks the URL and launches the activity with it as an Intent extra. onCreate reads the
 * extra, turns on immersive mode and passes the URL to BigImageScreen with a close callback that
 * finishes the activity. BigImageScreen sends back presses to that callback and shows a tappable
 * placeholder when the URL is blank.
 */
package com.eltara.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.eltara.ai.extensions.setupImmersiveMode
import kotlin.jvm.JvmStatic
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eltara.ai.components.ZoomableImage
import com.eltara.ai.utils.noRippleClickable

/**
 * 全屏图片预览Activity
 */
class BigImageActivity : ComponentActivity() {

    /**
     * Lazy, so the intent is read on first use during onCreate rather than at construction. A
     * missing extra ends up on the placeholder screen.
     */
    private val imageUrl: String by lazy {
        intent.getStringExtra(KEY_URL) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setupImmersiveMode()

        setContent {
            BigImageScreen(
                imageUrl = imageUrl,
                onClose = { finishWithAnimation() }
            )
        }
    }

    private fun finishWithAnimation() {
        finish()
    }

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            // Throws IllegalArgumentException for blank URLs, so callers must check before
            // launching.
            require(url.isNotBlank()) { "Image URL cannot be blank" }

            context.startActivity(Intent(context, BigImageActivity::class.java).apply {
                putExtra(KEY_URL, url)
            })

        }
    }
}

/**
 * BigImageScreen - 全屏图片查看器
 * 
 * - 黑色背景上通过 ZoomableImage 展示图片
 * - 返回键关闭
 * - 图片地址为空时显示占位提示，点击屏幕关闭
 */
@Composable
fun BigImageScreen(
    imageUrl: String,
    onClose: () -> Unit
) {
    // 处理返回键：按下时退出大图展示
    BackHandler(onBack = onClose)

    // The early return skips the image Box, but BackHandler is already registered above, so back
    // still closes the screen.
    if (imageUrl.isBlank()) {
        EmptyImagePlaceholder(onClose)
        return
    }
    
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        ZoomableImage(imageUrl, onClose)
    }
}

@Composable
private fun EmptyImagePlaceholder(onClose: () -> Unit) {
    // The whole black area is clickable without a ripple, so a tap anywhere closes the screen, not
    // just on the text.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .noRippleClickable(tag = "BigImageScreen_Empty", onClick = onClose),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "暂无图片",
                color = Color.White,
                fontSize = 18.sp
            )
            Text(
                text = "点击屏幕退出",
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 14.sp
            )
        }
    }
}
