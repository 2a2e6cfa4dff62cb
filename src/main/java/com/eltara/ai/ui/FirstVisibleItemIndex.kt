/*
 * Reads the list state's current first visible item index each time it is called.
 */
package com.eltara.ai.ui

import androidx.compose.foundation.lazy.LazyListState

private class FirstVisibleItemIndex(private val listState: LazyListState) : () -> Int {
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
