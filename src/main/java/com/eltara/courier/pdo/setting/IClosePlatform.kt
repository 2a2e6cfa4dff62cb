/*
 * Declares one no-argument callback, closePlatform, for implementers to provide.
 */
package com.eltara.courier.pdo.setting

interface IClosePlatform {
    fun closePlatform()
}
