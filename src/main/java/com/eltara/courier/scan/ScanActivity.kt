/*
 * A barcode scanning screen built on CaptureActivity2 that hands its texts, options and decoded
 * results to a ScanScene chosen by an integer scene id. The id comes from saved state or the
 * launching intent, selects the scene, and is saved again in onSaveInstanceState. Camera results
 * arrive in handleDecode. A picture picked from the album comes back through onActivityResult to
 * decodeImage, which decodes it off the main thread and passes any hit into handleDecode. All
 * other activity results are forwarded to the scene.
 */
package com.eltara.courier.scan

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.TextView

import cn.udesk.UdeskUtil

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Reader
import com.google.zxing.Result
import com.google.zxing.client.android.CaptureActivity2
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.eltara.courier.AlbumIntent
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.BitmapUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanActivity : CaptureActivity2() {
    private lateinit var scanScene: ScanScene

    /**
     * SupervisorJob keeps one failed image decode from cancelling the scope for later picks;
     * onDestroy cancels it.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var scene: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state takes priority over the intent extra, so the same scene is rebuilt after
        // recreation; both fall back to 0.
        scene = savedInstanceState?.getInt("scene") ?: intent.getIntExtra("scene", 0)
        // This is set before super.onCreate so any override below that the base class calls during
        // its own onCreate finds the lateinit property initialised instead of throwing.
        scanScene = ScanSceneFactory.createScanScene(scene)
        super.onCreate(savedInstanceState)
        scanScene.bind(this)

        val tipsEnableInputTv = findViewById<TextView>(R.id.tips_enable_input)
        if (scanScene.enableInput()) {
            tipsEnableInputTv.visible()
            tipsEnableInputTv.text = scanScene.enableInputText()
            tipsEnableInputTv.setOnClickListener {
                scanScene.onInputTipClick()
            }
        }
        if (scanScene.enableAlbum()) {
            val albumTv = findViewById<TextView>(R.id.tv_open_album)
            albumTv.visible()
            albumTv.setOnClickListener {
                // The picked image returns in onActivityResult under REQUEST_CODE_SELECT_PIC.
                AlbumIntent.nav2Album(this, REQUEST_CODE_SELECT_PIC)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("scene", scene)
    }

    override fun ifShowTextUnderScan(): Boolean {
        return scanScene.ifShowTextUnderScan()
    }

    override fun getUnderScanTextContent(): String {
        return scanScene.getUnderScanTextContent()
    }

    override fun getBottomTextColor(): Int {
        return scanScene.getBottomTextColor()
    }

    override fun getBottomTextContent(): String {
        return scanScene.getBottomTextContent()
    }

    override fun ifShowTextBottom(): Boolean {
        return scanScene.ifShowTextBottom()
    }

    override fun handleDecode(
        rawResult: Result?,
        barcode: Bitmap?,
        scaleFactor: Float
    ) {
        // A null result or null text both become an empty string, which restarts the preview after
        // 300 ms instead of reaching the scene.
        val result = rawResult?.text ?: ""
        if (result.isNotEmpty()) {
            playBeepSoundAndVibrate()
            scanScene.handleDecode(result)
        } else {
            restartPreviewAfterDelay(300)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    /**
     * Tries QR decoding twice on the same luminance source, first with HybridBinarizer and then
     * with GlobalHistogramBinarizer, and returns null if both fail.
     */
    internal fun decodeBitmap(bmp: Bitmap): Result? {
        var source: RGBLuminanceSource? = null
        try {
            // 获取bitmap内的数据
            val width = bmp.width
            val height = bmp.height
            // One ARGB int per pixel, so a 600 by 600 bitmap needs 360000 entries.
            val pixels = IntArray(width * height)
            bmp.getPixels(pixels, 0, width, 0, 0, width, height)

            //将其放入到LuminanceSource中
            source = RGBLuminanceSource(width, height, pixels)
            //将source转化成二级制图片
            val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
            //new 一个 reader 接口 ，或者new 实现了该接口的二维码识别类QRCodeReader,MultiFormatReader ,
            val reader: Reader = QRCodeReader() //这无需设置DecodeHintType参数
            //解析
            return reader.decode(binaryBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // If source is null, the failure happened before it was built, so there is nothing to
            // retry with.
            if (source != null) {
                try {
                    val binaryBitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
                    val reader: Reader = QRCodeReader() //这无需设置DecodeHintType参数
                    return reader.decode(binaryBitmap)
                } catch (error: Throwable) {
                    error.printStackTrace()
                }
            }
        }
        return null
    }

    private fun decodeImage(path: String) {
        // Catches anything thrown in the coroutine, including the NullPointerException from a null
        // bitmap, and clears the progress view before showing the failure toast.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            e.printStackTrace()
            progressHide()
            toast("识别失败")
        }
        uiScope.launch(exceptionHandler) {
            progressShow("图片识别中...")
            val result = withContext(Dispatchers.IO) {
                val bitmap = BitmapUtil.loadCompressedBitmap(path, 600, 600)
                // decodeBitmap copies the pixels out, so the bitmap can be recycled right after
                // decoding.
                val result = decodeBitmap(bitmap!!)
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                result
            }
            progressHide()
            if (result == null || result.text.isNullOrEmpty()) {
                toast("识别不到二维码")
            } else {
                // Passes no barcode bitmap and a zero scale; handleDecode reads only the text, so
                // an album hit gets the same beep and scene handling as a camera hit.
                handleDecode(result, null, 0f)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_PIC) {
            // Runs whatever the resultCode; a pick that returns no data ends here silently.
            val uri = data?.data ?: return
            val path = UdeskUtil.getFilePath(this, uri)
            // A URI that cannot be resolved to a path is passed on as an empty string.
            decodeImage(path ?: "")
        } else {
            // Request codes other than the album pick belong to the scene.
            scanScene.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val REQUEST_CODE_SELECT_PIC = 12345

        /**
         * Callers that omit scene get scene 0, the same default onCreate uses.
         */
        fun newIntent(context: Context, scene: Int = 0): Intent {
            return Intent(context, ScanActivity::class.java).putExtra("scene", scene)
        }
    }
}
