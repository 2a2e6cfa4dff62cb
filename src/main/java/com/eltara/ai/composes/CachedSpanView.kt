/*
 * Shows an already built span in an embedded Android text view, boxed to a pixel height measured
 * elsewhere, so the view does not remeasure and flicker. Nothing is drawn for a null span or a
 * height of zero or less.
 */
package com.eltara.ai.composes

import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView

/**
 * 不闪烁的TextView
 */
@Composable
fun CachedSpanView(
    span: CharSequence?,
    heightPx: Int,
    modifier: Modifier = Modifier,
) {
    if (span == null || heightPx <= 0) {
        // 如果 SpannableString 为空或高度未知，不渲染
        return
    }

    // 使用 LocalDensity 高度 px 转换为 Dp
    val density = LocalDensity.current
    // Example: heightPx 300 at density 2.0 gives a full-width box 150dp tall.
    val modifierWithHeight = modifier
        .fillMaxWidth()
        .height(height = with(density) { heightPx.toDp() })

    AndroidView(
        factory = { context ->
            AppCompatTextView(context).apply {
                setTextColor(0xFF001A32.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setLineSpacing(
                    0f, 1.46f
                )
                // The factory runs only when the view is created, so later span changes reach the
                // view only through update.
                text = span
            }
        },
        modifier = modifierWithHeight,
        update = {
            // 仅在文本变化时重新设置
            if(it.text != span) {
                it.text = span
            }
        }
    )
}
