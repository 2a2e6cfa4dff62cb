/*
 * Supplies an empty row-scoped slot for a top bar with no actions.
 */
package com.eltara.ai.composes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val topBarEmptyActions: @Composable RowScope.() -> Unit = {

}
