/*
 * Lets the user edit the SMS signature and save it to the server. The caller opens it through
 * newIntent with the current signature, which prefills the input. On save, the trimmed text must
 * be 2 to 10 characters long. DispatchRepository.saveSmsSign then runs on an IO thread, and its
 * result is handled on the main thread. Only one save subscription lives in saveSmsSignTask at a
 * time: a new save cancels the previous one, and onDestroy cancels it too.
 */
package com.eltara.courier.newcourier.module.dispatch.template

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResultSubscriber
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DispatchSmsSignEditAcitivtyBinding
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.util.SpannableUtil
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 修改短信签名
 */
class SmsSignEditActivity : BaseViewBindingActivity<DispatchSmsSignEditAcitivtyBinding>() {

    /**
     * Lazy, so the progress helper is created only when a save actually starts.
     */
    private val progressHelper by lazy { ProgressHelper(this) }
    private var saveSmsSignTask: Subscription? = null

    override fun createViewBinding() = DispatchSmsSignEditAcitivtyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, the field starts empty instead of crashing.
        val signStr = intent.getStringExtra("extra_data") ?: ""

        viewBind.toolbar.leftView.setOnClickListener {
            onBackPressed()
        }

        viewBind.etSign.setText(signStr)
        // Moves the cursor after the prefilled text, e.g. index 6 for a 6-character signature.
        viewBind.etSign.setSelection(viewBind.etSign.text.length)
        viewBind.btnSave.setOnClickListener {
            saveSmsSign()
        }


        // 签名说明及短信样例
        viewBind.tvSignTip.text = SpannableStringBuilder()
            .append(
                SpannableUtil.color(R.color.font_color_gray.color(), "店铺短信签名（2-10个字）例如填写“")
            )
            .append(
                SpannableUtil.color(R.color.red_f53f3f.color(), "快递100")
            )
            .append(
                SpannableUtil.color(R.color.font_color_gray.color(), "”，客户接收到的短信样例：\n")
            )
            .append(
                SpannableUtil.color(R.color.red_f53f3f.color(), "【快递100】")
            )
            .append(
                SpannableUtil.color(R.color.font_color_gray.color(), "你好，你的快递已放家门口，有问题请及时联系！")
            )
    }

    /**
     * 保存短信签名
     */
    private fun saveSmsSign() {
        // Validation runs on the trimmed text, so " ab " counts as 2 characters and is accepted.
        val signStr = viewBind.etSign.text.toString().trim()

        // Lengths outside 2..10 (e.g. 1 or 11) stop here with no request sent, and the input's own
        // hint text is shown as the message.
        if (signStr.isEmpty() || signStr.length < 2 || signStr.length > 10) {
            toast(viewBind.etSign.hint.toString())
            return
        }

        hideKeyboard()

        // Cancels a save still in flight, so repeated taps leave only the latest request
        // delivering callbacks.
        saveSmsSignTask?.unsubscribe()
        saveSmsSignTask = DispatchRepository.saveSmsSign(signStr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiDataResultSubscriber<Any>() {
                // Runs when subscribe is called, before the request completes, so the progress
                // dialog covers the whole call.
                override fun onStart() {
                    super.onStart()
                    progressHelper.show("正在修改签名...")
                }

                override fun onSuccess(t: Any?) {
                    progressHelper.hide()

                    toast("修改成功")

                    // The result carries no Intent data, so the caller learns only that the save
                    // succeeded, not the new signature.
                    setResult(Activity.RESULT_OK, )
                    finish()
                }

                // Hides the dialog and shows the server or error message as a long toast; the
                // activity stays open for another try.
                override fun onError(msg: String) {
                    progressHelper.hide()

                    toastLong(msg)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops a pending save from calling hide, toast, setResult or finish after the activity is
        // destroyed.
        saveSmsSignTask?.unsubscribe()
    }

    companion object {

        /**
         * The "extra_data" key must match the one read in onCreate.
         */
        fun newIntent(context: Context, smsSign: String): Intent {
            return Intent(context, SmsSignEditActivity::class.java)
                .putExtra("extra_data", smsSign)
        }
    }

}
