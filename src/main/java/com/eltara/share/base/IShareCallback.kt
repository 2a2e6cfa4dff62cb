/*
 * Receives share lifecycle events, each naming the platform that raised them.
 */
package com.eltara.share.base

interface IShareCallback {
    fun onStart(platform: SharePlatform)
    fun onSuccess(platform: SharePlatform)
    fun onError(platform: SharePlatform, throwable: Throwable)
    fun onCancel(platform: SharePlatform)
}
