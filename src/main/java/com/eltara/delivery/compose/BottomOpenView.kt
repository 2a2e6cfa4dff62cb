/*
 * A single stateless composable: a full-width white bar with only the top corners rounded and one
 * centred, fixed label reading "expand logistics details". It has no click handling of its own.
 */
package com.eltara.delivery.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bar at the bottom of the map while the sheet is hidden; the caller's modifier carries the tap
 * that opens the sheet again.
 */
@Composable
fun BottomOpenView(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so its click area covers the whole bar, padding
    // included.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "展开物流详情", fontSize = 14.sp, color = Color(0xFF333333))
    }
}
