/*
 * A single-method interface, so a Kotlin lambda can implement it; the keyword may be null.
 */
package com.eltara.courier.newcourier.module.dispatch.template

/**
 * Something that can be searched by a keyword (a list fragment of a search screen).
 */
fun interface Searchable {
    fun search(keyword: String?)
}
