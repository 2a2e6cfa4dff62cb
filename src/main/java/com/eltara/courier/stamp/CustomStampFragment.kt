/*
 * Drives one screen that switches among four panels (stamp entry, binding confirmation, binding
 * success, binding failure) by toggling their visibility and relabeling two shared buttons.
 * currentWinType records which panel is showing, and both card click handlers branch on it, so
 * each show method sets it along with the labels. Scanning runs through BindStampActivity for a
 * result, and onActivityResult passes the scanned code and name into the confirmation panel.
 * Confirming launches a coroutine on uiScope that calls StampService and shows the success or
 * failure panel from the result.
 */
package com.eltara.courier.stamp

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.eltara.constants.WebHelper
import com.eltara.courier.R
import com.eltara.courier.databinding.FragmentCustomStampBinding
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.stamp.api.StampService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 定制印章fragment
 */
class CustomStampFragment : Fragment() {

    /**
     * Window-type values stored in currentWinType; the click handlers compare against them, so
     * they must stay distinct.
     */
    companion object {
        //定制印章入口 - 当前页面类型 - 定制印章页面（购买印章、扫码绑定fragment）
        const val CURRENT_WINDOW_CUSTOM_STAMP = 0

        //定制印章入口 - 当前页面类型 - 绑定确认页面
        const val CURRENT_WINDOW_BINDING_ENSURE = 1

        //定制印章入口 - 当前页面类型 - 绑定成功页面
        const val CURRENT_WINDOW_BINDING_SUCCESS = 2

        //定制印章入口 - 当前页面类型 - 绑定失败页面
        const val CURRENT_WINDOW_BINDING_FAIL = 3

        /**
         * Passed to startActivityForResult in toScanStampPage and matched again in
         * onActivityResult.
         */
        const val REQUEST_CODE_SCAN_STAMP = 1

        @JvmStatic
        fun newInstance() =
            CustomStampFragment()
    }

    /**
     * Assigned in onCreateView; every handler and show/hide method reads it, so none of them may
     * run before the view is created.
     */
    private lateinit var binding: FragmentCustomStampBinding

    /**
     * Starts on the entry panel; only the show methods change it, and the card handlers read it to
     * pick each click's action.
     */
    private var currentWinType = CURRENT_WINDOW_CUSTOM_STAMP

    /**
     * The main dispatcher lets the bind result update views right after the suspend call;
     * SupervisorJob keeps one failed bind from cancelling the scope for later binds.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentCustomStampBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    /**
     * Only RESULT_OK with REQUEST_CODE_SCAN_STAMP moves on; a cancelled scan leaves the current
     * panel as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //处理扫码跳转的回调
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SCAN_STAMP -> {
                    // Either extra may be null when data or the key is absent;
                    // showBindingEnsureWin falls back to the logged-in name when the name is
                    // empty.
                    showBindingEnsureWin(
                        data?.getStringExtra("extra_result_data"),
                        data?.getStringExtra("extra_data2")
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any bind still running so its result is not rendered after the fragment is
        // destroyed.
        uiScope.cancel()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        //默认展示定制印章页面
        showCustomStampWin()
    }

    /**
     * 初始化listener
     */
    private fun initListener() {
        //购买邮码
        binding.llBuyStamp.setOnClickListener {
            WebHelper.openWeb(
                requireContext(),
                "https://stamp-shop.example/buy"
            )
        }
        //扫码绑定
        binding.llBindingStamp.setOnClickListener {
            toScanStampPage()
        }
        //绑定邮码、返回
        binding.cardBindingStamp.setOnClickListener {
            // Left card: from the entry panel it starts a scan; from each of the other three
            // panels it returns to the entry panel.
            when (currentWinType) {
                CURRENT_WINDOW_CUSTOM_STAMP -> toScanStampPage()
                CURRENT_WINDOW_BINDING_ENSURE -> {
                    showCustomStampWin()
                }
                CURRENT_WINDOW_BINDING_SUCCESS -> {
                    showCustomStampWin()
                }
                CURRENT_WINDOW_BINDING_FAIL -> showCustomStampWin()
            }
        }

        //购买邮码、绑定、继续绑定、重新绑定
        binding.cardBuyStamp.setOnClickListener {
            // Right card: buy on the entry panel, submit the bind on the confirmation panel, and
            // scan again after either result.
            when (currentWinType) {
                CURRENT_WINDOW_CUSTOM_STAMP -> {
                    WebHelper.openWeb(
                        requireContext(),
                        "https://stamp-shop.example/buy"
                    )
                }
                CURRENT_WINDOW_BINDING_ENSURE -> {
                    bindingStamp()
                }
                CURRENT_WINDOW_BINDING_SUCCESS -> {
                    toScanStampPage()
                }
                CURRENT_WINDOW_BINDING_FAIL -> toScanStampPage()
            }
        }
    }

    /**
     * 扫码页跳转
     */
    private fun toScanStampPage() {
        // The scan result returns through onActivityResult under REQUEST_CODE_SCAN_STAMP.
        startActivityForResult(
            BindStampActivity.newIntent(requireContext()),
            REQUEST_CODE_SCAN_STAMP
        )
    }

    /**
     * 绑定印章
     */
    private fun bindingStamp() {
        // Any exception thrown in the launched block is only printed; no result panel is shown, so
        // the confirmation panel stays up.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
        uiScope.launch(exceptionHandler) {
            // The code is read back from the label built in showBindingEnsureWin by splitting on
            // the full-width colon: "邮码编码：A12" gives ["邮码编码", "A12"], and index 1 is "A12".
            val result = StampService.bindingStamp(
                LoginData.getInstance().loginData.userId.toString(),
                binding.tvBindingEnsureStampCode.text.split("：")[1]
            )
            // Runs on the main dispatcher after the call returns, so it can update the views
            // directly.
            showBindingResultWin(result.result, result.message)
        }
    }

    /**
     * 展示定制印章页面
     */
    private fun showCustomStampWin() {
        // Hides the other two panels first, so only one panel is visible at a time.
        hideBindingEnsureWin()
        hideBindingResultWin()
        binding.apply {
            llBindingWindow.visibility = View.VISIBLE
            tvLeftBtn.text = "绑定邮码"
            tvRightBtn.text = "购买邮码"
        }
        currentWinType = CURRENT_WINDOW_CUSTOM_STAMP
    }

    /**
     * 隐藏定制印章页面
     */
    private fun hideCustomStampWin() {
        binding.llBindingWindow.visibility = View.GONE
    }

    /**
     * 展示绑定界面
     */
    private fun showBindingEnsureWin(stampCode: String?, courierName: String?) {
        hideCustomStampWin()
        hideBindingResultWin()
        binding.apply {
            tvLeftBtn.text = "返回"
            tvRightBtn.text = "绑定"
            llBindingEnsureWindow.visibility = View.VISIBLE
            tvBindingEnsureTips.visibility = View.VISIBLE
            // bindingStamp recovers the code by splitting this text on the full-width colon, so
            // the separator and prefix format must match.
            tvBindingEnsureStampCode.text = "邮码编码：${stampCode}"
            // An empty or null scanned name falls back to the logged-in user's name.
            tvBindingEnsureCourierName.text =
                "快递员：${
                    if (TextUtils.isEmpty(courierName)) {
                        LoginData.getInstance().loginData.name
                    } else {
                        courierName
                    }
                }"
            // Although set inside apply, this assigns the fragment's own field.
            currentWinType = CURRENT_WINDOW_BINDING_ENSURE
        }
    }

    /**
     * 隐藏绑定界面
     */
    private fun hideBindingEnsureWin() {
        binding.llBindingEnsureWindow.visibility = View.GONE
        binding.tvBindingEnsureTips.visibility = View.GONE
    }

    /**
     * 展示绑定结果界面
     */
    private fun showBindingResultWin(isSuccess: Boolean, info: String? = "") {
        hideCustomStampWin()
        hideBindingEnsureWin()
        // info defaults to empty, but a null message passed by the caller is set as it is.
        binding.tvBindingResultInfo.text = info
        binding.tvLeftBtn.text = "返回"
        // Success and failure differ in icon, title, info text colour, right button label and
        // window type; the left button reads 返回 in both cases.
        if (isSuccess) {
            binding.ivBindingResult.setImageResource(R.drawable.ic_success_withdraw)
            binding.tvBindingResult.text = "绑定成功"
            binding.tvBindingResultInfo.setTextColor(Color.parseColor("#878787"))
            binding.tvRightBtn.text = "继续绑定"
            currentWinType = CURRENT_WINDOW_BINDING_SUCCESS
        } else {
            binding.ivBindingResult.setImageResource(R.drawable.ico_fail_binding)
            binding.tvBindingResult.text = "绑定失败"
            binding.tvBindingResultInfo.setTextColor(Color.parseColor("#317EE7"))
            binding.tvRightBtn.text = "重新绑定"
            currentWinType = CURRENT_WINDOW_BINDING_FAIL
        }
        // The panel is made visible last, after its content is filled in.
        binding.llBindingResultWindow.visibility = View.VISIBLE
    }

    /**
     * 隐藏绑定结果界面
     */
    private fun hideBindingResultWin() {
        binding.llBindingResultWindow.visibility = View.GONE
    }
}
