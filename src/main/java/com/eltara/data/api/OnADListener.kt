/*
 * Callback pair for an ad request: a possibly null AD on success, or the thrown error on failure.
 */
package com.eltara.data.api

import com.eltara.courier.advert.AD

interface OnADListener {
    fun onSuccess(ad: AD?)
    fun onFail(error: Throwable)
}
