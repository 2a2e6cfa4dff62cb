/*
 * Lets the user enter up to 20 lines of text, sends them for batch recognition and passes the
 * result on. The start button trims and checks the input, splits it into lines and calls
 * OrderService from a main-thread coroutine while a progress dialog shows. A non-empty result is
 * serialized with Gson and opened in RecognizeResultActivity. Its OK result is handed to the host
 * activity, which then goes back.
 */
package com.eltara.courier.receive.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.RecognizeTextFragmentBinding
import com.eltara.courier.receive.order.model.service.OrderService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RecognizeTextFragment : Fragment(), TextWatcher {

    private lateinit var viewBind: RecognizeTextFragmentBinding
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later taps can still
     * launch requests.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The dialog cannot be dismissed while a request runs. It is internal so
     * RequestRecognizeExceptionHandler can hide it.
     */
    internal val progressHelper: ProgressHelper by lazy {
        ProgressHelper(this)
            .cancelable(false)
            .canceledOnTouchOutside(false)
    }

    companion object {
        private const val REQUEST_TO_BATCH_RECOGNIZE_RESULT = 10001

        fun newInstance(): RecognizeTextFragment {
            return RecognizeTextFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = RecognizeTextFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without data there is nothing to forward, so the result is ignored even when it is OK.
        data ?: return

        if (requestCode == REQUEST_TO_BATCH_RECOGNIZE_RESULT && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a request still in flight so it cannot touch the view or start an activity after
        // the fragment is gone.
        uiScope.cancel()
    }

    private fun initView() {
        viewBind.topBar.setTitle("批量识别文字")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }
        viewBind.recognizeTvClear.setOnClickListener {
            viewBind.recognizeEtText.setText("")
        }
        viewBind.recognizeEtText.addTextChangedListener(this)
        viewBind.recognizeBtStart.setChangeAlphaWhenPress(true)
        viewBind.recognizeBtStart.setOnClickListener {
            dealInputData()
        }
    }

    private fun dealInputData() {
        val text = viewBind.recognizeEtText.text.toString().trim()
        if (TextUtils.isEmpty(text)) {
            "请输入识别文字".toast()
            return
        }
        requestRecognize(text)
    }

    private fun requestRecognize(text: String) {
        // An error from the service call skips the rest of this block, including hide(), so the
        // handler both reports the error and hides the dialog.
        uiScope.launch(RequestRecognizeExceptionHandler(CoroutineExceptionHandler, this)) {
            progressHelper.show("正在识别中...")

            val data = OrderService.batchRecognizeText(
                getRecognizeSource(text)
            )

            // A non-empty list goes to the result screen as a JSON string. An empty list shows a
            // retry toast instead.
            if (data.isNotEmpty()) {
                startActivityForResult(
                    RecognizeResultActivity.getRecognizeTextIntent(
                        requireContext(),
                        Gson().toJson(data)
                    ),
                    REQUEST_TO_BATCH_RECOGNIZE_RESULT
                )
            } else {
                "~识别失败，请重试~".toast()
            }

            progressHelper.hide()
        }
    }

    /**
     * 其中识别文字将会以“\n”为分割，默认识别20条数据，超过20条将自动舍弃
     */
    private fun getRecognizeSource(text: String): List<String> {
        // Spaces, tabs and carriage returns are removed even inside a line, so "AB 12\r\n" becomes
        // "AB12\n".
        val cleanText = text
            .replace(" ", "")
            .replace("\\s*", "")
            .replace("\t", "")
            .replace("\r", "")

        // Blank lines are dropped before the limit is applied, so "a\n\nb" gives ["a", "b"] and
        // the 20 kept are the first 20 non-empty lines.
        return cleanText
            .split("\n")
            .filter { it.isNotEmpty() }
            .take(20)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val text = viewBind.recognizeEtText.text.toString()

        var index = 0
        var srcText = text
        // Counts line breaks by cutting the text after each one, so "a\nb" gives 1.
        while (srcText.indexOf("\n") != -1) {
            srcText = srcText.substring(srcText.indexOf("\n") + 1, srcText.length)
            index += 1
        }

        // The tip shows from 20 breaks, that is 21 or more lines. Blank lines count here even
        // though getRecognizeSource drops them.
        if (index >= 20) {
            viewBind.recognizeTvErrorTip.visibility = View.VISIBLE
        } else {
            viewBind.recognizeTvErrorTip.visibility = View.INVISIBLE
        }
    }

}
