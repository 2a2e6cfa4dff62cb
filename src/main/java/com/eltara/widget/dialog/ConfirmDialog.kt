/*
 * Shows a centred confirmation dialog with an optional title, message, left and right buttons and
 * a checkbox option. Callers configure it through chained setters that store values in fields and,
 * when the view already exists, also push them into the bound views. onViewCreated applies every
 * stored value once the layout is inflated, and onActivityCreated applies the window layout and
 * cancel behaviour. Button clicks hand the dialog to the stored listener, which by default only
 * dismisses it. Showing goes through showDialog, which skips the show once the FragmentManager is
 * destroyed or has saved its state.
 */
package com.eltara.widget.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.R
import com.eltara.courier.base.databinding.DialogConfirmBinding
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.setGone

class ConfirmDialog() : DialogFragment() {
    /**
     * Holds the inflated layout only between onCreateView and onDestroyView. viewBind throws
     * outside that window, so code that may run earlier or later uses _binding with safe calls.
     */
    private var _binding: DialogConfirmBinding? = null
    private val viewBind: DialogConfirmBinding
        get() = _binding!!
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var leftText: CharSequence? = null
    private var rightText: CharSequence? = null
    private var rightListener: ((confirmDialog: DialogFragment) -> Unit)? = null
    private var leftListener: ((confirmDialog: DialogFragment) -> Unit)? = null
    private var isShowCbOption: Boolean = false

    /**
     * These initial values are repeated as the null fallbacks in the matching setters, so a change
     * here needs the same change there.
     */
    private var titleSize: Float = 17f
    private var titleLineSpacing: Float = dip2px(0f).toFloat()
    private var titleGravity: Int = Gravity.CENTER
    private var titleColor: Int = R.color.black_333333.color()
    private var contentSize: Float = 14f
    private var contentLineSpacing: Float = dip2px(4f).toFloat()
    private var contentGravity: Int = Gravity.START
    private var contentColor: Int = R.color.grey_888888.color()
    private var rightTextSize: Float = 17f
    private var rightTextColor: Int = R.color.blue_317ee7.color()
    private var leftTextSize: Float = 17f
    private var leftTextColor: Int = R.color.grey_9e9e9e.color()
    /**
     * Fallback for both button actions: it only closes the dialog. The listener fields stay null
     * until setDialogData runs, so without that call a click does nothing.
     */
    private val defaultListener = { _: DialogFragment -> dismiss() }
    private var cbOptionContent: String = ""
    private var contentMoveMethod: MovementMethod? = null

    private var dialogCancelable: Boolean = true
    private var dialogCanceledOnTouchOutside: Boolean = true

    private var cancelListener: ((confirmDialog: DialogFragment) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.style_dialog_center)
        // A dialog the system recreates (rotation, process restore) has lost its texts and button
        // actions, so it is closed rather than shown empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is not attached to container here, because the DialogFragment places the
        // returned root itself.
        _binding = DialogConfirmBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Visibility depends on whether title is non-empty. The text falls back to a fixed default
        // only when title is null, so an empty title keeps the empty string.
        _binding?.dialogTvTitle.setGone(!title.isNullOrEmpty())
        _binding?.dialogTvTitle?.text = title ?: "温馨提示"
        _binding?.dialogTvTitle?.setTextSize(titleSize)
        _binding?.dialogTvTitle?.gravity = titleGravity
        _binding?.dialogTvTitle?.setLineSpacing(titleLineSpacing, 1f)
        _binding?.dialogTvTitle?.setTextColor(titleColor)
        _binding?.dialogTvContent.setGone(!content.isNullOrEmpty())
        _binding?.dialogTvContent?.text = content ?: ""
        _binding?.dialogTvContent?.setTextSize(contentSize)
        _binding?.dialogTvContent?.gravity = contentGravity
        _binding?.dialogTvContent?.setLineSpacing(contentLineSpacing, 1f)
        _binding?.dialogTvContent?.setTextColor(contentColor)
        // A null value leaves the content TextView without a movement method until
        // setContentMoveMethod supplies one.
        _binding?.dialogTvContent?.movementMethod = contentMoveMethod

        _binding?.dialogBtLeft.setGone(!leftText.isNullOrEmpty())
        _binding?.dialogBtLeft?.text = leftText ?: "取消"
        _binding?.dialogBtLeft?.setTextSize(leftTextSize)
        _binding?.dialogBtLeft?.setTextColor(leftTextColor)
        _binding?.dialogBtLeft?.setChangeAlphaWhenPress(true)
        _binding?.dialogBtLeft?.setOnClickListener {
            // The listener receives this dialog so it can dismiss it. A click closes the dialog
            // only if the listener does so.
            leftListener?.invoke(this)
        }
        // The divider's visibility follows leftText, so it shows or hides together with the left
        // button.
        _binding?.dialogBottomLine.setGone(!leftText.isNullOrEmpty())
        // The right button gets no visibility call, and a null rightText falls back to a fixed
        // label.
        _binding?.dialogBtRight?.text = rightText ?: "确认"
        _binding?.dialogBtRight?.setTextSize(rightTextSize)
        _binding?.dialogBtRight?.setTextColor(rightTextColor)
        _binding?.dialogBtRight?.setChangeAlphaWhenPress(true)
        _binding?.dialogBtRight?.setOnClickListener { rightListener?.invoke(this) }
        _binding?.dialogCbContent.setGone(isShowCbOption)
        _binding?.dialogCbContent?.text = cbOptionContent
    }


    /**
     * Both the default arguments and an explicit null end up as defaultListener, so a button
     * dismisses unless it is given another action. Only fields are set here, and the views read
     * them in onViewCreated, so call this before showing.
     */
    fun setDialogData(
        title: CharSequence? = null,
        content: CharSequence? = null,

        rightText: CharSequence? = null,
        rightListener: ((confirmDialog: DialogFragment) -> Unit)? = defaultListener,
        leftText: CharSequence? = null,
        leftListener: ((confirmDialog: DialogFragment) -> Unit)? = defaultListener) =
        this.apply {
            this@ConfirmDialog.title = title
            this@ConfirmDialog.content = content
            this@ConfirmDialog.rightText = rightText
            this@ConfirmDialog.rightListener = rightListener ?: defaultListener
            this@ConfirmDialog.leftText = leftText
            this@ConfirmDialog.leftListener = leftListener ?: defaultListener
        }

    /**
     * Every argument left null is reset to its default. For example, setTextSize(titleSize = 20f)
     * also resets content to 14 and both buttons to 17. The values go to fields and, if the view
     * already exists, are applied at once.
     */
    fun setTextSize(
        titleSize: Float? = null,
        contentSize: Float? = null,
        rightTextSize: Float? = null,
        leftTextSize: Float? = null
    ) = this.apply {
        this@ConfirmDialog.titleSize = titleSize ?: 17f
        this@ConfirmDialog.contentSize = contentSize ?: 14f
        this@ConfirmDialog.rightTextSize = rightTextSize ?: 17f
        this@ConfirmDialog.leftTextSize = leftTextSize ?: 17f

        _binding?.dialogTvTitle?.setTextSize(this@ConfirmDialog.titleSize)
        _binding?.dialogTvContent?.setTextSize(this@ConfirmDialog.contentSize)
        _binding?.dialogBtRight?.setTextSize(this@ConfirmDialog.rightTextSize)
        _binding?.dialogBtLeft?.setTextSize(this@ConfirmDialog.leftTextSize)
    }

    /**
     * Same reset rule as setTextSize: any colour left null returns to its default resource colour,
     * read through color().
     */
    fun setTextColor(
        titleColor: Int? = null,
        contentColor: Int? = null,
        rightTextColor: Int? = null,
        leftTextColor: Int? = null) =
        this.apply {
            this@ConfirmDialog.titleColor = titleColor ?: R.color.black_333333.color()
            this@ConfirmDialog.contentColor = contentColor ?: R.color.grey_888888.color()
            this@ConfirmDialog.rightTextColor = rightTextColor ?: R.color.blue_317ee7.color()
            this@ConfirmDialog.leftTextColor = leftTextColor ?: R.color.grey_9e9e9e.color()

            _binding?.dialogTvTitle?.setTextColor(this@ConfirmDialog.titleColor)
            _binding?.dialogTvContent?.setTextColor(this@ConfirmDialog.contentColor)
            _binding?.dialogBtRight?.setTextColor(this@ConfirmDialog.rightTextColor)
            _binding?.dialogBtLeft?.setTextColor(this@ConfirmDialog.leftTextColor)
        }

    /**
     * @title 默认0
     * @content 默认4
     */
    fun setLineSpacing(
        titleSpacing: Float? = null,
        contentSpacing: Float? = null) =
        this.apply {


            // Null gives the dip2px value for 0f on the title and for 4f on the content, matching
            // the field initial values.
            this@ConfirmDialog.titleLineSpacing = titleSpacing ?: dip2px(0f).toFloat()
            this@ConfirmDialog.contentLineSpacing = contentSpacing ?: dip2px(4f).toFloat()

            _binding?.dialogTvTitle?.setLineSpacing(this@ConfirmDialog.titleLineSpacing, 1f)
            _binding?.dialogTvContent?.setLineSpacing(this@ConfirmDialog.contentLineSpacing, 1f)
        }

    /**
     * @title 默认Gravity.CENTER
     * @content 默认Gravity.START
     */
    fun setGravity(
        titleGravity: Int? = null,
        contentGravity: Int? = null) =
        this.apply {

            // Omitted gravities reset to CENTER for the title and START for the content, the same
            // as the initial values.
            this@ConfirmDialog.titleGravity = titleGravity ?: Gravity.CENTER
            this@ConfirmDialog.contentGravity = contentGravity ?: Gravity.START


            _binding?.dialogTvTitle?.gravity = this@ConfirmDialog.titleGravity
            _binding?.dialogTvContent?.gravity = this@ConfirmDialog.contentGravity
        }

    /**
     * @content 选项内容
     */
    fun setCbOptionShow(
        show: Boolean = false,
        content: String) =
        this.apply {
            // Unlike the other setters, content has no default and show is not nullable, so
            // nothing here falls back.
            isShowCbOption = show
            cbOptionContent = content

            _binding?.dialogCbContent?.setGone(isShowCbOption)
            _binding?.dialogCbContent?.text = cbOptionContent
        }

    /**
     * Reads the checkbox directly, so it returns false whenever the view does not exist, including
     * after onDestroyView.
     */
    fun getCbStatus() = _binding?.dialogCbContent?.isChecked ?: false

    /**
     * Before the fragment builds its Dialog, dialog is null. The flags are then only stored, and
     * onActivityCreated applies them.
     */
    fun setDialogCancelable(cancelable: Boolean = true, canceledOnTouchOutside: Boolean = true) = this.apply {
        this@ConfirmDialog.dialogCancelable = cancelable
        this@ConfirmDialog.dialogCanceledOnTouchOutside = canceledOnTouchOutside

        dialog?.setCancelable(this@ConfirmDialog.dialogCancelable)
        dialog?.setCanceledOnTouchOutside(this@ConfirmDialog.dialogCanceledOnTouchOutside)
    }

    /**
     * The listener is read only in onActivityCreated, so one set after that point is never
     * attached.
     */
    fun setDialogCancelListener(listener: ((confirmDialog: DialogFragment) -> Unit)? = null) = this.apply {
        cancelListener = listener
    }

    fun setContentMoveMethod(
        movementMethod: MovementMethod
    ) = this.apply {
        contentMoveMethod = movementMethod
        _binding?.dialogTvContent?.movementMethod = contentMoveMethod
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            // The transparent background and zero decor padding let the inflated layout supply its
            // own background, and let the MATCH_PARENT width reach the window edges without an
            // inset.
            it.setBackgroundDrawable(ColorDrawable(0x0000000))
            it.decorView.setPadding(0, 0, 0, 0)
            val lp: WindowManager.LayoutParams = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        dialog?.setCancelable(dialogCancelable)
        dialog?.setCanceledOnTouchOutside(dialogCanceledOnTouchOutside)
        // Without a listener, the default cancel handling stays in place. With one, a cancel runs
        // the listener and then dismisses the dialog with state loss allowed.
        if (cancelListener != null) {
            dialog?.setOnCancelListener {
                cancelListener?.invoke(this)
                dismissAllowingStateLoss()
            }
        }

    }

    fun showDialog(manager: FragmentManager, tag: String?): ConfirmDialog {
        // show commits a fragment transaction, which throws once state is saved. The call is
        // therefore skipped, and the same instance is still returned so callers can keep chaining.
        if (manager.isDestroyed || manager.isStateSaved) {
            return this
        }
        show(manager, tag)
        return this
    }

    fun isDialogShowing(): Boolean {
        // False while no Dialog has been created and after it stops showing.
        return dialog?.isShowing == true
    }

    /**
     * This override and the two below only call the superclass.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
