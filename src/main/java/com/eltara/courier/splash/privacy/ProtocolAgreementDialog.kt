/*
 * Shows a prompt that cannot be cancelled, built from an Agreement passed in through the fragment
 * arguments. The first button sends acceptance through LoginService on a main-thread coroutine,
 * the second opens the agreement URL, and the third finishes the host activity. The coroutine
 * scope is cancelled in onDestroy. onHiddenChanged, onResume and setUserVisibleHint do not call
 * the superclass directly: each builds one AndroidAopJoinPoint on first use, caches it in a
 * volatile field and executes it. The matching Invoke class then calls the $$AndroidAOP method,
 * which runs the superclass version.
 */
package com.eltara.courier.splash.privacy

import android.os.Bundle
import android.view.Gravity
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.TripleAlertDialog
import com.eltara.module_login_api.api.LoginService
import com.eltara.module_login_api.model.Agreement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ProtocolAgreementDialog : TripleAlertDialog() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so the agree button
     * still works after an error. The Main dispatcher lets the coroutine show progress, toast and
     * dismiss directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var agreement: Agreement? = null

    @Volatile
    private var `onHiddenChanged$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField`: AndroidAopJoinPoint? = null

    @Volatile
    private var `onResume$$c61869867ee597722f707c174193037c$$AndroidAOPField`: AndroidAopJoinPoint? = null

    @Volatile
    private var `setUserVisibleHint$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField`: AndroidAopJoinPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments written by newInstance, which the fragment keeps across
        // recreation. Without an Agreement the content is empty and the link opens an empty URL.
        agreement = arguments?.getSerializable("extra_data") as? Agreement
        title("温馨提示")
            .content(agreement?.prefix ?: "")
            .contentGravity(Gravity.START)
            .autoDismiss(false)
            .first("同意并签署"){
                agreeProtocol()
            }.second("查看协议"){
                WebHelper.openWeb(context, agreement?.url ?: "")
            }
            .third("不同意并退出"){
                // activity?.apply skips the call when the fragment is detached. Inside the block,
                // requireActivity() returns that same non-null activity, which is finished.
                activity?.apply {
                    requireActivity().finish()
                }
            }
    }

    private fun agreeProtocol() {
        // Any failure in the request lands here: the progress shown at launch is hidden, and the
        // throwable goes to defaultHandle. The dialog is not dismissed, so the user can press
        // agree again.
        uiScope.launch(CoroutineExceptionHandler { _, th ->
            hideProgress()
            defaultHandle(th)
        }) {
            showProgress("请稍等...")
            // This call suspends, so the toast and dismiss after it run only once the call returns
            // without throwing.
            LoginService.agreeProtocol()
            hideProgress()
            toast("签署成功")
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops an in-flight agreeProtocol call, so its remaining steps never run
        // against a destroyed fragment.
        uiScope.cancel()
    }

    /**
     * This and enableCancelOutside both return false, telling the base dialog to allow neither
     * plain cancel nor cancel on an outside touch.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun enableCancelOutside(): Boolean {
        return false
    }

    // 以下生命周期回调经由 AOP 切点分发，再回到对应的 $$AndroidAOP 方法调用父类实现
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        // Double-checked locking: the volatile field is read first without a lock and checked
        // again inside synchronized(this). Only one join point is built even if two threads race,
        // and later calls skip the lock.
        if (`onHiddenChanged$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onHiddenChanged$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField` == null) {
                    // The join point names this class, the lifecycle method and the $$AndroidAOP
                    // method that holds the superclass call. The Invoke instance set below is what
                    // executes that method.
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_splash_privacy_ProtocolAgreementDialog\$Invoke6a5e2f8c16b7b759b6a91282e63d2627",
                        ProtocolAgreementDialog::class.java, "onHiddenChanged",
                        "onHiddenChanged\$\$df1c8c1e57f1cc8dccf0ea1acc71b851\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    // The arg classes, param names and return class describe the original
                    // signature: one primitive boolean named hidden, returning void.
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("hidden"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`ProtocolAgreementDialog$Invoke6a5e2f8c16b7b759b6a91282e63d2627`(), false)
                    `onHiddenChanged$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField` = point
                }
            }
        }
        // The boolean is boxed with Conversions into a one-element array. The Invoke class unboxes
        // args[0] before calling the $$AndroidAOP method.
        `onHiddenChanged$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField`!!.joinPointExecute(
            arrayOf<Any?>(Conversions.booleanObject(hidden)), null
        )
    }

    @AopKeep
    fun `onHiddenChanged$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOP`(hidden: Boolean) {
        // Reached through the Invoke class; calling it directly runs the superclass version
        // without the join point.
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        // Same lazy, locked setup as onHiddenChanged, with empty argument and parameter arrays
        // because onResume takes no arguments.
        if (`onResume$$c61869867ee597722f707c174193037c$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$c61869867ee597722f707c174193037c$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_splash_privacy_ProtocolAgreementDialog\$Invoke20383edf66cfafccc6b37727f55ab5e1",
                        ProtocolAgreementDialog::class.java, "onResume",
                        "onResume\$\$c61869867ee597722f707c174193037c\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(emptyArray<Class<*>>())
                    point.setParamNames(emptyArray<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`ProtocolAgreementDialog$Invoke20383edf66cfafccc6b37727f55ab5e1`(), false)
                    `onResume$$c61869867ee597722f707c174193037c$$AndroidAOPField` = point
                }
            }
        }
        // Args are null here, and the matching Invoke class never reads them.
        `onResume$$c61869867ee597722f707c174193037c$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$c61869867ee597722f707c174193037c$$AndroidAOP`() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (`setUserVisibleHint$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`setUserVisibleHint$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_splash_privacy_ProtocolAgreementDialog\$Invoke9c29582364fac2331b6434c09a44368a",
                        ProtocolAgreementDialog::class.java, "setUserVisibleHint",
                        "setUserVisibleHint\$\$df1c8c1e57f1cc8dccf0ea1acc71b851\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("isVisibleToUser"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`ProtocolAgreementDialog$Invoke9c29582364fac2331b6434c09a44368a`(), false)
                    `setUserVisibleHint$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField` = point
                }
            }
        }
        `setUserVisibleHint$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOPField`!!.joinPointExecute(
            arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null
        )
    }

    @AopKeep
    fun `setUserVisibleHint$$df1c8c1e57f1cc8dccf0ea1acc71b851$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * Stores the Agreement under "extra_data", the key onCreate reads, so the fragment can
         * rebuild its content after recreation.
         */
        fun newInstance(agreement: Agreement): ProtocolAgreementDialog {
            val bundle = Bundle()
            val dialog = ProtocolAgreementDialog()
            bundle.putSerializable("extra_data", agreement)
            dialog.arguments = bundle
            return dialog
        }
    }
}
