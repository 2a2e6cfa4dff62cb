package com.eltara.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.eltara.ai.extensions.setupImmersiveMode
import kotlin.jvm.JvmStatic

/**
 * 全屏图片预览Activity
 */
class BigImageActivity : ComponentActivity() {

    /**
     * Read lazily from the launch intent; falls back to an empty string when the extra is absent,
     * such as a launch that bypasses start().
     */
    private val imageUrl: String by lazy {
        intent.getStringExtra(KEY_URL) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupImmersiveMode(window)

        setContent {
            BigImageScreen(
                imageUrl = imageUrl,
                onClose = { finishWithAnimation() }
            )
        }
    }

    private fun finishWithAnimation() {
        // Only calls finish().
        finish()
    }

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            // Throws IllegalArgumentException for blank URLs before any launch.
            require(url.isNotBlank()) { "Image URL cannot be blank" }

            context.startActivity(Intent(context, BigImageActivity::class.java).apply {
                putExtra(KEY_URL, url)
            })

        }
    }
}
