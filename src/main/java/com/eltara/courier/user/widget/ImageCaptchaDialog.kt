/*
 * A centred dialog that shows an image captcha fetched with Glide, lets the user type it, and
 * hands the trimmed text to a confirm callback. initView wires the close, refresh and confirm
 * buttons, then loadPicCode fetches the image, and the Glide target callbacks switch the loading
 * and error views and two status flags. afterTextChanged enables confirm only after an image has
 * loaded successfully and the input is not blank. The chained setters should run before the dialog
 * is shown, because url() reads them when the first load starts.
 */
package com.eltara.courier.user.widget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BaseDialogFragment
import com.eltara.courier.user.databinding.DialogImageCaptchaBinding
import com.eltara.util.KeyBoardUtil

/**
 * 图形验证码弹窗
 */
class ImageCaptchaDialog: BaseDialogFragment(), TextWatcher {
    /**
     * Bound in onCreateView, so any access before that throws.
     */
    private lateinit var viewBinding : DialogImageCaptchaBinding
    /**
     * 当前界面输入的手机号
     */
    private var currentMobile = ""
    /**
     * Read only by the fallback URL in url().
     */
    private var currentCodeType = ""

    /**
     * 图片验证码是否正在加载
     */
    private var isImageLoading:Boolean = false
    /**
     * 图片验证码加载是否成功
     */
    private var isImageLoadingSuccess = false

    /**
     * When non-empty, url() returns this as it is, ignoring mobile and code type.
     */
    private var currentUrl = ""

    override val gravity: Int get() = Gravity.CENTER

    override val widthRatio: Float get() = 0.92f
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogImageCaptchaBinding.inflate(inflater,container,false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back press and outside taps are disabled, so the close icon is the only dismiss path
        // here that also fires mOnDialogDismissListener.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The keyboard is requested only once the window is showing, so focus lands on a visible
        // field.
        dialog?.setOnShowListener {
            showKeyboard(viewBinding.dialogEtInput)
        }
    }

    private fun initView(){
        viewBinding.dialogIvClose.setOnClickListener {
            mOnDialogDismissListener?.invoke()
            dismiss()
        }
        // Confirm stays disabled until a new image loads and the user types again.
        viewBinding.dialogIvRefresh.setOnClickListener {
            isImageLoading = true
            viewBinding.dialogBtConfirm.isEnabled = false
            loadPicCode()
        }
        viewBinding.dialogEtInput.addTextChangedListener(this)
        viewBinding.dialogBtConfirm.setChangeAlphaWhenPress(true)
        viewBinding.dialogBtConfirm.isEnabled = false
        viewBinding.dialogBtConfirm.setOnClickListener {
            submitCaptcha()
        }
        // The first captcha request starts as soon as the view is built.
        loadPicCode()
    }

    private fun submitCaptcha() {
        // Whitespace-only input trims to empty and is rejected with a toast.
        val imgCode = viewBinding.dialogEtInput.text.toString().trim()
        if(TextUtils.isEmpty(imgCode)){
            toast("请输入正确的图形验证码")
            return
        }
        // The dialog itself is passed on so the caller can dismiss it or call loadPicCode again.
        mOnConfirmClickedListener?.invoke(imgCode, this)
    }


    /**
     * apply returns the dialog, so the setters can be chained.
     */
    fun setCurrentMobile(mobile:String) = apply {
        currentMobile = mobile
    }

    fun setCurrentCodeType(type:String) = apply{
        this.currentCodeType = type
    }

    fun setImageUrl(url:String) = apply{
        this.currentUrl = url
    }

    /**
     * This is public, so a caller can request a fresh image, for example after the server rejects
     * a code.
     */
    fun loadPicCode(){
        val imgUrl = url()
        val target = object:CustomTarget<Bitmap>(){
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                isImageLoading = false
                isImageLoadingSuccess = true
                viewBinding.dialogCaptchaLoading.visibility = View.GONE
                viewBinding.dialogIvCaptcha.setImageBitmap(resource)
                // Clearing the field fires afterTextChanged with the success flag set, and the
                // empty text keeps confirm disabled.
                viewBinding.dialogEtInput.setText("")
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

            // The success flag is reset here, so typing during a reload cannot enable confirm.
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                viewBinding.dialogCaptchaLoading.visibility = View.VISIBLE
                viewBinding.dialogCaptchaTvError.visibility = View.GONE
                isImageLoading = true
                isImageLoadingSuccess = false
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // Resource 0 clears the previous captcha image.
                viewBinding.dialogIvCaptcha.setImageResource(0)
                isImageLoading = false
                isImageLoadingSuccess = false
                viewBinding.dialogCaptchaLoading.visibility = View.GONE
                viewBinding.dialogCaptchaTvError.visibility = View.VISIBLE
                viewBinding.dialogBtConfirm.isEnabled = false
                toast("获取图形验证码失败\n请检查网络或重新尝试刷新")
            }


        }
        // Both the memory cache and the disk cache are skipped, so every call fetches a new image
        // even when the URL is the same.
        Glide.with(requireContext()).asBitmap().load(imgUrl).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(target)
    }

    /**
     * A non-empty currentUrl wins; otherwise the URL is built from the current mobile and code
     * type.
     */
    private fun url(): String {
        if(TextUtils.isEmpty(currentUrl)){
            return "https://captcha.example/open/test/valicode.do?method=makeGifCode&mobile=$currentMobile&codetype=$currentCodeType"
        }
        return currentUrl;
    }

    /**
     * 自动弹出键盘
     */
    private fun showKeyboard(editText: EditText) {
        // The field is made focusable first, because requestFocus does nothing on a view that
        // cannot take focus.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        KeyBoardUtil.showKeyBoard(editText)
    }


    private var mOnConfirmClickedListener: ((String, ImageCaptchaDialog) -> Unit)? = null
    private var mOnDialogDismissListener:(()->Unit)? = null


    fun setOnConfirmClickedListener(listener: ((String, ImageCaptchaDialog) -> Unit)) = apply {
        mOnConfirmClickedListener = listener
    }

    fun setOnDialogDismissListener(listener: (() -> Unit)) = apply {
        mOnDialogDismissListener = listener
    }




    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Before the first successful load, typing leaves the button as it is. After a successful
     * load, input such as "  " trims to empty and disables confirm.
     */
    override fun afterTextChanged(s: Editable?) {
        if(isImageLoadingSuccess){
            val imgCode = viewBinding.dialogEtInput.text.toString().trim()
            viewBinding.dialogBtConfirm.isEnabled = !TextUtils.isEmpty(imgCode)
        }
    }


}
