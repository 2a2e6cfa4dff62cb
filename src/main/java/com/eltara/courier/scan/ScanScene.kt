/*
 * Base scan scene. Subclasses must implement handleDecode and may override the hooks for prompt
 * text, manual input and the album entry. bind stores the ScanActivity and registers the scene as
 * its lifecycle observer. The activity's destroy then hides the progress dialog and calls
 * onCleared. Every navigation and result helper forwards to the bound activity and does nothing
 * while it is null.
 */
package com.eltara.courier.scan

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.util.ProgressHelper

/**
 * @decription 扫码场景基类
 */
abstract class ScanScene : DefaultLifecycleObserver {
    private var activity: ScanActivity? = null
    /**
     * The lazy initializer reads activity on first access. Using showProgress or hideProgress
     * before bind therefore creates the ProgressHelper with null and keeps it.
     */
    private val progress by lazy {
        ProgressHelper(activity as FragmentActivity?)
    }

    open fun getBottomTextColor(): Int {
        return color(R.color.blue_kuaidi100)
    }

    /**
     * 扫码到码的处理
     */
    abstract fun handleDecode(result: String)

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun getActivity(): ScanActivity? {
        return activity
    }

    /**是否显示扫码框下方的提示文本*/
    open fun ifShowTextUnderScan() = false

    /**扫码框下方提示文案*/
    open fun getUnderScanTextContent(): String {
        return ""
    }

    /**是否显示底部提示文本*/
    open fun ifShowTextBottom() = false

    /**底部提示文案*/
    open fun getBottomTextContent(): String {
        return ""
    }

    /**扫码框下方按钮点击*/
    open fun onInputTipClick() {}

    /**是否是使用输入框*/
    open fun enableInput() = false

    /**扫码框下方右侧文案*/
    open fun enableInputText() : CharSequence{
        return "手动输入"
    }

    /**是否启用[相册]入口*/
    open fun enableAlbum() : Boolean = false

    open fun onCleared() {}

    /**
     * progress.hide() here creates the helper if it was never used. onCleared runs after the
     * dialog is hidden.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        progress.hide()
        onCleared()
    }

    /**
     * Must come before any helper call. Until then, every forwarding method is a no-op and
     * getActivity returns null.
     */
    fun bind(activity: ScanActivity) {
        this.activity = activity
        this.activity?.lifecycle?.addObserver(this)
    }

    fun restartPreviewAfterDelay(delayMS: Long) {
        activity?.restartPreviewAfterDelay(delayMS)
    }

    fun getApplicationContext(): Context? {
        return activity?.applicationContext
    }

    protected fun showProgress(tip: String) {
        progress.show(tip)
    }

    fun hideProgress() {
        progress.hide()
    }

    fun startActivity(intent: Intent) {
        activity?.startActivity(intent)
    }

    fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity?.startActivityForResult(intent, requestCode)
    }

    fun finish() {
        activity?.finish()
    }

    fun setResult(resultCode: Int) {
        activity?.setResult(resultCode)
    }

    fun setResult(resultCode: Int, data: Intent?) {
        activity?.setResult(resultCode, data)
    }
}
