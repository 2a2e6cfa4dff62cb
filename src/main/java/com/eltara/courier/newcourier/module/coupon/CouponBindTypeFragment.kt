/*
 * Shows the coupon tied to one channel and lets the user bind or unbind it. onCreate turns the
 * "extra_type" argument into a BindType, which supplies the channel, stub image and help text. It
 * then observes binding events from the activity-scoped share view model and the channel coupon
 * from the repository. The adapter reports data-size changes from getItemCount, and initView uses
 * that to make the button either unbind the first coupon or navigate to coupon selection. Bind and
 * unbind requests run on uiScope behind a progress indicator.
 */
package com.eltara.courier.newcourier.module.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ui.EasyVBFragment
import com.eltara.courier.databinding.CouponBindTypeFragmentBinding
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CouponBindTypeFragment : EasyVBFragment<CouponBindTypeFragmentBinding>() {

    /**
     * Set in onCreate; initView reads it, so it must not run before onCreate.
     */
    private lateinit var bindType: BindType

    private lateinit var shareViewModel: CouponShareViewModel

    private val couponListAdapter by lazy {  CouponListAdapter() }

    private val repo : CouponRepository by lazy {  CouponRepository }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and the Main dispatcher
     * lets the coroutines call showProgress and hideProgress directly.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun getViewBinding(
          inflater: LayoutInflater,
          container: ViewGroup?
    ): CouponBindTypeFragmentBinding {
        return CouponBindTypeFragmentBinding.inflate(inflater, container, false)
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The getString default covers a missing key, and the elvis covers a null arguments
        // bundle.
        val type = arguments?.getString("extra_type", "PAYED") ?: "PAYED"
        bindType = BindTypeFactory.createBindType(type)
        // Scoped to the activity, so events posted from other screens in the same activity reach
        // this observer.
        shareViewModel =
           requireActivity().getViewModel(CouponShareViewModel::class.java)
        shareViewModel.bindingCouponEvent.observe(
            this,
            EventObserver {
                bindCoupon(bindType.getChannel(), it)
            }
        )

        CouponRepository.getChannelCoupon(type).observe(this, NoNullObserver {
            if (it.status == Status.SUCCESS) {
                // The result holds at most one coupon, so the list has zero or one item; a null
                // coupon gives an empty list, which sets the button to bind mode.
                val list = arrayListOf<Coupon>()
                it.data?.let { coupon ->
                    list.add(coupon)
                }
                couponListAdapter.replaceData(list)
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        myViewBinding.ivStub.setImageResource(bindType.getStubImageRes())
        myViewBinding.ivStub.setAspectRatio(bindType.getStubImageAspectRatio())
        myViewBinding.tvHelp.setText(bindType.getHelpText())
        myViewBinding.recyclerCoupon.layoutManager = LinearLayoutManager(context)

        // Set before the adapter is attached below, because the first getItemCount call from the
        // RecyclerView is what fires it.
        couponListAdapter.onDataSizeChangeListener = {
            if (it > 0) {
                myViewBinding.btnBind.text = "解除绑定"
                myViewBinding.btnBind.setOnClickListener {
                    val data = couponListAdapter.data
                    if (!data.isNullOrEmpty()) {
                        // Only the first coupon is offered for unbinding.
                        showConfirmDialog(data[0])
                    }
                }
            } else {
                myViewBinding.btnBind.text = "去绑定优惠券"
                myViewBinding.btnBind.setOnClickListener {
                    Navigation.findNavController(it).navigate(R.id.action_bind_type_to_select_coupon)
                }
            }
        }

        myViewBinding.recyclerCoupon.adapter = couponListAdapter
    }

    private fun showConfirmDialog(coupon: Coupon) {
        context?.let {
            showAlert(it,"提示", "确定解除绑定该优惠券", "取消", null, "确定", {
                unBindCoupon(bindType.getChannel(), coupon.id)
            }, null)
        }
    }

    private fun bindCoupon(channel: String, coupon: Coupon) {
        // On failure the hideProgress after the repository call is skipped, so the handler hides
        // the progress itself.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            hideProgress()
        }) {
            showProgress("正在绑定...")
            repo.bindChannel(channel, coupon.cardId)
            hideProgress()
        }
    }

    private fun unBindCoupon(channel: String, id: String) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            hideProgress()
        }) {
            showProgress("正在解绑...")
            repo.unBindChannel(channel, id)
            hideProgress()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any bind or unbind still running, so it cannot touch the fragment after
        // destruction.
        uiScope.cancel()
    }

    class CouponListAdapter
        : BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.coupon_item) {

        var onDataSizeChangeListener: ((size: Int) -> Unit)? = null

        // Starts at -1 so the first getItemCount call fires the listener even when the list is
        // empty.
        private var lastDataSize = -1

        override fun convert(helper: BaseViewHolder, coupon: Coupon) {
            helper.setBackgroundRes(
                R.id.layout_coupon,
                if (coupon.isExpired) R.drawable.coupon_bg3 else R.drawable.coupon_bg2
            )
            helper.setText(R.id.tv_coupon_name, coupon.title)
            helper.setText(R.id.tv_coupon_money, coupon.discountDesc)
            helper.setText(R.id.tv_getpeoples_count, "领取人数/张数\n${coupon.getuserscount}人/${coupon.getcount}张")
            helper.setText(R.id.tv_used_count, "已使用\n${coupon.usecount}张")
            // Issued count is quantity plus sendcount, e.g. 10 and 5 show as 15.
            helper.setText(R.id.tv_get_count, "发放数量\n${coupon.quantity + coupon.sendcount}张")
        }

        override fun getItemCount(): Int {
            val size = data.size
            if (size != lastDataSize) {
                // Fires only when the size changes, so repeated layout passes do not reset the
                // button's listener each time.
                onDataSizeChangeListener?.invoke(size)
                lastDataSize = size
            }
            // Returns the base count, which can include extra rows such as headers, while the
            // listener gets only the data size.
            return super.getItemCount()
        }
    }

}
