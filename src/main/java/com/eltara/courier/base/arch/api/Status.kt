/*
 * Named states matching Resource's three cases; Resource itself uses private int constants.
 */
package com.eltara.courier.base.arch.api

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
