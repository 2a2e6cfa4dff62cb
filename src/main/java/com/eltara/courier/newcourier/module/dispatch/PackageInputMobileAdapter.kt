/*
 * Binds each recipient phone number to a row with a 1-based label, so the first item is labelled
 * 号码1, followed by the number itself.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R

/**
 * 收件人手机号 列表适配器
 */
class PackageInputMobileAdapter(
    val context: Context,
    val items: List<String>,
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dispatch_post_package_input_mobile_item, items) {


    override fun convert(helper: BaseViewHolder, mobile: String) {
        helper.setText(
            R.id.tv_mobile_label,
            "号码${helper.adapterPosition + 1}"
        )
        helper.setText(R.id.tv_mobile, mobile)
    }
}
