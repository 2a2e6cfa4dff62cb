/*
 * Turns an item-to-key function into an index lookup over the given list.
 */
package com.eltara.ai.ui

private class KeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
