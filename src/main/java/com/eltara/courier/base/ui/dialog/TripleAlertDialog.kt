/*
 * Builds an alert dialog with a title, a message and three buttons, set up by chaining setter
 * calls on one instance before it is shown. Each setter stores a value in a private field and
 * returns the same dialog. onViewCreated then copies those fields into the inflated binding once.
 * Setter calls made after the view exists change the fields but not the text already on screen.
 */
package com.eltara.courier.base.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.databinding.DialogAlertTripleBinding
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible

open class TripleAlertDialog(

) : BaseVBDialogFragment<DialogAlertTripleBinding>() {

    private var title: String? = null
    private var content: CharSequence? = null
    private var contentGravity = Gravity.CENTER
    private var firstText: CharSequence? = null
    private var secondText: CharSequence? = null
    private var thirdText: CharSequence? = null

    private var firstListener: (() -> Unit)? = null
    private var secondListener: (() -> Unit)? = null
    private var thirdListener: (() -> Unit)? = null

    /**
     * Defaults to true, so every button closes the dialog after its listener runs; after
     * autoDismiss(false), a listener must dismiss the dialog itself.
     */
    private var autoDismiss: Boolean = true

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAlertTripleBinding {
        return DialogAlertTripleBinding.inflate(inflater, container, false)
    }

    fun autoDismiss(auto: Boolean): TripleAlertDialog {
        this.autoDismiss = auto
        return this
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or empty title hides the title view instead of leaving a blank row.
        when {
            TextUtils.isEmpty(title) -> {
                viewBind.tvTitle.gone()
            }
            else -> {
                viewBind.tvTitle.visible()
                viewBind.tvTitle.text = title
            }
        }


        // The content view is always shown, even when content was never set, so it may be empty.
        viewBind.tvContent.visible()
        viewBind.tvContent.text = content
        viewBind.tvContent.gravity = contentGravity


        viewBind.btnFirst.text = firstText
        viewBind.btnFirst.setChangeAlphaWhenPress(true)
        // The listener field is read at click time and runs before dismiss; with a null listener
        // the button only dismisses, or does nothing when autoDismiss is false.
        viewBind.btnFirst.setOnClickListener {
            firstListener?.invoke()
            if (autoDismiss) {
                dismiss()
            }
        }

        viewBind.btnSecond.text = secondText
        viewBind.btnSecond.setChangeAlphaWhenPress(true)
        viewBind.btnSecond.setOnClickListener {
            secondListener?.invoke()
            if (autoDismiss) {
                dismiss()
            }
        }

        viewBind.btnThird.text = thirdText
        viewBind.btnThird.setChangeAlphaWhenPress(true)
        viewBind.btnThird.setOnClickListener {
            thirdListener?.invoke()
            if (autoDismiss) {
                dismiss()
            }
        }


    }

    fun title(title: String): TripleAlertDialog {
        this.title = title
        return this;
    }

    fun content(content: CharSequence): TripleAlertDialog {
        this.content = content
        return this;
    }

    fun contentGravity(gravity: Int): TripleAlertDialog {
        this.contentGravity = gravity
        return this
    }

    /**
     * The listener is optional, so a button can just close the dialog; if this is never called,
     * the button shows no text.
     */
    fun first(text: CharSequence, listener: (() -> Unit)? = null): TripleAlertDialog {
        this.firstText = text
        this.firstListener = listener
        return this
    }

    fun second(text: CharSequence, listener: (() -> Unit)? = null): TripleAlertDialog {
        this.secondText = text
        this.secondListener = listener
        return this
    }

    fun third(text: CharSequence, listener: (() -> Unit)? = null): TripleAlertDialog {
        this.thirdText = text
        this.thirdListener = listener
        return this
    }

    /**
     * Overrides of the base dialog's properties: a fixed 0.9 width ratio and centered gravity,
     * which no setter can change.
     */
    override val widthRatio: Float get() = 0.9f

    override val gravity: Int get() = Gravity.CENTER


}
