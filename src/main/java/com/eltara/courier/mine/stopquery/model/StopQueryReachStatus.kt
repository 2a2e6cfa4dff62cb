/*
 * Reachability states with integer codes, parsed from a nullable server code.
 */
package com.eltara.courier.mine.stopquery.model

enum class StopQueryReachStatus(val code: Int) {
    REACHABLE(0),
    UNREACHABLE(1),
    UNKNOWN(-1);

    companion object {
        /**
         * Only 1 and -1 map to UNREACHABLE and UNKNOWN; null, 0 and any other value, for example
         * 5, give REACHABLE.
         */
        fun fromUnreachable(code: Int?): StopQueryReachStatus {
            return when (code) {
                UNREACHABLE.code -> UNREACHABLE
                UNKNOWN.code -> UNKNOWN
                else -> REACHABLE
            }
        }
    }
}
