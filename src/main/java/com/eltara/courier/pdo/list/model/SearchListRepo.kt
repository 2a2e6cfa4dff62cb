/*
 * Runs the common order list filtered by the term stored in extra under EXTRA_KEYWORD.
 */
package com.eltara.courier.pdo.list.model

class SearchListRepo : CommonListRepo() {
    override val keyword: String?
        get() = extra[EXTRA_KEYWORD] as String?

    companion object {
        const val EXTRA_KEYWORD = "keyword"
    }
}
