/*
 * Converts a Compose Color to an Android ARGB int. Alpha can be overridden; it is clamped to 0..1
 * and truncated onto 0..255, so 0.5 gives 127. From API 26 it keeps toArgb's RGB bits; below that
 * it scales each channel itself.
 */
package com.eltara.delivery.utils

import android.os.Build

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object ColorConverter {
  fun toAndroidColorInt(composeColor: Color, alpha: Float = composeColor.alpha): Int {
    val alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      (0x00ffffff and composeColor.toArgb()) or (alpha shl 24)
    }else{
      val red = (composeColor.red.coerceIn(0f, 1f) * 255).toInt()
      val green = (composeColor.green.coerceIn(0f, 1f) * 255).toInt()
      val blue = (composeColor.blue.coerceIn(0f, 1f) * 255).toInt()
      android.graphics.Color.argb(alpha, red, green, blue)
    }
  }
}
