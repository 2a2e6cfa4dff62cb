/*
 * Shows a centered dialog that hosts a WebView, loads a page (the captcha page unless setUrl says
 * otherwise) and lets that page's JavaScript call back into Kotlin. The builder-style setters
 * return the dialog for chaining. The cancel flags and cancel listener are stored and then applied
 * in onActivityCreated, because the Dialog may not exist yet when they are set. A page call
 * reaches WebDialogJsBridge, whose OnWebTriggerListener passes the function name, the params and
 * this dialog on to h5TriggerListener.
 */
package com.eltara.courier.user.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.R
import com.eltara.courier.user.databinding.DialogWebviewBinding
import com.eltara.courier.user.login.jsBridge.WebDialogJsBridge

class WebViewDialog : DialogFragment() {
    private lateinit var viewBinding: DialogWebviewBinding
    private var dialogCancelable: Boolean = true
    private var dialogCanceledOnTouchOutside: Boolean = true
    private var cancelListener: ((DialogFragment) -> Unit)? = null
    private var defaultListener: (DialogFragment) -> Unit = { dismiss() }
    private var h5TriggerListener: ((funcName: String, params: String, dialogFragment: DialogFragment) -> Unit)? = null
    private var webSettings: WebSettings? = null
    private var url: String = URL_VERIFY_CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL, and the theme supplies the centered appearance.
        setStyle(0, R.style.style_dialog_center)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogWebviewBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent view background lets anything behind the WebView show through areas the
        // page does not paint.
        viewBinding.webView.setBackgroundColor(Color.TRANSPARENT)
        webSettings = viewBinding.webView.settings
        webSettings?.run {
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setDomStorageEnabled(true)
            //设置适应屏幕
            useWideViewPort = true
            //缩放比例 1
            loadWithOverviewMode = true
            //缩放操作
            setSupportZoom(true)
            //设置内置的缩放控件。若为false，则该WebView不可缩放
            builtInZoomControls = true
            //设置显示缩放按钮
            displayZoomControls = false
            //自适应屏幕
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            supportMultipleWindows()
            setAllowFileAccess(true)
            setNeedInitialFocus(true)
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
            setBlockNetworkImage(false)
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Appends a token to the WebView's existing user agent rather than replacing it, so
            // the default platform string is kept.
            userAgentString = "$userAgentString expressapp"
            javaScriptEnabled = true
        }
        // Pages call the bridge as window.kdJsBridge. h5TriggerListener is read on each call, so
        // it may be set after the view exists, and the handler receives this dialog so it can
        // dismiss it.
        viewBinding.webView.addJavascriptInterface(
            WebDialogJsBridge(
                viewBinding.webView,
                object : WebDialogJsBridge.OnWebTriggerListener {
                    override fun triggerListener(funName: String, params: String) {
                        h5TriggerListener?.invoke(funName, params, this@WebViewDialog)
                    }
                }
            ),
            "kdJsBridge"
        )

        // Loads whatever url holds at view creation, so a later setUrl does not affect this load.
        viewBinding.webView.loadUrl(url)
    }

    fun setDialogCancelable(cancelable: Boolean = true, canceledOnTouchOutside: Boolean = true): WebViewDialog {
        dialogCancelable = cancelable
        dialogCanceledOnTouchOutside = canceledOnTouchOutside
        // Before the dialog is created these calls do nothing, and the stored flags are applied
        // later in onActivityCreated.
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }

    fun setDialogCancelListener(listener: ((DialogFragment) -> Unit)? = null): WebViewDialog {
        cancelListener = listener
        return this
    }

    /**
     * The page to load; read when the view is created, so set it before showing.
     */
    fun setUrl(url: String): WebViewDialog {
        this.url = url
        return this
    }

    fun setH5TriggerListener(listener: ((funcName: String, params: String, dialogFragment: DialogFragment) -> Unit)? = null): WebViewDialog {
        this.h5TriggerListener = listener
        return this
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        val params: WindowManager.LayoutParams?
        window?.setGravity(Gravity.CENTER)
        // A color of 0 gives a fully transparent window background. With zero decor padding, the
        // MATCH_PARENT width spans the whole screen.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.decorView?.setPadding(0, 0, 0, 0)
        params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the attributes back is what makes the window apply the new width and height.
        if (params != null && window != null) window.attributes = params
        dialog?.setCancelable(dialogCancelable)
        dialog?.setCanceledOnTouchOutside(dialogCanceledOnTouchOutside)
        // The cancel listener is attached only if it was set before this callback runs. After
        // calling it, the dialog dismisses with state loss allowed, so a cancel after state saving
        // does not throw.
        if (cancelListener != null) {
            dialog?.setOnCancelListener {
                cancelListener?.invoke(this)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 容错方案，及时在状态保存之后弹窗也不会崩溃
     */
    fun showDialog(manager: FragmentManager, tag: String?): WebViewDialog {
        // When the manager is destroyed or has saved its state, the show call is dropped silently
        // and this is still returned. Callers can check isDialogShowing.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            show(manager, tag)
        }
        return this
    }

    fun isDialogShowing(): Boolean {
        // Returns false before the dialog is shown and whenever no Dialog object exists.
        return dialog != null && dialog?.isShowing ?: false
    }

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /** The captcha page for fetching a verify code. */
        const val URL_VERIFY_CODE = "https://m.courier-app.example/h5activities/txcaptcha/?from=courier"
    }
}
