/*
 * Shows a centered, full-width dialog with a title, one text field and close, left and right
 * buttons, and hands the typed text to a confirm callback. Chainable setters store each option in
 * a field. Once onCreate has inflated the binding, they also push it to the view; before that,
 * initData applies the stored fields, so setters work before or after show. Each click goes
 * through an AndroidAOP join point that is built on first use and shared by every instance. That
 * join point is given an Invoke object, which calls the matching static method in the companion.
 */
package com.eltara.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.R
import com.eltara.courier.databinding.DialogInputContentBinding
import com.eltara.widget.EtDoubleInputWatcher

class InputContentDialog(context: Context) : Dialog(context, R.style.style_dialog_center) {

    /**
     * These locks are companion fields, so each join point is created at most once per process and
     * reused by every dialog. The dialog it acts on comes only from the args passed when it runs.
     */
    companion object {
        private val `initListener$lambda$2$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOPField` = JoinPointLock()
        private val `initListener$lambda$0$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOPField` = JoinPointLock()
        private val `initListener$lambda$1$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOPField` = JoinPointLock()

        // The join points find these methods by name, so the names have to stay as they are
        @AopKeep
        @JvmStatic
        fun `initListener$lambda$0$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOP`(dialog: InputContentDialog, view: View?) {
            // Target for the close icon: dismisses the dialog passed as the first arg and ignores
            // the view.
            dialog.dismiss()
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$1$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOP`(dialog: InputContentDialog, view: View?) {
            // Target for the left button; it behaves the same as the close icon.
            dialog.dismiss()
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$2$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOP`(dialog: InputContentDialog, view: View?) {
            // Target for the right button. It passes the field text and the dialog to the listener
            // and does nothing if none is set. It never dismisses, so the listener must call
            // dialog.dismiss() to close. The binding is set here because click listeners are
            // attached only after onCreate inflates it.
            dialog.mOnConfirmClickedListener?.invoke(dialog.viewBind?.dialogInputEt?.text.toString(), dialog)
        }
    }

    /**
     * Null until onCreate; while it is null, the setters' safe calls skip the view and only store
     * the field.
     */
    protected var viewBind: DialogInputContentBinding? = null
    private var titleText = "提示"
    private var initText = ""
    private var inputHintText = "请输入内容"
    private var inputType = InputType.TYPE_CLASS_TEXT
    private var leftBtText = "取消"
    private var rightBtText = "确定"
    /**
     * Decimal places for the decimal watcher; -1 means no watcher is attached.
     */
    private var decimalsInputDigit = -1

    /**
     * Read at click time, so it can be set before or after show; null makes the right button do
     * nothing.
     */
    private var mOnConfirmClickedListener: ((inputContent: String, dialog: InputContentDialog) -> Unit)? = null

    /**
     * Sets gravity at construction; show() sets it again together with the size.
     */
    init {
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initData and initListener, since both read viewBind.
        viewBind = DialogInputContentBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBind!!.root)
        initData()
        initListener()
    }

    private fun initData() {
        viewBind?.dialogInputTvTitle?.text = titleText

        viewBind?.dialogInputEt?.hint = inputHintText
        viewBind?.dialogInputEt?.setText(initText)
        // Applied before the decimal check below, so setInputType and setDecimalsInputDigit can be
        // called in any order before creation.
        viewBind?.dialogInputEt?.inputType = inputType
        // Puts the cursor after the initial text, e.g. "12.5" gives position 4.
        viewBind?.dialogInputEt?.let { it.setSelection(it.text.toString().length) }

        viewBind?.dialogInputTvTitle?.text = titleText
        viewBind?.dialogInputBtRight?.text = rightBtText
        viewBind?.dialogInputBtLeft?.text = leftBtText

        viewBind?.dialogInputEt?.let {
            if (decimalsInputDigit != -1) {
                // Infix and binds tighter than ==, so this tests (type and flag) == flag.
                // TYPE_CLASS_NUMBER|TYPE_NUMBER_FLAG_DECIMAL is 0x2002, and 0x2002 and 0x2000
                // gives 0x2000, so a watcher is added. TYPE_CLASS_TEXT (0x1) gives 0, so no
                // watcher is added.
                if (it.inputType and InputType.TYPE_NUMBER_FLAG_DECIMAL == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
                    val etDoubleInputWatcher: EtDoubleInputWatcher = EtDoubleInputWatcher(it).setDigits(decimalsInputDigit)
                    it.addTextChangedListener(etDoubleInputWatcher)
                }
            }
        }
    }

    private fun initListener() {
        viewBind?.dialogInputIvClose?.setOnClickListener { view ->
            val lock = `initListener$lambda$0$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOPField`
            // Double-checked locking: the outer check skips the lock once the point exists, and
            // the inner check stops two threads from both building one.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        // These strings name the Invoke class, this lambda and the kept companion
                        // method, and must match those names.
                        val point = AndroidAopJoinPoint(
                            "com_eltara_widget_dialog_InputContentDialog\$Invoke601b02c22fb46f5c8e2dc09c6609851e",
                            InputContentDialog::class.java, "initListener\$lambda\$0",
                            "initListener\$lambda\$0\$\$c9bfefbf9e8ebd8d8d6de426b4aae433\$\$AndroidAOP", true,
                            null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        // These describe the two values passed at execution, the dialog and the
                        // clicked view; the return type is void.
                        point.setArgClasses(arrayOf<Class<*>>(InputContentDialog::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        // At execution, this Invoke object calls the companion method.
                        point.setInvokeMethod(`InputContentDialog$Invoke601b02c22fb46f5c8e2dc09c6609851e`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            // The arg order [dialog, view] must match the casts in the Invoke class: args[0] to
            // InputContentDialog and args[1] to View?.
            lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(this, view), null)
        }
        // Same pattern as the close icon, with its own lock and Invoke class, and it ends in
        // dismiss.
        viewBind?.dialogInputBtLeft?.setOnClickListener { view ->
            val lock = `initListener$lambda$1$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOPField`
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_widget_dialog_InputContentDialog\$Invoke8583133fc8bb15e12b4d756ae5c6046e",
                            InputContentDialog::class.java, "initListener\$lambda\$1",
                            "initListener\$lambda\$1\$\$c9bfefbf9e8ebd8d8d6de426b4aae433\$\$AndroidAOP", true,
                            null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(InputContentDialog::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`InputContentDialog$Invoke8583133fc8bb15e12b4d756ae5c6046e`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(this, view), null)
        }
        // Same pattern again; its target hands the text to the confirm listener instead of
        // dismissing.
        viewBind?.dialogInputBtRight?.setOnClickListener { view ->
            val lock = `initListener$lambda$2$$c9bfefbf9e8ebd8d8d6de426b4aae433$$AndroidAOPField`
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_widget_dialog_InputContentDialog\$Invokeb9af1a47d58363434f309b100a0b7ea7",
                            InputContentDialog::class.java, "initListener\$lambda\$2",
                            "initListener\$lambda\$2\$\$c9bfefbf9e8ebd8d8d6de426b4aae433\$\$AndroidAOP", true,
                            null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(InputContentDialog::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`InputContentDialog$Invokeb9af1a47d58363434f309b100a0b7ea7`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(this, view), null)
        }
    }

    override fun show() {
        // On first show, super.show() runs onCreate, so the content view exists before these
        // window settings. They are applied again on every show.
        super.show()
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        // The window spans the full width and wraps its height; zero decor padding lets it reach
        // the screen edges.
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = attributes
        // Asks for the keyboard whenever the window gains focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    ///////////////////////////////////////////////////////////////////////////
    // public method
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 设置标题
     */
    fun setTitleText(title: String): InputContentDialog {
        // Each setter stores its value for initData and, after creation, updates the view at once;
        // it returns this so calls can be chained.
        this.titleText = title
        viewBind?.dialogInputTvTitle?.text = titleText
        return this
    }


    /**
     * 设置输入框默认文字
     */
    fun setInputHintText(hint: String): InputContentDialog {
        this.inputHintText = hint
        viewBind?.dialogInputEt?.hint = inputHintText
        return this
    }


    /**
     * 设置输入框输入的内容格式：
     * @param type eg:InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL 或者 InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL
     */
    fun setInputType(type: Int): InputContentDialog {
        this.inputType = type
        // Changing the type after creation neither adds nor removes a decimal watcher; to get one,
        // call setDecimalsInputDigit afterwards.
        viewBind?.dialogInputEt?.inputType = type
        return this
    }

    /**
     * 设置左按钮文字
     */
    fun setLeftText(left: String): InputContentDialog {
        this.leftBtText = left
        viewBind?.dialogInputBtLeft?.text = leftBtText
        return this
    }

    /**
     * 设置右按钮文字
     */
    fun setRightText(right: String): InputContentDialog {
        this.rightBtText = right
        viewBind?.dialogInputBtRight?.text = rightBtText
        return this
    }

    /**
     * 设置初始数据
     */
    fun setInitData(init: String): InputContentDialog {
        this.initText = init
        viewBind?.dialogInputEt?.setText(initText)
        // Moves the cursor to the end of the new text, as initData does.
        viewBind?.dialogInputEt?.let { it.setSelection(it.text.toString().length) }
        return this
    }

    /**
     *保留输入的小数位数
     */
    fun setDecimalsInputDigit(digit: Int): InputContentDialog {
        this.decimalsInputDigit = digit
        viewBind?.dialogInputEt?.let {
            // Same rule as initData. After creation, a watcher is added here only if digit is not
            // -1 and the current type has the decimal flag. Before creation, only the field is
            // stored and initData attaches the watcher.
            if (decimalsInputDigit != -1) {
                if (it.inputType and InputType.TYPE_NUMBER_FLAG_DECIMAL == InputType.TYPE_NUMBER_FLAG_DECIMAL) {
                    val etDoubleInputWatcher: EtDoubleInputWatcher = EtDoubleInputWatcher(it).setDigits(decimalsInputDigit)
                    it.addTextChangedListener(etDoubleInputWatcher)
                }
            }
        }
        return this
    }

    /**
     *确定时的回调
     */
    fun setOnConfirmClickedListener(listener: (inputContent: String, dialog: InputContentDialog) -> Unit): InputContentDialog {
        // Replaces any earlier listener.
        this.mOnConfirmClickedListener = listener
        return this
    }

}
