/*
 * Enumerates three scan kinds: EXPRESS, MOBILE and PICKUP_CODE.
 */
package com.eltara.courier.newcourier.module.dispatch.entity

enum class ScanType {
    EXPRESS, MOBILE, PICKUP_CODE;
}
