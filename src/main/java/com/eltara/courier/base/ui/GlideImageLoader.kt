/*
 * Connects Glide to the image preview library's loader interface. Still images load as bitmaps and
 * animated ones as GIFs into the given ImageView, each request tied to the fragment through
 * Glide.with. Both loads report their result to MySimpleTarget through a RequestListener. The
 * other methods pause the fragment's requests or clear Glide's memory cache.
 */
package com.eltara.courier.base.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.eltara.courier.base.R
import com.previewlibrary.loader.IZoomMediaLoader
import com.previewlibrary.loader.MySimpleTarget

internal class GlideImageLoader : IZoomMediaLoader {

    override fun displayImage(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        // Loads as a Bitmap, so the listener is typed for Bitmap; a dark colour shows while
        // loading and the default image on error.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .error(R.drawable.ic_default_image)
                .placeholder(android.R.color.background_dark)
                .fitCenter()
                .centerCrop()
                .listener(object : RequestListener<Bitmap> {
                    // Passes null as the failure drawable; returning false lets Glide still put
                    // the error drawable into the ImageView.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        simpleTarget.onLoadFailed(null)
                        return false
                    }

                    // Tells the library the image is ready; returning false lets Glide still set
                    // the bitmap on the ImageView.
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        simpleTarget.onResourceReady()
                        return false
                    }

                }).into(imageView)
    }

    /**
     * Pauses the running requests of this fragment's Glide request manager.
     */
    override fun onStop(context: Fragment) {
        Glide.with(context).onStop()
    }

    /**
     * Clears Glide's memory caches; Glide requires this call on the main thread.
     */
    override fun clearMemory(c: Context) {
        Glide.get(c).clearMemory()
    }

    /**
     * DATA disk caching keeps the original GIF bytes, and dontAnimate skips Glide's transition
     * when the frames first appear.
     */
    override fun displayGifImage(context: Fragment, path: String, imageView: ImageView, simpleTarget: MySimpleTarget) {
        Glide.with(context)
                .asGif()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.ic_default_image)
                .dontAnimate()
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                        simpleTarget.onLoadFailed(null)
                        return false
                    }

                    override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        simpleTarget.onResourceReady()
                        return false
                    }

                }).into(imageView)
    }

}
