/*
 * Shows a pager of QR-code wallpaper images and lets the user save the current one to the gallery
 * or set it as wallpaper. onCreate builds the pager, and fetchImages loads the pictures on
 * uiScope. displayImages then attaches the adapter and wires the buttons, each of which reads the
 * page currently selected. Wallpaper setting takes one of three routes: an image-detail intent on
 * ROMs that RomUtil detects, or WallpaperManager calls cropped to the screen's aspect ratio by
 * calculateWidthOffset. Every job runs on uiScope, shows progress, disables its button while
 * running and re-enables it on success or failure; onDestroy cancels the scope.
 */
package com.eltara.martin.mine.view.qrcode

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dornemex.mylibrary.customwidget.popup.ScreenUtils
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.newcourier.module.coupon.ScaleTransformer
import com.eltara.util.RomUtil
import com.eltara.util.UmengEventCountHelper
import java.io.File
import java.lang.reflect.Method
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.qrcode_download_activity.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class QRCodeDownloadActivity : BaseAppCompatActivity() {

    /**
     * Sets the status bar to the same colour as the share background resource.
     */
    override fun getStatusBarColor() = color(R.color.share_background)

    /**
     * SupervisorJob keeps one failed load or save from cancelling the scope, so later button
     * presses can still launch work; the Main dispatcher lets coroutines touch views directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmengEventCountHelper.countEvent("qrcode_download")
        setContentView(R.layout.qrcode_download_activity)

        view_pager.setPageTransformer(
            true,
            ScaleTransformer(view_pager)
        )
        // Toggles the arrow buttons so that neither shows at the first or last page.
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(pos: Int) {
                btn_next.visibility = if (hasNextPage(pos)) View.VISIBLE else View.GONE
                btn_previous.visibility = if (hasPreviousPage(pos)) View.VISIBLE else View.GONE
            }

        })

        // Runs after the listener is attached; until an adapter is set, hasNextPage sees a count
        // of 0.
        fetchImages()
    }

    private fun hasPreviousPage(pos: Int) = pos > 0

    /**
     * A null adapter counts as 0 pages, so pos < -1 is false and the next button hides.
     */
    private fun hasNextPage(pos: Int) = pos < (view_pager.adapter?.count ?: 0) - 1

    private fun fetchImages() {
        // The handler hides the spinner on failure; without it the progress dialog would stay up
        // when createMultiWallpaper throws.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            hideProgress()
            defaultHandle(throwable)
        }) {
            showProgress("加载中...")
            val pics =
                QRCodeService.createMultiWallpaper()
            displayImages(pics)
            hideProgress()
        }
    }

    /**
     * The option bar stays laid out but INVISIBLE when there are no pictures, so the layout does
     * not shift.
     */
    private fun displayImages(pics: List<QRCodePic>) {
        layout_img_opt.visibility = if (pics.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        val imageAdapter =
            QRCodeImageAdapter(this, pics)
        view_pager.adapter = imageAdapter

        // Both arrows clamp the target index, so taps at either end leave the page where it is.
        btn_previous.setOnClickListener { view_pager.setCurrentItem((view_pager.currentItem - 1).coerceAtLeast(0), true) }
        btn_next.setOnClickListener { view_pager.setCurrentItem((view_pager.currentItem + 1).coerceAtMost(pics.lastIndex), true) }

        btn_save.setOnClickListener {
            // getOrNull skips the save when the current index is outside the list, for example
            // when the list is empty.
            pics.getOrNull(view_pager.currentItem)?.let { saveToGallery(it.picUrl) }
        }

        btn_set.setOnClickListener {
            // The wallpaper flow starts only from the PermissionTools callback for SET_WALLPAPER.
            PermissionTools.request(this, Manifest.permission.SET_WALLPAPER) {
                pics.getOrNull(view_pager.currentItem)?.let {
                    val picUrl = it.picUrl
                    UmengEventCountHelper.countEvent("qrcode_download_wallpaper")
                    when {
                        RomUtil.isMiuiRom() -> requestSetMIUIWallpaper(picUrl)
                        RomUtil.isHuaweiRom() -> requestSetEMUIWallpaper(picUrl)
                        else -> ActionSheet()
                            .actionItems(listOf("设置为锁屏壁纸", "设置为主屏幕壁纸", "同时设置"))
                            .actionClickListener { _, position ->
                                when (position) {
                                    // Each action-sheet position maps to (setSystem, setLock): 0
                                    // sets the lock screen only, 1 the home screen only, 2 both.
                                    0 -> requestSetWallpaper(picUrl, false, true)
                                    1 -> requestSetWallpaper(picUrl, true, false)
                                    2 -> requestSetWallpaper(picUrl, true, true)
                                }
                            }
                            .show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    private fun saveToGallery(url: String) {
        UmengEventCountHelper.countEvent("qrcode_download_save")
        // Disabling the button stops a second save from starting while one is still running; every
        // exit path turns it back on.
        btn_save.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { context, exception ->
            hideProgress()
            "保存失败".toast()
            btn_save.isEnabled = true
        }) {
            showProgress("正在保存...")
            val bitmap = loadBitmap(url)
            // saveToGallery returns false on failure instead of throwing, so that case gets the
            // same failure toast as a thrown exception.
            val save = FileSystem.saveToGallery(bitmap)
            hideProgress()
            (if (save) "已保存到相册" else "保存失败").toast()
            btn_save.isEnabled = true
        }
    }

    fun requestSetMIUIWallpaper(url: String) {
        btn_set.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideProgress()
            "设置失败,请保存图片后自行设置".toast()
            btn_set.isEnabled = true
        }) {
            showProgress("正在设置壁纸...")
            // A null Uri from getWallpaperUri makes this cast throw, which sends control to the
            // handler and its failure toast.
            val uri = getWallpaperUri(url) as Uri
            uri.run {
                val componentName =
                    ComponentName(
                        "com.android.thememanager",
                        "com.android.thememanager.activity.WallpaperDetailActivity"
                    )
                intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL").apply {
                    // Grants the target activity read access to the content Uri it receives in the
                    // intent data.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setDataAndType(uri, "image/*")
                    putExtra("mimeType", "image/*")
                    component = componentName
                }
                startActivity(intent)
            }
            hideProgress()
            btn_set.isEnabled = true
        }
    }

    fun requestSetEMUIWallpaper(url: String) {
        btn_set.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideProgress()
            "设置失败,请保存图片后自行设置".toast()
            btn_set.isEnabled = true
        }) {
            showProgress("正在设置壁纸...")
            // Takes the same route as the other ROM branch. Only the target component and the
            // action differ.
            val uri = getWallpaperUri(url) as Uri
            uri.run {
                val componentName = ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Wallpaper")
                intent = Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setDataAndType(uri, "image/*")
                    putExtra("mimeType", "image/*")
                    component = componentName
                }
                startActivity(intent)
            }
            hideProgress()
            btn_set.isEnabled = true
        }
    }

    /**
     * Downloads the bitmap, writes it as a JPEG into the "images" external directory and returns a
     * shareable Uri. It returns null if the write reports false or any step throws.
     */
    suspend fun getWallpaperUri(url: String): Uri? = withContext(Dispatchers.IO) {
        try {
            val bitmap = loadBitmap(url)

            val externalStorageDir = FileSystem.getExternalStorageDir("images")
            if (!externalStorageDir.exists()) {
                val mkdirs = externalStorageDir.mkdirs()
                // Logs the mkdirs result without stopping; if the directory is still missing, the
                // write that follows fails and the result is null.
                Timber.e("mkdirs result:%s", mkdirs)
            }
            // The millisecond timestamp makes each saved file name unique for each call, so an
            // earlier file is not overwritten.
            val imgName = String.format("%s.jpeg", System.currentTimeMillis().toString())
            val imgFile = File(externalStorageDir, imgName)
            val saveToFile = FileSystem.saveToFile(bitmap, imgFile)
            if (saveToFile) {
                FileSystem.getUriForFile(imgFile)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Loads the bitmap once and applies it to the home screen, the lock screen or both. Each
     * outcome has its own toast, and partial success is reported separately. If both flags are
     * false, no branch matches and the progress simply closes.
     */
    fun requestSetWallpaper(url: String, setSystem: Boolean, setLock: Boolean) {
        btn_set.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideProgress()
            "设置失败,请保存图片后自行设置".toast()
            btn_set.isEnabled = true
        }) {
            showProgress("正在设置壁纸...")
            val bitmap = loadBitmap(url)
            bitmap.run {
                // The offset is computed once and shared by every set call, so home and lock
                // screens get the same crop.
                val widthOffset = calculateWidthOffset(this)
                val wallpaperManager = WallpaperManager.getInstance(applicationContext)
                when {
                    (setLock && setSystem) -> {
                        //同时设置系统锁屏
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            val setSystemResult = setSystemWallpaper(wallpaperManager, this, widthOffset)
                            val setLockScreenResult = setLockWallpaper(wallpaperManager, this, widthOffset)
                            when {
                                setSystemResult && setLockScreenResult -> "设置壁纸成功".toast()
                                setSystemResult && !setLockScreenResult -> "设置桌面壁纸成功\n设置锁屏壁纸失败，请保存图片后自行设置".toast()
                                !setSystemResult && setLockScreenResult -> "设置锁屏壁纸成功\n设置桌面壁纸失败，请保存图片后自行设置".toast()
                                else -> "设置壁纸失败,请保存图片后自行设置".toast()
                            }
                        } else {
                            val setBoth = setBothWallpaperOver24(wallpaperManager, this, widthOffset)
                            when {
                                setBoth -> "设置壁纸成功".toast()
                                else -> "设置壁纸失败,请保存图片后自行设置".toast()
                            }
                        }
                    }
                    (setSystem && !setLock) -> {
                        val setSystemResult = setSystemWallpaper(wallpaperManager, this, widthOffset)
                        when {
                            setSystemResult -> "设置桌面壁纸成功".toast()
                            else -> "设置桌面壁纸失败，请保存图片后自行设置".toast()
                        }
                    }
                    (!setSystem && setLock) -> {
                        val setLockScreenResult = setLockWallpaper(wallpaperManager, this, widthOffset)
                        when {
                            setLockScreenResult -> "设置锁屏壁纸成功".toast()
                            else -> "设置锁屏壁纸失败，请保存图片后自行设置".toast()
                        }
                    }
                }
            }
            hideProgress()
            btn_set.isEnabled = true
        }
    }

    /**
     * With FLAG_LOCK or FLAG_SYSTEM, one setBitmap call covers both screens; the Rect is the
     * visible crop hint and true allows backup.
     */
    suspend fun setBothWallpaperOver24(
        wallpaperManager: WallpaperManager,
        srcBm: Bitmap?,
        widthOffset: Int
    ) = withContext(Dispatchers.IO) {
        try {
            // Callers reach this only on N or higher; the guard makes sure the flag-based overload
            // is only used where it exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(
                    srcBm, Rect(widthOffset, 0, srcBm!!.width - widthOffset, srcBm.height), true,
                    WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM
                )
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 设置系统桌面壁纸
     */
    suspend fun setSystemWallpaper(
        wallpaperManager: WallpaperManager,
        srcBm: Bitmap?,
        widthOffset: Int
    ) = withContext(Dispatchers.IO) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(
                    srcBm, Rect(widthOffset, 0, srcBm!!.width - widthOffset, srcBm.height), true,
                    WallpaperManager.FLAG_SYSTEM
                )
            } else {
                // Below N the whole bitmap is set with no crop, and widthOffset is not used.
                wallpaperManager.setBitmap(srcBm)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 设置锁屏壁纸
     */
    suspend fun setLockWallpaper(
        wallpaperManager: WallpaperManager,
        srcBm: Bitmap?,
        widthOffset: Int
    ) = withContext(Dispatchers.IO) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(
                    srcBm, Rect(
                        widthOffset, 0, srcBm!!.width - widthOffset, srcBm.height
                    ), true, WallpaperManager.FLAG_LOCK
                )
            } else {
                //私有的锁屏设置api：setBitmapToLockWallpaper
                val method: Method = wallpaperManager.javaClass.getMethod("setBitmapToLockWallpaper",
                    Bitmap::class.java)
                // The reflective lookup or call throws if the method is absent or fails, and the
                // catch below turns that into false.
                method.invoke(wallpaperManager, srcBm)
            }
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 计算需要切割的图片背景宽度
     * @param srcBm  图片源
     */
    private fun calculateWidthOffset(srcBm: Bitmap?): Int {
        // Reads the screen size from the application context, so the result does not depend on
        // this activity's window.
        val screenHeight = ScreenUtils.getScreenHeight(BaseApplication.get())
        val screenWidth = ScreenUtils.getScreenWidth(BaseApplication.get())
        val ratio = screenWidth / screenHeight.toFloat()
        // The width the image would need at its own height to match the screen ratio; for example,
        // a 1080x2160 screen gives a ratio of 0.5, so a 1500x2000 bitmap needs 1000.
        val imgWidth = ratio * srcBm!!.height
        return when {
            // Continuing the example, (1500 - 1000) / 2 = 250 is cut from each side. An image
            // already narrower than the screen ratio returns 0 and keeps its full width.
            imgWidth < srcBm.width -> (srcBm.width - imgWidth).let { it / 2 }.roundToInt()
            else -> 0
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops pending loads and saves, so they cannot touch
        // views after the activity is gone.
        uiScope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Builds the explicit intent that callers use to open this screen; it adds no extras.
         */
        fun newIntent(context: Context) = Intent(context, QRCodeDownloadActivity::class.java)
    }
}
