/*
 * Scan screen built on ScanCodeActivity. It takes its title, centre tip and album switch from the
 * launching intent, returns the first decoded text as a RESULT_OK extra, and then closes. Camera
 * results from the ZBar decoder listener and album decodes both end in afterGotScanResult.
 * onResume does not call super directly. It builds one AndroidAopJoinPoint per instance on first
 * use, matched by com.eltara.aop.MatchActLifecycle, and executes it. The join point calls the
 * Invoke class, which runs the method holding super.onResume(). Callers start the screen with
 * newIntent and read EXTRA_CONTENT from the result.
 */
package com.eltara.courier.scan.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.scan.ScanCodeActivity

/**
 * Description: 简单扫码界面
 */
class SimpleScanActivity : ScanCodeActivity() {

    @Volatile
    private var `onResume$$1d14a1a92c42d4a72c8e39bf560f9bb9$$AndroidAOPField`: AndroidAopJoinPoint? = null

    override fun showLocalAlbum(): Boolean {
        // A missing intent or a missing extra both give false, so the album stays off unless
        // newIntent got isShowAlbum = true.
        return intent?.getBooleanExtra(EXTRA_ALBUM, false) ?: false
    }

    override fun getTitleText(): String {
        // A missing extra, or a null title stored by newIntent, gives an empty title.
        return intent?.getStringExtra(EXTRA_TITLE) ?: ""
    }

    override fun getScanCenterTip(): String {
        return intent?.getStringExtra(EXTRA_CENTER_TIP) ?: ""
    }

    override fun getDecodeAlbumListener(): (String) -> Unit {
        // Album decodes follow the same return path as camera scans.
        return { afterGotScanResult(it) }
    }

    override fun initView() {
        super.initView()
        // Scanning is stopped before the code, converted with toString(), is handed back.
        getZBarDecoder().setOnResultListener { _, code ->
            stopCameraScan()
            afterGotScanResult(code.toString())
        }
    }

    private fun afterGotScanResult(result: String) {
        // setResult runs before the back press so the result is already set when the activity
        // finishes.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CONTENT, result))
        onBackPressedDispatcher.onBackPressed()
    }

    // onResume is routed through the lifecycle join point
    @AopKeep
    override fun onResume() {
        // The first check skips the lock on later resumes. The second check inside the lock stops
        // two threads from each building a join point.
        if (`onResume$$1d14a1a92c42d4a72c8e39bf560f9bb9$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$1d14a1a92c42d4a72c8e39bf560f9bb9$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_scan_scene_SimpleScanActivity\$Invoke65693ad715c054cdf99d34911402d50a",
                        SimpleScanActivity::class.java, "onResume",
                        "onResume\$\$1d14a1a92c42d4a72c8e39bf560f9bb9\$\$AndroidAOP", false, this
                    )
                    // The join point describes a method with no arguments, a void return and this
                    // class's Invoke object as its body.
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SimpleScanActivity$Invoke65693ad715c054cdf99d34911402d50a`(), false)
                    `onResume$$1d14a1a92c42d4a72c8e39bf560f9bb9$$AndroidAOPField` = point
                }
            }
        }
        // The non-null assertion holds because the block above always assigns the field. Both
        // arguments are null because onResume takes none.
        `onResume$$1d14a1a92c42d4a72c8e39bf560f9bb9$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$1d14a1a92c42d4a72c8e39bf560f9bb9$$AndroidAOP`() {
        super.onResume()
    }

    companion object {

        const val EXTRA_TITLE = "extra_title"
        /**
         * The key strings do not match the constant names, so readers and writers must both use
         * these constants.
         */
        const val EXTRA_CENTER_TIP = "extra_data"
        const val EXTRA_ALBUM = "extra_data2"

        const val EXTRA_CONTENT = "text"

        /**
         * @param isShowAlbum 是否启用本地相册
         */
        fun newIntent(
            context: Context,
            isShowAlbum: Boolean = false,
            title: String? = "",
            centerTip: String? = "请对准目标扫描",
        ): Intent {
            return Intent(context, SimpleScanActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CENTER_TIP, centerTip)
                .putExtra(EXTRA_ALBUM, isShowAlbum)
        }

    }

}
