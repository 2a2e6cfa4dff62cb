/*
 * Builds and applies configuration for PrinterMarkDownTextView. Two style factories start from the
 * library's default MarkdownStyles and override paragraph and title settings, and getDefaultStyles
 * also changes code and link settings. initMarkdownView hands a style set and an optional click
 * callback to view.init, and configPrintParams sets the streaming pace. GlideImageHandler plugs
 * Glide into the library's ImageHandler, so images load through Glide's disk and memory caches,
 * either asynchronously through a callback or synchronously as a returned Drawable. The helper
 * keeps no state between calls; the only ordering is that init comes before Markdown is set, as
 * its own comment requires.
 */
package com.eltara.ai.markdown

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gallaren.afm.handler.ImageHandler
import com.gallaren.afm.markdown.ElementClickEventCallback
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.gallaren.afm.styles.TitleStyle
import com.eltara.courier.base.ext.sp2px

import timber.log.Timber

/**
 * Markdown 视图配置管理
 * 
 * 负责：
 * - 配置 PrinterMarkDownTextView 实例
 * - 管理不同场景下的样式配置
 * - 提供图片加载器
 * - 提供 Markdown 初始化方法
 */
object MarkdownViewHelper {
    
    private const val TAG = "MarkdownViewHelper"
    
    /**
     * 获取默认的 Markdown 样式配置（用于最终回答）
     * 
     * 基于 afm 库的 getDefaultStyles() 并进行自定义
     * 
     * 自定义内容：
     * 1. 基础字体
     *    - fontSize: 15sp
     *    - lineHeight: 22sp (~1.47x)
     *    - fontColor: #FF001A32
     * 
     * 2. 标题样式（各级标题倍数）
     *    - H1: 1.5x
     *    - H2: 1.3x
     *    - H3: 1.2x
     *    - H4: 1.1x
     *    - H5-H6: 1.0x
     * 
     * 3. 段落样式
     *    - 段落间距: 10
     * 
     * 4. 链接样式
     *    - 链接颜色: #FF1296DB
     *    - 不显示下划线
     * 
     * 5. 代码样式
     *    - 内联代码背景: #1E1F3B63
     *    - 内联代码前景: #FF2980B9
     *    - 代码块文字颜色: #FF333333
     *    - 边框颜色: #FFDEDEDE
     *    - 边框宽度: 1
     * 
     * @return MarkdownStyles 配置好的样式对象
     */
    fun getDefaultStyles(): com.gallaren.afm.styles.MarkdownStyles {
        // 获取 afm 库提供的默认样式
        val styles = com.gallaren.afm.styles.MarkdownStyles.getDefaultStyles()
        
        // ===== 段落样式个性化 =====
        styles.paragraphStyle()?.let { paragraphStyle ->
            paragraphStyle.fontSize(com.eltara.courier.base.ext.sp2px(15f)) // 使用 我们自己封装的 sp 转 px方法
            // Colour literals above 0x7FFFFFFF are Long in Kotlin, so toInt() keeps the low 32
            // bits as the signed ARGB Int the style setters take, with the alpha byte intact.
            paragraphStyle.fontColor(0xFF001A32.toInt()) // 段落字体颜色
            paragraphStyle.lineHeight(sp2px(22f))
            paragraphStyle.paragraphSpacing(10)
        }

        // If the library returns no code style, the ?. call skips this whole block and code keeps
        // its library defaults; the same holds for the paragraph and link blocks.
        styles.codeStyle()?.let { codeStyle ->
            // ----- 内联代码 -----
            codeStyle.inlineFontColor(0xFF2980B9.toInt())
            codeStyle.inlineFontSize(28)
            // This literal fits in Int without toInt() because its top byte is below 0x80, unlike
            // the 0xFF colours.
            codeStyle.inlineCodeBackgroundColor(0x1E1F3B63)       // 半透明底色
            codeStyle.inlineCodeBackgroundRadius(8)                // 圆角胶囊效果
            codeStyle.inlinePaddingHorizontal(4)
            codeStyle.inlinePaddingVertical(3)

            // ----- 代码块 -----
            codeStyle.codeFontColor(0xFF333333.toInt())
            codeStyle.codeFontSize(26)
            codeStyle.borderColor(0xFFDEDEDE.toInt())
            codeStyle.borderWidth(1)
            codeStyle.drawBorder(true)                             // 开启边框
        }
        
        styles.linkStyle()?.let { linkStyle ->
            linkStyle.fontColor(0xFF1296DB.toInt())
            linkStyle.underline(false) // 取消链接下划线
        }

        // 各级标题
        styles.setTitleStyle(0, TitleStyle.create(1.5f).paragraphSpacing(10).paragraphSpacingBefore(4))
        // Indexes 0 to 3 scale from 1.5 down to 1.1 and get spacing 10 after and 4 before; on
        // indexes 4 and 5 only the 1.0 scale is set.
        styles.setTitleStyle(1, TitleStyle.create(1.3f).paragraphSpacing(10).paragraphSpacingBefore(4))
        styles.setTitleStyle(2, TitleStyle.create(1.2f).paragraphSpacing(10).paragraphSpacingBefore(4))
        styles.setTitleStyle(3, TitleStyle.create(1.1f).paragraphSpacing(10).paragraphSpacingBefore(4))
        styles.setTitleStyle(4, TitleStyle.create(1.0f))
        styles.setTitleStyle(5, TitleStyle.create(1.0f))

        // Callers get the mutated object itself. Nothing is cached here, so each call repeats
        // these changes on whatever the library's getDefaultStyles returns.
        return styles
    }
    
    /**
     * 获取思考内容的样式配置（更小字体）
     * 
     * 默认样式基础上的定制
     * 
     * 定制内容：
     * - 字体大小: 11sp
     * - 行高: 16sp
     * - 字体颜色: #FF666666 (灰色)
     * - 段落间距: 6
     * 
     * @return MarkdownStyles 思考内容的样式对象
     */
    fun getThinkingStyles(): com.gallaren.afm.styles.MarkdownStyles {
        // 获取默认样式作为基础
        val styles = com.gallaren.afm.styles.MarkdownStyles.getDefaultStyles()
        
        // 修改段落样式为思考内容的小字体配置
        styles.paragraphStyle()?.let { paragraphStyle ->
            paragraphStyle.fontSize(sp2px(11f)) // 更小的字号
            // Only paragraph and title settings are changed in this factory; code and link styles
            // stay at whatever the library default supplies, so thinking text does not get the
            // custom code and link colours.
            paragraphStyle.fontColor(0xFF666666.toInt()) // 灰色
            paragraphStyle.lineHeight(sp2px(16f))
            paragraphStyle.paragraphSpacing(6)
        }

        // ===== 各级标题 =====
        styles.setTitleStyle(0, TitleStyle.create(1.5f).paragraphSpacing(10).paragraphSpacingBefore(4))
        // This is the same title table as in getDefaultStyles; only the paragraph block above
        // differs between the two factories.
        styles.setTitleStyle(1, TitleStyle.create(1.3f).paragraphSpacing(10).paragraphSpacingBefore(4))
        styles.setTitleStyle(2, TitleStyle.create(1.2f).paragraphSpacing(10).paragraphSpacingBefore(4))
        styles.setTitleStyle(3, TitleStyle.create(1.1f).paragraphSpacing(10).paragraphSpacingBefore(4))
        styles.setTitleStyle(4, TitleStyle.create(1.0f))
        styles.setTitleStyle(5, TitleStyle.create(1.0f))

        return styles
    }
    
    /**
     * 初始化 Markdown 视图的方法
     * 必须在设置 Markdown 之前调用
     * 
     * @param view PrinterMarkDownTextView 实例
     * @param styles MarkdownStyles 样式配置
     * @param clickCallback ElementClickEventCallback 点击事件回调
     */
    fun initMarkdownView(
        view: PrinterMarkDownTextView,
        styles: com.gallaren.afm.styles.MarkdownStyles = getDefaultStyles(),
        clickCallback: ElementClickEventCallback? = null
    ) {
        try {
            // The default styles argument is evaluated on each call, so omitting it builds a fresh
            // getDefaultStyles result. An init failure is only logged and not rethrown, so callers
            // cannot detect it.
            view.init(styles, clickCallback)
            Timber.tag(TAG).w("Markdown 视图初始化成功")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Markdown 视图初始化失败")
        }
    }
    
    /**
     * 配置打印参数
     * 
     * @param view PrinterMarkDownTextView 实例
     * @param interval 打印间隔
     * @param chunkSize 每次打印字符数
     */
    fun configPrintParams(
        view: PrinterMarkDownTextView,
        interval: Int = 25,
        chunkSize: Int = 1
    ) {
        // Unlike MarkdownStreamRenderer.setPrintParams, this call is not wrapped in try/catch, so
        // an exception from the view reaches the caller. The defaults give interval 25 and chunk
        // size 1.
        view.setPrintParams(interval, chunkSize)
    }
    
    /**
     * Glide 图片加载器实现
     * 
     * 功能：
     * - 支持网络图片加载
     * - 硬盘缓存
     * - 内存缓存
     * - 错误处理
     */
    class GlideImageHandler(private val context: android.content.Context) : ImageHandler {
        companion object {
            private const val TAG = "GlideImageHandler"
            // 图片宽度的外边距（dp）
            private const val MARGIN_DP = 30
        }

        // 屏幕宽度减去外边距
        private val maxWidth: Int by lazy {
            val dm = context.resources.displayMetrics
            (dm.widthPixels - MARGIN_DP * dm.density).toInt()
        }

        /**
         * Loads at the image's own size. Glide keeps both original and transformed data on disk
         * (DiskCacheStrategy.ALL) and uses the memory cache, then reports through callback on
         * success or failure.
         */
        override fun loadImage(context: android.content.Context, url: String, callback: com.gallaren.afm.func.Callback<android.graphics.drawable.Drawable>) {
            try {
                Timber.tag(TAG).w("异步加载图片(无宽高): url=$url")
                
                // 使用 Glide 的异步加载方式，支持回调
                Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(object : CustomTarget<android.graphics.drawable.Drawable>() {
                        // Glide delivers this on the main thread once the Drawable is decoded; the
                        // drawable goes to the Markdown library with no further transformation
                        // here.
                        override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: Transition<in android.graphics.drawable.Drawable>?) {
                            Timber.tag(TAG).w("图片加载成功: url=$url, size=${resource.intrinsicWidth}x${resource.intrinsicHeight}")
                            // 通知回调加载成功
                            callback.onSuccess(resource)
                        }
                        
                        override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                            Timber.tag(TAG).w("图片加载失败: url=$url")
                            // 通知回调加载失败
                            callback.onFail()
                        }
                        
                        // Nothing from the resource is held here, so there is no reference to drop
                        // when Glide clears the target.
                        override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                            // 清理回调，可选实现
                        }
                    })
            } catch (e: Exception) {
                // Reached when building or starting the request throws, for instance if Glide
                // rejects the context; the callback still gets onFail, so the caller is not left
                // waiting.
                Timber.tag(TAG).e(e, "图片加载异常: url=$url")
                callback.onFail()
            }
        }
        
        override fun loadImage(
            context: android.content.Context,
            url: String,
            width: Int,
            height: Int,
            callback: com.gallaren.afm.func.Callback<android.graphics.drawable.Drawable>
        ) {
            try {
                Timber.tag(TAG).w("异步加载图片(指定宽高): url=$url, width=$width, height=$height")

                // Same as the loader above, except that override(width, height) asks Glide to size
                // the result to these pixel dimensions, for example 300 by 200, instead of the
                // source size.
                Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .override(width, height)
                    .into(object : CustomTarget<android.graphics.drawable.Drawable>() {
                        override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: Transition<in android.graphics.drawable.Drawable>?) {
                            Timber.tag(TAG).w("图片加载成功: url=$url, size=${resource.intrinsicWidth}x${resource.intrinsicHeight}")
                            // 通知回调加载成功
                            callback.onSuccess(resource)
                        }
                        
                        override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                            Timber.tag(TAG).w("图片加载失败: url=$url")
                            // 通知回调加载失败
                            callback.onFail()
                        }
                        
                        override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                            // 清理回调，可选实现
                        }
                    })
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "图片加载异常: url=$url")
                callback.onFail()
            }
        }
        
        /**
         * submit().get() blocks the calling thread until Glide finishes. Glide refuses this on the
         * main thread by throwing, and that, like a load failure or an interruption, ends in the
         * catch and a null return.
         */
        override fun loadImageSync(context: android.content.Context, url: String): android.graphics.drawable.Drawable? {
            return try {
                Timber.tag(TAG).w("同步加载图片(无宽高): url=$url")
                
                // 同步加载图片
                Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .submit()
                    .get()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "同步加载图片失败: url=$url")
                null
            }
        }
        
        override fun loadImageSync(
            context: android.content.Context,
            url: String,
            width: Int,
            height: Int
        ): android.graphics.drawable.Drawable? {
            // This blocks like the method above, with override(width, height) fixing the decoded
            // size; any failure yields null rather than an exception.
            return try {
                Timber.tag(TAG).w("同步加载图片(指定宽高): url=$url, width=$width, height=$height")

                // 同步加载图片
                Glide.with(context)
                    .asDrawable()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .override(width, height)
                    .submit()
                    .get()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "同步加载图片失败: url=$url")
                null
            }
        }
    }
}
