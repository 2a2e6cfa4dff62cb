/*
 * Holds three composable lambdas in one singleton: an empty one and two full-width white spacers,
 * one 20dp tall with rounded top corners and one 16dp tall with rounded bottom corners. The
 * spacers take LazyItemScope as receiver, so they run only inside a lazy list item block.
 */
package com.eltara.delivery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * As an object it is created once, so all readers share the same lambda instances.
 */
object ComposableSingletonsMapQueryActivityKt {
    /**
     * Emits no UI; like the others it is an internal var, so module code may replace it.
     */
    internal var lambda1: @Composable () -> Unit = {
    }

    // White spacer with rounded top corners
    internal var lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(20.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        )
    }

    // White spacer with rounded bottom corners
    internal var lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .height(16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
                .clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp))
        )
    }
}
