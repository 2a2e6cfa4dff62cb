/*
 * Holds, as compile-time constants in a companion object, the key strings under which screens put
 * and read extra values, so the sender and the receiver use the same text.
 */
package com.eltara.courier.base

/**
 * Activity间传递值的key
 */
class EXTRA {
    /**
     * Most keys carry an extra_ prefix, but the last seven are bare words, so a new key must not
     * clash with either form of an existing one.
     */
    companion object {
        const val DATA = "extra_data"
        const val ACTION = "extra_action"
        const val MOBILE = "extra_mobile"
        const val NAME = "extra_name"
        const val MODE = "extra_mode"
        const val TITLE = "extra_title"
        const val MARKET_ID = "extra_market_id"
        const val URL = "extra_url"
        /**
         * The numbered keys let one intent carry several payloads or results side by side.
         */
        const val DATA2 = "extra_data2"
        const val DATA3 = "extra_data3"
        const val DATA4 = "extra_data4"
        const val RESULT_TYPE = "extra_result_type"
        const val RESULT_DATA = "extra_result_data"
        const val RESULT_DATA2 = "extra_result_data2"
        const val RESULT_DATA3 = "extra_result_data3"
        const val RESULT_DATA4 = "extra_result_data4"
        const val TYPE = "extra_type"
        const val COUNT = "extra_count"
        const val AVATAR_URL = "extra_avatar_url"
        const val COMCODE = "comcode"
        const val KEYWORD = "keyword"
        const val FID = "fid"
        const val ID = "id"
        const val IDS = "ids"
        const val COURIERID = "courierid"
        const val POSITION = "position"

    }
}
