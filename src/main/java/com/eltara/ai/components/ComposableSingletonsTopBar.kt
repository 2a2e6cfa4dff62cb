/*
 * Supplies one shared empty composable for a row action slot, so that slot renders nothing.
 */
package com.eltara.ai.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$TopBarKt` {
    // Empty action slot
    internal val lambda_1: @Composable RowScope.() -> Unit = {}
}
