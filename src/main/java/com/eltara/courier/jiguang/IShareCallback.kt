/*
 * Reports how a share ended on an EPlatform: success, failure with its Throwable, or cancellation.
 */
package com.eltara.courier.jiguang

interface IShareCallback {

    fun onSuccess(platform: EPlatform)

    fun onError(platform: EPlatform, throwable: Throwable)

    fun onCancel(platform: EPlatform)

}
