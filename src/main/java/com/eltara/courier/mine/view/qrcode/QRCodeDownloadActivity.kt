/*
 * Shows a swipeable set of QR-code wallpaper images from QRCodeService and lets the user save the
 * current one to the gallery or apply it as a wallpaper. onCreate sets up the pager and calls
 * fetchImages, whose result goes to displayImages, which installs the adapter and the handlers for
 * all four buttons. Long-running actions run on uiScope, a main-thread scope cancelled in
 * onDestroy, and the save and set actions disable their button until the coroutine finishes or its
 * exception handler re-enables it. Wallpapers are applied either by handing a gallery uri to a
 * ROM-specific activity or by calling WallpaperManager with a bitmap cropped to the screen's
 * aspect ratio.
 */
package com.eltara.courier.mine.view.qrcode

import android.Manifest
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.widget.ActionSheet
import com.eltara.courier.databinding.QrcodeDownloadActivityBinding
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.newcourier.module.coupon.ScaleTransformer
import com.eltara.util.RomUtil
import com.eltara.util.ScreenUtils
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QRCodeDownloadActivity : BaseViewBindingActivity<QrcodeDownloadActivityBinding>() {

    companion object {

        /**
         * Adds no extras, because the activity loads everything it shows by itself.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, QRCodeDownloadActivity::class.java)
        }

    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so a failed save does not
     * block a later wallpaper request; each launch brings its own CoroutineExceptionHandler to
     * restore the progress view and buttons.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getStatusBarColor(): Int {
        return color(R.color.share_background)
    }

    override fun createViewBinding(): QrcodeDownloadActivityBinding {
        return QrcodeDownloadActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        JAnalyticsUtil.countEvent("qrcode_download")
        // Passing true asks ViewPager to draw its pages in reverse order while ScaleTransformer
        // adjusts each page as it scrolls.
        viewBind.viewPager.setPageTransformer(
            true,
            ScaleTransformer(viewBind.viewPager)
        );
        viewBind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This runs only on a page change, so the arrows' visibility for the first page after
            // the adapter is set is not decided here.
            override fun onPageSelected(position: Int) {
                viewBind.btnNext.visibility = if (hasNextPage(position)) View.VISIBLE else View.GONE
                viewBind.btnPrevious.visibility =
                    if (hasPreviousPage(position)) View.VISIBLE else View.GONE
            }

        })
        fetchImages()
    }

    private fun fetchImages() {
        // If createMultiWallpaper throws, the handler hides the spinner and hands the error to
        // defaultHandle; displayImages is then never reached, so no adapter or button listener is
        // installed.
        uiScope.launch(CoroutineExceptionHandler { context, throwable ->
            hideProgress()
            defaultHandle(throwable)
        }) {
            showProgress("加载中...")
            val pics = QRCodeService.createMultiWallpaper()
            displayImages(pics)
            hideProgress()
        }
    }

    /**
     * With 3 pages count - 1 is 2, so positions 0 and 1 have a next page and position 2 does not;
     * with no adapter the count falls back to 0 and the result is false for every position.
     */
    private fun hasNextPage(pos: Int): Boolean {
        return pos < (viewBind.viewPager.adapter?.count ?: 0) - 1
    }

    private fun hasPreviousPage(pos: Int): Boolean {
        return pos > 0
    }

    private fun displayImages(pics: List<QRCodePic>) {
        // INVISIBLE rather than GONE keeps the button row's space in the layout when there are no
        // pictures.
        viewBind.layoutImgOpt.visibility = if (pics.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        viewBind.viewPager.adapter = QRCodeImageAdapter(this, pics, false)
        viewBind.btnPrevious.setOnClickListener {
            // max keeps the target at 0 or above when already on the first page.
            viewBind.viewPager.setCurrentItem(
                max(0, viewBind.viewPager.currentItem - 1),
                true
            )
        }
        viewBind.btnNext.setOnClickListener {
            // min against pics.lastIndex stops the target at the last page, so a tap there leaves
            // the pager where it is.
            viewBind.viewPager.setCurrentItem(
                min(pics.lastIndex, viewBind.viewPager.currentItem + 1),
                true
            )
        }
        // The page index is read inside the permission callback, after the grant, so it names the
        // page shown at that moment; getOrNull ignores an index outside pics.
        viewBind.btnSave.setOnClickListener {
            PermissionTools.request(this, PermissionTools.permissionStorage) {
                val position = viewBind.viewPager.currentItem
                pics.getOrNull(position)?.let {
                    saveToGallery(it.picUrl)
                }
            }
        }
        viewBind.btnSet.setOnClickListener {
            val permissions = PermissionTools.permissionStorage
            permissions.plus(Manifest.permission.SET_WALLPAPER)
            PermissionTools.request(this, permissions) {
                val position = viewBind.viewPager.currentItem
                pics.getOrNull(position)?.let {
                    val picUrl = it.picUrl
                    JAnalyticsUtil.countEvent("qrcode_download_wallpaper")
                    // The isMiuiRom check is tried first, then isHuaweiRom; any other ROM gets the
                    // action sheet that sets the wallpaper through WallpaperManager.
                    when {
                        RomUtil.isMiuiRom() -> {
                            requestSetMIUIWallpaper(picUrl)
                        }
                        RomUtil.isHuaweiRom() -> {
                            requestSetEMUIWallpaper(picUrl)
                        }
                        else -> {
                            showSetWallpaperActionSheet(picUrl)
                        }
                    }
                }
            }
        }
    }


    // Horizontal crop on each side so the image matches the screen's aspect ratio
    private fun calculateWidthOffset(bmp: Bitmap?): Int {
        // Example: a 1080x2340 screen gives ratio 0.4615; a 1500x2000 bitmap needs width 923.08,
        // so (1500 - 923.08) / 2 = 288.46 rounds to 288 trimmed from each side, while a bitmap
        // already narrower than that gives 0.
        val screenHeight = ScreenUtils.getScreenHeight(BaseApplication.get()).toFloat()
        val screenWidth = ScreenUtils.getScreenWidth(BaseApplication.get()).toFloat()

        val ratio = screenWidth / screenHeight
        val newImageWidth = ratio * bmp!!.height

        return if (newImageWidth >= bmp.width) 0 else ((bmp.width - newImageWidth) / 2).roundToInt()
    }

    /**
     * loadBitmap fetches the picture and FileSystem.saveToGallery reports success as a boolean;
     * any exception is swallowed by the handler, which shows the failure toast, and both paths
     * re-enable btnSave.
     */
    fun saveToGallery(url: String) {
        JAnalyticsUtil.countEvent("qrcode_download_save")
        viewBind.btnSave.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideProgress()
            toast("保存失败")
            viewBind.btnSave.isEnabled = true
        }) {
            showProgress("正在保存...")
            val bitmap = loadBitmap(url)
            val result = FileSystem.saveToGallery(bitmap)
            hideProgress()
            toast(if (result) "已保存到相册" else "保存失败")
            viewBind.btnSave.isEnabled = true
        }
    }

    /**
     * setSystem and setLock come from the action sheet choice; if both are false nothing is set,
     * but the spinner is still hidden and btnSet re-enabled.
     */
    private fun requestSetWallpaper(url: String, setSystem: Boolean, setLock: Boolean) {
        viewBind.btnSet.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            hideProgress()
            toast("设置失败,请保存图片后自行设置")
            viewBind.btnSet.isEnabled = true
        }) {
            showProgress("正在设置壁纸...")
            val bitmap = loadBitmap(url)
            // The offset is computed once and shared by every setter below, and because
            // calculateWidthOffset dereferences the bitmap, a null bitmap reaches the exception
            // handler here.
            val widthOffset = calculateWidthOffset(bitmap)

            val wm = WallpaperManager.getInstance(applicationContext)
            when {
                setLock && setSystem -> {
                    // From API 24 one setBitmap call covers both targets; below it, the two
                    // targets are set separately and the four-way toast reports which of them
                    // succeeded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val result = setBothWallpaperOver24(wm, bitmap, widthOffset)
                        toast(if (result) "设置壁纸成功" else "设置壁纸失败,请保存图片后自行设置")
                    } else {
                        val systemRet = setSystemWallpaper(wm, bitmap, widthOffset)
                        val lockRet = setLockWallpaper(wm, bitmap, widthOffset)
                        when {
                            systemRet && lockRet -> toast("设置壁纸成功")
                            systemRet -> toast("设置桌面壁纸成功\n设置锁屏壁纸失败，请保存图片后自行设置")
                            lockRet -> toast("设置锁屏壁纸成功\n设置桌面壁纸失败，请保存图片后自行设置")
                            else -> toast("设置壁纸失败,请保存图片后自行设置")
                        }
                    }
                }
                setSystem && !setLock -> {
                    val ret = setSystemWallpaper(wm, bitmap!!, widthOffset)
                    toast(if (ret) "设置桌面壁纸成功" else "设置桌面壁纸失败，请保存图片后自行设置")
                }
                setLock && !setSystem -> {
                    val ret = setLockWallpaper(wm, bitmap!!, widthOffset)
                    toast(if (ret) "设置锁屏壁纸成功" else "设置锁屏壁纸失败，请保存图片后自行设置")
                }
                else -> {

                }
            }
            hideProgress()
            viewBind.btnSet.isEnabled = true
        }
    }

    /**
     * Position 0 sets only the lock screen, 1 only the home screen and 2 both; any other position
     * does nothing.
     */
    fun showSetWallpaperActionSheet(url: String) {
        ActionSheet()
            .actionItems(listOf("设置为锁屏壁纸", "设置为主屏幕壁纸","同时设置"))
            .actionClickListener { _, pos ->
                when(pos) {
                    0 ->
                        requestSetWallpaper(url, setSystem = false, setLock = true)
                    1 ->
                        requestSetWallpaper(url, setSystem = true, setLock = false)
                    2 ->
                        requestSetWallpaper(url, setSystem = true, setLock = true)
                }
            }
            .show(supportFragmentManager, null)
    }

    /**
     * getWallpaperUri saves a copy to the gallery, and the cast throws when it returns null,
     * sending control to the handler's failure toast; an ActivityNotFoundException, raised when
     * the target activity does not exist, falls back to the generic action sheet instead.
     */
    fun requestSetMIUIWallpaper(url: String) {
        viewBind.btnSet.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideProgress()
            viewBind.btnSet.isEnabled = true
            if (e is ActivityNotFoundException) {
                showSetWallpaperActionSheet(url)
            } else {
                toast("设置失败,请保存图片后自行设置")
            }
        }) {
            showProgress("正在设置壁纸...")
            val uri = getWallpaperUri(url) as Uri
            val component = ComponentName(
                "com.android.thememanager",
                "com.android.thememanager.activity.WallpaperDetailActivity"
            )
            intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
            // The read grant lets the receiving activity open the content uri produced by
            // FileSystem.getUriForFile.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("mimeType", "image/*")
            intent.component = component
            // The call returns once the other activity is started; the wallpaper is applied there,
            // so this path shows no success toast and only clears the busy state.
            startActivity(intent)
            hideProgress()
            viewBind.btnSet.isEnabled = true
        }
    }


    /**
     * Follows the same flow and fallback as requestSetMIUIWallpaper but sends a VIEW intent to a
     * different component.
     */
    fun requestSetEMUIWallpaper(url: String) {
        viewBind.btnSet.isEnabled = false
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            hideProgress()
            viewBind.btnSet.isEnabled = true
            if (e is ActivityNotFoundException) {
                showSetWallpaperActionSheet(url)
            } else {
                toast("设置失败,请保存图片后自行设置")
            }
        }) {
            showProgress("正在设置壁纸...")
            val uri = getWallpaperUri(url) as Uri
            val component = ComponentName(
                "com.android.gallery3d",
                "com.android.gallery3d.app.Wallpaper"
            )
            intent = Intent("android.intent.action.VIEW")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("mimeType", "image/*")
            intent.component = component
            startActivity(intent)
            hideProgress()
            viewBind.btnSet.isEnabled = true
        }
    }

    // Saves the image to the gallery and returns a shareable uri for it, or null on failure
    private suspend fun getWallpaperUri(url: String): Uri? {
        // Runs on the IO dispatcher so loading and writing the image stay off the main thread; a
        // null or empty path from FileSystem.saveToGallery gives null, as does any exception.
        return withContext(Dispatchers.IO) {
            try {
                val bitmap = loadBitmap(url)
                val path = FileSystem.saveToGallery(bitmap, null)
                if(!TextUtils.isEmpty(path)){
                    FileSystem.getUriForFile(File(path))
                }else{
                    null
                }

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * The Rect keeps the full height and trims widthOffset pixels from each side, so a 1500-wide
     * bitmap with offset 288 keeps x from 288 to 1212; true is the allowBackup argument, and any
     * exception turns into false.
     */
    private suspend fun setBothWallpaperOver24(
        wm: WallpaperManager,
        bitmap: Bitmap?,
        widthOffset: Int
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wm.setBitmap(
                        bitmap,
                        Rect(widthOffset, 0, bitmap!!.width - widthOffset, bitmap.height),
                        true,
                        WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM
                    );
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Below API 24 the crop-rect overload of setBitmap does not exist, so the whole uncropped
     * bitmap is set.
     */
    private suspend fun setSystemWallpaper(
        wm: WallpaperManager,
        bitmap: Bitmap?,
        widthOffset: Int
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wm.setBitmap(
                        bitmap,
                        Rect(widthOffset, 0, bitmap!!.width - widthOffset, bitmap.height),
                        true,
                        WallpaperManager.FLAG_SYSTEM
                    );
                } else {
                    wm.setBitmap(bitmap)
                }
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Catching Throwable rather than Exception makes a missing method or a failed reflective call
     * return false, which lets requestSetWallpaper report the lock screen part as failed.
     */
    private suspend fun setLockWallpaper(
        wm: WallpaperManager,
        bitmap: Bitmap?,
        widthOffset: Int
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wm.setBitmap(
                        bitmap,
                        Rect(widthOffset, 0, bitmap!!.width - widthOffset, bitmap.height),
                        true,
                        WallpaperManager.FLAG_LOCK
                    );
                } else {
                    // Vendor-specific method for setting the lock screen wallpaper before API 24
                    val m = wm.javaClass.getMethod("setBitmapToLockWallpaper", Bitmap::class.java)
                    m.invoke(wm, bitmap)
                }
                true
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                false
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops pending launches from touching the view binding once the
        // activity is destroyed.
        uiScope.cancel()
        super.onDestroy()
    }
}
