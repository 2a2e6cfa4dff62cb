/*
 * Shows a paged list of valid coupons and lets the user pick exactly one, then returns it to the
 * previous screen. Rows come from CouponRepository.listingOfValid through PagingFragment, and
 * CouponChoiceAdapter remembers the tapped row as a list position. The bottom button reads that
 * position back as a Coupon, posts it through the activity-scoped CouponShareViewModel and pops
 * the navigation back stack. Because the view model is scoped to the activity, any other screen in
 * that activity observing bindingCouponEvent receives the chosen coupon.
 */
package com.eltara.courier.newcourier.module.coupon

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.newcourier.module.coupon.entity.Coupon
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository
import com.eltara.util.TransparentDividerDecoration

class CouponSelectListFragment : PagingFragment<Coupon>() {

    /**
     * Assigned in onCreate, which runs before initView installs the button listener that uses it.
     */
    private lateinit var shareViewModel: CouponShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the activity rather than this fragment, so the instance outlives this screen
        // and is shared with its siblings.
        shareViewModel =
            requireActivity().getViewModel(CouponShareViewModel::class.java)
    }

    override fun createAdapter(): CouponChoiceAdapter {
        return CouponChoiceAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return TransparentDividerDecoration(10F)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val adapter = adapter
        if (adapter is CouponChoiceAdapter) {
            // A tap only records the position; nothing leaves this screen until the bottom button
            // is pressed.
            adapter.setOnItemClickListener { _, _, pos -> adapter.selectPos(pos) }
        }
        getBottomLayout().findViewById<TextView>(R.id.text).text = "完成"
        // Confirms the choice: with a selection it binds and goes back, otherwise it stays here
        // and shows a toast.
        getBottomLayout().findViewById<View>(R.id.action_view)
            .setOnClickListener {
                val coupon = selectCoupon
                if (coupon != null) {
                    shareViewModel.bindCoupon(coupon)
                    Navigation.findNavController(it).popBackStack()
                } else {
                    toast("请先选择优惠券")
                }
            }
    }

    override fun startLoad() {
        super.startLoad()
        // Starts a refresh of the listing as soon as loading begins.
        refreshManually()
    }

    /**
     * Null both when nothing has been tapped and when the adapter is of another type.
     */
    private val selectCoupon: Coupon?
        get() {
            val adapter = adapter
            return if (adapter is CouponChoiceAdapter) {
                (adapter as CouponChoiceAdapter?)?.selectCoupon
            } else null
        }

    override fun getListing(): Listing<Coupon> {
        return CouponRepository.listingOfValid
    }

    override fun getBottomResId(): Int =
        R.layout.bottom_single_button_with_icon_orange

    override fun getTitle(): String =
        "优惠券管理"

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    class CouponChoiceAdapter :
        DiffAdapter<Coupon>(R.layout.coupon_item_choice) {
        // -1 means no coupon is selected
        private var selectedItemPos = -1
        override fun convert(helper: BaseViewHolder, coupon: Coupon) {
            helper.setText(R.id.tv_coupon_name, coupon.title)
            helper.setText(R.id.tv_coupon_money, coupon.discountDesc)
            helper.setText(
                R.id.tv_getpeoples_count,
                "领取人数/张数\n" + coupon.getuserscount + "人/" + coupon.getcount + "张"
            )
            helper.setText(R.id.tv_used_count, "已使用\n" + coupon.usecount + "张")
            // Issued count is quantity plus sendcount, e.g. 50 + 20 shows 70.
            helper.setText(R.id.tv_get_count, "发放数量\n" + (coupon.quantity + coupon.sendcount) + "张")
            val btnCheck = helper.getView<ImageButton>(R.id.btn_check)
            // The check button is drawn selected only on the row whose current position equals the
            // stored one.
            btnCheck.isSelected = selectedItemPos == helper.adapterPosition
        }

        /**
         * Tapping the selected row again does nothing; a new position rebinds every row so both
         * the old and new check marks update.
         */
        fun selectPos(newPos: Int) {
            if (selectedItemPos != newPos) {
                selectedItemPos = newPos
                notifyDataSetChanged()
            }
        }

        /**
         * The stored value is an index into the adapter's current data, so getItem returns
         * whatever coupon sits there now.
         */
        val selectCoupon: Coupon?
            get() = if (selectedItemPos != -1) {
                getItem(selectedItemPos)
            } else null

        override fun areItemsTheSame(
            oldItem: Coupon,
            newItem: Coupon
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: Coupon,
            newItem: Coupon
        ): Boolean {
            return false
        }
    }
}
