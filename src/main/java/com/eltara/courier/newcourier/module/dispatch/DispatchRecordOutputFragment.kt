/*
 * Shows a paged list of parcels that left the station and lets the user filter it by outbound
 * type. The picker writes the chosen index into currentPos, which both the filter label and the
 * request use, then calls refresh() to reload from the start. Each page request maps currentPos
 * through STATUS_OPTIONS to a status code, asks DispatchRepository for that slice, and hands
 * results to the main thread. The inner adapter binds each order to a row and opens a call, a
 * picture viewer or a detail screen from row clicks.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.view.OptionsPickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.PicShowPage2
import com.eltara.courier.R
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.showOptionPicker
import com.eltara.courier.base.ui.BasePagingFragment
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.base.util.TransparentDividerDecoration
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Paging, caching and lazy loading come from BasePagingFragment; this class supplies the request,
 * the adapter and the filter bar layout from getTopResId.
 */
class DispatchRecordOutputFragment : BasePagingFragment<DeliveryOrder, DispatchRecordOutputFragment.RecordOutputAdapter>() {


    override fun getItemDecoration(): RecyclerView.ItemDecoration? {

        return TransparentDividerDecoration(10f)
    }

    override fun createAdapter(): RecordOutputAdapter? {
        return RecordOutputAdapter(context!!)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        processFilterLayout()
    }

    private fun processFilterLayout() {
        // The label reads from DispatchRecordInputFragment's list, not the companion below, while
        // the picker writes from this class's list.
        view!!.findViewById<TextView>(R.id.tv_filter).text = DispatchRecordInputFragment.FILTER_OPTIONS[currentPos]

        view!!.findViewById<TextView>(R.id.tv_filter).setOnClickListener {
            showOptionPicker()
        }
    }
    private var optionPicker: OptionsPickerView<String>? = null
    private var currentPos = 0

    /**
     * The first tap builds the picker through the showOptionPicker extension and keeps it, and
     * later taps reuse it with show(), so the picker keeps its last selection.
     */
    private fun showOptionPicker() {
        if (optionPicker == null) {
            this.optionPicker = showOptionPicker(context!!, FILTER_OPTIONS, { pos ->
                if (pos != currentPos) {
                    currentPos = pos
                    view!!.findViewById<TextView>(R.id.tv_filter).text = FILTER_OPTIONS[pos]
                    refresh()
                }
            })
        } else {
            optionPicker!!.show()
        }
    }

    override fun getPageResultRequestAsync(page: Int, pageSize: Int): Observable<ApiDataResult<List<DeliveryOrder>>> {
        // The repository takes a row offset rather than a page number, for example page 2 with
        // size 20 asks from offset 40. currentPos indexes STATUS_OPTIONS and FILTER_OPTIONS alike,
        // so the two lists must stay in the same order and length.
        return DispatchRepository.getOrderList(STATUS_OPTIONS[currentPos], page * pageSize
                , pageSize, 0, 0, 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPageSize(): Int {
        return 20
    }

    override fun getTopResId(): Int {
        return R.layout.dispatch_record_filter_layout
    }

    override fun isEnableCacheView(): Boolean {
        return true
    }

    override fun isEnableLazyLoad(): Boolean = true


    /**
     * The adapter is inner because its click handlers call the fragment's startActivity and
     * activity.
     */
    inner class RecordOutputAdapter(val context: Context) : BaseQuickAdapter<DeliveryOrder, BaseViewHolder>(R.layout.dispatch_item_record_output) {


        override fun convert(helper: BaseViewHolder, order: DeliveryOrder) {

            helper.setText(R.id.tv_time, format(order.lastOptTime, "MM-dd HH:mm"))

            // Only these two statuses set a type label, and any other status leaves tv_type
            // untouched.
            when (order.status) {
                "RECEIVE" -> helper.setText(R.id.tv_type, "类型：签收出库")
                "REJECTED" -> helper.setText(R.id.tv_type, "类型：退回件出库")
            }
            helper.setText(R.id.tv_parcel_coding, order.pickupCode)
            helper.setText(R.id.tv_phone_number, order.recMobile)
            helper.setText(R.id.tv_courier_number, order.kuaidiNum)
            if (TextUtils.isEmpty(order.kuaidiComZH)) {
                helper.setText(R.id.tv_courier_name, "暂无快递公司 : ")
            } else {
                helper.setText(R.id.tv_courier_name, order.kuaidiComZH + " : ")
            }
            helper.getView<View>(R.id.tv_phone_number).setOnClickListener {
                // The number is read from the view when it is clicked, trimmed, and a blank number
                // places no call.
                val phoneNumber = helper.getView<TextView>(R.id.tv_phone_number).text.toString().trim()
                if (!TextUtils.isEmpty(phoneNumber)) {
                    SystemIntent.startCall(context, phoneNumber)
                }
            }
            if (TextUtils.isEmpty(order.picUrl)) {
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not a
                // picture exists.
                helper.getView<ImageView>(R.id.iv_output_pic).visibility = View.INVISIBLE
            } else {
                helper.getView<ImageView>(R.id.iv_output_pic).visibility = View.VISIBLE
                helper.getView<ImageView>(R.id.iv_output_pic).setOnClickListener {
                    toShowPicPage(order.picUrl)
                }
            }
            // Values 1, 2 and 3 pick a role label, and anything else, including 0, shows the
            // unknown label.
            when (order.outputor) {
                1 -> helper.setText(R.id.tv_outputer, "出库人: 店长")
                2 -> helper.setText(R.id.tv_outputer, "出库人: 店员")
                3 -> helper.setText(R.id.tv_outputer, "出库人: 用户")
                else -> helper.setText(R.id.tv_outputer, "出库人: 未知")
            }
            helper.itemView.setOnClickListener {
                startActivity(RecordOutputDetailActivity.newIntent(context, order))
            }

            // In BaseQuickAdapter setGone(id, true) makes the view visible and false makes it
            // gone. So order type 1 shows only the prefixed text in tv_phone_number_m and hides
            // the clickable full number, while other types do the reverse.
            when (order.orderType) {
                1 -> {
                    helper.setText(R.id.tv_phone_number_m, "手机尾号" + order.recMobile)
                    helper.setGone(R.id.tv_phone_number, false)
                    helper.setGone(R.id.tv_phone_number_m, true)
                }
                else -> {
                    helper.setText(R.id.tv_phone_number, order.recMobile)
                    helper.setGone(R.id.tv_phone_number, true)
                    helper.setGone(R.id.tv_phone_number_m, false)
                }
            }
        }

        /**
         * The viewer opens with alpha animations, and activity is the host of the outer fragment.
         */
        fun toShowPicPage(url: String) {
            val intent = Intent(activity, PicShowPage2::class.java)
            // the picture url is a path relative to the picture host
            intent.putExtra("pic_source", "http://c.parcel-host.example" + url)
            startActivity(intent)
            activity?.overridePendingTransition(
                    R.anim.activity_in_alpha,
                    R.anim.activity_out_alpha)
        }

    }

    companion object {
        /**
         * The labels and STATUS_OPTIONS are parallel by index: index 0 pairs with OUTPUT, 1 with
         * RECEIVE and 2 with REJECTED.
         */
        val FILTER_OPTIONS = arrayListOf("全部", "签收出库", "退回件出库")
        val STATUS_OPTIONS = arrayListOf("OUTPUT", "RECEIVE", "REJECTED")
    }
}
