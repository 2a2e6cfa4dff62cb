/*
 * Turns an item-to-content-type function into an index lookup over the given list.
 */
package com.eltara.ai.ui

private class ContentTypeLookup(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = contentType(items[i])
}
