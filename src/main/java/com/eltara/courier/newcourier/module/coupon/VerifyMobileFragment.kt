/*
 * Lets the logged-in courier confirm their stored phone number with a verification code and then
 * creates a coupon. Tapping the get-code view requests a code through CouponRepository in a
 * main-thread coroutine. If that request succeeds, a countdown runnable starts and reposts itself
 * on the fragment's Handler. Submitting merges the shared view model's createParams with the
 * mobile number and code, then sends them to the repository. It then notifies the shared view
 * model and navigates onward with the returned id. Both coroutines report failures through one
 * exception handler, and onDestroy drops pending ticks and cancels the scope.
 */
package com.eltara.courier.newcourier.module.coupon

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.CouponVerifyMobileFragmentBinding
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
import com.eltara.courier.pojo.login.LoginData
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class VerifyMobileFragment : EasyVBFragment<CouponVerifyMobileFragmentBinding>() {
    companion object {
        /**
         * Length of the countdown, and also the value that tells the runnable it is on its first
         * tick.
         */
        private const val COUNT_DOWN_TOTAL_SECONDS = 30
        /**
         * Delay between countdown ticks, in milliseconds.
         */
        private const val DELAY_TIME = 1000
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CouponVerifyMobileFragmentBinding {
        return CouponVerifyMobileFragmentBinding.inflate(inflater, container, false)
    }

    private lateinit var shareViewModel: CouponShareViewModel

    private val handler = Handler()
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later taps can still
     * launch.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Passed to every launch, so when a repository call throws, the hideProgress calls inside the
     * coroutine are skipped but the progress indicator is still hidden here.
     */
    private val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.defaultHandle()
            hideProgress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looked up on the activity rather than the fragment, so createParams and
        // notifyCreateSuccess act on the activity-scoped instance.
        shareViewModel = requireActivity().getViewModel(CouponShareViewModel::class.java)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val phone = LoginData.getInstance().loginData.phone
        myViewBinding.tvMobile.text = phone
        myViewBinding.tvGetCode.setOnClickListener {
            getValidCode()
        }
        myViewBinding.btnCommit.setOnClickListener {
            val validCode = myViewBinding.etValidCode.text.toString()
            if (TextUtils.isEmpty(validCode)) {
                toast("请输入验证码")
            } else {
                // The !! throws if the stored login data has no phone.
                createCouponCard(phone!!, validCode)
            }
        }
    }

    private fun getValidCode() {
        val phone = LoginData.getInstance().loginData.phone
        uiScope.launch(errorHandler) {
            showProgress("正在获取验证码...")

            CouponRepository.getValidCode(phone)

            // Runs only after getValidCode returns normally, so a failed request leaves the button
            // clickable.
            countDown()
            hideProgress()
        }
    }

    private fun countDown() {
        // The weak reference stops a queued tick from keeping a destroyed fragment reachable.
        handler.post(CountDownRunnable(WeakReference(this)))
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        uiScope.cancel()
    }

    // Ticks once per second on the "get code" button, disabling it until the countdown reaches zero
    private class CountDownRunnable(private val fragmentRef: WeakReference<VerifyMobileFragment>) :
        Runnable {
        /**
         * A tap starts a new runnable with its own count at 30.
         */
        private var count = COUNT_DOWN_TOTAL_SECONDS
        override fun run() {
            // Trace: at 30 the button is disabled, shows 30 and the count drops. Ticks at 29 down
            // to 1 each show the number and repost. At 0 the button is re-enabled, the count
            // resets and nothing is posted, so the chain ends after about 30 seconds.
            when (count) {
                COUNT_DOWN_TOTAL_SECONDS -> {
                    fragmentRef.get()?.myViewBinding?.tvGetCode?.apply {
                        // If the fragment or its binding is gone, nothing is reposted and the
                        // countdown stops silently.
                        fragmentRef.get()?.handler?.let {
                            isClickable = false
                            setBackgroundResource(R.drawable.btn_daoshu_normal)
                            setTextColor(color(R.color.textColor_888888))
                            text = "${count--}秒"
                            it.postDelayed(this@CountDownRunnable, DELAY_TIME.toLong())
                        }
                    }
                }
                in 1 until COUNT_DOWN_TOTAL_SECONDS -> {
                    fragmentRef.get()?.myViewBinding?.tvGetCode?.apply {
                        fragmentRef.get()?.handler?.let {
                            setBackgroundResource(R.drawable.btn_daoshu_normal)
                            setTextColor(color(R.color.textColor_888888))
                            text = "${count--}秒"
                            it.postDelayed(this@CountDownRunnable, DELAY_TIME.toLong())
                        }
                    }
                }
                0 -> {
                    fragmentRef.get()?.myViewBinding?.tvGetCode?.apply {
                        // Reset so the same runnable would start a full countdown again if
                        // reposted.
                        count = COUNT_DOWN_TOTAL_SECONDS
                        isClickable = true
                        text = "获取验证码"
                        setBackgroundResource(R.drawable.btn_daoshu_pressed)
                        setTextColor(color(R.color.blue_kuaidi100))
                    }
                }
            }
        }
    }

    private fun createCouponCard(mobile: String, validCode: String) {
        uiScope.launch(errorHandler) {
            showProgress("正在创建优惠券...")

            // toMutableMap gives a copy, so the mobile and checkcode entries never land in the
            // shared createParams.
            val map = shareViewModel.createParams.toMutableMap()
            map["mobile"] = mobile
            map["checkcode"] = validCode

            // The returned id is handed to the channel-selection destination below.
            val id = CouponRepository.addCourierCoupon(map)

            hideProgress()
            toast("创建优惠券成功")
            shareViewModel.notifyCreateSuccess()
            // Navigation happens only after success; an exception above leaves the user on this
            // screen.
            val controller = Navigation.findNavController(requireView())
            val bundle = Bundle().apply {
                putString("id", id)
                putInt("extra_mode", 1)
            }
            controller.navigate(R.id.action_verify_mobile_to_select_channel, bundle)
        }
    }

    /**
     * These overrides only delegate to the superclass and add no behaviour.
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
