/*
 * Extension functions that load images into ImageViews through Glide, from a URL or a resource id,
 * with optional placeholder and error drawables, circle, rounded or bordered transforms, and GIF
 * loop control. Every placeholder and error parameter uses -1 to mean "none", and error defaults
 * to placeholder, so passing one drawable sets both. Most ImageView variants skip the load when
 * context.isValid() returns false. The Fragment and Activity variants hand Glide the host itself,
 * which binds the request to that host's lifecycle. The bitmap helpers either suspend until a
 * Glide listener resumes the coroutine, or block the calling thread on a Glide future.
 */
package com.eltara.courier.base.ext

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.util.BorderRoundTransformation
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.base.util.glide.GlideRoundTransform
import com.eltara.courier.common.AppContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Example: load(iv, url, R.drawable.p) shows p while loading and on failure, while load(iv, url,
 * R.drawable.p, -1) shows p only while loading.
 */
fun Fragment.load(iv: ImageView, url: String, placeholder: Int = -1, error: Int = placeholder) {
    val options = RequestOptions()
    // Only non-sentinel ids are set, because -1 is not a drawable id.
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }

    Glide.with(this)
        .load(url)
        .apply(options)
        .into(iv)
}

fun Fragment.loadCircle(iv: ImageView, url: String, placeholder: Int = -1, error: Int = placeholder) {
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }
    // Glide applies transforms to the loaded image only, so the placeholder and error drawables
    // are shown uncropped.
    options.transform(GlideCircleTransform())

    Glide.with(this)
        .load(url)
        .apply(options)
        .into(iv)

}

/**
 * Same as the Fragment variant, but the request follows the Activity's lifecycle.
 */
fun Activity.load(iv: ImageView, url: String, placeholder: Int = -1, error: Int = placeholder) {
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }

    Glide.with(this)
        .load(url)
        .apply(options)
        .into(iv)
}

/**
 * Circle-cropped counterpart of the Activity load, built the same way.
 */
fun Activity.loadCircle(iv: ImageView, url: String, placeholder: Int = -1, error: Int = placeholder) {
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }
    options.transform(GlideCircleTransform())

    Glide.with(this)
            .load(url)
            .apply(options)
            .into(iv)
}


/**
 * A radius, border width and border color of 0 are the defaults. The trailing 0 given to
 * BorderRoundTransformation is fixed and cannot be set by callers.
 */
fun ImageView.loadBorderRound(url: String, placeholder: Int = -1, error: Int = placeholder, borderWidth: Int = 0, borderColor: Int = 0, radius: Float = 0f) {
    // Returns before any options are built, so nothing is loaded and the view keeps its current
    // content.
    if (!context.isValid()) return
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }
    options.transform(BorderRoundTransformation(radius, borderWidth, borderColor, 0))
    Glide.with(context)
            .load(url)
            .apply(options)
            .into(this)
}


/**
 * A null url is passed straight to Glide, which treats it as a failed load. The validity check
 * comes after the options are built, so an invalid context still loads nothing.
 */
fun ImageView.load(url: String?, placeholder: Int = -1, error: Int = placeholder) {
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }

    if (context.isValid()) {
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(this)
    }
}

/**
 * Overload for a drawable resource instead of a URL. It follows the same placeholder and error
 * rules.
 */
fun ImageView.load(resourceId: Int, placeholder: Int = -1, error: Int = placeholder) {
    if (!context.isValid()) return
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }

    Glide.with(context)
        .load(resourceId)
        .apply(options)
        .into(this)
}

/**
 * asGif makes Glide decode the source as an animated GIF. DiskCacheStrategy.DATA caches the
 * original fetched bytes, not a decoded result.
 */
fun ImageView.loadGif(url: String) {
    if (!context.isValid()) return
    Glide.with(context)
        .asGif()
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(this)
}

fun ImageView.loadGif(resourceId: Int) {
    if (!context.isValid()) return
    Glide.with(context)
        .asGif()
        .load(resourceId)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(this)
}


/**
 * The caller's listener gets the success and failure callbacks. If it returns true, Glide does not
 * set the result on this view.
 */
fun ImageView.load(url: String, requestListener: RequestListener<Drawable>) {
    if (!context.isValid()) return
    Glide.with(context)
            .load(url)
            .listener(requestListener)
            .into(this)
}

/**
 * dip is handed unchanged to GlideRoundTransform as its only argument.
 */
fun ImageView.loadRound(url: String, dip: Float, placeholder: Int = -1, error: Int = placeholder) {
    if (!context.isValid()) return
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }
    options.transform(GlideRoundTransform(dip))
    if (context.isValid()) {
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(this)
    }
}

/**
 * placeholder has no default here, but -1 still means no placeholder, and error falls back to it.
 */
fun ImageView.loadCircle(url: String, placeholder: Int, error: Int = placeholder) {
    if (!context.isValid()) return
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }
    options.transform(GlideCircleTransform())
    Glide.with(context)
            .load(url)
            .apply(options)
            .into(this)

}

/**
 * Passes -1 for both drawables, so nothing is shown while loading or on failure.
 */
fun ImageView.loadCircle(url: String) {
    loadCircle(url, -1, -1)
}

/**
 * No placeholder or error drawable, and the transform is set directly on the request builder.
 */
fun ImageView.loadCircle(resourceId: Int) {
    if (!context.isValid()) return
    Glide.with(context)
            .load(resourceId)
            .transform(GlideCircleTransform())
            .into(this)
}

/**
 * 显示圆形的动态图
 * @param loopCount Int 重复循环的次数，-1代表无限循环
 */
fun ImageView.loadCircleGif(url: String, placeholder: Int = -1, error: Int = placeholder, loopCount: Int = -1) {
    // Uses Glide's built-in circleCrop, not GlideCircleTransform, and applies it to GIF frames.
    if (!context.isValid()) return
    val options = RequestOptions()
    if (placeholder != -1) {
        options.placeholder(placeholder)
    }
    if (error != -1) {
        options.error(error)
    }
    options.circleCrop()
    Glide.with(context)
        .asGif()
        .load(url)
        .apply(options)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(object : RequestListener<GifDrawable> {
            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // The loop count is set on each decoded GifDrawable before display, so loopCount 3
                // plays the animation three times. Returning false lets Glide still put the
                // drawable into the view.
                resource?.setLoopCount(loopCount)
                return false
            }

            // Returning false leaves failure handling to Glide, so the error drawable, if set, is
            // shown.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                return false
            }
        })
        .into(this)

}

/**
 * 显示圆形的动态图
 * @param loopCount Int 重复循环的次数，-1代表无限循环
 */
fun ImageView.loadCircleGif(url: String, loopCount: Int = -1) {
    // Forwards with no placeholder or error drawable and keeps the caller's loopCount.
    loadCircleGif(url, -1, -1, loopCount)
}

/**
 * Resource-id variant with no placeholder or error options, but with the same circle crop, cache
 * strategy and loop-count listener.
 */
fun ImageView.loadCircleGif(resourceId: Int, loopCount: Int = -1) {
    if (!context.isValid()) return
    Glide.with(context)
        .asGif()
        .load(resourceId)
        .apply(RequestOptions().circleCrop())
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(object : RequestListener<GifDrawable> {
            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                resource?.setLoopCount(loopCount)
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                return false
            }
        })
        .into(this)

}

/**
 * 从链接地址中获取图片内容
 */
suspend fun Fragment.loadBitmap(url: String, desiredWidth: Int, desiredHeight: Int): Bitmap = suspendCancellableCoroutine { continuation ->
    Glide.with(this)
        .asBitmap()
        .load(url)
        .listener(object : RequestListener<Bitmap> {
            // The width and height are required in the Fragment variant. Resuming here completes
            // the suspended call with the bitmap. Returning true marks the result as handled by
            // the listener.
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                continuation.resume(resource)
                return true
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                // GlideException can be null, so a plain Throwable is thrown in its place. Either
                // way the suspended caller receives the exception.
                continuation.resumeWithException(e ?: Throwable("加载失败"))
                return true
            }
        })
        .into(desiredWidth, desiredHeight)
}

/**
 * 从链接地址中获取图片内容
 */
suspend fun Activity.loadBitmap(url: String, desiredWidth: Int = Target.SIZE_ORIGINAL, desiredHeight: Int = Target.SIZE_ORIGINAL): Bitmap = suspendCancellableCoroutine { continuation ->
    Glide.with(this)
        .asBitmap()
        .load(url)
        .listener(object : RequestListener<Bitmap> {
            // Both sizes default to Target.SIZE_ORIGINAL, which decodes the bitmap at its full
            // source dimensions.
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                continuation.resume(resource)
                return true
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                // The failure is rethrown in the awaiting coroutine, falling back to a plain
                // Throwable when Glide gives no exception.
                continuation.resumeWithException(e ?: Throwable("加载失败"))
                return true
            }
        })
        .into(desiredWidth, desiredHeight)
}

/**
 * 从链接地址中获取图片内容
 */
suspend fun loadBitmap(url: String, desiredWidth: Int = Target.SIZE_ORIGINAL, desiredHeight: Int = Target.SIZE_ORIGINAL): Bitmap = suspendCancellableCoroutine { continuation ->
    Glide.with(AppContext.get())
        .asBitmap()
        .load(url)
        .listener(object : RequestListener<Bitmap> {
            // The request is built on AppContext.get() instead of a Fragment or Activity, so it is
            // not tied to either one's lifecycle.
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                continuation.resume(resource)
                return true
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                // Callers should catch this, because any load failure surfaces as an exception at
                // the suspension point.
                continuation.resumeWithException(e ?: Throwable("加载失败"))
                return true
            }
        })
        .into(desiredWidth, desiredHeight)
}

/**
 * 从链接地址中获取图片内容
 */
fun downloadBitmap(url: String): Bitmap {
    // Passes the sizes explicitly, so this call gives a full-size bitmap.
    return downloadBitmap(url, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
}

/**
 * submit().get() blocks the calling thread until Glide finishes. Glide rejects this blocking get
 * on the main thread, so call it from a background thread. A failed load is thrown by get()
 * itself.
 */
fun downloadBitmap(url: String, desiredWidth: Int = Target.SIZE_ORIGINAL, desiredHeight: Int = Target.SIZE_ORIGINAL): Bitmap {
    return Glide.with(BaseApplication.get())
        .asBitmap()
        .load(url)
        .submit(desiredWidth, desiredHeight)
        .get() ?: throw Throwable("图片加载失败")
}
