/*
 * Declares what a sharing backend must offer: lifecycle hooks that take a Context, single- and
 * multi-platform sharing of text, bitmaps, image URLs and links, mini-program sharing, and
 * forwarding of activity results. Every share call needs a FragmentActivity and reports through an
 * optional IShareCallback whose events carry the platform involved. Content arguments are
 * nullable, so each implementation decides how missing text, images or URLs are handled.
 */
package com.eltara.share.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

interface IShareProxy {
    fun preInit(context: Context)
    fun init(context: Context)
    fun release(context: Context)

    fun isWeixinAvilible(context: Context): Boolean

    fun shareText(
        activity: FragmentActivity,
        platform: SharePlatform,
        content: String?,
        callback: IShareCallback?
    )

    /**
     * One callback serves every platform in the array, telling them apart by the platform passed
     * to each event.
     */
    fun shareTextMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        content: String?,
        callback: IShareCallback?
    )

    fun shareImage(
        activity: FragmentActivity,
        platform: SharePlatform,
        image: Bitmap?,
        callback: IShareCallback?
    )

    fun shareImageByUrl(
        activity: FragmentActivity,
        platform: SharePlatform,
        imageUrl: String?,
        callback: IShareCallback?
    )

    fun shareImageMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        image: Bitmap?,
        callback: IShareCallback?
    )

    fun shareUrl(
        activity: FragmentActivity,
        platform: SharePlatform,
        title: String?,
        content: String?,
        url: String?,
        image: Bitmap?,
        callback: IShareCallback?
    )

    fun shareMiniProgram(
        activity: FragmentActivity,
        shareData: ShareMiniData,
        callback: IShareCallback?
    )

    fun shareUrlMultiPlatform(
        activity: FragmentActivity,
        platform: Array<SharePlatform>,
        title: String?,
        content: String?,
        url: String?,
        image: Bitmap?,
        callback: IShareCallback?
    )

    /**
     * Takes a plain Context and a nullable Intent, so results arriving without data must be
     * accepted.
     */
    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?)
}
